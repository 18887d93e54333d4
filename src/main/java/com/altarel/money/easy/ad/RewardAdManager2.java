/*
 * Runs one reward-ad session at a time through static fields holding the pending ad names, host
 * activity, result callback and level. playRewardVideo, showOptionDialog (on confirm) and
 * showTimesDialog write that state and ask AdManager for the first ready ad. The shared
 * AdEventListener registered by loadAds matches load, reward, failure and close events against the
 * pending names, reports through the callback and resets the state. Interstitials from
 * loadChapinAds use a listener that only tries a random gift dialog on close. initAds routes
 * AdManager events to recordAdEvent, which sends them only for a logged-in user.
 */
package com.altarel.money.easy.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.event.UserSession;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.dialog.BaseDialogFragment;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.dialog.RandomGiftDialog;
import com.altarel.money.easy.model.dto.ChannelInfo;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * AdManager 的 UI 编排封装层。
 *
 * 职责：
 *   1. 加载、展示 AdMob/Facebook 激励视频并回调结果
 *   2. 展示游戏次数对话框、观看广告选项对话框与赠送弹窗
 *   3. 上报广告事件
 *   4. 初始化广告 SDK 与加载插屏广告
 *
 * 内部状态（回调、广告名称、宿主 Activity）为静态字段，
 * 每次调用覆盖设置，因此不支持嵌套并发展示。
 */
public final class RewardAdManager2 {
    // 宿主 Activity
    private static BaseActivity<?> currentHost;
    // 广告结果回调
    private static Function1<? super Boolean, Unit> resultCallback;
    // 待处理的广告名称数组
    private static String[] pendingNames;
    // 当前层级；与默认层级不同时，获得奖励后追加赠送弹窗
    private static int currentLevel;

    /**
     * These static accessors take INSTANCE as $this but do not use it. All state is class-wide, so
     * every caller shares the one session.
     */
    public static final void setCurrentLevel(@NotNull RewardAdManager2 $this, int level) {
        currentLevel = level;
    }

    public static final void setResultCallback(@NotNull RewardAdManager2 $this, Function1 callback) {
        resultCallback = callback;
    }

    public static final void setCurrentHost(@NotNull RewardAdManager2 $this, BaseActivity host) {
        currentHost = host;
    }

    @Nullable
    public static final BaseActivity<?> getCurrentHost(@NotNull RewardAdManager2 $this) {
        return currentHost;
    }

    @Nullable
    public static final String[] getPendingNames(@NotNull RewardAdManager2 $this) {
        return pendingNames;
    }

    public static final int getCurrentLevel(@NotNull RewardAdManager2 $this) {
        return currentLevel;
    }

    public static final int getDefaultLevel(@NotNull RewardAdManager2 $this) {
        return defaultLevel;
    }

    public static final Function1 getResultCallback(@NotNull RewardAdManager2 $this) {
        return resultCallback;
    }

    /**
     * The key and ad-name fields are assigned in the static initializer, first to literals and
     * then to xorDecode results. They are non-final, so they can be reassigned after that.
     */
    @NotNull
    public static String VIDEO_FB_CHAPIN_KEY;
    @NotNull
    public static String VIDEO_FB_KEY;
    public static final String EMPTY_AD_ID = "";
    @NotNull
    public static String VIDEO_ADMOB_CHAPIN_KEY;
    @NotNull
    public static String VIDEO_ADMOB_KEY;
    @NotNull
    public static String VIDEO_ADMOB_CHAPIN_GAME;
    @NotNull
    public static String VIDEO_ADMOB_CHAPIN_START_APP;
    public static final String AD_NAME_FBAD_NATIVE = "AD_NAME_FBAD_NATIVE";
    @NotNull
    public static String VIDEO_ADD_TIMES_OPEN;
    @NotNull
    public static String VIDEO_ADD_TIMES_FB_OPEN;

    // 默认广告名称组
    private static final String[] defaultNames;
    // 备用广告名称列表
    private static final String[] fallbackNames;

    // 默认层级 = 1
    private static int defaultLevel;

    /**
     * All the nested listeners and callback classes reach the static bridges through this
     * instance.
     */
    public static final RewardAdManager2 INSTANCE;

