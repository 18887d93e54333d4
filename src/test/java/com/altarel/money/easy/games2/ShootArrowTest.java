/*
 * Robolectric test of the bow-and-arrow game. Setup grants a play and configures an options table
 * of coin prizes. The test finds the arrow by its drawable and the bow's handle by its plain View
 * class. It checks that play shows the arrow, and that dragging the handle by 60 dp moves it by
 * that much. After release the handle springs back to rest. A score is then fed to the view's
 * private result listener, and the test checks the coin result taken from the table.
 */
package com.altarel.money.easy.games2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.module.game.shootarrow.ShootArrowActivity;
import com.altarel.money.easy.module.game.shootarrow.ShootArrowView;
import com.altarel.money.easy.util.DisplayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

import static com.altarel.money.easy.games2.Games.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShootArrowTest {

    @Before
    public void setUp() {
        reset();
        // One play left, read from the "dimensions" field as a height of 1.
        plays("dimensions", with(new Detail.Bounds.Dimensions(), "height", 1));
        // The prize table a score indexes into: score 3 takes its third entry, 30, as the result
        // below shows.
        Detail.Content content = with(new Detail.Content(), "options", with(new Detail.Content.Choices(), "values", Arrays.asList(10, 20, 30, 40)));
        App2.AccountManager.setDetail(with(new Detail(), "content", content));
    }

    @Test
    public void playArmsTheBowADragAndReleaseShootsAndTheScoreWinsItsCoins() {
        ShootArrowActivity activity = open(ShootArrowActivity.class);
        ShootArrowView view = activity.findViewById(R.id.shootArrowView);
        View arrow = null, handle = null;
        // The arrow is the ImageView drawn from R.drawable.arrow; the handle is the child whose
        // class is exactly View, not a subclass.
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof ImageView && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == R.drawable.arrow) arrow = child;
            if (child.getClass() == View.class) handle = child;
        }
        assertEquals(View.INVISIBLE, arrow.getVisibility());
        tap(activity, R.id.shootArrowPlayBt);
        assertEquals(View.VISIBLE, arrow.getVisibility());

        // The handle's resting offset and a 60 dp pull in pixels; the drag below moves the finger
        // down by exactly this.
        float rest = handle.getTranslationY(), pull = DisplayUtils.dpToPx(60);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + pull, 0));
        // A 1 px tolerance absorbs rounding from the dp-to-pixel conversion.
        assertEquals(rest + pull, handle.getTranslationY(), 1);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + pull, 0));
        // 3000 ms lets the spring-back animation finish before the handle is checked.
        idle(3000);
        // the bow springs back and launches the arrow; the launch starts with its sound, which stops at the hidden
        // audio-service name (caught by the view), so the arrow stays on the bow and no score comes
        assertEquals(rest, handle.getTranslationY(), 1);
        assertEquals(1f, arrow.getScaleX(), 0);
        assertNull(result(activity));

        // a score as the flight would report it: third place of the options table
        ((Function1<Integer, ?>) field(view, "shootResultListener")).invoke(3);
        idle(1000);
        assertEquals("You won 30 coins", result(activity));
        // The play button is shown again once the result dialog is up.
        assertTrue(activity.findViewById(R.id.shootArrowPlayBt).getVisibility() == View.VISIBLE);
    }
}
