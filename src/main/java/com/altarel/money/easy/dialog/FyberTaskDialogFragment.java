/*
 * Shows one task whose data the caller sets through the setters before showing the dialog; the
 * fields are read only in onActivityCreated. OK tries the deep link first and falls back to the
 * target URL. It then reports the task, if one was set, to AlertReceiver, and always dismisses.
 * The close icon only dismisses.
 */
package com.altarel.money.easy.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.util.ImageLoader;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.receiver.AlertReceiver;
import com.altarel.money.easy.util.AppIntents;
import com.altarel.money.easy.util.AppUtils;

/** One offer-wall task: its icon, title, description and coins; the button opens the app if installed, else the target URL. */
public final class FyberTaskDialogFragment extends BaseDialogFragment {

    private String title;
    private String content;
    private String targetUrl;
    private String deepLink;
    private String coinText;
    private String iconUrl;
    /**
     * Used only when OK is pressed, to report the task through AlertReceiver.
     */
    private Detail.Content.Tag task;

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public final void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public final void setCoinText(String coinText) {
        this.coinText = coinText;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final void setTask(Detail.Content.Tag task) {
        this.task = task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutRes(Integer.valueOf(R.layout.dialog_fyber_task));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A text field left unset shows as empty.
        super.onActivityCreated(savedInstanceState);
        ((FontTextView) getCachedView(R.id.fyberTaskTitleTv)).setText(title);
        ((FontTextView) getCachedView(R.id.fyberTaskContentTv)).setText(content);
        ((FontTextView) getCachedView(R.id.fyberTaskCoinTv)).setText(coinText);
        // Without an icon URL, the image view keeps whatever the layout gives it.
        if (iconUrl != null) {
            ImageLoader.load((ImageView) getCachedView(R.id.fyberTaskIconIv), iconUrl);
        }
        ((FontTextView) getCachedView(R.id.fyberTaskOkBt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An intent is asked for only when a deep link is set; a null result means the URL
                // fallback below is used.
                Intent launchIntent = deepLink != null ? AppIntents.getLaunchIntent(getActivity(), deepLink) : null;
                if (launchIntent != null) {
                    startActivity(launchIntent);
                } else if (targetUrl != null) {
                    AppUtils.openLink(getActivity(), targetUrl);
                }
                if (task != null) {
                    // Runs whether or not anything was opened.
                    AlertReceiver.Companion.sendEnable(task);
                }
                FyberTaskDialogFragment.this.dismiss();
            }
        });
        ((ClickScaleImageView) getCachedView(R.id.fyberTaskCloseIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FyberTaskDialogFragment.this.dismiss();
            }
        });
    }
}
