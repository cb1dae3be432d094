/*
 * Robolectric tests that drive MainActivity through its views: the guide pager and its Back/Next
 * buttons, the no-Wi-Fi panel, share, rate, about and ads. Each test starts from the activity that
 * launch() has fully set up. The click and setWifiIp helpers idle the main looper after acting, so
 * posted work such as listener calls, broadcast handling and stub ad callbacks has run before the
 * assertions. The RateHelper launch count and InterstitialAdManager's static pending-show counter
 * are shared across activities, so some tests build extra activities to advance them.
 */
package com.landezo.adbwifihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.net.InetAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String STORE_PAGE = "market://details?id=com.landezo.adbwifihelper";

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ViewPager pager;

	@Before
	public void launch() {
		// setup() runs the activity through create and resume, so this activity already counts as
		// launch 1 for RateHelper.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		pager = activity.findViewById(R.id.pager);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Runs anything the click posted to the main looper before the test reads any view.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	private void setWifiIp(String ip) throws Exception {
		WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// The shadow stores the address on the info object, and that object is then installed as
		// the connection info, so the activity's next read returns the chosen IP.
		shadowOf(wifiInfo).setInetAddress(InetAddress.getByName(ip));
		shadowOf(wifiManager).setConnectionInfo(wifiInfo);
		// The broadcast makes the activity reread the IP, and the idle lets its receiver run.
		activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Text of the commands TextView on the current guide's third page, reached with Next. */
	private String commandsPage(int shellId) {
		// Two Next clicks from page 0 reach page 2, the third page, so callers must be on page 0
		// first.
		click(R.id.buttonNext);
		click(R.id.buttonNext);
		// The lookup searches inside the pager because the shell text view belongs to a page
		// layout.
		return ((TextView) pager.findViewById(shellId)).getText().toString();
	}

	@Test
	public void launchShowsVersionAndFirstPageOfConnectGuide() {
		assertEquals("v. 1.0.2", ((TextView) activity.findViewById(R.id.versionTextView)).getText().toString());
		// The connect guide has 4 pages; the disconnect guide checked later has 3.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.INVISIBLE, visibility(R.id.buttonBack));
		assertEquals(View.VISIBLE, visibility(R.id.buttonNext));
		assertEquals(View.VISIBLE, visibility(R.id.pagerContainer));
		assertEquals(View.GONE, visibility(R.id.noWifiLayout));
		assertNotNull(activity.findViewById(R.id.adView));
	}

	@Test
	public void wifiIpShowsGuideWithConnectCommandsAndLosingItShowsPanelOnFirstPage() throws Exception {
		setWifiIp("192.168.1.23");
		assertEquals(View.VISIBLE, visibility(R.id.pagerContainer));
		assertEquals(View.GONE, visibility(R.id.noWifiLayout));
		// The connect commands use port 5555 and the address set above, and each line ends in a
		// newline.
		assertEquals("> adb tcpip 5555\n> adb connect 192.168.1.23\n", commandsPage(R.id.ipTextViewShell));

		setWifiIp("0.0.0.0");
		assertEquals(View.GONE, visibility(R.id.pagerContainer));
		assertEquals(View.VISIBLE, visibility(R.id.noWifiLayout));
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.INVISIBLE, visibility(R.id.buttonBack));
	}

	@Test
	public void nextAndBackMoveOnePageAndHideAtTheEnds() {
		// Back shows after the first Next, and Next hides once page 3, the last of 4, is reached.
		for (int page = 1; page <= 3; page++) {
			click(R.id.buttonNext);
			assertEquals(page, pager.getCurrentItem());
			assertEquals(View.VISIBLE, visibility(R.id.buttonBack));
		}
		assertEquals(View.INVISIBLE, visibility(R.id.buttonNext));
		for (int page = 2; page >= 0; page--) {
			click(R.id.buttonBack);
			assertEquals(page, pager.getCurrentItem());
			assertEquals(View.VISIBLE, visibility(R.id.buttonNext));
		}
		assertEquals(View.INVISIBLE, visibility(R.id.buttonBack));
	}

	@Test
	public void swipeSetsTheButtonsThroughThePageListener() {
		// Setting the page directly bypasses the buttons, so the visibility checked here can only
		// come from the pager's page-change listener.
		pager.setCurrentItem(3);
		assertEquals(View.VISIBLE, visibility(R.id.buttonBack));
		assertEquals(View.INVISIBLE, visibility(R.id.buttonNext));
		pager.setCurrentItem(0);
		assertEquals(View.INVISIBLE, visibility(R.id.buttonBack));
		assertEquals(View.VISIBLE, visibility(R.id.buttonNext));
	}

	@Test
	public void disconnectShowsThreePageGuideAndConnectBringsBackTheFourPageGuide() throws Exception {
		setWifiIp("10.0.0.7");
		click(R.id.buttonNext);
		click(R.id.configOffButton);
		// Switching guides swaps the adapter to 3 pages and resets to page 0 with Back hidden.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.INVISIBLE, visibility(R.id.buttonBack));
		// On the 3-page guide, commandsPage lands on the last page, which is why Next is expected
		// to be invisible.
		assertEquals("> adb disconnect 10.0.0.7\n> adb usb\n", commandsPage(R.id.consoleTextViewShell));
		assertEquals(View.INVISIBLE, visibility(R.id.buttonNext));

		click(R.id.configOnButton);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.INVISIBLE, visibility(R.id.buttonBack));
		assertEquals(View.VISIBLE, visibility(R.id.buttonNext));
	}

	@Test
	public void shareOpensChooserForPlainTextWithShareStrings() {
		click(R.id.shareButton);
		// getNextStartedActivity removes and returns the oldest recorded intent, so each call sees
		// a new start.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.share_item_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.share_item_text), send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(activity.getString(R.string.share_item_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateOpensStorePageOrWebPageWithoutStoreApp() {
		click(R.id.rateButton);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Robolectric does not check intent resolution by default, so the market URI start
		// succeeds here.
		assertEquals(Uri.parse(STORE_PAGE), store.getData());

		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.landezo.adbwifihelper"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only the web URI gets a resolving activity. Once resolution is checked, the market
		// intent throws ActivityNotFoundException and RateHelper falls back to the web page.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		click(R.id.rateButton);
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void ratePromptShowsOnFifthLaunchAndItsRateButtonOpensStorePage() {
		// Together with the launch in launch(), these make 4 launches, one short of the prompt.
		Robolectric.buildActivity(MainActivity.class).setup();
		Robolectric.buildActivity(MainActivity.class).setup();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// On the fifth launch the count reaches 5 and the dialog is shown.
		MainActivity fifth = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog buttons deliver their click through a posted message, so the looper must run
		// before the started intent exists.
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog was built with the fifth activity as its context, so the store intent is
		// recorded on that activity's shadow.
		assertEquals(Uri.parse(STORE_PAGE), shadowOf(fifth).getNextStartedActivity().getData());
	}

	@Test
	public void aboutOpensMoreApps() {
		click(R.id.aboutButton);
		assertEquals(new ComponentName(activity, MasApps.class),
				shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void resumeAfterAdsInitializedLoadsBannerAndThirdLoadRequestsInterstitial() {
		// Lets the stub MobileAds.initialize deliver its posted completion before the counter is
		// reset.
		shadowOf(Looper.getMainLooper()).idle();
		// The counter is static and outlives activities, so it is zeroed before this test counts.
		InterstitialAdManager.resetPendingShows();
		// Pausing and resuming after initialization makes the activity do its resume-time ad work,
		// which leaves one pending show.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, InterstitialAdManager.getPendingShows());

		for (int load = 2; load <= 3; load++) {
			ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
			// Each new activity is also idled after setup so its initialization callback runs
			// before its pause and resume, as for the first.
			shadowOf(Looper.getMainLooper()).idle();
			next.pause().resume();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, InterstitialAdManager.getPendingShows());
	}
}
