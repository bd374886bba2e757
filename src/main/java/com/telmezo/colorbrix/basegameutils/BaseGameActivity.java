/*
 * Base activity owning one static Google API client for Play Games, which connects in onStart and
 * disconnects in onStop. Success calls onSignInSucceeded. On failure, the resolution screen opens
 * only for a sign-in requested through beginUserInitiatedSignIn, and a RESULT_OK from that screen
 * reconnects. Any other failure, or a resolution that cannot be sent, calls onSignInFailed.
 */
package com.telmezo.colorbrix.basegameutils;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class BaseGameActivity extends Cocos2dxActivity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private static final int RC_RESOLVE = 9001;

	private static GoogleApiClient mApiClient;
	private static boolean mSignInClicked;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApiClient = new GoogleApiClient.Builder(this, this, this).addApi(Games.API).build();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mApiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mApiClient.disconnect();
	}

	/**
	 * These static methods need onCreate to have run first, since mApiClient is only set there.
	 */
	public static boolean isSignedIn() {
		return mApiClient.isConnected();
	}

	public static GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public static void beginUserInitiatedSignIn() {
		mSignInClicked = true;
		mApiClient.connect();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RC_RESOLVE && resultCode == RESULT_OK) {
			mApiClient.connect();
		}
	}

	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	public void onConnectionFailed(ConnectionResult result) {
		// The flag is cleared before the attempt. A failure after the resolution then reports
		// onSignInFailed instead of reopening it, unless the user asks again.
		if (mSignInClicked && result.hasResolution()) {
			mSignInClicked = false;
			try {
				result.startResolutionForResult(this, RC_RESOLVE);
				return;
			} catch (IntentSender.SendIntentException e) {
			}
		}
		onSignInFailed();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
