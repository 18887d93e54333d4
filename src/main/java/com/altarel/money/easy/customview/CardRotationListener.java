/*
 * Bridges a card's rotation callback into the owning RotationCardsView. The receiver passed at
 * construction is that cards view. invoke unboxes the face-up flag and forwards both arguments
 * through dispatchCardSelection to its selection logic.
 */
package com.altarel.money.easy.customview;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

final class CardRotationListener extends FunctionReference implements Function2 {

	CardRotationListener(RotationCardsView cardsView) {
		// Arity 2 matches Function2; the receiver stored here is cast back to RotationCardsView in
		// onCardRotated.
		super(2, cardsView);
	}

	@Override
	public final kotlin.reflect.KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(RotationCardsView.class);
	}

	@Override
	public Object invoke(Object card, Object isFaceUp) {
		// A null or non-Boolean second argument fails on this cast or unboxing before any state
		// changes.
		this.onCardRotated((RotationCardView) card, ((Boolean) isFaceUp).booleanValue());
		return Unit.INSTANCE;
	}

	public final void onCardRotated(RotationCardView card, boolean isFaceUp) {
		Intrinsics.checkParameterIsNotNull(card, com.XorStringDecoder.xorDecode(new byte[]{}));
		RotationCardsView.dispatchCardSelection((RotationCardsView) this.receiver, card, isFaceUp);
	}

	@Override
	public final String getName() {
		return com.XorStringDecoder.xorDecode(new byte[]{});
	}

	@Override
	public final String getSignature() {
		return com.XorStringDecoder.xorDecode(new byte[]{});
	}
}
