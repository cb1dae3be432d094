/*
 * Robolectric tests for MasApps, which loads a server page into a WebView. The tests take the
 * WebViewClient that MasApps installed from the WebView shadow and call its callbacks by hand.
 * They then check the loading spinner, the WebView's visibility and the intents MasApps starts.
 */
package com.landezo.adbwifihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MasAppsTest {

	private static final String MARKET_LINK = "market://details?id=com.example.other";

	private MasApps masApps;
	private WebView webView;
	private WebViewClient client;

	@Before
	public void open() {
		masApps = Robolectric.buildActivity(MasApps.class).setup().get();
		webView = masApps.findViewById(R.id.webview);
		client = shadowOf(webView).getWebViewClient();
	}

	@Test
	public void loadsServerPageForThisAppAndShowsItWhenFinished() {
		// The expected URL is https plus the server string resource, with the app name as the
		// source query parameter.
		final String url = "https://" + masApps.getString(R.string.server) + "?source="
				+ masApps.getString(R.string.app_name);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		assertEquals(View.VISIBLE, masApps.findViewById(R.id.webLoadingSpinner).getVisibility());

		client.onPageFinished(webView, url);
		assertEquals(View.INVISIBLE, masApps.findViewById(R.id.webLoadingSpinner).getVisibility());
		assertEquals(View.VISIBLE, webView.getVisibility());

		// An error received after a finished load still hides the WebView completely.
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", url);
		assertEquals(View.GONE, webView.getVisibility());
	}

	@Test
	public void marketLinksGoToStoreAppOrStoreWebPageAndOtherLinksStayInWebView() {
		// A true return means the client handled the market link itself by starting a store
		// intent.
		assertTrue(client.shouldOverrideUrlLoading(webView, MARKET_LINK));
		Intent store = shadowOf(masApps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(MARKET_LINK), store.getData());

		assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.org/apps"));
		// A false return leaves the link to the WebView and starts no activity.
		assertEquals(null, shadowOf(masApps).getNextStartedActivity());

		// With resolution checked, the market intent fails, and the client loads the Play web URL
		// in the separate dummyWebview rather than the main one.
		shadowOf(masApps.getApplication()).checkActivities(true);
		client.shouldOverrideUrlLoading(webView, MARKET_LINK);
		assertEquals("http://play.google.com/store/apps/details?id=com.example.other",
				shadowOf((WebView) masApps.findViewById(R.id.dummyWebview)).getLastLoadedUrl());
	}
}
