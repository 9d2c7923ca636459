/*
 * Update prompt built on MessageDialog. Update closes the dialog and then opens the download URL
 * in an external viewer; Cancel only closes.
 */
package com.brabevel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 版本更新提示：更新在浏览器打开下载地址
 */
public class UpdateDialog extends MessageDialog {

    public UpdateDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    public void show(String message, String url) {
        setContent("发现新版本", message);
        // The buttons are rebound on each show, so the latest url is the one opened.
        setButtons("更新", () -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))), "取消", null);
        show();
    }
}
