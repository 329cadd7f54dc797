/*
 * toString lists fields in the order the setters were first called; SdkJobsTest matches that exact
 * text, so the setter order in the payment code matters.
 */
package com.tanwan.game.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's order data (not served by any registry): it keeps what the
 * setters are given, and toString lists it.
 */
public class TWPayParams {
	private final Map<String, Object> fields = new LinkedHashMap<>();

	public void setUserId(String userId) { fields.put("userId", userId); }
	public void setCoinNum(int coinNum) { fields.put("coinNum", coinNum); }
	public void setExtension(String extension) { fields.put("extension", extension); }
	public void setPrice(int price) { fields.put("price", price); }
	public void setProductId(String productId) { fields.put("productId", productId); }
	public void setProductName(String productName) { fields.put("productName", productName); }
	public void setProductDesc(String productDesc) { fields.put("productDesc", productDesc); }
	public void setRoleId(String roleId) { fields.put("roleId", roleId); }
	public void setRoleLevel(int roleLevel) { fields.put("roleLevel", roleLevel); }
	public void setRoleName(String roleName) { fields.put("roleName", roleName); }
	public void setServerId(String serverId) { fields.put("serverId", serverId); }
	public void setServerName(String serverName) { fields.put("serverName", serverName); }
	public void setOrderID(String orderID) { fields.put("orderID", orderID); }
	public void setVip(String vip) { fields.put("vip", vip); }

	@Override
	public String toString() {
		return "TWPayParams" + fields;
	}
}
