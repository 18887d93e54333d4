/*
 * Fills the process-wide account report and detail with hand-built models, opens InviteActivity
 * and checks that its code, link, coin and count texts come from those fields, that the
 * invitation-code dialog opens, and that none of the copy or share buttons starts an activity. The
 * models must be set before the activity is built, and tearDown puts them back to null afterwards.
 */
package com.altarel.money.easy.home;

import android.widget.TextView;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.dialog.InvitationCodeDialog;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.invite.InviteActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @After
    public void tearDown() {
        // App2.AccountManager is shared by every test in the process, so the detail and both
        // report fields set below are cleared to keep them from reaching other tests.
        App2.AccountManager.setDetail(null);
        App2.AccountManager.getReport().setSize(null);
        App2.AccountManager.getReport().setLegend(null);
    }

    private static String text(InviteActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheInviteAndOffersTheRewardOnTheFirstVisit() {
        Report report = App2.AccountManager.getReport();
        // The three size fields feed three texts: label "AB12" is shown as the code, height 150 as
        // the coins already got, and width 3 inside "3 friends invited".
        report.setSize(Screens.with(Screens.with(Screens.with(new Report.Size(), "label", "AB12"), "width", 3), "height", 150));
        report.setLegend(Screens.with(new Report.Legend(), "count", 0));
        // The score value 50 becomes the coin text, and the link text is this footer with the code
        // "AB12" appended to it.
        Detail.Content content = Screens.with(Screens.with(new Detail.Content(), "progress",
                Screens.with(new Detail.Content.Score(), "value", 50)), "summary",
                Screens.with(new Detail.Content.Summary(), "footer", "https://invite.example/?code="));
        App2.AccountManager.setDetail(Screens.with(new Detail(), "content", content));

        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        Screens.idle(100);
        assertEquals("AB12", text(activity, R.id.inviteCodeTv));
        assertEquals("https://invite.example/?code=AB12", text(activity, R.id.inviteLinkTv));
        assertEquals("50", text(activity, R.id.inviteCoinNumTv));
        assertEquals("150", text(activity, R.id.inviteCoinNumHaveGetTv));
        assertEquals("3 friends invited", text(activity, R.id.inviteCountTv));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(InvitationCodeDialog.class.getSimpleName()));

        // copying stops at the hidden clipboard service name (getSystemService gives null)
        assertThrows(NullPointerException.class, () -> Screens.tap(activity.findViewById(R.id.inviteCopyCodeIv)));
        // the shares stop at the hidden app package names (not installed) and, for "others", at the hidden
        // clipboard service name inside their try: no share intent is started
        Screens.tap(activity.findViewById(R.id.inviteFacebookIv));
        Screens.tap(activity.findViewById(R.id.inviteInsIv));
        Screens.tap(activity.findViewById(R.id.inviteGoogleIv));
        Screens.tap(activity.findViewById(R.id.inviteShareMoreIv));
        // getNextStartedActivity pops queued intents, so a single null here shows that none of the
        // four share taps started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
