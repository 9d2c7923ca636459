/*
 * A message dialog for a backend node popup whose title and content come from the bean. Its only
 * button just closes it.
 */
package com.brabevel;

import android.app.Activity;

import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.MethodPasserCallBack;

/**
 * 游戏配置的节点弹窗，关闭后放行等待中的流程
 */
public class CheckPopupDialog extends MessageDialog {

    public CheckPopupDialog(Activity activity, int theme, UserDataBean bean) {
        super(activity, theme);
        setContent(bean.getTitle(), bean.getContent());
        setButtons("关闭", null, null, null);
    }

    public void show(MethodPasserCallBack passer) {
        if (passer != null) {
            // Set as a dismiss listener, so onPass runs whichever way the dialog goes away. With a
            // null passer, nothing waits on it.
            setOnDismissListener(dialog -> passer.onPass());
        }
        show();
    }
}
