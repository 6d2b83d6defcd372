/* Plain stand-in for Google Mobile Ads, an ad/analytics service this machine can't reach; written from this project's callers. */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
