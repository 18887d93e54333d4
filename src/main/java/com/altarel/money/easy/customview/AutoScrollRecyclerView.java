/*
 * Shows the home screen's games as a horizontal, practically endless carousel that scrolls by
 * itself and can launch a game. A lazily built GameAdapter wraps the shared gameList and maps
 * every adapter position onto it by modulo. On each bind it reads a per-game count from the
 * account report, stores it on the GameData and shows it as a badge. ScrollRunnable keeps
 * re-posting itself to move the list sideways: startAutoScroll and stopAutoScroll gate it with
 * isScrolling, touches pause and resume it, and detaching stops it. launchFirstAvailableGame walks
 * the same GameData objects, so it relies on counts written during binding.
 */
package com.altarel.money.easy.customview;

import com.XorStringDecoder;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.model2.Report.Info;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.dialog.AdPlacements.GameType;
import com.altarel.money.easy.module.fyber.FyberApiActivity;
import com.altarel.money.easy.module.game.cointree.CoinTreeActivity;
import com.altarel.money.easy.module.game.digger.DiggerActivity;
import com.altarel.money.easy.module.game.frogjump.FrogJumpActivity;
import com.altarel.money.easy.module.game.hideenemy.HideEnemyActivity;
import com.altarel.money.easy.module.game.killwraith.KillWraithActivity;
import com.altarel.money.easy.module.game.luckspin.LuckSpinActivity;
import com.altarel.money.easy.module.game.moneyhook.MoneyHookActivity;
import com.altarel.money.easy.module.game.rotationcard.RotationCardActivity;
import com.altarel.money.easy.module.game.shootarrow.ShootArrowActivity;
import com.altarel.money.easy.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public final class AutoScrollRecyclerView extends RecyclerView {
    /**
     * Built on the first getMAdapter call and cached by the Lazy, so every later call returns the
     * same adapter instance.
     */
    private final kotlin.Lazy adapterLazy = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) new GameAdapterFactory(this));
    /**
     * Intent action that marks the offer-wall entry. launchFirstAvailableGame and
     * GameItemClickListener compare intent actions against it.
     */
    private static String fyberAction = "action_to_fyber";
    static final kotlin.reflect.KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * When false, startAutoScroll does nothing and lifting a finger does not restart scrolling;
     * see setCanAutoRunning.
     */
    private boolean canAutoRunning = true;

    /**
     * Ten entries in a fixed order; the last has no game type and carries the offer-wall action.
     * Each is built through the defaults constructor with mask 16, so rewardCount starts at 0
     * until a bind writes a count. The adapter and launchFirstAvailableGame share these same
     * objects. The intents use getContext(), which works because field initializers run after the
     * RecyclerView super constructor has set the context.
     */
    private final List<GameData> gameList = kotlin.collections.CollectionsKt.listOf(new GameData[]{new GameData(R.drawable.img_lucky_spin, GameType.luckSpin, XorStringDecoder.xorDecode(new byte[]{}), new Intent(getContext(), LuckSpinActivity.class), 0, 16, null), new GameData(R.drawable.img_claw_machine, GameType.MONEY_HOOK, XorStringDecoder.xorDecode(new byte[]{}), new Intent(getContext(), MoneyHookActivity.class), 0, 16, null), new GameData(R.drawable.img_shoot_home, GameType.SHOOT_ARROW, XorStringDecoder.xorDecode(new byte[]{}), new Intent(getContext(), ShootArrowActivity.class), 0, 16, null), new GameData(R.drawable.img_money_tree, GameType.COIN_TREE, XorStringDecoder.xorDecode(new byte[]{}), new Intent(getContext(), CoinTreeActivity.class), 0, 16, null), new GameData(R.drawable.img_home_jump, GameType.FROG_JUMP, XorStringDecoder.xorDecode(new byte[]{}), new Intent(getContext(), FrogJumpActivity.class), 0, 16, null), new GameData(R.drawable.img_coin_digger, GameType.DIGGER, XorStringDecoder.xorDecode(new byte[]{}), new Intent(getContext(), DiggerActivity.class), 0, 16, null), new GameData(R.drawable.img_ghost, GameType.KILL_WRAITH, XorStringDecoder.xorDecode(new byte[]{}), new Intent(getContext(), KillWraithActivity.class), 0, 16, null), new GameData(R.drawable.img_dodge_hard, GameType.HIDE_ENEMY, XorStringDecoder.xorDecode(new byte[]{}), new Intent(getContext(), HideEnemyActivity.class), 0, 16, null), new GameData(R.drawable.img_memory_game, GameType.ROTATION_CARD, XorStringDecoder.xorDecode(new byte[]{}), new Intent(getContext(), RotationCardActivity.class), 0, 16, null), new GameData(R.drawable.cover_fyb, (GameType) null, XorStringDecoder.xorDecode(new byte[]{}), new Intent(fyberAction), 0, 16, null)});
    /**
     * One instance per view, posted by startAutoScroll and removed by stopAutoScroll.
     */
    private final ScrollRunnable scrollRunnable = new ScrollRunnable(this);
    /**
     * Guards against posting the runnable twice, which would run two loops and double the scroll
     * speed.
     */
    private boolean isScrolling;

    /** Scrolls the view by 2px every 16 ms for as long as the view is still referenced. */
    public static final class ScrollRunnable implements Runnable {
        /**
         * Weak so that a pending post does not keep a detached view alive; once it is cleared, run
         * scrolls nothing and stops re-posting.
         */
        private final WeakReference<AutoScrollRecyclerView> viewRef;

        public ScrollRunnable(AutoScrollRecyclerView autoScrollRecyclerView) {
            Intrinsics.checkParameterIsNotNull(autoScrollRecyclerView, XorStringDecoder.xorDecode(new byte[]{}));
            this.viewRef = new WeakReference<>(autoScrollRecyclerView);
        }

        @Override
        public void run() {
            AutoScrollRecyclerView autoScrollRecyclerView = this.viewRef.get();
            if (autoScrollRecyclerView != null) {
                // Horizontal only; at 2 px per 16 ms this is about 125 px per second.
                autoScrollRecyclerView.scrollBy(2, 0);
            }
            AutoScrollRecyclerView postingView = this.viewRef.get();
            if (postingView != null) {
                Object runnableOwner = this.viewRef.get();
                if (runnableOwner == null) {
                    Intrinsics.throwNpe();
                }
                // getScrollRunnable returns this same instance, so a single removeCallbacks in
                // stopAutoScroll ends the loop.
                postingView.postDelayed(AutoScrollRecyclerView.getScrollRunnable((AutoScrollRecyclerView)runnableOwner), 16);
            }
        }
    }

    /**
     * Picks the row layout by whether an entry has a launch intent. For game rows it fills the
     * name, icon, countdown and a reward badge from the account report.
     */
    final class GameAdapter extends Adapter<ViewHolder> {
        private final List<GameData> games;
        private final int viewTypeAd = 1;
        /**
         * Type codes returned by getItemViewType; the game code keeps its default of 0, distinct
         * from the ad code of 1.
         */
        private int viewTypeGame;

        public GameAdapter(List<GameData> list) {
            Intrinsics.checkParameterIsNotNull(list, XorStringDecoder.xorDecode(new byte[]{}));
            this.games = list;
        }

        /**
         * Position i maps to games[i % size], so position 214748 in the 10-entry list gives index
         * 8. The badge is hidden first because holders are recycled, and it is shown again only
         * when a positive count or the fallback label applies. An early return for a missing info
         * or per-game part leaves the badge hidden and the entry's previous rewardCount unchanged.
         */
        private final void bindGameItem(GameViewHolder gameViewHolder, int i) {
            GameData gameData = this.games.get(i % this.games.size());
            gameViewHolder.getCountDownView().setGameType(gameData.getGameType());
            TextView nameTextView = gameViewHolder.getNameTextView();
            Intrinsics.checkExpressionValueIsNotNull(nameTextView, XorStringDecoder.xorDecode(new byte[]{}));
            AppUtils.setTextFromString(nameTextView, gameData.getName());
            gameViewHolder.getIconImageView().setImageResource(gameData.getIconRes());
            TextView leftTextView = gameViewHolder.getLeftTextView();
            Intrinsics.checkExpressionValueIsNotNull(leftTextView, XorStringDecoder.xorDecode(new byte[]{}));
            leftTextView.setVisibility(8);
            Intent launchIntent = gameData.getLaunchIntent();
            if (launchIntent != null) {
                // A new listener is set on each bind, so a recycled row opens the intent of the
                // entry it now shows.
                gameViewHolder.itemView.setOnClickListener(new GameItemClickListener(launchIntent, gameViewHolder));
            }
            GameType gameType = gameData.getGameType();
            // Unknown or missing game types fall through to the default label below the block.
            fallback:
            if (gameType != null) {
                int count;
                // Each case reads a different part of the same report info and casts it to int,
                // which truncates toward zero, so 2.9 becomes 2.
                switch (gameType) {
                    case COIN_TREE: {
                        Info info = App2.AccountManager.getReport().getInfo();
                        if (info == null) {
                            return;
                        }
                        Info.Interval coinTree = info.getPrimary();
                        if (coinTree == null) {
                            return;
                        }
                        count = (int) coinTree.getWeight();
                        break;
                    }
                    case luckSpin: {
                        Info info = App2.AccountManager.getReport().getInfo();
                        if (info == null) {
                            return;
                        }
                        Info.Aggregate luckySpin = info.getPeak();
                        if (luckySpin == null) {
                            return;
                        }
                        count = (int) luckySpin.getMean();
                        break;
                    }
                    case MONEY_HOOK: {
                        Info info = App2.AccountManager.getReport().getInfo();
                        if (info == null) {
                            return;
                        }
                        Info.Aggregate moneyHook = info.getAverage();
                        if (moneyHook == null) {
                            return;
                        }
                        count = (int) moneyHook.getMean();
                        break;
                    }
                    // This type gets no count and no badge, and rewardCount keeps whatever it held
                    // before.
                    case VIDEO_COIN:
                        return;
                    case SHOOT_ARROW: {
                        Info info = App2.AccountManager.getReport().getInfo();
                        if (info == null) {
                            return;
                        }
                        Detail.Bounds.Dimensions shootArrow = info.getDimensions();
                        if (shootArrow == null) {
                            return;
                        }
                        // Already an int, so no cast is needed.
                        count = shootArrow.getHeight();
                        break;
                    }
                    case FROG_JUMP: {
                        Info info = App2.AccountManager.getReport().getInfo();
                        if (info == null) {
                            return;
                        }
                        Info.Aggregate frogJump = info.getMaximum();
                        if (frogJump == null) {
                            return;
                        }
                        count = (int) frogJump.getMean();
                        break;
                    }
                    case DIGGER: {
                        Info info = App2.AccountManager.getReport().getInfo();
                        if (info == null) {
                            return;
                        }
                        Info.Interval digger = info.getSecondary();
                        if (digger == null) {
                            return;
                        }
                        count = (int) digger.getWeight();
                        break;
                    }
                    case KILL_WRAITH: {
                        Info info = App2.AccountManager.getReport().getInfo();
                        if (info == null) {
                            return;
                        }
                        Info.Interval killWraith = info.getTertiary();
                        if (killWraith == null) {
                            return;
                        }
                        count = (int) killWraith.getWeight();
                        break;
                    }
                    case HIDE_ENEMY: {
                        Info info = App2.AccountManager.getReport().getInfo();
                        if (info == null) {
                            return;
                        }
                        Info.Interval hideEnemy = info.getQuaternary();
                        if (hideEnemy == null) {
                            return;
                        }
                        count = (int) hideEnemy.getWeight();
                        break;
                    }
                    case ROTATION_CARD: {
                        Info info = App2.AccountManager.getReport().getInfo();
                        if (info == null) {
                            return;
                        }
                        Info.Aggregate rotationCard = info.getMedian();
                        if (rotationCard == null) {
                            return;
                        }
                        count = (int) rotationCard.getMean();
                        break;
                    }
                    default:
                        break fallback;
                }
                // Stored on the shared GameData so that launchFirstAvailableGame can see it. A
                // count of 0 or less is still stored, but the badge stays hidden.
                gameData.setRewardCount(count);
                if (count <= 0) {
                    return;
                }
                TextView leftTextView2 = gameViewHolder.getLeftTextView();
                Intrinsics.checkExpressionValueIsNotNull(leftTextView2, XorStringDecoder.xorDecode(new byte[]{}));
                leftTextView2.setVisibility(0);
                TextView leftTextView3 = gameViewHolder.getLeftTextView();
                Intrinsics.checkExpressionValueIsNotNull(leftTextView3, XorStringDecoder.xorDecode(new byte[]{}));
                // The badge shows the count as plain digits, so 5 becomes "5".
                AppUtils.setTextFromString(leftTextView3, String.valueOf(count));
                return;
            }
            // Reached for a null game type, as on the offer-wall entry, or for a type not handled
            // above. A rewardCount of 1 lets the entry pass the positive-count check in
            // launchFirstAvailableGame, and the badge shows a fixed label instead of a number.
            gameData.setRewardCount(1);
            TextView leftTextView2 = gameViewHolder.getLeftTextView();
            Intrinsics.checkExpressionValueIsNotNull(leftTextView2, XorStringDecoder.xorDecode(new byte[]{}));
            leftTextView2.setVisibility(0);
            TextView leftTextView3 = gameViewHolder.getLeftTextView();
            Intrinsics.checkExpressionValueIsNotNull(leftTextView3, XorStringDecoder.xorDecode(new byte[]{}));
            AppUtils.setTextFromString(leftTextView3, XorStringDecoder.xorDecode(new byte[]{}));
        }

        // Practically endless; positions wrap around the game list.
        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemViewType(int i) {
            // Entries without a launch intent get the ad layout and every other entry gets the
            // game layout. It uses the same modulo mapping as bindGameItem, so the row type and
            // its binding refer to the same entry.
            return this.games.get(i % this.games.size()).getLaunchIntent() == null ? this.viewTypeAd : this.viewTypeGame;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkParameterIsNotNull(viewGroup, XorStringDecoder.xorDecode(new byte[]{}));
            ViewHolder viewHolder;
            // Only the ad code is tested; any other value inflates a game row.
            if (i == this.viewTypeAd) {
                AutoScrollRecyclerView autoScrollRecyclerView = AutoScrollRecyclerView.this;
                View inflate = LayoutInflater.from(AutoScrollRecyclerView.this.getContext()).inflate(R.layout.rcv_home_game_ad, viewGroup, false);
                Intrinsics.checkExpressionValueIsNotNull(inflate, XorStringDecoder.xorDecode(new byte[]{}));
                viewHolder = autoScrollRecyclerView.new AdViewHolder(inflate);
            } else {
                AutoScrollRecyclerView ownerView = AutoScrollRecyclerView.this;
                View gameRow = LayoutInflater.from(AutoScrollRecyclerView.this.getContext()).inflate(R.layout.rcv_home_game, viewGroup, false);
                Intrinsics.checkExpressionValueIsNotNull(gameRow, XorStringDecoder.xorDecode(new byte[]{}));
                viewHolder = ownerView.new GameViewHolder(gameRow);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder boundHolder, int i) {
            Intrinsics.checkParameterIsNotNull(boundHolder, XorStringDecoder.xorDecode(new byte[]{}));
            if (boundHolder instanceof GameViewHolder) {
                bindGameItem((GameViewHolder) boundHolder, i);
            } else if (boundHolder instanceof AdViewHolder) {
            }
        }
    }

    /**
     * Looks up the same view ids as a game row, but the icon id is cast to the ad library's
     * MediaView. The ad layout must therefore declare that id with that type, or the cast throws.
     */
    private final class AdViewHolder extends ViewHolder {
        private final GameTimeDownView countDownView;
        private final TextView leftTextView;
        private final TextView nameTextView;
        private final MediaView iconMediaView;

        public AdViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, XorStringDecoder.xorDecode(new byte[]{}));
            this.countDownView = (GameTimeDownView) view.findViewById(R.id.homeRcvCountDownTv);
            this.leftTextView = (TextView) view.findViewById(R.id.homeRcvGameLeftTv);
            this.nameTextView = (TextView) view.findViewById(R.id.homeRcvGameNameTv);
            this.iconMediaView = (MediaView) view.findViewById(R.id.homeRcvGameIcon);
        }
    }

    /**
     * One carousel entry. The name must not be null, while the game type and launch intent may be
     * null. rewardCount is the only mutable field and is rewritten whenever the entry is bound.
     */
    public static final class GameData {
        private final int iconRes;
        private final GameType gameType;
        private final String name;
        private final Intent launchIntent;
        private int rewardCount;

        public GameData(int i, GameType gameKind, String gameName, Intent intent, int initialRewardCount) {
            Intrinsics.checkParameterIsNotNull(gameName, XorStringDecoder.xorDecode(new byte[]{}));
            this.iconRes = i;
            this.gameType = gameKind;
            this.name = gameName;
            this.launchIntent = intent;
            this.rewardCount = initialRewardCount;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final void setRewardCount(int i) {
            this.rewardCount = i;
        }

        /**
         * Kotlin default-argument bridge: bit 16 in defaultsMask means the reward count was
         * omitted and 0 is used. Mask 16 with 7 gives 0; mask 0 with 7 gives 7.
         */
        public GameData(int i, GameType gameKind, String gameName, Intent intent, int initialRewardCount, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this(i, gameKind, gameName, intent, (defaultsMask & 16) != 0 ? 0 : initialRewardCount);
        }

        public final GameType getGameType() {
            return this.gameType;
        }

        public final String getName() {
            return this.name;
        }

        public final Intent getLaunchIntent() {
            return this.launchIntent;
        }

        public final int getRewardCount() {
            return this.rewardCount;
        }

        @Override
        public boolean equals(Object compared) {
            if (this != compared) {
                if (compared instanceof GameData) {
                    GameData gameData = (GameData) compared;
                    // Equal only when all five fields match, rewardCount included, so two entries
                    // can stop being equal once a bind updates one of them.
                    if ((this.iconRes == gameData.iconRes) && Intrinsics.areEqual(this.gameType, gameData.gameType) && Intrinsics.areEqual((Object) this.name, (Object) gameData.name) && Intrinsics.areEqual(this.launchIntent, gameData.launchIntent) && (this.rewardCount == gameData.rewardCount)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same five fields as equals with the usual multiplier of 31; null fields
            // add 0.
            int i = this.iconRes * 31;
            GameType gameKind = this.gameType;
            int hashCode = (i + (gameKind != null ? gameKind.hashCode() : 0)) * 31;
            String gameName = this.name;
            int hashCode2 = (hashCode + (gameName != null ? gameName.hashCode() : 0)) * 31;
            Intent intent = this.launchIntent;
            return ((hashCode2 + (intent != null ? intent.hashCode() : 0)) * 31) + this.rewardCount;
        }

        @Override
        public String toString() {
            // Joins the five field values with fixed string pieces between them.
            return XorStringDecoder.xorDecode(new byte[]{}) + this.iconRes + XorStringDecoder.xorDecode(new byte[]{}) + this.gameType + XorStringDecoder.xorDecode(new byte[]{}) + this.name + XorStringDecoder.xorDecode(new byte[]{}) + this.launchIntent + XorStringDecoder.xorDecode(new byte[]{}) + this.rewardCount + XorStringDecoder.xorDecode(new byte[]{});
        }
    }

    /**
     * Keeps the four child views of a game row so that binding does not search for them each time.
     */
    final class GameViewHolder extends ViewHolder {
        private final GameTimeDownView countDownView;
        private final TextView leftTextView;
        private final TextView nameTextView;
        private final ImageView iconImageView;

        public final TextView getNameTextView() {
            return this.nameTextView;
        }

        public final ImageView getIconImageView() {
            return this.iconImageView;
        }

        public final GameTimeDownView getCountDownView() {
            return this.countDownView;
        }

        public final TextView getLeftTextView() {
            return this.leftTextView;
        }

        public GameViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, XorStringDecoder.xorDecode(new byte[]{}));
            this.countDownView = (GameTimeDownView) view.findViewById(R.id.homeRcvCountDownTv);
            this.leftTextView = (TextView) view.findViewById(R.id.homeRcvGameLeftTv);
            this.nameTextView = (TextView) view.findViewById(R.id.homeRcvGameNameTv);
            this.iconImageView = (ImageView) view.findViewById(R.id.homeRcvGameIcon);
        }
    }

    /**
     * Each constructor does the same setup: a horizontal, non-reversed linear layout, the lazily
     * built adapter, and a start position of 214748. That position maps to index 8 of the 10
     * entries and leaves plenty of positions for scrolling backwards.
     */
    public AutoScrollRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        setAdapter(getMAdapter());
        scrollToPosition(214748);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        setAdapter(getMAdapter());
        scrollToPosition(214748);
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        setAdapter(getMAdapter());
        scrollToPosition(214748);
    }

    /**
     * Reached from other classes through Companion.getFyberAction.
     */
    public static final String getFyberAction() {
        return fyberAction;
    }

    /**
     * Lets the static ScrollRunnable reach the view's private runnable field, so it re-posts the
     * same instance.
     */
    public static final ScrollRunnable getScrollRunnable(AutoScrollRecyclerView autoScrollRecyclerView) {
        return autoScrollRecyclerView.scrollRunnable;
    }

    /**
     * Returns the cached adapter, creating it through GameAdapterFactory on the first call.
     */
    private final GameAdapter getMAdapter() {
        kotlin.Lazy lazyAdapter = this.adapterLazy;
        kotlin.reflect.KProperty property = $$delegatedProperties[0];
        return (GameAdapter) lazyAdapter.getValue();
    }

    /**
     * Starts the loop only if auto running is allowed, an adapter is set and no loop is already
     * pending; otherwise the call does nothing.
     */
    public final void startAutoScroll() {
        if (this.canAutoRunning) {
            Adapter adapter = getAdapter();
            if (adapter != null && !this.isScrolling) {
                this.isScrolling = true;
                post(this.scrollRunnable);
            }
        }
    }

    /**
     * Clears the flag so that a later startAutoScroll can post again. When nothing is pending, the
     * call only clears the flag.
     */
    public final void stopAutoScroll() {
        this.isScrolling = false;
        removeCallbacks(this.scrollRunnable);
    }

    /**
     * Walks the entries in list order and stops at the first that qualifies. The offer-wall action
     * opens FyberApiActivity instead of its own intent; otherwise an entry with a positive
     * rewardCount launches its intent. If only the digger entry at index 5 was bound with 3, that
     * game starts. If no entry qualifies, nothing starts.
     */
    public final void launchFirstAvailableGame() {
        Iterator it = this.gameList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            GameData gameData = (GameData) it.next();
            // A null intent gives a null action, which does not match the offer-wall action.
            if (Intrinsics.areEqual((Object) gameData.getLaunchIntent() != null ? gameData.getLaunchIntent().getAction() : null, (Object) fyberAction)) {
                getContext().startActivity(new Intent(getContext(), FyberApiActivity.class));
                break;
            } else if (gameData.getRewardCount() > 0) {
                getContext().startActivity(gameData.getLaunchIntent());
                break;
            }
        }
    }

    public final List<GameData> getListGameData() {
        return this.gameList;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This guard is enough, because setCanAutoRunning(false) has already stopped the loop.
        if (this.canAutoRunning) {
            stopAutoScroll();
        }
        // Drops one entry from the ad manager's map by a fixed key whenever the view leaves the
        // window.
        AdManager.INSTANCE.getAds().remove(XorStringDecoder.xorDecode(new byte[]{}));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action codes: 0 (down) and 2 (move) pause scrolling, and 1 (up) and 3 (cancel) resume it
        // if allowed; a null event does neither. Every path still passes the event to
        // RecyclerView, so manual dragging keeps working.
        Integer valueOf = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        if (valueOf == null || valueOf.intValue() != 0) {
            if (valueOf == null || valueOf.intValue() != 2) {
                if ((valueOf != null && valueOf.intValue() == 1) || (valueOf != null && valueOf.intValue() == 3)) {
                    if (this.canAutoRunning) {
                        startAutoScroll();
                    }
                }
                return super.onTouchEvent(motionEvent);
            }
        }
        stopAutoScroll();
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Disabling stops scrolling at once. Enabling does not restart it, so the caller must call
     * startAutoScroll afterwards.
     */
    public final void setCanAutoRunning(boolean z) {
        this.canAutoRunning = z;
        if (!z) {
            stopAutoScroll();
        }
    }

    /**
     * Rebinds every visible row, which reads the report again and refreshes the badges and the
     * stored reward counts.
     */
    public final void refreshGameList() {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    static {
        // Runs before any instance exists, so the action in gameList's last entry equals the value
        // that is later compared against it.
        fyberAction = XorStringDecoder.xorDecode(new byte[]{});
        $$delegatedProperties = new kotlin.reflect.KProperty[1];
        Companion = new Companion(null);
        fyberAction = XorStringDecoder.xorDecode(new byte[]{});
    }

    /**
     * Gives other classes static access to the offer-wall action.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final String getFyberAction() {
            return AutoScrollRecyclerView.getFyberAction();
        }
    }
}
