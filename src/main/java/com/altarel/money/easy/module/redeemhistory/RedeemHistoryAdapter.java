package com.altarel.money.easy.module.redeemhistory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.util.DisplayUtils;

import java.util.List;

/** One redemption a row: what was redeemed, how many coins, when (seconds, as the coin history's times). */
public final class RedeemHistoryAdapter extends BaseQuickAdapter<Report.Event, BaseViewHolder> {

    public RedeemHistoryAdapter(List<Report.Event> data) {
        super(R.layout.rcv_item_redeem_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Report.Event item) {
        helper.setText(R.id.redeemHistoryNameTv, item.getType());
        // String.valueOf passes text, so the count is never taken for a string resource id by the
        // int overload.
        helper.setText(R.id.redeemHistoryNumTv, String.valueOf(item.getCount()));
        // Seconds times 1000 gives the milliseconds formatDate is given, e.g. 1700000000 becomes
        // 1700000000000. The long literal keeps the product from overflowing int.
        helper.setText(R.id.redeemHistoryTimeTv, DisplayUtils.formatDate(item.getTimestamp() * 1000L));
        helper.setImageResource(R.id.redeemHistoryLogoIv, R.drawable.ic_redeem_present);
    }
}
