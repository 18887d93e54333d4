package com.altarel.money.easy.dialog;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b.c.a.b_2;
import b.c.b.i;
import b.c.b.j;
import b.c.b.p;
import b.c.b.r;
import b.e.c_2;
import b.g.f;
import b.k;
import b.n;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.event.NetEventListener;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Location;
import com.altarel.money.easy.model.dto.Version;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.EventLogger;
import events.DialogState;

import java.util.HashMap;

public final class GetCoinDialog extends BaseDialogFragment implements NetEventListener {
    private ImageView topImage;
    private ImageView midImage;
    private Integer imageRes;
    private ValueAnimator animator;

    private Integer coinCount;

    private String message;

    private View okButton;

    private View closeView;

    private View doubleButton;

    private b_2<? super GetCoinDialog, n> callback;

    private TextView messageText;

    public final void setCallback(b_2<? super GetCoinDialog, n> callback) {
        this.callback = callback;
    }

    private String primaryPlacement = XorStringDecoder.decode(new byte[]{});
    private String backupPlacement = XorStringDecoder.decode(new byte[]{});

    private DialogState state;

    public final void setCoinCount(Integer coinCount) {
        this.coinCount =coinCount;

        if(null != coinCount && coinCount > 0) {
            message = App.instance.getApp().getString(R.string.you_won_some_coins);
            r companion = r.a;
            message = String.format(message, coinCount);
        } else {
            message = App.instance.getApp().getString(R.string.you_won_0_coins);
        }
    }

    public final void setImageRes(Integer imageRes) {
        this.imageRes = imageRes;
    }

    public final void setState(DialogState state) {
        this.state = state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean supportDouble = false;
        // the double reward needs a loaded ad on the primary or the backup placement
        int state2 = AdManager.INSTANCE.getLoadState(primaryPlacement);
        if(state2 == 2) {
            supportDouble = true;
        } else {
            state2 = AdManager.INSTANCE.getLoadState(backupPlacement);
            if(state2 == 2) {
                primaryPlacement = backupPlacement;
                supportDouble = true;
            }
        }

        boolean isSupportEvent = state == DialogState.THIRD
                || state == DialogState.SECOND
                || state == DialogState.FIFTH
                || state == DialogState.SIXTH
                || state == DialogState.SEVENTH
                || state == DialogState.EIGHTH
                || state == DialogState.TENTH;

        boolean isSupportMinCoin = null != coinCount && coinCount > 0;

        if(supportDouble && isSupportEvent && isSupportMinCoin) {
            animator = ValueAnimator.ofFloat(1.0f, 1.2f, 0.9f, 1.0f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(2000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator it) {
                    j.a((Object) it, XorStringDecoder.decode(new byte[]{}));
                    Object value = it.getAnimatedValue();
                    if(null == value) {
                        throw new k(XorStringDecoder.decode(new byte[]{}));
                    } else {
                        float scale = (Float) value;
                        getDoubleButton(GetCoinDialog.this).setScaleX(scale);
                        getDoubleButton(GetCoinDialog.this).setScaleY(scale);
                    }
                }

            });
            setLayoutRes(R.layout.dialog_get_coin_double);
        }
        else {
            setLayoutRes(R.layout.dialog_get_coin);
        }
        App.instance.addListener(XorStringDecoder.decode(new byte[]{}), (NetEventListener)this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != animator) {
            animator.cancel();
        }

