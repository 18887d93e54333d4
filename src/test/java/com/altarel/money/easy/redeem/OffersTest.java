/*
 * Exercises the offers screen, FyberApiActivity. setUp puts one install task into the account
 * detail and a one-item JSON feed into FyberOfferApi. The tests open the screen, poll until its
 * worker thread gives the RecyclerView an adapter, and then check the rows, the task dialog a row
 * opens, and the offer-wall round trip. Model fields are set by name through the reflective
 * Screens.with helper, and server sends are counted from the cleared log.
 */
package com.altarel.money.easy.redeem;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.dialog.FyberTaskDialogFragment;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.module.fyber.FyberApiActivity;
import com.fyber.ads.ofw.OfferWallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import server.FyberOfferApi;

import static com.altarel.money.easy.redeem.Screens.sendsTried;
import static com.altarel.money.easy.redeem.Screens.settle;
import static com.altarel.money.easy.redeem.Screens.tap;
import static com.altarel.money.easy.redeem.Screens.text;
import static com.altarel.money.easy.redeem.Screens.with;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Before
    public void setUp() {
        ShadowLog.clear();
        // The report info is reached through a static accessor that other tests also set, so it is
        // reset here before each test.
        App2.AccountManager.getReport().setInfo(null);
        // Each with call returns the same Tag, so the chain builds one task: title and icon
        // "Racer", package com.offer.racer, hint "300".
        Detail.Content.Tag task = with(with(with(with(new Detail.Content.Tag(), "name", "Racer"), "icon", "Racer"),
                "sub", "com.offer.racer"), "hint", "300");
        with(task, "url", "https://offers.example/racer.png");
        // The task list sits in the detail's content.tags; it supplies the screen's first row.
        App2.AccountManager.setDetail(with(new Detail(), "content", with(new Detail.Content(), "tags", List.of(task))));
        // The feed holds one item; its id becomes the row title, its title the description and its
        // count the coins, as the assertions below expect.
        FyberOfferApi.setFeed("{\"items\":[{\"id\":\"Quiz\",\"title\":\"Answer five questions\",\"summary\":\"https://offers.example/quiz\","
                + "\"url\":\"com.offer.quiz\",\"count\":120,\"thumbnail\":{\"href\":\"https://offers.example/quiz.png\"}}]}");
    }

    /** Opens the screen and waits for the offer list its worker thread asks for. */
    private static RecyclerView openOffers(FyberApiActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.fyberRcv);
        // Polls up to 500 times at 10 ms, about five seconds in all, idling the main looper each
        // time so the worker's posted result can set the adapter; it stops as soon as an adapter
        // is present.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A fresh 800 by 800 measure and layout after the adapter arrives makes the RecyclerView
        // bind its rows; without it getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list;
    }

    @Test
    public void offersListTheInstallTasksAndTheFetchedOffersAndATapOpensItsTask() throws InterruptedException {
        FyberApiActivity activity = Robolectric.buildActivity(FyberApiActivity.class).setup().get();
        RecyclerView list = openOffers(activity);
        // 2 is the one install task from the detail plus the one feed item, with the install task
        // first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Racer", text(list.getChildAt(0), R.id.fyberTitle));
        assertEquals("Quiz", text(list.getChildAt(1), R.id.fyberTitle));
        assertEquals("Answer five questions", text(list.getChildAt(1), R.id.fyberDes));
        // the text before the coins is hidden
        assertEquals("120", text(list.getChildAt(1), R.id.fyberCoin));

        // Clicking the feed row shows FyberTaskDialogFragment, which is looked up after settling
        // by its simple class name used as the tag.
        list.getChildAt(1).performClick();
        settle();
        Fragment task = activity.getSupportFragmentManager().findFragmentByTag(FyberTaskDialogFragment.class.getSimpleName());
        assertEquals("Quiz", text(task.getView(), R.id.fyberTaskTitleTv));
        assertEquals("120", text(task.getView(), R.id.fyberTaskCoinTv));
    }

    @Test
    public void moreOpensTheOfferWallAndItsReturnRefreshes() throws InterruptedException {
        FyberApiActivity activity = Robolectric.buildActivity(FyberApiActivity.class).setup().get();
        openOffers(activity);
        tap(activity.getWindow().getDecorView(), R.id.fyberMoreTv);
        ShadowActivity.IntentForResult wall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OfferWallActivity.class.getName(), wall.intent.getComponent().getClassName());
        // The wall is built as a real activity from the started intent so that its result code can
        // be handed back to the offers screen.
        Activity shown = Robolectric.buildActivity(OfferWallActivity.class, wall.intent).setup().get();
        // The count is taken here because opening the screen may already have logged sends; only
        // the difference matters.
        long sent = sendsTried();
        shadowOf(activity).receiveResult(wall.intent, shadowOf(shown).getResultCode(), null);
        // the refresh request (it stops at the hidden cipher settings)
        assertEquals(sent + 1, sendsTried());
    }
}
