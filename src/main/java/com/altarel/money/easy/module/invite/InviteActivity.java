/*
 * Shows the invite screen: an invite code, an invite link, coin figures, a friend count and share
 * buttons. The code and link texts are filled by an observer on InviteViewModel's live data, and
 * that observer is registered before refreshInviteInfo is called. The other figures and every
 * share button read App2.AccountManager directly at the moment they are used. On the first resume
 * that meets the conditions, an invitation-code dialog is shown, and its numeric result opens the
 * reward ad dialog.
 */
package com.altarel.money.easy.module.invite;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.dialog.InvitationCodeDialog;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;
import com.altarel.money.easy.util.PrefsUtils;
import com.altarel.money.easy.util.ShareHelper;

import java.util.Arrays;
import java.util.HashMap;

public final class InviteActivity extends BaseActivity<InviteViewModel> {
    /**
     * Per-activity cache from view id to view; it is created on the first lookup, so it stays null
     * until findCachedView is first called.
     */
    private HashMap viewsById;
    /**
     * Controls whether onResume may offer the invitation dialog; the constructor sets it to true
     * and initViews replaces that with the stored preference.
     */
    private boolean showAd;

    @Override
    public View findCachedView(int id) {
        if(this.viewsById == null) {
            this.viewsById = new HashMap();
        }

        View view = (View)this.viewsById.get(Integer.valueOf(id));
        // A null from findViewById is also stored, but since get then returns null again, the
        // lookup is simply repeated next time.
        if(view == null) {
            view = this.findViewById(id);
            this.viewsById.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initViews() {
        ((InviteViewModel)this.getViewModel()).getLiveData().observe((LifecycleOwner)this, (Observer)(new Observer() {
            // The code view gets the label, or null when no size has arrived. The link view gets
            // the account detail's summary footer followed by the label, with each part falling
            // back to "" when missing; for example, footer "ab" and label "12" give "ab12", and a
            // null size gives "ab".
            public final void bindInviteInfo(Report.Size size) {
                FontTextView textView = (FontTextView)InviteActivity.this.findCachedView(R.id.inviteCodeTv);
                Intrinsics.checkExpressionValueIsNotNull(textView, XorStringDecoder.xorDecode(new byte[] {}));
                textView.setText(size != null?size.getLabel():null);
                textView = (FontTextView)InviteActivity.this.findCachedView(R.id.inviteLinkTv);
                Intrinsics.checkExpressionValueIsNotNull(textView, XorStringDecoder.xorDecode(new byte[] {}));
                StringBuilder builder = new StringBuilder();
                Detail detail = App2.AccountManager.getDetail();
                String label = "";
                String footer;
                Detail.Content content;
                Detail.Content.Summary summary;
                if(detail != null && (content = detail.getContent()) != null && (summary = content.getSummary()) != null) {
                    footer = summary.getFooter();
                } else {
                    footer = "";
                }

                // append returns the same builder, so linkBuilder and builder are one object
                // holding the footer.
                StringBuilder linkBuilder = builder.append(footer);
                if(size != null) {
                    label = size.getLabel();
                }

                textView.setText((CharSequence)linkBuilder.append(label).toString());
            }

            @Override
            public void onChanged(Object value) {
                this.bindInviteInfo((Report.Size)value);
            }
        }));
        ((InviteViewModel)this.getViewModel()).refreshInviteInfo();
        ((ClickScaleImageView)this.findCachedView(R.id.inviteCopyCodeIv)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FontTextView codeView = (FontTextView)InviteActivity.this.findCachedView(R.id.inviteCodeTv);
                Intrinsics.checkExpressionValueIsNotNull(codeView, XorStringDecoder.xorDecode(new byte[] {}));
                DisplayUtils.copyToClipboard((TextView)codeView);
                AppUtils.showToastResource(InviteActivity.this, Integer.valueOf(R.string.copy_success));
            }
        }));
        ((ClickScaleImageView)this.findCachedView(R.id.inviteCopyLinkIv)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FontTextView linkView = (FontTextView)InviteActivity.this.findCachedView(R.id.inviteLinkTv);
                Intrinsics.checkExpressionValueIsNotNull(linkView, XorStringDecoder.xorDecode(new byte[] {}));
                DisplayUtils.copyToClipboard((TextView)linkView);
                AppUtils.showToastResource(InviteActivity.this, Integer.valueOf(R.string.copy_success));
            }
        }));
        ((ClickScaleImageView)this.findCachedView(R.id.inviteFacebookIv)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Share buttons read the size from the account report at click time rather than
                // from the live data; nothing happens while the size or its label is null.
                Report.Size size = App2.AccountManager.getReport().getSize();
                if(size != null) {
                    String label = size.getLabel();
                    if(label != null) {
                        ShareHelper.shareToFacebook((Activity)InviteActivity.this, label);
                    }
                }
            }
        }));
        ((ClickScaleImageView)this.findCachedView(R.id.inviteInsIv)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Report.Size size = App2.AccountManager.getReport().getSize();
                if(size != null) {
                    String label = size.getLabel();
                    if(label != null) {
                        ShareHelper.shareToInstagram((Activity)InviteActivity.this, label);
                    }
                }
            }
        }));
        ((ClickScaleImageView)this.findCachedView(R.id.inviteGoogleIv)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Report.Size size = App2.AccountManager.getReport().getSize();
                if(size != null) {
                    String label = size.getLabel();
                    if(label != null) {
                        ShareHelper.shareToGooglePlus((Activity)InviteActivity.this, label);
                    }
                }
            }
        }));
        ((ClickScaleImageView)this.findCachedView(R.id.inviteShareMoreIv)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Report.Size size = App2.AccountManager.getReport().getSize();
                if(size != null) {
                    String label = size.getLabel();
                    if(label != null) {
                        ShareHelper.shareToOthers((Activity)InviteActivity.this, label);
                    }
                }
            }
        }));
        ((ClickScaleImageView)this.findCachedView(R.id.clickFinishView)).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closing goes through the base class's exitPage rather than finishing directly.
                InviteActivity.this.exitPage();
            }
        }));
        // The stored flag defaults to true, so a missing preference lets onResume offer the
        // dialog.
        this.showAd = PrefsUtils.getValue(this, XorStringDecoder.xorDecode(new byte[] {}), Boolean.valueOf(true)).booleanValue();
        FontTextView textView = (FontTextView)this.findCachedView(R.id.inviteCoinNumTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, XorStringDecoder.xorDecode(new byte[] {}));
        Detail detail = App2.AccountManager.getDetail();
        String coinText;
        Detail.Content content;
        Detail.Content.Score score;
        // The coin count is the detail's progress value as text; when any link of the chain is
        // null, the text is set to null and the view is cleared.
        if(detail != null && (content = detail.getContent()) != null && (score = content.getProgress()) != null) {
            coinText = String.valueOf(score.getValue());
        } else {
            coinText = null;
        }

        textView.setText((CharSequence)coinText);
        textView = (FontTextView)this.findCachedView(R.id.inviteCoinNumHaveGetTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, XorStringDecoder.xorDecode(new byte[] {}));
        Report.Size size = App2.AccountManager.getReport().getSize();
        String earnedText;
        // String.valueOf never returns null, so the fallback text is used only when the report has
        // no size.
        if(size == null || (earnedText = String.valueOf(size.getHeight())) == null) {
            earnedText = XorStringDecoder.xorDecode(new byte[] {});
        }

        textView.setText((CharSequence)earnedText);
        textView = (FontTextView)this.findCachedView(R.id.inviteCountTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, XorStringDecoder.xorDecode(new byte[] {}));
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = this.getString(R.string.from_20_friends);
        Intrinsics.checkExpressionValueIsNotNull((Object)format, XorStringDecoder.xorDecode(new byte[] {}));
        Object[] args = new Object[1];
        Report.Size friendSize = App2.AccountManager.getReport().getSize();
        // The friend count comes from the size's width, or 0 without a size; for example, width 3
        // fills the single format argument with 3.
        args[0] = friendSize != null ? Integer.valueOf(friendSize.getWidth()) : Integer.valueOf(0);
        // Arrays.copyOf hands the format a fresh copy of the one-element argument array as its
        // varargs.
        String countText = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkExpressionValueIsNotNull((Object)countText, XorStringDecoder.xorDecode(new byte[] {}));
        textView.setText((CharSequence)countText);
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the base class; no listeners or observers are removed here.
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reward dialog is offered only on the first visit; the stored flag is cleared once it is shown.
        if(this.showAd) {
            // Cleared before the legend check, so each activity instance tries at most once, even
            // when the dialog is not shown.
            this.showAd = false;
            Report.Legend legend = App2.AccountManager.getReport().getLegend();
            // The dialog appears only when the report has a legend whose count is zero; with no
            // legend, nothing is shown.
            if(legend != null && legend.getCount() == 0) {
                InvitationCodeDialog dialog = new InvitationCodeDialog();
                // Adapts the dialog's one-argument result callback: invoke unboxes the Number to
                // an int, opens the reward times dialog, and returns Unit.
                final class AdTimesCallback extends Lambda implements Function1 {
                    AdTimesCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        this.showTimes(((Number)value).intValue());
                        return kotlin.Unit.INSTANCE;
                    }

                    public final void showTimes(int times) {
                        // Passes this activity and the times count, with nulls for the remaining
                        // arguments.
                        RewardAdManager2.showTimesDialog$default(RewardAdManager2.INSTANCE, (BaseActivity)InviteActivity.this, times, null, null, null, 24, null);
                    }
                }
                dialog.setResultCallback((Function1)(new AdTimesCallback()));
                dialog.showIn((FragmentActivity)this);
                // The preference is cleared only after the dialog is shown, so later visits skip
                // it, while visits where the legend check failed may still try.
                PrefsUtils.putValue(this, XorStringDecoder.xorDecode(new byte[] {}), Boolean.valueOf(false));
            }
        }

    }

    public InviteActivity() {
        this.showAd = true;
    }
}
