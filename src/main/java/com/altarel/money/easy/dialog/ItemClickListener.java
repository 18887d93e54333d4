package com.altarel.money.easy.dialog;

import android.view.View;

import com.altarel.money.easy.model2.ItemsResponse;

import java.util.List;

final class ItemClickListener implements com.chad.library.a.a.a_2.a_3 {

    final RedeemSelectDialog.GiftAdapter adapter;
    final RedeemSelectDialog dialog;

    ItemClickListener(RedeemSelectDialog.GiftAdapter adp, RedeemSelectDialog dlg) {
        adapter = adp;
        dialog = dlg;
    }

    @Override
    public final void a(com.chad.library.a.a.a_2<Object, com.chad.library.a.a.b_2> baseAdapter, View view,
                                  int position) {
        adapter.setSelectedPosition(position);
        RedeemSelectDialog target = dialog;
        List<ItemsResponse.Section.Cell> giftList = dialog.getGifts();
        RedeemSelectDialog.updateSelection(target, giftList != null ? giftList.get(position) : null);
        baseAdapter.c();
    }
}
