/* Stand-in for Google Play services' ConnectionResult: a failed sign-in, resolved by adding a Google account. */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
	public boolean hasResolution() {
		// Always true here; a real result may have no resolution.
		return true;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startActivityForResult(new Intent("android.settings.ADD_ACCOUNT_SETTINGS"), requestCode);
	}
}
