/* Stand-in for Google Play services' ConnectionResult: a failed sign-in. */
package com.google.android.gms.common;

public class ConnectionResult {
}
