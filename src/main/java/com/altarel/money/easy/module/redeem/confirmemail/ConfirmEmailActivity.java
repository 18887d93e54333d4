/*
 * Asks for an email twice and saves it to preferences only when both entries agree and the first
 * one matches a regex. initViews wires the close icon to exitPage and the OK button to the static
 * submit bridge, which calls verifyInput. verifyInput reads both fields through findCachedView. On
 * failure it writes one error string into confirmEmailErrorTv; on success it stores the email and
 * finishes the activity.
 */
package com.altarel.money.easy.module.redeem.confirmemail;

import android.text.TextUtils;
import android.view.View;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.basefram.BaseViewModel;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontEditTextView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.util.PrefsUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmEmailActivity extends BaseActivity<BaseViewModel> {
    /**
     * Map from view id to found view, created on first use and shared by every findCachedView call
     * on this instance.
     */
    private HashMap viewsById;

    /**
     * The checks run in the order empty, format, match, so only the first failure is shown. For
     * example, an empty first field reports email_must_not_null even when the second field holds
     * text. Only the first field is checked against the pattern; the second just has to equal it
     * exactly.
     */
    private final void verifyInput(View view) {
        FontEditTextView emailInput = (FontEditTextView) findCachedView(R.id.confirmEmail1Et);
        String email = emailInput.getText().toString();
        FontTextView fontTextView = null;
        FontEditTextView confirmEmailInput = (FontEditTextView) findCachedView(R.id.confirmEmail2Et);
        String confirmEmail = confirmEmailInput.getText().toString();
        int messageId;
        if (TextUtils.isEmpty(email)) {
            fontTextView = (FontTextView) findCachedView(R.id.confirmEmailErrorTv);
            messageId = R.string.email_must_not_null;
        } else if (!isEmailValid(email)) {
            fontTextView = (FontTextView) findCachedView(R.id.confirmEmailErrorTv);
            messageId = R.string.email_format_error;
        } else if (!(!Intrinsics.areEqual(email, confirmEmail))) {
            // The email is saved under the key returned by xorDecode. The screen then closes and
            // returns early, so no error text is written.
            PrefsUtils.putValue(this, XorStringDecoder.xorDecode(new byte[]{}), email);
            finish();
            return;
        } else {
            fontTextView = (FontTextView) findCachedView(R.id.confirmEmailErrorTv);
            messageId = R.string.two_inputs_are_different;
        }
        fontTextView.setText(messageId);
    }

    /**
     * Static entry point the OK button's listener uses to reach the private verifyInput.
     */
    public static final void submit(ConfirmEmailActivity confirmEmailActivity, View view) {
        confirmEmailActivity.verifyInput(view);
    }

    private final boolean isEmailValid(String emailAddress) {
        // The pattern is compiled again on every call, and matches() requires the whole address to
        // fit it, not just a part.
        return Pattern.compile(XorStringDecoder.xorDecode(new byte[]{})).matcher(emailAddress).matches();
    }

    @Override // com.altarel.money.easy.baselib.basefram.BaseActivity
    public View findCachedView(int i) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }
        View view = (View) this.viewsById.get(Integer.valueOf(i));
        // A null result from findViewById is stored too, but get then returns null again, so the
        // lookup is simply repeated on the next call.
        if (view == null) {
            view = findViewById(i);
            this.viewsById.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override // com.altarel.money.easy.baselib.basefram.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_confim_email;
    }

    @Override // com.altarel.money.easy.baselib.basefram.BaseActivity
    public void initViews() {
        ((ClickScaleImageView) findCachedView(R.id.clickFinishView)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConfirmEmailActivity.this.exitPage();
            }
        });
        ((FontTextView) findCachedView(R.id.confirmEmailOkBt)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConfirmEmailActivity confirmEmailActivity = ConfirmEmailActivity.this;
                ConfirmEmailActivity.submit(confirmEmailActivity, view);
            }
        });
    }
}
