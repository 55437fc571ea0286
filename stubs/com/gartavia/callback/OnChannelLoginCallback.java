/*
 * Stand-in for the aggregation host's callback of the same name (com.gartavia): the members the
 * channel container calls.
 */
package com.gartavia.callback;

import com.gartavia.utils.ChannelUserInfo;

public interface OnChannelLoginCallback {
	void onLoginSuccess(ChannelUserInfo userInfo);
	void onLoginFailed(String errorCode, String errorMsg, String errorExt);
	void onLogoutSuccess(String msg);
}
