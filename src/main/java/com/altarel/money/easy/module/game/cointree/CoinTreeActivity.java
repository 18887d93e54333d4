/*
 * Hosts the coin tree tapping game. The play button starts a round when the rating bar shows a
 * positive rating, and otherwise opens a reward option dialog. During a round, each finger-down on
 * the tree view counts a click and drops a coin view from the touch point to a random height in
 * the target area, where it then fades out. The lazily built CoinCountDownTimer drains the
 * progress bar and, when it finishes, clears the playing flag and passes the count to the
 * reward-times dialog. The rating bar refreshes from the account report whenever the coin count
 * text changes, and view-model errors appear in a message dialog.
 */
package com.altarel.money.easy.module.game.cointree;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.CoinCountTextView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.dialog.MessageDialog;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.SoundManager;

import java.util.Arrays;
import java.util.HashMap;

public final class CoinTreeActivity extends BaseActivity<CoinTreeViewModel>
{
	
	static final KProperty[] lazyDelegates = new KProperty[2];
	/**
	 * Cache used by findCachedView, created on the first lookup.
	 */
	private HashMap viewsById;
	/**
	 * Holds the single round timer, created on first access and reused for the activity's
	 * lifetime.
	 */
	private final Lazy timerFactory;

	/**
	 * Clicks in the current round. The play button resets it to 0, and the timer reads it when the
	 * round finishes. Because it is a double, the label shows values such as 3.0.
	 */
	private double clickCount;

	/**
	 * Round length in milliseconds, fixed when the activity is constructed.
	 */
	private final long durationMillis;
	private final Lazy coinSizeLazy;
	/**
	 * True only between a play click and the timer finishing; spawnCoin ignores touches at all
	 * other times.
	 */
	private boolean playing;

	@Override
	public int getLayoutId() {
		return R.layout.activity_coin_tree;
	}

	@Override
	public void initViews()
	{
		setupListeners();

		// Errors posted by the view model are shown in a dialog; showErrorDialog drops empty ones.
		getViewModel().getLazyLiveData().observe((LifecycleOwner) this,
				new Observer<String>()
				{
					public final void handleError(String it) {
						CoinTreeActivity.showError(CoinTreeActivity.this, it);
					}

					@Override
					public void onChanged(String value) {
						this.handleError(value);
					}
				});
	}

	@Override
	public View findCachedView(int id) {
		if(this.viewsById == null) {
			this.viewsById = new HashMap();
		}

		View view = (View)this.viewsById.get(id);
		// A view that is not found is stored as null, so the next lookup for that id calls
		// findViewById again.
		if(view == null) {
			view = this.findViewById(id);
			this.viewsById.put(id, view);
		}
		return view;
	}

	public CoinTreeActivity()
	{
		// This is read at construction time, before onCreate, so the duration reflects whatever
		// account detail is available then.
		Detail detail = App2.AccountManager.getDetail();
		Detail.Content content;
		Detail.Content.Span start;
		long millis;

		if(detail != null && (content = detail.getContent()) != null && (start = content.getStart()) != null) {
			// The span's max is taken as seconds, so a max of 20 gives 20000 ms. If any link in
			// the detail chain is missing, the round lasts 15 s.
			millis = (long)start.getMax() * 1000L;
		} else {
			millis = 15000L;
		}

		durationMillis = millis;
		// Neither lazy runs here; the timer and the coin size are built on first access.
		timerFactory = LazyKt.lazy((kotlin.jvm.functions.Function0)(new CoinTimerFactory(this)));
		coinSizeLazy = LazyKt.lazy((kotlin.jvm.functions.Function0)CoinSizeProvider.INSTANCE);
	}

