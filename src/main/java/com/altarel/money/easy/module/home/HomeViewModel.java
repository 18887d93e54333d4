/*
 * Home-screen view model that acts on messages its network base class delivers, choosing a branch
 * by topic. A report message is parsed with fromJson and merged into the shared report held by
 * App2.AccountManager: received info fields overwrite stored ones only when non-null. The merged
 * info, the counter and the coin-count text then go out through three lazily created
 * MutableLiveData holders and Runnables posted to views. A second topic posts a hit count, and a
 * third shows a toast. After each report merge, a key kept in preferences may be sent as an event
 * record through AdFetcher.
 */
package com.altarel.money.easy.module.home;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.baselib.basefram.BaseNetApiViewModel;
import com.altarel.money.easy.customview.CoinCountTextView;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.util.AdFetcher;
import com.altarel.money.easy.util.AppUtils;
import com.altarel.money.easy.util.PrefsUtils;

import java.util.Iterator;
import java.util.List;

public final class HomeViewModel extends BaseNetApiViewModel {

    /**
     * Each holder is built by its singleton factory on the first getter call; Kotlin's default
     * lazy is synchronized, so concurrent first calls still share one instance.
     */
    private final Lazy infoLiveData = LazyKt.lazy(CoinInfoLiveDataFactory.INSTANCE);
    private final Lazy itemLiveData = LazyKt.lazy(CoinItemLiveDataFactory.INSTANCE);
    private final Lazy countLiveData = LazyKt.lazy(IntLiveDataFactory.INSTANCE);

    public final MutableLiveData<Report.Info> getInfoLiveData() {
        // The unchecked cast holds because CoinInfoLiveDataFactory only ever creates
        // MutableLiveData of Report.Info; the other two getters rely on their factories the same
        // way.
        return (MutableLiveData<Report.Info>)this.infoLiveData.getValue();
    }

    public final MutableLiveData<Report.Info.Counter> getItemLiveData() {
        return (MutableLiveData<Report.Info.Counter>)this.itemLiveData.getValue();
    }

    public final MutableLiveData<Integer> getCountLiveData() {
        return (MutableLiveData<Integer>)this.countLiveData.getValue();
    }

