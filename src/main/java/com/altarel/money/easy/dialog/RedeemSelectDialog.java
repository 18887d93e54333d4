package com.altarel.money.easy.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function4;
import kotlin.Unit;

import com.XorStringDecoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.firebase.auth.FirebaseAuth;
import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.ItemsResponse;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.login.LoginActivity;
import com.altarel.money.easy.module.redeem.confirmemail.ConfirmEmailActivity;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;
import com.altarel.money.easy.util.PrefsUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class RedeemSelectDialog extends BaseDialogFragment {

    /** 礼品列表 */
    private List<? extends ItemsResponse.Section.Cell> gifts;

    /** 选择礼品后的回调 */
    private Function4<? super RedeemSelectDialog, ? super Integer, ? super String, ? super String, Unit> onSelectCallback;
    private HashMap viewsById;

    private int cardNoTextRes = R.drawable.card_amazon_no_text;

    private int cardRes = R.string.amazon_gift_card;

    /** 当前选中的礼品 */
    private ItemsResponse.Section.Cell selectedGift;

    public RedeemSelectDialog() {
    }

    private final void bindGift(ItemsResponse.Section.Cell gift) {
        FontTextView moneyNumView = (FontTextView) getCachedView(R.id.redeemMoneyNumTv);
        moneyNumView.setText(gift != null ? String.valueOf(gift.getWidth()) : null);
        FontTextView coinView = (FontTextView) getCachedView(R.id.redeemVipSelectCoinTv);
        coinView.setText(DisplayUtils.groupDigits$default(gift != null ? String.valueOf(gift.getPadding()) : null, '\u0000', 0, 6, (Object) null));
        FontTextView moneyTagView = (FontTextView) getCachedView(R.id.redeemMoneyTagIv);
        moneyTagView.setText((CharSequence) (gift != null ? gift.getLabel() : null));
        this.selectedGift = gift;
    }

    private final void startPhoneVerification() {
        AccountKit.initialize(this.getContext(), new AccountKit.InitializeCallback() {
            @Override
            public final void onInitialized() {
                Intent intent = new Intent(RedeemSelectDialog.this.getContext(), AccountKitActivity.class);
                AccountKitConfiguration.AccountKitConfigurationBuilder builder = new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
                intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, (Parcelable) builder.build());
                RedeemSelectDialog.this.startActivityForResult(intent, 12121);
            }
        });
    }

    @Override
    public View getCachedView(int viewId) {
        if(this.viewsById == null) {
            this.viewsById = new HashMap();
        }

        View view = (View)this.viewsById.get(Integer.valueOf(viewId));
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.viewsById.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    public final void setOnSelectCallback(Function4<? super RedeemSelectDialog, ? super Integer, ? super String, ? super String, Unit> callback) {
        this.onSelectCallback = callback;
    }

    public final void setGifts(List<? extends ItemsResponse.Section.Cell> gifts) {
        this.gifts = gifts;
    }

    public final void setCardNoTextRes(int cardNoTextRes) {
        this.cardNoTextRes = cardNoTextRes;
    }

    public final void setCardRes(int cardRes) {
        this.cardRes = cardRes;
    }

    @Override
    public void clearViewCache() {
        if(this.viewsById != null) {
            this.viewsById.clear();
        }

    }

    public final List<ItemsResponse.Section.Cell> getGifts() {
        return (List<ItemsResponse.Section.Cell>) gifts;
    }

    public final Function4<RedeemSelectDialog, Integer, String, String, Unit> getOnSelectCallback() {
        return (Function4<RedeemSelectDialog, Integer, String, String, Unit>) onSelectCallback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView emailHintView = (FontTextView) this.getCachedView(R.id.fontTextView16);
        String format = this.getString(R.string.reward_will_be_sent_to_the_following_email_within_3_7_working_days);
        Object[] formatArgs = new Object[1];
        Detail detail = App2.AccountManager.getDetail();
        Detail.Content content;
        Detail.Content.Text description;
        String emailText;
        if(detail == null || (content = detail.getContent()) == null || (description = content.getDescription()) == null
                || (emailText = description.getValue()) == null) {
            emailText = XorStringDecoder.xorDecode(new byte[]{});
        }
        formatArgs[0] = emailText;
        String message = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
        AppUtils.setTextFromString(emailHintView, message);
        ((ImageView)this.getCachedView(R.id.redeemCardIv)).setImageResource(this.cardNoTextRes);
        ((FontTextView)this.getCachedView(R.id.redeemMoneyNumTv)).setTextColor(ContextCompat.getColor(this.getContext(), this.cardNoTextRes != R.drawable.card_amazon_no_text?R.color.setting_text_color_black:R.color.white));
        ((FontTextView)this.getCachedView(R.id.redeemMoneyTagIv)).setTextColor(ContextCompat.getColor(this.getContext(), this.cardNoTextRes != R.drawable.card_amazon_no_text?R.color.setting_text_color_black:R.color.white));
        ((FontTextView)this.getCachedView(R.id.dialogRedeemName)).setText(this.cardRes);
        ((ClickScaleImageView)this.getCachedView(R.id.dialogRedeemCloseIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RedeemSelectDialog.this.dismiss();
            }
        });
        ((FontTextView)this.getCachedView(R.id.dialogEnterEmailTv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if(RedeemSelectDialog.this.getContext() instanceof BaseActivity) {
                    Context context = RedeemSelectDialog.this.getContext();
                    BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
                    if(baseActivity != null) {
                        AppUtils.startActivityWithScaleAnimation((Activity) baseActivity, v, ConfirmEmailActivity.class);
                    }
                }
            }
        });
        List<? extends ItemsResponse.Section.Cell> giftList = this.gifts;
        this.bindGift(giftList != null ? giftList.get(0) : null);
        List<? extends ItemsResponse.Section.Cell> adapterGifts = this.gifts;
        if(adapterGifts != null) {
            ((RecyclerView)this.getCachedView(R.id.redeemVipDialogLl)).setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
            RecyclerView giftListView = (RecyclerView) this.getCachedView(R.id.redeemVipDialogLl);
            GiftAdapter adapter = new GiftAdapter(adapterGifts);
            adapter.setOnItemClickListener(new ItemClickListener(adapter, this));
            giftListView.setAdapter(adapter);
        }

        ((FontTextView)this.getCachedView(R.id.dialogRedeemOkBt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ItemsResponse.Section.Cell gift = RedeemSelectDialog.this.selectedGift;
                int price = gift != null ? gift.getPadding() : -1;
                Report.Info info = App2.AccountManager.getReport().getInfo();
                String balanceText;
                int balance;
                if(info != null && (balanceText = info.getTitle()) != null) {
                    balance = (int) Float.parseFloat(balanceText);
                } else {
                    balance = 0;
                }
                if(price > balance) {
                    Context context = RedeemSelectDialog.this.getContext();
                    if(context != null) {
                        AppUtils.showToastMessage(context, XorStringDecoder.xorDecode(new byte[]{}));
                    }
                    return;
                }

                Context context = RedeemSelectDialog.this.getContext();
                if(TextUtils.isEmpty(context != null ? (String) PrefsUtils.getValue(context, XorStringDecoder.xorDecode(new byte[]{}), "") : null)) {
                    FragmentActivity activity = RedeemSelectDialog.this.getActivity();
                    if(activity != null) {
                        AppUtils.launchActivity((Activity) activity, ConfirmEmailActivity.class);
                    }
                    return;
                }

                FirebaseAuth auth = FirebaseAuth.getInstance();
                if(auth.getCurrentUser() == null) {
                    FragmentActivity activity = RedeemSelectDialog.this.getActivity();
                    if(activity != null) {
                        activity.startActivityForResult(new Intent(RedeemSelectDialog.this.getContext(), LoginActivity.class), 100);
                    }
                    return;
                }

                RedeemSelectDialog.this.startPhoneVerification();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AccountKitLoginResult accountKitLoginResult;
        if(data != null) {
            accountKitLoginResult = (AccountKitLoginResult) data.getParcelableExtra(XorStringDecoder.xorDecode(new byte[]{}));
        } else {
            accountKitLoginResult = null;
        }

        if((accountKitLoginResult != null ? accountKitLoginResult.getAccessToken() : null) != null) {
            AccessToken loginData = accountKitLoginResult.getAccessToken();
            if(loginData != null && loginData.getAccountId() != null) {
                AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                    @Override
                    public void onSuccess(Account account) {
                        account.getId();
                        PhoneNumber phoneNumber = account.getPhoneNumber();
                        account.getEmail();
                        Function4<RedeemSelectDialog, Integer, String, String, Unit> callback = RedeemSelectDialog.this.getOnSelectCallback();
                        if(callback != null) {
                            ItemsResponse.Section.Cell gift = RedeemSelectDialog.this.selectedGift;
                            Integer gold = gift != null ? Integer.valueOf(gift.getHeight()) : null;
                            Context context = RedeemSelectDialog.this.getContext();
                            callback.invoke(RedeemSelectDialog.this, gold,
                                    context != null ? (String) PrefsUtils.getValue(context, XorStringDecoder.xorDecode(new byte[]{}), "") : null,
                                    phoneNumber != null ? phoneNumber.toString() : null);
                        }

                    }

                    @Override
                    public void onError(AccountKitError error) {
                        // errors are ignored
                    }
                });
            }
        } else {
            Context context = this.getContext();
            if(context != null) {
                AppUtils.showToastMessage(context, XorStringDecoder.xorDecode(new byte[]{}));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setLayoutRes(Integer.valueOf(R.layout.dialog_redeem_select_moeny));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.getContext() instanceof BaseActivity) {
            Context context = this.getContext();
            ((BaseActivity) context).dismissLoading();
        }

        Context context = this.getContext();
        CharSequence email = context != null ? (String) PrefsUtils.getValue(context, XorStringDecoder.xorDecode(new byte[]{}), "") : null;
        if(!TextUtils.isEmpty(email)) {
            ((FontTextView)this.getCachedView(R.id.dialogEnterEmailTv)).setText(email);
        } else {
            ((FontTextView)this.getCachedView(R.id.dialogEnterEmailTv)).setText(R.string.enter_email_address);
        }
    }

    public static final ItemsResponse.Section.Cell getSelectedGift(RedeemSelectDialog dialog) {
        return dialog.selectedGift;
    }

    public static final void updateSelection(RedeemSelectDialog dialog, ItemsResponse.Section.Cell gift) {
        dialog.bindGift(gift);
    }

    public static final void triggerPhoneVerification(RedeemSelectDialog dialog) {
        dialog.startPhoneVerification();
    }

    static final class GiftAdapter extends BaseQuickAdapter<ItemsResponse.Section.Cell, BaseViewHolder> {

        private int selectedPosition;

        public GiftAdapter(List<? extends ItemsResponse.Section.Cell> data) {
            super(R.layout.rcv_item_redeem_gift, (List<ItemsResponse.Section.Cell>) data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemsResponse.Section.Cell item) {
            if(helper != null) {
                helper.setText(R.id.redeemMoneyTagIv, (CharSequence)(item != null?item.getLabel():null));
            }

            if(helper != null) {
                helper.setText(R.id.redeemMoneyNumTv, (CharSequence)(item != null?String.valueOf(item.getWidth()):null));
            }

            if(helper != null) {
                helper.setText(R.id.redeemCoinNumIv, (CharSequence)(item != null?String.valueOf(item.getPadding()):null));
            }

            View itemView;
            int backgroundRes;
            if(helper != null && helper.getAdapterPosition() == this.selectedPosition) {
                TextView tagView = (TextView)helper.getView(R.id.redeemMoneyTagIv);
                if(tagView != null) {
                    tagView.setTextColor(ContextCompat.getColor((Context) App.instance.getInstance(), R.color.white));
                }

                TextView numView = (TextView)helper.getView(R.id.redeemMoneyNumTv);
                if(numView != null) {
                    numView.setTextColor(ContextCompat.getColor((Context)App.instance.getInstance(), R.color.white));
                }

                TextView coinView = (TextView)helper.getView(R.id.redeemCoinNumIv);
                if(coinView != null) {
                    coinView.setTextColor(ContextCompat.getColor((Context)App.instance.getInstance(), R.color.white));
                }

                itemView = helper.itemView;
                if(itemView == null) {
                    return;
                }
                backgroundRes = R.drawable.ic_chosen_bg;
            } else {
                TextView textView;
                if(helper != null) {
                    textView = (TextView)helper.getView(R.id.redeemMoneyTagIv);
                    if(textView != null) {
                        textView.setTextColor(ContextCompat.getColor((Context)App.instance.getInstance(), R.color.lavender));
                    }
                }

                if(helper != null) {
                    textView = (TextView)helper.getView(R.id.redeemMoneyNumTv);
                    if(textView != null) {
                        textView.setTextColor(ContextCompat.getColor((Context)App.instance.getInstance(), R.color.lavender));
                    }
                }

                if(helper != null) {
                    textView = (TextView)helper.getView(R.id.redeemCoinNumIv);
                    if(textView != null) {
                        textView.setTextColor(ContextCompat.getColor((Context)App.instance.getInstance(), R.color.lavender));
                    }
                }

                if(helper == null) {
                    return;
                }
                itemView = helper.itemView;
                if(itemView == null) {
                    return;
                }
                backgroundRes = R.drawable.ic_unchosen_bg;
            }
            itemView.setBackgroundResource(backgroundRes);
        }

        public final void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }
    }
}
