/* Plain stand-in for the Amazon Mobile Ads SDK, an ad/analytics service this machine can't reach; written from this project's callers. */
package com.amazon.device.ads;

/** Handed to onAdLoaded with a loaded ad; this stand-in loads none. */
public abstract class AdProperties {

	public abstract String getAdType();
}