        App.instance.removeListener(XorStringDecoder.decode(new byte[]{}), (NetEventListener)this);
    }

    private final void setButtonState(boolean it) {
        if(it) {
            if(animator != null) {
                animator.cancel();
            }

            doubleButton.setClickable(false);
            doubleButton.setAlpha(0.4f);
            doubleButton.setBackgroundResource(R.drawable.btn_grey);

            App.RequestSender sender = App.instance;
            Envelope reqData = new Envelope();
            reqData.setType(XorStringDecoder.decode(new byte[]{}));

            Location payload = new Location();
            payload.setCity(XorStringDecoder.decode(new byte[]{}));
            reqData.setPayload(payload);

            sender.sendRequest(reqData);

        } else {
            AppUtils.showToastMessage(App.instance.getApp(), XorStringDecoder.decode(new byte[]{}));
        }
    }

    public static final View getDoubleButton(GetCoinDialog dialog) {
        View doubleButton = dialog.doubleButton;
        if(doubleButton == null) {
            j.b(XorStringDecoder.decode(new byte[]{}));
        }
        return doubleButton;
    }

    public static final void onDoubleClicked(GetCoinDialog v) {
        v.loadRewardAd();
    }

    private final void loadRewardAd() {
        b_2<Boolean, n> observer = getDismissListener();
        if(observer != null) {
            n i = observer.a(Boolean.TRUE);
        }

        FragmentActivity activity = this.getActivity();
        if(activity == null) {
            throw new k(XorStringDecoder.decode(new byte[]{}));
        } else {
            BaseActivity activity1 = (BaseActivity)activity;
            RewardAdManager2.playRewardVideo$default(RewardAdManager2.INSTANCE, activity1, new AdRewardCallback((GetCoinDialog) this), null, 4, null);

            App.RequestSender sender = App.instance;
            Envelope reqData = new Envelope();
            reqData.setType(XorStringDecoder.decode(new byte[]{}));
            Version payload = new Version();
            payload.setMajor(2);
            payload.setName(state != null ? state.getKey() : null);
            reqData.setPayload(payload);

            sender.sendRequest(reqData);
        }
    }

    public static final void applyButtonState(GetCoinDialog dialog, boolean success){
        dialog.setButtonState(success);
    }

    public final Integer getCoinCount() {
        return this.coinCount;
    }

    public final b_2<GetCoinDialog, n> getCallback() {
        return (b_2<GetCoinDialog, n>) this.callback;
    }

    public final void setMessage(String value) {
        this.message = value;
    }

    private HashMap viewCache6;
    @Override
    public void clearViewCache(){
        if(null!=viewCache6){
            viewCache6.clear();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
    @Override
    public View  getCachedView(int needVideo)
    {
        if(viewCache6==null){
            this.viewCache6 = new HashMap();
        }
        View actionButton  = (View )this.viewCache6.get(Integer.valueOf(needVideo));
        if(actionButton == null) {
            View view = this.getView();
            if(view == null) {
                return (View )null;
            }
            actionButton = view.findViewById(needVideo);
            this.viewCache6.put(Integer.valueOf(needVideo), actionButton);

        }
        return actionButton;
    }



    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
         super.onActivityCreated(savedInstanceState);

        View v1 = this.getView();
        if(v1 == null) {
            j.a();
        }

        View v2 = v1.findViewById(com.altarel.make.money.easy.R.id.watchVideoDialogCloseIv);
        j.a(v2, XorStringDecoder.decode(new byte[]{}));
        this.closeView = v2;

        v1 = this.getView();
        if(v1 == null) {
            j.a();
        }

        v2 = v1.findViewById(R.id.getCoinDialogOkBt);
        j.a(v2, XorStringDecoder.decode(new byte[]{}));
        this.okButton = v2;

        v1 = this.getView();
        if(v1 == null) {
            j.a();
        }

        v2 = v1.findViewById(R.id.clickGetDouble);
        j.a(v2, XorStringDecoder.decode(new byte[]{}));
        this.doubleButton = v2;

        v1 = this.getView();
        if(v1 == null) {
            j.a();
        }

        v2 = v1.findViewById(R.id.getCoinDialogTextTv);
        j.a(v2, XorStringDecoder.decode(new byte[]{}));
        this.messageText = (TextView)v2;

        v1 = this.getView();
        if(v1 == null) {
            j.a();
        }

        v2 = v1.findViewById(R.id.getCoinDialogTopBgIv);
        j.a(v2, XorStringDecoder.decode(new byte[]{}));
        this.topImage = (ImageView)v2;

        v1 = this.getView();
        if(v1 == null) {
            j.a();
        }

        v2 = v1.findViewById(R.id.getCoinDialogMidBgIv);
        j.a(v2, XorStringDecoder.decode(new byte[]{}));
        this.midImage = (ImageView)v2;

        v2 = this.closeView;
        if(v2 == null) {
            j.b(XorStringDecoder.decode(new byte[]{}));
        }

        v2.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dismiss();
            }
        }));
        v2 = this.okButton;
        if(v2 == null) {
            j.b(XorStringDecoder.decode(new byte[]{}));
        }

        v2.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if(null == getCallback()) {
                    dismiss();
                } else {
                    b_2<GetCoinDialog, n>  consumer = getCallback();
                    if(consumer != null) {
                        n it1 = (n)consumer.a(GetCoinDialog.this);
                    }

                }
            }
        }));
        TextView messageText = this.messageText;
        if(messageText == null) {
            j.b(XorStringDecoder.decode(new byte[]{}));
        }

        messageText.setText((CharSequence)this.message);
        if(null != this.coinCount) {
            Integer i = this.coinCount;
            if(i == null) {
                j.a();
            }

            if(i <= 0) {
                TextView i1 = this.messageText;
                if(i1 == null) {
                    j.b(XorStringDecoder.decode(new byte[]{}));
                }

                i1.setTextColor(ContextCompat.getColor(this.getContext(), R.color.zero_coin_color));
                ImageView img = this.topImage;
                if(img == null) {
                    j.b(XorStringDecoder.decode(new byte[]{}));
                }

                img.setImageResource(R.drawable.ic_congraturation_sorry);
                img = this.midImage;
                if(img == null) {
                    j.b(XorStringDecoder.decode(new byte[]{}));
                }

                img.setImageResource(R.drawable.ic_gift_sorry);
                EventLogger.INSTANCE.logNoCoinsWon();
            } else {
                EventLogger.INSTANCE.logCoinsWon();
            }
        } else {
            EventLogger.INSTANCE.logCoinsWon();
        }

        if(null == this.coinCount) {
            TextView textView = this.messageText;
            if(textView == null) {
                j.b(XorStringDecoder.decode(new byte[]{}));
            }

            textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.brownBg));
        }

        if(null != this.imageRes) {
            int s1 = this.imageRes;
            ImageView imgMid = this.midImage;
            if(imgMid == null) {
                j.b(XorStringDecoder.decode(new byte[]{}));
            }

            imgMid.setImageResource(s1);
        }

        View s = this.doubleButton;
        if(s == null) {
            j.b(XorStringDecoder.decode(new byte[]{}));
        }

        s.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onDoubleClicked(GetCoinDialog.this);
            }
        }));
        if(null != this.animator) {
            this.animator.start();
        }

    }

    @Override
    public void onDataReceived(String command, com.google.gson.b.h<String, Object> data){
        if(null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                     getMessageView(GetCoinDialog.this).setText((CharSequence) f.a(getMessageView(GetCoinDialog.this).getText().toString(),
                             String.valueOf(getCoinCount()), (getCoinCount() + XorStringDecoder.decode(new byte[]{})), false, 4, ((Object) null)));
                }
            });

        }
    }

    @Override
    public void onTextReceived(String command, String data) {
        NetEventListener.NetEventListenerDefaults.onTextReceived(this,command,data);
        AppUtils.showToastMessage(App.instance.getApp(), data);

    }

    public static final TextView getMessageView(GetCoinDialog dialog){
        TextView messageText = dialog.messageText;
        if(messageText == null) {
            j.b(XorStringDecoder.decode(new byte[]{}));
        }
        return messageText;
    }

    private class AdRewardCallback extends i implements b_2<Boolean, n> {
        public AdRewardCallback(GetCoinDialog dialog) {
            super(1, dialog);
        }

        @Override
        public final c_2 a() {
            return p.a(GetCoinDialog.class);
        }

        @Override
        public n a(Boolean success) {
            this.invokeCallback(success.booleanValue());
            return n.a;
        }

        public final void invokeCallback(boolean isSuccess) {
            applyButtonState((GetCoinDialog)this.a, isSuccess);
        }

        @Override
        public final String b() {
            return XorStringDecoder.decode(new byte[]{});
        }

        @Override
        public final String c() {
            return XorStringDecoder.decode(new byte[]{});
        }
    }
}
