/* Plain stand-in for Google Analytics (EasyTracker), an ad/analytics service this machine can't reach; written from this project's callers. */
package com.google.analytics.tracking.android;

public class Fields {

	public static final String SCREEN_NAME = "&cd";
}
