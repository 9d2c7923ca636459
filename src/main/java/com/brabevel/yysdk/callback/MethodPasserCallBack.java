/*
 * Lets a flow go on through onPass; onFail does nothing unless overridden.
 */
package com.brabevel.yysdk.callback;

/**
 * 流程放行回调
 */
public interface MethodPasserCallBack {
    void onPass();

    default void onFail() {
    }
}
