/* Stand-in for Google Play services' GoogleApiClient: it signs in when the device holds a Google account. */
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	private Context mContext;
	private ConnectionCallbacks mCallbacks;
	private OnConnectionFailedListener mFailedListener;
	private boolean mConnected;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final GoogleApiClient mClient = new GoogleApiClient();

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
			mClient.mContext = context;
			mClient.mCallbacks = callbacks;
			mClient.mFailedListener = listener;
		}

		public Builder addApi(Object api) {
			return this;
		}

		public GoogleApiClient build() {
			return mClient;
		}
	}

	/**
	 * Decides at once from the device's Google accounts and calls back before returning, while the
	 * real client connects asynchronously.
	 */
	public void connect() {
		mConnected = AccountManager.get(mContext).getAccountsByType("com.google").length > 0;
		if (mConnected) {
			mCallbacks.onConnected(null);
		} else {
			mFailedListener.onConnectionFailed(new ConnectionResult());
		}
	}

	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
