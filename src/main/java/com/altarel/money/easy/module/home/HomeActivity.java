/*
 * Runs the home screen: it wires click listeners on the home views to dialogs, reward popups and
 * other screens, and observes three LiveData streams from HomeViewModel that feed the video chest,
 * the free chest and the reward dialog. Each chest has its own CountDownTimer field, and a
 * non-null field means that chest is still locked, so its click handler shows a "not arrived"
 * toast instead of opening it; each timer sets its field back to null when it finishes. initViews
 * sets everything up once, onStart and onStop manage background music, onResume and onPause drive
 * the auto-scrolling list, and onDestroy cancels the timers and unregisters the alert receiver.
 * Views are read through a lazily filled id-to-view cache.
 */
package com.altarel.money.easy.module.home;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.XorStringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.customview.AutoScrollRecyclerView;
import com.altarel.money.easy.customview.ClickScaleFramLayout;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.customview.RedeemPersonView;
import com.altarel.money.easy.dialog.DailyCheckDialog;
import com.altarel.money.easy.dialog.ExitDialogFragment;
import com.altarel.money.easy.dialog.InvitationCodeDialog;
import com.altarel.money.easy.dialog.RateDialog;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Note;
import com.altarel.money.easy.module.fyber.FyberApiActivity;
import com.altarel.money.easy.module.invite.InviteActivity;
import com.altarel.money.easy.module.redeem.RedeemActivity;
import com.altarel.money.easy.module.redeem.redeemvip.RedeemVipActivity;
import com.altarel.money.easy.module.setting.SettingActivity;
import com.altarel.money.easy.module.videocoin.VideoCoinActivity;
import com.altarel.money.easy.receiver.AlertReceiver;
import com.altarel.money.easy.util.AdFetcher;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;
import com.altarel.money.easy.util.PrefsUtils;
import com.altarel.money.easy.util.SoundManager;

import java.util.HashMap;

/**
 * Typed to HomeViewModel, so getViewModel() returns the model whose LiveData streams initViews
 * observes.
 */
public final class HomeActivity extends BaseActivity<HomeViewModel> {
    /**
     * Running free chest countdown, or null when the chest can be opened; created in
     * startFreeChestTimer and set back to null by its own onFinish.
     */
    private CountDownTimer freeChestTimer;
    /**
     * Running video chest countdown, or null; created in updateHomeInfo and cleared by
     * VideoChestTimer.onFinish.
     */
    private CountDownTimer videoChestTimer;
    /**
     * Created in initViews; the offer-wall click handler skips its call while this is still null.
     */
    private com.a.a.a.a.a.a.a.a_2 offerWall;
    /**
     * Set just before SettingActivity opens and reset in onStart, so the onStop that follows can
     * tell the screen is being left for settings.
     */
    private boolean openingSettings;
    /**
     * Id-to-view cache behind findCachedView, created on the first lookup.
     */
    private HashMap viewCache;
    /**
     * The factory runs on the first getValue(), which registers the receiver with this activity;
     * initViews forces that call and onDestroy unregisters the same instance.
     */
    private final Lazy alertReceiver;
    /**
     * Holds 1024, the same value passed as the literal request code when the offer wall is
     * launched for a result.
     */
    private final int offerWallRequestCode;
    /**
     * Whether onResume should still check for the invitation-code dialog; reloaded from
     * preferences in initViews and cleared on the first resume.
     */
    private boolean firstResume;
    /**
     * uploadSavedData compares the stored code against this value to tell whether it was already
     * sent, and writes it back after a successful send.
     */
    private final String uploadedMarker;
    /**
     * Built on first use, so the offer-wall SDK is started only when requestOfferWall is first
     * called.
     */
    private final Lazy offerWallRequester;
    /**
     * Read from preferences in onStart; onStop pauses the music only when this is true.
     */
    private boolean musicEnabled;

