package com.brabevel;

/**
 * 回调接口的公共父类型
 */
public interface BaseCallBack {
}
