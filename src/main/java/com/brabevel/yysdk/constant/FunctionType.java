/*
 * Channel feature types; GM_STORE is the only value.
 */
package com.brabevel.yysdk.constant;

/**
 * 渠道功能类型
 */
public enum FunctionType {
    GM_STORE
}
