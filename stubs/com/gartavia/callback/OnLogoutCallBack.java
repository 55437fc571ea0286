/*
 * Stand-in for the aggregation host's callback of the same name (com.gartavia): the members the
 * channel container calls.
 */
package com.gartavia.callback;

public interface OnLogoutCallBack {
}
