/*
 * VIP redemption screen. The close icon leaves through exitPage, and the redeemVipIv and
 * redeemSuperVipIv buttons only show the not_yet_open toast. Views are fetched through
 * findCachedView, which remembers the findViewById result for each id. Pressing back runs the
 * inherited back handling first and then asks AdManager to show the first ready ad among
 * RewardAdManager2's default names.
 */
package com.altarel.money.easy.module.redeem.redeemvip;

import android.view.View;

import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.util.AppUtils;

import java.util.Arrays;
import java.util.HashMap;

public final class RedeemVipActivity extends BaseActivity<RedeemVipViewModel> {
    /**
     * Per-instance cache of views keyed by id, created on the first lookup.
     */
    private HashMap viewsById;

    @Override // com.altarel.money.easy.baselib.basefram.BaseActivity
    public View findCachedView(int i) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }
        View view = (View) this.viewsById.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewsById.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override // com.altarel.money.easy.baselib.basefram.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_redeem_vip;
    }

    @Override // com.altarel.money.easy.baselib.basefram.BaseActivity
    public void initViews() {
        ((ClickScaleImageView) findCachedView(R.id.clickFinishView)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RedeemVipActivity.this.exitPage();
            }
        });
        ((ClickScaleImageView) findCachedView(R.id.redeemVipIv)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Both VIP buttons share this behaviour; nothing on this screen sends a redemption
                // request.
                AppUtils.showToastResource(RedeemVipActivity.this, Integer.valueOf(R.string.not_yet_open));
            }
        });
        ((ClickScaleImageView) findCachedView(R.id.redeemSuperVipIv)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                AppUtils.showToastResource(RedeemVipActivity.this, Integer.valueOf(R.string.not_yet_open));
            }
        });
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        super.onBackPressed();
        AdManager adManager = AdManager.INSTANCE;
        // Arrays.copyOf passes a new copy of the names array as the varargs argument, so AdManager
        // works on that copy rather than on the array getDefaultNames returned.
        String[] defaultNames = RewardAdManager2.INSTANCE.getDefaultNames();
        // mask 6: the last two arguments take their default values
        AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(defaultNames, defaultNames.length), null, null, 6, null);
    }
}