	/**
	 * Counts one click, shows the new total and sets the coin's label. It then returns the coin's
	 * target translationY: a random fraction of the target view's height plus that view's top. For
	 * example, a random 0.25 with height 400 and top 600 gives 700.
	 */
	@SuppressLint("")
	private final float spawnCoinY(TextView view) {
		clickCount++;
		FontTextView clickNumTv = (FontTextView) findCachedView(R.id.coinTreeClickNumTv);
		Intrinsics.checkExpressionValueIsNotNull(clickNumTv, XorStringDecoder.xorDecode(new byte[]{}));
		clickNumTv.setText((CharSequence)String.valueOf(clickCount));
		view.setText((CharSequence) XorStringDecoder.xorDecode(new byte[]{}));
		clickNumTv = (FontTextView) findCachedView(R.id.coinTreeClickNumTv);
		Intrinsics.checkExpressionValueIsNotNull(clickNumTv, XorStringDecoder.xorDecode(new byte[]{}));
		clickNumTv.setText((CharSequence)String.valueOf(Double.valueOf(clickCount)));
		// Math.random returns a value in [0, 1), so the target lies between the view's top and
		// just short of its bottom.
		float ratio = (float)Math.random();
		View deathView = findCachedView(R.id.coinTreeDeathView);
		Intrinsics.checkExpressionValueIsNotNull(deathView, XorStringDecoder.xorDecode(new byte[]{}));
		float top = ratio * (float)deathView.getHeight();
		deathView = findCachedView(R.id.coinTreeDeathView);
		Intrinsics.checkExpressionValueIsNotNull(deathView, XorStringDecoder.xorDecode(new byte[]{}));
		return top + (float)deathView.getTop();
	}

