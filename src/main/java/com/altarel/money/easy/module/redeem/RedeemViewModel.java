/*
 * Holds the redeem screen's state and exchanges messages with the server through
 * App.Companion.send and the BaseNetApiViewModel callbacks. There are three requests: the country
 * list, gift cards for a country and type, and a redeem submission. Each sends an Envelope tagged
 * with a decoded type string. Replies arrive in onDataReceived or onTextReceived, are dispatched
 * on the type's hash code, and are posted to one of three lazily created live data. selectedType,
 * set when cards are requested, later filters the returned sections. Countries are cached in a
 * static list shared by all instances, so later loads skip the network.
 */
package com.altarel.money.easy.module.redeem;

import com.XorStringDecoder;
import android.arch.lifecycle.MutableLiveData;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import com.google.gson.internal.LinkedTreeMap;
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
    static final KProperty[] delegates = new KProperty[3];
    public static final RedeemViewModel.Companion Companion = new RedeemViewModel.Companion(null);
    /**
     * Static, so it outlives any one view model. Only the country reply fills it, and
     * loadCountries reads it.
     */
    private static final List<Account> cachedCountries = new ArrayList<>();
    private final Lazy countriesLiveData$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) CountriesSource.INSTANCE);
    private final Lazy giftCardsLiveData$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) GiftCardsSource.INSTANCE);
    private final Lazy messageLiveData$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) MessageSource.INSTANCE);
    private final String amazonType = XorStringDecoder.xorDecode(new byte[]{});
    private final String paypalType = XorStringDecoder.xorDecode(new byte[]{});
    /**
     * Empty until requestGiftCards runs, then compared with section names to keep only the
     * requested card type.
     */
    private String selectedType = "";

    public final String getAmazonType() {
        return this.amazonType;
    }

    public final String getPaypalType() {
        return this.paypalType;
    }

    @Override
    public List<String> getTopics() {
        return kotlin.collections.CollectionsKt.listOf(new String[]{});
    }

    @Override
    public void onDataReceived(String type, LinkedTreeMap<String, Object> data) {
        // Switches on the hash first and then confirms with equals, as a Java string switch does.
        // Unmatched types return without effect.
        int hashCode = type.hashCode();
        List<ItemsResponse.Section> matchingSections = null;
        if (hashCode != -1773639246) {
            MutableLiveData liveData;
            Object value;
            if (hashCode != -1026371497) {
                if (hashCode != -1023142398 || !type.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                    return;
                }
                Object codesValue = data.get(XorStringDecoder.xorDecode(new byte[]{}));
                // Anything other than a mutable list, including a missing key, ends handling.
                List codes = (List) (!TypeIntrinsics.isMutableList(codesValue) ? null : codesValue);
                if (codes == null) {
                    return;
                }
                // The cache is rebuilt rather than appended to, so a repeated reply doesn't
                // duplicate countries.
                cachedCountries.clear();
                for (String code : (List<String>) codes) {
                    Account country = new Account();
                    country.setName(code);
                    // A Locale with an empty language and the code as region gives the English
                    // country name; for example, code "DE" yields "Germany".
                    country.setEmail(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
                    Resources resources = App.Companion.getInstance().getResources();
                    // The flag drawable is named after the lower-case country code
                    String lowerCode = code.toLowerCase();
                    // getIdentifier returns 0 when no resource has that name, so a country without
                    // a flag drawable gets image id 0.
                    country.setAge(resources.getIdentifier(lowerCode, XorStringDecoder.xorDecode(new byte[]{}),
                            App.Companion.getInstance().getPackageName()));
                    cachedCountries.add(country);
                }
                liveData = getCountriesLiveData();
                value = cachedCountries;
            } else {
                if (!type.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
                    return;
                }
                liveData = getMessageLiveData();
                // This reply carries a fixed decoded constant as its message, which the activity
                // compares with its own constant to decide success.
                value = XorStringDecoder.xorDecode(new byte[]{});
            }
            // postValue hands the value to the main thread whatever thread runs this callback.
            liveData.postValue(value);
        } else if (type.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
            // Keeps only sections whose name equals selectedType. A null item list posts null
            // instead.
            List<ItemsResponse.Section> sections = fromJson(data, ItemsResponse.class).getItems();
            if (sections != null) {
                List<ItemsResponse.Section> filtered = new ArrayList<>();
                for (ItemsResponse.Section section : sections) {
                    if (Intrinsics.areEqual((Object) section.getName(), (Object) selectedType)) {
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
        // Text replies of the message type are forwarded unchanged, so server text becomes the
        // failure reason unless it equals the success constant.
        if (type.hashCode() == -1026371497 && type.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
            this.getMessageLiveData().postValue(data);
        }

    }

    public final String getSelectedType() {
        return this.selectedType;
    }

    /**
     * Each getter returns the same instance on every call, created by the matching Source on first
     * access.
     */
    public final MutableLiveData<List<Account>> getCountriesLiveData() {
        Lazy delegate = this.countriesLiveData$delegate;
        KProperty property = delegates[0];
        return (MutableLiveData) delegate.getValue();
    }

    public final MutableLiveData<List<ItemsResponse.Section>> getGiftCardsLiveData() {
        Lazy delegate = this.giftCardsLiveData$delegate;
        KProperty property = delegates[1];
        return (MutableLiveData) delegate.getValue();
    }

    public final MutableLiveData<String> getMessageLiveData() {
        Lazy delegate = this.messageLiveData$delegate;
        KProperty property = delegates[2];
        return (MutableLiveData) delegate.getValue();
    }

    /**
     * Serves cached countries at once through setValue, which LiveData allows only on the main
     * thread. Otherwise it sends a country request whose reply fills the cache.
     */
    public final void loadCountries() {
        if(!cachedCountries.isEmpty()) {
            getCountriesLiveData().setValue(cachedCountries);
            return;
        }
        App.Companion app = App.Companion;
        Envelope envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        app.send(envelope);
    }

    public final void requestGiftCards(String countryCode, String type) {
        // Stored before sending so the reply's sections can be filtered by this type.
        this.selectedType = type;
        // The country code travels as the text of a Title payload.
        Title city = new Title();
        city.setText(countryCode);
        App.Companion app = App.Companion;
        Envelope envelope = new Envelope<>();
        envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
        envelope.setPayload(city);
        app.send(envelope);
    }

    public final void submitRedeem(Integer giftGold, String title, String description) {
        // Without an id or a title nothing is sent. Setting null on the message live data still
        // leads the activity to its result screen as a failure.
        if(giftGold != null && title != null) {
            App.Companion app = App.Companion;
            Envelope envelope = new Envelope<>();
            envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
            Meta meta = new Meta();
            meta.setId(giftGold.intValue());
            meta.setTitle(title);
            meta.setDescription(description);
            envelope.setPayload(meta);
            app.send(envelope);
        } else {
            getMessageLiveData().setValue(null);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
