/*
 * One-button notice whose text is the bean's msg. Its button just closes it.
 */
package com.brabevel;

import android.app.Activity;

import com.brabevel.yysdk.bean.UserDataBean;

/**
 * 心跳返回的强制提示
 */
public class EnforcementDialog extends MessageDialog {

    public EnforcementDialog(Activity activity, int theme, UserDataBean bean) {
        super(activity, theme);
        setContent("提示", bean.getMsg());
        setButtons("确定", null, null, null);
    }
}
