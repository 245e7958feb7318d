package com.gs.sdk.params;

import com.alibaba.fastjson.JSON;

/**
 * 角色信息：dataType 2 创建角色，3 进入游戏/更新，4 升级
 */
public class RoleParams {
    private int dataType;
    private long serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private long roleCreateTime;
    private int moneyNum;
    private String partyID;
    private String partyMasterID;
    private String partyMasterName;
    private String partyName;
    private String power;
    private String professionID;
    private String vip;
    private long roleLevelUpTime;
    private int roleGender;
    private String professionName;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public long getServerID() { return serverID; }
    public void setServerID(long serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    /** 区服：以区服名称表示 */
    public String getServerZone() { return serverName; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public long getRoleCreateTime() { return roleCreateTime; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public int getMoneyNum() { return moneyNum; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public String getPartyID() { return partyID; }
    public void setPartyID(String partyID) { this.partyID = partyID; }
    public String getPartyMasterID() { return partyMasterID; }
    public void setPartyMasterID(String partyMasterID) { this.partyMasterID = partyMasterID; }
    public String getPartyMasterName() { return partyMasterName; }
    public void setPartyMasterName(String partyMasterName) { this.partyMasterName = partyMasterName; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public String getPower() { return power; }
    public void setPower(String power) { this.power = power; }
    public String getProfessionID() { return professionID; }
    public void setProfessionID(String professionID) { this.professionID = professionID; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    public long getRoleLevelUpTime() { return roleLevelUpTime; }
    public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
    public int getRoleGender() { return roleGender; }
    public void setRoleGender(int roleGender) { this.roleGender = roleGender; }
    public String getProfessionName() { return professionName; }
    public void setProfessionName(String professionName) { this.professionName = professionName; }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
