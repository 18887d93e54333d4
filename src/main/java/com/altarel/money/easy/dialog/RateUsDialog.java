/*
 * Shows a rate-the-app prompt from the dialog_rate_us_tip layout, with a close icon and an OK
 * button. Close only dismisses the dialog. OK dismisses it and then asks AppUtils to open a store
 * or web page from the host activity. Views are fetched through getCachedView, which keeps found
 * views in a map keyed by id until onDestroyView clears it.
 */
package com.altarel.money.easy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.util.AppUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsDialog extends BaseDialogFragment {

    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(Integer.valueOf(R.layout.dialog_rate_us_tip));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ClickScaleImageView)this.getCachedView(R.id.watchVideoDialogCloseIv)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RateUsDialog.this.dismiss();
            }
        }));
        ((FontTextView)this.getCachedView(R.id.watchVideoDialogOkBt)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RateUsDialog.this.dismiss();
                // The activity is read after dismiss; if it is null, Intrinsics.throwNpe throws a
                // NullPointerException before any page is opened.
                FragmentActivity activity = RateUsDialog.this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                }

                Intrinsics.checkExpressionValueIsNotNull(activity, XorStringDecoder.xorDecode(new byte[]{}));
                AppUtils.openMarketOrWeb((Context)activity, XorStringDecoder.xorDecode(new byte[]{}));
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops later lookups from returning views of the destroyed layout.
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
