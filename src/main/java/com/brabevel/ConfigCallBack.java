/*
 * Callbacks for the configuration, popup and heartbeat results that BasePresenter delivers on the
 * main thread.
 */
package com.brabevel;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * 游戏配置、弹窗与心跳结果
 */
public interface ConfigCallBack extends BaseCallBack {
    void addGameConfiguration(UserDataBean userDataBean);

    void addCheckPopup(UserDataBean userDataBean);

    void checkPopupOnFailure();

    void addHeartbeatEvent(UserDataBean userDataBean);
}
