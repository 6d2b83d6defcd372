/*
 * Static helpers for the first-run terms dialog, plus fixed ad, analytics and store identifiers.
 * showTerms reads an accepted flag from the activity's private preferences. The dialog built by
 * createTermsDialog writes that flag through setTermsAccepted when the user accepts, or finishes
 * the activity when the user rejects. Until the flag is written, showTerms keeps returning true,
 * so dismissing the dialog any other way makes it appear again at the next check.
 */
package com.garvebex.games.tictactoe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.WebView;

public class PixConfig {

	
	private static final String KEY_ACCEPTED_TERMS = "terms_accepted";
	private static final boolean SHOWTERMS = true;
	private static final boolean TERMS_ACCEPTED = true;
	private static final boolean TERMS_NOTACCEPTED = false;
	
	  /**
	   * Builds the dialog but does not show it; the caller must do that. The body is HTML
	   * assembled from string resources and ending in a link to the terms URL, rendered in a
	   * WebView.
	   */
	  public static Dialog createTermsDialog(final Activity mCtx) {
		  WebView wv = new WebView(mCtx);
		  
		  String message = mCtx.getResources().getString(R.string.app_name_pre_text) 
						  + " "
						  + mCtx.getResources().getString(R.string.app_label)
						  + mCtx.getResources().getString(R.string.app_name_post_text)
						  + " "
					+ "<a href=\""
					+ mCtx.getResources().getString(R.string.app_terms_url)
					+ "\">"
					+ mCtx.getResources().getString(R.string.app_terms)
					+ "</a>";
		  
		  wv.loadData(message, "text/html", "UTF-8");
		  
	     return (new AlertDialog.Builder(mCtx)
	        .setIcon(android.R.drawable.ic_dialog_alert)
	        .setTitle(R.string.app_terms_title)
					.setView(wv)
	        .setPositiveButton(R.string.app_term_accept,
	            new DialogInterface.OnClickListener() {
	              public void onClick(DialogInterface dialog, int which) {
	            	// Uses mCtx.getPreferences, the same per-activity store that showTerms reads,
	            	// so the flag is only seen when checked from the same activity class.
	            	setTermsAccepted(mCtx.getPreferences(Context.MODE_PRIVATE));
	              }
					})
					.setNegativeButton(R.string.app_term_reject,

	            new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// Rejecting closes the calling activity, so it cannot be used without
						// accepting.
						mCtx.finish();
					}
					})
					.create());
					}
	  
	  
	  
		public static boolean showTerms(Activity mCtx) {
			boolean returnValue = SHOWTERMS;
			if (returnValue) {
				SharedPreferences prefs = mCtx.getPreferences(Context.MODE_PRIVATE);
				// Inverted: a stored true means the terms were accepted and no dialog is needed; a
				// missing key counts as not accepted.
				returnValue = !prefs.getBoolean(KEY_ACCEPTED_TERMS, TERMS_NOTACCEPTED);
			}
			return returnValue;
		}
 



	public static void setTermsAccepted(SharedPreferences prefs) {

		SharedPreferences.Editor edit = prefs.edit();

		edit.putBoolean(KEY_ACCEPTED_TERMS, TERMS_ACCEPTED);

		// commit writes synchronously, so the flag is stored before the dialog closes.
		edit.commit();

	}
	

	public static final boolean showAds = true;
	public static final boolean showFullAds = true;
	public static final int fullAdAfterPlays = 10;
	
	private static final String OEM = "Market";
	
	public static boolean isShowAds() {
		return showAds;
	}


	public static String getAppID(){
		// For this package this yields "/com.garvebex.games.tictactoe_Market".
		return "/" + PixConfig.class.getPackage().getName() + "_" + OEM;
	}
	
	
	private static final String MY_ADMOB_ID = "YOUR_ADMOB_BANNER_ID";
	private static final String MY_ANAL_ID = "YOUR_ANALYTICS_ID";

	 // Amazon ad app key
	private static final String MY_AMAZON_ID = "YOUR_AMAZON_APP_KEY";
	private static final String MY_FULLSCREEN_ID = "YOUR_ADMOB_FULLSCREEN_ID";
	public static String getAdId(){
		return MY_ADMOB_ID;
		}

	public static String getAnalyticsId(){
		return MY_ANAL_ID;
		}
	public static String market(){
		return Market;
		}
	public static String getAmazonAdId(){
		return MY_AMAZON_ID;
	}
	public static String getFullScreenAdId(){
		return MY_FULLSCREEN_ID;
	}

	private static final String Market = "GooglePlay";
	
	/**
	 * For example, "WelcomeActivity" becomes "WelcomeActivity_Market"; the suffix comes from OEM,
	 * not from the Market constant returned by market().
	 */
	public static String getScreenID(String screenName){
		return screenName + "_" + OEM;
	}
	
}
