// Stand-in for the ads SDK's rewarded video ad: no ad is served, so every load reports no fill
// on the main thread after loadAd has returned.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        // This stub always gives false; the library reports a loaded video.
        return false;
    }

    /** Shows the video; none is ever loaded. */
    public void b() {
    }

    /** Drops the listener, so no later callback reaches it. */
    public void destroy(Context context) {
        listener = null;
    }
}
