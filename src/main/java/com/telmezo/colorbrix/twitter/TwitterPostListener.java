/*
 * Callback given the access token and secret after a Twitter login.
 */
package com.telmezo.colorbrix.twitter;

public interface TwitterPostListener {
	void onTwitterLoginSuccess(String accessToken, String accessTokenSecret);
}
