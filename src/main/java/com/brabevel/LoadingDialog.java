/*
 * Dialog with a "common_dialog" style looked up by name. It can only be made through Builder,
 * because the constructor is private.
 */
package com.brabevel;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * 加载中弹窗，由 Builder 创建
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, MappingDerUtil.getResource(context, "style", "common_dialog"));
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Both flags default to true, so the dialog can be closed with back or by touching outside
         * unless the builder turns this off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * @param layoutId 布局中 id 为 brabevel_message 的 TextView 显示提示语
         */
        public LoadingDialog create(int layoutId) {
            // Each create call makes a new dialog, so one Builder can produce several with the
            // same settings.
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.setContentView(layoutId);
            ((TextView) dialog.findViewById(MappingDerUtil.getResource(context, "id", "brabevel_message"))).setText(message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
