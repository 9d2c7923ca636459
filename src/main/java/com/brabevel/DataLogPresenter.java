/*
 * Log upload contract. BasePresenter sends each method as a form post, and a failure is only
 * logged.
 */
package com.brabevel;

import java.util.HashMap;

/**
 * 日志上报接口
 */
public interface DataLogPresenter {
    /**
     * 激活日志
     */
    void upload();

    void quit(HashMap<String, String> params);

    void report(String log, HashMap<String, String> logMap);

    /**
     * 上报BRABEVEL_Level_LOG.log中的等级记录，成功后清空已上报部分；type 0 创建角色，1 批量
     */
    void uploadLevelLog(int type);

    void uploadDeviceLog(String deviceId);

    void uploadRoleLogin(String token, String roleId, String roleName, String serverId, String serverName, int level, String extendParams);
}
