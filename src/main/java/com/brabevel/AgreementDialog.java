/*
 * Shows the agreement text with agree and disagree buttons. Agreeing stores the flag in CacheUtil
 * before onPass, so code run by onPass already reads isAgreed as true; disagreeing goes straight
 * to onFail.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;

import com.brabevel.yysdk.callback.MethodPasserCallBack;

/**
 * 隐私协议弹窗：同意先记录同意状态再 onPass，不同意 → onFail
 */
public class AgreementDialog extends MessageDialog {

    public AgreementDialog(Context context, Activity activity, int theme) {
        super(activity, theme);
    }

    public void show(String text, MethodPasserCallBack passer) {
        setContent("用户协议与隐私政策", text);
        setButtons("同意", () -> {
            CacheUtil.setAgreed(true);
            passer.onPass();
        }, "不同意", passer::onFail);
        show();
    }
}
