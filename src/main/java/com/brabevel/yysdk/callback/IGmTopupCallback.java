/*
 * Result of a GM store top-up, given as one success flag.
 */
package com.brabevel.yysdk.callback;

/**
 * GM商城充值回调
 */
public interface IGmTopupCallback {
    void onTopup(boolean success);
}
