/*
 * Stand-in for the aggregation host's JuHeConstants (com.gartavia): the data types and the JH
 * server address the container reads. The host's part sets SJJH_SERVER_URL.
 */
package com.gartavia.utils;

public class JuHeConstants {
	public static final String JUHE_DATA_CREATE_ROLE = "createRole";
	public static final String JUHE_DATA_ROLE_LEVELUP = "levelUp";
	public static final String JUHE_DATA_ROLE_LOGIN = "enterServer";
	public static final String JUHE_SDK_VERSION = "1.0.0";
	public static String SJJH_SERVER_URL = "https://juhe-host.example";
}
