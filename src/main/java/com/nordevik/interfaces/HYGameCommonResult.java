/*
 * Two-outcome string callback; the URL check passes the reachable URL to onSuccess, or an empty
 * string to onFailed.
 */
package com.nordevik.interfaces;

public interface HYGameCommonResult {

	void onSuccess(String info);

	void onFailed(String info);
}
