package com.altarel.money.easy.customview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import b.c.b.j;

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
        if (j.a((Object) this.intent.getAction(), (Object) AutoScrollRecyclerView.Companion.getFyberAction())) {
            View view2 = this.holder.itemView;
            j.a(view2, com.a_2.a(new byte[]{}));
            if (view2.getContext() instanceof HomeActivity) {
                View view3 = this.holder.itemView;
                j.a(view3, com.a_2.a(new byte[]{}));
                Context context = view3.getContext();
                if (!(context instanceof HomeActivity)) {
                    context = null;
                }
                HomeActivity homeActivity = (HomeActivity) context;
                if (homeActivity != null) {
                    homeActivity.getProgressLayout();
                    return;
                }
                return;
            }
            return;
        }
        j.a(view, com.a_2.a(new byte[]{}));
        view.getContext().startActivity(this.intent);
    }
}
