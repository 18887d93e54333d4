/*
 * Drives several animated custom views on a launched WelcomeActivity, using the Views helpers to
 * attach a view, build touches and advance the main looper by a given number of milliseconds.
 * FireView is followed only up to its first burst. DailyCheckButton is checked through its texts,
 * its background art, its glow animation and its press scaling. RedeemPersonView is checked
 * through repeated ticker cycles. The ticker reads App2.AccountManager's detail, which is shared
 * process-wide, so tearDown clears it after each test.
 */
package com.altarel.money.easy.customview;

import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.module.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import kotlin.TypeCastException;

import static com.altarel.money.easy.customview.Views.idle;
import static com.altarel.money.easy.customview.Views.touch;
import static com.altarel.money.easy.customview.Views.with;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnimatedViewsTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets its own freshly launched
     * activity.
     */
    private final WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

    @After
    public void tearDown() {
        App2.AccountManager.setDetail(null);
    }

    @Test
    public void fireworksStopAtTheFireSound() {
        FireView fire = Views.onScreen(activity, new FireView(activity));
        fire.startShots();
        // every burst plays its sound first, which stops at the hidden audio-service name
        try {
            // Passes only if the first 50 ms reach a burst and it throws TypeCastException; fail()
            // catches the case where no burst ran at all.
            idle(50);
            fail();
        } catch (TypeCastException expected) {
        }
    }

    @Test
    public void theDailyCheckButtonShowsItsDayAndItsStateAndAnimates() {
        DailyCheckButton day = Views.onScreen(activity, new DailyCheckButton(activity));
        day.setSignInInfo("Day 3", "300");
        // The day label and the coin count land unchanged in their own cached text views.
        assertEquals("Day 3", ((TextView) day.findCachedView(R.id.dailyCheckDayNumTv)).getText().toString());
        assertEquals("300", ((TextView) day.findCachedView(R.id.dailyCheckCoinTv)).getText().toString());
        // The today flag swaps the background between the checked and unchecked images, compared
        // by the resource id they were created from.
        day.setSignInToday(true);
        ImageView bg = (ImageView) day.findCachedView(R.id.dailyCheckBgIv);
        assertEquals(R.drawable.ic_daily_checked_1, shadowOf(bg.getDrawable()).getCreatedFromResId());
        day.setSignInToday(false);
        assertEquals(R.drawable.ic_daily_check_1, shadowOf(bg.getDrawable()).getCreatedFromResId());

        // Playing shows the glow view and starts its frame animation; stopping hides it as GONE,
        // not INVISIBLE.
        day.setAnimationPlaying(true);
        ImageView glow = (ImageView) day.findCachedView(R.id.dailyCheckAnimIv);
        assertEquals(View.VISIBLE, glow.getVisibility());
        assertTrue(((AnimationDrawable) glow.getDrawable()).isRunning());
        // The button must be clickable for onTouchEvent to handle the press. 100 ms after
        // ACTION_DOWN it has shrunk to 0.8, and 100 ms after ACTION_UP it is back at 1.
        day.setClickable(true);
        day.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        idle(100);
        assertEquals(0.8f, day.getScaleX(), 0.01f);
        day.onTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        idle(100);
        assertEquals(1f, day.getScaleX(), 0.01f);
        day.setAnimationPlaying(false);
        assertEquals(View.GONE, glow.getVisibility());
    }

    @Test
    public void theRedeemTickerCyclesRandomNamesWhileCashIsShown() {
        RedeemPersonView ticker = Views.onScreen(activity, new RedeemPersonView(activity));
        ticker.start();
        // With no account detail set, start leaves the ticker text empty.
        assertEquals("", ticker.getText().toString());

        // A Detail whose visible field is true lets the ticker show names when it is started
        // again.
        App2.AccountManager.setDetail(with(new Detail(), "visible", true));
        ticker.start();
        // A translationX equal to the screen width counts as parked off screen.
        float offScreen = activity.getResources().getDisplayMetrics().widthPixels;
        Set<String> names = new HashSet<>();
        // Each of the three cycles records the current name and waits 2.5 s for the slide-in to
        // end at 0. It then waits for the name to leave, and again for the next one to come in.
        // Both inner waits stop after 100 steps of 100 ms, so a stuck ticker fails the test
        // instead of hanging it.
        for (int cycle = 0; cycle < 3; cycle++) {
            names.add(ticker.getText().toString());
            idle(2500);
            assertEquals(0f, ticker.getTranslationX(), 0.01f);
            // it stays 6 s and fades out over 2 s, then after 2 to 5 s the next name slides in
            for (int i = 0; i < 100 && ticker.getTranslationX() != offScreen; i++) {
                idle(100);
            }
            for (int i = 0; i < 100 && ticker.getTranslationX() == offScreen; i++) {
                idle(100);
            }
        }
        // Three cycles must have produced at least two different names.
        assertTrue(names.size() > 1);
        for (String name : names) {
            // "Name(masked mail": the mail's domain and mask are hidden strings
            assertTrue(name, name.indexOf('(') > 0 && name.length() > name.indexOf('(') + 1);
        }
    }
}
