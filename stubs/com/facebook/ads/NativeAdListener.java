// Stand-in for Facebook Audience Network's NativeAdListener (a remote ad service): the events of a native ad.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
