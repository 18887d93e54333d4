/*
 * Drives SettingActivity through its rows: the header switches between a login prompt and the
 * signed-in user with a logout button, each row opens its target screen, chooser, store or dialog,
 * and the sound and reminder toggles change their labels, the background music and what a later
 * instance reads back. Each test builds a fresh activity into the settings field, which text and
 * tapAndFollow read; tearDown signs out of Firebase and clears the report legend so these states
 * do not carry between tests.
 */
package com.altarel.money.easy.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.dialog.InvitationCodeDialog;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.fyber.FyBerActivity;
import com.altarel.money.easy.module.getcoinhistory.GetCoinHistoryActivity;
import com.altarel.money.easy.module.login.LoginActivity;
import com.altarel.money.easy.module.redeemhistory.RedeemHistoryActivity;
import com.altarel.money.easy.module.setting.SettingActivity;
import com.altarel.money.easy.util.SoundManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Reassigned whenever a test rebuilds the screen; the helpers act on the latest instance, so
     * it must be set before they are called.
     */
    private SettingActivity settings;

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        App2.AccountManager.getReport().setLegend(null);
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /**
     * Returns the next intent the tap started, or null; callers call getComponent or getAction on
     * it, so a tap that opens nothing fails with a NullPointerException.
     */
    private Intent tapAndFollow(int id) {
        Screens.tap(settings.findViewById(id));
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void theHeaderShowsTheUserOrTheLoginPromptAndLogsOut() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.login), text(R.id.settingUserNameTv));
        assertEquals(LoginActivity.class.getName(), tapAndFollow(R.id.settingUserNameTv).getComponent().getClassName());

        // After signing in, a new activity is built so the header is drawn again; the logout
        // button is expected visible only in this signed-in instance.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token", null));
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settingLogOutTv).getVisibility());
        Screens.tap(settings.findViewById(R.id.settingLogOutTv));
        // Logging out updates the same instance: the button goes away and the header returns to
        // the login text without a rebuild.
        assertEquals(View.GONE, settings.findViewById(R.id.settingLogOutTv).getVisibility());
        assertEquals(settings.getString(R.string.login), text(R.id.settingUserNameTv));
    }

    @Test
    public void eachRowOpensItsTarget() {
        // the store, when installed, takes the rating
        ResolveInfo store = new ResolveInfo();
        // The shadow package manager returns this store entry only for an intent equal to the one
        // registered below, so the rate row must build that exact view intent for its target to be
        // the store package.
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=&referrer=utm_source%3Daltarel_money_easy")), store);
        App2.AccountManager.getReport().setLegend(Screens.with(new Report.Legend(), "count", 0));
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Feedback is checked by its action alone, since a chooser wraps the real intent.
        assertEquals(Intent.ACTION_CHOOSER, tapAndFollow(R.id.settingFeedbackTv).getAction());
        assertEquals("com.android.vending", tapAndFollow(R.id.settingRateUsTv).getComponent().getPackageName());
        assertEquals(GetCoinHistoryActivity.class.getName(), tapAndFollow(R.id.settingBalanceIv).getComponent().getClassName());
        assertEquals(RedeemHistoryActivity.class.getName(), tapAndFollow(R.id.settingMyGiftIv).getComponent().getClassName());
        assertEquals(FyBerActivity.class.getName(), tapAndFollow(R.id.settingHowItTv).getComponent().getClassName());
        // This row shows a dialog rather than starting an activity, so it is checked in the
        // fragment manager by its tag.
        Screens.tap(settings.findViewById(R.id.settingInputCodeTv));
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag(InvitationCodeDialog.class.getSimpleName()));
    }

    @Test
    public void theTogglesAreSavedAndSoundStartsAndStopsTheMusic() throws Exception {
        // SoundManager keeps its player in a private static field, read with get(null); the same
        // instance is checked after each toggle, and a null field would make isPlaying throw.
        Field field = SoundManager.class.getDeclaredField("bgMusicPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(null);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.reward_sound_hint_on), text(R.id.settingSoundTv));
        Screens.tap(settings.findViewById(R.id.settingSoundTv));
        assertEquals(settings.getString(R.string.reward_sound_hint_off), text(R.id.settingSoundTv));
        // Turning sound off leaves the player stopped; turning it back on starts it again.
        assertFalse(player.isPlaying());
        Screens.tap(settings.findViewById(R.id.settingSoundTv));
        assertTrue(player.isPlaying());

        Screens.tap(settings.findViewById(R.id.settingRemindTv));
        assertEquals(settings.getString(R.string.reward_reminder_hint_off), text(R.id.settingRemindTv));
        // saved: a new screen reads it back; the two keys are hidden, so both read the one saved value
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(settings.getString(R.string.reward_reminder_hint_off), text(R.id.settingRemindTv));
        assertEquals(settings.getString(R.string.reward_sound_hint_off), text(R.id.settingSoundTv));
    }
}
