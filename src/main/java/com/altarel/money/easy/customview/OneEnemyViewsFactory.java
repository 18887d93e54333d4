/*
 * Lazily builds the stage-one group of three fire views through createEnemyViews with
 * NoOpViewAction. The views therefore stay centered under the first enemy image, and LazyKt.lazy
 * calls invoke once.
 */
package com.altarel.money.easy.customview;

import kotlin.jvm.internal.Lambda;

import java.util.List;

final class OneEnemyViewsFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public final List create() {
        return HideEnemyView.createEnemyViews(this.owner, (kotlin.jvm.functions.Function1) (NoOpViewAction.INSTANCE));
    }

    @Override
    public Object invoke() {
        return this.create();
    }

    OneEnemyViewsFactory(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
