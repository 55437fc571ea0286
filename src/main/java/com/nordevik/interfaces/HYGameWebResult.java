package com.nordevik.interfaces;

/**
 * Answer of one request: the response body, or null when the server could not be reached.
 */
public interface HYGameWebResult {

	/**
	 * Callers must handle null: HYGamePayView turns it into "null", which fails JSON parsing.
	 */
	void result(String res);
}
