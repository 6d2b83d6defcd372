/* Plain stand-in for the Amazon Mobile Ads SDK, an ad/analytics service this machine can't reach; written from this project's callers. */
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

public class AdLayout extends View {

	private AdListener listener;

	public AdLayout(Context context, AdSize adSize) {
		super(context);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	/** No ad server is here, so every load fails. */
	public boolean loadAd(AdTargetingOptions options) {
		listener.onAdFailedToLoad(this, new AdError(AdError.ErrorCode.NETWORK_ERROR,
				"No ad server is reachable from this stand-in"));
		return false;
	}
}
