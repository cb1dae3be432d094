/*
 * Counts app launches in private SharedPreferences and shows a rate dialog when the count reaches
 * five. The dialog's Rate button calls the same rateApp path that a direct rate action uses.
 * appLaunched must be called exactly once per launch, because each call adds one to the stored
 * count.
 */
package com.landezo.adbwifihelper;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Rate button and rate prompt: the prompt asks once, on the fifth launch.
 */
public class RateHelper {

	private static final String PREFS_NAME = "rate_helper";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	/**
	 * Counts this launch and shows the rate prompt on the fifth one.
	 */
	public static void appLaunched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(
				PREFS_NAME, Context.MODE_PRIVATE);
		// A missing key reads as 0, so the first launch stores 1. The count keeps growing past 5,
		// so later launches do not match and skip the prompt.
		final int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).apply();
		if (launchCount == LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(context);
		}
	}

	/**
	 * Opens this app's store page, or its web page when no store app is there.
	 */
	public static void rateApp(final Context context) {
		final String packageName = context.getPackageName();
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ packageName)));
		}
	}

	private static void showRateDialog(final Context context) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.rate_title)
				.setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The context captured from appLaunched starts the store intent,
								// so the activity that showed the dialog is the one that launches
								// it.
								rateApp(context);
							}
						})
				.setNegativeButton(R.string.rate_later, null)
				.show();
	}
}
