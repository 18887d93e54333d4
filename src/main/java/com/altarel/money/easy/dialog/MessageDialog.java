/*
 * Shows a dialog with a title, a message, an OK button and a close icon, using the
 * dialog_normal_text layout picked in onCreate. Callers fill the text fields before the dialog is
 * shown. onActivityCreated then copies those fields into views found through getCachedView.
 * Resource ids are applied after the strings, so they win when both are set. Each button runs its
 * callback if one is set and otherwise dismisses the dialog. Found views are kept in a map keyed
 * by id until onDestroyView clears it.
 */
package com.altarel.money.easy.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.util.AppUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MessageDialog extends BaseDialogFragment {

    private String title ;
    private String content ;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitleRes(Integer titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Resource alternatives to title and content; when non-null they replace the string text set
     * just before them.
     */
    private Integer titleRes ;
    private Integer contentRes ;
    /**
     * Label for the OK button; null keeps the text the layout already has.
     */
    private String okText ;

    public Function1<MessageDialog, Unit> getOnOkClick() {
        // Narrows the stored wildcard type to MessageDialog with an unchecked cast.
        return (Function1<MessageDialog, Unit>) onOkClick;
    }

    public Function1<MessageDialog, Unit> getOnCloseClick() {
        return (Function1<MessageDialog, Unit>) onCloseClick;
    }

    /**
     * Both callbacks receive this dialog; while one is null, its button simply dismisses.
     */
    private Function1<? super MessageDialog, Unit> onOkClick = null;
    private Function1<? super MessageDialog, Unit> onCloseClick = null;
    private HashMap viewCache;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(Integer.valueOf(R.layout.dialog_normal_text));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FontTextView titleView = (FontTextView)getCachedView(R.id.textDialogTitleTv);
        Intrinsics.checkExpressionValueIsNotNull(titleView, XorStringDecoder.xorDecode(new byte[]{}));
        titleView.setText((CharSequence)this.title);
        FontTextView contentView = (FontTextView)getCachedView(R.id.progressDialogContentTv);
        Intrinsics.checkExpressionValueIsNotNull(contentView, XorStringDecoder.xorDecode(new byte[]{}));
        contentView.setText((CharSequence)this.content);
        String okText = this.okText;
        if (okText != null) {
            FontTextView okButton = (FontTextView)getCachedView(R.id.watchVideoDialogOkBt);
            Intrinsics.checkExpressionValueIsNotNull(okButton, XorStringDecoder.xorDecode(new byte[]{}));
            AppUtils.setTextFromString((TextView)okButton, okText);
        }

        // Applied after the string title, so setting title "A" and titleRes R.string.x leaves the
        // resource text on screen.
        Integer titleRes = this.titleRes;
        if (titleRes != null) {
            int titleResId = titleRes.intValue();
            ((FontTextView)this.getCachedView(R.id.textDialogTitleTv)).setText(titleResId);
        }

        Integer contentRes = this.contentRes;
        if (contentRes != null) {
            int contentResId = contentRes.intValue();
            ((FontTextView)this.getCachedView(R.id.progressDialogContentTv)).setText(contentResId);
        }

        ((FontTextView)this.getCachedView(R.id.watchVideoDialogOkBt)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The callback runs first and is then responsible for closing the dialog, because
                // the dismiss below only happens when no callback is registered.
                Function1<MessageDialog, Unit> callback = MessageDialog.this.getOnOkClick();
                if (callback != null) {
                    callback.invoke(MessageDialog.this);
                }

                // Without a callback the button just closes the dialog
                if (MessageDialog.this.getOnOkClick() == null) {
                    MessageDialog.this.dismiss();
                }
            }
        }));
        ((ClickScaleImageView)this.getCachedView(R.id.watchVideoDialogCloseIv)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function1<MessageDialog, Unit> callback = MessageDialog.this.getOnCloseClick();
                if (callback != null) {
                    callback.invoke(MessageDialog.this);
                }

                // Without a callback the button just closes the dialog
                if (MessageDialog.this.getOnCloseClick() == null) {
                    MessageDialog.this.dismiss();
                }
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here keeps getCachedView from handing out views of a destroyed
        // hierarchy once the view is recreated.
        this.clearViewCache();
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
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View result;
        if ((result = cached) == null) {
            // With no root view, null is returned and nothing is cached, so a later call after the
            // view exists still finds it.
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            result = cached = rootView.findViewById(id);
            // The findViewById result is stored even when null; a stored null reads like a miss,
            // so the lookup is repeated next time.
            this.viewCache.put(id, cached);
        }

        return result;
    }
}
