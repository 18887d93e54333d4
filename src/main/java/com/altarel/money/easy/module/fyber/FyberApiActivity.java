/*
 * Shows a list of offers and opens the Fyber offer wall. initViews puts up a loading indicator and
 * fetches the ad list on a worker thread through AdFetcher. Whichever callback runs hops back to
 * the UI thread, dismisses the loading view, converts the locally collected tags into Catalog.Item
 * rows, appends them to adapterItems and binds the result to the RecyclerView. Tapping a row opens
 * a task dialog. The more button lazily starts the Fyber SDK and requests the offer wall, and
 * returning from it with the matching request code triggers AdFetcher.fetchAds.
 */
package com.altarel.money.easy.module.fyber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

import com.XorStringDecoder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.baselib.basefram.BaseViewModel;
import com.altarel.money.easy.receiver.AlertReceiver;
import com.altarel.money.easy.customview.ClickScaleImageView;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.dialog.FyberTaskDialogFragment;
import com.altarel.money.easy.dialog.MessageDialog;
import com.altarel.money.easy.model.Catalog;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.util.AdFetcher;
import com.altarel.money.easy.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FyberApiActivity extends BaseActivity<BaseViewModel> {
    private HashMap viewsById;
    /**
     * Request code for the offer wall activity; it is compared in onActivityResult, where the
     * parameter of the same name shadows this field.
     */
    private final int requestCode = 1025;
    /**
     * Lazy holder: the Fyber SDK is started and the requester built only on the first
     * getOfferWallRequester call, then reused.
     */
    private final kotlin.Lazy fyberApi$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) (new FyberInitializer()));
    /**
     * Tags collected once when the activity is built; the click handler indexes this list by row
     * position.
     */
    private final List<Detail.Content.Tag> offers = AlertReceiver.Companion.collectItems();
    /**
     * Rows shown in the list; this class only ever appends to it and never clears it.
     */
    private final List<Catalog.Item> adapterItems = (List) (new ArrayList());

    @Override
    public int getLayoutId() {
        return R.layout.activity_fyber_api;
    }

    @Override
    public void initViews() {
        // The bitmask 2 tells the Kotlin default-argument helper to use the default for the second
        // flag.
        BaseActivity.showLoading$default(this, R.string.special_offers_load, false, 2, (Object) null);
        (new Thread((Runnable) (new Runnable() {
            @Override
            public final void run() {
                FyberApiActivity.OnOffersLoaded onLoaded = new FyberApiActivity.OnOffersLoaded();
                FyberApiActivity.OnOffersFailed onFailed = new FyberApiActivity.OnOffersFailed();
                AdFetcher.fetchAdList(onLoaded, onFailed);
            }
        }))).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            // Any result code from the offer wall, including a cancel, triggers a refetch.
            AdFetcher.fetchAds();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FontTextView) this.findCachedView(R.id.fyberMoreTv))
                .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The first tap builds the Fyber requester; every tap then asks it for the
                        // offer wall.
                        FyberApiActivity.triggerOffers(FyberApiActivity.this);
                    }
                }));
        ((ClickScaleImageView) this.findCachedView(R.id.clickFinishView))
                .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        FyberApiActivity.this.exitPage();
                    }
                }));
    }


    @Override
    public View findCachedView(int viewId) {
        if (this.viewsById == null) {
            this.viewsById = new HashMap();
        }

        View view = (View) this.viewsById.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewsById.put(viewId, view);
        }

        return view;
    }

    /**
     * These static accessors let the inner listener and lambda classes reach the private state and
     * methods of a given activity.
     */
    public static final List getOffers(FyberApiActivity activity) {
        return activity.offers;
    }

    public static final void setOffers(FyberApiActivity activity, List data) {
        activity.bindOffers(data);
    }

    /**
     * Creates a fresh adapter on every call instead of updating the existing one, so the list is
     * fully rebound each time.
     */
    private final void bindOffers(final List offers) {
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.fyberRcv);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, XorStringDecoder.xorDecode(new byte[]{}));
        OffersAdapter offersAdapter = new OffersAdapter((List) offers);
        offersAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built from this same list, so the position indexes it directly.
                final Catalog.Item item = (Catalog.Item) offers.get(position);
                FyberTaskDialogFragment dlg = new FyberTaskDialogFragment();
                // Dialog fields: id becomes the title, title the content, summary the target URL
                // and url the deep link; for converted tags these hold icon, label, color (or sub)
                // and sub.
                dlg.setTitle(item.getId());
                dlg.setContent(item.getTitle());
                dlg.setTargetUrl(item.getSummary());
                dlg.setDeepLink(item.getUrl());
                dlg.setCoinText(String.valueOf(item.getCount()));
                // Converted tags are added to adapterItems before the fetched items, so on the
                // success path row i below offers.size() is tag i and gets it as the dialog task;
                // later rows get no task.
                if (FyberApiActivity.getOffers(FyberApiActivity.this).size() > position) {
                    dlg.setTask((Detail.Content.Tag) FyberApiActivity.getOffers(FyberApiActivity.this).get(position));
                }

                Catalog.Item.Thumbnail thumb = item.getThumbnail();
                Intrinsics.checkExpressionValueIsNotNull(thumb, XorStringDecoder.xorDecode(new byte[]{}));
                String icon = thumb.getAlt();
                // Thumbnail alt is preferred as the icon URL; href is used only when alt is null.
                if (icon == null) {
                    Catalog.Item.Thumbnail newThumb = item.getThumbnail();
                    Intrinsics.checkExpressionValueIsNotNull(newThumb, XorStringDecoder.xorDecode(new byte[]{}));
                    icon = newThumb.getHref();
                }

                dlg.setIconUrl(icon);
                FragmentActivity host = (FragmentActivity) FyberApiActivity.this;
                dlg.showIn(host);
            }
        }));
        recyclerView.setAdapter((RecyclerView.Adapter) offersAdapter);
    }

    private final OfferWallRequester getOfferWallRequester() {
        kotlin.Lazy lazyApi = this.fyberApi$delegate;
        KProperty property = delegates[0];
        // getValue runs FyberInitializer once and returns the cached requester on later calls.
        return (OfferWallRequester) lazyApi.getValue();
    }

    private final void requestOfferWall() {
        this.getOfferWallRequester().request((Context) this);
    }

    public static final void triggerOffers(FyberApiActivity activity) {
        activity.requestOfferWall();
    }

    static final KProperty[] delegates = new KProperty[1];

    private final class FyberInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
        FyberInitializer() {
            super(0);
        }

        public final OfferWallRequester createFyberApi() {
            // Starts the Fyber SDK with the app id and token from string resources and the
            // signed-in account id, or a null user id when no account detail is loaded.
            Fyber fyber = Fyber.with(FyberApiActivity.this.getString(R.string.FYBER_APP_ID), (Activity) FyberApiActivity.this);
            Detail user = App2.AccountManager.getDetail();
            fyber.withUserId(user != null ? user.getId() : null).withSecurityToken(FyberApiActivity.this.getString(R.string.FYBER_APP_TOKEN)).start();
            return OfferWallRequester.create((RequestCallback) (new RequestCallback() {
                @Override
                public void onAdAvailable(Intent intent) {
                    Intrinsics.checkParameterIsNotNull(intent, XorStringDecoder.xorDecode(new byte[]{}));
                    // An available offer wall is opened for result, so that onActivityResult can
                    // refetch ads on return.
                    FyberApiActivity.this.startActivityForResult(intent, FyberApiActivity.this.requestCode);
                }

                @Override
                public void onAdNotAvailable(AdFormat adFormat) {
                }

                @Override
                public void onRequestError(RequestError error) {
                    Intrinsics.checkParameterIsNotNull(error, XorStringDecoder.xorDecode(new byte[]{}));
                    // Request errors surface as a toast ending with the SDK's description.
                    AppUtils.showToastMessage((Context) FyberApiActivity.this, XorStringDecoder.xorDecode(new byte[]{}) + error.getDescription());
                }
            }));
        }

        @Override
        public Object invoke() {
            return this.createFyberApi();
        }
    }

    private final class OnOffersLoaded extends Lambda implements kotlin.jvm.functions.Function1 {
        OnOffersLoaded() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // Unwraps the Kotlin Function1 call; the value is the fetched item list.
            this.onLoaded((List) value);
            return kotlin.Unit.INSTANCE;
        }

        public final void onLoaded(final List<Catalog.Item> items) {
            Intrinsics.checkParameterIsNotNull(items, XorStringDecoder.xorDecode(new byte[]{}));
            runOnUiThread((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    FyberApiActivity.this.dismissLoading();
                    // Success path: local tags are converted first, then the fetched items are
                    // appended after them.
                    Iterable tags = (Iterable) FyberApiActivity.getOffers(FyberApiActivity.this);
                    // Capacity is the collection size, or 10 when the iterable is not a
                    // Collection.
                    Collection mapped = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(tags, 10)));
                    Iterator iterator = tags.iterator();

                    while (iterator.hasNext()) {
                        Detail.Content.Tag tag = (Detail.Content.Tag) iterator.next();
                        Catalog.Item item = new Catalog.Item();
                        item.setThumbnail(new Catalog.Item.Thumbnail());
                        Catalog.Item.Thumbnail thumbnail = item.getThumbnail();
                        Intrinsics.checkExpressionValueIsNotNull(thumbnail, XorStringDecoder.xorDecode(new byte[]{}));
                        // Tag fields map onto item fields: url to thumbnail alt, icon to id, sub
                        // to url, label to title.
                        thumbnail.setAlt(tag.getUrl());
                        item.setId(tag.getIcon());
                        item.setUrl(tag.getSub());
                        // Summary prefers color and falls back to sub.
                        String value = tag.getColor();
                        if (value == null) {
                            value = tag.getSub();
                        }

                        item.setSummary(value);
                        item.setTitle(tag.getLabel());
                        value = tag.getHint();
                        // Hint is parsed as a double and truncated, e.g. "12.9" gives 12; a null
                        // hint gives 300.
                        item.setCount(value != null ? (int) Double.parseDouble(value) : 300);
                        mapped.add(item);
                    }

                    FyberApiActivity.getAdapterItems(FyberApiActivity.this).addAll((Collection) ((List) mapped));
                    FyberApiActivity.getAdapterItems(FyberApiActivity.this).addAll((Collection) items);
                    // Binds the whole accumulated list, not just the rows added here.
                    FyberApiActivity.setOffers(FyberApiActivity.this, FyberApiActivity.getAdapterItems(FyberApiActivity.this));
                }
            }));
        }
    }

    private final class OnOffersFailed extends Lambda implements kotlin.jvm.functions.Function1 {
        OnOffersFailed() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.onFailed((String) value);
            return kotlin.Unit.INSTANCE;
        }

        public final void onFailed(final String msg) {
            Intrinsics.checkParameterIsNotNull(msg, XorStringDecoder.xorDecode(new byte[]{}));
            FyberApiActivity.this.runOnUiThread((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    FyberApiActivity.this.dismissLoading();
                    // The failure path collects the tags again rather than reading the offers
                    // field, while clicks still read offers.
                    Iterable tags = AlertReceiver.Companion.collectItems();
                    Collection mapped = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(tags, 10)));
                    Iterator iterator = tags.iterator();

                    while (iterator.hasNext()) {
                        Detail.Content.Tag tag = (Detail.Content.Tag) iterator.next();
                        Catalog.Item item = new Catalog.Item();
                        item.setThumbnail(new Catalog.Item.Thumbnail());
                        Catalog.Item.Thumbnail thumbnail = item.getThumbnail();
                        Intrinsics.checkExpressionValueIsNotNull(thumbnail, XorStringDecoder.xorDecode(new byte[]{}));
                        thumbnail.setAlt(tag.getUrl());
                        item.setId(tag.getIcon());
                        item.setUrl(tag.getSub());
                        String value = tag.getColor();
                        if (value == null) {
                            value = tag.getSub();
                        }

                        item.setSummary(value);
                        item.setTitle(tag.getLabel());
                        value = tag.getHint();
                        item.setCount(value != null ? (int) Double.parseDouble(value) : 300);
                        mapped.add(item);
                    }

                    FyberApiActivity.getAdapterItems(FyberApiActivity.this).addAll((Collection) ((List) mapped));
                    // With at least one row the list is still shown; only when there are none does
                    // a message dialog with the failure text appear.
                    if (FyberApiActivity.getAdapterItems(FyberApiActivity.this).size() > 0) {
                        FyberApiActivity.setOffers(FyberApiActivity.this, FyberApiActivity.getAdapterItems(FyberApiActivity.this));
                    } else {
                        MessageDialog dialog = new MessageDialog();
                        dialog.setTitle(XorStringDecoder.xorDecode(new byte[]{}));
                        dialog.setContent(msg);
                        FragmentActivity host = (FragmentActivity) FyberApiActivity.this;
                        dialog.showIn(host);
                    }

                }
            }));
        }
    }

    /**
     * Returns the live list, so a caller's addAll changes what the next bind shows.
     */
    public static final List getAdapterItems(FyberApiActivity activity) {
        return activity.adapterItems;
    }
}