    private RewardAdManager2() {}

    public static final void setPendingNames(@NotNull RewardAdManager2 $this, String[] names) {
        pendingNames = names;
    }

    /**
     * Static bridges that let the nested classes reach the private showGiftDialog and logAdEvent.
     */
    public static final void showGiftDialog(@NotNull RewardAdManager2 $this, BaseActivity host, Function1 callback) {
        $this.showGiftDialog(host, callback);
    }

    public static final void logAdEvent(@NotNull RewardAdManager2 $this, String channelId, String channelName,
            String adKey, String loadTime) {
        $this.logAdEvent(channelId, channelName, adKey, loadTime);
    }

    // 省略参数时的默认值分派：mask 中对应位为 1 时该参数取 null
    public static void showTimesDialog$default(RewardAdManager2 $this, BaseActivity activity, int times,
            Function1 callback, AdPlacements.GameType pending, String[] pendingNames, int mask, Object marker) {
        // Only bits 8 (game type) and 0x10 (names) are tested. Mask 0x18, for example, passes both
        // as null, and the other bits have no effect.
        $this.showTimesDialog(activity, times, callback, (mask & 8) != 0 ? (AdPlacements.GameType) null : pending,
                (mask & 0x10) != 0 ? (String[]) null : pendingNames);
    }

    public static void playRewardVideo$default(RewardAdManager2 $this, BaseActivity activity, Function1 callback,
            String[] names, int mask, Object marker) {
        // Bit 4 (third parameter) makes names null, which sends playRewardVideo to the fallback
        // group.
        $this.playRewardVideo(activity, callback, (mask & 4) != 0 ? (String[]) null : names);
    }

    public static void showOptionDialog$default(RewardAdManager2 $this, BaseActivity activity,
            AdPlacements.GameType type, Function0 callback, Function1 adCallback, String[] names, int mask,
            Object marker) {
        // Bit 0x10 (fifth parameter) makes names null, so the confirmed option dialog uses the
        // fallback group.
        $this.showOptionDialog(activity, type, callback, adCallback, (mask & 0x10) != 0 ? (String[]) null : names);
    }

    // === 广告事件转发到 logAdEvent ===

    private static final class LogAdEventReference extends FunctionReference implements Function4 {
        /**
         * A four-argument function reference bound to the manager instance. initAds installs it as
         * AdManager's event callback.
         */
        LogAdEventReference(RewardAdManager2 $rcvr) {
            super(4, $rcvr);
        }

        @Nullable
        @Override
        public final String getName() {
            return XorStringDecoder.xorDecode(new byte[]{});
        }

        @NotNull
        @Override
        public final String getSignature() {
            return XorStringDecoder.xorDecode(new byte[]{});
        }

