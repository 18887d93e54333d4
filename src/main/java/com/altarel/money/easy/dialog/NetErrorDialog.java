/*
 * A dialog shown on network failure, with an OK button, a close icon and a cancel button. Each
 * button first calls the optional retry callback and then dismisses the dialog. OK also checks
 * connectivity and, when connected, retries: through the welcome screen's controller if the host
 * activity is a WelcomeActivity, otherwise by reconnecting the app's user session. Cancel opens
 * feedback through AppUtils before closing.
 */
package com.altarel.money.easy.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.event.UserSession;
import com.altarel.money.easy.baselib.util.NetworkState;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.module.welcome.WelcomeActivity;
import com.altarel.money.easy.util.AppUtils;

import java.util.HashMap;

public final class NetErrorDialog extends BaseDialogFragment {

    /**
     * Optional hook run on every button press before that button's own action; when it is null,
     * nothing extra runs.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> retryCallback;
    private HashMap cachedViews;

    /**
     * Lazy cache: returns null until the fragment has a view, and fills entries on first lookup.
     */
    @Override
    public View getCachedView(int resId) {
        if(this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View v = (View) this.cachedViews.get(resId);
        if(v == null) {
            View view = this.getView();
            if(view == null) {
                return null;
            }
            v = view.findViewById(resId);

            this.cachedViews.put(resId, v);
        }
        return v;
    }

    public final void setRetryCallback(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.retryCallback = callback;
    }

    @Override
    public void clearViewCache() {
        if(this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    public final kotlin.jvm.functions.Function0<kotlin.Unit> getCallback() {
        return this.retryCallback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FontTextView) this.getCachedView(R.id.watchVideoDialogOkBt)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The callback runs before the connectivity check, so it fires even when no retry
                // follows.
                kotlin.jvm.functions.Function0<kotlin.Unit> callback = NetErrorDialog.this.getCallback();
                if (callback != null) {
                    callback.invoke();
                }

                Context context = NetErrorDialog.this.getContext();
                // refreshConnected decides whether a retry is attempted at all; when it returns
                // false, the dialog just closes.
                if (NetworkState.refreshConnected(context)) {
                    // The host activity's type picks the retry path: a WelcomeActivity retries
                    // through its own controller, and any other activity reconnects the shared
                    // session.
                    if (NetErrorDialog.this.getActivity() instanceof WelcomeActivity) {
                        FragmentActivity activity = NetErrorDialog.this.getActivity();
                        ((WelcomeActivity) activity).getController().retry();
                    } else {
                        // static default-argument form: the context argument is left out
                        UserSession.reconnect$default(App.instance.getSession(), null, 1, null);
                    }
                }

                // Dismiss happens whether or not a retry was started.
                NetErrorDialog.this.dismiss();
            }
        }));
        ((ClickScaleImageView) this.getCachedView(R.id.watchVideoDialogCloseIv)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                kotlin.jvm.functions.Function0<kotlin.Unit> callback = NetErrorDialog.this.getCallback();
                if (callback != null) {
                    callback.invoke();
                }

                NetErrorDialog.this.dismiss();
            }
        });
        ((FontTextView) this.getCachedView(R.id.watchVideoDialogCancelBt)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                kotlin.jvm.functions.Function0<kotlin.Unit> callback = NetErrorDialog.this.getCallback();
                if (callback != null) {
                    callback.invoke();
                }

                // getActivity is cast straight to Activity for the feedback call, then the dialog
                // closes.
                FragmentActivity activity = NetErrorDialog.this.getActivity();
                AppUtils.sendFeedback((Activity) activity);
                NetErrorDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(Integer.valueOf(R.layout.dialog_net_error));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache when the view is destroyed stops stale views from being reused after
        // the view is recreated.
        this.clearViewCache();
    }
}
