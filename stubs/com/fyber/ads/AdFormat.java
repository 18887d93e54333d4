// Stand-in for Fyber's AdFormat (a remote offer-wall service).
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL, REWARDED_VIDEO, INTERSTITIAL, BANNER
}
