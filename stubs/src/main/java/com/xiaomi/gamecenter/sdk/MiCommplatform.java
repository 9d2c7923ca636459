// Stand-in for the Xiaomi game-centre SDK (outside sign-in and billing service, not rebuilt):
// login makes an account for this device, pay answers unpaid unless a test sets the result.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private static final int PAY_FAILED = -18003;

    private static int nextPayResult = PAY_FAILED;

    private boolean userAgreed = false;

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** 测试用：设定下一次支付的结果，只生效一次 */
    public static void setNextPayResult(int resultCode) {
        nextPayResult = resultCode;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    /** uid 由本机 ANDROID_ID 得出，sessionId 每次新生成；未同意协议时状态非0 */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (!userAgreed) {
            listener.finishLoginProcess(-1, null);
            return;
        }
        // Unlike the game-centre SDK, no account sign-in or login screen takes place here, and the
        // listener is called before miLogin returns.
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uid = Integer.toHexString(String.valueOf(androidId).hashCode());
        listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString()));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        int resultCode = nextPayResult;
        nextPayResult = PAY_FAILED;
        // The result comes back at once, with no payment screen such as the game-centre SDK shows.
        listener.finishPayProcess(resultCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(10000))
                .show();
    }
}
