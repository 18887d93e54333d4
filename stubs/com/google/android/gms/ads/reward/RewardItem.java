// Stand-in for Google Mobile Ads' RewardItem (a remote ad service): the reward a rewarded video reports.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
