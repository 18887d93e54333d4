/*
 * Exercises the ad layer on real screens and views: a minimal game screen built on
 * BaseGameActivity, interstitial and native loads driven through the AdManager singleton, and the
 * binding of a native ad into its views. setUp clears the ad state that AdManager and
 * RewardAdManager2 keep in static fields, so a load in one test is not seen by the next. The type
 * fields are assigned before each load because the loads read them from AdManager.
 */
package com.altarel.money.easy.ad;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseGameActivity;
import com.altarel.money.easy.baselib.basefram.BaseGameViewModel;
import com.altarel.money.easy.dialog.AdPlacements;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    /** A game screen, as DiggerActivity is one. */
    public static class GameScreen extends BaseGameActivity<GameScreen.Model> {

        /**
         * This is the smallest model the game screen needs: it reports the DIGGER game type,
         * subscribes to no topics and drops incoming data.
         */
        public static class Model extends BaseGameViewModel {
            @Override
            public AdPlacements.GameType getCommandType() {
                return AdPlacements.GameType.DIGGER;
            }

            @Override
            public List<String> getTopics() {
                return Collections.emptyList();
            }

            @Override
            public void onDataReceived(String topic, LinkedTreeMap<String, Object> data) {
            }
        }

        /**
         * The screen reuses the welcome layout and does nothing in its hooks, because the test
         * only drives its lifecycle.
         */
        @Override
        public int getLayoutId() {
            return R.layout.activity_welcome;
        }

        @Override
        public void initViews() {
        }

        @Override
        public void onCoinCountChanged() {
        }
    }

    @Before
    public void setUp() {
        RewardVideoTest.resetAds();
    }

    @Test
    public void leavingAGameScreenFindsNoInterstitialByTheHiddenNames() {
        ActivityController<GameScreen> game = Robolectric.buildActivity(GameScreen.class).setup();
        String interstitial = RewardAdManager2.VIDEO_ADMOB_CHAPIN_GAME;
        // the type name is hidden; the load uses the one AdManager's own field initialiser gives
        AdManager.interstitialType = "interstitial";
        AdManager.INSTANCE.loadAdmobAd(interstitial, AdManager.interstitialType, RewardAdManager2.VIDEO_ADMOB_CHAPIN_KEY, null, null);
        ShadowLooper.idleMainLooper();
        assertEquals(2, AdManager.INSTANCE.getLoadState(interstitial));

        // Leaving the screen is done by destroying it. The idle then lets any work posted during
        // teardown run before the load state is checked again.
        game.destroy();
        ShadowLooper.idleMainLooper();
        // the default name group is hidden (empty), so the loaded interstitial stays unshown
        assertEquals(2, AdManager.INSTANCE.getLoadState(interstitial));
        // showFirstReadyAd$default is the Kotlin default-argument bridge. Mask 6 (binary 110) sets
        // parameters 1 and 2 to their defaults, so the two nulls passed for them are not used.
        assertFalse(AdManager.showFirstReadyAd$default(AdManager.INSTANCE, RewardAdManager2.INSTANCE.getDefaultNames(), null, null, 6, null));
    }

    @Test
    public void aSingleReadyNativeAdIsBoundInTheHolderItIsShownWith() {
        // the type name is hidden; the load uses the one AdManager's own field initialiser gives
        AdManager.nativeType = "native";
        AdManager.INSTANCE.loadFacebookAd("native", AdManager.nativeType, "native-unit", null, null);
        ShadowLooper.idleMainLooper();
        // A ready native ad under the name "native" is shown into the holder passed in, and the
        // call reports true.
        assertTrue(AdManager.INSTANCE.showFirstReadyAd(new String[]{"native"}, null, new NativeAdViewHolder()));
    }

    @Test
    public void nativeAdFillsItsView() {
        Context context = RuntimeEnvironment.getApplication();
        // A single drawable instance lets assertSame confirm that the image view received exactly
        // this picture.
        Drawable picture = new ColorDrawable(0xFF00FF00);
        // The anonymous ad supplies only a headline, a body, a call to action and one image; every
        // other getter keeps what the base class returns.
        NativeAd.Image image = new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return picture;
            }
        };
        UnifiedNativeAd ad = new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return "Coins for all";
            }

            @Override
            public String getBody() {
                return "Play and earn";
            }

            @Override
            public String getCallToAction() {
                return "Install";
            }

            @Override
            public List<NativeAd.Image> getImages() {
                return List.of(image);
            }
        };
        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
        MediaView media = new MediaView(context);
        ImageView main = new ImageView(context);
        TextView headline = new TextView(context);
        TextView body = new TextView(context);
        Button action = new Button(context);
        // In the call below, mask 3840 is 0xF00, meaning bits 8 to 11, so the four trailing views
        // passed in are replaced by their defaults.
        ImageView icon = new ImageView(context);

        // as RedeemSuccessActivity binds it: the last four views left out
        RewardAdManager.bindNativeAd$default(RewardAdManager.INSTANCE, ad, adView, media, main, headline, body, action, icon,
                new View(context), new View(context), new View(context), new TextView(context), 3840, null);
        assertEquals("Coins for all", headline.getText().toString());
        assertEquals("Play and earn", body.getText().toString());
        assertEquals("Install", action.getText().toString());
        // The binding registers the views on the ad view as well as filling them.
        assertSame(headline, adView.getHeadlineView());
        assertSame(icon, adView.getIconView());
        // no video: the picture shows instead
        assertEquals(View.GONE, media.getVisibility());
        assertSame(picture, main.getDrawable());
        // No price view is registered, so the ad view keeps none.
        assertNull(adView.getPriceView());
    }
}
