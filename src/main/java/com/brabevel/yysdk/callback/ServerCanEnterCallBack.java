/*
 * Tells the caller whether the chosen server can be entered, as one flag.
 */
package com.brabevel.yysdk.callback;

/**
 * 区服是否可进入
 */
public interface ServerCanEnterCallBack {
    void canEnterListen(boolean canEnter);
}
