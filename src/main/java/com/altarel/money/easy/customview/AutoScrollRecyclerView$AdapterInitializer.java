package com.altarel.money.easy.customview;

import b.c.b.k;

final class AutoScrollRecyclerView$AdapterInitializer extends k implements b.c.a.a_2 {
    final AutoScrollRecyclerView recyclerView;

    AutoScrollRecyclerView$AdapterInitializer(AutoScrollRecyclerView autoScrollRecyclerView) {
        super(0);
        this.recyclerView = autoScrollRecyclerView;
    }

    @Override
    public Object E_() {
        return createAdapter();
    }

    public final AutoScrollRecyclerView.GameAdapter createAdapter() {
        AutoScrollRecyclerView.GameAdapter gameAdapter = this.recyclerView.new GameAdapter(this.recyclerView.getListGameData());
        return gameAdapter;
    }
}
