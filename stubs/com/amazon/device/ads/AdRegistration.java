/* Plain stand-in for the Amazon Mobile Ads SDK, an ad/analytics service this machine can't reach; written from this project's callers. */
package com.amazon.device.ads;

public final class AdRegistration {

	public static void enableLogging(boolean enable) {
	}

	public static void enableTesting(boolean enable) {
	}

	public static void setAppKey(String key) {
	}
}
