/*
 * Holds an app's name, package name, version and icon; prettyPrint logs them tab-separated.
 */
package com.telmezo.colorbrix;

import android.graphics.drawable.Drawable;
import android.util.Log;

class PInfo {
	String appname;
	String pname;
	String versionName;
	int versionCode;
	Drawable icon;

	void prettyPrint() {
		Log.v("ColorBrix", appname + "\t" + pname + "\t" + versionName + "\t" + versionCode);
	}
}
