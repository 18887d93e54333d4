/*
 * Tap handler that adds one to the cards view's shared clickCount, then calls flipToBack on the
 * tapped card only while the new count is 1 or 2.
 */
package com.altarel.money.easy.customview;

import android.view.View;

final class FirstCardClickListener implements View.OnClickListener {

	final RotationCardView card;
	final RotationCardsView cardsView;

	FirstCardClickListener(RotationCardView card, RotationCardsView cardsView) {
		super();
		this.card = card;
		this.cardsView = cardsView;
	}

	@Override
	public final void onClick(View view) {
		int count = RotationCardsView.getClickCount(this.cardsView);
		RotationCardsView.setClickCount(this.cardsView, count + 1);
		// The third and later taps do nothing until RotationCardsView resets clickCount to 0.
		if (RotationCardsView.getClickCount(this.cardsView) <= 2) {
			this.card.flipToBack();
		}

	}
}
