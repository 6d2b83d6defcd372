/*
 * Main menu screen: on first run it shows the terms dialog, then loads sounds, wires five menu
 * buttons and places a bottom banner ad. A GameConfig is rebuilt from the default shared
 * preferences on every resume. Button handlers change it, save the changed setting back, and pass
 * it to TicTacToeActivity when a game starts. Ads try Amazon first: this activity is the Amazon
 * listener, and a failed load triggers a Google banner instead. Screen views are reported to
 * Google Analytics between onStart and onStop.
 */
package com.garvebex.games.tictactoe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WelcomeActivity extends Activity implements AdListener {

	static final String TAG = "WelcomeActivity";
	final int NAME_DIALOG_ID = 1;
	final int HELP_DIALOG_ID = 2;
	private GameConfig gc;
	Context mCtx;
	SharedPreferences prefs;

	private AdLayout adView;
	private AdLayout adViewContainer;
	private RelativeLayout adViewContainer1;
	private AdView googleAdView;
	private boolean amazonAdEnabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Game settings live in the default shared preferences; the terms flag lives in a separate
		// per-activity store (see PixConfig).
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must run before setContentView, because requesting a window feature after content is set
		// throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// The dialog is shown before the layout is set and floats over the activity once content
		// appears.
		if (PixConfig.showTerms(this)) {
			Dialog dlg = PixConfig.createTermsDialog(this);
			dlg.show();
		}
		setContentView(R.layout.welcome);
		initSound();		

		// Assigned here and used by start_game to build the Intent.
		mCtx = getApplicationContext();
		
		initButtons();

		// Runs after setContentView, because the ad layer is added on top of the welcome layout.
		createAd();
		
	}


	private void initButtons() {
		Button btn_human_game;
		Button btn_computer_game;
		Button btn_options;
		Button btn_help;
		Button btn_quit;
		btn_human_game = (Button) findViewById(R.id.StartHumanButton);
		btn_computer_game = (Button) findViewById(R.id.StartComputerButton);
		btn_options = (Button) findViewById(R.id.SettingsButton);
		btn_help = (Button) findViewById(R.id.HelpButton);
		btn_quit = (Button) findViewById(R.id.QuitButton);

		btn_human_game.setOnClickListener(welcome_listener);
		btn_computer_game.setOnClickListener(welcome_listener);
		btn_options.setOnClickListener(welcome_listener);
		btn_help.setOnClickListener(welcome_listener);
		btn_quit.setOnClickListener(welcome_listener);
	}

	
	private void initSound() {
		// setVolumeControlStream below makes the hardware volume keys adjust the music stream
		// while this screen is in front.
		SoundManager.getInstance();
		SoundManager.initSounds(this);
		SoundManager.loadSounds();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected void onStart() {
		super.onStart();

		EasyTracker.getInstance(this).activityStart(this);

		// Reports the screen name as "WelcomeActivity_Market".
		EasyTracker.getInstance(this).set(Fields.SCREEN_NAME,
				PixConfig.getScreenID("WelcomeActivity"));

		EasyTracker.getInstance(this).send(MapBuilder.createAppView().build());
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Pairs with the activityStart call in onStart.
		EasyTracker.getInstance(this).activityStop(this);
	}

	/** Ad creation call for Amazon store */
	public void createAd() {
		// Always true, since showAds is a constant, so the body always runs.
		if (PixConfig.isShowAds()) {
			Log.d(TAG, "showGameOverAds");
			// Ad SDK logging off
			AdRegistration.enableLogging(false);

			// Live ads, not the test ads supplied by Amazon
			AdRegistration.enableTesting(false);

			try {
				// Register the app's information.
				AdRegistration.setAppKey(PixConfig.getAmazonAdId());
			} catch (Exception e) {
				Log.e(TAG,
					"Exception thrown: " + e.toString());
				// Returning here means no ad view and no listener, so the Google fallback in
				// onAdFailedToLoad never runs either.
				return;
			}
			
			System.err.println(" Show Advert!");
			/* Retrieve a common used window object */
			Window window = getWindow();
			RelativeLayout adsLayout = new RelativeLayout(this);
			// Full-screen overlay layout; with the gravity set below, its only child, the 320x50
			// banner, sits at the bottom centre over the menu.
			RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
			                                    RelativeLayout.LayoutParams.MATCH_PARENT,
			                                    RelativeLayout.LayoutParams.MATCH_PARENT);
			
			/* create the ad view and set callback listener object */
			adView = new AdLayout(this, AdSize.SIZE_320x50);
			adsLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			adsLayout.setLayoutParams(lp2);
			adsLayout.addView(adView);
			// The listener is set before loadAd so that load success or failure is reported to
			// this activity.
			adView.setListener(this);
			/* Call load Ad here and pass in a instance of AdTargetingOptions */
			AdTargetingOptions adOptions = new AdTargetingOptions();
			adView.loadAd(adOptions);
			// addContentView stacks the overlay over the existing content instead of replacing it.
			window.addContentView(adsLayout, lp2);
			/* set the ad visibity to VISIBLE */
			if (adView != null) {
				adView.setVisibility(View.VISIBLE);
			}
		}
	}

	/** Ad creation call for Google Play */
	private void createGoogleAd() {
		// Reached from onAdFailedToLoad; adds a second overlay holding a standard Google banner.
		Log.d(TAG, "createGoogleAd()");
		// Create a banner ad. The ad size and ad unit ID must be set before
		// calling loadAd.
		final AdView googleAdView = new AdView(this);
		googleAdView.setAdUnitId(PixConfig.getAdId());
		googleAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		System.err.println(" Show Advert!"); 
		/* Retrieve a common used window object */
		Window window = getWindow(); 
		RelativeLayout adsLayout = new RelativeLayout(this); 
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams( 
		                                    RelativeLayout.LayoutParams.MATCH_PARENT, 
		                                    RelativeLayout.LayoutParams.MATCH_PARENT); 

		adsLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); 

		adsLayout.removeView(adView);
		adsLayout.addView(googleAdView); 
		
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		googleAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				// Sets GONE, then restores the visibility read just before, so the banner ends in
				// the same state it had when loading finished.
				int visibility = googleAdView.getVisibility();
				googleAdView.setVisibility(View.GONE);
				googleAdView.setVisibility(visibility);
			}
		});
		googleAdView.loadAd(adRequest);
		window.addContentView(adsLayout, lp2);
		/* set the ad visibity to VISIBLE */
		if (googleAdView != null) {
			googleAdView.setVisibility(View.VISIBLE); 
			// Raises the banner above sibling views in its overlay layout.
			googleAdView.bringToFront();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so Back and outside touches cannot dismiss it; only Yes, which finishes
		// the activity, or No.
		builder.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						WelcomeActivity.this.finish();					
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Help dialog with a Done button that dismisses it; it also closes on Back because it is
	 * cancelable.
	 */
	public void show_help() {
		final Dialog mdialog;
		mdialog = new Dialog(this);
		mdialog.setContentView(R.layout.help);
		mdialog.setTitle("Help");
		mdialog.setCancelable(true);

		Button doneButton = (Button) mdialog.findViewById(R.id.done);
		doneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mdialog.dismiss();
			}
		});
		mdialog.show();
	}

	public void select_skin() {
		AlertDialog.Builder skin_builder = new AlertDialog.Builder(this);
		skin_builder.setTitle("Select Theme");
		skin_builder.setItems(GameConfig.skin_items,
				new DialogInterface.OnClickListener() {
					// item is the tapped position in skin_items (0..6), used directly as the skin
					// index; for example, tapping "Crimson" stores 3.
					public void onClick(DialogInterface dialog, int item) {
						Toast.makeText(getApplicationContext(),
								"Skin changed to " + GameConfig.skin_items[item],
								Toast.LENGTH_SHORT).show();
						// Store in Preferences.
						gc.setSkin(item);
						// Saving matters because onResume rebuilds gc from preferences and would
						// otherwise drop the change.
						editPreference(GameConfig.KEY_SKIN, gc.getSkin());
					}
				});

		skin_builder.show();
	}

	private void start_game() {
		// Start a new activity with the Game configuration
		Intent newIntent = new Intent(mCtx, TicTacToeActivity.class);
		// Sends the whole config, including the mode set just before, as a Serializable extra
		// under "gameconfig".
		newIntent.putExtra(GameConfig.CONFIG, gc);
		startActivityForResult(newIntent, 0);
	}

	private void editPreference(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes synchronously on the calling UI thread.
		editor.commit();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read from SharedPreferences
		// If empty assign defaults
		int skin = prefs.getInt(GameConfig.KEY_SKIN, 0);
		int mode = prefs.getInt(GameConfig.KEY_MODE, GameConfig.MODE_HUMAN);
		int symbol = prefs.getInt(GameConfig.KEY_SYMBOL, GameConfig.SYMBOL_DOT);
		int sound = prefs.getInt(GameConfig.KEY_SOUND, GameConfig.SOUND_ON);
		// Replaced on every resume, so gc always reflects what the preferences hold when the menu
		// returns to front.
		gc = new GameConfig(skin, mode, symbol, sound);		
		Log.d(TAG, gc.toString());
	}

	View.OnClickListener welcome_listener = new View.OnClickListener() {

		// Routes by view id. Both start buttons save the mode before launching, so the next
		// onResume keeps it. Quit finishes at once, without the confirmation that Back shows.
		@Override
		public void onClick(View v) {
			// Check which button is pressed and route around
			if (v.getId() == R.id.StartHumanButton) {
				// Start 2 player game
				gc.setMode(GameConfig.MODE_HUMAN);
				editPreference(GameConfig.KEY_MODE, GameConfig.MODE_HUMAN);
				start_game();

			} else if (v.getId() == R.id.StartComputerButton) {
				// Start game against computer
				gc.setMode(GameConfig.MODE_COMPUTER);
				editPreference(GameConfig.KEY_MODE, GameConfig.MODE_COMPUTER);
				start_game();

			} else if (v.getId() == R.id.SettingsButton) {
				// show settings dialog
				select_skin();

			} else if (v.getId() == R.id.HelpButton) {
				// show help dialog
				show_help();

			} else if (v.getId() == R.id.QuitButton) {
				// quit
				finish();
			}
		}
	};

	@Override
	public void onAdCollapsed(AdLayout adLayout) {
		Log.d(TAG, "Ad collapsed.");
	}

	@Override
	public void onAdExpanded(AdLayout adLayout) {
		Log.d(TAG, "Ad expanded.");
	}

	/**
	 * Called by the Amazon SDK when the banner fails to load; it builds a Google banner as a
	 * replacement, then logs the Amazon error code and message.
	 */
	@Override
	public void onAdFailedToLoad(AdLayout adLayout, AdError error) {
		// Google ads are used when Amazon ads could not be loaded
		createGoogleAd();
		Log.w(TAG, "Ad failed to load. Code: " + error.getCode()
				+ ", Message: " + error.getMessage());
	}

	@Override
	public void onAdLoaded(AdLayout adLayout, AdProperties adProperties) {
		// Success only logs; the Amazon banner stays in place.
		Log.d(TAG, adProperties.getAdType().toString() + " Ad loaded successfully.");
	}
}
