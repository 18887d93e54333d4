package com.altarel.money.easy.module.redeemhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.basefram.BaseViewModel;
import com.altarel.money.easy.customview.ClickScaleImageView;

/** The user's redemptions: the report's events, the one list the server sends that nothing else reads. */
public final class RedeemHistoryActivity extends BaseActivity<BaseViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_redeem_history;
    }

    /**
     * The report's events are handed to the adapter once, when the views are built. Nothing on
     * this screen refreshes the list later; the close button leaves through exitPage().
     */
    @Override
    public void initViews() {
        ((RecyclerView) findCachedView(R.id.historyRcv)).setAdapter(new RedeemHistoryAdapter(App2.AccountManager.getReport().getEvents()));
        ((ClickScaleImageView) findCachedView(R.id.clickFinishView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RedeemHistoryActivity.this.exitPage();
            }
        });
    }
}
