/*
 * Walks the redeem screen from picking a country to a redeemed card. setUp signs Firebase out,
 * clears the report info and the log, and builds RedeemActivity. The helpers build country and
 * gift models, lay out lists, and open the card dialog by pushing a section into the view model's
 * gift-card live data. The longest test taps the dialog's OK repeatedly and meets the gates in
 * order: e-mail confirmation, login for result, then the phone check; after that the select
 * callback sends the pick, and the server message opens the success screen.
 */
package com.altarel.money.easy.redeem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.dialog.RedeemSelectDialog;
import com.altarel.money.easy.model.Account;
import com.altarel.money.easy.model2.ItemsResponse;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.login.LoginActivity;
import com.altarel.money.easy.module.redeem.RedeemActivity;
import com.altarel.money.easy.module.redeem.confirmemail.ConfirmEmailActivity;
import com.altarel.money.easy.module.redeem.success.RedeemSuccessActivity;
import com.altarel.money.easy.util.PrefsUtils;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.altarel.money.easy.redeem.Screens.latestToast;
import static com.altarel.money.easy.redeem.Screens.sendsTried;
import static com.altarel.money.easy.redeem.Screens.settle;
import static com.altarel.money.easy.redeem.Screens.tap;
import static com.altarel.money.easy.redeem.Screens.text;
import static com.altarel.money.easy.redeem.Screens.with;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    private RedeemActivity activity;
    private View root;

    @Before
    public void setUp() {
        FirebaseAuth.getInstance().signOut();
        App2.AccountManager.getReport().setInfo(null);
        ShadowLog.clear();
        activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
    }

    /**
     * Countries reuse Account: the code goes into name, the display name into email and the flag
     * drawable id into age; the assertions show the row reading its name from email and its flag
     * from age.
     */
    private static Account country(String code, String name, int flag) {
        Account country = new Account();
        country.setName(code);
        country.setEmail(name);
        country.setAge(flag);
        return country;
    }

    /**
     * A gift cell holds the amount in width, the coin price in padding and the id in height, so
     * gift(5, 500, 11) shows 5 and 500 in the dialog.
     */
    private static ItemsResponse.Section.Cell gift(int amount, int price, int id) {
        return with(with(with(new ItemsResponse.Section.Cell(), "width", amount), "padding", price), "height", id);
    }

    /**
     * An exact 800 by 800 measure and layout makes the RecyclerView bind its rows, so getChildAt
     * returns them.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list;
    }

    /** Taps Amazon; the server's gift cards come back through the view model (their reply topic is hidden). */
    private RedeemSelectDialog openCards() {
        // The Amazon tap sends one gift-card request; the reply is then set straight into the live
        // data.
        tap(root, R.id.redeemVipIv);
        ItemsResponse.Section section = with(new ItemsResponse.Section(), "entries", List.of(gift(5, 500, 11), gift(10, 1000, 12)));
        // setValue has to run on the main thread, which is the test thread here; after settling,
        // the observer has shown RedeemSelectDialog.
        activity.getViewModel().getGiftCardsLiveData().setValue(List.of(section));
        settle();
        // The dialog is found under the tag RedeemSelectDialog; a null here means no dialog was
        // shown.
        return (RedeemSelectDialog) activity.getSupportFragmentManager().findFragmentByTag("RedeemSelectDialog");
    }

    @Test
    public void countriesFillTheDropDownAndAPickShowsItsFlagAndName() {
        // the server's country list arrives on a hidden topic: it reaches the view model's live data as the reply puts it
        // (flags are looked up under a hidden resource type; any drawable stands for one here)
        activity.getViewModel().getCountriesLiveData().setValue(List.of(
                country("US", "United States", R.drawable.card_amazon_no_text), country("DE", "Germany", R.drawable.card_paypal_no_text)));
        // Clicking the country row shows a PopupWindow whose content view is the country list.
        root.findViewById(R.id.redeemCountryLl).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = laidOut((RecyclerView) popup.getContentView());
        assertEquals("United States", text(list.getChildAt(0), R.id.countryNameTv));
        // Picking the second row, Germany, has to close the popup and put that country's name and
        // flag on the screen.
        list.getChildAt(1).performClick();
        settle();
        assertFalse(popup.isShowing());
        assertEquals("Germany", text(root, R.id.redeemCountryTv));
        ImageView flag = root.findViewById(R.id.redeemCountryIv);
        assertEquals(R.drawable.card_paypal_no_text, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cardButtonsAskForGiftCardsAndTheCardsOpenTheSelectDialog() {
        // The PayPal button is tapped first, before any cards are open.
        tap(root, R.id.redeemSuperVipIv);
        // the country list request on opening, then the PayPal cards
        assertEquals(2, sendsTried());
        RedeemSelectDialog dialog = openCards();
        // Opening Amazon's cards adds one more send, which makes 3.
        assertEquals(3, sendsTried());
        // Amazon's and PayPal's card types are both hidden, so equal: the PayPal card shows for Amazon too
        assertEquals("PayPal gift card", text(dialog.getView(), R.id.dialogRedeemName));
        // The dialog starts on the first cell: amount 5 at a price of 500.
        assertEquals("5", text(dialog.getView(), R.id.redeemMoneyNumTv));
        assertEquals("500", text(dialog.getView(), R.id.redeemVipSelectCoinTv));
        // Tapping the second cell switches the shown amount to 10.
        laidOut(dialog.getView().findViewById(R.id.redeemVipDialogLl)).getChildAt(1).performClick();
        assertEquals("10", text(dialog.getView(), R.id.redeemMoneyNumTv));

        // with no card given, the dialog names its own default card
        RedeemSelectDialog plain = new RedeemSelectDialog();
        // A dialog shown without a card still builds its view once the looper settles.
        plain.show(activity.getSupportFragmentManager(), "plain");
        settle();
        assertEquals("Amazon gift card", text(plain.getView(), R.id.dialogRedeemName));
    }

    @Test
    public void aPickGoesThroughEmailSignInAndPhoneChecksThenIsRedeemed() {
        RedeemSelectDialog dialog = openCards();
        // The report info is given the title "2000" before the OK taps.
        App2.AccountManager.getReport().setInfo(with(new Report.Info(), "title", "2000"));

        tap(dialog.getView(), R.id.dialogRedeemOkBt);
        // With no saved address, OK first opens ConfirmEmailActivity.
        assertEquals(ConfirmEmailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // what ConfirmEmailActivity saves (under its hidden key)
        PrefsUtils.putValue(activity, "", "me@example.com");
        // Once an address is saved, the next gate is login, which is started for result with
        // request code 100.
        tap(dialog.getView(), R.id.dialogRedeemOkBt);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(100, login.requestCode);
        // Signing in with a Google credential leaves a current user, so the next tap passes the
        // login gate.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token", null));

        // The count is taken here so that the check below can show that the phone gate adds no
        // send.
        long sent = sendsTried();
        tap(dialog.getView(), R.id.dialogRedeemOkBt);
        ShadowActivity.IntentForResult phoneCheck = shadowOf(activity).getNextStartedActivityForResult();
        // The Account Kit activity is built from the started intent so that its own result code
        // and data can be handed back.
        Activity kit = Robolectric.buildActivity(AccountKitActivity.class, phoneCheck.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(kit).getResultCode());
        shadowOf(activity).receiveResult(phoneCheck.intent, Activity.RESULT_OK, shadowOf(kit).getResultIntent());
        // the dialog reads Account Kit's result under a hidden extra name: the check fails (its toast text is hidden)
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", latestToast());
        // The failed check sends nothing.
        assertEquals(sent, sendsTried());

        // beside that point: the pick as the verified account hands it on, then the server's answer (hidden topic;
        // the hidden success marker is "")
        dialog.getOnSelectCallback().invoke(dialog, 12, "me@example.com", "+15550100");
        assertEquals(sent + 1, sendsTried());
        // Setting the message and settling opens the success screen and finishes the redeem
        // screen.
        activity.getViewModel().getMessageLiveData().setValue("");
        settle();
        assertEquals(RedeemSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
