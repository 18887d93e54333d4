/*
 * Runs an archery mini game. A target sways sideways, and the player drags a handle down to pull a
 * bowstring drawn between two fixed anchors; a deep enough release fires the arrow upward. Child
 * views and points come from lazy *Init function objects. Touch works only between prepare and
 * reset, while the flags launched, resultPending and shooting gate drags, resets and the arrow
 * riding the target. When the arrow climbs past 152 dp, the target's distance from centre gives a
 * score from 0 to 4, which is shown as a coin amount and passed to the listener a second later.
 */
package com.altarel.money.easy.module.game.shootarrow;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;
import com.altarel.money.easy.util.SoundManager;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShootArrowView
  extends FrameLayout
{
  private final Lazy<View> arrowView$delegate = LazyKt.lazy(new ArrowViewInit(this));
  /**
   * Arrow height in px. updateArrowPosition uses it to keep the arrow's bottom level with the
   * handle's bottom.
   */
  final int arrowHeight = (int)DisplayUtils.dpToPx(188.0F);
  /**
   * Set at a hit to minus the target's translationX, so the target animator can hold the stuck
   * arrow at the same spot on the target.
   */
  float targetOffset;
  private final Lazy<ObjectAnimator> targetAnim$delegate = LazyKt.lazy(new TargetAnimInit(this));
  private final Lazy<View> targetView$delegate = LazyKt.lazy(new TargetViewInit(this));
  private final Lazy<Paint> chordPaint$delegate = LazyKt.lazy(ChordPaintInit.INSTANCE);
  private final Path chordPath = new Path();
  private final Lazy<FontTextView> coinTextView$delegate = LazyKt.lazy(new CoinTextViewInit(this));
  private final Lazy<View> gongView$delegate = LazyKt.lazy(new GongViewInit(this));
  /**
   * True from a release until the spring-back animation delivers its last keyframe. It blocks new
   * drags and resets.
   */
  private boolean launched;
  private final Lazy<PointF> pointControl$delegate = LazyKt.lazy(new PointControlInit(this));
  private final Lazy<PointF> pointEnd$delegate = LazyKt.lazy(new PointEndInit(this));
  private final Lazy<PointF> pointStart$delegate = LazyKt.lazy(PointStartInit.INSTANCE);
  /**
   * Invisible touch area centred on the string's midpoint. Its translationY is the pull depth,
   * which drives both the string curve and the arrow.
   */
  private final View pullHandle = new View(getContext());
  /**
   * Set by prepare and cleared by reset and by a real shot. Both touch listeners ignore events
   * while it is false.
   */
  private boolean ready;
  private boolean resultPending;
  private Function1<? super Integer, Unit> shootResultListener;
  /**
   * True from a scoring hit until reset. While it is set, the target animator moves the arrow
   * along with the target.
   */
  boolean shooting;
  private float touchX;
  private float touchY;
  /**
   * True from ACTION_DOWN until the drag ends. Moves are ignored while it is false.
   */
  private boolean touching;
  private final Lazy<Float> viewHeight$delegate = LazyKt.lazy(new ContainerHeightInit(this));
  private final Lazy<Float> viewWidth$delegate = LazyKt.lazy(new ContainerWidthInit(this));
  
  public ShootArrowView(Context context)
  {
    this(context, null, 0);
  }
  
  public ShootArrowView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  /**
   * Creating the arch, target, arrow and label here, in this order, sets their stacking. Setting a
   * background also lets onDraw run, which draws the string.
   */
  public ShootArrowView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    getGongView();
    getTargetView();
    getArrowView();
    getCoinTextView();
    setBackgroundResource(R.drawable.bg_shooting);
    // Posted so that it runs later, because the cached width and the string midpoint would read
    // zero before layout.
    post((Runnable)new Runnable()
    {
      public final void run()
      {
        getTargetAnim().start();
        int size = (int)DisplayUtils.dpToPx(40.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        View handle = pullHandle;
        float x = getPointControl().x;
        // Halving the size centres the handle on the control point; for example, a 120 px handle
        // is shifted up and left by 60 px.
        size /= 2;
        handle.setTranslationX(x - size);
        pullHandle.setTranslationY(getPointControl().y - size);
        addView(pullHandle, (ViewGroup.LayoutParams)params);
        pullHandle.setOnTouchListener(new OnTouchListener()
        {
          public final boolean onTouch(View view, MotionEvent event)
          {
            // Returning false before prepare lets the touch pass through to whatever lies
            // underneath.
            if (!ready) {
              return false;
            }
            if ((!launched) && (event != null)) {
              handleTouch(view, event);
            }
            return true;
          }
        });
        // Touching the arrow drags the pull handle instead, so either one works as a grip.
        getArrowView().setOnTouchListener((View.OnTouchListener)new View.OnTouchListener()
        {
          public final boolean onTouch(View view, MotionEvent event)
          {
            if (!ready) {
              return false;
            }
            if ((!launched) && (event != null)) {
              handleTouch(pullHandle, event);
            }
            return true;
          }
        });
      }
    });
  }
  
  private final float getChordPointX()
  {
    return pullHandle.getTranslationX() + pullHandle.getWidth() / 2;
  }
  
  private final float getChordPointY()
  {
    // Control y for the string curve. At rest, translationY is 540 dp minus half the handle
    // height, so the sum is exactly 540 dp and the string lies straight. Each further pixel of
    // pull lowers it by two.
    return pullHandle.getTranslationY() + pullHandle.getHeight() + pullHandle.getTranslationY() - getPointStart().y;
  }
  
  private final Paint getChordPaint()
  {
    return chordPaint$delegate.getValue();
  }
  
  private final View getGongView()
  {
    return gongView$delegate.getValue();
  }
  
  final View getArrowView()
  {
    return arrowView$delegate.getValue();
  }
  
  final View getTargetView()
  {
    return targetView$delegate.getValue();
  }
  
  private final FontTextView getCoinTextView()
  {
    return coinTextView$delegate.getValue();
  }
  
  private final PointF getPointControl()
  {
    return pointControl$delegate.getValue();
  }
  
  private final PointF getPointEnd()
  {
    return pointEnd$delegate.getValue();
  }
  
  private final PointF getPointStart()
  {
    return pointStart$delegate.getValue();
  }
  
  private final ObjectAnimator getTargetAnim()
  {
    return targetAnim$delegate.getValue();
  }
  
  private final float getViewHeight()
  {
    return viewHeight$delegate.getValue().floatValue();
  }
  
  final float getViewWidth()
  {
    return viewWidth$delegate.getValue().floatValue();
  }
  
  /**
   * DOWN records the raw pointer and MOVE shifts the handle by the raw y change. Any other action
   * ends an active drag and releases. Raw coordinates stay steady while the handle moves under the
   * finger.
   */
  private final void handleTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN: 
      touchX = event.getRawX();
      touchY = event.getRawY();
      touching = true;
      return;
    case MotionEvent.ACTION_MOVE: 
      if (!touching) {
        return;
      }
      // A 30 px drag down adds 30 to the handle's translationY; the arrow follows through
      // updateArrowPosition.
      view.setTranslationY(view.getTranslationY() + (event.getRawY() - touchY));
      invalidate(getLeft(), getTop(), getRight(), getBottom());
      touchX = event.getRawX();
      touchY = event.getRawY();
      updateArrowPosition();
      return;
    default: 
      if (touching)
      {
        touching = false;
        releaseArrow(view);
      }
    }
  }
  
  private final void launchArrow()
  {
    SoundManager.instance.playArrow();
    // the arrow is in flight: the bow leaves it be and no reset runs until it lands or hits
    resultPending = true;
    // A one-element array lets the listener record that scoring is done, so each shot is scored
    // once.
    final boolean[] resultShown = { false };
    getArrowView().animate().scaleX(0.1F).scaleY(0.1F).setDuration(1600L).rotationX(120.0F).start();
    final ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(getArrowView(), View.TRANSLATION_Y, new float[] { getArrowView().getTranslationY(), -getArrowView().getHeight() });
    arrowAnimator.setDuration(1600L);
    arrowAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new ValueAnimator.AnimatorUpdateListener()
    {
      public final void onAnimationUpdate(ValueAnimator valueAnimator)
      {
        float value = ((Float)valueAnimator.getAnimatedValue()).floatValue();
        // Only a flight not cancelled by a hit reaches its end, so this settles the pending state
        // for a zero score.
        if (value == -getArrowView().getHeight()) {
          resultPending = false;
        }
        if ((value <= DisplayUtils.dpToPx(152.0F)) && (!resultShown[0]))
        {
          resultShown[0] = true;
          // the closer the target is to the centre, the higher the result
          float offset = Math.abs(getTargetView().getTranslationX());
          // For example, a target 20 dp off centre fails the 15 dp test and passes the 35 dp one,
          // scoring 3. Anything beyond 84 dp scores 0.
          if ((offset >= 0.0F) && (offset <= DisplayUtils.dpToPx(15.0F))) {
            showResult(4, arrowAnimator);
          } else if ((offset >= 0.0F) && (offset <= DisplayUtils.dpToPx(35.0F))) {
            showResult(3, arrowAnimator);
          } else if ((offset >= 0.0F) && (offset <= DisplayUtils.dpToPx(61.0F))) {
            showResult(2, arrowAnimator);
          } else if ((offset >= 0.0F) && (offset <= DisplayUtils.dpToPx(84.0F))) {
            showResult(1, arrowAnimator);
          } else {
            showResult(0, arrowAnimator);
          }
        }
      }
    });
    arrowAnimator.start();
  }
  
  /**
   * A fire plays a damped 1200 ms wobble and launches the arrow. Otherwise the handle eases back
   * to rest in 400 ms with the arrow following.
   */
  private final void releaseArrow(View view)
  {
    if (launched) {
      return;
    }
    final boolean[] launchStarted = { false };
    // Set at once so that a second release during the animation is ignored.
    launched = true;
    // a long enough pull shoots the arrow, a short one just springs back
    final boolean pulled = view.getTranslationY() - getPointStart().y > DisplayUtils.dpToPx(20.0F);
    int height = view.getHeight();
    final float[] positions;
    if (pulled)
    {
      // A real shot disables touch until the next prepare.
      ready = false;
      // Keyframes overshoot rest on alternating sides by a quarter, a sixth, an eighth and a tenth
      // of the handle height, then settle. With a 120 px handle that is -30, +20, -15 and +12 px.
      positions = new float[] { view.getTranslationY(), getPointControl().y - height / 2 - height / 4, getPointControl().y - height / 2 + height / 6, getPointControl().y - height / 2 - height / 8, getPointControl().y - height / 2 + height / 10, getPointControl().y - height / 2 };
    }
    else
    {
      positions = new float[] { view.getTranslationY(), getPointControl().y - height / 2 };
    }
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, Arrays.copyOf(positions, positions.length));
    animator.setDuration(pulled ? 1200L : 400L);
    animator.setInterpolator((TimeInterpolator)new AccelerateDecelerateInterpolator());
    animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener)new ValueAnimator.AnimatorUpdateListener()
    {
      public final void onAnimationUpdate(ValueAnimator valueAnimator)
      {
        invalidate(getLeft(), getTop(), getRight(), getBottom());
        float value = ((Float)valueAnimator.getAnimatedValue()).floatValue();
        // The final frame yields the last keyframe, which re-enables drags.
        if (value == positions[(positions.length - 1)]) {
          launched = false;
        }
        if (pulled)
        {
          // While the arrow flies, the handle wobbles alone and the arrow is not pulled back with
          // it.
          if (resultPending) {
            return;
          }
          // The pull starts below positions[1], so the launch happens on the first update.
          if (!(value < positions[1]))
          {
            if (!launchStarted[0])
            {
              launchStarted[0] = true;
              // A failed launch is printed and swallowed, so the release animation keeps running.
              try
              {
                launchArrow();
              }
              catch (Throwable e)
              {
                e.printStackTrace();
              }
            }
            return;
          }
        }
        updateArrowPosition();
      }
    });
    animator.start();
  }
  
  /**
   * A score of 0 clears the label and lets the arrow fly on. Scores 1 to 4 freeze the arrow where
   * it hit, record the target offset so the arrow rides along, and show that score's coin value.
   */
  private final void showResult(final int score, ObjectAnimator arrowAnimator)
  {
    if (score == 0)
    {
      AppUtils.setTextFromString((TextView)getCoinTextView(), "");
    }
    else
    {
      // Negated so that TargetAnimInit's sum of the target's translationX and this offset is zero
      // at the moment of impact.
      targetOffset = (-getTargetView().getTranslationX());
      shooting = true;
      // Cancelling both the translation and the shrink-and-tilt leaves the arrow fixed at its
      // current size and place.
      arrowAnimator.cancel();
      getArrowView().animate().cancel();
      TextView coinTextView = (TextView)getCoinTextView();
      StringBuilder builder = new StringBuilder().append(XorStringDecoder.xorDecode(new byte[]{}));
      Detail detail = App2.AccountManager.getDetail();
      Detail.Content content;
      Detail.Content.Choices options;
      List<Integer> values;
      Integer coins;
      String text;
      // values is indexed by score - 1, so score 1 reads the first entry and score 4 the fourth. A
      // null anywhere in the chain leaves the amount empty.
      if ((detail != null) && ((content = detail.getContent()) != null) && ((options = content.getOptions()) != null) && ((values = options.getValues()) != null) && ((coins = values.get(score - 1)) != null)) {
        text = String.valueOf(coins.intValue());
      } else {
        text = "";
      }
      AppUtils.setTextFromString(coinTextView, builder.append(text).toString());
      // Cleared here because the cancelled flight will never reach its end value.
      resultPending = false;
    }
    // Runs for every score, including 0.
    postDelayed((Runnable)new Runnable()
    {
      public final void run()
      {
        Function1<? super Integer, Unit> listener = shootResultListener;
        if (listener != null) {
          listener.invoke(Integer.valueOf(score));
        }
        AppUtils.setTextFromString((TextView)getCoinTextView(), "");
      }
    }, 1000L);
  }
  
  private final void updateArrowPosition()
  {
    // For example, with the handle at 500 px, 120 px tall, and an arrow 564 px tall, the arrow's
    // translationY is 500 - 444 = 56.
    getArrowView().setTranslationY((pullHandle.getTranslationY() - (arrowHeight - pullHandle.getHeight())));
  }
  
  public final void prepare()
  {
    reset();
    ready = true;
    getArrowView().setVisibility(View.VISIBLE);
  }
  
  /**
   * Always disables touch. The arrow's tilt, scale, sideways offset and place are restored, it is
   * hidden, and shooting and the label are cleared only when no release animation or flight is in
   * progress.
   */
  public final void reset()
  {
    ready = false;
    if ((!launched) && (!resultPending))
    {
      shooting = false;
      invalidate(getLeft(), getTop(), getRight(), getBottom());
      getArrowView().setRotationX(0.0F);
      getArrowView().setScaleX(1.0F);
      getArrowView().setScaleY(1.0F);
      getArrowView().setTranslationX(0.0F);
      AppUtils.setTextFromString((TextView)getCoinTextView(), "");
      updateArrowPosition();
      getArrowView().setVisibility(View.INVISIBLE);
    }
  }
  
  public final void setShootResultListener(Function1<? super Integer, Unit> listener)
  {
    shootResultListener = listener;
  }
  
  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Stops the endlessly repeating target animator once the view leaves the window.
    getTargetAnim().cancel();
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    chordPath.rewind();
    chordPath.reset();
    chordPath.moveTo(getPointStart().x, getPointStart().y);
    // A quadratic curve from the left anchor to the right, bent by the handle-derived control
    // point.
    chordPath.quadTo(getChordPointX(), getChordPointY(), getPointEnd().x, getPointEnd().y);
    if (canvas != null) {
      canvas.drawPath(chordPath, getChordPaint());
    }
  }
}
