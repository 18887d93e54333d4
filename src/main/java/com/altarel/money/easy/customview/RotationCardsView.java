/*
 * Runs a memory pairing game over eight RotationCardView children inflated from
 * view_rotation_cards. Each constructor collects the cards and gives each one a
 * CardRotationListener and a tap listener, then deals images. Taps go through the tap listeners,
 * which raise clickCount and call flipToBack. Each rotation a card reports comes back through
 * dispatchCardSelection into handleCardSelection. That method tracks the first face-up card,
 * scores matches in fanPaiCount and fires onGameFinish at eight. reset() clears the counters,
 * resets every card and deals again.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.altarel.money.easy.R;
import com.altarel.money.easy.util.SoundManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 卡片翻牌配对控件
 */
public final class RotationCardsView extends FrameLayout {

	/**
	 * Starts in layout order; shuffleCardImages reorders it in place on every deal, and card i
	 * receives image i of that deal.
	 */
	private final List<RotationCardView> 	cards = new ArrayList<RotationCardView>();
	/**
	 * Null means no card is waiting for a partner. It is cleared on a match, when this same card
	 * turns face down, or in reset().
	 */
	private RotationCardView 				pendingCard; 									// 记录第一次翻开的卡片
	/**
	 * Raised by the tap listeners and set back to 0 only on a match, when the pending card turns
	 * face down, or in reset(). Once it passes 2, taps no longer call flipToBack.
	 */
	private int 							clickCount; 									// 记录点击次数
	/**
	 * Grows by 2 per match, so four matches reach 8; setFanPaiCount can also change it from
	 * outside.
	 */
	private int 							fanPaiCount; 									// 记录已配对的卡片数，达到8张就胜利
	/**
	 * May be null, in which case a finished game notifies no one; when set it is invoked with 8.
	 */
	private Function1<? super Integer, Unit> 	onGameFinish; 									// 游戏回调

	/**
	 * Created lazily; maps a boxed view id to the view found for it.
	 */
	private HashMap 						cachedViewsById;

	/**
	 * Six drawables to choose from; each deal uses four of them, on two cards each.
	 */
	private final List<Integer> cardImages;

	{
		// 卡片图片资源集合
		cardImages = CollectionsKt.mutableListOf(new Integer[]{R.drawable.orange_card, R.drawable.cherry_card,
				R.drawable.banana_card, R.drawable.strawberry_card, R.drawable.pear_card, R.drawable.pumpkin_card});
	}

	/**
	 * Code-only constructor; taps go to FirstCardClickListener. The layout must be inflated before
	 * the lookups, and listeners and images are set only after all eight cards are in the list.
	 */
	public RotationCardsView(Context context) {
		super(context);

		LayoutInflater
				.from(getContext())
				.inflate(R.layout.view_rotation_cards, this, true);

		// checkExpressionValueIsNotNull throws if the layout lacks this id, so a broken layout
		// fails at construction.
		RotationCardView rotationCard1 		= (RotationCardView) findCachedViewById(R.id.rotationCard1);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard1, 						       com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard1);

