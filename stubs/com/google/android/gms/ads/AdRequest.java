/* Plain stand-in for Google Mobile Ads, an ad/analytics service this machine can't reach; written from this project's callers. */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
