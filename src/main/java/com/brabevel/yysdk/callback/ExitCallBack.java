/*
 * Exit flow result: exit when the user confirms, cancelExit when they stay.
 */
package com.brabevel.yysdk.callback;

/**
 * 退出游戏回调
 */
public interface ExitCallBack {
    void exit();

    void cancelExit();
}
