/*
 * Stand-in for the aggregation host's ChannelUserInfo (com.gartavia): the channel's user as the
 * container hands it to the host's login callback.
 */
package com.gartavia.utils;

public class ChannelUserInfo {
	private String channel_deviceid;
	private String channel_token;
	private String channel_userid;
	private String channel_username;

	public String getChannel_deviceid() { return channel_deviceid; }
	public void setChannel_deviceid(String v) { channel_deviceid = v; }
	public String getChannel_token() { return channel_token; }
	public void setChannel_token(String v) { channel_token = v; }
	public String getChannel_userid() { return channel_userid; }
	public void setChannel_userid(String v) { channel_userid = v; }
	public String getChannel_username() { return channel_username; }
	public void setChannel_username(String v) { channel_username = v; }
}
