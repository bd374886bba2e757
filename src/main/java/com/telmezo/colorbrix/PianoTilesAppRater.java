/*
 * Counts launches in the "apprater" preferences and shows a rating dialog once there have been
 * enough launches and enough days since the first one. Rate opens the store page. Rate and No
 * thanks both set a flag that stops later prompts. Remind me later changes nothing, so every later
 * launch that qualifies asks again.
 */
package com.telmezo.colorbrix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class PianoTilesAppRater {
	static final int DAYS_UNTIL_PROMPT = 3;
	static final int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		// The first-launch time is written back with the default of now, so it is stored once and
		// kept. The count is saved before the checks, so every launch counts whether or not it
		// prompts.
		long firstLaunch = prefs.getLong("date_firstlaunch", System.currentTimeMillis());
		prefs.edit().putLong("launch_count", launchCount).putLong("date_firstlaunch", firstLaunch).commit();
		// A prompt needs at least 7 launches and 3 full days. For example, launch 7 at 71 hours
		// returns. The 1000L keeps the milliseconds product in long arithmetic.
		if (prefs.getBoolean("dontshowagain", false) || launchCount < LAUNCHES_UNTIL_PROMPT
				|| System.currentTimeMillis() < firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L) {
			return;
		}

		DialogInterface.OnClickListener stopAsking = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName())));
				}
				prefs.edit().putBoolean("dontshowagain", true).commit();
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Rate ColorBrix");
		builder.setMessage("Enjoying ColorBrix? Please rate it.");
		builder.setPositiveButton("Rate", stopAsking);
		builder.setNeutralButton("Remind me later", null);
		builder.setNegativeButton("No, thanks", stopAsking);
		builder.show();
	}
}
