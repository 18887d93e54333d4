/*
 * Checks HideEnemyView's controls and its game start. The test finds child image views by the
 * resource id of the art they show. Holding the left or right button moves the person, and
 * releasing one button while the other is still held turns the person the other way. startGame
 * shows the first enemy; the test expects a TypeCastException on the first tick, and after that
 * only the game-over callback is reported, with 0 seconds.
 */
package com.altarel.money.easy.customview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.module.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.TypeCastException;
import kotlin.Unit;

import static com.altarel.money.easy.customview.Views.idle;
import static com.altarel.money.easy.customview.Views.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HideEnemyViewTest {

    private HideEnemyView view;

    private void setUpGame() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        view = Views.onScreen(activity, new HideEnemyView(activity));
    }

    /**
     * Returns the first image child whose drawable came from the given resource, or throws
     * AssertionError when none does.
     */
    private ImageView child(int drawable) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof ImageView && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == drawable) {
                return (ImageView) child;
            }
        }
        throw new AssertionError("no view shows " + drawable);
    }

    @Test
    public void theMoveButtonsMoveThePersonAndReleasingOneTurnsTowardTheOtherStillHeld() {
        setUpGame();
        ImageView person = child(R.drawable.kill_enemy_me);
        ImageView left = child(R.drawable.btn_enemy_left), right = child(R.drawable.btn_enemy_right);
        // Holding right for 300 ms moves the person to a positive translation.
        right.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        idle(300);
        float moved = person.getTranslationX();
        assertTrue(moved > 0);
        // After release the person stays put, within 1 px.
        right.onTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        idle(300);
        assertEquals(moved, person.getTranslationX(), 1f);

        // With both held, releasing right must move the person left, because left is still down.
        left.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        right.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        idle(100);
        float turned = person.getTranslationX();
        right.onTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        idle(200);
        assertTrue(person.getTranslationX() < turned);
    }

    @Test
    public void startRunsTheFirstEnemyAndAHitReportsTheSecondsSurvived() {
        setUpGame();
        List<Object> events = new ArrayList<>();
        // The countdown listener gets the seconds left; startGame's callback gets the seconds
        // survived.
        view.setOnCountTimeDownListener(left -> { events.add(left); return Unit.INSTANCE; });
        view.startGame(seconds -> { events.add("over " + seconds); return Unit.INSTANCE; });
        // the first tick shows the first enemy and throws its fireball at the person; the throw's sound stops at
        // the hidden audio-service name, which ends that tick and with it the countdown
        try {
            idle(50);
            fail();
        } catch (TypeCastException expected) {
        }
        // The first tick has shown the enemy.
        assertEquals(View.VISIBLE, child(R.drawable.monster).getVisibility());
        // After 4.1 s the only event is "over 0": no countdown value reached the listener.
        idle(4100);
        assertEquals(Arrays.asList("over 0"), events);
    }
}
