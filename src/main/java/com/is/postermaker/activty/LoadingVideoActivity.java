/*
 * Tries to play a rewarded video ad, then sends the user on to the screen named by the "GoTo"
 * extra with a content uri and a view source. onCreate stores the destination and its extras,
 * loads the video on the rewarded-ad instance from MobileAds, and registers a listener. The
 * listener's a() callback calls b() on the ad when isLoaded() is true and otherwise navigates at
 * once. d() and the load-failure callback also navigate, and every navigation path finishes this
 * activity; onDestroy releases the ad.
 */
package com.is.postermaker.activty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.is.postermaker.R;

public class LoadingVideoActivity extends AppCompatActivity {

    String logTag = "LoadingAdsActivity  ";
    /**
     * contentUri and viewSource stay null for any destination other than the two handled below.
     */
    String destination, contentUri, viewSource;
    private RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_ads);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            destination = bundle.getString("GoTo");
            if (destination.equals("ShareImageActivity")) {
                contentUri = bundle.getString("uri");
                // For ShareImageActivity the source arrives under "histry" but is forwarded under
                // "view", so the next screen reads one key whichever path led here.
                viewSource = bundle.getString("histry");
            } else if (destination.equals("SavedHistoryActivity")) {
                contentUri = bundle.getString("uri");
                viewSource = bundle.getString("view");
            }
        } else {
            // Returning before the ad instance is fetched leaves rewardedVideoAd null, which is
            // why onDestroy checks it before destroying.
            finish();
            return;
        }


        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        rewardedVideoAd.loadAd(getResources().getString(R.string.video_ad_unit_id),
                new AdRequest.Builder().build());

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void a() {
                // Play the video when it is ready, otherwise go straight on to the destination
                if (rewardedVideoAd.isLoaded()) {
                    // b() on the ad is called only here. When isLoaded() is false, the user is
                    // routed straight away instead of waiting for a later callback.
                    rewardedVideoAd.b();
                }
                else if (destination.equals("ShareImageActivity")) {
                    Intent intent = new Intent(LoadingVideoActivity.this, ShareImageActivity.class);
                    intent.putExtra("uri", contentUri);
                    intent.putExtra("view", viewSource);
                    startActivity(intent);
                    finish();
                } else if (destination.equals("SavedHistoryActivity")) {
                    // SavedHistoryActivity gets the same two extras as ShareImageActivity, put in
                    // the other order; the order of extras does not matter.
                    Intent intent = new Intent(LoadingVideoActivity.this, SavedHistoryActivity.class);
                    intent.putExtra("view", viewSource);
                    intent.putExtra("uri", contentUri);
                    startActivity(intent);
                    finish();
                } else finish();
            }

            // The reward and the b(), c() and e() callbacks do nothing. In this listener only a(),
            // d() and the load-failure callback move the user on.
            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
                // d() repeats the routing from a()'s fallback, so once it fires the user reaches
                // the destination after the video path.
                if (destination.equals("ShareImageActivity")) {
                    Intent intent = new Intent(LoadingVideoActivity.this, ShareImageActivity.class);
                    intent.putExtra("uri", contentUri);
                    intent.putExtra("view", viewSource);
                    startActivity(intent);
                    finish();
                } else if (destination.equals("SavedHistoryActivity")) {
                    Intent intent = new Intent(LoadingVideoActivity.this, SavedHistoryActivity.class);
                    intent.putExtra("view", viewSource);
                    intent.putExtra("uri", contentUri);
                    startActivity(intent);
                    finish();
                } else finish();
            }

            @Override
            public void e() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // A failed load routes the same way. For example, "GoTo" of "ShareImageActivity"
                // with "uri" and "histry" extras opens ShareImageActivity with "uri" and "view"
                // set to those two values.
                if (destination.equals("ShareImageActivity")) {
                    Intent intent = new Intent(LoadingVideoActivity.this, ShareImageActivity.class);
                    intent.putExtra("uri", contentUri);
                    intent.putExtra("view", viewSource);
                    startActivity(intent);
                    finish();
                } else if (destination.equals("SavedHistoryActivity")) {
                    Intent intent = new Intent(LoadingVideoActivity.this, SavedHistoryActivity.class);
                    intent.putExtra("view", viewSource);
                    intent.putExtra("uri", contentUri);
                    startActivity(intent);
                    finish();
                } else finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Lets go of the ad and its listener, which holds on to this activity
        if (rewardedVideoAd != null)
            rewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
