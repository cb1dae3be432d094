/*
 * Static holder for one interstitial ad that is created for a given activity, requested right
 * away, and shown as soon as it finishes loading. The ad listener sets adLoaded when an ad arrives
 * and clears it when the ad is closed. pendingShows is a separate counter: callers raise and reset
 * it, and requestAd lowers it only when an ad is already marked loaded.
 */
package com.landezo.adbwifihelper;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {

	private static InterstitialAd interstitialAd;
	/**
	 * Set true by onAdLoaded and false by onAdClosed; requestAd reads it to choose between sending
	 * a new request and counting down pendingShows.
	 */
	private static boolean adLoaded = false;
	private static Activity activity = null;
	private static int pendingShows = 0;

	/**
	 * @param act
	 *            the activity
	 */
	public static void loadInterstitial(Activity act) {
		activity = act;

		if (interstitialAd != null) {
			// Each call builds a fresh InterstitialAd for the given activity, so the earlier
			// instance and its listener are dropped.
			interstitialAd = null;
		}

		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getResources().getString(R.string.inter_ad_unit_id));
		requestAd();

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				adLoaded = false;
			}

			@Override
			public void onAdLoaded() {
				adLoaded = true;
				if (interstitialAd != null) {
					// The ad is shown at once on load, so a call to loadInterstitial leads
					// straight to a visible ad.
					interstitialAd.show();
				}
				super.onAdLoaded();
			}
		});
	}

	/**
	 * Release interstitial.
	 */
	public static void releaseInterstitial() {
		interstitialAd = null;
		activity = null;
	}

	/**
	 * Returns the pending show counter.
	 */
	public static int getPendingShows() {
		return pendingShows;
	}

	public static void incrementPendingShows() {
		pendingShows++;
	}

	/**
	 * Request ad.
	 */
	private static void requestAd() {
		// With an ad already marked loaded, no new request is sent and pendingShows drops by one
		// instead, for example from 2 to 1.
		if (!adLoaded) {
			//Cargar publicidad.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").addTestDevice("YOUR_TEST_DEVICE_ID_2").build();
			interstitialAd.loadAd(adRequest);
		} else {
			//Decrementar intentos.
			pendingShows--;
		}
	}

	public static void resetPendingShows() {
		pendingShows = 0;
	}
}
