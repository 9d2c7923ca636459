/*
 * Runnable that shows sdk.adPrivacy in a PromptDialog styled common_dialog and hands the user's
 * answer to an AdPassCallback built from this task, which carries adDataBean and adCallBack
 * onward.
 */
package com.brabevel.yysdk;

import com.brabevel.PromptDialog;
import com.brabevel.yysdk.bean.ADDataBean;
import com.brabevel.yysdk.callback.ADCallBack;
import com.brabevel.yysdk.utils.MappingDerUtil;

/**
 * 未同意广告协议时展示广告协议，结果交给AdPassCallback。
 */
public class RewardVideoAdTask implements Runnable {
    public final BrabeVelSDK sdk;
    public final ADDataBean adDataBean;
    public final ADCallBack adCallBack;

    public RewardVideoAdTask(BrabeVelSDK sdk, ADDataBean adDataBean, ADCallBack adCallBack) {
        this.sdk = sdk;
        this.adDataBean = adDataBean;
        this.adCallBack = adCallBack;
    }

    @Override
    public void run() {
        // It builds and shows a dialog, so it has to run on the UI thread; if the common_dialog
        // style is missing, getResource returns 0.
        PromptDialog promptDialog = new PromptDialog(sdk.activity, sdk.activity, MappingDerUtil.getResource(sdk.activity, "style", "common_dialog"));
        promptDialog.setMessage(sdk.adPrivacy);
        promptDialog.setCallBack(new AdPassCallback(this));
        promptDialog.show();
    }
}
