/*
 * Runs a seven-day check-in screen. When the activity is ready, it takes the sign-in counts from
 * the account, or from the saved preference copy if the account has none. It labels each day
 * button, marks earlier days as signed and arms the button for the current day. Tapping that
 * button records the shown coin value and sends a request envelope. A reply on the topic
 * subscribed in onCreate reaches onDataReceived, which clears the account's counts, dismisses the
 * dialog and gives the coin value to checkInListener. onDestroy removes that subscription.
 */
package com.altarel.money.easy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.event.NetEventListener;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.DailyCheckButton;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Flag;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.LoadingHelper;
import com.altarel.money.easy.util.PrefsUtils;
import com.altarel.money.easy.util.SoundManager;

import app.analytics.EventTracker;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DailyCheckDialog extends BaseDialogFragment implements NetEventListener {

    /**
     * Receives the coin value of the claimed day once the server reply arrives.
     */
    private Function1<? super Integer, Unit> checkInListener;

    /**
     * Set when the day button is tapped and read in onDataReceived. If no tap happened first, it
     * is still 0.
     */
    private int coins;

    /**
     * This class keeps its own cache. Its overrides of getCachedView and clearViewCache use this
     * map, not the base class's.
     */
    private HashMap viewCache;

    /**
     * Static accessors that the anonymous listeners use to reach the coin field.
     */
    public static final int getCoins(DailyCheckDialog dailyCheckDialog) {
        return dailyCheckDialog.coins;
    }

    public static final void setCoins(DailyCheckDialog dailyCheckDialog, int dayCoins) {
        dailyCheckDialog.coins = dayCoins;
    }

    // Marks the days before the given one as signed in and enables the button for that day.
    private final void updateCheckDays(int day) {
        DailyCheckButton button;
        switch (day) {
            case 0:
                setSignedInDays(false, false, false, false, false, false, false);
                button = (DailyCheckButton) getCachedView(R.id.dailyCheck1);
                break;
            case 1:
                setSignedInDays(true, false, false, false, false, false, false);
                button = (DailyCheckButton) getCachedView(R.id.dailyCheck2);
                break;
            case 2:
                setSignedInDays(true, true, false, false, false, false, false);
                button = (DailyCheckButton) getCachedView(R.id.dailyCheck3);
                break;
            case 3:
                setSignedInDays(true, true, true, false, false, false, false);
                button = (DailyCheckButton) getCachedView(R.id.dailyCheck4);
                break;
            case 4:
                setSignedInDays(true, true, true, true, false, false, false);
                button = (DailyCheckButton) getCachedView(R.id.dailyCheck5);
                break;
            case 5:
                setSignedInDays(true, true, true, true, true, false, false);
                button = (DailyCheckButton) getCachedView(R.id.dailyCheck6);
                break;
            case 6:
                setSignedInDays(true, true, true, true, true, true, false);
                button = (DailyCheckButton) getCachedView(R.id.dailyCheck7);
                break;
            default:
                setSignedInDays(true, true, true, true, true, true, true);
                return;
        }
        enableCheckIn(button);
    }

    /**
     * With no counts on the account detail, the button is just shown as signed and gets no click
     * listener. Otherwise it animates and waits for a tap.
     */
    private final void enableCheckIn(final DailyCheckButton dailyCheckButton) {
        Detail accountDetail = App2.AccountManager.getDetail();
        if ((accountDetail != null ? accountDetail.getRange() : null) == null) {
            dailyCheckButton.setSignInToday(true);
            return;
        }
        dailyCheckButton.setAnimationPlaying(true);
        dailyCheckButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                SoundManager.instance.playClick();
                Detail latestDetail = App2.AccountManager.getDetail();
                // Checked again at tap time, because a successful reply clears the counts in
                // onDataReceived. A later tap then shows the come-again toast instead of sending.
                if ((latestDetail != null ? latestDetail.getRange() : null) == null) {
                    Context context = getContext();
                    if (context != null) {
                        AppUtils.showToastResource(context, Integer.valueOf(R.string.come_again_tomorrow));
                    }
                    return;
                }
                // Disabled before sending, so repeated taps can't send a second request.
                view.setEnabled(false);
                DailyCheckDialog dailyCheckDialog = DailyCheckDialog.this;
                FontTextView fontTextView = (FontTextView) dailyCheckButton.findCachedView(R.id.dailyCheckCoinTv);
                // Parses the coin label shown on this button. The label must hold a plain integer,
                // or Integer.parseInt throws NumberFormatException.
                DailyCheckDialog.setCoins(dailyCheckDialog, Integer.parseInt(fontTextView.getText().toString()));
                // The request is an Envelope whose payload is a Flag with enabled false. Its type
                // string comes from XorStringDecoder. The reply comes back later through
                // onDataReceived.
                Flag flag = new Flag();
                flag.setEnabled(false);
                Envelope envelope = new Envelope();
                envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
                envelope.setPayload(flag);
                App.Companion.send(envelope);
                // The button is marked signed right away, before any reply.
                dailyCheckButton.setSignInToday(true);
            }
        });
    }

    /**
     * The seven flags map to buttons 1 to 7 in order. Each cast assumes the view exists, so this
     * must run after onCreateView, while getCachedView still finds the views.
     */
    private final void setSignedInDays(boolean signedIn1, boolean signedIn2, boolean signedIn3, boolean signedIn4, boolean signedIn5, boolean signedIn6, boolean signedIn7) {
        ((DailyCheckButton) getCachedView(R.id.dailyCheck1)).setSignInToday(signedIn1);
        ((DailyCheckButton) getCachedView(R.id.dailyCheck2)).setSignInToday(signedIn2);
        ((DailyCheckButton) getCachedView(R.id.dailyCheck3)).setSignInToday(signedIn3);
        ((DailyCheckButton) getCachedView(R.id.dailyCheck4)).setSignInToday(signedIn4);
        ((DailyCheckButton) getCachedView(R.id.dailyCheck5)).setSignInToday(signedIn5);
        ((DailyCheckButton) getCachedView(R.id.dailyCheck6)).setSignInToday(signedIn6);
        ((DailyCheckButton) getCachedView(R.id.dailyCheck7)).setSignInToday(signedIn7);
    }

    public final void setCheckInListener(Function1<? super Integer, Unit> listener) {
        this.checkInListener = listener;
    }

    public final Function1<Integer, Unit> getCheckInListener() {
        return (Function1<Integer, Unit>) this.checkInListener;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public View getCachedView(int cachedViewId) {
        // Same memoizing lookup as the base class, but backed by this class's own map.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(cachedViewId);
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(cachedViewId);
            this.viewCache.put(cachedViewId, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Detail.Counts signInCounts;
        Detail accountDetail = App2.AccountManager.getDetail();
        if (accountDetail != null) {
            signInCounts = accountDetail.getRange();
        } else {
            signInCounts = null;
        }
        // Fall back to the stored copy when the account has none; otherwise store it.
        if (signInCounts == null) {
            Context context = getContext();
            String storedCountsJson = null;
            if (context != null) {
                // The stored value is the JSON text written in the branch below. An empty result
                // means nothing is stored, and the counts stay null.
                storedCountsJson = PrefsUtils.getValue(context, XorStringDecoder.xorDecode(new byte[]{}), "");
            }
            if (!TextUtils.isEmpty(storedCountsJson)) {
                signInCounts = App2.AccountManager.getGson().fromJson(storedCountsJson, Detail.Counts.class);
            }
        } else {
            Context context2 = getContext();
            if (context2 != null) {
                // Saves the account's counts as JSON each time they exist, so a later open without
                // them can still show the days.
                PrefsUtils.putValue(context2, XorStringDecoder.xorDecode(new byte[]{}), App2.AccountManager.getGson().toJson(signInCounts));
            }
        }
        if (signInCounts != null) {
            // The loop runs over the ids list. Indices past 6 hit continue, so extra entries are
            // ignored, and a list shorter than seven leaves the remaining buttons unlabeled.
            int size = signInCounts.getIds().size();
            for (int dayIndex = 0; dayIndex < size; dayIndex++) {
                DailyCheckButton dailyCheckButton;
                String string;
                switch (dayIndex) {
                    case 0:
                        dailyCheckButton = (DailyCheckButton) getCachedView(R.id.dailyCheck1);
                        string = getString(R.string.day_1);
                        break;
                    case 1:
                        dailyCheckButton = (DailyCheckButton) getCachedView(R.id.dailyCheck2);
                        string = getString(R.string.day_2);
                        break;
                    case 2:
                        dailyCheckButton = (DailyCheckButton) getCachedView(R.id.dailyCheck3);
                        string = getString(R.string.day_3);
                        break;
                    case 3:
                        dailyCheckButton = (DailyCheckButton) getCachedView(R.id.dailyCheck4);
                        string = getString(R.string.day_4);
                        break;
                    case 4:
                        dailyCheckButton = (DailyCheckButton) getCachedView(R.id.dailyCheck5);
                        string = getString(R.string.day_5);
                        break;
                    case 5:
                        dailyCheckButton = (DailyCheckButton) getCachedView(R.id.dailyCheck6);
                        string = getString(R.string.day_6);
                        break;
                    case 6:
                        dailyCheckButton = (DailyCheckButton) getCachedView(R.id.dailyCheck7);
                        string = getString(R.string.day_7);
                        break;
                    default:
                        continue;
                }
                // Each button gets its day_N string and the int value of the matching id as text.
                // For example, an id of 20 at index 1 puts "20" on button 2.
                dailyCheckButton.setSignInInfo(string, String.valueOf(((Number) signInCounts.getIds().get(dayIndex)).intValue()));
            }
            // The count selects which button is armed, through updateCheckDays.
            updateCheckDays(signInCounts.getCount());
        }
        ((ClickScaleImageView) getCachedView(R.id.clickScaleImageView)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // The close icon uses the animated dismiss, so the dismiss listener reports false.
                DailyCheckDialog.this.dismiss();
            }
        });

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be set in onCreate, because the base onCreateView reads it to inflate the layout.
        setLayoutRes(Integer.valueOf(R.layout.dialog_daily_check));
        // Subscribes to the reply topic. onDestroy unsubscribes with the same decoded topic.
        App.Companion.subscribe(XorStringDecoder.xorDecode(new byte[]{}), (NetEventListener) this);
        EventTracker.instance.trackEvent(getContext(), XorStringDecoder.xorDecode(new byte[]{}));
    }

    @Override
    public void onDataReceived(String eventTopic, com.google.gson.internal.LinkedTreeMap<String, Object> receivedData) {
        Detail accountDetail = App2.AccountManager.getDetail();
        if (accountDetail != null) {
            // Clearing the counts makes any later tap take the toast branch, and a later open fall
            // back to the stored copy.
            accountDetail.setRange((Detail.Counts) null);
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // UI work is posted to the UI thread. If there is no activity, the dialog is not
            // dismissed and the listener is not called.
            activity.runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    LoadingHelper.hide();
                    DailyCheckDialog.this.dismiss();
                    Function1<Integer, Unit> listener = DailyCheckDialog.this.getCheckInListener();
                    if (listener != null) {
                        // Passes the coin value recorded at the tap, or 0 if there was no tap.
                        listener.invoke(DailyCheckDialog.getCoins(DailyCheckDialog.this));
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.Companion.unsubscribe(XorStringDecoder.xorDecode(new byte[]{}), (NetEventListener) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onTextReceived(String eventTopic, String receivedText) {
        // Text replies need no handling here, so this delegates to the interface's default.
        NetEventListener.NetEventListenerDefaults.onTextReceived(this, eventTopic, receivedText);
    }

}
