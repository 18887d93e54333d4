/*
 * Feedback dialog. Its layout is set in onCreate and its buttons are wired in onActivityCreated.
 * OK closes the dialog and then hands the host activity to AppUtils.sendFeedback. The close icon
 * only dismisses the dialog.
 */
package com.altarel.money.easy.dialog;

import android.os.Bundle;
import android.view.View;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.util.AppUtils;

/** After a low rating: offers to send feedback by e-mail. */
public final class FeedbackDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(Integer.valueOf(R.layout.dialog_feedback));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((FontTextView) getCachedView(R.id.feedbackDialogOkBt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackDialogFragment.this.dismiss();
                // The host activity is fetched after dismiss has been requested and is passed on
                // as the context for the feedback.
                AppUtils.sendFeedback(getActivity());
            }
        });
        ((ClickScaleImageView) getCachedView(R.id.feedbackDialogCloseIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackDialogFragment.this.dismiss();
            }
        });
    }
}
