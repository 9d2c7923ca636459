/*
 * Base for simple two-button message dialogs. Subclasses fill the title and message with
 * setContent and wire the buttons with setButtons before showing. Views come from the named layout
 * and are looked up by id name through the Activity.
 */
package com.brabevel;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * 提示类弹窗的公共基类：标题、内容与确认、取消两个按钮（brabevel_message_dialog）。
 * 只能通过按钮关闭；按下按钮先关闭弹窗，再执行对应动作。
 */
public class MessageDialog extends Dialog {
    /**
     * Used for resource lookups and by subclasses that need to start Activities.
     */
    protected final Activity activity;

    public MessageDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
        setContentView(MappingDerUtil.getResource(activity, "layout", "brabevel_message_dialog"));
        setCancelable(false);
    }

    protected void setContent(String title, String message) {
        ((TextView) view("brabevel_title")).setText(title);
        ((TextView) view("brabevel_message")).setText(message);
    }

    /**
     * cancelText 为 null 时隐藏取消按钮；动作为 null 时只关闭弹窗
     */
    protected void setButtons(String confirmText, Runnable confirm, String cancelText, Runnable cancel) {
        setButton("brabevel_confirm", confirmText, confirm);
        setButton("brabevel_cancel", cancelText, cancel);
    }

    private void setButton(String name, String text, Runnable action) {
        Button button = (Button) view(name);
        // A null text hides the button with GONE so it takes no space; the click listener is still
        // attached.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(v -> {
            // The dialog is dismissed before the action runs, so an action that opens another
            // dialog or starts an Activity does so with this one already closed.
            dismiss();
            if (action != null) {
                action.run();
            }
        });
    }

    private View view(String name) {
        return findViewById(MappingDerUtil.getResource(activity, "id", name));
    }
}
