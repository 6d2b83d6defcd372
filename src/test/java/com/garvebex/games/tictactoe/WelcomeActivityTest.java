/*
 * Tests the welcome screen under Robolectric, starting it each time from the package's launcher
 * intent. Each test presses its buttons and dialogs, then checks what that left behind: the next
 * started intent and its GameConfig, the default shared preferences, the dialogs and toasts shown,
 * the views in the content, and the EasyTracker log lines. Alert buttons are always pressed
 * through click, which TicTacToeActivityTest also uses.
 */
package com.garvebex.games.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/** Starts the activity that the manifest names as the launcher, as Android does. */
	private ActivityController<WelcomeActivity> launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.garvebex.games.tictactoe");
		// Fails early when the manifest's launcher is not WelcomeActivity.
		assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
	}

	private GameConfig clickAndGetGame(WelcomeActivity activity, int button) {
		activity.findViewById(button).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(TicTacToeActivity.class.getName(), started.getComponent().getClassName());
		return (GameConfig) started.getSerializableExtra(GameConfig.CONFIG);
	}

	private int storedInt(String key) {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getInt(key, -1);
	}

	/** Dialog buttons answer through the main looper, as on a device. */
	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Without idling, the listener would not have run yet when the caller checks isFinishing
		// or preferences.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsWelcomeScreenAndTermsDialog() {
		// Clearing the static pool first means the later read proves that this launch created a
		// pool, not an earlier test.
		ReflectionHelpers.setStaticField(SoundManager.class, "mSoundPool", null);
		WelcomeActivity activity = launch().get();
		// Throws unless the launch loaded the move sound into a new pool.
		SoundPool pool = ReflectionHelpers.getStaticField(SoundManager.class, "mSoundPool");
		shadowOf(pool).notifyResourceLoaded(R.raw.move, true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue(activity.findViewById(R.id.StartHumanButton).isShown());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void acceptedTermsAreNotShownAgain() {
		launch();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Comparing all dialogs shown so far means the second launch must show no dialog at all.
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void rejectingTermsFinishes() {
		WelcomeActivity activity = launch().get();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startButtonsStartGameInTheirModeAndSaveIt() {
		WelcomeActivity activity = launch().get();
		// Computer is pressed first, so the later human value shows that each press overwrites
		// KEY_MODE.
		assertEquals(GameConfig.MODE_COMPUTER,
				clickAndGetGame(activity, R.id.StartComputerButton).getMode());
		assertEquals(GameConfig.MODE_COMPUTER, storedInt(GameConfig.KEY_MODE));
		assertEquals(GameConfig.MODE_HUMAN,
				clickAndGetGame(activity, R.id.StartHumanButton).getMode());
		assertEquals(GameConfig.MODE_HUMAN, storedInt(GameConfig.KEY_MODE));
	}

	@Test
	public void pickedThemeIsSavedAndUsedByTheNextGame() {
		launch().get().findViewById(R.id.SettingsButton).performClick();
		AlertDialog themes = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(GameConfig.skin_items.length, themes.getListView().getCount());
		// Item 3 must name Crimson in the toast, be stored under KEY_SKIN and reach the next
		// launch's game.
		shadowOf(themes).clickOnItem(3);
		assertEquals("Skin changed to Crimson", ShadowToast.getTextOfLatestToast());
		assertEquals(3, storedInt(GameConfig.KEY_SKIN));
		assertEquals(3, clickAndGetGame(launch().get(), R.id.StartHumanButton).getSkin());
	}

	@Test
	public void helpOpensAndDoneClosesIt() {
		launch().get().findViewById(R.id.HelpButton).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.findViewById(R.id.done).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void backAsksBeforeExit() {
		WelcomeActivity activity = launch().get();
		activity.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage());
		// Declining keeps the activity open. Only the positive answer after a second back press
		// finishes it.
		click(exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void quitFinishes() {
		WelcomeActivity activity = launch().get();
		activity.findViewById(R.id.QuitButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void googleBannerStandsInWhenAmazonAdFails() {
		// AdLayout.loadAd always reports a failure to its listener, so the test looks for a child
		// group whose first child is an AdView.
		ViewGroup content = launch().get().findViewById(android.R.id.content);
		boolean googleBanner = false;
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			googleBanner |= child instanceof ViewGroup
					&& ((ViewGroup) child).getChildAt(0) instanceof AdView;
		}
		assertTrue(googleBanner);
	}

	@Test
	public void analyticsSendsScreenViewAndReportsStop() {
		launch().stop();
		String log = ShadowLog.getLogsForTag("EasyTracker").toString();
		// Passing the log as the message prints it on failure. The screen name appears as a
		// key=value pair of the logged hit map.
		assertTrue(log, log.contains("&cd=WelcomeActivity_Market"));
		assertTrue(log, log.contains("activityStop WelcomeActivity"));
	}
}
