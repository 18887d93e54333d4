/*
 * Listens for a broadcast whose data names a package. When that package matches a listed offer
 * that is not yet done, it reports the offer as finished, shows a toast with the reward amount and
 * opens the reward dialog on the newest activity. The Companion registers and unregisters the
 * receiver for an activity and builds the list of offers still to show. It also sends counters for
 * an offer name through App.Companion.send. Offer state comes from the Report's segments, matched
 * to tags by name, where a body of 2 marks the offer as done.
 */
package com.altarel.money.easy.receiver;

import com.XorStringDecoder;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.ad.RewardAdManager2;
import com.altarel.money.easy.baselib.basefram.BaseActivity;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.model.dto.Counter;
import com.altarel.money.easy.model.dto.Envelope;
import com.altarel.money.easy.util.AppIntents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AlertReceiver extends BroadcastReceiver {
    /**
     * Single shared instance through which all the static-style helpers are called.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        // The hash comparison is a cheap pre-check; the action must also equal the decoded string.
        if (action != null && action.hashCode() == 1544582882 && action.equals(XorStringDecoder.xorDecode(new byte[]{}))) {
            try {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    // The data string is split on a decoded separator and the second piece is
                    // taken as the package name. If there is no separator, get(1) throws, and the
                    // catch below handles it.
                    List<String> parts = StringsKt.split((CharSequence) dataString, new String[]{XorStringDecoder.xorDecode(new byte[]{})}, false, 0);
                    if (parts != null) {
                        String packageName = parts.get(1);
                        if (packageName != null) {
                            // collectItems leaves out installed apps, and this one is installed now: look among all the offers
                            Detail detail = App2.AccountManager.getDetail();
                            List<Detail.Content.Tag> offers = detail != null && detail.getContent() != null ? detail.getContent().getTags() : null;
                            // When there is no detail or no tags, an empty list is looped, so
                            // nothing happens.
                            for (Detail.Content.Tag tag : offers != null ? offers : new ArrayList<Detail.Content.Tag>()) {
                                // Only the first matching offer that is not done is handled; every
                                // path returns after it.
                                if (Intrinsics.areEqual((Object) packageName, (Object) tag.getSub()) && !Companion.isDone(tag)) {
                                    String hint = tag.getHint();
                                    // The hint is parsed and truncated to give the reward amount,
                                    // with 300 used when it is null.
                                    int amount = hint != null ? (int) Double.parseDouble(hint) : 300;
                                    // The disable counter is sent before the toast and dialog, so
                                    // it goes out even when there is no context or activity.
                                    Companion.sendDisable(tag);
                                    if (context != null) {
                                        Toast.makeText(context, tag.getName() + XorStringDecoder.xorDecode(new byte[]{}) + amount, Toast.LENGTH_LONG).show();
                                    }
                                    // The newest activity is the last one in App's list and must
                                    // be a BaseActivity. With no activities, only the toast is
                                    // shown.
                                    if (App.Companion.getActivities().size() > 0) {
                                        RewardAdManager2.showTimesDialog$default(RewardAdManager2.INSTANCE,
                                                (BaseActivity) App.Companion.getActivities().get(App.Companion.getActivities().size() - 1),
                                                amount, null, null, null, 24, null);
                                        return;
                                    }
                                    return;
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Registers a new receiver on the given activity for the decoded action and data scheme.
         * It returns null if registration throws. The returned instance is what unregister needs
         * later.
         */
        public final AlertReceiver register(Activity activity) {
            AlertReceiver receiver;
            try {
                receiver = new AlertReceiver();
                IntentFilter filter = new IntentFilter(XorStringDecoder.xorDecode(new byte[]{}));
                filter.addDataScheme(XorStringDecoder.xorDecode(new byte[]{}));
                activity.registerReceiver(receiver, filter);
            } catch (Throwable th) {
                th.printStackTrace();
                receiver = null;
            }
            return receiver;
        }

        /**
         * Starts from a copy of all offer tags and removes two groups in turn: offers whose app
         * can already be launched, and offers marked done in the report.
         */
        public final List<Detail.Content.Tag> collectItems() {
            Detail.Content content;
            List<Detail.Content.Tag> offerTags;
            List<Detail.Content.Tag> listedTags = new ArrayList<>();
            Detail detail = App2.AccountManager.getDetail();
            if (!(detail == null || (content = detail.getContent()) == null || (offerTags = content.getTags()) == null)) {
                listedTags.addAll(offerTags);
            }
            // Leave out tags whose app is already installed
            List<Detail.Content.Tag> excludedTags = new ArrayList<>();
            for (Detail.Content.Tag tag : listedTags) {
                // A non-null launch intent means the offer's package is installed.
                if (AppIntents.getLaunchIntent((Context) App.Companion.getInstance(), tag.getSub()) != null) {
                    excludedTags.add(tag);
                    List<Report.Info.Segment> fragments;
                    Report.Info info = App2.AccountManager.getReport().getInfo();
                    if (!(info == null || (fragments = info.getFragments()) == null)) {
                        for (Report.Info.Segment segment : fragments) {
                            String body = segment.getBody();
                            // For an installed offer, every segment with the same name whose body
                            // is not 2 triggers a disable counter, so an installed but unfinished
                            // offer is reported. A body that is not a number throws.
                            if ((int) Double.parseDouble(body) != 2
                                    && Intrinsics.areEqual((Object) tag.getName(), (Object) segment.getHeading())) {
                                AlertReceiver.Companion.sendDisable(tag);
                            }
                        }
                    }
                }
            }
            // tags is the same list object as excludedTags, so it also holds what the second pass
            // adds.
            Collection<Detail.Content.Tag> tags = excludedTags;
            listedTags.removeAll(tags);
            // Cleared so the second pass starts with an empty exclusion list.
            excludedTags.clear();
            // Leave out tags whose segment state is 2
            Report.Info stateInfo = App2.AccountManager.getReport().getInfo();
            if (stateInfo != null) {
                List<Report.Info.Segment> stateSegments = stateInfo.getFragments();
                if (stateSegments != null) {
                    for (Report.Info.Segment stateSegment : stateSegments) {
                        String stateBody = stateSegment.getBody();
                        if ((int) Double.parseDouble(stateBody) == 2) {
                            // Each listed offer whose name matches a segment with body 2 is marked
                            // for removal.
                            for (Detail.Content.Tag listedTag : listedTags) {
                                if (Intrinsics.areEqual((Object) listedTag.getName(), (Object) stateSegment.getHeading())) {
                                    excludedTags.add(listedTag);
                                }
                            }
                        }
                    }
                }
            }
            // Removes the offers found in the second pass, through the same alias.
            listedTags.removeAll(tags);
            return listedTags;
        }

        // an offer whose segment state is 2 is done, and no longer listed
        private boolean isDone(Detail.Content.Tag tag) {
            Report.Info info = App2.AccountManager.getReport().getInfo();
            if (info != null && info.getFragments() != null) {
                for (Report.Info.Segment segment : info.getFragments()) {
                    // Returns true at the first segment with the tag's name and a body of 2. A
                    // segment body that is not a number throws NumberFormatException.
                    if ((int) Double.parseDouble(segment.getBody()) == 2 && Intrinsics.areEqual((Object) tag.getName(), (Object) segment.getHeading())) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Must be given the instance returned by register. Errors, such as a receiver that was
         * never registered, are printed and swallowed.
         */
        public final void unregister(Activity activity, AlertReceiver alertReceiver) {
            try {
                activity.unregisterReceiver(alertReceiver);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        /**
         * Sends a counter labelled with the offer's name, with total 1.
         */
        public final void sendEnable(Detail.Content.Tag tag) {
            Envelope envelope = new Envelope();
            envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
            Counter counter = new Counter();
            counter.setLabel(tag.getName());
            counter.setTotal(1);
            envelope.setPayload(counter);
            App.Companion.send(envelope);
        }

        /**
         * Sends a counter with total 2, the same number that isDone and collectItems read from
         * report segments as done.
         */
        public final void sendDisable(Detail.Content.Tag tag) {
            Envelope envelope = new Envelope();
            envelope.setType(XorStringDecoder.xorDecode(new byte[]{}));
            Counter counter = new Counter();
            counter.setLabel(tag.getName());
            counter.setTotal(2);
            envelope.setPayload(counter);
            App.Companion.send(envelope);
        }
    }
}
