/*
 * Receives the report configuration returned by the backend as a UserDataBean.
 */
package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * 上报配置结果
 */
public interface ReportCallBack extends BaseCallBack {
    void addGameReport(UserDataBean userDataBean);
}
