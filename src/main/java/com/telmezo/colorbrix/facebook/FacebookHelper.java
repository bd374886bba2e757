/*
 * Activity that, as soon as it is created, sends the share message as plain text to the Facebook
 * app through a chooser and then finishes. share is reused by other helpers with a different
 * package.
 */
package com.telmezo.colorbrix.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telmezo.colorbrix.R;

public class FacebookHelper extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		share(this, "com.facebook.katana");
	}

	public static void share(Activity activity, String appPackage) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_message));
		share.setPackage(appPackage);
		activity.startActivity(Intent.createChooser(share, "Share ColorBrix"));
		activity.finish();
	}
}
