/* Plain stand-in for Google Mobile Ads, an ad/analytics service this machine can't reach; written from this project's callers. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
	}

	/** No ad server is here, so no ad loads and onAdLoaded is never called. */
	public void loadAd(AdRequest request) {
	}
}
