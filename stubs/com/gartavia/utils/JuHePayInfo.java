/*
 * Stand-in for the aggregation host's JuHePayInfo (com.gartavia): one purchase as the host passes
 * it to the container.
 */
package com.gartavia.utils;

public class JuHePayInfo {
	private final String juHeOrderId;
	private final String productName;
	private final String productId;
	private final String productPrice;
	private final String serverId;
	private final String roleId;
	private final String roleLevel;

	public JuHePayInfo(String juHeOrderId, String productName, String productId, String productPrice,
			String serverId, String roleId, String roleLevel) {
		this.juHeOrderId = juHeOrderId;
		this.productName = productName;
		this.productId = productId;
		this.productPrice = productPrice;
		this.serverId = serverId;
		this.roleId = roleId;
		this.roleLevel = roleLevel;
	}

	public String getJuHeOrderId() { return juHeOrderId; }
	public String getProductName() { return productName; }
	public String getProductId() { return productId; }
	public String getProductPrice() { return productPrice; }
	public String getServerId() { return serverId; }
	public String getRoleId() { return roleId; }
	public String getRoleLevel() { return roleLevel; }
}
