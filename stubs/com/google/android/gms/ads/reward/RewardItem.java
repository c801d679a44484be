// Stand-in for the ads SDK's reward item; no reward is ever granted.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
