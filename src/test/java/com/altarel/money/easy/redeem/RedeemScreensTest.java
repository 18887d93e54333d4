/*
 * Checks three redeem screens separately: the e-mail confirmation form's error line, the VIP
 * screen's buttons and back press, and the result screen's success and failure texts. Each
 * activity is built and set up by Robolectric and driven through Screens.tap and the views' text.
 * The result screen takes its outcome from values set on RedeemSuccessActivity.Companion before it
 * is built.
 */
package com.altarel.money.easy.redeem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.module.redeem.confirmemail.ConfirmEmailActivity;
import com.altarel.money.easy.module.redeem.redeemvip.RedeemVipActivity;
import com.altarel.money.easy.module.redeem.success.RedeemSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.altarel.money.easy.redeem.Screens.latestToast;
import static com.altarel.money.easy.redeem.Screens.tap;
import static com.altarel.money.easy.redeem.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedeemScreensTest {

    /**
     * Fills both address fields, taps OK and returns the error line, so each call shows what the
     * form decided about that pair.
     */
    private static String confirm(ConfirmEmailActivity activity, String email, String again) {
        View root = activity.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.confirmEmail1Et)).setText(email);
        ((EditText) root.findViewById(R.id.confirmEmail2Et)).setText(again);
        tap(root, R.id.confirmEmailOkBt);
        return text(root, R.id.confirmEmailErrorTv);
    }

    @Test
    public void confirmEmailChecksTheAddresses() {
        ConfirmEmailActivity activity = Robolectric.buildActivity(ConfirmEmailActivity.class).setup().get();
        // With both fields empty, the missing-address message comes before any format check.
        assertEquals("Enter your e-mail address", confirm(activity, "", ""));
        // the format check's pattern is hidden (empty): it matches no address, so every address is refused here,
        // before the two are compared and before one is saved
        assertEquals("This is not an e-mail address", confirm(activity, "me@example.com", "you@example.com"));
        assertEquals("This is not an e-mail address", confirm(activity, "me@example.com", "me@example.com"));
        // No pair passed the checks, so the form stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vipButtonsAreNotOpenAndBackLeaves() {
        RedeemVipActivity activity = Robolectric.buildActivity(RedeemVipActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The VIP button answers with a toast instead of opening a screen.
        tap(root, R.id.redeemVipIv);
        assertEquals("Not open yet", latestToast());
        tap(root, R.id.redeemSuperVipIv);
        // A count of 2 shows that the super VIP button also showed a toast; its text is not
        // checked.
        assertEquals(2, ShadowToast.shownToastCount());
        // the interstitial is asked for by the default names, which are hidden (none)
        activity.onBackPressed();
        // The back press finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void successAndFailureTexts() {
        // Clearing the detail removes any configuration a previous test left in place.
        App2.AccountManager.setDetail(null);
        // The outcome is set before the activity is built, and the assertions below read the
        // values as they were at setup.
        RedeemSuccessActivity.Companion.setSuccess(true);
        RedeemSuccessActivity success = Robolectric.buildActivity(RedeemSuccessActivity.class).setup().get();
        View root = success.getWindow().getDecorView();
        assertEquals("Redeemed", text(root, R.id.redeemResultTitleTv));
        // the contact address comes from the server's configuration; without one the default is hidden
        assertEquals("Your gift card will be sent to ", text(root, R.id.redeemResultContentTv));
        // getCreatedFromResId confirms that the result image was loaded from img_success.
        assertEquals(R.drawable.img_success, shadowOf(((ImageView) root.findViewById(R.id.redeemResultIv)).getDrawable()).getCreatedFromResId());
        // The result button closes the screen.
        tap(root, R.id.redeemResultBt);
        assertTrue(success.isFinishing());

        // A new activity is built after the flags change, because the first one already showed
        // success; the failure reason becomes its content text.
        RedeemSuccessActivity.Companion.setSuccess(false);
        RedeemSuccessActivity.Companion.setFailReason("Out of stock");
        root = Robolectric.buildActivity(RedeemSuccessActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("Redeem failed", text(root, R.id.redeemResultTitleTv));
        assertEquals("Out of stock", text(root, R.id.redeemResultContentTv));
    }
}
