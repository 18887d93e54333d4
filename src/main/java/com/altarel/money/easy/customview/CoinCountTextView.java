/*
 * Shows the user's coin count, either as a plain digit-grouped number or, in cash mode, together
 * with a cash amount computed from it. Each constructor inflates the same layout into this frame.
 * While attached, the view sits in AccountManager's list of coin-count views, so other code can
 * update it through setText, and it leaves that list on detach. setText calls the change listener
 * first, then uses AccountManager.isShowCash() to choose which row is shown and filled.
 */
package com.altarel.money.easy.customview;

import com.XorStringDecoder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;

import java.util.Arrays;
import java.util.HashMap;

public final class CoinCountTextView extends FrameLayout {
    /**
     * Created on first lookup; maps view ids to children so findViewById runs once per id.
     */
    private HashMap viewCache;
    /**
     * Called at the start of every setText, before any text changes.
     */
    private Function0<Unit> onTextChangeListener;

    public CoinCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_coin_num_text, this, true);
    }

    public CoinCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_coin_num_text, this, true);
    }

    public CoinCountTextView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_coin_num_text, this, true);
    }

    public final Function0<Unit> getOnTextChangeListener() {
        return this.onTextChangeListener;
    }

    public final void setOnTextChangeListener(Function0<Unit> listener) {
        this.onTextChangeListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        String title;
        super.onAttachedToWindow();
        App2.AccountManager.getCoinCountViews().add(this);
        // 200 is used when the report has no info or no title. Otherwise the title is parsed as a
        // double and truncated, so "350.7" gives 350; a title that is not a number throws
        // NumberFormatException.
        int coins = 200;
        Report.Info info = App2.AccountManager.getReport().getInfo();
        if (!(info == null || (title = info.getTitle()) == null)) {
            coins = (int) Double.parseDouble(title);
        }
        setText(coins);
    }

    public View findCachedView(int layoutResId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Ids are boxed as Integer keys. A cached null counts as not found, so that id is searched
        // again.
        View view = (View) this.viewCache.get(Integer.valueOf(layoutResId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(layoutResId);
        this.viewCache.put(Integer.valueOf(layoutResId), findViewById);
        return findViewById;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        App2.AccountManager.getCoinCountViews().remove(this);
    }

    public final void setText(int coins) {
        double score;
        Function0<Unit> listener = this.onTextChangeListener;
        if (listener != null) {
            listener.invoke();
        }
        TextView textView;
        String string;
        // Cash mode shows the row holding coinText2 and coinText3 and hides coinText1. Visibility
        // 0 is VISIBLE and 8 is GONE.
        if (App2.AccountManager.isShowCash()) {
            LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.wfxLl);
            linearLayout.setVisibility(0);
            FontTextView fontTextView = (FontTextView) findCachedView(R.id.coinText1);
            fontTextView.setVisibility(8);
            FontTextView cashCoinsText = (FontTextView) findCachedView(R.id.coinText2);
            // The count is passed to DisplayUtils.groupDigits, with the helper's defaults used for
            // its middle arguments.
            AppUtils.setTextFromString(cashCoinsText, DisplayUtils.groupDigits$default(String.valueOf(coins), '\0', 0, 6, null));
            Detail detail = App2.AccountManager.getDetail();
            if (detail != null) {
                score = detail.getScore();
            } else {
                // The score is used as a divisor when there is no detail: 8400 coins / 16800 gives
                // 0.5. A score of 0 gives Infinity in double math, not an exception.
                score = 16800.0d;
            }
            String format = XorStringDecoder.xorDecode(new byte[]{});
            Object[] objArr = new Object[]{Double.valueOf(((double) coins) / score)};
            String formatted = String.format(format, Arrays.copyOf(objArr, objArr.length));
            textView = (FontTextView) findCachedView(R.id.coinText3);
            // The cash text is a decoded prefix followed by the formatted amount.
            string = XorStringDecoder.xorDecode(new byte[]{}) + formatted;
        } else {
            LinearLayout hiddenCashRow = (LinearLayout) findCachedView(R.id.wfxLl);
            hiddenCashRow.setVisibility(8);
            FontTextView fontTextView2 = (FontTextView) findCachedView(R.id.coinText1);
            fontTextView2.setVisibility(0);
            // This is the same view made visible just above; it receives the grouped count.
            FontTextView coinsText = (FontTextView) findCachedView(R.id.coinText1);
            textView = coinsText;
            string = DisplayUtils.groupDigits$default(String.valueOf(coins), '\0', 0, 6, null);
        }
        AppUtils.setTextFromString(textView, string);
    }

}
