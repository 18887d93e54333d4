/*
 * A FrameLayout dodging game. Enemy images sit along the top, and the player's image moves left
 * and right along the bottom while two buttons are held. startGame starts a GameTimer, and each of
 * its ticks raises gameTime. Certain ticks open stages 1 to 5, and each stage reveals one enemy
 * image and starts three fire views that fall toward the person's current x and relaunch after
 * each miss. A fire view landing over the person calls endGame, which reports the elapsed ticks to
 * the game-over listener, stops everything and returns every fire view to its start position.
 * Helper classes in the package reach private state through the static bridge methods.
 */
package com.altarel.money.easy.customview;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.altarel.money.easy.R;
import com.altarel.money.easy.util.SoundManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HideEnemyView extends FrameLayout {

    /**
     * True between startGame and endGame. launchEnemy and endGame both return early when it is
     * false, which stops the relaunch loops and lets endGame run only once per game.
     */
    private boolean running;
    /**
     * Whole ticks elapsed in the current game, or -1 when idle. GameTimer increments it, and it is
     * the value handed to the game-over listener.
     */
    private int gameTime;
    static final KProperty[] delegates = new KProperty[10];
    /**
     * These drawable ids are read when the views are made, not later. enemyImgRes is read in the
     * posted addEnemyViews, fireImgRes when each fire group is first built, and personImgRes in
     * the constructor, because the person view is created eagerly there. A setter called
     * afterwards does not change views already made.
     */
    private int enemyImgRes;
    private int personImgRes;
    private int fireImgRes;
    /**
     * Held state of the two move buttons, so releasing one can resume motion toward the other side
     * while the other is still down. endGame clears both.
     */
    private boolean leftPressed;
    private boolean rightPressed;
    /**
     * Number of stages begun in the current game, from 0 to 5. endGame resets it to 0.
     */
    private int enemyStage;
    /**
     * Both values are computed once from the current widths on first read and then cached. They
     * must therefore first be read after layout, since a read while the width is 0 caches a value
     * based on zero width.
     */
    private final Lazy spacing$delegate;
    private final Lazy maxMoveDis$delegate;
    /**
     * Milliseconds the person takes to travel maxMoveDis, which sets the movement speed in
     * movePersonTo.
     */
    private final long tickInterval = ((long) 1000);
    /**
     * The five enemy images in the order addEnemyViews adds them. Index n is shown at stage n + 1,
     * and index 0 is the reference for every fire offset. The list stays empty until the posted
     * addEnemyViews runs.
     */
    private final List<View> enemyImages;

    /**
     * Receives gameTime, the ticks survived, when endGame runs.
     */
    private kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onGameOverListener;

    /**
     * Created by the field initializers, so it exists before any constructor body runs. Total is
     * 31 s, ticking every 1 s.
     */
    private final GameTimer gameTimer = new GameTimer(this, 31000L, 1000L);

    /**
     * Receives the remaining milliseconds on each tick and 0 on finish.
     */
    private kotlin.jvm.functions.Function1<? super Long, kotlin.Unit> onCountTimeDownListener;

    /**
     * Each delegate builds three fire views for one stage and adds them as children on first read.
     * The person and button delegates are read in the constructor, so those views exist at once.
     */
    private final Lazy oneEnemyViews$delegate;
    private final Lazy twoEnemyViews$delegate;
    private final Lazy threeEnemyViews$delegate;
    private final Lazy fourEnemyViews$delegate;
    private final Lazy fiveEnemyViews$delegate;
    private final Lazy personView$delegate;
    private final Lazy leftMoveView$delegate;
    private final Lazy rightMoveView$delegate;

    public final int getEnemyImgRes() {
        return this.enemyImgRes;
    }

    public final int getPersonImgRes() {
        return this.personImgRes;
    }

    public final int getFireImgRes() {
        return this.fireImgRes;
    }

    public final kotlin.jvm.functions.Function1<Long, kotlin.Unit> getOnCountTimeDownListener() {
        return (kotlin.jvm.functions.Function1<Long, kotlin.Unit>) this.onCountTimeDownListener;
    }

    public final void setEnemyImgRes(final int enemyImgRes) {
        this.enemyImgRes = enemyImgRes;
    }

    public final void setPersonImgRes(final int personImgRes) {
        this.personImgRes = personImgRes;
    }

    public final void setFireImgRes(final int fireImgRes) {
        this.fireImgRes = fireImgRes;
    }

    public final void setOnCountTimeDownListener(final kotlin.jvm.functions.Function1<? super Long, kotlin.Unit> onCountTimeDownListener) {
        this.onCountTimeDownListener = onCountTimeDownListener;
    }

    private final int getSpacing() {
        final Lazy delegate = this.spacing$delegate;
        KProperty property = delegates[0];
        return ((Number) delegate.getValue()).intValue();
    }

    private final float getMaxMoveDis() {
        final Lazy delegate = this.maxMoveDis$delegate;
        KProperty property = delegates[1];
        return ((Number) delegate.getValue()).floatValue();
    }

    private final List<View> getOneEnemyView() {
        final Lazy delegate = this.oneEnemyViews$delegate;
        KProperty property = delegates[2];
        return (List) delegate.getValue();
    }

    private final List<View> getTwoEnemyView() {
        final Lazy delegate = this.twoEnemyViews$delegate;
        KProperty property = delegates[3];
        return (List) delegate.getValue();
    }

    private final List<View> getThreeEnemyView() {
        final Lazy delegate = this.threeEnemyViews$delegate;
        KProperty property = delegates[4];
        return (List) delegate.getValue();
    }

    private final List<View> getFourEnemyView() {
        final Lazy delegate = this.fourEnemyViews$delegate;
        KProperty property = delegates[5];
        return (List) delegate.getValue();
    }

    private final List<View> getFiveEnemyView() {
        final Lazy delegate = this.fiveEnemyViews$delegate;
        KProperty property = delegates[6];
        return (List) delegate.getValue();
    }

    private final ImageView getPersonView() {
        final Lazy delegate = this.personView$delegate;
        KProperty property = delegates[7];
        return (ImageView) delegate.getValue();
    }

    private final ClickScaleImageView getLeftMoveView() {
        final Lazy delegate = this.leftMoveView$delegate;
        KProperty property = delegates[8];
        return (ClickScaleImageView) delegate.getValue();
    }

    private final ClickScaleImageView getRightMoveView() {
        final Lazy delegate = this.rightMoveView$delegate;
        KProperty property = delegates[9];
        return (ClickScaleImageView) delegate.getValue();
    }

    /**
     * Adds five wrap-content enemy images along the top, hidden as INVISIBLE (4) so they keep
     * their layout slot. Index 0 is centered (gravity 1), index 1 sits at the start inset by
     * spacing, index 2 at the end (8388613 is Gravity.END) inset by spacing, index 3 at the start
     * (8388611), and index 4 at the end. Each call adds five more children and list entries.
     */
    private final void addEnemyViews() {
        final ImageView firstEnemy = new ImageView(this.getContext());
        firstEnemy.setImageResource(this.enemyImgRes);
        final FrameLayout.LayoutParams firstParams = new FrameLayout.LayoutParams(-2, -2);
        firstParams.gravity = 1;
        firstEnemy.setVisibility(4);
        this.addView((View) firstEnemy, (ViewGroup.LayoutParams) firstParams);
        this.enemyImages.add(firstEnemy);
        final ImageView secondEnemy = new ImageView(this.getContext());
        secondEnemy.setImageResource(this.enemyImgRes);
        final FrameLayout.LayoutParams secondParams = new FrameLayout.LayoutParams(-2, -2);
        secondParams.setMarginStart(this.getSpacing());
        secondEnemy.setVisibility(4);
        this.addView((View) secondEnemy, (ViewGroup.LayoutParams) secondParams);
        this.enemyImages.add(secondEnemy);
        final ImageView thirdEnemy = new ImageView(this.getContext());
        thirdEnemy.setImageResource(this.enemyImgRes);
        final FrameLayout.LayoutParams thirdParams = new FrameLayout.LayoutParams(-2, -2);
        thirdParams.gravity = 8388613;
        thirdParams.setMarginEnd(this.getSpacing());
        thirdEnemy.setVisibility(4);
        this.addView((View) thirdEnemy, (ViewGroup.LayoutParams) thirdParams);
        this.enemyImages.add(thirdEnemy);
        final ImageView fourthEnemy = new ImageView(this.getContext());
        fourthEnemy.setImageResource(this.enemyImgRes);
        final FrameLayout.LayoutParams fourthParams = new FrameLayout.LayoutParams(-2, -2);
        fourthParams.gravity = 8388611;
        fourthEnemy.setVisibility(4);
        this.addView((View) fourthEnemy, (ViewGroup.LayoutParams) fourthParams);
        this.enemyImages.add(fourthEnemy);
        final ImageView fifthEnemy = new ImageView(this.getContext());
        fifthEnemy.setImageResource(this.enemyImgRes);
        final FrameLayout.LayoutParams fifthParams = new FrameLayout.LayoutParams(-2, -2);
        fifthParams.gravity = 8388613;
        fifthEnemy.setVisibility(4);
        this.addView((View) fifthEnemy, (ViewGroup.LayoutParams) fifthParams);
        this.enemyImages.add(fifthEnemy);
    }

    /**
     * Begins the next stage by revealing that stage's enemy image and starting its fire group.
     * Calls made after stage 5 return without effect.
     */
    private final void advanceEnemyStage() {
        ++this.enemyStage;
        if (this.enemyStage > 5) {
            return;
        }

        List<View> stageViews;
        // Stage n shows enemyImages[n - 1] and takes the nth fire group. The first read of that
        // group's getter creates and adds its three views.
        switch (this.enemyStage) {
            case 1:
                ((View) this.enemyImages.get(0)).setVisibility(0);
                stageViews = this.getOneEnemyView();
                break;
            case 2:
                ((View) this.enemyImages.get(1)).setVisibility(0);
                stageViews = this.getTwoEnemyView();
                break;
            case 3:
                ((View) this.enemyImages.get(2)).setVisibility(0);
                stageViews = this.getThreeEnemyView();
                break;
            case 4:
                ((View) this.enemyImages.get(3)).setVisibility(0);
                stageViews = this.getFourEnemyView();
                break;
            case 5:
                ((View) this.enemyImages.get(4)).setVisibility(0);
                stageViews = this.getFiveEnemyView();
                break;
            default:
                stageViews = null;
        }

        final List<View> views = stageViews;
        if (views != null) {
            // The first fire view launches at once from its current translationX, the resting
            // offset set by its factory, so every relaunch restarts from that same column.
            this.launchEnemy((View) views.get(0), ((View) views.get(0)).getTranslationX());
            // The second and third views follow 1 s and 2 s later. If the game has ended by then,
            // launchEnemy's running check turns these tasks into no-ops.
            this.postDelayed(new ShowSecondEnemyTask(views, this), (long) 1000);
            this.postDelayed(new ShowThirdEnemyTask(views, this), (long) 2000);
        }

    }

    public static final void addEnemyViews(HideEnemyView view) {
        view.addEnemyViews();
    }

    /**
     * Stores the tick count and, on ticks 0, 3, 6, 9 and 15, starts stages 1 to 5 in turn. The
     * value -1 passed by endGame matches none of them.
     */
    private final void setGameTime(int elapsedSeconds) {
        this.gameTime = elapsedSeconds;
        // Each of these ticks brings in the next enemy stage.
        if (elapsedSeconds == 0 || elapsedSeconds == 3 || elapsedSeconds == 6 || elapsedSeconds == 9 || elapsedSeconds == 15) {
            this.advanceEnemyStage();
        }

    }

    /**
     * Throws if the listener is null. gameTime and enemyStage are not reset here, so they rely on
     * their constructor values or on the reset done by endGame.
     */
    public final void startGame(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onGameOverListener) {
        Intrinsics.checkParameterIsNotNull(onGameOverListener, com.XorStringDecoder.xorDecode(new byte[]{}));
        this.onGameOverListener = onGameOverListener;
        // Set before the timer starts so that the first stage's launches are not dropped by
        // launchEnemy's running check.
        this.running = true;
        Iterator<View> iterator = this.enemyImages.iterator();

        while (iterator.hasNext()) {
            View enemyImage = iterator.next();
            enemyImage.setVisibility(4);
        }

        // The first tick moves gameTime from -1 to 0, which starts stage 1.
        this.gameTimer.start();
    }

    /**
     * Static bridges for the factory, timer and task classes in this package. Each one just
     * forwards to a private member of the given view.
     */
    public static final void movePersonTo(HideEnemyView view, float targetX) {
        view.movePersonTo(targetX);
    }

    public static final void setGameTimeOf(HideEnemyView view, int time) {
        view.setGameTime(time);
    }

    public static final void launchEnemy(HideEnemyView view, View enemy, float pickedTranslationX) {
        view.launchEnemy(enemy, pickedTranslationX);
    }

    public static final void setLeftPressed(HideEnemyView view, boolean pressed) {
        view.leftPressed = pressed;
    }

    public static final int spacingOf(HideEnemyView view) {
        return view.getSpacing();
    }

    public static final List createEnemyViews(HideEnemyView view, kotlin.jvm.functions.Function1 actionWithView) {
        return view.createEnemyViews(actionWithView);
    }

    /**
     * Animates the person's translationX to targetX at a constant speed of maxMoveDis per
     * tickInterval, using duration = 1000 * distance / maxMoveDis. Example: with maxMoveDis 440,
     * going from -440 to 440 covers 880 px and takes 2000 ms. A running move is cancelled first,
     * so a new press changes direction at once. Zero distance returns early and leaves any current
     * animation alone.
     */
    private final void movePersonTo(float targetX) {
        final float distance = Math.abs(targetX - getPersonView().getTranslationX());
        if (distance == 0.0F) {
            return;
        }

        final float duration = Math.abs(this.tickInterval * distance / this.getMaxMoveDis());
        this.getPersonView().animate().cancel();
        this.getPersonView().animate().translationX(targetX).setInterpolator((TimeInterpolator) (new LinearInterpolator())).setDuration((long) duration).start();
    }

    /**
     * Drops one fire view toward the person. The target x is the person's translationX read at
     * launch, and the target y is half a person-height above the person's top. The view scales up
     * to 1 with an accelerating curve over a random duration. After the fall, a hit ends the game
     * and a miss restarts the drop.
     */
    private final void launchEnemy(final View enemy, final float pickedTranslationX) {
        if (!this.running) {
            return;
        }

        final double random = Math.random();
        final double baseDuration = 2000;
        // random is in [0, 1), so randomTime is in [2000, 4000) ms. For example, 0.25 gives 2500.
        final double randomTime = random * baseDuration + baseDuration;
        enemy.setVisibility(0);
        enemy.animate().translationX(getPersonView().getTranslationX()).translationY(getPersonView().getTop() - (float) getPersonView().getHeight() * 1 / 2).setDuration((long) randomTime).scaleX(1.0F).scaleY(1.0F).setInterpolator((TimeInterpolator) (new AccelerateInterpolator())).withEndAction((Runnable) (new Runnable() {
            @Override
            public final void run() {
                // The game ends when the person stands where the enemy landed.
                final float left = enemy.getTranslationX() - HideEnemyView.this.getPersonView().getWidth() / 2;
                final float right = enemy.getTranslationX() + enemy.getWidth() / 2;
                final float personTx = HideEnemyView.this.getPersonView().getTranslationX();
                // The hit window runs from half the person's width left of the enemy's x to half
                // the enemy's width right of it, with both halves integer-divided. Example: enemy
                // x 100, person width 120 and enemy width 80 give a window of 40 to 140, so a
                // person at 130 is hit.
                if (personTx >= left && personTx <= right) {
                    HideEnemyView.this.endGame();
                } else {
                    // On a miss, the view goes back to its start pose and launches again. The loop
                    // ends once running is false.
                    enemy.setTranslationY(0.0F);
                    enemy.setTranslationX(pickedTranslationX);
                    enemy.setScaleX(0.3F);
                    enemy.setScaleY(0.3F);
                    HideEnemyView.this.launchEnemy(enemy, pickedTranslationX);
                }
            }
        })).start();
        // The sound plays once per launch, including each relaunch after a miss.
        SoundManager.instance.playEnemyFire();
    }

    /**
     * Builds three fire views, each horizontally centered (gravity 1). Each one is passed to
     * actionWithView, which sets its column offset, so all three in a group share one column. Each
     * is then set to 0.3 scale, hidden and added as a child. The returned list is what the lazy
     * delegates cache.
     */
    private final List<View> createEnemyViews(kotlin.jvm.functions.Function1<? super View, kotlin.Unit> actionWithView) {
        List<View> views = (List) (new ArrayList());

        for (int index = 0; index < 3; ++index) {
            final ImageView enemy = new ImageView(this.getContext());
            enemy.setImageResource(this.fireImgRes);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            params.gravity = 1;
            actionWithView.invoke(enemy);
            enemy.setScaleX(0.3F);
            enemy.setScaleY(0.3F);
            enemy.setVisibility(4);
            this.addView((View) enemy, (ViewGroup.LayoutParams) params);
            views.add(enemy);
        }

        return views;
    }


    public static final void setRightPressed(HideEnemyView view, boolean pressed) {
        view.rightPressed = pressed;
    }

    public static final int getGameTime(HideEnemyView view) {
        return view.gameTime;
    }

    private final void stopPersonMove() {
        this.getPersonView().animate().cancel();
    }

    /**
     * The guard makes this run once per game. running is cleared first, so any hit check or
     * relaunch arriving during or after this call returns early. The listener gets gameTime before
     * it is reset, which is the number of ticks survived.
     */
    private final void endGame() {
        if (!this.running) {
            return;
        }

        this.running = false;
        final kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> listener = this.onGameOverListener;
        if (listener != null) {
            listener.invoke(this.gameTime);
        }

        // Then stops the timer, resets gameTime through setGameTime (-1 starts no stage), resets
        // the stage count and button flags, and halts the person where it stands. Enemy images
        // stay visible until the next startGame hides them.
        this.gameTimer.cancel();
        this.setGameTime(-1);
        this.enemyStage = 0;
        this.leftPressed = false;
        this.rightPressed = false;
        this.stopPersonMove();

        // Each group goes back to its factory's starting offset at scale 0.3, hidden and with its
        // animation cancelled. Reading each lazy getter here creates any group whose stage was
        // never reached. The offsets below repeat the factory formulas and must be changed
        // together with them.
        Iterator<View> iterator = this.getOneEnemyView().iterator();

        while (iterator.hasNext()) {
            final View enemy = iterator.next();
            enemy.setTranslationY(0.0F);
            enemy.setTranslationX(0.0F);
            enemy.setScaleX(0.3F);
            enemy.setScaleY(0.3F);
            enemy.setVisibility(4);
            enemy.animate().cancel();
        }

        iterator = this.getTwoEnemyView().iterator();

        while (iterator.hasNext()) {
            final View enemy = iterator.next();
            enemy.setTranslationY(0.0F);
            enemy.setScaleX(0.3F);
            enemy.setScaleY(0.3F);
            enemy.setTranslationX(-((float) ((View) this.enemyImages.get(0)).getLeft() - (float) this.getSpacing()));
            enemy.setVisibility(4);
            enemy.animate().cancel();
        }

        iterator = this.getThreeEnemyView().iterator();

        while (iterator.hasNext()) {
            final View enemy = iterator.next();
            enemy.setTranslationY(0.0F);
            enemy.setScaleX(0.3F);
            enemy.setScaleY(0.3F);
            enemy.setTranslationX((float) ((View) this.enemyImages.get(0)).getLeft() - (float) this.getSpacing());
            enemy.setVisibility(4);
            enemy.animate().cancel();
        }

        iterator = this.getFourEnemyView().iterator();

        while (iterator.hasNext()) {
            final View enemy = iterator.next();
            enemy.setTranslationY(0.0F);
            enemy.setScaleX(0.3F);
            enemy.setScaleY(0.3F);
            enemy.setTranslationX(-((float) ((View) this.enemyImages.get(0)).getLeft()));
            enemy.setVisibility(4);
            enemy.animate().cancel();
        }

        iterator = this.getFiveEnemyView().iterator();

        while (iterator.hasNext()) {
            final View enemy = iterator.next();
            enemy.setTranslationY(0.0F);
            enemy.setScaleX(0.3F);
            enemy.setScaleY(0.3F);
            enemy.setTranslationX(((View) this.enemyImages.get(0)).getLeft());
            enemy.setVisibility(4);
            enemy.animate().cancel();
        }

    }

    public static final void stopPersonMove(HideEnemyView view) {
        view.stopPersonMove();
    }

    public static final void endGame(HideEnemyView view) {
        view.endGame();
    }

    public static final boolean isRightPressed(HideEnemyView view) {
        return view.rightPressed;
    }

    /**
     * All three constructors do the same setup: default drawables, gameTime -1, the lazy
     * delegates, then eager creation of the person and the right and left buttons. Adding them in
     * that order fixes their drawing order among the children.
     */
    public HideEnemyView(Context context) {
        super(context);
        this.enemyImgRes = R.drawable.monster;
        this.personImgRes = R.drawable.kill_enemy_me;
        this.fireImgRes = R.drawable.attack;
        this.spacing$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new SpacingCalculator(this)));

        this.maxMoveDis$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new MaxMoveDisCalculator(this)));
        this.gameTime = -1;
        this.enemyImages = (List) (new ArrayList());

        this.oneEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new OneEnemyViewsFactory(this)));

        this.twoEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new TwoEnemyViewsFactory(this)));

        this.threeEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new ThreeEnemyViewsFactory(this)));

        this.fourEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new FourEnemyViewsFactory(this)));

        this.fiveEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new FiveEnemyViewsFactory(this)));

        this.personView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new PersonViewFactory(this)));

        this.leftMoveView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new LeftMoveButtonFactory(this)));

        this.rightMoveView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new RightMoveButtonFactory(this)));
        this.getPersonView();
        this.getRightMoveView();
        this.getLeftMoveView();
        // Posted rather than run inline, so getSpacing, which caches width / 5, is not first read
        // inside the constructor, where the width is still 0.
        this.post((Runnable) (new Runnable() {
            @Override
            public final void run() {
                addEnemyViews(HideEnemyView.this);
            }
        }));
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public HideEnemyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.enemyImgRes = R.drawable.monster;
        this.personImgRes = R.drawable.kill_enemy_me;
        this.fireImgRes = R.drawable.attack;
        this.spacing$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new SpacingCalculator(this)));

        this.maxMoveDis$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new MaxMoveDisCalculator(this)));
        this.gameTime = -1;
        this.enemyImages = (List) (new ArrayList());

        this.oneEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new OneEnemyViewsFactory(this)));

        this.twoEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new TwoEnemyViewsFactory(this)));

        this.threeEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new ThreeEnemyViewsFactory(this)));

        this.fourEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new FourEnemyViewsFactory(this)));

        this.fiveEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new FiveEnemyViewsFactory(this)));

        this.personView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new PersonViewFactory(this)));

        this.leftMoveView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new LeftMoveButtonFactory(this)));

        this.rightMoveView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new RightMoveButtonFactory(this)));
        this.getPersonView();
        this.getRightMoveView();
        this.getLeftMoveView();
        this.post((Runnable) (new Runnable() {
            @Override
            public final void run() {
                addEnemyViews(HideEnemyView.this);
            }
        }));
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public HideEnemyView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.enemyImgRes = R.drawable.monster;
        this.personImgRes = R.drawable.kill_enemy_me;
        this.fireImgRes = R.drawable.attack;
        this.spacing$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new SpacingCalculator(this)));

        this.maxMoveDis$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new MaxMoveDisCalculator(this)));
        this.gameTime = -1;
        this.enemyImages = (List) (new ArrayList());

        this.oneEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new OneEnemyViewsFactory(this)));

        this.twoEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new TwoEnemyViewsFactory(this)));

        this.threeEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new ThreeEnemyViewsFactory(this)));

        this.fourEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new FourEnemyViewsFactory(this)));

        this.fiveEnemyViews$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new FiveEnemyViewsFactory(this)));

        this.personView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new PersonViewFactory(this)));

        this.leftMoveView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new LeftMoveButtonFactory(this)));

        this.rightMoveView$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) (new RightMoveButtonFactory(this)));
        this.getPersonView();
        this.getRightMoveView();
        this.getLeftMoveView();
        this.post((Runnable) (new Runnable() {
            @Override
            public final void run() {
                addEnemyViews(HideEnemyView.this);
            }
        }));
    }

    /**
     * Returns the internal list itself, which holds five images only after addEnemyViews has run.
     */
    public static final List getEnemyImages(HideEnemyView view) {
        return view.enemyImages;
    }

    public static final float maxMoveDisOf(HideEnemyView view) {
        return view.getMaxMoveDis();
    }

    public static final ImageView personViewOf(HideEnemyView view) {
        return view.getPersonView();
    }

    public static final boolean isLeftPressed(HideEnemyView view) {
        return view.leftPressed;
    }
}
