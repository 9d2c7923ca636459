/*
 * Shown after the agreement is refused. "返回" reopens the agreement dialog, passing the SDK's
 * current isInit flag. "退出" tells BrabeVelSDK and YYSDK that the agreement was not accepted, then
 * finishes the activity; both notices come before finish.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;

import com.brabevel.sdk.YYSDK;
import com.brabevel.yysdk.BrabeVelSDK;

/**
 * 拒绝隐私协议后的提示：返回协议弹窗，或退出：告知游戏与渠道未同意并关闭游戏
 */
public class CancelAuthDialog extends MessageDialog {

    public CancelAuthDialog(Context context, Activity activity, int theme) {
        super(activity, theme);
    }

    public void show(String text) {
        setContent("提示", text);
        setButtons("返回", () -> BrabeVelSDK.getInstance().agreementDialog(BrabeVelSDK.getInstance().isInit),
                "退出", () -> {
                    BrabeVelSDK.getInstance().agreementNotice();
                    YYSDK.getInstance().agreementStatus(false);
                    activity.finish();
                });
        show();
    }
}
