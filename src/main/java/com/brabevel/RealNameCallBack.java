/*
 * Two-outcome result used both by the backend submission and by RealNameDialog's caller.
 */
package com.brabevel;

/**
 * 实名认证结果
 */
public interface RealNameCallBack {
    void onPass();

    void onFail();
}
