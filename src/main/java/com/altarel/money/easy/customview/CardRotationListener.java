package com.altarel.money.easy.customview;

import b.c.a.c_2;
import b.c.b.i;
import b.c.b.j;
import b.c.b.p;
import b.n;

final class CardRotationListener extends i implements c_2 {

	CardRotationListener(RotationCardsView cardsView) {
		super(2, cardsView);
	}

	@Override
	public final b.e.c_2 a() {
		return p.a(RotationCardsView.class);
	}

	@Override
	public Object a(Object card, Object isFaceUp) {
		this.onCardRotated((RotationCardView) card, ((Boolean) isFaceUp).booleanValue());
		return n.a;
	}

	public final void onCardRotated(RotationCardView card, boolean isFaceUp) {
		j.b(card, com.XorStringDecoder.xorDecode(new byte[]{}));
		RotationCardsView.dispatchCardSelection((RotationCardsView) this.a, card, isFaceUp);
	}

	@Override
	public final String b() {
		return com.XorStringDecoder.xorDecode(new byte[]{});
	}

	@Override
	public final String c() {
		return com.XorStringDecoder.xorDecode(new byte[]{});
	}
}
