/*
 * Runs the digger game screen: nine DiggerView tiles, a rating bar filled from the account
 * report's secondary interval, and a play button. Pressing play while the rating is above zero
 * hides the button, asks DiggerViewModel to start a game and shows a progress layer; otherwise a
 * times-option dialog opens. Each Badges state the view model posts hides the progress layer, is
 * stored, sets every tile's number and enables swapping, and the next tile click through
 * ItemClickListener consumes that flag. Views are looked up once and cached by id, and the tile
 * list is built lazily from that cache.
 */
package com.altarel.money.easy.module.game.digger;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.baselib.basefram.BaseGameActivity;
import com.altarel.money.easy.customview.DiggerView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DiggerActivity extends BaseGameActivity<DiggerViewModel> {
    /**
     * True only from the arrival of a game state until the next tile click, which blocks a second
     * click while a swap and reveal are running.
     */
    private boolean swapEnabled;
    /**
     * The latest Badges state received from the view model.
     */
    private Detail.Content.Badges gameState;
    static final KProperty[] $$delegatedProperties = new KProperty[1];
    /**
     * Maps view id to the View found for it; a null result is stored too, but get then returns
     * null, so that id is looked up again on the next call.
     */
    private HashMap viewCache;
    /**
     * The tile list is built on first access and then kept as it is, so it must not be read before
     * the layout is in place or it would hold nulls for good.
     */
    private final Lazy diggerViews$delegate;

    public DiggerActivity() {
        final class DiggerViewsProvider extends Lambda implements kotlin.jvm.functions.Function0 {
            DiggerViewsProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return createViews();
            }

            /**
             * Order matters: index 0 is the tile that ItemClickListener swaps numbers with, and
             * indices 0 to 8 line up with the first nine badge items.
             */
            public final List<DiggerView> createViews() {
                return CollectionsKt.listOf(new DiggerView[]{(DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView0),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView1),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView2),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView3),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView4),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView5),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView6),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView7),
                        (DiggerView) DiggerActivity.this.findCachedView(com.altarel.money.easy.R.id.diggerRotationView8)});
            }
        }
        diggerViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) new DiggerViewsProvider());
    }

    /**
     * These static accessors let the local classes and ItemClickListener reach this activity's
     * private state.
     */
    public static final List getDiggerViews(DiggerActivity activity) {
        return activity.getDiggerViewList();
    }

    public static final void setGameState(DiggerActivity activity, Detail.Content.Badges gameState) {
        activity.gameState = gameState;
    }

    public static final void setSwapEnabled(DiggerActivity activity, boolean swapEnabled) {
        activity.swapEnabled = swapEnabled;
    }

    public static final boolean isSwapEnabled(DiggerActivity activity) {
        return activity.swapEnabled;
    }

    private final List<DiggerView> getDiggerViewList() {
        Lazy delegate = this.diggerViews$delegate;
        KProperty property = $$delegatedProperties[0];
        return (List) delegate.getValue();
    }

    @Override
    public View findCachedView(int id) {
        // Created on the first lookup rather than in the constructor.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return com.altarel.money.easy.R.layout.activity_digger;
    }

    @Override
    public void initViews() {
        final class GameStateObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            GameStateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onGameState((Detail.Content.Badges) o);
                return kotlin.Unit.INSTANCE;
            }

            public final void onGameState(Detail.Content.Badges badges) {
                Intrinsics.checkParameterIsNotNull(badges, XorStringDecoder.xorDecode(new byte[]{}));
                DiggerActivity.this.hideProgressLayer();
                DiggerActivity.setGameState(DiggerActivity.this, badges);
                // Reads exactly items 0 to 8, so the list needs at least nine badges or get throws
                // IndexOutOfBoundsException; any extra items are ignored.
                for (int i = 0; i < 9; i++) {
                    Object item = badges.getItems().get(i);
                    Intrinsics.checkExpressionValueIsNotNull(item, XorStringDecoder.xorDecode(new byte[]{}));
                    String caption = ((Detail.Content.Badges.Badge) item).getCaption();
                    // Two special captions map to fixed numbers; any other shows the badge's level
                    int textNum;
                    Object badge;
                    if (caption != null) {
                        // A null caption also takes the level path; the hash only narrows the
                        // choice and equals decides, so a caption with a colliding hash still
                        // falls through to getLevel().
                        int hashCode = caption.hashCode();
                        if (hashCode != 849792064) {
                            if (hashCode == 1088399987 && caption.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                                textNum = 0;
                            } else {
                                badge = badges.getItems().get(i);
                                Intrinsics.checkExpressionValueIsNotNull(badge, XorStringDecoder.xorDecode(new byte[]{}));
                                textNum = ((Detail.Content.Badges.Badge) badge).getLevel();
                            }
                        } else if (caption.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                            textNum = -1;
                        } else {
                            badge = badges.getItems().get(i);
                            Intrinsics.checkExpressionValueIsNotNull(badge, XorStringDecoder.xorDecode(new byte[]{}));
                            textNum = ((Detail.Content.Badges.Badge) badge).getLevel();
                        }
                    } else {
                        badge = badges.getItems().get(i);
                        Intrinsics.checkExpressionValueIsNotNull(badge, XorStringDecoder.xorDecode(new byte[]{}));
                        textNum = ((Detail.Content.Badges.Badge) badge).getLevel();
                    }
                    ((DiggerView) DiggerActivity.getDiggerViews(DiggerActivity.this).get(i)).setTextNum(textNum);
                }
                // Enabled only after all nine tiles hold their new numbers, so a click never swaps
                // a stale value.
                DiggerActivity.setSwapEnabled(DiggerActivity.this, true);
            }
        }
        // GameStateObserver runs for each Badges posted to the view model's gameLiveData.
        observeLiveData(((DiggerViewModel) this.getViewModel()).getGameLiveData(), (kotlin.jvm.functions.Function1) new GameStateObserver());
    }

    @Override
    public void onCoinCountChanged() {
        // Reads the account report again on every coin change; a missing info or secondary
        // interval leaves the bar as it was.
        Report.Info info = App2.AccountManager.getReport().getInfo();
        if (info != null) {
            Report.Info.Interval interval = info.getSecondary();
            if (interval != null) {
                RatingBar ratingBar = (RatingBar) this.findCachedView(com.altarel.money.easy.R.id.diggerRatingBar);
                Intrinsics.checkExpressionValueIsNotNull(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
                // The weight is converted to float; with five stars, a weight of 3 fills three of
                // them.
                ratingBar.setRating((float) interval.getWeight());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final DiggerActivity diggerActivity = this;
        // All view lookups come after super.onCreate, and the tile list, once built, keeps
        // whatever findCachedView returned.
        super.onCreate(savedInstanceState);
        FontTextView playButton = (FontTextView) this.findCachedView(com.altarel.money.easy.R.id.playBt);
        playButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RatingBar ratingBar = (RatingBar) diggerActivity.findCachedView(com.altarel.money.easy.R.id.diggerRatingBar);
                Intrinsics.checkExpressionValueIsNotNull(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
                // Example: a rating of 0.5 or more starts a game, while 0 opens the dialog instead
                // and leaves the button visible.
                if (ratingBar.getRating() > 0) {
                    Intrinsics.checkExpressionValueIsNotNull(it, XorStringDecoder.xorDecode(new byte[]{}));
                    // INVISIBLE keeps the button's layout space, so the tiles do not move;
                    // RestartAction in ItemClickListener makes it visible again.
                    it.setVisibility(View.INVISIBLE);
                    diggerActivity.getViewModel().startGame();
                    diggerActivity.showProgressLayer();
                } else {
                    diggerActivity.showTimesOptionDialog();
                }
            }
        }));
        Report.Info info = App2.AccountManager.getReport().getInfo();
        if (info != null) {
            Report.Info.Interval interval = info.getSecondary();
            if (interval != null) {
                RatingBar ratingBar = (RatingBar) this.findCachedView(com.altarel.money.easy.R.id.diggerRatingBar);
                Intrinsics.checkExpressionValueIsNotNull(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
                // Five stars are shown, and the rating below is the interval weight with no
                // clamping here.
                ratingBar.setNumStars(5);
                ratingBar = (RatingBar) this.findCachedView(com.altarel.money.easy.R.id.diggerRatingBar);
                Intrinsics.checkExpressionValueIsNotNull(ratingBar, XorStringDecoder.xorDecode(new byte[]{}));
                ratingBar.setRating((float) interval.getWeight());
            }
        }

        // Each tile gets its own listener that holds that tile and this activity.
        Iterator<DiggerView> iterator = this.getDiggerViewList().iterator();

        while (iterator.hasNext()) {
            DiggerView it = iterator.next();
            it.setOnClickListener((View.OnClickListener) (new ItemClickListener(it, diggerActivity)));
        }
    }
}
