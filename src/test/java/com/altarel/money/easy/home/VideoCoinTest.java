package com.altarel.money.easy.home;

import android.view.View;
import android.widget.TextView;

import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.videocoin.VideoCoinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoCoinTest {

    @Before
    public void setUp() {
        // AdManager.INSTANCE outlives each test, so ads and load states left by one test would
        // otherwise satisfy the next one's video.
        AdManager.INSTANCE.getAds().clear();
        AdManager.INSTANCE.getLoadStates().clear();
    }

    /**
     * Puts the remaining-video count under "max" in the shared report; 0 opens the placements
     * dialog instead of a video.
     */
    private static void videosLeft(double count) {
        Report.Info info = new Report.Info();
        info.setDetail(Screens.with(new Report.Info.Extent(), "max", count));
        App2.AccountManager.getReport().setInfo(info);
    }

    /**
     * The id must name a TextView, or the cast fails.
     */
    private static String chest(VideoCoinActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theVideoRewardOpensTheChestsAndATapPaysTheFirstAmount() {
        videosLeft(2);
        ActivityController<VideoCoinActivity> controller = Robolectric.buildActivity(VideoCoinActivity.class).setup();
        VideoCoinActivity activity = controller.get();
        // the video waits in its loading dialog for one of the fallback placements, whose names are hidden (the
        // list is empty): the test puts the video's placement there and names its ad type as AdManager's field does
        assertNotNull(activity.getLoadingDialog());
        RewardAdManager2.setPendingNames(RewardAdManager2.INSTANCE, new String[]{RewardAdManager2.VIDEO_ADD_TIMES_OPEN});
        // Home's preload adds the video listener, then stops at the hidden ad type
        assertThrows(NullPointerException.class, () -> RewardAdManager2.INSTANCE.loadAds(activity));
        AdManager.videoType = "video";
        AdManager.INSTANCE.loadAdmobAd(RewardAdManager2.VIDEO_ADD_TIMES_OPEN, AdManager.videoType, RewardAdManager2.VIDEO_ADMOB_KEY, null, activity);
        // Gives the ad load's posted callbacks 100 ms of looper time to reach the loading dialog.
        Screens.idle(100);

        // rewarded: the progress layer waits for the server's reply, which names the four amounts
        assertTrue(activity.hideProgressLayer());
        // With [10,20,30,40], chest 2 shows index 2, so "30" before any tap.
        App.Companion.dispatch("{\"type\":\"\",\"payload\":{\"\":[10,20,30,40]}}");
        Screens.idle(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.videoChestRootView).getVisibility());
        assertEquals("30", chest(activity, R.id.videoChestTv2));

        // the tapped chest shows the first amount, chest 0 the tapped one's
        Screens.tap(activity.findViewById(R.id.videoChest2));
        // Long enough for the tap to swap the chest texts and add the coin dialog.
        Screens.idle(5000);
        assertEquals("10", chest(activity, R.id.videoChestTv2));
        assertEquals("30", chest(activity, R.id.videoChestTv0));
        GetCoinDialog dialog = (GetCoinDialog) activity.getSupportFragmentManager().findFragmentByTag(GetCoinDialog.class.getSimpleName());
        assertNotNull(dialog);
        dialog.getView().findViewById(R.id.getCoinDialogOkBt).performClick();
        Screens.idle(1000);
        assertTrue(activity.isFinishing());
        // Destroying the controller ends the activity, so its listeners do not reach later tests.
        controller.destroy();
    }

    @Test
    public void withNoVideosLeftThePlacementsDialogOpens() {
        videosLeft(0);
        ActivityController<VideoCoinActivity> controller = Robolectric.buildActivity(VideoCoinActivity.class).setup();
        // The dialog is added after a posted step, so the looper runs first.
        Screens.idle(100);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(AdPlacements.class.getSimpleName()));
        controller.destroy();
    }
}
