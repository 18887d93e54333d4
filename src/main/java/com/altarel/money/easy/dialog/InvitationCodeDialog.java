/*
 * A dialog where the user types an invitation code, submits it to the app's network layer and then
 * shows the reply. onCreate registers it as a listener on App.instance under a decoded topic, and
 * onDestroy removes it. The OK button sends the trimmed code wrapped in an Envelope. Text replies
 * reach onTextReceived and appear as an error on the UI thread. Data replies store false under
 * decoded preference keys, pass a number from the reply to the result callback and close the
 * dialog. Views are looked up once and kept in a map that is emptied when the view hierarchy is
 * destroyed.
 */
package com.altarel.money.easy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.event.NetEventListener;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontEditTextView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model.dto.Code;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.util.AdFetcher;
import com.altarel.money.easy.util.PrefsUtils;

import java.util.HashMap;
import java.util.List;

public final class InvitationCodeDialog extends BaseDialogFragment implements NetEventListener {

    /**
     * Receives the integer taken from a data reply; it may stay null, in which case a data reply
     * only closes the dialog.
     */
    private kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> callback;
    /**
     * Maps layout ids to found views; it is created on first lookup and emptied in clearViewCache.
     */
    private HashMap cachedViews;

    /**
     * The null check covers a view that is missing before the hierarchy exists or after it is
     * destroyed.
     */
    private final void setErrorText(String message) {
        FontTextView textView = (FontTextView) this.getCachedView(R.id.invitationCodeErrorTv);
        if(textView != null) {
            textView.setText((CharSequence) message);
        }
    }

    /**
     * Static entry point so that ErrorDisplayTask, a separate class, can reach the private
     * setErrorText.
     */
    public static final void showErrorMessage(InvitationCodeDialog owner, String message) {
        owner.setErrorText(message);
    }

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

    @Override
    public void onTextReceived(String code, final String message) {
        // The interface's default handling runs first; the message is then shown only when it is
        // non-null and the fragment still has an activity.
        NetEventListener.NetEventListenerDefaults.onTextReceived(this, code, message);
        if(message != null) {
            FragmentActivity activity = this.getActivity();
            if(activity != null) {
                Object errorTask = null;
                errorTask = new ErrorDisplayTask(message, this);
                Runnable runnable = (Runnable) errorTask;
                // runOnUiThread runs the task on the activity's main thread, where views may be
                // changed.
                activity.runOnUiThread(runnable);
            }
        }
    }

    @Override
    public void onDataReceived(String code, final com.google.gson.internal.LinkedTreeMap<String, Object> data) {
        // Each step checks getActivity separately, so a dialog that has lost its activity skips
        // the preference writes and the callback but still reaches the call at the end.
        FragmentActivity activity = this.getActivity();
        if(activity != null) {
            String key = XorStringDecoder.xorDecode(new byte[]{});
            Boolean value = Boolean.valueOf(false);
            Context context = (Context) activity;
            PrefsUtils.putValue(context, key, value);
        }

        FragmentActivity activity1 = this.getActivity();
        if(activity1 != null) {
            String key1 = XorStringDecoder.xorDecode(new byte[]{});
            Boolean value1 = Boolean.valueOf(false);
            Context context1 = (Context) activity1;
            PrefsUtils.putValue(context1, key1, value1);
        }

        FragmentActivity callbackActivity = this.getActivity();
        if(callbackActivity != null) {
            Object resultTask = null;
            resultTask = new Runnable() {
                @Override
                public final void run() {
                    kotlin.jvm.functions.Function1<Integer, kotlin.Unit> resultCallback = InvitationCodeDialog.this.getCallback();
                    // If the reply holds 50.0, String.valueOf gives "50.0" and the int cast gives
                    // 50; a fractional value such as 2.9 becomes 2.
                    if(resultCallback != null) {
                        // numeric values in the map may arrive as doubles
                        resultCallback.invoke((int) Double.parseDouble(String.valueOf((Object) data.get(XorStringDecoder.xorDecode(new byte[]{})))));
                    }
                    // This runs even when no callback is set, so any data reply closes the dialog.
                    InvitationCodeDialog.this.dismiss();
                }

            };
            Runnable runnable = (Runnable) resultTask;
            callbackActivity.runOnUiThread(runnable);
        }

        // An empty list is built and passed on right after the UI work has been queued, not after
        // it has run.
        List<String> list = kotlin.collections.CollectionsKt.listOf(new String[]{});
        AdFetcher.sendPackageNames(list);
    }

    /**
     * The callback is read inside the queued task, so one set after a reply arrives but before the
     * task runs is still used.
     */
    public final void setResultCallback(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void clearViewCache() {
        if(this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> getCallback() {
        return (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) this.callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The casts assume the layout holds these ids; the fragment view has been created by the
        // time onActivityCreated runs, so the lookups find it.
        ClickScaleImageView closeIv = (ClickScaleImageView) this.getCachedView(R.id.invitationCodeCloseIv);
        closeIv.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InvitationCodeDialog.this.dismiss();
            }
        });
        ClickScaleImageView okIv = (ClickScaleImageView) this.getCachedView(R.id.invitationCodeOkIv);
        okIv.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FontEditTextView codeEt = (FontEditTextView) InvitationCodeDialog.this.getCachedView(R.id.invitationCodeEt);
                String enteredCode = codeEt.getText().toString();
                String s = kotlin.text.StringsKt.trim((CharSequence) enteredCode).toString();
                // Whitespace is trimmed first, so input made only of spaces counts as empty and
                // shows the decoded error text instead of being sent.
                if(TextUtils.isEmpty((CharSequence) s)) {
                    InvitationCodeDialog.showErrorMessage(InvitationCodeDialog.this, XorStringDecoder.xorDecode(new byte[]{}));
                } else {
                    // The trimmed code goes out in an Envelope whose type is a decoded string; any
                    // reply comes back through the listener methods, not here.
                    App.RequestSender sender = App.instance;
                    Envelope<Code> item = new Envelope<>();
                    item.setType(XorStringDecoder.xorDecode(new byte[]{}));
                    Code payload = new Code();
                    payload.setCode(s);
                    item.setPayload(payload);
                    sender.send(item);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(Integer.valueOf(R.layout.dialog_invitation_code));
        // Registers this dialog as a listener for replies; onDestroy undoes this with a matching
        // unsubscribe.
        App.instance.subscribe(XorStringDecoder.xorDecode(new byte[]{}), (NetEventListener) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.instance.unsubscribe(XorStringDecoder.xorDecode(new byte[]{}), (NetEventListener) this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views from the destroyed hierarchy from being returned when the
        // view is created again.
        this.clearViewCache();
    }
}
