/*
 * Plain mutable holder for a game role's identity, level, server, VIP level, balance and
 * role-creation flag.
 */
package com.s.plugin.platform.data;

public class RoleInfo {
    public String roleId;
    public String roleName;
    public int roleLevel;
    public String serverId;
    public String serverName;
    public int vipLevel;
    public int balance;
    public boolean isCreateRole;
}
