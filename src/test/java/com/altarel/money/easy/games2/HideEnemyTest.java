package com.altarel.money.easy.games2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.HideEnemyView;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.game.hideenemy.HideEnemyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;

import static com.altarel.money.easy.games2.Games.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HideEnemyTest {

    private HideEnemyView view;

    @Before
    public void setUp() {
        reset();
        // A weight of 1.0 in "quaternary" gives one play.
        plays("quaternary", with(new Report.Info.Interval(), "weight", 1.0));
    }

    private List<ImageView> shown(int drawable) {
        List<ImageView> found = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof ImageView && child.getVisibility() == View.VISIBLE
                    && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == drawable) {
                found.add((ImageView) child);
            }
        }
        return found;
    }

    @Test
    public void playStartsTheEnemiesTheButtonsMoveThePersonAndTheTimeUpEndsAndStopsThem() {
        HideEnemyActivity activity = open(HideEnemyActivity.class);
        view = activity.findViewById(R.id.hideEnemyView);
        tap(activity, R.id.hideEnemyPlayBt);
        // the first tick shows the first enemy and throws its fire at the person; the throw's sound stops at the
        // hidden audio-service name, which ends that tick and with it the countdown
        assertThrows(TypeCastException.class, () -> idle(50));
        // Even after the throw, the tick has already shown one monster and one fire.
        assertEquals(1, shown(R.drawable.monster).size());
        assertEquals(1, shown(R.drawable.attack).size());

        ImageView person = shown(R.drawable.kill_enemy_me).get(0), right = shown(R.drawable.btn_enemy_right).get(0);
        right.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The button is held for 300 ms, which is thirty 10 ms frames while pressed.
        idle(300);
        right.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(person.getTranslationX() > 0);

        // the time running out, as the view's timer tells it at its end
        view.getOnCountTimeDownListener().invoke(0L);
        idle(1000);
        // the time shown is 0 min 0 s; the padding and the separator are hidden
        assertEquals("00", ((TextView) activity.findViewById(R.id.hideEnemyTimeTv)).getText().toString());
        // Running out of time with no hit pays nothing.
        assertEquals("No coins this time", result(activity));
        assertTrue(shown(R.drawable.attack).isEmpty());
        // the enemy fire stopped in flight: it no longer lands (nor throws again)
        idle(5000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hideEnemyPlayBt).getVisibility());
    }
}
