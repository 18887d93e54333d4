/*
 * Star-rating dialog on BaseDialogFragment: onCreate supplies the layout, and onActivityCreated
 * wires the close button, the rating bar and the OK button. OK opens one of two follow-up dialogs
 * chosen by the current rating, then closes this one. Views are looked up through a lazily built
 * id cache that onDestroyView clears.
 */
package com.altarel.money.easy.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RatingBar;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;

import java.util.HashMap;

import kotlin.TypeCastException;

public final class RateDialog extends BaseDialogFragment {
    /**
     * Autoboxed view id to View, created on first lookup and emptied when the view is destroyed.
     */
    private HashMap viewsById;

    /**
     * Returns null when no view exists. A null findViewById result is stored but reads as a miss,
     * so the lookup is retried.
     */
    @Override
    public View getCachedView(int id) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }

        View view;
        if ((view = (View)this.viewsById.get(id)) == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewsById.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewsById != null) {
            this.viewsById.clear();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The base setup runs first. The view exists by now, so cached lookups succeed, and the
        // rating bar gets the shared listener that ignores changes.
        super.onActivityCreated(savedInstanceState);
        ((ClickScaleImageView)this.getCachedView(R.id.dialogRateCloseIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RateDialog.this.dismiss();
            }
        });
        ((RatingBar)this.getCachedView(R.id.dialogRateRatingBar)).setOnRatingBarChangeListener((RatingBar.OnRatingBarChangeListener)NoOpRatingListener.INSTANCE);
        ((FontTextView)this.getCachedView(R.id.dialogRateOkBt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The rating is read when OK is pressed, so the last value chosen counts: 3.5
                // stars leads to feedback and exactly 4.0 leads to the rate-us dialog.
                RatingBar rateGrade = (RatingBar)RateDialog.this.getCachedView(R.id.dialogRateRatingBar);
                // 4 星及以上显示 RateUsDialog，否则显示 FeedbackDialogFragment
                if ((double)rateGrade.getRating() >= 4.0D){
                    RateUsDialog rateUsDialog = new RateUsDialog();
                    FragmentActivity activity = RateDialog.this.getActivity();
                    // With no activity attached, a TypeCastException is thrown before either
                    // follow-up dialog is shown.
                    if (activity == null) {
                        throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                    }
                    rateUsDialog.showIn(activity);
                }else {
                    FeedbackDialogFragment feedbackDialog = new FeedbackDialogFragment();
                    FragmentActivity activity = RateDialog.this.getActivity();
                    if (activity == null) {
                        throw new TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
                    }
                    feedbackDialog.showIn(activity);
                }

                // The follow-up dialog is requested first, then this dialog closes.
                RateDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, which the fragment lifecycle runs before any view is created.
        this.setLayoutRes(Integer.valueOf(R.layout.dialog_rate_star));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views from the destroyed hierarchy so a later view is looked up fresh.
        this.clearViewCache();
    }
}
