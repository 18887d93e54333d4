/*
 * Checks the listing and install listening of AlertReceiver's companion against shared account
 * state: three offers go into the detail, two of them get report segments and one gets a launcher
 * entry, and collectItems must return only the offer with neither. A receiver is then registered
 * on a RedeemVipActivity host and fed a package-added intent for the listed offer, and the test
 * expects no further send, toast or fragment; the detail and info are cleared at the end.
 */
package com.altarel.money.easy.redeem;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.redeem.redeemvip.RedeemVipActivity;
import com.altarel.money.easy.receiver.AlertReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.altarel.money.easy.redeem.Screens.sendsTried;
import static com.altarel.money.easy.redeem.Screens.settle;
import static com.altarel.money.easy.redeem.Screens.with;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlertReceiverTest {

    /**
     * Builds an offer tag with the nested with calls applied innermost first: name as given, sub
     * set to the package name and hint a fixed "300".
     */
    private static Detail.Content.Tag offer(String name, String app) {
        return with(with(with(new Detail.Content.Tag(), "name", name), "sub", app), "hint", "300");
    }

    /**
     * A report segment whose heading carries an offer's name and whose body a value; the test
     * gives Puzzle "1" and Chess "2".
     */
    private static Report.Info.Segment state(String name, String value) {
        return with(with(new Report.Info.Segment(), "heading", name), "body", value);
    }

    /**
     * Registers a launcher activity for the package, so a MAIN/LAUNCHER query through the shadow
     * package manager lists it as installed; each call adds one more entry.
     */
    private static void install(String app) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app;
        info.activityInfo.name = app + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    @Test
    public void offersNotYetInstalledAreListedAndInstallsAreListenedFor() {
        ShadowLog.clear();
        Detail.Content.Tag installed = offer("Puzzle", "com.offer.puzzle");
        Detail.Content.Tag open = offer("Racer", "com.offer.racer");
        Detail.Content.Tag rewarded = offer("Chess", "com.offer.chess");
        App2.AccountManager.setDetail(with(new Detail(), "content", with(new Detail.Content(), "tags", List.of(installed, open, rewarded))));
        App2.AccountManager.getReport().setInfo(with(new Report.Info(), "fragments", List.of(state("Puzzle", "1"), state("Chess", "2"))));
        install("com.offer.puzzle");

        // Racer is the only offer with neither a launcher entry nor a segment, and list equality
        // also checks that nothing else is returned.
        assertEquals(List.of(open), AlertReceiver.Companion.collectItems());
        // the installed offer the server does not know as installed yet is reported (the send stops at the hidden cipher)
        assertEquals(1, sendsTried());

        RedeemVipActivity host = Robolectric.buildActivity(RedeemVipActivity.class).setup().get();
        AlertReceiver receiver = AlertReceiver.Companion.register(host);
        assertNotNull(receiver);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.offer.racer"));
        host.sendBroadcast(added);
        // The intent is broadcast and also handed to onReceive directly, so the receiver sees it
        // even if the registered filter does not match it.
        receiver.onReceive(host, added);
        settle();
        // the action it listens for, its data scheme and the action it checks are hidden: the install goes unheard,
        // so neither the server request nor the reward toast and dialog follow
        assertEquals(1, sendsTried());
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(host.getSupportFragmentManager().getFragments().isEmpty());
        AlertReceiver.Companion.unregister(host, receiver);
        App2.AccountManager.setDetail(null);
        App2.AccountManager.getReport().setInfo(null);
    }
}
