/* Plain stand-in for Google Mobile Ads, an ad/analytics service this machine can't reach; written from this project's callers. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** No ad server is here, so no ad loads and onAdLoaded is never called. */
	public void loadAd(AdRequest request) {
	}
}
