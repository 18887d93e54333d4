package com.altarel.money.easy.module.redeem;

import android.arch.lifecycle.MutableLiveData;
import android.content.res.Resources;

import b.c.b.j;
import b.c.b.s;
import b.c_2;
import b.d_2;
import b.e.e_2;

import com.google.gson.b.h;
import com.altarel.money.easy.App;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;
import com.altarel.money.easy.model.Account;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.model.dto.Meta;
import com.altarel.money.easy.model.dto.Title;
import com.altarel.money.easy.model2.ItemsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class RedeemViewModel extends BaseNetApiViewModel {
    // Metadata of the lazily created live data properties
    static final e_2[] delegates = {};
    public static final RedeemViewModel.Companion Companion = new RedeemViewModel.Companion(null);
    private static final List<Account> cachedCountries = new ArrayList<>();
    private final c_2 countriesLiveData$delegate = d_2.a((b.c.a.a_2) RedeemViewModel$CountriesSource.INSTANCE);
    private final c_2 giftCardsLiveData$delegate = d_2.a((b.c.a.a_2) RedeemViewModel$GiftCardsSource.INSTANCE);
    private final c_2 messageLiveData$delegate = d_2.a((b.c.a.a_2) RedeemViewModel$MessageSource.INSTANCE);
    private final String amazonType = com.a_2.a(new byte[]{});
    private final String paypalType = com.a_2.a(new byte[]{});
    private String selectedType = "";

    public final String getAmazonType() {
        return this.amazonType;
    }

    public final String getPaypalType() {
        return this.paypalType;
    }

    @Override
    public List<String> getTopics() {
        return b.a.h.c(new String[]{});
    }

    @Override
    public void onDataReceived(String type, h<String, Object> data) {
        int hashCode = type.hashCode();
        List<ItemsResponse.Section> matchingSections = null;
        if (hashCode != -1773639246) {
            MutableLiveData liveData;
            Object value;
            if (hashCode != -1026371497) {
                if (hashCode != -1023142398 || !type.equals(com.a_2.a(new byte[]{}))) {
                    return;
                }
                Object codesValue = data.get(com.a_2.a(new byte[]{}));
                List codes = (List) (!s.a(codesValue) ? null : codesValue);
                if (codes == null) {
                    return;
                }
                cachedCountries.clear();
                for (String code : (List<String>) codes) {
                    Account country = new Account();
                    country.setName(code);
                    country.setEmail(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
                    Resources resources = App.Companion.getInstance().getResources();
                    // The flag drawable is named after the lower-case country code
                    String lowerCode = code.toLowerCase();
                    country.setAge(resources.getIdentifier(lowerCode, com.a_2.a(new byte[]{}),
                            App.Companion.getInstance().getPackageName()));
                    cachedCountries.add(country);
                }
                liveData = getCountriesLiveData();
                value = cachedCountries;
            } else {
                if (!type.equals(com.a_2.a(new byte[]{}))) {
                    return;
                }
                liveData = getMessageLiveData();
                value = com.a_2.a(new byte[]{});
            }
            liveData.postValue(value);
        } else if (type.equals(com.a_2.a(new byte[]{}))) {
            List<ItemsResponse.Section> sections = fromJson(data, ItemsResponse.class).getItems();
            if (sections != null) {
                List<ItemsResponse.Section> filtered = new ArrayList<>();
                for (ItemsResponse.Section section : sections) {
                    if (j.a((Object) section.getName(), (Object) selectedType)) {
                        filtered.add(section);
                    }
                }
                matchingSections = filtered;
            }
            getGiftCardsLiveData().postValue(matchingSections);
        }
    }

    @Override
    public void onTextReceived(String type, String data) {
        super.onTextReceived(type, data);
        if (type.hashCode() == -1026371497 && type.equals(com.a_2.a(new byte[]{}))) {
            this.getMessageLiveData().postValue(data);
        }

    }

    public final String getSelectedType() {
        return this.selectedType;
    }

    public final MutableLiveData<List<Account>> getCountriesLiveData() {
        c_2 delegate = this.countriesLiveData$delegate;
        e_2 property = delegates[0];
        return (MutableLiveData) delegate.a();
    }

    public final MutableLiveData<List<ItemsResponse.Section>> getGiftCardsLiveData() {
        c_2 delegate = this.giftCardsLiveData$delegate;
        e_2 property = delegates[1];
        return (MutableLiveData) delegate.a();
    }

    public final MutableLiveData<String> getMessageLiveData() {
        c_2 delegate = this.messageLiveData$delegate;
        e_2 property = delegates[2];
        return (MutableLiveData) delegate.a();
    }

    public final void loadCountries() {
        if(!cachedCountries.isEmpty()) {
            getCountriesLiveData().setValue(cachedCountries);
            return;
        }
        App.Companion app = App.Companion;
        Envelope envelope = new Envelope<>();
        envelope.setAction(com.a_2.a(new byte[]{}));
        app.send(envelope);
    }

    public final void requestGiftCards(String countryCode, String type) {
        this.selectedType = type;
        Title city = new Title();
        city.setText(countryCode);
        App.Companion app = App.Companion;
        Envelope envelope = new Envelope<>();
        envelope.setAction(com.a_2.a(new byte[]{}));
        envelope.setData(city);
        app.send(envelope);
    }

    public final void submitRedeem(Integer revision, String title, String description) {
        if(revision != null && title != null) {
            App.Companion app = App.Companion;
            Envelope envelope = new Envelope<>();
            envelope.setAction(com.a_2.a(new byte[]{}));
            Meta meta = new Meta();
            meta.setId(revision.intValue());
            meta.setTitle(title);
            meta.setDescription(description);
            envelope.setData(meta);
            app.send(envelope);
        } else {
            getMessageLiveData().setValue(null);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(b.c.b.g marker) {
            this();
        }
    }
}
