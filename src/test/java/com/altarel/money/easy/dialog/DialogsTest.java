/*
 * Robolectric tests that open each dialog fragment on a launcher activity, press its buttons, feed
 * it server replies through App.Companion.dispatch, and then check the shown text, the started
 * intents, the callbacks, and whether the fragment can still be found by its tag. The show helper
 * builds one WelcomeActivity on first use and reuses it for every later dialog in the same test.
 * tearDown destroys that activity and clears the account detail, because the detail is static and
 * outlives the test instance. Each interaction is followed by settle, so queued main-looper work
 * and dismiss animations finish before anything is asserted.
 */
package com.altarel.money.easy.dialog;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.module.welcome.WelcomeActivity;
import com.bumptech.glide.request.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Null until the first show call in a test. JUnit creates a new instance for each test method,
     * so each test gets its own activity, and tearDown only destroys one that was actually built.
     */
    private ActivityController<WelcomeActivity> controller;
    private WelcomeActivity activity;

    @After
    public void tearDown() {
        // destroying the screen ends its dialogs, which leave their server topics
        if (controller != null) {
            // Moves the resumed activity through pause and stop before destroy, following the
            // lifecycle order.
            controller.pause().stop().destroy();
        }
        // The account detail is static state, so a Detail set by the update or daily-check test
        // would otherwise still be present in the next test.
        App2.AccountManager.setDetail(null);
    }

    /**
     * Builds the host activity lazily, so several dialogs in one test share it, then shows the
     * dialog and settles. It returns the same dialog so calls can be chained, as in
     * tap(show(dialog), id).
     */
    private <T extends BaseDialogFragment> T show(T dialog) {
        if (activity == null) {
            controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
            activity = controller.get();
        }
        // find looks dialogs up by their simple class name used as the tag, so the presence checks
        // in these tests rely on showIn adding the fragment under that tag.
        dialog.showIn(activity);
        settle();
        return dialog;
    }

    /**
     * Returns null once a dismissed dialog's removal has run, which is what the assertNull checks
     * depend on. A dialog opened by another dialog, such as RateUsDialog, is reached the same way.
     */
    private Fragment find(Class<?> dialog) {
        return activity.getSupportFragmentManager().findFragmentByTag(dialog.getSimpleName());
    }

    /**
     * The dialog's view must already exist, so call this only after show has settled. An id that
     * does not point at a TextView throws ClassCastException.
     */
    private static String text(Fragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /** Runs what is due, and the dialogs' closing animations. */
    private static void settle() {
        // One second of main-looper time runs everything posted and every delayed runnable that
        // falls due within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Calls the FontTextView's stored click listener directly instead of simulating a touch, then
     * settles so the dismiss and any started activity become visible to the asserts.
     */
    private static void tap(Fragment dialog, int id) {
        // the tap's end action runs the listener (the press sound stops at the hidden audio-service name)
        FontTextView button = dialog.getView().findViewById(id);
        FontTextView.getClickListener(button).onClick(button);
        settle();
    }

    /**
     * Switches the press sound off before clicking. A performClick followed by an ACTION_UP
     * release at (0, 0), with both times 0, drives the ClickScaleImageView.
     */
    private static void tapImage(Fragment dialog, int id) {
        ClickScaleImageView button = dialog.getView().findViewById(id);
        button.setNeedBtSound(false);
        button.performClick();
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
    }

    /**
     * Pops the oldest activity start recorded by the shadow, so each call returns the next intent,
     * and null once none are left.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Takes the invitation dialog through a server error reply, an empty submit, a submit with a
     * code, and a data reply that both pays out and closes the dialog.
     */
    @Test
    public void invitationCodeShowsErrorsSendsTheCodeAndHandsOnTheReward() {
        InvitationCodeDialog dialog = new InvitationCodeDialog();
        // Kept as a list so the final check also proves that the callback ran exactly once.
        List<Integer> rewards = new ArrayList<>();
        dialog.setResultCallback(reward -> {
            rewards.add(reward);
            return Unit.INSTANCE;
        });
        show(dialog);
        // the server's text reply is shown as the error line (the topic is hidden: "")
        App.Companion.dispatch("{\"type\":\"\",\"payload\":\"Unknown code\"}");
        // The dispatched reply is handled on the main looper, so the error text only appears after
        // settling.
        settle();
        assertEquals("Unknown code", text(dialog, R.id.invitationCodeErrorTv));
        // empty input shows its error text, which is hidden (empty)
        tapImage(dialog, R.id.invitationCodeOkIv);
        // The empty submit replaces the server's "Unknown code" message with the dialog's own
        // empty-input text.
        assertEquals("", text(dialog, R.id.invitationCodeErrorTv));

        // a code goes to App.send, where the envelope stops at the hidden cipher settings
        ShadowLog.clear();
        ((TextView) dialog.getView().findViewById(R.id.invitationCodeEt)).setText(" AB12 ");
        // The input has surrounding spaces. The test only checks that one envelope was attempted,
        // not how the code was trimmed.
        tapImage(dialog, R.id.invitationCodeOkIv);
        // Exactly one App log entry shows that a single tap made a single send.
        assertEquals(1, ShadowLog.getLogsForTag("App").size());
        assertEquals("envelope not sent", ShadowLog.getLogsForTag("App").get(0).msg);

        // the server's data reply carries the reward under the hidden (empty) key
        App.Companion.dispatch("{\"type\":\"\",\"payload\":{\"\":3.0}}");
        settle();
        // The 3.0 in the JSON arrives in the callback as the integer 3.
        assertEquals(List.of(3), rewards);
        // The same reply that pays the reward also dismisses the dialog.
        assertNull(find(InvitationCodeDialog.class));
    }

    /**
     * Four stars lead from RateDialog to RateUsDialog and the store link. Three stars lead to the
     * feedback dialog and a chooser intent. The close icon opens no follow-up dialog.
     */
    @Test
    public void rateOpensTheStoreAtFourStarsFeedbackBelowAndCloseDismisses() {
        RateDialog rate = show(new RateDialog());
        ((RatingBar) rate.getView().findViewById(R.id.dialogRateRatingBar)).setRating(4);
        tap(rate, R.id.dialogRateOkBt);
        assertNull(find(RateDialog.class));
        // The follow-up dialog is already open once the tap has settled, so find returns it
        // without another show.
        tap(find(RateUsDialog.class), R.id.watchVideoDialogOkBt);
        assertNull(find(RateUsDialog.class));
        // the store package is hidden (empty)
        assertEquals("market://details?id=&referrer=utm_source%3Daltarel_money_easy", nextStarted().getDataString());

        // The second RateDialog reuses the activity built by the first show.
        rate = show(new RateDialog());
        ((RatingBar) rate.getView().findViewById(R.id.dialogRateRatingBar)).setRating(3);
        tap(rate, R.id.dialogRateOkBt);
        // Below four stars the store dialog must not appear.
        assertNull(find(RateUsDialog.class));
        tap(find(FeedbackDialogFragment.class), R.id.feedbackDialogOkBt);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        assertNull(find(FeedbackDialogFragment.class));

        tapImage(show(new RateDialog()), R.id.dialogRateCloseIv);
        assertNull(find(RateDialog.class));
        assertNull(find(RateUsDialog.class));
        assertNull(find(FeedbackDialogFragment.class));
    }

    @Test
    public void exitConfirmRunsItsListenerAndCloseDoesNot() {
        // A one-element array, because the lambda can only capture an effectively final variable.
        int[] confirmed = {0};
        ExitDialogFragment dialog = new ExitDialogFragment();
        dialog.setOnConfirmListener(() -> {
            confirmed[0]++;
            return Unit.INSTANCE;
        });
        tapImage(show(dialog), R.id.exitDialogCloseIv);
        assertNull(find(ExitDialogFragment.class));
        // Closing must dismiss the dialog without calling the confirm listener.
        assertEquals(0, confirmed[0]);

        // A fresh fragment is used because the first one was dismissed. The counter is shared, so
        // the final value of 1 counts only the OK tap.
        dialog = new ExitDialogFragment();
        dialog.setOnConfirmListener(() -> {
            confirmed[0]++;
            return Unit.INSTANCE;
        });
        tap(show(dialog), R.id.exitDialogOkBt);
        assertEquals(1, confirmed[0]);
        assertNull(find(ExitDialogFragment.class));
    }

    @Test
    public void messageDialogAndTheUpdatePromptOfAConfigurationShowTheirTextsAndButtonsDismissThem() throws Exception {
        MessageDialog message = new MessageDialog();
        message.setTitle("No offers");
        message.setContent("Try again later");
        show(message);
        assertEquals("No offers", text(message, R.id.textDialogTitleTv));
        assertEquals("Try again later", text(message, R.id.progressDialogContentTv));
        tap(message, R.id.watchVideoDialogOkBt);
        assertNull(find(MessageDialog.class));
        // A MessageDialog with no title or content set still dismisses through its close icon.
        tapImage(show(new MessageDialog()), R.id.watchVideoDialogCloseIv);
        assertNull(find(MessageDialog.class));

        // the update text comes from the server's Detail, whose Gson field names are hidden: set it in place
        Detail.Banner banner = new Detail.Banner();
        // The asserts below show that subtitle becomes the prompt's content text and caption
        // becomes the URL that OK opens.
        setField(banner, "subtitle", "Version 2 is out");
        setField(banner, "caption", "https://example.com/app");
        Detail detail = new Detail();
        setField(detail, "status", banner);
        // The same Detail is stored in the account manager and also handed to the session below.
        App2.AccountManager.setDetail(detail);
        // the session takes the configuration in (its Gson parse stops at the hidden names): it has a status, so the prompt opens
        App.Companion.getSession().takeDetail(detail);
        // Settling lets the fragment transaction that opens UpdateDialog run before find looks for
        // it.
        settle();
        List<Boolean> results = new ArrayList<>();
        UpdateDialog update = (UpdateDialog) find(UpdateDialog.class);
        // Registered after the dialog has opened, so it only sees this dialog's dismissal.
        update.setOnDismissCallback(accepted -> {
            results.add(accepted);
            return Unit.INSTANCE;
        });
        // While enabled is unset the prompt can be cancelled.
        assertTrue(update.isCancelable());
        assertEquals("Version 2 is out", text(update, R.id.updateDialogContentTv));
        tap(update, R.id.updateDialogOkBt);
        assertNull(find(UpdateDialog.class));
        assertEquals("https://example.com/app", nextStarted().getDataString());

        update = new UpdateDialog();
        update.setOnDismissCallback(accepted -> {
            results.add(accepted);
            return Unit.INSTANCE;
        });
        tapImage(show(update), R.id.updateDialogCloseIv);
        assertNull(find(UpdateDialog.class));
        // One entry per dismissal, in the order the two update dialogs closed.
        assertEquals(List.of(false, true), results);

        // a forced update can't be cancelled; a configuration without a status opens nothing
        setField(banner, "enabled", true);
        App.Companion.getSession().takeDetail(detail);
        settle();
        update = (UpdateDialog) find(UpdateDialog.class);
        assertFalse(update.isCancelable());
        // Dismissed in code because a non-cancelable dialog ignores cancel gestures. This clears
        // the way for the next check.
        update.dismiss();
        settle();
        // A new Detail has no status set.
        App.Companion.getSession().takeDetail(new Detail());
        settle();
        assertNull(find(UpdateDialog.class));
    }

    @Test
    public void offerTaskShowsItsOfferOpensTheAppOrTheUrlAndReportsAnInstallTaskStarted() {
        // Clearing the log makes the App log count start at zero for this test.
        ShadowLog.clear();
        // The test app's own package is installed under Robolectric, so its launcher intent
        // resolves to WelcomeActivity.
        FyberTaskDialogFragment dialog = offer("com.altarel.money.easy");
        assertEquals("Coin Quest", text(dialog, R.id.fyberTaskTitleTv));
        assertEquals("Install and open it", text(dialog, R.id.fyberTaskContentTv));
        assertEquals("300", text(dialog, R.id.fyberTaskCoinTv));
        // Glide keeps its request in the view's tag, so a Request there shows that the icon load
        // was started.
        assertTrue(dialog.getView().findViewById(R.id.fyberTaskIconIv).getTag() instanceof Request);
        // an installed package opens its launcher screen
        tap(dialog, R.id.fyberTaskOkBt);
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(find(FyberTaskDialogFragment.class));
        // a plain offer reports nothing
        assertEquals(0, ShadowLog.getLogsForTag("App").size());

        // otherwise the target URL (the view action is hidden); an install task's start is sent (it stops at the hidden cipher)
        dialog = new FyberTaskDialogFragment();
        // Setting a task marks this offer as an install task, which is what makes the start report
        // get sent.
        dialog.setTask(new Detail.Content.Tag());
        dialog.setDeepLink("com.example.notinstalled");
        dialog.setTargetUrl("https://example.com/offer");
        tap(show(dialog), R.id.fyberTaskOkBt);
        assertEquals("https://example.com/offer", nextStarted().getDataString());
        // get(0) is the right entry because the log was cleared at the start and the first offer
        // sent nothing.
        assertEquals("envelope not sent", ShadowLog.getLogsForTag("App").get(0).msg);
    }

    /**
     * Checks that opening the daily check dialog with range data fails inside Gson, and that the
     * server's check-in reply closes the dialog, clears today's data and passes the coins on.
     */
    @Test
    public void dailyCheckStopsAtGsonOnOpenAndHandsTheServerRewardOn() throws Exception {
        // the check-in days come from Detail.range; the dialog stores them with Gson, and both Counts fields are named "" (hidden)
        Detail.Counts counts = new Detail.Counts();
        // setField writes the private fields reflectively: count and ids are the check-in state
        // the dialog reads from range.
        setField(counts, "count", 2);
        setField(counts, "ids", List.of(10, 20, 30, 40, 50, 60, 70));
        Detail detail = new Detail();
        setField(detail, "range", counts);
        App2.AccountManager.setDetail(detail);
        // show opens the dialog, so the Gson failure surfaces from show and proves the dialog
        // serializes range when it opens.
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, () -> show(new DailyCheckDialog()));
        assertTrue(stop.getMessage().contains("declares multiple JSON fields named"));

        // the server's check-in reply closes the dialog, uses up today's check-in and hands the coins on
        List<Integer> rewards = new ArrayList<>();
        DailyCheckDialog dialog = new DailyCheckDialog();
        dialog.setCheckInListener(coins -> {
            rewards.add(coins);
            return Unit.INSTANCE;
        });
        // range is nulled so the second dialog opens without reaching Gson, then restored so the
        // reply has check-in data to use up.
        setField(detail, "range", null);
        show(dialog);
        setField(detail, "range", counts);
        // The payload is an empty object, so it carries no coin value.
        App.Companion.dispatch("{\"type\":\"\",\"payload\":{}}");
        settle();
        // Using up today's check-in leaves range null.
        assertNull(detail.getRange());
        // With no coins in the payload, the listener receives 0.
        assertEquals(List.of(0), rewards);
        assertNull(find(DailyCheckDialog.class));
    }

    /**
     * Builds a fully populated offer for the given package, then shows it. The asset file URL
     * gives Glide something to request.
     */
    private FyberTaskDialogFragment offer(String deepLink) {
        FyberTaskDialogFragment dialog = new FyberTaskDialogFragment();
        dialog.setTitle("Coin Quest");
        dialog.setContent("Install and open it");
        dialog.setCoinText("300");
        dialog.setIconUrl("file:///android_asset/none.png");
        dialog.setDeepLink(deepLink);
        dialog.setTargetUrl("https://example.com/offer");
        return show(dialog);
    }

    /**
     * Unlike the AssertionError-wrapping helper in the game tests, this one lets reflection
     * exceptions escape, which is why the tests that use it declare throws Exception.
     */
    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