	private final void spawnCoin(View view, MotionEvent event) {

		if(playing){
			// Only ACTION_DOWN spawns a coin, so holding or dragging a finger yields one coin per
			// touch, even though the listener consumes every event.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				SoundManager.instance.playCoinTree();

				// 金币View添加动画
				ConstraintLayout root = (ConstraintLayout) findCachedView(R.id.coinTreeRootView);
				FontTextView tv = new FontTextView(this);
				tv.setBackgroundResource(R.drawable.ic_coins);
				tv.setFont(getString(R.string.font_ZonaPro));
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(10f);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getCoinSize(), getCoinSize());
				// Raw screen coordinates place the coin at the touch point.
				tv.setX(event.getRawX());
				tv.setY(event.getRawY());
				tv.setLayoutParams(params);
				// spawnCoinY runs while the animation is built, so the click is counted here.
				// After the 2 s fall, CoinFadeOutRunnable fades and removes the coin.
				tv.animate()
						.translationY(spawnCoinY((TextView)tv))
						.setDuration(2000L)
						.withEndAction(new CoinFadeOutRunnable(tv, this, event))
						.start();
				root.addView((View)tv);
			}
		}

	}

	/**
	 * These static accessors give the timer, the save callback and the anonymous listeners below
	 * access to the activity's private state.
	 */
	public static final void updateRating(CoinTreeActivity activity) { activity.updateRatingBar(); }

	public static final void setClickCount(CoinTreeActivity activity, double count) { activity.clickCount = count; }

	public static final void handleTouch(CoinTreeActivity activity, View view, MotionEvent event) { activity.spawnCoin(view, event); }

	public static final void showError(CoinTreeActivity activity, String error) { activity.showErrorDialog(error); }

	public static final void setPlaying(CoinTreeActivity activity, boolean playing) { activity.playing = playing; }

	private final void showErrorDialog(String error) {
		// A null or empty message shows no dialog.
		if(!TextUtils.isEmpty((CharSequence) error)) {
			MessageDialog msgDialog = new MessageDialog();
			msgDialog.setTitleRes(Integer.valueOf(R.string.error_coin_tree_title));
			msgDialog.setContent(error);
			msgDialog.showIn((FragmentActivity)this);
		}

	}

	public static final double getClickCount(CoinTreeActivity activity) { return activity.clickCount; }

	public static final CoinCountDownTimer getTimer(CoinTreeActivity activity) { return activity.getCoinTimer(); }

	public static final long getDuration(CoinTreeActivity activity) { return activity.durationMillis; }

	/**
	 * Returns the single timer; the first call creates it through CoinTimerFactory.
	 */
	private final CoinCountDownTimer getCoinTimer() {
		Lazy timerLazy = this.timerFactory;
		KProperty property = lazyDelegates[0];
		return (CoinCountDownTimer)timerLazy.getValue();
	}

	private final void setupListeners() {
		// The screen starts idle, with the play button shown and the progress group hidden.
		final FontTextView playBt = (FontTextView) findCachedView(R.id.coinTreePlayBt);
		Intrinsics.checkExpressionValueIsNotNull(playBt, XorStringDecoder.xorDecode(new byte[]{}));
		playBt.setVisibility(View.VISIBLE);
		Group pbGroup = (Group) findCachedView(R.id.coinTreePbView);
		Intrinsics.checkExpressionValueIsNotNull(pbGroup, XorStringDecoder.xorDecode(new byte[]{}));
		pbGroup.setVisibility(View.GONE);
		//点击完成按钮
		((ClickScaleImageView)this.findCachedView(R.id.clickFinishView)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
			public final void onClick(View it) {
				CoinTreeActivity.this.onBackPressed();
			}
		}));

		//点击树
		this.findCachedView(R.id.coinTreeBirthView).setOnTouchListener((View.OnTouchListener)(new View.OnTouchListener() {
			public final boolean onTouch(View view, MotionEvent motionEvent) {
				CoinTreeActivity.handleTouch(CoinTreeActivity.this, view, motionEvent);
				return true;
			}
		}));

		//金币数变化时刷新评分
		final class RatingRefreshReference extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function0 {
			RatingRefreshReference(CoinTreeActivity activity) {
				super(0, activity);
			}

			@Override
			public Object invoke() {
				refreshRating();
				return kotlin.Unit.INSTANCE;
			}

			@Override
			public final kotlin.reflect.KDeclarationContainer getOwner() {
				return Reflection.getOrCreateKotlinClass(CoinTreeActivity.class);
			}

			@Override
			public final String getName() {
				return XorStringDecoder.xorDecode(new byte[]{});
			}

			@Override
			public final String getSignature() {
				return XorStringDecoder.xorDecode(new byte[]{});
			}

			public final void refreshRating() {
				// receiver is the activity passed to the constructor.
				CoinTreeActivity.updateRating((CoinTreeActivity) receiver);
			}
		}
		((CoinCountTextView)this.findCachedView(R.id.coinCountTextView)).setOnTextChangeListener((kotlin.jvm.functions.Function0)(new RatingRefreshReference(this)));

		//显示rating颗数
		Detail cachedDetail = App2.AccountManager.getDetail();
		// The star count comes from the span's min and the initial rating from its max, the same
		// max that sets the round length. If the detail chain is incomplete, the bar keeps its
		// layout values.
		if(cachedDetail != null) {
			Detail.Content content = cachedDetail.getContent();
			if(content != null) {
				Detail.Content.Span span = content.getStart();
			    if(span != null) {
					RatingBar ratingBar =  (RatingBar) this.findCachedView(R.id.coinTreeRatingBar);
					Intrinsics.checkExpressionValueIsNotNull(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
					ratingBar.setNumStars(span.getMin());
			        RatingBar sameRatingBar = (RatingBar)this.findCachedView(R.id.coinTreeRatingBar);
					Intrinsics.checkExpressionValueIsNotNull(sameRatingBar, XorStringDecoder.xorDecode(new byte[]{}));
			        sameRatingBar.setRating(span.getMax());
				}
			}

		}

		((FontTextView)this.findCachedView(R.id.coinTreePlayBt)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
			public final void onClick(View it) {
				RatingBar ratingBar = (RatingBar)CoinTreeActivity.this.findCachedView(R.id.coinTreeRatingBar);
				Intrinsics.checkExpressionValueIsNotNull(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
				// A rating of zero or less starts no round and opens the option dialog instead.
				if(ratingBar.getRating() <= 0.0F) {
					final class LoadFailureCallback extends Lambda implements kotlin.jvm.functions.Function0 {
						LoadFailureCallback() {
							super(0);
						}

						@Override
						public Object invoke() {
							onLoadFailed();
							return kotlin.Unit.INSTANCE;
						}

						/**
						 * The no-argument callback refreshes the rank list.
						 */
						public final void onLoadFailed() {
							CoinTreeActivity.this.getViewModel().requestRankList();
						}
					}
					final class ResultCallback extends Lambda implements Function1 {
						ResultCallback() {
							super(1);
						}

						@Override
						public Object invoke(Object result) {
							onResult(((Boolean) result).booleanValue());
							return kotlin.Unit.INSTANCE;
						}

						/**
						 * A true result refreshes the user info; a false result shows an error
						 * toast.
						 */
						public final void onResult(boolean it) {
							if(it) {
								CoinTreeActivity.this.getViewModel().requestUserInfo();
							} else {
								AppUtils.showToastResource(CoinTreeActivity.this, Integer.valueOf(R.string.error_when_get_times));
							}

						}
					}
					RewardAdManager2.showOptionDialog$default(RewardAdManager2.INSTANCE, (BaseActivity)CoinTreeActivity.this, AdPlacements.GameType.COIN_TREE, (kotlin.jvm.functions.Function0) new LoadFailureCallback(), (Function1) new ResultCallback(), null, 16, null);
				} else {
					Intrinsics.checkExpressionValueIsNotNull(it, XorStringDecoder.xorDecode(new byte[]{}));
					// Disabling the button blocks a second start. INVISIBLE keeps the button's
					// layout space while the progress group is shown.
					it.setEnabled(false);
					it.setVisibility(View.INVISIBLE);
					Group pbView = (Group) CoinTreeActivity.this.findCachedView(R.id.coinTreePbView);
					Intrinsics.checkExpressionValueIsNotNull(pbView, XorStringDecoder.xorDecode(new byte[]{}));
					pbView.setVisibility(View.VISIBLE);
					// The playing flag is set and the count reset before the timer starts. This
					// way the previous round's total is cleared and the first tap of the new round
					// counts from zero.
					CoinTreeActivity.setPlaying(CoinTreeActivity.this, true);
					CoinTreeActivity.setClickCount(CoinTreeActivity.this, 0.0D);
					FontTextView clickNumTv = (FontTextView)CoinTreeActivity.this.findCachedView(R.id.coinTreeClickNumTv);
					Intrinsics.checkExpressionValueIsNotNull(clickNumTv, XorStringDecoder.xorDecode(new byte[]{}));
					clickNumTv.setText((CharSequence)String.valueOf(Double.valueOf(CoinTreeActivity.getClickCount(CoinTreeActivity.this))));
					// The same timer is restarted each round, and CountDownTimer.start resets its
					// end time.
					CoinTreeActivity.getTimer(CoinTreeActivity.this).start();
				}

			}
		}));
	}

	private final int getCoinSize() {
		Lazy sizeLazy = this.coinSizeLazy;
		KProperty property = lazyDelegates[1];
		return ((Number)sizeLazy.getValue()).intValue();
	}

	/**
	 * Sets the rating from the report's primary weight. If the report, its info or the interval is
	 * missing, the rating is left unchanged.
	 */
	private final void updateRatingBar() {
		Report report = App2.AccountManager.getReport();
		if(report != null) {
			Report.Info data = report.getInfo();
			if(data != null) {
				Report.Info.Interval interval = data.getPrimary();
				if(interval != null) {
					RatingBar ratingBar = (RatingBar) this.findCachedView(R.id.coinTreeRatingBar);
					Intrinsics.checkExpressionValueIsNotNull(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
					ratingBar.setRating((float)interval.getWeight());
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops pending ticks and the finish callback from touching this activity's
		// views after it is destroyed. If no round was played, this call first creates the timer.
		getCoinTimer().cancel();
		AdManager adManager = AdManager.INSTANCE;
		String[] names = RewardAdManager2.INSTANCE.getDefaultNames();
		// Passes a copy of the reward manager's default names to AdManager.showFirstReadyAd.
		AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(names, names.length), null, null, 6, null);
	}
}
