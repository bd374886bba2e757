/*
 * Activity that on creation shares the message to the Google+ app through FacebookHelper.share,
 * which then finishes it.
 */
package com.telmezo.colorbrix.googleplus;

import android.app.Activity;
import android.os.Bundle;

import com.telmezo.colorbrix.facebook.FacebookHelper;

public class GooglePlusHelper extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookHelper.share(this, "com.google.android.apps.plus");
	}
}