        @NotNull
        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RewardAdManager2.class);
        }

        @Override
        public Object invoke(Object channelId, Object channelName, Object adKey, Object loadTime) {
            // Each untyped argument is cast to String before delegating; a non-String value throws
            // ClassCastException.
            invoke((String) channelId, (String) channelName, (String) adKey, (String) loadTime);
            return Unit.INSTANCE;
        }

        // 内部适配器：对齐 AdManager 的 4 参数回调到 logAdEvent
        public final void invoke(@NotNull String eventChannelId, @NotNull String eventChannelName,
                @NotNull String eventAdKey, @NotNull String eventLoadTime) {
            Intrinsics.checkParameterIsNotNull(eventChannelId, XorStringDecoder.xorDecode(new byte[]{}));
            Intrinsics.checkParameterIsNotNull(eventChannelName, XorStringDecoder.xorDecode(new byte[]{}));
            Intrinsics.checkParameterIsNotNull(eventAdKey, XorStringDecoder.xorDecode(new byte[]{}));
            Intrinsics.checkParameterIsNotNull(eventLoadTime, XorStringDecoder.xorDecode(new byte[]{}));
            // Uses the bound receiver kept by FunctionReference and goes through the static
            // bridge, because logAdEvent is private.
            logAdEvent((RewardAdManager2) receiver, eventChannelId, eventChannelName, eventAdKey, eventLoadTime);
        }
    }

    // === 激励视频的 AdListener ===

    private static final class AdEventListener implements AdManager.AdListener {

        /**
         * A single shared instance receives every reward-video event, so it routes by the static
         * pending names and keeps no per-request state.
         */
        public AdEventListener() {
        }

        @Override
        public void onAdLoaded(@NotNull String adName) {
            Intrinsics.checkParameterIsNotNull(adName, XorStringDecoder.xorDecode(new byte[]{}));
            AdManager.AdListener.DefaultImpls.onAdLoaded(this, adName);
            // Only a pending name matters, and loads of other names are ignored. Example: with
            // pending {A, B}, when A loads the loading dialog closes and, if a callback is
            // waiting, A is shown and pending narrows to {A}.
            String[] names = getPendingNames(INSTANCE);
            if (names != null && ArraysKt.contains(names, adName)) {
                if (getCurrentHost(INSTANCE) != null) {
                    BaseActivity<?> host = getCurrentHost(INSTANCE);
                    if (host != null) {
                        host.dismissLoading();
                    }
                }

                // A null callback means no caller is waiting, so the loaded ad is not shown.
                if (getResultCallback(INSTANCE) != null) {
                    AdManager.showAd$default(AdManager.INSTANCE, adName, null, 2, null);
                    // Narrowing to the shown name makes the later reward event match only this ad.
                    setPendingNames(INSTANCE, new String[]{adName});
                }
            }
        }

        @Override
        public void onRewarded(@NotNull String adName, Object reward) {
            Intrinsics.checkParameterIsNotNull(adName, XorStringDecoder.xorDecode(new byte[]{}));
            AdManager.AdListener.DefaultImpls.onRewarded(this, adName, reward);
            // The loading dialog is closed on any reward, even one for a name that is not pending.
            BaseActivity<?> host = getCurrentHost(INSTANCE);
            if (host != null) {
                host.dismissLoading();
            }

            String[] names = getPendingNames(INSTANCE);
            if (names != null && ArraysKt.contains(names, adName)) {
                // showOptionDialog never sets the level, so after a reset it is 0 and its matched
                // rewards add the gift dialog. playRewardVideo sets the level to the default, so
                // its rewards do not. The gift dialog is shown before the callback hears true.
                if (getCurrentLevel(INSTANCE) != getDefaultLevel(INSTANCE)) {
                    BaseActivity<?> giftHost = getCurrentHost(INSTANCE);
                    if (giftHost != null) {
                        showGiftDialog(INSTANCE, giftHost, null);
                    }
                }

                Function1 callback = getResultCallback(INSTANCE);
                if (callback != null) {
                    callback.invoke(true);
                }
            }

            // The reset runs for every reward event, matched or not. The level goes to 0, not to
            // the default.
            setPendingNames(INSTANCE, (String[]) null);
            setResultCallback(INSTANCE, (Function1) null);
            setCurrentHost(INSTANCE, (BaseActivity) null);
            setCurrentLevel(INSTANCE, 0);
        }

        @Override
        public void onAdFailedToLoad(@NotNull String adName, @NotNull String error) {
            Intrinsics.checkParameterIsNotNull(adName, XorStringDecoder.xorDecode(new byte[]{}));
            Intrinsics.checkParameterIsNotNull(error, XorStringDecoder.xorDecode(new byte[]{}));
            AdManager.AdListener.DefaultImpls.onAdFailedToLoad(this, adName, error);
            // With no names pending, only the loading dialog is closed.
            if (getPendingNames(INSTANCE) == null) {
                BaseActivity<?> host = getCurrentHost(INSTANCE);
                if (host != null) {
                    host.dismissLoading();
                }
            } else {
                String[] names = getPendingNames(INSTANCE);
                List<String> remaining;
                if (names != null) {
                    // Copies the pending names so the failed one can be removed. Example: with
                    // pending {A, B}, a failure of A stores {B} and the session keeps waiting.
                    remaining = ArraysKt.toMutableList(names);
                } else {
                    remaining = null;
                }
                if (remaining != null) {
                    remaining.remove(adName);
                    // When the last pending name fails, or the pending group was already empty,
                    // the callback gets false, the loading dialog closes and the state resets.
                    if (remaining.isEmpty()) {
                        Function1 callback = getResultCallback(INSTANCE);
                        if (callback != null) {
                            callback.invoke(false);
                        }

                        BaseActivity<?> host = getCurrentHost(INSTANCE);
                        if (host != null) {
                            host.dismissLoading();
                        }

                        // The toast shows only if a result callback is still set after the
                        // callback and dismissLoading have run, because the callback is cleared
                        // only on the next line.
                        if (getResultCallback(INSTANCE) != null) {
                            AppUtils.showToastMessage((Context) App.Companion.getInstance(),
                                    XorStringDecoder.xorDecode(new byte[]{}));
                        }

                        setResultCallback(INSTANCE, (Function1) null);
                        setCurrentHost(INSTANCE, (BaseActivity) null);
                        setPendingNames(INSTANCE, (String[]) null);
                        setCurrentLevel(INSTANCE, 0);
                    } else {
                        // Stores the shortened list as a new array; if a name appears more than
                        // once, remove drops only its first occurrence.
                        setPendingNames(INSTANCE, remaining.toArray(new String[0]));
                    }
                }
            }
        }

        @Override
        public void onAdClicked(@NotNull String adName) {
            Intrinsics.checkParameterIsNotNull(adName, XorStringDecoder.xorDecode(new byte[]{}));
            AdManager.AdListener.DefaultImpls.onAdClicked(this, adName);
        }

        @Override
        public void onAdClosed(@NotNull String adName) {
            Intrinsics.checkParameterIsNotNull(adName, XorStringDecoder.xorDecode(new byte[]{}));
            AdManager.AdListener.DefaultImpls.onAdClosed(this, adName);
            // Any close ends the session: a remaining callback receives false and all four fields
            // reset.
            BaseActivity<?> host = getCurrentHost(INSTANCE);
            // dismissLoading is called only when the host currently has a loading dialog.
            if (host != null && host.getLoadingDialog() != null) {
                BaseActivity<?> loadingHost = getCurrentHost(INSTANCE);
                if (loadingHost != null) {
                    loadingHost.dismissLoading();
                }
            }

            Function1 callback = getResultCallback(INSTANCE);
            if (callback != null) {
                callback.invoke(false);
            }

            setResultCallback(INSTANCE, (Function1) null);
            setCurrentHost(INSTANCE, (BaseActivity) null);
            setPendingNames(INSTANCE, (String[]) null);
            setCurrentLevel(INSTANCE, 0);
        }
    }

    // === 插屏广告回调 ===

    private static final class FallbackAdListener implements AdManager.AdListener {

        /**
         * Listener for the interstitials. Apart from close, each event only forwards to the
         * interface defaults.
         */
        public FallbackAdListener() {
        }

        @Override
        public void onAdLoaded(@NotNull String adName) {
            Intrinsics.checkParameterIsNotNull(adName, XorStringDecoder.xorDecode(new byte[]{}));
            AdManager.AdListener.DefaultImpls.onAdLoaded(this, adName);
        }

        @Override
        public void onRewarded(@NotNull String adName, Object reward) {
            Intrinsics.checkParameterIsNotNull(adName, XorStringDecoder.xorDecode(new byte[]{}));
            AdManager.AdListener.DefaultImpls.onRewarded(this, adName, reward);
        }

        @Override
        public void onAdFailedToLoad(@NotNull String adName, @NotNull String error) {
            Intrinsics.checkParameterIsNotNull(adName, XorStringDecoder.xorDecode(new byte[]{}));
            Intrinsics.checkParameterIsNotNull(error, XorStringDecoder.xorDecode(new byte[]{}));
            AdManager.AdListener.DefaultImpls.onAdFailedToLoad(this, adName, error);
        }

        @Override
        public void onAdClicked(@NotNull String adName) {
            Intrinsics.checkParameterIsNotNull(adName, XorStringDecoder.xorDecode(new byte[]{}));
            AdManager.AdListener.DefaultImpls.onAdClicked(this, adName);
        }

        @Override
        public void onAdClosed(@NotNull String adName) {
            Intrinsics.checkParameterIsNotNull(adName, XorStringDecoder.xorDecode(new byte[]{}));
            AdManager.AdListener.DefaultImpls.onAdClosed(this, adName);
            try {
                // Tries the random gift dialog on the last activity in App's list. An empty list
                // or a non-BaseActivity throws, and the error is caught and printed.
                RandomGiftDialog.Companion.tryShowDialog((BaseActivity) App.Companion.getActivities()
                        .get(App.Companion.getActivities().size() - 1));
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
    }

    // 返回默认广告名称组
    @NotNull
    public final String[] getDefaultNames() {
        return defaultNames;
    }

    // 返回备用广告名称列表
    @NotNull
    public final String[] getFallbackNames() {
        return fallbackNames;
    }

    // one fallback listener for the interstitials, so that each open of Home does not add another
    private static final FallbackAdListener fallbackAdListener = new FallbackAdListener();

    // 加载插屏广告（AdMob + Facebook）
    public final void loadChapinAds() {
        // Both interstitials report to the shared fallbackAdListener and are loaded with no
        // Activity.
        String admobName = VIDEO_ADMOB_CHAPIN_GAME;
        AdManager.INSTANCE.loadAdmobAd(admobName, XorStringDecoder.xorDecode(new byte[]{}), VIDEO_ADMOB_CHAPIN_KEY,
                (AdManager.AdListener) fallbackAdListener, (Activity) null);
        // The Facebook interstitial is loaded under the name VIDEO_ADMOB_CHAPIN_START_APP with
        // VIDEO_FB_CHAPIN_KEY.
        AdManager.INSTANCE.loadFacebookAd(VIDEO_ADMOB_CHAPIN_START_APP, XorStringDecoder.xorDecode(new byte[]{}),
                VIDEO_FB_CHAPIN_KEY, (AdManager.AdListener) fallbackAdListener, (Activity) null);
    }

    /**
     * 在 App 启动时初始化：
     *   1. 初始化 AdManager SDK 并设置事件回调
     */
    public final void initAds(@NotNull Application context) {
        Intrinsics.checkParameterIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));
        AdManager adManager = AdManager.INSTANCE;
        // The AdMob app id comes from R.string.ad_mob_app_id and is checked for null before
        // initialize.
        String appId = context.getString(R.string.ad_mob_app_id);
        Intrinsics.checkExpressionValueIsNotNull(appId, XorStringDecoder.xorDecode(new byte[]{}));
        adManager.initialize(context, appId);
        // From here on, AdManager's four-string events go through LogAdEventReference to
        // logAdEvent and then recordAdEvent.
        AdManager.INSTANCE.setEventCallback((Function4) (new LogAdEventReference(this)));
    }

    // one listener for every preload, so that each open of Home does not add another
    private static final AdEventListener adEventListener = new AdEventListener();

    /**
     * Preloads the AdMob and Facebook reward videos, both reporting to the shared adEventListener
     * and bound to the given activity.
     */
    public final void loadAds(@NotNull BaseActivity<?> activity) {
        Intrinsics.checkParameterIsNotNull(activity, XorStringDecoder.xorDecode(new byte[]{}));
        Activity hostActivity = (Activity) activity;
        AdManager.INSTANCE.loadAdmobAd(VIDEO_ADD_TIMES_OPEN, XorStringDecoder.xorDecode(new byte[]{}),
                VIDEO_ADMOB_KEY, (AdManager.AdListener) adEventListener, hostActivity);
        AdManager.INSTANCE.loadFacebookAd(VIDEO_ADD_TIMES_FB_OPEN, XorStringDecoder.xorDecode(new byte[]{}),
                VIDEO_FB_KEY, (AdManager.AdListener) adEventListener, hostActivity);
    }

    /**
     * 展示游戏次数对话框。
     *
     * 参数：times — 对话框显示的次数；pending — 对话框的游戏类型；
     *       pendingNames — 结果为 false 时要展示的广告名组（null 则用默认组）
     */
    public final void showTimesDialog(@NotNull BaseActivity<?> activity, int times,
            @Nullable Function1<? super Integer, Unit> callback, @Nullable AdPlacements.GameType pending,
            @Nullable String[] pendingNames) {
        Intrinsics.checkParameterIsNotNull(activity, XorStringDecoder.xorDecode(new byte[]{}));

        // Writes only the static pending names; the callback, host and level are left as they are.
        RewardAdManager2.pendingNames = pendingNames;
        // The counter is shared by reference with RewardTimesCallback, so the count carries over
        // across that callback's calls.
        Ref.IntRef counter = new Ref.IntRef();
        counter.element = 0;

        GetCoinDialog dialog = new GetCoinDialog();
        dialog.setState(pending);
        dialog.setCoinCount(Integer.valueOf(times));

        // The dismiss listener reports each result with the counter and, on false, tries the given
        // names or the default group.
        dialog.setDismissListener((Function1) (new RewardTimesCallback(pending, times, callback, counter, pendingNames)));
        GetCoinDialog shownTimesDialog = dialog;
        shownTimesDialog.showIn((FragmentActivity) activity);
    }

    // 登录状态下上报广告事件
    public final void recordAdEvent(@NotNull String channelId, @NotNull String channelName,
            @Nullable String pending, @Nullable String pendingNames, @Nullable String cost) {
        Intrinsics.checkParameterIsNotNull(channelId, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(channelName, XorStringDecoder.xorDecode(new byte[]{}));
        // Events are dropped unless the session state is LOGGED_IN.
        UserSession.State loginState = App.Companion.getSession().getState();
        if (loginState != UserSession.State.LOGGED_IN) {
            return;
        }

        App.Companion app = App.Companion;
        Envelope envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        ChannelInfo info = new ChannelInfo();
        info.setChannelId(channelId);
        info.setChannelName(channelName);
        // As called from logAdEvent, the ad unit id, ad name and load time travel in the avatar,
        // bio and created-at fields.
        info.setAvatarUrl(pending);
        info.setBio(pendingNames);
        info.setCreatedAt(cost);
        envelope.setPayload(info);
        app.send(envelope);
    }

    // 按广告名查出广告位 ID 后上报
    private final void logAdEvent(String channelId, String channelName, String adKey, String loadTime) {
        // The ad unit id is looked up by ad name; if the lookup gives null, null is passed on as
        // the avatar value.
        recordAdEvent(channelId, channelName, (String) AdManager.INSTANCE.getAdUnitIds().get(adKey), adKey,
                loadTime);
    }

    static {
        // Literal names are assigned first and then replaced by xorDecode results before INSTANCE
        // is created.
        VIDEO_FB_CHAPIN_KEY = "";
        VIDEO_FB_KEY = "";
        VIDEO_ADMOB_CHAPIN_KEY = "";
        VIDEO_ADMOB_KEY = "";
        VIDEO_ADMOB_CHAPIN_GAME = "AD_NAME_ADMOB_CHAPIN_GAME";
        VIDEO_ADMOB_CHAPIN_START_APP = "AD_NAME_FBAD_CHAPIN_START_APP";
        VIDEO_ADD_TIMES_OPEN = "AD_NAME_ADMOB_VIDEO_ADD_TIMES";
        VIDEO_ADD_TIMES_FB_OPEN = "AD_NAME_FB_VIDEO_ADD_TIMES";

        VIDEO_FB_CHAPIN_KEY = XorStringDecoder.xorDecode(new byte[]{});
        VIDEO_FB_KEY = XorStringDecoder.xorDecode(new byte[]{});
        VIDEO_ADMOB_CHAPIN_KEY = XorStringDecoder.xorDecode(new byte[]{});
        VIDEO_ADMOB_KEY = XorStringDecoder.xorDecode(new byte[]{});
        VIDEO_ADMOB_CHAPIN_GAME = XorStringDecoder.xorDecode(new byte[]{});
        VIDEO_ADMOB_CHAPIN_START_APP = XorStringDecoder.xorDecode(new byte[]{});
        VIDEO_ADD_TIMES_OPEN = XorStringDecoder.xorDecode(new byte[]{});
        VIDEO_ADD_TIMES_FB_OPEN = XorStringDecoder.xorDecode(new byte[]{});

        // The two listener fields declared earlier in the class are already built at this point;
        // their constructors do not read INSTANCE.
        INSTANCE = new RewardAdManager2();

        // Both name groups are fixed-length empty arrays. A session falling back to them never
        // matches a load or reward, and the first load failure of any ad ends it with false.
        defaultNames = new String[]{};

        fallbackNames = new String[]{};

        // The default of 1 differs from the 0 written on every reset, which decides whether a
        // reward adds the gift dialog.
        defaultLevel = 1;
    }

    /**
     * 展示观看广告选项对话框。
     *
     * 确认后按给定广告名（null 则用备用名称组）展示已就绪的激励视频，未就绪时展示加载对话框。
     */
    public final void showOptionDialog(@NotNull BaseActivity<?> activity,
            @NotNull AdPlacements.GameType type, @NotNull Function0<Unit> callback,
            @NotNull Function1<? super Boolean, Unit> adCallback,
            @Nullable String[] adAddTimesOpen) {
        Intrinsics.checkParameterIsNotNull(activity, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(type, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(callback, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(adCallback, XorStringDecoder.xorDecode(new byte[]{}));

        // The callback captures the dialog so it can dismiss it after confirm. The manager's state
        // is untouched until the user confirms.
        AdPlacements dialog = new AdPlacements();
        dialog.setGameType(type);
        dialog.setCallback((Function1) (new OptionDialogCallback(dialog, type, adAddTimesOpen, activity, adCallback, callback)));
        AdPlacements shownOptionsDialog = dialog;
        shownOptionsDialog.showIn((FragmentActivity) activity);
    }

    /**
     * 展示激励视频广告。
     *
     * 按给定广告名（null 则用备用名称组）展示已就绪的广告；未就绪时展示加载对话框等待加载。
     */
    public final void playRewardVideo(@NotNull BaseActivity<?> activity,
            @NotNull Function1<? super Boolean, Unit> callback, @Nullable String[] adAddTimesFbOpen) {
        Intrinsics.checkParameterIsNotNull(activity, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(callback, XorStringDecoder.xorDecode(new byte[]{}));

        pendingNames = adAddTimesFbOpen;
        resultCallback = callback;
        currentHost = activity;
        // Setting the default level means a reward in this session shows no gift dialog.
        currentLevel = defaultLevel;
        if (adAddTimesFbOpen == null) {
            // 无预置名称 → 使用备用名称组
            pendingNames = fallbackNames;
            AdManager adManager = AdManager.INSTANCE;
            // AdNameSetter narrows pending to whatever name it is later called with.
            Function1<String, Unit> readyCallback = (Function1) AdNameSetter.INSTANCE;
            String[] fallback = fallbackNames;
            int fallbackLength = fallback.length;
            // Arrays.copyOf gives AdManager a copy of the group. Mask 4 leaves the third optional
            // argument at its default.
            if (!AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(fallback, fallbackLength), readyCallback, null, 4, null)) {
                // Mask 2 makes the boolean take its default, so the false written here is not
                // used.
                BaseDialogFragment loading = BaseActivity.showLoading$default(activity, R.string.video_loading, false, 2, null);
                if (loading != null) {
                    loading.setDismissListener((Function1) (new FallbackNamesLoadCallback(callback)));
                }

            }
        } else {
            // 有预置名称 → 直接展示
            AdManager adManager = AdManager.INSTANCE;
            int nameCount = adAddTimesFbOpen.length;
            // Mask 6 defaults both optional arguments, so no ready-name callback narrows pending
            // here; onAdLoaded still narrows it when it shows an ad.
            if (!AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(adAddTimesFbOpen, nameCount), null, null, 6, null)) {
                BaseDialogFragment loading = BaseActivity.showLoading$default(activity, R.string.video_loading, false, 2, null);
                if (loading != null) {
                    loading.setDismissListener((Function1) (new PresetNamesLoadCallback(callback)));
                }
            }
        }

    }

    private final void showGiftDialog(BaseActivity<?> activity, Function1<? super Boolean, Unit> callback) {
        // The callback installed below dismisses this dialog and reports true to the optional
        // callback.
        GetCoinDialog dialog = new GetCoinDialog();
        dialog.setMessage(App.Companion.getInstance().getString(R.string.get_1_game_time));
        dialog.setImageRes(Integer.valueOf(R.drawable.ic_gift_star));
        dialog.setCallback((Function1) (new GiftDialogCallback(dialog, callback)));
        GetCoinDialog shownDialog = dialog;
        shownDialog.showIn((FragmentActivity) activity);
    }

}
