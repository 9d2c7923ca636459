/*
 * Dialog hosting a WebView that loads the given welfare URL with JavaScript enabled. Because a
 * plain WebViewClient is set, links open inside the view. The close button dismisses the dialog.
 */
package com.brabevel;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * 福利页：网页加载福利地址，关闭按钮
 */
public class WelfareDialog extends Dialog {

    public WelfareDialog(Activity activity, int theme) {
        super(activity, theme);
        setContentView(MappingDerUtil.getResource(activity, "layout", "brabevel_welfare_dialog"));
    }

    public void showWelfare(String url) {
        // Ids resolve through the dialog's own context. Each call reconfigures the same WebView
        // and reloads it, so the dialog can be shown again with another URL.
        WebView webView = findViewById(MappingDerUtil.getResource(getContext(), "id", "brabevel_webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        findViewById(MappingDerUtil.getResource(getContext(), "id", "brabevel_close")).setOnClickListener(v -> dismiss());
        show();
    }
}
