// Stand-in for Facebook Audience Network's RewardedVideoAdListener (a remote ad service): the events of a rewarded video.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
