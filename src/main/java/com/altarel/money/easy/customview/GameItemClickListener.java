package com.altarel.money.easy.customview;

import com.XorStringDecoder;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.altarel.money.easy.module.home.HomeActivity;

final class AutoScrollRecyclerView$GameAdapter$GameItemClickListener implements View.OnClickListener {
    final Intent intent;
    final AutoScrollRecyclerView.GameViewHolder holder;

    AutoScrollRecyclerView$GameAdapter$GameItemClickListener(Intent intent2, AutoScrollRecyclerView.GameViewHolder gameViewHolder) {
        this.intent = intent2;
        this.holder = gameViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (Intrinsics.areEqual((Object) this.intent.getAction(), (Object) AutoScrollRecyclerView.Companion.getFyberAction())) {
            View view2 = this.holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, XorStringDecoder.xorDecode(new byte[]{}));
            if (view2.getContext() instanceof HomeActivity) {
                View view3 = this.holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view3, XorStringDecoder.xorDecode(new byte[]{}));
                Context context = view3.getContext();
                if (!(context instanceof HomeActivity)) {
                    context = null;
                }
                HomeActivity homeActivity = (HomeActivity) context;
                if (homeActivity != null) {
                    homeActivity.requestOfferWall();
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(view, XorStringDecoder.xorDecode(new byte[]{}));
        view.getContext().startActivity(this.intent);
    }
}
