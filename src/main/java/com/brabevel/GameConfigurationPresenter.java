/*
 * Configuration, popup and heartbeat contract, sent by BasePresenter.
 */
package com.brabevel;

import java.util.ArrayList;

/**
 * 游戏配置、弹窗与心跳接口
 */
public interface GameConfigurationPresenter {
    void requestGameConfiguration(ConfigCallBack callBack);

    void checkPopup(String type, ArrayList<String> status, ConfigCallBack callBack);

    void sendHeartbeat(String token, ConfigCallBack callBack);
}
