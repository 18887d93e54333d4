package com.altarel.money.easy.module.getcoinhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.basefram.BaseViewModel;
import com.altarel.money.easy.customview.ClickScaleImageView;

/** The coins the user got: the report's metrics, newest as the server lists them. */
public final class GetCoinHistoryActivity extends BaseActivity<BaseViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_coin_history;
    }

    /**
     * The adapter gets the report's metrics as they are when the screen opens.
     */
    @Override
    public void initViews() {
        ((RecyclerView) findCachedView(R.id.historyRcv)).setAdapter(new GetCoinHistoryAdapter(App2.AccountManager.getReport().getMetrics()));
        ((ClickScaleImageView) findCachedView(R.id.clickFinishView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The close icon leaves through exitPage, not through onBackPressed.
                GetCoinHistoryActivity.this.exitPage();
            }
        });
    }
}
