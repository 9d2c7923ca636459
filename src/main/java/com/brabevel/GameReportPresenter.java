/*
 * Report configuration request, answered through ReportCallBack.
 */
package com.brabevel;

/**
 * 上报配置接口
 */
public interface GameReportPresenter {
    void requestGameReport(ReportCallBack callBack);
}
