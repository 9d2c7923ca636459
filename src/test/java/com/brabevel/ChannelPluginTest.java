/*
 * Drives the SDK the way the game does. Each test picks a channel through manifest settings before
 * starting the game, then presses game buttons and clicks dialog controls by id name. It waits on
 * the event list that GameActivity records, such as "login:" or "payFailed". The Xiaomi payment
 * result is queued with MiCommplatform.setNextPayResult, and the backend marks an order paid
 * through BackendServer.markPaid.
 */
package com.brabevel;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brabevel.backend.BackendServer;
import com.brabevel.example.ExampleRun;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.sdk.utils.BundleUtils;
import com.brabevel.stub.plugins.StubStatistics;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * 插件层：小米渠道的协议、登录、支付、退出与切换账号，激励视频与统计插件
 */
public class ChannelPluginTest extends GameTestBase {

    /**
     * Settings go in before startGame because the SDK reads manifest meta-data while the game
     * starts.
     */
    private void startXiaoMi(String channelNumber) {
        setting(BundleUtils.CHANNEL, "XiaoMiSDK");
        setting(BundleUtils.CHANNEL_NUMBER, channelNumber);
        startGame();
    }

    /**
     * Counts by prefix. With events agreement:true, loginData:{...} and login:abc, count("login")
     * is 2 but count("login:") is 1, so the colon keeps loginData out.
     */
    private long count(String prefix) {
        return game.events.stream().filter(event -> event.startsWith(prefix)).count();
    }

    /** 小米：同意协议后登录经channelLogin得token，支付经渠道订单与米支付到成功，退出取消仍在游戏，切换账号重新登录 */
    @Test
    public void xiaoMiLoginPayExitAndSwitchAccount() throws Exception {
        startXiaoMi("100");
        ExampleRun.click(dialog(AgreementDialog.class), "brabevel_confirm");
        ExampleRun.press(game, "登录");
        waitForEvent("login:");
        // Fixed positions: 0 is agreement:true, 1 is the channel's loginData, 2 is the login
        // token, so channel data must reach the game before the token.
        assertTrue(game.events.get(1).startsWith("loginData:{\"uid\""));
        assertEquals("login:" + sdk.oauthToken, game.events.get(2));
        assertTrue(sdk.oauthToken.length() > 10);

        // Keeps the last order id so the wait below notices the new order this payment press
        // creates.
        String before = BackendServer.lastOrderId();
        MiCommplatform.setNextPayResult(0);
        ExampleRun.press(game, "支付");
        ExampleRun.waitUntil(() -> !Objects.equals(before, BackendServer.lastOrderId()));
        // Marking the new order paid on the backend is what turns the SDK's order check into
        // paySuccessful.
        BackendServer.markPaid(BackendServer.lastOrderId());
        waitForEvent("paySuccessful");
        assertEquals(0, count("payFailed"));

        ExampleRun.press(game, "退出");
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button cancels: the dialog closes, the activity is not finishing and no
        // event starting with exit is recorded.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ExampleRun.waitUntil(() -> !exit.isShowing());
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
        assertEquals(0, count("exit"));

        // A switch started from the channel side must end in a second login and a second
        // loginData, and the first event after switchAccount must be loginData.
        YYChannels.getInstance().switchAccountLogin();
        ExampleRun.waitUntil(() -> count("login:") == 2);
        assertEquals(2, count("loginData:"));
        assertTrue(game.events.get(game.events.indexOf("switchAccount") + 1).startsWith("loginData:"));
    }

    /** 无渠道：首次激励视频先弹广告协议，同意后建广告订单并回调ad:true；升级与创建角色到达统计插件 */
    @Test
    public void rewardVideoAgreementAndStatistics() throws Exception {
        // No channel setting here, so the SDK's own ad flow runs.
        startGame();
        ExampleRun.click(dialog(AgreementDialog.class), "brabevel_confirm");
        String before = BackendServer.lastOrderId();
        ExampleRun.press(game, "激励视频");
        // This is RewardVideoAdTask's prompt, so its message is sdk.adPrivacy from the backend
        // config.
        PromptDialog prompt = dialog(PromptDialog.class);
        assertEquals("观看广告时，广告服务会收集设备标识用于广告投放与反作弊。", text(prompt));
        ExampleRun.click(prompt, "brabevel_confirm");
        waitForEvent("ad:");
        // A new backend order id shows that the ad order was created after consent.
        ExampleRun.waitUntil(() -> !Objects.equals(before, BackendServer.lastOrderId()));
        assertNotEquals(before, BackendServer.lastOrderId());
        assertTrue(game.events.contains("ad:true"));

        // The statistics events are checked only once the brabevel_sdk_cache preferences hold
        // report_result.
        ExampleRun.waitUntil(() -> game.getSharedPreferences("brabevel_sdk_cache", 0).contains("report_result"));
        ExampleRun.press(game, "升级");
        ExampleRun.press(game, "创建角色");
        // Exact list equality: the level log for level 2 and role creation for the role name, with
        // no other statistics event.
        assertEquals(List.of("levelLog:2", "creatingRole:勇者"), StubStatistics.events);
    }

    /** 小米：渠道请求的协议被拒绝并退出后，游戏得知未同意并关闭，登录重新弹出协议而不登录；同意后登录自行继续，米支付默认未付款时游戏得到payFailed；渠道号111以游戏订单号查单，未付payFailed、已付paySuccessful */
    @Test
    public void xiaoMiRefusedAgreementAndUnpaidMiPay() throws Exception {
        // Writes is_privacy 0 into the config object of a copy of the config file before start.
        config(json -> json.getAsJsonObject("config").addProperty("is_privacy", 0));
        startXiaoMi("111");
        // Refusing opens CancelAuthDialog; cancelling that one as well must add exactly one more
        // agreement:false and finish the activity.
        ExampleRun.click(dialog(AgreementDialog.class), "brabevel_cancel");
        // Counted after the first refusal, so the assertion below measures only what the second
        // dialog adds.
        long refused = count("agreement:false");
        ExampleRun.click(dialog(CancelAuthDialog.class), "brabevel_cancel");
        assertEquals(refused + 1, count("agreement:false"));
        assertTrue(game.isFinishing());
        ExampleRun.press(game, "登录");
        // With no consent, pressing login shows the agreement again and logs nobody in.
        AgreementDialog again = dialog(AgreementDialog.class);
        assertEquals(0, count("loginData:"));
        ExampleRun.click(again, "brabevel_confirm");
        // Confirming lets the held login go on without another press, and it must produce exactly
        // one login.
        waitForEvent("login:");
        assertEquals(1, count("login:"));

        // No queued Mi result this time, so the default unpaid path must give payFailed and no
        // success.
        ExampleRun.press(game, "支付");
        waitForEvent("payFailed");
        assertEquals(0, count("paySuccessful"));

        MiCommplatform.setNextPayResult(0);
        ExampleRun.press(game, "支付");
        // Even with result 0 queued, channel 111 checks the game order, which is not paid yet, so
        // payFailed rises to 2.
        ExampleRun.waitUntil(() -> count("payFailed") == 2);
        BackendServer.markPaid("cp-111");
        MiCommplatform.setNextPayResult(0);
        // Called directly with game order cp-111, which was marked paid just before, so the check
        // gives paySuccessful while payFailed stays at 2.
        sdk.channelPay("cp-111", "6", "gem60", "60钻石", "r1", "勇者", "s1", "一服", 1, "", game);
        waitForEvent("paySuccessful");
        assertEquals(2, count("payFailed"));
    }
}
