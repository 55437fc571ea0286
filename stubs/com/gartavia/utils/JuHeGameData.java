/*
 * Stand-in for the aggregation host's JuHeGameData (com.gartavia): the game's role as the host
 * passes it to the container.
 */
package com.gartavia.utils;

public class JuHeGameData {
	private final String roleId;
	private final String roleName;
	private final String roleLevel;
	private final String serverId;
	private final String serverName;

	public JuHeGameData(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.serverName = serverName;
	}

	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	public String getRoleLevel() { return roleLevel; }
	public String getServerId() { return serverId; }
	public String getServerName() { return serverName; }
}
