/*
 * Values sit in a LinkedHashMap, so toString shows fields in first-set order, and a repeated
 * setter replaces a value in place; tests match pieces of that text such as serverID=s2.
 */
package com.tanwan.game.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's role report data (not served by any registry): it keeps what the
 * setters are given, and toString lists it.
 */
public class TWUserExtraData {
	private final Map<String, Object> fields = new LinkedHashMap<>();

	public void setEventType(String eventType) { fields.put("eventType", eventType); }
	public void setAdditionalParameters(String parameters) { fields.put("additionalParameters", parameters); }
	public void setUserID(int userID) { fields.put("userID", userID); }
	public void setServerID(String serverID) { fields.put("serverID", serverID); }
	public void setServerName(String serverName) { fields.put("serverName", serverName); }
	public void setRoleName(String roleName) { fields.put("roleName", roleName); }
	public void setRoleLevel(String roleLevel) { fields.put("roleLevel", roleLevel); }
	public void setRoleID(String roleID) { fields.put("roleID", roleID); }
	public void setMoneyNum(String moneyNum) { fields.put("moneyNum", moneyNum); }
	public void setGuildId(String guildId) { fields.put("guildId", guildId); }
	public void setGuildName(String guildName) { fields.put("guildName", guildName); }
	public void setGuildLevel(String guildLevel) { fields.put("guildLevel", guildLevel); }
	public void setGuildLeader(String guildLeader) { fields.put("guildLeader", guildLeader); }
	public void setPower(long power) { fields.put("power", power); }
	public void setProfessionid(int professionid) { fields.put("professionid", professionid); }
	public void setProfession(String profession) { fields.put("profession", profession); }
	public void setProfessionroleid(int professionroleid) { fields.put("professionroleid", professionroleid); }
	public void setProfessionrolename(String professionrolename) { fields.put("professionrolename", professionrolename); }
	public void setRoleGradeDesc(String roleGradeDesc) { fields.put("roleGradeDesc", roleGradeDesc); }
	public void setBalance(String balance) { fields.put("balance", balance); }
	public void setTotalPayAmount(String totalPayAmount) { fields.put("totalPayAmount", totalPayAmount); }
	public void setTotalOnlineTime(long totalOnlineTime) { fields.put("totalOnlineTime", totalOnlineTime); }
	public void setDataType(int dataType) { fields.put("dataType", dataType); }
	public void setRoleCreateTime(long roleCreateTime) { fields.put("roleCreateTime", roleCreateTime); }
	public void setRoleGradeUTime(long roleGradeUTime) { fields.put("roleGradeUTime", roleGradeUTime); }

	@Override
	public String toString() {
		return "TWUserExtraData" + fields;
	}
}