    /**
     * Compares receivedTopic with equals, so matching is exact and case-sensitive; a topic that
     * matches none of the three branches is ignored, and only the first branch touches the shared
     * report.
     */
    @Override
    public void onDataReceived(final String receivedTopic, final com.google.gson.internal.LinkedTreeMap<String, Object> data) {
        // A null argument throws here, before any branch runs.
        Intrinsics.checkParameterIsNotNull(receivedTopic, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(data, XorStringDecoder.xorDecode(new byte[]{}));
        if (receivedTopic.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
            // Parses the whole data map into a Report through the base class's fromJson.
            final Report receivedReport = this.fromJson(data, Report.class);
            // On the first report the stored info is null, so the received info is adopted as is,
            // even if it is null; from here on getReport() is read at each use rather than kept in
            // a local.
            if (App2.AccountManager.getReport().getInfo() == null) {
                App2.AccountManager.getReport().setInfo(receivedReport.getInfo());
            }
            if (receivedReport.getInfo() != null) {
                final Report.Info info = receivedReport.getInfo();
                // A non-null title replaces the stored info with the received object itself, so
                // the field copies below then write each value back onto that same object and
                // change nothing; without a title the stored info is kept and only the received
                // non-null fields are patched in.
                if (((info != null) ? info.getTitle() : null) != null) {
                    App2.AccountManager.getReport().setInfo(receivedReport.getInfo());
                }
                // Copy every non-null field of the received info into the stored info
                Report.Info received = receivedReport.getInfo();
                // Example without a title: stored peak=5, average=3 and received peak=7,
                // average=null leave the stored info at peak=7, average=3.
                if (((received != null) ? received.getPrimary() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setPrimary(((received != null) ? received.getPrimary() : null));
                    }
                }
                received = receivedReport.getInfo();
                if (((received != null) ? received.getPeak() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setPeak(((received != null) ? received.getPeak() : null));
                    }
                }
                received = receivedReport.getInfo();
                if (((received != null) ? received.getMaximum() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setMaximum(((received != null) ? received.getMaximum() : null));
                    }
                }
                received = receivedReport.getInfo();
                if (((received != null) ? received.getDimensions() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setDimensions(((received != null) ? received.getDimensions() : null));
                    }
                }
                received = receivedReport.getInfo();
                if (((received != null) ? received.getAverage() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setAverage(((received != null) ? received.getAverage() : null));
                    }
                }
                received = receivedReport.getInfo();
                if (((received != null) ? received.getQuaternary() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setQuaternary(((received != null) ? received.getQuaternary() : null));
                    }
                }
                received = receivedReport.getInfo();
                if (((received != null) ? received.getMinimum() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setMinimum(((received != null) ? received.getMinimum() : null));
                    }
                }
                received = receivedReport.getInfo();
                if (((received != null) ? received.getSecondary() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setSecondary(((received != null) ? received.getSecondary() : null));
                    }
                }
                received = receivedReport.getInfo();
                if (((received != null) ? received.getTertiary() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setTertiary(((received != null) ? received.getTertiary() : null));
                    }
                }
                received = receivedReport.getInfo();
                if (((received != null) ? received.getDetail() : null) != null) {
                    final Report.Info infoExtra = App2.AccountManager.getReport().getInfo();
                    if (infoExtra != null) {
                        received = receivedReport.getInfo();
                        infoExtra.setDetail(((received != null) ? received.getDetail() : null));
                    }
                }
                received = receivedReport.getInfo();
                // A received counter is stored and also posted to itemLiveData, so observers get
                // it without reading the shared report.
                if (((received != null) ? received.getCounter() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setCounter(((received != null) ? received.getCounter() : null));
                    }
                    final MutableLiveData<Report.Info.Counter> itemLiveData = this.getItemLiveData();
                    final Report.Info receivedInfo = receivedReport.getInfo();
                    itemLiveData.postValue(((receivedInfo != null) ? receivedInfo.getCounter() : null));
                }
                received = receivedReport.getInfo();
                // Minimum is copied a second time here, and this block posts the received counter
                // to itemLiveData whether or not it is null, so a message with a minimum but no
                // counter posts null. If the counter block above also ran, postValue keeps only
                // the latest pending value, so observers may see a single update.
                if (((received != null) ? received.getMinimum() : null) != null) {
                    final Report.Info storedInfo = App2.AccountManager.getReport().getInfo();
                    if (storedInfo != null) {
                        received = receivedReport.getInfo();
                        storedInfo.setMinimum(((received != null) ? received.getMinimum() : null));
                    }
                    final MutableLiveData<Report.Info.Counter> counterLiveData = this.getItemLiveData();
                    Report.Info.Counter counter = null;
                    final Report.Info receivedInfo = receivedReport.getInfo();
                    if (receivedInfo != null) {
                        counter = receivedInfo.getCounter();
                    }
                    counterLiveData.postValue(counter);
                }
                // Posts the stored, merged info rather than the received one; postValue may be
                // called from any thread and delivers on the main thread.
                final Report.Info mergedInfo = App2.AccountManager.getReport().getInfo();
                if (mergedInfo != null) {
                    this.getInfoLiveData().postValue(mergedInfo);
                }
                // The merged title is treated as numeric text: each registered CoinCountTextView
                // gets a CoinCountUpdater on its own message queue, so "42.9" shows 42, while
                // non-numeric text throws inside that Runnable.
                final Report.Info latestInfo = App2.AccountManager.getReport().getInfo();
                if (latestInfo != null) {
                    final String title = latestInfo.getTitle();
                    if (title != null) {
                        final Iterable<CoinCountTextView> iterable = App2.AccountManager.getCoinCountViews();
                        final Iterator<CoinCountTextView> iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            final CoinCountTextView view = iterator.next();
                            view.post((Runnable)new CoinCountUpdater(view, title));
                        }
                    }
                }
            }
            // Events, metrics, size and legend are replaced whole when present, whether or not the
            // message had info; a null value leaves the stored one untouched, while an empty list
            // still replaces it.
            final List<Report.Event> events = receivedReport.getEvents();
            if (events != null) {
                App2.AccountManager.getReport().setEvents(events);
            }
            final List<Report.Metric> metrics = receivedReport.getMetrics();
            if (metrics != null) {
                App2.AccountManager.getReport().setMetrics(metrics);
            }
            final Report.Size size = receivedReport.getSize();
            if (size != null) {
                App2.AccountManager.getReport().setSize(size);
            }
            final Report.Legend legend = receivedReport.getLegend();
            if (legend != null) {
                App2.AccountManager.getReport().setLegend(legend);
            }
            // Runs after the legend update, so the comparison sees the newly received legend name.
            this.sendStoredEventRecord();
        } else if (receivedTopic.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
            // Reads a single entry of the raw map and converts only that value into a Counter;
            // just its hit count is posted, and a missing entry posts nothing.
            final Object counterJson = data.get(XorStringDecoder.xorDecode(new byte[]{}));
            if (counterJson != null) {
                this.getCountLiveData().postValue(this.fromJson(counterJson, Report.Info.Counter.class).getHits());
            }
        } else if (receivedTopic.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
            // Shows a toast with the context from App.instance; this branch does not read data.
            AppUtils.showToastMessage(App.instance.getInstance(), XorStringDecoder.xorDecode(new byte[]{}));
        }
    }

    /**
     * Sends the event record stored in the preferences unless it matches the current legend key.
     */
    private final void sendStoredEventRecord() {
        // A blank or unset value, which yields the default passed here, sends nothing.
        final String legendKey = PrefsUtils.getValue(App.instance.getInstance(), XorStringDecoder.xorDecode(new byte[]{}), "");
        if (!StringsKt.isBlank(legendKey)) {
            final Report.Legend legend = App2.AccountManager.getReport().getLegend();
            // A null legend counts as a mismatch, so any non-blank stored key is sent while no
            // legend has been received.
            if (!Intrinsics.areEqual(legend != null ? (Object) legend.getName() : (Object) null, (Object) legendKey)) {
                AdFetcher.sendEventRecord$default(legendKey, null, null, null, null, null, 62, null);
            }
        }
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Runs the base subscription first, then reports a package-name list through AdFetcher.
        AdFetcher.sendPackageNames(kotlin.collections.CollectionsKt.listOf(new String[]{}));
    }

    @Override
    public List<String> getTopics() {
        // onDataReceived matches incoming topics against these strings.
        return kotlin.collections.CollectionsKt.listOf(new String[]{});
    }
}
