/*
 * Shows an update prompt whose text and behaviour come from the status banner of the account
 * detail held by App2.AccountManager. When that banner is enabled the update is forced: the dialog
 * cannot be cancelled, and its close icon kills the app process through KillProcessListener. The
 * OK button starts an activity for the banner caption URI, or else for a URI built from the banner
 * title, with a second URI tried when no app handles the first. The OK button then dismisses the
 * dialog. The updateAccepted flag is reset in onStart, changed by the buttons, and passed to the
 * dismiss callback from onDismiss.
 */
package com.altarel.money.easy.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialog extends BaseDialogFragment {

    /**
     * Value handed to onDismissCallback; the OK button sets it false and the non-forced close icon
     * sets it true.
     */
    private boolean updateAccepted = true;
    private Function1<? super Boolean, Unit> onDismissCallback;
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(Integer.valueOf(R.layout.dialog_update));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Detail data = App2.AccountManager.getDetail();
        // Final so the OK listener can read it; null when there is no detail.
        final Detail.Banner clickBanner = data != null ? data.getStatus() : null;
        FontTextView contentView = (FontTextView)getCachedView(R.id.updateDialogContentTv);
        Intrinsics.checkExpressionValueIsNotNull(contentView, XorStringDecoder.xorDecode(new byte[]{}));
        String subtitle;
        if (clickBanner != null) {
            subtitle = clickBanner.getSubtitle();
        } else {
            subtitle = null;
        }

        contentView.setText((CharSequence)subtitle);
        // A null banner counts as not enabled, so in that case the close icon only dismisses.
        if ((clickBanner != null && clickBanner.isEnabled()) == true) {
            // Forced update: the dialog cannot be cancelled and closing it ends the app
            this.setCancelable(false);
            this.updateAccepted = false;
            ((ClickScaleImageView)this.getCachedView(R.id.updateDialogCloseIv)).setOnClickListener(KillProcessListener.INSTANCE);
        } else {
            ((ClickScaleImageView)this.getCachedView(R.id.updateDialogCloseIv)).setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    UpdateDialog.this.updateAccepted = true;
                    UpdateDialog.this.dismiss();
                }
            }));
        }

        ((FontTextView)this.getCachedView(R.id.updateDialogOkBt)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UpdateDialog.this.updateAccepted = false;
                // A caption, when present, is used as the whole target URI and is started with
                // request code 1000.
                if (clickBanner != null && clickBanner.getCaption() != null) {
                    Intent intent = new Intent(XorStringDecoder.xorDecode(new byte[]{}), Uri.parse(clickBanner.getCaption()));
                    UpdateDialog.this.startActivityForResult(intent, 1000);
                } else {
                    try {
                        String action = XorStringDecoder.xorDecode(new byte[]{});
                        StringBuilder uriBuilder = (new StringBuilder()).append(XorStringDecoder.xorDecode(new byte[]{}));
                        String suffix;
                        // Falls back to a fixed suffix when there is no banner or its title is
                        // null.
                        if (clickBanner == null || (suffix = clickBanner.getTitle()) == null) {
                            suffix = XorStringDecoder.xorDecode(new byte[]{});
                        }

                        // Request code 1001 marks the title-based route, for both the first URI
                        // and the retry.
                        UpdateDialog.this.startActivityForResult(new Intent(action, Uri.parse(uriBuilder.append(suffix).toString())), 1001);
                    } catch (ActivityNotFoundException e) {
                        // No app handles the first URI, retry with the alternative one
                        String action = XorStringDecoder.xorDecode(new byte[]{});
                        StringBuilder uriBuilder = (new StringBuilder()).append(XorStringDecoder.xorDecode(new byte[]{}));
                        String suffix;
                        if (clickBanner == null || (suffix = clickBanner.getTitle()) == null) {
                            suffix = XorStringDecoder.xorDecode(new byte[]{});
                        }

                        UpdateDialog.this.startActivityForResult(new Intent(action, Uri.parse(uriBuilder.append(suffix).toString())), 1001);
                    }
                }

                // Reached after whichever route started an activity, so the dialog closes once the
                // target is launched.
                UpdateDialog.this.dismiss();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start resets the flag, so a dialog shown again begins as accepted.
        this.updateAccepted = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fires on every dismissal, including those issued by the buttons, with the flag's value
        // at that moment.
        super.onDismiss(dialog);
        Function1<? super Boolean, Unit> callback = this.onDismissCallback;
        if (callback != null) {
            callback.invoke(this.updateAccepted);
        }

    }

    /**
     * Receives updateAccepted when the dialog is dismissed; passing null stops the notification.
     */
    public final void setOnDismissCallback(Function1<? super Boolean, Unit> onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View result;
        if ((result = cached) == null) {
            // With no root view, null is returned uncached; otherwise the findViewById result is
            // stored, even when null.
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            result = cached = rootView.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return result;
    }


}
