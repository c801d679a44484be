// Stand-in for the ads SDK's rewarded video listener (shrunk names kept).
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    /** Loaded. */
    void a();

    void onRewarded(RewardItem rewardItem);

    /** Opened. */
    void b();

    /** Started. */
    void c();

    /** Closed. */
    void d();

    /** Left the application. */
    void e();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
