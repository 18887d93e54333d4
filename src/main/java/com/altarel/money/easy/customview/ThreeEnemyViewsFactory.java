/*
 * Lazily builds the stage-three group of three fire views. Each view is shifted right by the first
 * enemy image's left edge minus one spacing, so the group falls beneath the third enemy image,
 * which is end-aligned and inset by spacing. LazyKt.lazy calls invoke once.
 */
package com.altarel.money.easy.customview;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.XorStringDecoder;

import java.util.List;

final class ThreeEnemyViewsFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public final List create() {
        return HideEnemyView.createEnemyViews(this.owner, (kotlin.jvm.functions.Function1) (new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object item) {
                this.a((View) item);
                return Unit.INSTANCE;
            }

            public final void a(View $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, XorStringDecoder.xorDecode(new byte[]{}));
                // Example: owner 1080 wide and enemy 200 wide give left 440 and spacing 216, so
                // translationX is 224. The fire's center lands at 540 + 224 = 764, the third
                // image's center (1080 - 216 - 100).
                $receiver.setTranslationX((float) ((View) HideEnemyView.getEnemyImages(owner).get(0)).getLeft() - (float) HideEnemyView.spacingOf(owner));
            }
        }));
    }

    @Override
    public Object invoke() {
        return this.create();
    }

    ThreeEnemyViewsFactory(HideEnemyView owner) {
        super(0);
        this.owner = owner;
    }

    private final HideEnemyView owner;
}
