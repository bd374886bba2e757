/*
 * Robolectric tests that launch the PianoTiles activity and check screen facts, screenshots, the
 * quit dialog, the banner, Play Games sign-in and leaderboards, the rating prompt and sharing.
 * Shared preferences and static state carry over between launches within one test, and several
 * tests rely on that.
 */
package com.telmezo.colorbrix;

import static com.telmezo.colorbrix.PianoTiles.*;
import static com.telmezo.colorbrix.PianoTilesAndroidInfo.*;
import static com.telmezo.colorbrix.PianoTilesAppRater.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.RelativeLayout;

import com.google.android.gms.games.Games;
import com.telmezo.colorbrix.ads.PianoTilesAds;
import com.telmezo.colorbrix.facebook.FacebookHelper;
import com.telmezo.colorbrix.googleplus.GooglePlusHelper;
import com.telmezo.colorbrix.twitter.TwitterHelper;
import com.twitter.TwitterServer;

import java.io.*;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PianoTilesTest {
	private static AlertDialog launch() {
		// Clearing first means getLatestAlertDialog gives null unless this launch showed a dialog.
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(PianoTiles.class);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the main looper so anything the click posted runs before the next assertion.
		ShadowLooper.idleMainLooper();
	}

	private static Activity game() {
		return (Activity) mContext;
	}

	private static View gameView(int index) {
		return ((ViewGroup) game().findViewById(android.R.id.content)).getChildAt(index);
	}

	@Test
	public void start() {
		launch();
		assertTrue(gameView(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void screenFactsOfAPhoneAndATablet() {
		// Each string is DPI, screen layout, width, height and inches, in that order. The second
		// string uses the qualifiers set at the end of the first pass, which apply to the next
		// launch.
		for (String facts : new String[] {"160 1 320.0 470.0 4.0", "320 3 2560.0 1600.0 9.0"}) {
			launch();
			assertEquals(facts, calculateDPIValue() + " " + calculateScreenLayout() + " " + getScreenWidth() + " "
					+ getScreenHeight() + " " + calculateScreenSizeInInches());
			RuntimeEnvironment.setQualifiers("w1280dp-h800dp-xlarge-xhdpi");
		}
	}

	@Test
	public void captureScreenOfAView() {
		View view = new View(RuntimeEnvironment.getApplication());
		// A view with no size gives null, as does null itself. After a 40 by 30 layout, the bitmap
		// holds 40 × 30 = 1200 pixels.
		assertNull(captureScreen(view));
		assertNull(captureScreen(null));
		view.layout(0, 0, 40, 30);
		assertEquals(1200, captureScreen(view).getWidth() * captureScreen(view).getHeight());
	}

	@Test
	public void backButtonAsksBeforeQuitting() {
		launch();
		// System.err is captured to read the engine lines the dialog buttons cause. The negative
		// button resumes the game, and the positive button on a second dialog quits it.
		var err = System.err;
		var engine = new ByteArrayOutputStream();
		System.setErr(new PrintStream(engine, true));
		backButtonClicked();
		assertEquals("Quit??", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		backButtonClicked();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		System.setErr(err);
		assertEquals("cocos2dcpp: resume the game\ncocos2dcpp: quit the game\n", engine.toString());
	}

	@Test
	public void bannerAtTheBottomOverTheGameFollowsIt() {
		var controller = Robolectric.buildActivity(PianoTiles.class).setup();
		var banner = PianoTilesAds.getmAdView();
		// Index 1 of the content view is the layout the ads added with addContentView, after the
		// game view at 0.
		assertSame(gameView(1), banner.getParent());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
				.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		// setup() already resumed the activity. stop records nothing.
		controller.pause().stop().destroy();
		assertEquals(" loaded resumed paused destroyed", banner.states);
	}

	private static void addGoogleAccount() {
		shadowOf(AccountManager.get(game())).addAccount(new Account("player@gmail.com", "com.google"));
	}

	/**
	 * Float scores reach the leaderboards as whole numbers, 0.5 as 0 and 5.5 as 5.
	 */
	private static void postAllScores() {
		postClassicScore(0.5f);
		postClassicScore2(1.5f);
		postClassicScore3(2.5f);
		postRushScore(3.5f);
		postRushScore2(4.5f);
		postRushScore3(5.5f);
		postRelayScore(6);
		postRelayScore2(7);
		postRelayScore3(8);
		postZenScore(9);
		postZenScore2(10);
		postZenScore3(11);
		postArcadeScore(12);
		postArcadeScore2(13);
		postArcadeScore3(14);
	}

	@Test
	public void signInAtStartNeedsAGoogleAccountAndScoresGoToTheirOwnLeaderboards() {
		launch();
		// Without a Google account the connection fails and posted scores are dropped. Once an
		// account is added, the relaunch signs in.
		assertFalse(isSignedIn());
		postAllScores();
		assertTrue(Games.Leaderboards.submitted.isEmpty());
		addGoogleAccount();
		launch();
		assertTrue(isSignedIn());
		postAllScores();
		// The TreeMap sorts the ids so the string is stable. Each of the fifteen posts lands under
		// its own id.
		assertEquals("{ar=12, ar2=13, ar3=14, cl=0, cl2=1, cl3=2, re=6, re2=7, re3=8, ru=3, ru2=4, ru3=5, ze=9, ze2=10, ze3=11}",
				new TreeMap<String, Long>(Games.Leaderboards.submitted).toString());
	}

	@Test
	public void leaderboardsScreenSignsInFirst() {
		launch();
		showLeaderBoard();
		addGoogleAccount();
		// Answers the activity that showLeaderBoard started while signed out with RESULT_OK. With
		// the account now present, the reconnect signs in.
		shadowOf(game()).receiveResult(shadowOf(game()).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertTrue(isSignedIn());
		showLeaderBoard();
		var screen = shadowOf(game()).getNextStartedActivityForResult();
		assertEquals(1001, screen.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", screen.intent.getAction());
	}

	private static void setFirstLaunchHoursAgo(long hours) {
		game().getSharedPreferences("apprater", 0).edit()
				.putLong("date_firstlaunch", System.currentTimeMillis() - hours * 3600000).commit();
	}

	@Test
	public void ratingPromptUntilRateOrNoThanks() {
		assertNull(launch());
		// Trace of the launches. Launch 1 gives nothing. Launches 2 to 6 are below 7. Launch 7
		// prompts, and Remind me later keeps asking. Launch 8, at 71 hours, is an hour early.
		// Launch 9 prompts, and Rate opens the store and stops prompts. After the flag is removed,
		// launch 11 prompts and No thanks stops them.
		setFirstLaunchHoursAgo(DAYS_UNTIL_PROMPT * 24);
		for (int i = 2; i < LAUNCHES_UNTIL_PROMPT; i++) {
			assertNull(launch());
		}
		click(launch(), AlertDialog.BUTTON_NEUTRAL);
		setFirstLaunchHoursAgo(DAYS_UNTIL_PROMPT * 24 - 1);
		assertNull(launch());
		setFirstLaunchHoursAgo(DAYS_UNTIL_PROMPT * 24);
		click(launch(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.telmezo.colorbrix", shadowOf(game()).getNextStartedActivity().getDataString());
		assertNull(launch());
		game().getSharedPreferences("apprater", 0).edit().remove("dontshowagain").commit();
		click(launch(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(launch());
	}

	/**
	 * Runs the share call and checks that it started the given helper, then builds that helper
	 * from the same intent so its onCreate does the sharing.
	 */
	private static <T extends Activity> T share(Runnable share, Class<T> helper) {
		launch();
		share.run();
		var intent = shadowOf(game()).getNextStartedActivity();
		assertEquals(helper.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(helper, intent).setup().get();
	}

	private static void assertSharedTo(String app, Activity helper) {
		// The helper starts a chooser, and the real share intent sits in its EXTRA_INTENT.
		Intent share = shadowOf(helper).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(app, share.getPackage());
		assertEquals(helper.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(helper.isFinishing());
	}

	@Test
	public void shareOnFacebook() {
		assertSharedTo("com.facebook.katana", share(PianoTiles::shareOnFacebook, FacebookHelper.class));
	}

	@Test
	public void shareOnGooglePlus() {
		assertSharedTo("com.google.android.apps.plus", share(PianoTiles::shareOnGooglePlus, GooglePlusHelper.class));
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 50 times, 100 ms apart (about 5 seconds), idling the main looper so results
		// posted from threads get delivered. A timeout is not a failure in itself; the later
		// assertions catch it.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	public void shareOnTwitterLogsInOnceThenTweetsAtOnce() throws Exception {
		TwitterServer twitter = new TwitterServer(18457);
		var first = share(PianoTiles::shareOnTwitter, TwitterHelper.class);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// The dialog's content holds the WebView. Firing its client with the callback URL acts as
		// the authorization redirect and hands over verifier 1.
		ViewGroup login = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		shadowOf((android.webkit.WebView) login.getChildAt(0)).getWebViewClient().shouldOverrideUrlLoading(null,
				"colorbrix://twitter?oauth_verifier=1");
		waitFor(first::isFinishing);
		assertEquals(List.of(first.getString(R.string.share_message)), twitter.statuses);
		assertEquals("Tweeted Successfully!", ShadowToast.getTextOfLatestToast());

		var second = share(PianoTiles::shareOnTwitter, TwitterHelper.class);
		waitFor(second::isFinishing);
		// Only one dialog in total: the saved token lets the second helper tweet without logging
		// in again.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals(2, twitter.statuses.size());
	}
}
