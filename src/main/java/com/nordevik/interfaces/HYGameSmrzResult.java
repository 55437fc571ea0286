package com.nordevik.interfaces;

/**
 * Result of the real-name verification screen.
 */
public interface HYGameSmrzResult {

	void onSuccess(String result);

	/**
	 * A failure carries only a numeric code, no message text.
	 */
	void onFailed(int code);
}