    /**
     * Both Lazy fields are created here, but their factories run later, so no receiver
     * registration or SDK start happens during construction.
     */
    public HomeActivity() {
        final class ReceiverFactory extends Lambda implements Function0 {
            ReceiverFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final AlertReceiver create() {
                // Registers the receiver with this activity and returns it; runs once, on the
                // first getAlertReceiver call.
                return AlertReceiver.Companion.register((Activity) HomeActivity.this);
            }
        }
        alertReceiver = LazyKt.lazy((Function0) new ReceiverFactory());
        offerWallRequestCode = 1024;
        firstResume = true;
        uploadedMarker = XorStringDecoder.xorDecode(new byte[]{});
        final class OfferWallRequesterFactory extends Lambda implements Function0 {
            OfferWallRequesterFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return create();
            }

            public final com.fyber.requesters.OfferWallRequester create() {
                // Starts the SDK with the app id and token from resources and with the account id,
                // or a null user id when no account detail is loaded, before the requester is
                // built.
                com.fyber.Fyber fyber = com.fyber.Fyber.with(HomeActivity.this.getString(R.string.FYBER_APP_ID),
                        (Activity) HomeActivity.this);
                Detail userInfo = App2.AccountManager.getDetail();
                fyber.withUserId(userInfo != null ? userInfo.getId() : null)
                        .withSecurityToken(HomeActivity.this.getString(R.string.FYBER_APP_TOKEN)).start();
                return com.fyber.requesters.OfferWallRequester.create((com.fyber.requesters.RequestCallback) new com.fyber.requesters.RequestCallback() {
                    @Override
                    public void onAdAvailable(Intent intent) {
                        // An available offer wall is launched for a result; onActivityResult only
                        // forwards to the superclass.
                        HomeActivity.this.startActivityForResult(intent, 1024);
                    }

                    @Override
                    public void onRequestError(com.fyber.requesters.RequestError error) {
                        // The toast is a fixed prefix string followed by the SDK's error
                        // description.
                        AppUtils.showToastMessage(HomeActivity.this,
                                XorStringDecoder.xorDecode(new byte[]{})
                                + error.getDescription());
                    }

                    @Override
                    public void onAdNotAvailable(com.fyber.ads.AdFormat adFormat) {
                    }
                });
            }
        }
        offerWallRequester = LazyKt.lazy((Function0) new OfferWallRequesterFactory());
        musicEnabled = true;
    }

    /**
     * Static accessor that lets the listeners read the private offerWall field; the other access$
     * methods below do the same for the private timers and methods.
     */
    public static final com.a.a.a.a.a.a.a.a_2 access$getOfferWall$p(HomeActivity activity) {
        return activity.offerWall;
    }

    private final void openSettings(View view) {
        // Must be set before the settings screen starts, so that the onStop this triggers sees it.
        openingSettings = true;
        AppUtils.startActivityWithScaleAnimation(this, view, SettingActivity.class);
    }

    /**
     * Counts down to the free chest unlock time, which getLastSeen holds in seconds; e.g. lastSeen
     * 1,000,060 s against now 1,000,000,000 ms gives 60,000 ms left, redrawn once per second.
     */
    private final void startFreeChestTimer(Report.Info.Counter freeChest) {
        long remaining = freeChest.getLastSeen() * 1000L - System.currentTimeMillis();
        if (remaining > 0L) {
            // An already running timer is kept, so repeated updates never start a second countdown
            // for the same chest.
            if (freeChestTimer == null) {
                freeChestTimer = new CountDownTimer(remaining, 1000L) {
                    @Override
                    public void onFinish() {
                        // Clearing the field first makes the free chest click send its request
                        // again once the countdown ends.
                        HomeActivity.access$setFreeChestTimer$p(HomeActivity.this, (CountDownTimer) null);
                        FontTextView view = (FontTextView) HomeActivity.this.findCachedView(R.id.homeFreeChestIv);
                        AppUtils.setTextFromString((TextView) view, "");
                        AdFetcher.fetchAds();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        FontTextView view = (FontTextView) HomeActivity.this.findCachedView(R.id.homeFreeChestIv);
                        AppUtils.setTextFromString((TextView) view, DisplayUtils.formatDuration(millisUntilFinished, true));
                    }
                }.start();
            }
        } else {
            // Unlock time already reached: only the label is cleared and no timer is created here.
            FontTextView view = (FontTextView) findCachedView(R.id.homeFreeChestIv);
            AppUtils.setTextFromString((TextView) view, "");
        }
    }

    /**
     * Refreshes the game list, then sets up the video chest from the report held by
     * AccountManager.
     */
    private final void updateHomeInfo(Report.Info info) {
        ((AutoScrollRecyclerView) findCachedView(R.id.homeAutoScrollRcv)).refreshGameList();
        Report.Info homeInfo = App2.AccountManager.getReport().getInfo();
        if (homeInfo != null) {
            Report.Info.Extent videoChest = homeInfo.getDetail();
            if (videoChest != null) {
                // A positive getMax means the chest is available now: the label is cleared and no
                // timer is started.
                if (videoChest.getMax() > 0.0) {
                    FontTextView view = (FontTextView) findCachedView(R.id.homeVideoChestIv);
                    AppUtils.setTextFromString((TextView) view, "");
                    return;
                }
                // getMin is cast to long first, dropping any fraction, then treated as seconds;
                // e.g. 1,700,000,030 s against now 1,700,000,000,000 ms leaves 30,000 ms.
                long remaining = (long) videoChest.getMin() * 1000L - System.currentTimeMillis();
                if (remaining > 0L) {
                    // Only one video countdown runs at a time; an update while it runs leaves it
                    // unchanged.
                    if (videoChestTimer == null) {
                        // remaining is passed both as the stored total and as the countdown
                        // length.
                        videoChestTimer = new VideoChestTimer(remaining, remaining, 1000L, this).start();
                    }
                } else {
                    FontTextView view = (FontTextView) findCachedView(R.id.homeVideoChestIv);
                    AppUtils.setTextFromString((TextView) view, "");
                }
            }
        }
    }

    public static final void access$setVideoChestTimer$p(HomeActivity activity, CountDownTimer timer) {
        activity.videoChestTimer = timer;
    }

    public static final void access$openSettings(HomeActivity activity, View view) {
        activity.openSettings(view);
    }

    public static final void access$startFreeChestTimer(HomeActivity activity, Report.Info.Counter freeChest) {
        activity.startFreeChestTimer(freeChest);
    }

    public static final void access$updateHomeInfo(HomeActivity activity, Report.Info info) {
        activity.updateHomeInfo(info);
    }

    public static final CountDownTimer access$getVideoChestTimer$p(HomeActivity activity) {
        return activity.videoChestTimer;
    }

    /**
     * Opens the cash redeem screen when AccountManager allows showing cash, otherwise the VIP
     * redeem screen.
     */
    private final void openRedeem(View view) {
        AppUtils.startActivityWithScaleAnimation(this, view,
                App2.AccountManager.isShowCash() ? RedeemActivity.class : RedeemVipActivity.class);
    }

    public static final void access$setFreeChestTimer$p(HomeActivity activity, CountDownTimer timer) {
        activity.freeChestTimer = timer;
    }

    public static final void access$showDailyCheck(HomeActivity activity, View view) {
        activity.showDailyCheck(view);
    }

    public static final CountDownTimer access$getFreeChestTimer$p(HomeActivity activity) {
        return activity.freeChestTimer;
    }

    /**
     * When the user checks in, the reward amount the dialog reports is shown in the reward-times
     * dialog.
     */
    private final void showDailyCheck(View view) {
        DailyCheckDialog dialog = new DailyCheckDialog();
        final class DailyRewardCallback extends Lambda implements Function1 {
            DailyRewardCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                showReward(((Number) value).intValue());
                return Unit.INSTANCE;
            }

            public final void showReward(int reward) {
                // Kotlin default-argument bridge: mask 24, binary 11000, leaves the fourth and
                // fifth parameters at their defaults, while the third is passed as null.
                RewardAdManager2.showTimesDialog$default(RewardAdManager2.INSTANCE, (BaseActivity) HomeActivity.this, reward, null, null,
                        null, 24, null);
            }
        }
        dialog.setCheckInListener((Function1) new DailyRewardCallback());
        dialog.showIn((FragmentActivity) this);
    }

    public static final void access$showRateDialog(HomeActivity activity, View view) {
        activity.showRateDialog(view);
    }

    /**
     * The clicked view is not used; the rating dialog is shown over this activity.
     */
    private final void showRateDialog(View view) {
        new RateDialog().showIn((FragmentActivity) this);
    }

    public static final void access$exitApp(HomeActivity activity) {
        activity.exitApp();
    }

    public static final void access$openRedeem(HomeActivity activity, View view) {
        activity.openRedeem(view);
    }

    /**
     * The first call runs ReceiverFactory and registers; later calls return that same instance,
     * which onDestroy unregisters.
     */
    private final AlertReceiver getAlertReceiver() {
        Lazy lazy = alertReceiver;
        return (AlertReceiver) lazy.getValue();
    }

    // Sends the saved code once; the marker is stored after a successful send
    private final void uploadSavedData() {
        // Falls back to an empty string when no code is stored.
        String savedCode = PrefsUtils.getValue(this,
                XorStringDecoder.xorDecode(new byte[]{}), "");
        // Already marked as uploaded: nothing to send.
        if (Intrinsics.areEqual((Object) savedCode, (Object) uploadedMarker)) {
            return;
        }
        // Blank codes, including the empty default, are never sent.
        if (!StringsKt.isBlank((CharSequence) savedCode)) {
            App.Companion companion = App.Companion;
            Envelope envelope = new Envelope<>();
            envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
            Note note = new Note();
            note.setContent(savedCode);
            envelope.setPayload(note);
            // The marker replaces the code only when send reports success, so a failed send is
            // tried again on the next initViews.
            if (companion.send(envelope)) {
                PrefsUtils.putValue(this,
                        XorStringDecoder.xorDecode(new byte[]{}), uploadedMarker);
            }
        }
    }

    /**
     * The first call runs OfferWallRequesterFactory; later calls reuse the same requester.
     */
    private final com.fyber.requesters.OfferWallRequester getOfferWallRequester() {
        Lazy lazy = this.offerWallRequester;
        return (com.fyber.requesters.OfferWallRequester) lazy.getValue();
    }

    /**
     * Builds a smart banner in code, loads it and adds it to the banner container; the same
     * request object is reused for each retry.
     */
    private final void loadBannerAd() {
        final AdView adView = new AdView((Context) this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.home_banner_ad_id));
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {}

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Retry the banner after a delay
                ((ClickScaleImageView) HomeActivity.this.findCachedView(R.id.homeSettingIv))
                        .postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Posting on the settings icon view runs the retry on the UI thread ten
                        // seconds later; each failure schedules another, so retries go on until a
                        // load succeeds.
                        adView.loadAd(adRequest);
                    }
                }, 10000L);
            }

            @Override
            public void onAdLeftApplication() {}

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdOpened() {}
        });
        adView.loadAd(adRequest);
        ((FrameLayout) findCachedView(R.id.homeBannerAdBgView)).addView((View) adView);
    }

    private final void exitApp() {
        // Finishes every activity App lists, this one included; reached only by confirming the
        // exit dialog.
        for (BaseActivity<?> activity : App.Companion.getActivities()) activity.finish();
    }

    /**
     * Memoizes findViewById per id; an id that isn't found stores null, so that lookup is repeated
     * on the next call.
     */
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViews() {
        // Touching the lazy value registers the receiver
        getAlertReceiver();
        BaseActivity<HomeViewModel> activity = this;
        // Created before the offer-wall button is wired, so its handler finds it.
        offerWall = new com.a.a.a.a.a.a.a.a_2(activity);
        RewardAdManager2.INSTANCE.loadAds(activity);
        RewardAdManager2.INSTANCE.loadChapinAds();
        // Report updates refresh the video chest and restart the redeem ticker view; a null update
        // still restarts the ticker.
        MutableLiveData<Report.Info> infoLiveData = ((HomeViewModel) getViewModel()).getInfoLiveData();
        LifecycleOwner owner = (LifecycleOwner) this;
        infoLiveData.observe(owner, new Observer() {
            public final void onInfoChanged(Report.Info info) {
                if (info != null) {
                    HomeActivity homeActivity = HomeActivity.this;
                    HomeActivity.access$updateHomeInfo(homeActivity, info);
                }
                ((RedeemPersonView) HomeActivity.this.findCachedView(R.id.redeemPersonView)).start();
            }

            @Override
            public void onChanged(Object value) {
                onInfoChanged((Report.Info) value);
            }
        });
        ((HomeViewModel) getViewModel()).getItemLiveData().observe(owner, new Observer() {
            // Each non-null free chest counter starts its countdown unless one is already running.
            public final void onFreeChestChanged(Report.Info.Counter freeChest) {
                if (freeChest != null) {
                    HomeActivity homeActivity = HomeActivity.this;
                    HomeActivity.access$startFreeChestTimer(homeActivity, freeChest);
                }
            }

            @Override
            public void onChanged(Object value) {
                onFreeChestChanged((Report.Info.Counter) value);
            }
        });
        ((HomeViewModel) getViewModel()).getCountLiveData().observe(owner, new Observer() {
            // A reward count posted by the view model opens the reward-times dialog with that
            // amount.
            public final void onRewardChanged(Integer reward) {
                if (reward != null) {
                    RewardAdManager2 manager = RewardAdManager2.INSTANCE;
                    BaseActivity<HomeViewModel> homeActivity = HomeActivity.this;
                    RewardAdManager2.showTimesDialog$default(manager, homeActivity, reward.intValue(), null, null, null, 24, null);
                }
            }

            @Override
            public void onChanged(Object value) {
                onRewardChanged((Integer) value);
            }
        });
        ((ClickScaleFramLayout) findCachedView(R.id.homeMobVistaTv))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                com.a.a.a.a.a.a.a.a_2 wall = HomeActivity.access$getOfferWall$p(HomeActivity.this);
                if (wall != null) {
                    wall.a();
                }
            }
        });
        ((ClickScaleImageView) findCachedView(R.id.homeSettingIv))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeActivity homeActivity = HomeActivity.this;
                HomeActivity.access$openSettings(homeActivity, view);
            }
        });
        ((FontTextView) findCachedView(R.id.homeDailyCheckTv))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeActivity homeActivity = HomeActivity.this;
                HomeActivity.access$showDailyCheck(homeActivity, view);
            }
        });
        ((FontTextView) findCachedView(R.id.homeRateUsTv))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeActivity homeActivity = HomeActivity.this;
                HomeActivity.access$showRateDialog(homeActivity, view);
            }
        });
        ((FontTextView) findCachedView(R.id.homeRedeemIv))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeActivity homeActivity = HomeActivity.this;
                HomeActivity.access$openRedeem(homeActivity, view);
            }
        });
        ((FontTextView) findCachedView(R.id.homeInviteIv))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeActivity homeActivity = HomeActivity.this;
                AppUtils.startActivityWithScaleAnimation(homeActivity, view, InviteActivity.class);
            }
        });
        ((ClickScaleFramLayout) findCachedView(R.id.homeMegaOfferIv))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeActivity homeActivity = HomeActivity.this;
                AppUtils.startActivityWithScaleAnimation(homeActivity, view, FyberApiActivity.class);
            }
        });
        ((FontTextView) findCachedView(R.id.homeVideoChestIv))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A running video timer means the chest is still locked, so a toast is shown
                // instead of opening the video screen.
                if (HomeActivity.access$getVideoChestTimer$p(HomeActivity.this) == null) {
                    HomeActivity homeActivity = HomeActivity.this;
                    AppUtils.startActivityWithScaleAnimation(homeActivity, view, VideoCoinActivity.class);
                } else {
                    AppUtils.showToastResource((Context) HomeActivity.this,
                            Integer.valueOf(R.string.not_arrived_time));
                }
            }
        });
        ((FontTextView) findCachedView(R.id.homeFreeChestIv))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Once the free chest is unlocked, an envelope with only its type set is sent
                // through App; the timer check matches the video chest.
                if (HomeActivity.access$getFreeChestTimer$p(HomeActivity.this) == null) {
                    App.Companion companion = App.Companion;
                    Envelope envelope = new Envelope<>();
                    envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
                    companion.send(envelope);
                } else {
                    AppUtils.showToastResource((Context) HomeActivity.this,
                            Integer.valueOf(R.string.not_arrived_time));
                }
            }
        });
        // Reloaded from preferences, so the invitation-code check in onResume stops for good once
        // the dialog has been shown.
        firstResume = PrefsUtils.getValue(this,
                XorStringDecoder.xorDecode(new byte[]{}), Boolean.valueOf(true))
                .booleanValue();
        uploadSavedData();
        AdManager.showFirstReadyAd$default(AdManager.INSTANCE,
                new String[]{}, null, null, 6, null);
        // The banner is added last, after every listener is wired.
        loadBannerAd();
    }

    /**
     * The first call starts the SDK through the lazy requester; each call then asks for an offer
     * wall, which onAdAvailable opens.
     */
    public final void requestOfferWall() {
        getOfferWallRequester().request((Context) this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; only confirming the exit dialog finishes the
        // activities.
        ExitDialogFragment dialog = new ExitDialogFragment();
        final class ExitCallback extends Lambda implements Function0 {
            ExitCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                onConfirm();
                return Unit.INSTANCE;
            }

            public final void onConfirm() {
                HomeActivity.access$exitApp(HomeActivity.this);
            }
        }
        dialog.setOnConfirmListener((Function0) new ExitCallback());
        dialog.showIn((FragmentActivity) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both countdowns are cancelled so their callbacks stop writing to this activity's views.
        CountDownTimer timer = this.freeChestTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.freeChestTimer = (CountDownTimer) null;
        if (this.videoChestTimer != null) {
            this.videoChestTimer.cancel();
        }
        AlertReceiver.Companion.unregister((Activity) this, getAlertReceiver());
    }

    @Override
    protected void onPause() {
        // Stops the ticker list while hidden; onResume starts it again on every resume.
        super.onPause();
        ((AutoScrollRecyclerView) findCachedView(R.id.homeAutoScrollRcv)).stopAutoScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Limits the invitation-code check to the first resume of this instance.
        if (firstResume) {
            firstResume = false;
            Report.Legend userState = App2.AccountManager.getReport().getLegend();
            // Shown only when the legend count is zero; a null legend skips the dialog and leaves
            // the stored flag unchanged.
            if (userState != null && userState.getCount() == 0) {
                InvitationCodeDialog dialog = new InvitationCodeDialog();
                final class NewUserRewardCallback extends Lambda implements Function1 {
                    NewUserRewardCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        showReward(((Number) value).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void showReward(int reward) {
                        RewardAdManager2.showTimesDialog$default(RewardAdManager2.INSTANCE, (BaseActivity) HomeActivity.this, reward, null,
                                null, null, 24, null);
                    }
                }
                dialog.setResultCallback((Function1) new NewUserRewardCallback());
                dialog.showIn((FragmentActivity) this);
                // Stored as false only once the dialog is shown, so initViews on later launches
                // sets firstResume to false.
                PrefsUtils.putValue(this,
                        XorStringDecoder.xorDecode(new byte[]{}),
                        Boolean.valueOf(false));
            }
        }
        ((AutoScrollRecyclerView) findCachedView(R.id.homeAutoScrollRcv)).startAutoScroll();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on every start, so returning from settings clears the flag before the next onStop.
        openingSettings = false;
        // Re-read on every start, so a music change made in settings applies on return.
        musicEnabled = PrefsUtils.getValue(this,
                XorStringDecoder.xorDecode(new byte[]{}), Boolean.valueOf(true)).booleanValue();
        if (musicEnabled) {
            SoundManager.instance.playBgMusic();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Keep the music playing while the settings screen is open
        if (!openingSettings && musicEnabled) {
            SoundManager.instance.pauseBgMusic();
        }
    }
}
