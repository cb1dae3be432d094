/*
 * Shows a web page whose address is built from the R.string.server host and the app's label,
 * keeping a spinner visible until the first page finishes loading. Two web views share one client.
 * Links with the market scheme are passed to an ACTION_VIEW intent, and if no app handles the
 * intent, the matching Play Store web page is loaded into the second view instead.
 */
package com.landezo.adbwifihelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class MasApps extends Activity {

	private WebView webView, dummyWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vista_webview);

		final int labelRes = getApplicationInfo().labelRes;

		final String url = "https://" + getString(R.string.server)
				+ "?source=" + getString(labelRes);

		webView = findViewById(R.id.webview);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.clearCache(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		dummyWebView = findViewById(R.id.dummyWebview);
		dummyWebView.setBackgroundColor(Color.TRANSPARENT);
		dummyWebView.clearCache(true);
		dummyWebView.getSettings().setJavaScriptEnabled(true);
		dummyWebView.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);

		WebViewClient client = new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				final ProgressBar webLoadingSpinner = findViewById(R.id.webLoadingSpinner);
				// Because the client is shared, a page finishing in either view hides the spinner
				// and shows webView.
				webLoadingSpinner.setVisibility(View.INVISIBLE);
				webView.setVisibility(WebView.VISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				webView.setVisibility(WebView.GONE);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			/**
			 * Abre el market automáticamente.
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				final Uri uri = Uri.parse(url);
				if (uri.getScheme().equals("market")) {
					try {
						final Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						view.getContext().startActivity(intent);
						return true;
					} catch (ActivityNotFoundException e) {
						// Market no instalado -> cargar la página web de la tienda
						final String storeUrl = "http://play.google.com/store/apps/"
								+ uri.getHost() + "?" + uri.getQuery();
						dummyWebView.loadUrl(storeUrl);
						return true;
					}
				} else {
					// Returning false lets the WebView load any URL without the market scheme
					// itself.
					return false;
				}
			}
		};
		webView.setWebViewClient(client);
		dummyWebView.setWebViewClient(client);
		webView.loadUrl(url);
	}

}
