/*
 * Main screen showing a GuidePagerAdapter with Back and Next buttons, plus about, share and rate
 * buttons and a banner ad, all shown only while the device has a Wi-Fi IP address. onCreate looks
 * up the Back and Next buttons and the pager before initViews, which attaches listeners to them
 * and so needs them set. The configOn and configOff buttons swap in a fresh adapter built with 1
 * or 2 and return to the first page. A receiver registered at the end of onCreate calls
 * updateWifiState on each network state change, and onDestroy unregisters it.
 */
package com.landezo.adbwifihelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.landezo.adbwifihelper.onboarding.adapter.GuidePagerAdapter;

import io.fabric.sdk.android.Fabric;

/**
 * Activity principal
 * 
 */
public class MainActivity extends BannerAdActivity {

	private RelativeLayout noWifiLayout = null;
	private BroadcastReceiver wifiStateReceiver = null;
	private ViewPager pager = null;
	private LinearLayout pagerContainer = null;
	private final Context context = this;
	private Button buttonBack = null;
	private Button buttonNext = null;
	/**
	 * Holds the dotted IPv4 address built by updateWifiState, or an empty string when the address
	 * is zero.
	 */
	public String ipAddress = "";

	private void registerWifiReceiver() {
		// The null check stops a second receiver from being registered while one is already
		// active.
		if (wifiStateReceiver == null) {
			wifiStateReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(final Context context, final Intent intent) {
					if (intent.getAction().equals(
							WifiManager.NETWORK_STATE_CHANGED_ACTION)) // NETWORK_STATE_CHANGED_ACTION
																		// STATE_CHANGE
						updateWifiState();
				}
			};

			IntentFilter filter = new IntentFilter();
			filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
			registerReceiver(wifiStateReceiver, filter);
		}
	}

	/**
	 * Initialize the UI components.
	 */
	private void initViews() {
		final TextView versionTextView = findViewById(R.id.versionTextView);
		versionTextView.setText("v. 1.0.2");
		pagerContainer = findViewById(R.id.pagerContainer);

		// Back starts hidden because the pager opens on page 0; buttonBack and buttonNext must
		// already be assigned, which onCreate does before calling initViews.
		buttonBack.setVisibility(View.INVISIBLE);
		buttonBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				int scrollPosition = pager.getCurrentItem() - 1;
				// The target is one page back and never below 0. From page 1 the target is 0, so
				// Back is hidden; from page 3 the target is 2 and Back stays visible.
				if (scrollPosition <= 0) {
					buttonBack.setVisibility(View.INVISIBLE);
					scrollPosition = 0;
				} else {
					buttonBack.setVisibility(View.VISIBLE);
				}
				buttonNext.setVisibility(View.VISIBLE);

				pager.setCurrentItem(scrollPosition);
			}

		});

		buttonNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				int scrollPosition = pager.getCurrentItem() + 1;
				// With 4 pages, going Next from page 2 gives target 3, which is at least 4 - 1, so
				// the target becomes 4 (the page count) and Next is hidden.
				if (scrollPosition >= pager.getAdapter().getCount() - 1) {
					scrollPosition = pager.getAdapter().getCount();
					buttonNext.setVisibility(View.INVISIBLE);
				} else {
					buttonNext.setVisibility(View.VISIBLE);
				}
				buttonBack.setVisibility(View.VISIBLE);

				pager.setCurrentItem(scrollPosition);
			}

		});

		final ImageButton aboutButton = findViewById(R.id.aboutButton);
		aboutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, MasApps.class);
				startActivity(intent);
			}

		});

		final ImageButton shareButton = findViewById(R.id.shareButton);
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(
						Intent.EXTRA_TEXT,
						context.getResources().getString(
								R.string.share_item_text));
				sendIntent.putExtra(
						Intent.EXTRA_SUBJECT,
						context.getResources().getString(
								R.string.share_item_subject));
				startActivity(Intent.createChooser(
						sendIntent,
						context.getResources().getString(
								R.string.share_item_title)));
			}
		});

		final ImageButton rateButton = findViewById(R.id.rateButton);
		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				RateHelper.rateApp(context);
			}

		});

		final ImageButton configOnButton = findViewById(R.id.configOnButton);
		configOnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The old adapter is detached first, then a new one is attached and the pager
				// returns to page 0, so the buttons are reset to their first-page state.
				pager.setAdapter(null);
				final GuidePagerAdapter adapter = new GuidePagerAdapter(context,
						1);
				pager.setAdapter(adapter);
				pager.setCurrentItem(0);
				updateNavigationButtons();
			}

		});

		final ImageButton configOffButton = findViewById(R.id.configOffButton);
		configOffButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setAdapter(null);
				final GuidePagerAdapter adapter = new GuidePagerAdapter(context,
						2);
				pager.setAdapter(adapter);
				pager.setCurrentItem(0);
				updateNavigationButtons();
			}

		});
	}

	private void updateNavigationButtons() {
		// Matches page 0 of a newly attached adapter: nothing to go back to, more pages ahead.
		buttonBack.setVisibility(View.INVISIBLE);
		buttonNext.setVisibility(View.VISIBLE);
	}

	public void updateWifiState() {
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
		// getIpAddress() is little-endian: the lowest byte is the first octet.
		int ip1 = ipAddress >>> 24;
		ipAddress = ipAddress & 0xFFFFFF;
		int ip2 = ipAddress / 65536;
		ipAddress = ipAddress % 65536;
		int ip3 = ipAddress / 256;
		ipAddress = ipAddress % 256;
		int ip4 = ipAddress;
		// The sum is above zero only when some octet is non-zero. An address of 0 shows the
		// no-Wi-Fi layout instead and puts the pager back on its first page.
		if ((ip1 + ip2 + ip3 + ip4) > 0) {
			this.ipAddress = ip4 + "." + ip3 + "." + ip2 + "." + ip1;
			pagerContainer.setVisibility(View.VISIBLE);
			noWifiLayout.setVisibility(View.GONE);
		} else {
			this.ipAddress = "";
			pager.setCurrentItem(0);
			pagerContainer.setVisibility(View.GONE);
			noWifiLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		// Looked up before initViews, whose click handlers use these fields.
		buttonBack = findViewById(R.id.buttonBack);
		buttonNext = findViewById(R.id.buttonNext);
		final GuidePagerAdapter adapter = new GuidePagerAdapter(context, 1);
		pager = findViewById(R.id.pager);
		if (pager != null) {
			pager.setAdapter(adapter);
			pager.setCurrentItem(0);
			pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageScrollStateChanged(int state) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					// Keeps the buttons in step with swipes too: Back is hidden on page 0 and Next
					// on the last index, count - 1.
					if (position == 0) {
						buttonBack.setVisibility(View.INVISIBLE);
					} else {
						buttonBack.setVisibility(View.VISIBLE);
					}

					if (position >= pager.getAdapter().getCount() - 1) {
						buttonNext.setVisibility(View.INVISIBLE);
					} else {
						buttonNext.setVisibility(View.VISIBLE);
					}
				}
			});
		}

		// Must be found before registerWifiReceiver, because updateWifiState switches this layout
		// on and off.
		noWifiLayout = findViewById(R.id.noWifiLayout);

		initViews();
		RateHelper.appLaunched(this);

		// Look up the AdView as a resource. BannerAdActivity loads it once the SDK has initialized.
		final AdView adView = this.findViewById(R.id.adView);

		adView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// GONE removes the banner from the layout when no ad is available; a later
				// successful load shows it again.
				adView.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}

		});
		// Inicializar crashlytics.
		Fabric.with(context, new Crashlytics());
		// Registered after every view is in place. NETWORK_STATE_CHANGED_ACTION is a sticky
		// broadcast, so updateWifiState can run as soon as registration happens and touches
		// pagerContainer and noWifiLayout.
		registerWifiReceiver();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; clearing the field lets registerWifiReceiver
		// create a new receiver later.
		unregisterReceiver(wifiStateReceiver);
		wifiStateReceiver = null;
		super.onDestroy();
	}

}
