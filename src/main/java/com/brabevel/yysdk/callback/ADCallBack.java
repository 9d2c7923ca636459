/*
 * Reports the end of a rewarded video with one flag, rewarded.
 */
package com.brabevel.yysdk.callback;

/**
 * 激励视频结果回调
 */
public interface ADCallBack {
    void onAdResult(boolean rewarded);
}
