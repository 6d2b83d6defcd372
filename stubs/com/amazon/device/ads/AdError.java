/* Plain stand-in for the Amazon Mobile Ads SDK, an ad/analytics service this machine can't reach; written from this project's callers. */
package com.amazon.device.ads;

public class AdError {

	public enum ErrorCode { NETWORK_ERROR }

	private final ErrorCode code;
	private final String message;

	public AdError(ErrorCode code, String message) {
		this.code = code;
		this.message = message;
	}

	public ErrorCode getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
