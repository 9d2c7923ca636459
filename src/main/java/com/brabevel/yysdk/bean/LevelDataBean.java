/*
 * Level log record for one role. Role, server and level are fixed by the constructor. token and
 * time stay null until setToken and setTime fill them.
 */
package com.brabevel.yysdk.bean;

/**
 * 等级日志记录
 */
public class LevelDataBean {
    private final String role_id;
    private final String role_name;
    private final String server_id;
    private final String server_name;
    private final int level;
    private String token;
    private String time;

    public LevelDataBean(String roleId, String roleName, String serverId, String serverName, int level) {
        this.role_id = roleId;
        this.role_name = roleName;
        this.server_id = serverId;
        this.server_name = serverName;
        this.level = level;
    }

    /**
     * token and time are the only mutable fields.
     */
    public void setToken(String token) { this.token = token; }
    public void setTime(String time) { this.time = time; }
}