		RotationCardView rotationCard2 		= (RotationCardView) findCachedViewById(R.id.rotationCard2);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard2, 							   com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard2);

		RotationCardView rotationCard3 		= (RotationCardView) findCachedViewById(R.id.rotationCard3);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard3, 							   com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard3);

		RotationCardView rotationCard4 		= (RotationCardView) findCachedViewById(R.id.rotationCard4);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard4, 							   com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard4);

		RotationCardView rotationCard5 		= (RotationCardView) findCachedViewById(R.id.rotationCard5);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard5, 							   com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard5);

		RotationCardView rotationCard6 		= (RotationCardView) findCachedViewById(R.id.rotationCard6);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard6, 							   com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard6);

		RotationCardView rotationCard7 		= (RotationCardView) findCachedViewById(R.id.rotationCard7);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard7, 							   com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard7);

		RotationCardView rotationCard8 		= (RotationCardView) findCachedViewById(R.id.rotationCard8);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard8, 							   com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard8);

		// 为每个卡片设置监听器
		for (final RotationCardView card : cards) {

			// Each card gets its own listener, but all are bound to this view, so rotations
			// reported by any card reach handleCardSelection.
			card.setOnRotationListener(new CardRotationListener(RotationCardsView.this));

			card.setOnClickListener(new FirstCardClickListener(card, RotationCardsView.this));
		}

		// 打乱卡片顺序，并分配图片
		shuffleCardImages();
	}

	/**
	 * XML-inflation constructor; same steps, with SecondCardClickListener handling taps.
	 */
	public RotationCardsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater
				.from(getContext())
				.inflate(R.layout.view_rotation_cards, this, true);

		RotationCardView rotationCard1 		= (RotationCardView) findCachedViewById(R.id.rotationCard1);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard1, com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard1);

		RotationCardView rotationCard2 		= (RotationCardView) findCachedViewById(R.id.rotationCard2);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard2, com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard2);

		RotationCardView rotationCard3 		= (RotationCardView) findCachedViewById(R.id.rotationCard3);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard3, com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard3);

		RotationCardView rotationCard4 		= (RotationCardView) findCachedViewById(R.id.rotationCard4);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard4, com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard4);

		RotationCardView rotationCard5 		= (RotationCardView) findCachedViewById(R.id.rotationCard5);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard5, com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard5);

		RotationCardView rotationCard6 		= (RotationCardView) findCachedViewById(R.id.rotationCard6);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard6, com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard6);

		RotationCardView rotationCard7 		= (RotationCardView) findCachedViewById(R.id.rotationCard7);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard7, com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard7);

		RotationCardView rotationCard8 		= (RotationCardView) findCachedViewById(R.id.rotationCard8);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard8, com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard8);

		// 为每个卡片设置监听器
		for (final RotationCardView card : cards) {

			card.setOnRotationListener(new CardRotationListener(RotationCardsView.this));

			card.setOnClickListener(new SecondCardClickListener(card, RotationCardsView.this));
		}

		// 打乱卡片顺序，并分配图片
		shuffleCardImages();
	}

	/**
	 * Styled constructor; same steps, with ThirdCardClickListener handling taps.
	 */
	public RotationCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater
				.from(getContext())
				.inflate(R.layout.view_rotation_cards, this, true);

		RotationCardView rotationCard1 		= (RotationCardView) findCachedViewById(R.id.rotationCard1);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard1,                                             com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard1);

		RotationCardView rotationCard2 		= (RotationCardView) findCachedViewById(R.id.rotationCard2);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard2,                                             com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard2);

		RotationCardView rotationCard3 		= (RotationCardView) findCachedViewById(R.id.rotationCard3);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard3,                                             com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard3);

		RotationCardView rotationCard4 		= (RotationCardView) findCachedViewById(R.id.rotationCard4);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard4,                                             com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard4);

		RotationCardView rotationCard5 		= (RotationCardView) findCachedViewById(R.id.rotationCard5);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard5,                                             com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard5);

		RotationCardView rotationCard6 		= (RotationCardView) findCachedViewById(R.id.rotationCard6);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard6,                                             com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard6);

		RotationCardView rotationCard7 		= (RotationCardView) findCachedViewById(R.id.rotationCard7);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard7,                                             com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard7);

		RotationCardView rotationCard8 		= (RotationCardView) findCachedViewById(R.id.rotationCard8);
		Intrinsics.checkExpressionValueIsNotNull(rotationCard8,                                             com.XorStringDecoder.xorDecode(new byte[]{}));
		cards.add(rotationCard8);

		// 为每个卡片设置监听器
		for (final RotationCardView card : cards) {

			card.setOnRotationListener(new CardRotationListener(RotationCardsView.this));

			card.setOnClickListener(new ThirdCardClickListener(card, RotationCardsView.this));
		}

		// 打乱卡片顺序，并分配图片
		shuffleCardImages();
	}

	// 内部方法：处理卡片选择逻辑
	private final void handleCardSelection(RotationCardView card, boolean isFaceUp) {
		// Face up with nothing pending: the card waits as pendingCard. Face up with a card
		// pending: a match adds 2 and clears both counters, while a mismatch leaves pendingCard
		// and clickCount untouched. For example, the fourth match takes fanPaiCount from 6 to 8
		// and invokes onGameFinish.
		if (isFaceUp) {
			if (pendingCard == null) {
				/* 第一次翻开卡片 */
				pendingCard = card;
			} else {
				/* 第二次翻开卡片 判断是否相同 */
				if (card.checkMatch(pendingCard)) {
					/* 匹配成功 */
					// 将配对游戏进度加2
					fanPaiCount += 2;
					// 将点击计数设为0，pendingCard设为null
					clickCount = 0;
					pendingCard = null;
					SoundManager.instance.playCardMiss();
					// 如果 8 张卡片全部配对，通知游戏完成
					if (fanPaiCount >= 8) {
						Function1<? super Integer, Unit> callback = onGameFinish;
						if (callback != null) {
							callback.invoke(8);
						}
					}
				}
			}
		} else {
			/* 卡片翻回去关闭第一次选中 */
			if (Intrinsics.areEqual(card, pendingCard)) {
				clickCount = 0;
				pendingCard = null;
			}
		}
	}

	/**
	 * Returns the game to its start but keeps onGameFinish; counters are cleared before the cards
	 * reset and images are dealt again.
	 */
	public final void reset() {
		// 重置状态
		pendingCard = null;
		clickCount = 0;
		fanPaiCount = 0;

		// 重置每张卡片的状态
		for (final RotationCardView card : cards) {
			card.reset();
		}

		// 打乱图片重新分配
		shuffleCardImages();
	}

	/**
	 * Static bridges let the tap listeners in this package read and update the private click
	 * counter.
	 */
	public static final int getClickCount(RotationCardsView view) {
		return view.clickCount;
	}

	public static final void setClickCount(RotationCardsView view, int count) {
		view.clickCount = count;
	}

	/**
	 * Entry point used by CardRotationListener to reach the private selection logic.
	 */
	public static final void dispatchCardSelection(RotationCardsView view, RotationCardView card, boolean isFaceUp) {
		view.handleCardSelection(card, isFaceUp);
	}

	// 打乱卡片并分配不重复图片
	private final void shuffleCardImages() {
		// Collects eight entries: four distinct images, each added twice in a row.
		List<Integer> images = new ArrayList<Integer>();

		// 不重复的图片随机选取，每张放两份
		while (images.size() < 8) {
			// Index is 0 to 5 and repeats are skipped. Draws 2, 0, 2, 5, 1 give banana, banana,
			// orange, orange, pumpkin, pumpkin, cherry, cherry. With six images and four needed,
			// the loop ends with probability 1 after a random number of draws.
			int index = (int) (Math.random() * 6);
			int image = ((Number) cardImages.get(index)).intValue();
			if (!images.contains(image)) {
				images.add(image);
				images.add(image);
			}
		}

		// 打乱卡片顺序
		Collections.shuffle(cards);

		// 分配图片
		for (int i = 0; i < 8; ++i) {
			// images keeps each pair side by side; placement is random only because cards was
			// shuffled just before. This loop assumes cards holds exactly eight entries.
			cards.get(i).setBottomCoverImgRes(((Number) images.get(i)).intValue());
		}
	}

	public View findCachedViewById(int id) {
		// The map is created on the first lookup.
		if (cachedViewsById == null) {
			cachedViewsById = new HashMap();
		}

		View view;
		view = (View) cachedViewsById.get(id);

		// A missing entry or a stored null both lead to findViewById. A null result is stored too,
		// so an id absent from the layout is searched again on every call.
		if (view == null) {
			view = findViewById(id);
			cachedViewsById.put(id, view);
		}

		return view;
	}

	public final int getFanPaiCount() {
		return fanPaiCount;
	}

	public final Function1<Integer, Unit> getOnGameFinish() {
		// Unchecked cast from the wildcard type; returns null when no callback has been set.
		return (Function1<Integer, Unit>) onGameFinish;
	}

	/**
	 * Overwrites progress directly; the game checks it against 8 only after the next match.
	 */
	public final void setFanPaiCount(int count) {
		fanPaiCount = count;
	}

	public final void setOnGameFinish(Function1<? super Integer, Unit> onGameFinish) {
		this.onGameFinish = onGameFinish;
	}

}
