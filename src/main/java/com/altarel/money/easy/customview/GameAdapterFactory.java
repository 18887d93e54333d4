/*
 * Supplies the lazy initializer for AutoScrollRecyclerView's adapter. invoke builds a GameAdapter
 * tied to the view and wrapping the view's own gameList, so the adapter and
 * launchFirstAvailableGame share the same GameData objects.
 */
package com.altarel.money.easy.customview;

import kotlin.jvm.internal.Lambda;

final class GameAdapterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    final AutoScrollRecyclerView recyclerView;

    GameAdapterFactory(AutoScrollRecyclerView autoScrollRecyclerView) {
        super(0);
        this.recyclerView = autoScrollRecyclerView;
    }

    @Override
    public Object invoke() {
        return createAdapter();
    }

    public final AutoScrollRecyclerView.GameAdapter createAdapter() {
        AutoScrollRecyclerView.GameAdapter gameAdapter = this.recyclerView.new GameAdapter(this.recyclerView.getListGameData());
        return gameAdapter;
    }
}
