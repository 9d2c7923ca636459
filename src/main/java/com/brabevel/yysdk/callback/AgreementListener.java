/*
 * Passes the privacy agreement answer to the game; agreed is false on refusal.
 */
package com.brabevel.yysdk.callback;

/**
 * 游戏接收隐私协议同意状态
 */
public interface AgreementListener {
    void AgreementCallBack(boolean agreed);
}
