/*
 * Handles taps on a game row. A row whose intent carries the offer-wall action does not start that
 * intent. Instead it asks the hosting HomeActivity to request the offer wall, and does nothing
 * when the row sits in another context. Every other row starts its intent from the tapped view's
 * context.
 */
package com.altarel.money.easy.customview;

import com.XorStringDecoder;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.altarel.money.easy.module.home.HomeActivity;

final class GameItemClickListener implements View.OnClickListener {
    final Intent intent;
    final AutoScrollRecyclerView.GameViewHolder holder;

    GameItemClickListener(Intent gameIntent, AutoScrollRecyclerView.GameViewHolder gameViewHolder) {
        this.intent = gameIntent;
        this.holder = gameViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The action is read through the Companion, so it is the same value stored in gameList's
        // last entry.
        if (Intrinsics.areEqual((Object) this.intent.getAction(), (Object) AutoScrollRecyclerView.Companion.getFyberAction())) {
            View rowView = this.holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(rowView, XorStringDecoder.xorDecode(new byte[]{}));
            if (rowView.getContext() instanceof HomeActivity) {
                View homeRowView = this.holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(homeRowView, XorStringDecoder.xorDecode(new byte[]{}));
                Context context = homeRowView.getContext();
                // A context that is not a HomeActivity becomes null, so the cast below cannot
                // throw.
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
