/*
 * Stand-in for the aggregation host's JuHeUserInfo (com.gartavia): the host's own user id, set by
 * the host after its login.
 */
package com.gartavia.utils;

public class JuHeUserInfo {
	private static final JuHeUserInfo instance = new JuHeUserInfo();
	private String juhe_userid = "0";

	public static JuHeUserInfo getInstance() { return instance; }
	public String getJuhe_userid() { return juhe_userid; }
	public void setJuhe_userid(String v) { juhe_userid = v; }
}
