/*
 * Shows an interstitial ad between screens and then sends the user on to the screen named by the
 * "GoTo" extra. onCreate reads the destination, and for PosterActivity four poster settings, into
 * fields that the ad listener reads later. When the ad fails to load or its c() callback fires,
 * the listener starts the destination and finishes this activity, so it does not stay in the back
 * stack. An unrecognised destination just closes.
 */
package com.is.postermaker.activty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.is.postermaker.R;

public class LoadingAdsActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    String logTag = "LoadingAdsActivity  ";
    /**
     * Set in onCreate from the launching intent and read by the listener callbacks. ratio,
     * position, profile and colorHex stay null unless destination is "PosterActivity".
     */
    String destination, ratio, position, profile, colorHex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_ads);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            destination = bundle.getString("GoTo");
            if (destination.equals("PosterActivity")) {
                ratio = bundle.getString("ratio");
                position = bundle.getString("position");
                profile = bundle.getString("profile");
                colorHex = bundle.getString("hex");
            }
        } else {
            // Without extras there is no destination to go to, so the activity closes before any
            // ad is created or loaded.
            finish();
            return;
        }

        interstitialAd = new InterstitialAd(LoadingAdsActivity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                // The a() override logs the onAdLoaded message and calls a() on the same
                // interstitial. It does not navigate, so leaving this screen depends on the
                // failure or c() callbacks.
                super.a();
                Log.d(logTag, "AdListener onAdLoaded");
                // Show the interstitial as soon as it has loaded
                interstitialAd.a();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d(logTag, "AdListener onAdFailedToLoad");

                // For example, a "GoTo" of "SavedHistoryActivity" opens that screen with no
                // extras, while "PosterActivity" passes ratio, position, profile and hex on under
                // the keys they arrived with.
                if (destination.equals("SavedHistoryActivity")) {
                    startActivity(new Intent(LoadingAdsActivity.this, SavedHistoryActivity.class));
                    finish();
                }
                else if (destination.equals("PosterActivity")) {
                    Intent intent = new Intent(LoadingAdsActivity.this, PosterActivity.class);
                    intent.putExtra("ratio", ratio);
                    intent.putExtra("position", position);
                    intent.putExtra("profile", profile);
                    intent.putExtra("hex", colorHex);
                    startActivity(intent);
                    finish();
                }
                else finish();
            }

            @Override
            public void b() {
                super.b();
                Log.d(logTag, "AdListener onAdOpened");
            }

            @Override
            public void c() {
                super.c();
                Log.d(logTag, "AdListener  onAdClosed");

                // Runs the same routing as the failure path when c() fires, so the user reaches
                // the destination whether or not an ad was loaded.
                if (destination.equals("SavedHistoryActivity")) {
                    startActivity(new Intent(LoadingAdsActivity.this, SavedHistoryActivity.class));
                    finish();
                }
                else if (destination.equals("PosterActivity")) {
                    Intent intent = new Intent(LoadingAdsActivity.this, PosterActivity.class);
                    intent.putExtra("ratio", ratio);
                    intent.putExtra("position", position);
                    intent.putExtra("profile", profile);
                    intent.putExtra("hex", colorHex);
                    startActivity(intent);
                    finish();
                }
                else finish();
            }

            @Override
            public void d() {
                // Only logs; the user stays on this screen until another callback routes them.
                super.d();
                Log.d(logTag, "AdListener onAdLeftApplication");
            }
        });
    }
}
