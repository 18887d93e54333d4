/*
 * Redeem screen that loads countries, lets the user pick one from a popup list, then requests
 * PayPal or Amazon gift cards for that country and submits the card the user chooses. initViews
 * subscribes to the view model's three live data streams. A country list wires up the dropdown.
 * Gift card sections open either a selection dialog or a notice that none exist. Any message ends
 * the flow by storing success or failure on RedeemSuccessActivity and opening it. The chosen
 * country and the popup state are kept in fields, and views are fetched through an id cache.
 */
package com.altarel.money.easy.module.redeem;

import com.XorStringDecoder;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.dialog.MessageDialog;
import com.altarel.money.easy.dialog.RedeemSelectDialog;
import com.altarel.money.easy.model.Account;
import com.altarel.money.easy.model2.ItemsResponse;
import com.altarel.money.easy.module.redeem.success.RedeemSuccessActivity;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RedeemActivity extends BaseActivity<RedeemViewModel> {
    /**
     * True while the country popup is showing. It is set when the popup opens and cleared by the
     * popup's dismiss listener, so repeated taps on the anchor don't stack popups.
     */
    private boolean dropdownOpen;
    /**
     * Country last chosen in the dropdown. It stays null until the user picks one, and while it is
     * null the redeem requests fall back to a decoded default code.
     */
    private Account selectedCountry;
    private HashMap viewCache;

    // Looks a view up once and keeps it for later calls
    @Override
    public View findCachedView(int viewIdToFind) {
        if(this.viewCache == null)
            this.viewCache = new HashMap();

        View view = (View)this.viewCache.get(viewIdToFind);
        // A stored null counts as a miss, so an id absent from the layout is looked up again on
        // every call.
        if(view == null) {
            view = findViewById(viewIdToFind);
            this.viewCache.put(viewIdToFind, view);
        }

        return view;
    }

    @Override
    public int getLayoutId() {
        return com.altarel.money.easy.R.layout.activity_redeem;
    }

    @Override
    public void initViews() {
        // Requests countries before observing. When the view model already has them, setValue
        // fills the live data at once, and the observer added next still receives that value once
        // the activity is active.
        getViewModel().loadCountries();
        ((RedeemViewModel)this.getViewModel()).getCountriesLiveData().observe((LifecycleOwner)this, new Observer<List<Account>>() {
            @Override
            public void onChanged(List<Account> countries) {
                // Null is skipped. Each delivered list replaces the anchor's click listener with
                // one bound to that list.
                if (countries != null) {
                    RedeemActivity activity = RedeemActivity.this;
                    LinearLayout layout = (LinearLayout)RedeemActivity.this.findCachedView(com.altarel.money.easy.R.id.redeemCountryLl);
                    activity.showCountryDropdown(countries, layout);
                }

            }
        });
        ((RedeemViewModel)this.getViewModel()).getGiftCardsLiveData().observe((LifecycleOwner)this, new Observer<List<ItemsResponse.Section>>() {
            @Override
            public void onChanged(List<ItemsResponse.Section> sections) {
                // The view model posts null when the reply has no item list, and this observer
                // ignores it.
                if (sections != null) {
                    RedeemActivity activity = RedeemActivity.this;
                    activity.showGiftCards(sections);
                }

            }
        });
        ((RedeemViewModel)this.getViewModel()).getMessageLiveData().observe((LifecycleOwner)this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Success is true only when the message equals one fixed decoded constant. Any
                // other text, including the null posted by submitRedeem when arguments are
                // missing, counts as failure and is kept as the reason.
                RedeemSuccessActivity.Companion.setSuccess(Intrinsics.areEqual((Object) message, (Object) XorStringDecoder.xorDecode(new byte[]{})));
                RedeemSuccessActivity.Companion.setFailReason(message);
                RedeemActivity.this.openRedeemResult();
            }
        });
        ((ClickScaleImageView)this.findCachedView(com.altarel.money.easy.R.id.clickFinishView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RedeemActivity.this.exitPage();
            }
        });
        ((ClickScaleImageView)this.findCachedView(com.altarel.money.easy.R.id.redeemVipIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The VIP button leads to Amazon gift cards and the super VIP button to PayPal
                // ones.
                RedeemActivity activity = RedeemActivity.this;
                activity.redeemWithAmazon(it);
            }
        });
        ((ClickScaleImageView)this.findCachedView(com.altarel.money.easy.R.id.redeemSuperVipIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RedeemActivity activity = RedeemActivity.this;
                activity.redeemWithPaypal(it);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After teardown, asks AdManager to show the first ready ad among RewardAdManager2's
        // default names. The Kotlin default-argument mask 6 (bits 1 and 2) leaves both null
        // arguments at their defaults.
        AdManager adManager = AdManager.INSTANCE;
        String[] names = RewardAdManager2.INSTANCE.getDefaultNames();
        AdManager.showFirstReadyAd$default(adManager, Arrays.copyOf(names, names.length), null, null, 6, null);
    }

    /**
     * Flattens the entries of every section into one list and picks the card string and drawable
     * for the type last requested. It then shows either a notice that nothing is available or the
     * selection dialog.
     */
    private final void showGiftCards(List<? extends ItemsResponse.Section> sections) {
        int cardRes, cardNoTextRes;

        // Hides the progress layer shown by the redeem buttons before any branch, so it also goes
        // away when the type matches neither card type.
        hideProgressLayer();
        ArrayList gifts = new ArrayList();
        Iterator iterator = sections.iterator();

        while(iterator.hasNext()) {
            ItemsResponse.Section section = (ItemsResponse.Section)iterator.next();
            List entries = (List)section.getEntries();
            gifts.addAll(entries);
        }

        // selectedType was set by requestGiftCards. For example, after redeemWithPaypal it equals
        // getPaypalType(), which selects the PayPal string and drawable.
        if (Intrinsics.areEqual((Object) getViewModel().getSelectedType(), (Object) getViewModel().getPaypalType())) {
            cardRes = R.string.paypal_gift_card;
            cardNoTextRes = R.drawable.card_paypal_no_text;
        }else if(Intrinsics.areEqual((Object) getViewModel().getSelectedType(), (Object) getViewModel().getAmazonType())){
            cardRes = R.string.amazon_gift_card;
            cardNoTextRes = R.drawable.card_amazon_no_text;
        }else{
            // An unrecognised type shows no dialog at all.
            return;
        }

        // When all sections together hold no entries, a message dialog names the card type instead
        // of opening an empty picker.
        if (gifts.isEmpty()) {
            MessageDialog msgDialog = new MessageDialog();
            msgDialog.setTitle(XorStringDecoder.xorDecode(new byte[]{}));
            msgDialog.setContent(new StringBuilder().append(XorStringDecoder.xorDecode(new byte[]{})).append(AppUtils.getResourceText(cardRes))
                    .append(XorStringDecoder.xorDecode(new byte[]{})).toString());
            msgDialog.showIn((FragmentActivity)this);
        } else {
            RedeemSelectDialog selectDialog = new RedeemSelectDialog();
            selectDialog.setGifts(gifts);
            selectDialog.setCardRes(cardRes);
            selectDialog.setCardNoTextRes(cardNoTextRes);
            // The dialog calls back with itself and the chosen entry's id, title and description.
            // The casts in invoke rely on those runtime types.
            selectDialog.setOnSelectCallback(new Function4() {
                @Override
                public Object invoke(Object dialog, Object id, Object title, Object description) {
                    this.onRedeemConfirmed((RedeemSelectDialog)dialog, (Integer)id, (String)title, (String)description);
                    return Unit.INSTANCE;
                }

                public final void onRedeemConfirmed(RedeemSelectDialog dialog, Integer id, String title, String description) {
                    // Closes the picker and shows loading (mask 2 lets the boolean take its
                    // default), then submits. The result returns through the message live data,
                    // whose observer dismisses loading.
                    dialog.dismiss();
                    BaseActivity.showLoading$default(RedeemActivity.this, XorStringDecoder.xorDecode(new byte[]{}), false, 2, null);
                    RedeemActivity.this.getViewModel().submitRedeem(id, title, description);
                }
            });
            selectDialog.showIn((FragmentActivity)this);
        }

    }

    /**
     * Makes a tap on the anchor open a popup list of countries below it, as wide as the anchor and
     * 220 dp tall.
     */
    private final void showCountryDropdown(final List<Account> countries, final View anchor) {
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Taps are ignored while a popup is already open.
                if (!RedeemActivity.this.dropdownOpen) {
                    ((ImageView)RedeemActivity.this.findCachedView(com.altarel.money.easy.R.id.redeemCountryArrowIv)).animate().rotationX(180.0F).setDuration(400L).start();
                    final RecyclerView recyclerView = new RecyclerView(RedeemActivity.this);
                    recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    final PopupWindow window = new PopupWindow(recyclerView, anchor.getWidth(), (int)DisplayUtils.dpToPx(220.0F));
                    // Focusable and outside-touchable with a transparent background, so a tap
                    // outside or the back key closes the popup and fires the dismiss listener.
                    window.setFocusable(true);
                    window.setOutsideTouchable(true);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    recyclerView.setLayoutManager(new LinearLayoutManager(RedeemActivity.this));
                    CountryAdapter adapter = new CountryAdapter(countries);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public final void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                            // The position indexes the same list given to the adapter, so it maps
                            // straight to the clicked Account.
                            RedeemActivity.this.updateCountry((Account)countries.get(position));
                            window.dismiss();
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    recyclerView.setBackgroundResource(com.altarel.money.easy.R.drawable.img_search_bg);
                    window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public final void onDismiss() {
                            RedeemActivity.this.dropdownOpen = false;
                            ((ImageView)RedeemActivity.this.findCachedView(com.altarel.money.easy.R.id.redeemCountryArrowIv)).animate().rotationX(0.0F).setDuration(400L).start();
                        }
                    });
                    // Opens the popup 4 dp below the anchor.
                    window.showAsDropDown(anchor, 0, (int)DisplayUtils.dpToPx(4.0F));
                    // This branch runs only while dropdownOpen is false, so the toggle always sets
                    // it to true.
                    RedeemActivity.this.dropdownOpen = !RedeemActivity.this.dropdownOpen;
                }

            }
        });
    }

    /**
     * Shows the country's flag and name from reused Account fields: age holds the flag drawable id
     * and email the English country name, as RedeemViewModel fills them. A null country skips the
     * views but still clears selectedCountry.
     */
    private final void updateCountry(Account country) {
        if (country != null) {
            ((ImageView)this.findCachedView(com.altarel.money.easy.R.id.redeemCountryIv)).setImageResource(country.getAge());
            FontTextView countryView = (FontTextView)this.findCachedView(com.altarel.money.easy.R.id.redeemCountryTv);
            countryView.setText(country.getEmail());
        }

        this.selectedCountry = country;
    }

    /**
     * Requests PayPal cards for the selected country's code, stored in its name field. When there
     * is no country or no code, it uses a decoded default code. The progress layer stays up until
     * showGiftCards hides it.
     */
    private final void redeemWithPaypal(View it) {
        this.showProgressLayer();
        RedeemViewModel viewModel = this.getViewModel();
        Account country = this.selectedCountry;
        if (country != null) {
            String code = country.getName();
            if (code != null) {
                viewModel.requestGiftCards(code, this.getViewModel().getPaypalType());
                return;
            }
        }

        viewModel.requestGiftCards(XorStringDecoder.xorDecode(new byte[]{}), this.getViewModel().getPaypalType());
    }

    /**
     * Amazon counterpart of redeemWithPaypal; only the type passed to the view model differs.
     */
    private final void redeemWithAmazon(View it) {
        this.showProgressLayer();
        RedeemViewModel viewModel = this.getViewModel();
        Account country = this.selectedCountry;
        if (country != null) {
            String code = country.getName();
            if (code != null) {
                viewModel.requestGiftCards(code, this.getViewModel().getAmazonType());
                return;
            }
        }

        viewModel.requestGiftCards(XorStringDecoder.xorDecode(new byte[]{}), this.getViewModel().getAmazonType());
    }

    /**
     * Runs for every message: clears loading, starts the result screen after the success flag and
     * reason were stored on its companion, then leaves this screen.
     */
    private final void openRedeemResult() {
        dismissLoading();
        AppUtils.launchActivity(this, RedeemSuccessActivity.class);
        exitPage();
    }
}
