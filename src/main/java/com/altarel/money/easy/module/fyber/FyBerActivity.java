/*
 * Screen with the activity_fy_ber layout whose only wired behaviour is the close button, which
 * calls exitPage.
 */
package com.altarel.money.easy.module.fyber;

import android.view.View;

import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.basefram.BaseViewModel;
import com.altarel.money.easy.customview.ClickScaleImageView;

import java.util.HashMap;

public final class FyBerActivity extends BaseActivity<BaseViewModel> {
    private HashMap viewsById;

    @Override
    public int getLayoutId() {
        return com.altarel.money.easy.R.layout.activity_fy_ber;
    }

    @Override
    public void initViews() {
        ((ClickScaleImageView) findCachedView(com.altarel.money.easy.R.id.clickFinishView)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FyBerActivity.this.exitPage();
            }
        }));
    }

    /**
     * Memoises findViewById results in a map created on first use, keyed by view id; a null lookup
     * is stored but still misses, so it is looked up again next time.
     */
    @Override
    public View findCachedView(int viewId) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }

        View view = (View) this.viewsById.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewsById.put(viewId, view);
        }

        return view;
    }
}
