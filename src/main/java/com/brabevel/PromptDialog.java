/*
 * Confirmation dialog built on MessageDialog with a fixed title and OK and Cancel buttons. Either
 * button closes it first and then reports to the MethodPasserCallBack.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Context;

import com.brabevel.yysdk.callback.MethodPasserCallBack;

/**
 * 确认提示框：确定 → onPass，取消 → onFail
 */
public class PromptDialog extends MessageDialog {
    private MethodPasserCallBack callBack;

    public PromptDialog(Context context, Activity activity, int theme) {
        super(activity, theme);
        // The lambdas read callBack only when a button is pressed, so setCallBack must be called
        // before the dialog is shown.
        setButtons("确定", () -> callBack.onPass(), "取消", () -> callBack.onFail());
    }

    public void setMessage(String message) {
        setContent("提示", message);
    }

    public void setCallBack(MethodPasserCallBack callBack) {
        this.callBack = callBack;
    }
}
