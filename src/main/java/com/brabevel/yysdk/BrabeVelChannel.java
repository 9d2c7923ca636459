/*
 * Singleton that lets a channel plugin open the SDK agreement dialog and read or write the
 * agreement flag held by CacheUtil; getprotocolStatu and protocolStatus share that one cached
 * value.
 */
package com.brabevel.yysdk;

import com.brabevel.CacheUtil;

/**
 * 渠道插件使用的SDK协议能力：弹出SDK的隐私协议，读写已缓存的同意状态。
 */
public class BrabeVelChannel {
    private static final BrabeVelChannel instance = new BrabeVelChannel();

    public static BrabeVelChannel getInstance() {
        return instance;
    }

    public void agreement() {
        BrabeVelSDK.getInstance().agreementDialog(true);
    }

    public boolean getprotocolStatu() {
        return CacheUtil.isAgreed();
    }

    public void protocolStatus(boolean status) {
        CacheUtil.setAgreed(status);
    }
}
