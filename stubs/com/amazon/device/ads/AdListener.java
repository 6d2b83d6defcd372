/* Plain stand-in for the Amazon Mobile Ads SDK, an ad/analytics service this machine can't reach; written from this project's callers. */
package com.amazon.device.ads;

public interface AdListener {

	void onAdLoaded(AdLayout adLayout, AdProperties adProperties);

	void onAdFailedToLoad(AdLayout adLayout, AdError error);

	void onAdExpanded(AdLayout adLayout);

	void onAdCollapsed(AdLayout adLayout);
}
