/*
 * Handles taps in the redeem dialog's gift list. It stores the tapped position in the adapter,
 * shows that gift in the dialog's summary views and makes it the selected gift, then redraws the
 * list so the highlight moves to the tapped row.
 */
package com.altarel.money.easy.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altarel.money.easy.model2.ItemsResponse;

import java.util.List;

final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final RedeemSelectDialog.GiftAdapter adapter;
    final RedeemSelectDialog dialog;

    ItemClickListener(RedeemSelectDialog.GiftAdapter adp, RedeemSelectDialog dlg) {
        adapter = adp;
        dialog = dlg;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseAdapter, View view,
                                  int position) {
        adapter.setSelectedPosition(position);
        RedeemSelectDialog target = dialog;
        List<ItemsResponse.Section.Cell> giftList = dialog.getGifts();
        RedeemSelectDialog.updateSelection(target, giftList != null ? giftList.get(position) : null);
        // A full redraw is needed because the adapter colours each row by comparing its position
        // with the stored selection, so the previously chosen row must also rebind to lose its
        // highlight.
        baseAdapter.notifyDataSetChanged();
    }
}
