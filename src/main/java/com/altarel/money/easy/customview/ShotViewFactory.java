/*
 * Creates FireView's lazy anchor: invoke builds a plain empty View with the FireView's context
 * when the Lazy is first read.
 */
package com.altarel.money.easy.customview;

import android.view.View;

import kotlin.jvm.internal.Lambda;

final class ShotViewFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    final FireView fireView;

    @Override
    public Object invoke() {
        return this.createShotView();
    }

    public final View createShotView() {
        return new View(this.fireView.getContext());
    }

    ShotViewFactory(FireView fireView) {
        super(0);
        this.fireView = fireView;
    }
}
