/*
 * Runs a timed hook-and-catch round on top of a view model that starts rounds, reports catches and
 * handles play counts. The play button either opens a rewarded-ad dialog when the account report's
 * mean is zero or less, or shows a progress layer and asks the view model to start. The resulting
 * Timing fills coinList and starts a countdown that swaps the ready group for the gaming group.
 * The start button toggles hookActive by dropping or stopping the slider's rod, and each catch
 * shows the next coinList value and advances coinIndex. When the timer ends, the catch count is
 * clamped, sent back through sendHookRequest, and the screen returns to its ready state.
 */
package com.altarel.money.easy.module.game.moneyhook;

import android.arch.lifecycle.Observer;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.CoinCountTextView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.customview.RockerView;
import com.altarel.money.easy.customview.SliderView;
import com.altarel.money.easy.model2.CountResponse;
import com.altarel.money.easy.model2.Timing;
import com.altarel.money.easy.model2.Report.Info;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;
import com.altarel.money.easy.util.SoundManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The MoneyHookViewModel type argument is the model whose LiveData streams and send methods drive
 * every round shown here.
 */
public final class MoneyHookActivity extends BaseActivity<MoneyHookViewModel> {

    /**
     * View cache filled lazily by findCachedView; a lookup that finds nothing stores null, which
     * reads as absent, so that id is searched again on each call.
     */
    private HashMap viewsById;
    /**
     * The running round timer, kept so a new round and onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Coin value for each successful catch in the current round, taken from the last Timing; null
     * until the first result arrives.
     */
    private List<Integer> coinList;
    /**
     * True while the rod is out, from an accepted pullRod until an accepted stopRod; onFinish also
     * forces it back to false.
     */
    private boolean hookActive;
    /**
     * Successful catches so far this round and the index of the next value to show from coinList;
     * it may run past the list's end and is clamped only in onFinish.
     */
    private int coinIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_hook;
    }

    /**
     * Wires the rocker to the slider, the buttons and the rating bar, then subscribes to the view
     * model's round result, count response and toast streams, all bound to this activity's
     * lifecycle.
     */
    @Override
    public void initViews() {
        final class RockerHandler extends Lambda implements Function1 {
            RockerHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object rockerDirection) {
                // The rocker sends its direction as a boxed Number, which is unboxed to an int for
                // the slider.
                handleRocker(((Number) rockerDirection).intValue());
                return Unit.INSTANCE;
            }

            public final void handleRocker(int event) {
                ((SliderView) findCachedView(R.id.moneyHookSlider)).setRockerEvent(event);
            }
        }
        ((RockerView) findCachedView(R.id.moneyHookRocker)).setRockerListener((Function1) new RockerHandler());
        bindClickListeners();
        bindRatingBar();
        // Handles the round start: the progress layer raised by the play button or by onFinish is
        // always hidden, even when the timing is null.
        getViewModel().getHookResult().observe(this, new Observer() {
            public final void onTimingChanged(final Timing timing) {
                hideProgressLayer();
                if (timing != null) {
                    Intrinsics.checkExpressionValueIsNotNull(timing, XorStringDecoder.xorDecode(new byte[]{}));
                    // coinList is replaced before the countdown starts, so catches in the new
                    // round read the new values.
                    coinList = timing.getIndexes();
                    startCountDown(timing);
                }
            }

            @Override
            public void onChanged(Object o) {
                onTimingChanged((Timing) o);
            }
        });
        // A count response opens the times dialog for this game type, showing the count it
        // carries.
        getViewModel().getHookInfo().observe(this, new Observer() {
            public final void onCountResponse(CountResponse response) {
                hideProgressLayer();
                if (response != null) {
                    RewardAdManager2 adManager2 = RewardAdManager2.INSTANCE;
                    final BaseActivity<MoneyHookViewModel> activityRef = MoneyHookActivity.this;
                    Intrinsics.checkExpressionValueIsNotNull(response, XorStringDecoder.xorDecode(new byte[]{}));
                    RewardAdManager2.showTimesDialog$default(adManager2, activityRef, response.getCount(), null,
                            AdPlacements.GameType.MONEY_HOOK, null, 16, null);
                }
            }

            @Override
            public void onChanged(Object o) {
                onCountResponse((CountResponse) o);
            }
        });
        // Every posted message is shown as a toast on this activity.
        getViewModel().getToastMessage().observe(this, new Observer() {
            public final void onToastMessage(String message) {
                AppUtils.showToastMessage(MoneyHookActivity.this, message);
            }

            @Override
            public void onChanged(Object o) {
                onToastMessage((String) o);
            }
        });
    }

    /**
     * Sets up the close, start/stop and play buttons; the slider is also given the coin text view
     * to use when a coin drops.
     */
    private final void bindClickListeners() {
        ((SliderView) findCachedView(R.id.moneyHookSlider))
                .setTipViewWhenCoinDrop((TextView) findCachedView(R.id.moneyHookGetCoinTv));

        ((ClickScaleImageView) findCachedView(R.id.clickFinishView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                exitPage();
            }
        });

        ((ClickScaleImageView) findCachedView(R.id.moneyHookStartTv)).setNeedBtSound(false);
        ((ClickScaleImageView) findCachedView(R.id.moneyHookStartTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The sound plays before any state check, so even a tap the slider rejects is
                // heard.
                SoundManager.instance.playButton();
                // Idle: drop the hook. Active: pull it back and show what was caught.
                if (!hookActive) {
                    // When the slider refuses to drop the rod, the method returns early, the
                    // toggle below is skipped and hookActive stays false.
                    if (!((SliderView) findCachedView(R.id.moneyHookSlider)).pullRod((kotlin.jvm.functions.Function0) HookClickAction.INSTANCE)) {
                        return;
                    }
                } else {
                    // Invoked by the slider with true for a catch and false for a miss.
                    final class ResultCallback extends Lambda implements Function1 {
                        ResultCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object hookCaught) {
                            handleResult(((Boolean) hookCaught).booleanValue());
                            return Unit.INSTANCE;
                        }

                        public final void handleResult(boolean flag) {
                            if (flag) {
                                // With no coinList yet, a fixed text is shown and coinIndex is
                                // left unchanged.
                                if (coinList != null) {
                                    int currentIndex = coinIndex;
                                    List coin = coinList;
                                    if (coin == null) {
                                        Intrinsics.throwNpe();
                                    }

                                    FontTextView getCoinTv;
                                    String text;
                                    // Once coinIndex reaches the list size, a fixed text replaces
                                    // the coin value. For example, with coinList [5, 10],
                                    // successive catches show +5 and +10, and the third shows the
                                    // fixed text; coinIndex becomes 1, 2 and then 3.
                                    if (currentIndex >= coin.size()) {
                                        getCoinTv = (FontTextView) findCachedView(com.altarel.money.easy.R.id.moneyHookGetCoinTv);
                                        Intrinsics.checkExpressionValueIsNotNull(getCoinTv, XorStringDecoder.xorDecode(new byte[]{}));
                                        text = XorStringDecoder.xorDecode(new byte[]{});
                                    } else {
                                        getCoinTv = (FontTextView) findCachedView(R.id.moneyHookGetCoinTv);
                                        Intrinsics.checkExpressionValueIsNotNull(getCoinTv, XorStringDecoder.xorDecode(new byte[]{}));
                                        StringBuilder builder = new StringBuilder().append('+');
                                        List coinValues = coinList;
                                        Integer coinValue;
                                        String coinText;
                                        if (coinValues != null
                                                && (coinValue = (Integer) coinValues.get(MoneyHookActivity.access$getCoinIndex$p(MoneyHookActivity.this)))
                                                != null) {
                                            coinText = String.valueOf(coinValue.intValue());
                                        } else {
                                            coinText = null;
                                        }
                                        text = builder.append(coinText).toString();
                                    }
                                    getCoinTv.setText((CharSequence) text);

                                    // The increment also happens past the end of the list, so
                                    // coinIndex counts every catch; onFinish later clamps it to
                                    // the list size.
                                    MoneyHookActivity.access$setCoinIndex$p(MoneyHookActivity.this, coinIndex + 1);
                                } else {
                                    FontTextView getCoinTv = (FontTextView) findCachedView(R.id.moneyHookGetCoinTv);
                                    Intrinsics.checkExpressionValueIsNotNull(getCoinTv, XorStringDecoder.xorDecode(new byte[]{}));
                                    getCoinTv.setText((CharSequence) XorStringDecoder.xorDecode(new byte[]{}));
                                }
                            } else {
                                ((FontTextView) findCachedView(R.id.moneyHookGetCoinTv)).setText(R.string.miss);
                            }

                        }
                    }

                    // If the slider refuses to stop the rod, the method returns early, the toggle
                    // is skipped and hookActive stays true.
                    if (!((SliderView) findCachedView(R.id.moneyHookSlider)).stopRod((Function1) (new ResultCallback()))) {
                        return;
                    }
                }
                // Reached only after the slider accepted the drop or the stop, so hookActive
                // always matches the rod's state.
                hookActive = !hookActive;

            }
        });


        ((ClickScaleImageView) findCachedView(R.id.moneyHookPlayBt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The same aggregate mean that is shown on the rating bar is used here to decide
                // whether a play is available.
                final Info info = App2.AccountManager.getReport().getInfo();
                if (info != null) {
                    Info.Aggregate aggregate = info.getAverage();
                    // No plays left: offer a rewarded ad for more.
                    if (aggregate != null && aggregate.getMean() <= 0.0D) {
                        // Result of the rewarded ad: on success the view model is told to send its
                        // flush command, otherwise an error toast is shown.
                        final class RewardCallback extends Lambda implements Function1 {
                            RewardCallback() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object adRewarded) {
                                handleReward(((Boolean) adRewarded).booleanValue());
                                return Unit.INSTANCE;
                            }

                            public final void handleReward(boolean success) {
                                if (success) {
                                    getViewModel().sendFlushCommand();
                                } else {
                                    AppUtils.showToastResource(MoneyHookActivity.this, Integer.valueOf(R.string.error_when_get_times));
                                }
                            }
                        }

                        // The dialog's other option, which asks the view model to send its
                        // type-four command.
                        final class SendFourCommand extends Lambda implements kotlin.jvm.functions.Function0 {
                            SendFourCommand() {
                                super(0);
                            }

                            @Override
                            public Object invoke() {
                                sendFourCommand();
                                return Unit.INSTANCE;
                            }

                            public final void sendFourCommand() {
                                getViewModel().sendTypeFourCommand();
                            }
                        }

                        // Without plays left, no round starts; the dialog and its two callbacks
                        // take over.
                        RewardAdManager2.showOptionDialog$default(RewardAdManager2.INSTANCE, MoneyHookActivity.this,
                                AdPlacements.GameType.MONEY_HOOK, (kotlin.jvm.functions.Function0) new SendFourCommand(),
                                (Function1) (new RewardCallback()), null, 16, null);
                        return;
                    }
                }

                // The progress layer stays up until the round-result observer hides it. coinIndex
                // is reset here, so a new round always counts catches from zero.
                showProgressLayer();
                getViewModel().sendStartSignal();
                coinIndex = 0;
            }
        });
    }

    /**
     * The bar shows the report's mean as a rating out of 5 stars, with the double cast to float; a
     * mean of 0 shows an empty bar, and the play button then treats the account as having no
     * plays.
     */
    private final void bindRatingBar() {
        RatingBar hookRatingBar = (RatingBar) findCachedView(R.id.hookRatingBar);
        Intrinsics.checkExpressionValueIsNotNull(hookRatingBar, XorStringDecoder.xorDecode(new byte[]{}));
        hookRatingBar.setNumStars(5);
        Info info = App2.AccountManager.getReport().getInfo();
        if (info != null) {
            Info.Aggregate aggregate = info.getAverage();
            if (aggregate != null) {
                RatingBar sameHookRatingBar = (RatingBar) findCachedView(com.altarel.money.easy.R.id.hookRatingBar);
                Intrinsics.checkExpressionValueIsNotNull(sameHookRatingBar, XorStringDecoder.xorDecode(new byte[]{}));
                sameHookRatingBar.setRating((float) aggregate.getMean());
            }
        }

        // The coin count view runs this each time its text changes, so the rating follows the
        // latest report without the page being reopened.
        final class RatingRefresher extends Lambda implements kotlin.jvm.functions.Function0 {
            RatingRefresher() {
                super(0);
            }

            @Override
            public Object invoke() {
                refreshRating();
                return Unit.INSTANCE;
            }

            public final void refreshRating() {
                RatingBar hookRatingBar;

                Info info = App2.AccountManager.getReport().getInfo();
                if (info != null) {
                    Info.Aggregate aggregate = info.getAverage();
                    if (aggregate != null) {
                        hookRatingBar = ((RatingBar) findCachedView(R.id.hookRatingBar));
                        Intrinsics.checkExpressionValueIsNotNull(hookRatingBar, XorStringDecoder.xorDecode(new byte[]{}));
                        hookRatingBar.setRating((float) aggregate.getMean());
                    }
                }

            }
        }

        ((CoinCountTextView) findCachedView(com.altarel.money.easy.R.id.coinCountTextView))
                .setOnTextChangeListener((kotlin.jvm.functions.Function0) new RatingRefresher());
    }

    /**
     * Cancelling the previous timer first means only one round timer ever ticks or sends a hook
     * request.
     */
    private final void startCountDown(final Timing timing) {
        CountDownTimer previousTimer = countDownTimer;
        if (previousTimer != null) {
            previousTimer.cancel();
        }

        ((SliderView) findCachedView(com.altarel.money.easy.R.id.moneyHookSlider)).setStretchRodTime(timing.getLength());
        // The round duration in milliseconds, also used by onTick as the denominator for the
        // progress bar.
        final long duration = (long) timing.getDuration();

        // Ticks every 100 ms for the round duration; onTick drains the progress bar and onFinish
        // closes the round.
        class RoundTimer extends CountDownTimer {
            RoundTimer() {
                super(duration, 100L);
            }

            @Override
            public void onFinish() {
                // The progress layer is shown while the hook request is in flight.
                showProgressLayer();
                // With no coinList, 0 catches are reported.
                if (coinList == null) {
                    coinIndex = 0;
                } else {
                    int index = coinIndex;
                    List coins = coinList;
                    if (coins == null) {
                        Intrinsics.throwNpe();
                    }

                    // coinIndex may exceed the list after extra catches; for example, size 2 and
                    // index 3 report 2.
                    if (index >= coins.size()) {
                        List currentCoins = coinList;
                        if (currentCoins == null) {
                            Intrinsics.throwNpe();
                        }

                        coinIndex = currentCoins.size();
                    }
                }

                // Sends the clamped catch count for the round that just ended.
                getViewModel().sendHookRequest(coinIndex);
                ProgressBar moneyHookPb = (ProgressBar) findCachedView(R.id.moneyHookPb);
                Intrinsics.checkExpressionValueIsNotNull(moneyHookPb, XorStringDecoder.xorDecode(new byte[]{}));
                ProgressBar sameHookPb = (ProgressBar) findCachedView(R.id.moneyHookPb);
                Intrinsics.checkExpressionValueIsNotNull(sameHookPb, XorStringDecoder.xorDecode(new byte[]{}));
                int max = sameHookPb.getMax();
                // The bar is set back to its maximum, so it starts full in the next round.
                moneyHookPb.setProgress(max);
                FontTextView moneyHookTimeDownTv = (FontTextView) findCachedView(R.id.moneyHookTimeDownTv);
                Intrinsics.checkExpressionValueIsNotNull(moneyHookTimeDownTv, XorStringDecoder.xorDecode(new byte[]{}));
                moneyHookTimeDownTv.setText((CharSequence) XorStringDecoder.xorDecode(new byte[]{}));
                Group moneyHooGaming = (Group) findCachedView(R.id.moneyHooGaming);
                Intrinsics.checkExpressionValueIsNotNull(moneyHooGaming, XorStringDecoder.xorDecode(new byte[]{}));
                // Each group change is followed by updatePreLayout on the root layout so the
                // group's referenced views take the new visibility.
                moneyHooGaming.setVisibility(View.INVISIBLE);
                ((Group) findCachedView(R.id.moneyHooGaming))
                        .updatePreLayout((ConstraintLayout) findCachedView(com.altarel.money.easy.R.id.moneyHookRootView));

                Group moneyHookReady = (Group) findCachedView(R.id.moneyHookReady);
                Intrinsics.checkExpressionValueIsNotNull(moneyHookReady, XorStringDecoder.xorDecode(new byte[]{}));
                moneyHookReady.setVisibility(View.VISIBLE);
                ((Group) findCachedView(R.id.moneyHookReady))
                        .updatePreLayout((ConstraintLayout) findCachedView(com.altarel.money.easy.R.id.moneyHookRootView));

                // Clearing hookActive means the next start tap drops the rod again, whatever state
                // the round ended in.
                hookActive = false;
                ((SliderView) findCachedView(com.altarel.money.easy.R.id.moneyHookSlider)).resetRocker();
            }

            /**
             * Callback fired on regular interval.
             * @param millisUntilFinished The amount of time until finished.
             */
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress is the remaining share of the round: max 100, duration 30000 ms and
                // 15000 ms left gives 50.
                ProgressBar moneyHookPb = (ProgressBar) findCachedView(com.altarel.money.easy.R.id.moneyHookPb);
                Intrinsics.checkExpressionValueIsNotNull(moneyHookPb, XorStringDecoder.xorDecode(new byte[]{}));
                ProgressBar progressBar = (ProgressBar) findCachedView(R.id.moneyHookPb);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, XorStringDecoder.xorDecode(new byte[]{}));
                // The multiplication is done in long because millisUntilFinished is a long, so a
                // large max times the remaining milliseconds is not cut to an int before the
                // division.
                moneyHookPb.setProgress((int) (progressBar.getMax() * millisUntilFinished / timing.getDuration()));
                FontTextView moneyHookTimeDownTv = (FontTextView) findCachedView(R.id.moneyHookTimeDownTv);
                Intrinsics.checkExpressionValueIsNotNull(moneyHookTimeDownTv, XorStringDecoder.xorDecode(new byte[]{}));
                // The remaining time is shown as text through DisplayUtils.formatDuration.
                String timeText = DisplayUtils.formatDuration(millisUntilFinished, false);
                moneyHookTimeDownTv.setText((CharSequence) timeText);
            }
        }

        // The started timer is stored so a later round or onDestroy can cancel it.
        countDownTimer = (new RoundTimer()).start();

        // Round started: the gaming group is shown and the ready group hidden, the reverse of what
        // onFinish does.
        Group moneyHooGaming = (Group) findCachedView(com.altarel.money.easy.R.id.moneyHooGaming);
        Intrinsics.checkExpressionValueIsNotNull(moneyHooGaming, XorStringDecoder.xorDecode(new byte[]{}));
        moneyHooGaming.setVisibility(View.VISIBLE);

        ((Group) findCachedView(com.altarel.money.easy.R.id.moneyHooGaming))
                .updatePreLayout((ConstraintLayout) findCachedView(com.altarel.money.easy.R.id.moneyHookRootView));
        Group moneyHookReady = (Group) findCachedView(com.altarel.money.easy.R.id.moneyHookReady);
        Intrinsics.checkExpressionValueIsNotNull(moneyHookReady, XorStringDecoder.xorDecode(new byte[]{}));
        moneyHookReady.setVisibility(View.INVISIBLE);
        ((Group) findCachedView(com.altarel.money.easy.R.id.moneyHookReady))
                .updatePreLayout((ConstraintLayout) findCachedView(com.altarel.money.easy.R.id.moneyHookRootView));
    }

    /**
     * Returns the cached view for an id, looking it up with findViewById on the first request.
     */
    @Override
    public View findCachedView(int id) {
        if(viewsById == null) viewsById = new HashMap();

        View view = (View)viewsById.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            viewsById.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Cancelling the timer stops onFinish from sending a hook request or touching views after the
     * page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
        AdManager adManager = AdManager.INSTANCE;
        String[] adUnitIds = RewardAdManager2.INSTANCE.getDefaultNames();
        // A copy of the default name array is passed to showFirstReadyAd.
        AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(adUnitIds, adUnitIds.length), null, null, 6, null);

    }

    /**
     * Static accessors that give outside code read and write access to the private round state;
     * the result callback reads and advances coinIndex through its pair.
     */
    public static final List access$getCoinList$p(MoneyHookActivity $this) {
        return $this.coinList;
    }

    public static final void access$startCountDown(MoneyHookActivity $this, Timing timing) {
        $this.startCountDown(timing);
    }

    public static final void access$setCoinIndex$p(MoneyHookActivity $this, int i) {
        $this.coinIndex = i;
    }

    public static final void access$setCoinList$p(MoneyHookActivity $this, List list) {
        $this.coinList = list;
    }

    public static final void access$setHookActive$p(MoneyHookActivity $this, boolean flag) {
        $this.hookActive = flag;
    }

    public static final int access$getCoinIndex$p(MoneyHookActivity $this) {
        return $this.coinIndex;
    }

    public static final boolean access$isHookActive$p(MoneyHookActivity $this) {
        return $this.hookActive;
    }
}
