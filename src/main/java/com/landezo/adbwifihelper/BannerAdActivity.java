package com.landezo.adbwifihelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Base activity that ties a banner ad to the activity lifecycle. The subclass layout must contain
 * R.id.adView. The banner is only created from resumeBanner, after SDK initialization has
 * completed.
 */
public class BannerAdActivity extends FragmentActivity {
    //AdView Reference
    private AdView adView = null;
    //Set once the Mobile Ads SDK has finished initializing
    private boolean adReady = false;

    // --- ADMOB ---

    //Attach Listener AdMob
    protected void attachAdListener (AdView adView, Activity parentActivity) {
        // A listener the subclass set earlier keeps receiving the callbacks.
        final AdListener subclassListener = adView.getAdListener();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (subclassListener != null) subclassListener.onAdFailedToLoad(errorCode);
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                // Every banner load adds one to a shared counter. On the third load the counter
                // goes back to zero and a new interstitial is requested, so counts 1, 2, 3 give
                // one interstitial request.
                InterstitialAdManager.incrementPendingShows();
                int pending = InterstitialAdManager.getPendingShows();
                if (pending >= 3) {
                    InterstitialAdManager.resetPendingShows();
                    //Prepare again another
                    InterstitialAdManager.loadInterstitial(parentActivity);
                }
                if (subclassListener != null) subclassListener.onAdLoaded();
                super.onAdLoaded();
            }
        });
    }
    //Load Banner
    protected void loadBanner () {
        //Obtain the Admob Widget
        adView = findViewById(R.id.adView);
        //Prepare the Ad Request and attach the Test Device ID
        AdRequest request = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("8411F4BCF0E738A460B945CDD983725F")
                .addTestDevice("141BDE2F336133C323A0F73E1688F98C")
                .build();
        //Load the ad
        adView.loadAd(request);
        //Visible the AdView
        adView.setVisibility(View.VISIBLE);
        //Attach the listener
        attachAdListener(adView, this);
    }
    //Destroy banner
    public void destroyBanner() {
        // adView stays null until loadBanner has run, which covers an activity destroyed before
        // initialization finished.
        if (adView != null) adView.destroy();
        // The interstitial is released on every destroy, even when no banner was ever loaded.
        InterstitialAdManager.releaseInterstitial();
    }
    //Pause banner
    public void pauseBanner() {
        if (adView != null) adView.pause();
    }
    //Resume banner
    public void resumeBanner() {
        // Before initialization completes, nothing is loaded. The first resume after that creates
        // the banner, and later resumes only resume the existing AdView.
        if (!adReady) return;
        if (adView != null) adView.resume();
        else loadBanner();
    }

    // --- ACTIVITY ---

    //OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Super
        super.onCreate(savedInstanceState);
        //Admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                // Only the flag is set here, so the banner appears on the next onResume rather
                // than right away.
                adReady = true;
            }
        });
    }
    //OnDestroy
    @Override
    protected void onDestroy() {
        //Destroy AdView
        destroyBanner();
        // The ad is torn down before the activity's own teardown.
        super.onDestroy();
    }
    //On Pause
    @Override
    protected void onPause() {
        // The ad is paused before the activity pauses, and it is resumed only after
        // super.onResume.
        pauseBanner();
        super.onPause();
    }
    //On Resume
    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
    }
}
