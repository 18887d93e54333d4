/*
 * A small shooting game in a FrameLayout. A person image sits at the bottom left, a countdown text
 * sits near the top, and red, yellow and blue wraiths fly toward the person. startRound starts a
 * SpawnTimer: over 21 s it spawns wraiths each second, and more often in the second half.
 * fire(row) takes the oldest wraith of one colour, counts a hit and fades it out under a fire
 * image. stop runs when the timer finishes or a wraith reaches the person. It passes the hit count
 * to coinChangeListener and removes every wraith left. The running flag makes startRound and stop
 * do nothing when repeated, and blocks spawns after stop.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.altarel.money.easy.R;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;
import com.altarel.money.easy.util.SoundManager;

import java.util.ArrayList;
import java.util.List;

public final class KillWraithView extends FrameLayout {
  /**
   * Length of a round; SpawnTimer ticks every 1000 ms over it and compares the remaining time with
   * half of it (10,500 ms).
   */
  private final long gameDurationMs = 21000;

  /**
   * Hits in the current round; startRound sets it to zero and stop hands it to the listener.
   */
  private int fireCount;
  /**
   * Wraiths still on screen, one list per colour, in spawn order; fire takes index 0 and stop
   * empties all three.
   */
  private final List<ImageView> redWraiths = new ArrayList<>();
  private final List<ImageView> blueWraiths = new ArrayList<>();
  private final List<ImageView> yellowWraiths = new ArrayList<>();
  private boolean running;
  /**
   * Called once per stop with the hit count.
   */
  private kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> coinChangeListener;

  /**
   * The image resources are read when views are created, so a change only affects views made
   * later.
   */
  private int personImgRes = R.drawable.kill_wizard;
  private int wraithRedImgRes = R.drawable.kill_red_wraith;
  private int wraithYellowRes = R.drawable.kill_yellow_wraith;
  private int wraithBlueRes = R.drawable.kill_blue_wraith;

  /**
   * Flight time from spawn to the person; a wraith not shot within this time ends the round.
   */
  private long wraithDurationMs = 3000;
  /**
   * Built and added to this layout on first access; every constructor forces that access.
   */
  private final Lazy personView = LazyKt.lazy((kotlin.jvm.functions.Function0)(new PersonViewProvider(this)));
  /**
   * Built and added on first access, which is the first timer tick or stop.
   */
  private final Lazy timeDownTv = LazyKt.lazy((kotlin.jvm.functions.Function0)(new TimeDownTvProvider(this)));
  private final SpawnTimer gameTimer;

  public KillWraithView(Context context) {
    super(context);
    // Creating the person now adds it before any wraith or fire view, using the default
    // personImgRes.
    getPersonView();
    gameTimer = new SpawnTimer(this, gameDurationMs, 1000);
  }

  public KillWraithView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getPersonView();
    gameTimer = new SpawnTimer(this, gameDurationMs, 1000);
  }

  public KillWraithView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getPersonView();
    gameTimer = new SpawnTimer(this, gameDurationMs, 1000);
  }

  // Accessors used by the helper classes of this view.
  public static final FrameLayout.LayoutParams personLpOf(KillWraithView view) {
    return view.getPersonLp();
  }

  public static final FontTextView timeDownTvOf(KillWraithView view) {
    return view.getTimeDownTv();
  }

  public static final long durationOf(KillWraithView view) {
    return view.gameDurationMs;
  }

  public static final void spawnWraithOf(KillWraithView view) {
    view.spawnWraith();
  }

  /**
   * Ignored while a round runs. The same SpawnTimer is restarted each round, and start is possible
   * again after a cancel.
   */
  public final void startRound() {
    if (running) {
      return;
    }
    fireCount = 0;
    running = true;
    gameTimer.start();
  }

  /**
   * Row 0 is red, 1 is yellow and 2 is blue; any other row does nothing.
   */
  public final void fire(int row) {
    List<ImageView> list;
    int drawableId;
    switch (row) {
      case 0:
        list = redWraiths;
        drawableId = R.drawable.kill_red_fire;
        break;
      case 1:
        list = yellowWraiths;
        drawableId = R.drawable.kill_fire_yellow;
        break;
      case 2:
        list = blueWraiths;
        drawableId = R.drawable.kill_blue_fire;
        break;
      default:
        return;
    }
    launchFire(list, drawableId);
  }

  private final void launchFire(final List<ImageView> wraiths, final int fireImgRes) {
    // With no wraith of that colour, nothing is counted or drawn.
    if (wraiths.size() <= 0) {
      return;
    }
    final ImageView wraith = wraiths.get(0);
    wraiths.remove(0);

    fireCount++;
    // Cancelling the flight keeps its end action from running, so a wraith that is hit no longer
    // ends the round.
    wraith.animate().cancel();
    final View fire = createFireView(fireImgRes);
    // The fire moves for 200 ms toward the wraith's translation, shifted one wraith width left and
    // one height down.
    fire.animate().translationX(wraith.getTranslationX()-wraith.getWidth()).setDuration(
        (long) 200.0f).translationY(wraith.getTranslationY()+wraith.getHeight()).start();

    SoundManager.instance.playWraithMiss();

    // The wraith fades over 200 ms, and then it and its fire view are removed together.
    wraith.animate().alpha(0).setDuration(200).withEndAction(new Runnable() {
      @Override
      public final void run() {
        removeView(wraith);
        removeView(fire);
      }
    }).start();
  }

  private final View createFireView(int drawableId) {
    final ImageView fire = new ImageView(getContext());
    fire.setImageResource(drawableId);
    // getPersonLp returns a new object, so moving these margins does not touch the person's
    // layout.
    final FrameLayout.LayoutParams lp = getPersonLp();
    lp.setMarginStart((int)DisplayUtils.dpToPx(130));
    lp.bottomMargin = (int)DisplayUtils.dpToPx(70);
    addView(fire, lp);
    return fire;
  }

  public final void stop() {
    if (!running) {
      return;
    }
    running = false;
    gameTimer.cancel();
    // The listener gets the hit count before the views are cleared away.
    final kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> listener = coinChangeListener;
    if (listener != null) {
      listener.invoke(fireCount);
    }
    // a flight that ran on would end the next round when it lands: cancel each
    for (ImageView wraith : redWraiths) {
      wraith.animate().cancel();
      removeView(wraith);
    }
    for (ImageView wraith : yellowWraiths) {
      wraith.animate().cancel();
      removeView(wraith);
    }
    for (ImageView wraith : blueWraiths) {
      wraith.animate().cancel();
      removeView(wraith);
    }
    // Emptied lists make any later fire call do nothing until new wraiths spawn.
    redWraiths.clear();
    yellowWraiths.clear();
    blueWraiths.clear();
    AppUtils.setTextFromString(getTimeDownTv(), "");
  }

  private final void spawnWraith() {
    // Also blocks a SpawnRunnable that arrives 500 ms after stop.
    if (!running) {
      return;
    }
    final ImageView wraith = new ImageView(getContext());
    // One view height up from its bottom-aligned place, so the wraith starts at the top.
    wraith.setTranslationY(-(float) getHeight());
    // x is random in [0, width). Values under 70dp are negated and larger ones are reduced by
    // 70dp. With 70dp = 210px, x=100 gives -100 and x=600 gives 390.
    float x = (float) (Math.random() * getWidth());
    if (x < DisplayUtils.dpToPx(70)) {
      x = -x;
    } else {
      x -= DisplayUtils.dpToPx(70);
    }
    wraith.setTranslationX(x);

    int drawableId;

    // n is in [0, 1): up to 0.33 is red, up to 0.66 is yellow, the rest is blue, about one third
    // each.
    final double n = Math.random();
    if (n >= 0.0 && n <= 0.33) {
      redWraiths.add(wraith);
      drawableId = wraithRedImgRes;
    } else if (n >= 0.0 && n <= 0.66) {
      yellowWraiths.add(wraith);
      drawableId = wraithYellowRes;
    } else {
      blueWraiths.add(wraith);
      drawableId = wraithBlueRes;
    }
    wraith.setImageResource(drawableId);

    // It uses the person's placement, so translation (0, 0) is over the person.
    addView(wraith, getPersonLp());

    // A wraith that reaches the person ends the game.
    wraith.animate().translationX(0).translationY((-(float)getPersonView().getHeight())/2).setDuration(
        wraithDurationMs).withEndAction(new Runnable() {
      @Override
      public final void run() {
        // A wraith that lands ends the round; stop does nothing if the round has already ended.
        removeView(wraith);
        stop();
      }
    }).start();
  }

  /**
   * Returns new wrap-content params (-2) each call, bottom-aligned with a 70dp start margin, so
   * callers may change them.
   */
  private final FrameLayout.LayoutParams getPersonLp() {
    final FrameLayout.LayoutParams lp =
        new FrameLayout.LayoutParams(-2, -2);
    lp.gravity = Gravity.BOTTOM;
    lp.setMarginStart((int)DisplayUtils.dpToPx(70));
    return lp;
  }


  public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> getCoinChangeListener() {
    return (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) coinChangeListener;
  }

  public final void setCoinChangeListener(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> coinChangeListener) {
    this.coinChangeListener = coinChangeListener;
  }

  private final ImageView getPersonView() {
    return (ImageView)personView.getValue();
  }

  public final int getPersonImgRes() {
    return personImgRes;
  }

  /**
   * The person view is built in the constructor, so a later change does not alter the image
   * already shown.
   */
  public final void setPersonImgRes(int personImgRes) {
    this.personImgRes = personImgRes;
  }

  private final FontTextView getTimeDownTv() {
    return (FontTextView)timeDownTv.getValue();
  }

  public final int getWraithRedImgRes() {
    return wraithRedImgRes;
  }

  public final void setWraithRedImgRes(int wraithRedImgRes) {
    this.wraithRedImgRes = wraithRedImgRes;
  }

  public final int getWraithYellowRes() {
    return wraithYellowRes;
  }

  public final void setWraithYellowRes(int wraithYellowRes) {
    this.wraithYellowRes = wraithYellowRes;
  }

  public final int getWraithBlueRes() {
    return wraithBlueRes;
  }

  public final void setWraithBlueRes(int wraithBlueRes) {
    this.wraithBlueRes = wraithBlueRes;
  }

  static final KProperty[] propertyRefs = new KProperty[] { };

}
