/*
 * Covers pay, popup and heartbeat flows. A pay goes through a pre-pay popup, a loading dialog and
 * an order-details dialog, and each return to the game asks the backend about the cached order.
 * Dialogs are counted from Robolectric's record of every dialog shown, which includes dismissed
 * ones.
 */
package com.brabevel;

import com.brabevel.backend.BackendServer;
import com.brabevel.example.ExampleRun;
import com.brabevel.yysdk.callback.PayStatusCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PayPopupTest extends GameTestBase {

    private PayDetailsDialog pay() throws Exception {
        ExampleRun.press(game, "支付");
        ExampleRun.click(dialog(CheckPopupDialog.class), "brabevel_confirm");
        return dialog(PayDetailsDialog.class);
    }

    /**
     * Counts every recorded dialog of the type; with showing true, only visible ones count. For
     * example, two enforcement dialogs with one dismissed give 2 and 1.
     */
    private static long count(Class<?> type, boolean showing) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && (!showing || d.isShowing())).count();
    }

    /**
     * Sets the code and message the backend answers every heartbeat with, then sends one
     * heartbeat. Code 30001 gives the message 账号异常30001.
     */
    private void heartbeat(int code) {
        BackendServer.setHeartbeat(code, "账号异常" + code);
        sdk.gameConfigurationPresenter.sendHeartbeat(CacheUtil.getAccessToken(), sdk);
    }

    /** 支付：前置弹窗→加载→后台订单详情；回到游戏查单未付payFailed、已付paySuccessful+支付后弹窗+清缓存；checkingOrder回调cb；关闭closePay，其后回到游戏仍查缓存的订单；未付订单下次启动时提示其订单号 */
    @Test
    public void payChecksOrderOnReturn() throws Exception {
        login("13900000701");
        int n = game.events.size();
        PayDetailsDialog d = pay();
        assertTrue(ShadowDialog.getShownDialogs().contains(sdk.loadDialog));
        assertFalse(sdk.loadDialog.isShowing());
        assertEquals("商品：60钻石", ExampleRun.dialogText(d, "brabevel_goods"));
        assertEquals("金额：6 元", ExampleRun.dialogText(d, "brabevel_amount"));
        ExampleRun.click(d, "brabevel_pay");
        // The order is created asynchronously; the wait ends once the SDK has cached the backend's
        // newest order id.
        ExampleRun.waitUntil(() -> BackendServer.lastOrderId().equals(CacheUtil.getCachedOrder()));
        // The backend answers pay_status 0 for an order that is not marked paid, so returning to
        // the game gives payFailed.
        sdk.onResume();
        waitForEvent("payFailed");
        sdk.checkingOrder(new PayStatusCallBack() {
            public void paySuccessful() {
            }

            public void payFailed() {
                game.events.add("cb");
            }

            public void closePay() {
            }

            public void verificationData(int s, String o) {
            }
        });
        waitForEvent("cb");
        String paid = CacheUtil.getCachedOrder();
        // Closing the details gives closePay, and the order cached from the first pay stays the
        // one checked on return.
        ExampleRun.click(pay(), "brabevel_close");
        // Once the order is marked paid, the check answers pay_status 1, which gives paySuccessful
        // and clears the cached order to an empty string.
        BackendServer.markPaid(paid);
        sdk.onResume();
        waitForEvent("paySuccessful");
        assertEquals("", CacheUtil.getCachedOrder());
        CheckPopupDialog after = dialog(CheckPopupDialog.class);
        assertTrue(text(after).startsWith("感谢您的支持"));
        ExampleRun.click(after, "brabevel_confirm");
        assertEquals("[payFailed, cb, closePay, paySuccessful]", game.events.subList(n, game.events.size()).toString());
        ExampleRun.click(pay(), "brabevel_pay");
        ExampleRun.waitUntil(() -> BackendServer.lastOrderId().equals(CacheUtil.getCachedOrder()));
        String unpaid = CacheUtil.getCachedOrder();
        // After resetSdk and a new start, the unpaid order still in the cache is named in a toast,
        // which is awaited because the check goes through the backend.
        resetSdk();
        startGame();
        ExampleRun.waitUntil(() -> ("订单 " + unpaid + " 未支付").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单 " + unpaid + " 未支付", ShadowToast.getTextOfLatestToast());
    }

    /** 拒绝协议→撤回提示→返回协议；同意后显示更新；退出先弹前置弹窗再确认框，取消→cancelExit */
    @Test
    public void agreementUpdateAndExitDialogs() throws Exception {
        // is_update sits inside the config object, which the backend returns for /sdk/config.
        config(json -> json.getAsJsonObject("config").addProperty("is_update", 1));
        startGame();
        ExampleRun.click(dialog(AgreementDialog.class), "brabevel_cancel");
        CancelAuthDialog cancel = dialog(CancelAuthDialog.class);
        assertTrue(text(cancel).startsWith("撤回同意后"));
        ExampleRun.click(cancel, "brabevel_confirm");
        AgreementDialog agreement = dialog(AgreementDialog.class);
        assertNull(showing(UpdateDialog.class));
        ExampleRun.click(agreement, "brabevel_confirm");
        assertTrue(text(dialog(UpdateDialog.class)).startsWith("发现新版本，"));
        ExampleRun.press(game, "退出");
        CheckPopupDialog popup = dialog(CheckPopupDialog.class);
        assertTrue(text(popup).startsWith("明天登录"));
        assertNull(showing(PromptDialog.class));
        ExampleRun.click(popup, "brabevel_confirm");
        PromptDialog prompt = dialog(PromptDialog.class);
        assertEquals("确认要退出游戏吗？", text(prompt));
        ExampleRun.click(prompt, "brabevel_cancel");
        assertEquals("[agreement:true, cancelExit]", game.events.toString());
    }

    /** 心跳码1000无提示、其他码只留一个强制提示并显示后台的消息；福利每角色一次；等级弹窗只在等级精确匹配时，角色登录显示所达门槛的弹窗 */
    @Test
    public void heartbeatWelfareAndLevelRules() throws Exception {
        config(json -> json.getAsJsonObject("config").addProperty("is_welfare", 1));
        login("13900000702");
        // Level 11 matches neither 10 nor 20 exactly, so no level popup is shown for it.
        sdk.levelLog("r1", "勇者", "s1", "一服", 11, "");
        // Welfare is shown once per role, so the second press adds no dialog while role r2 adds
        // one.
        ExampleRun.press(game, "角色登录");
        ExampleRun.press(game, "角色登录");
        assertEquals(1, count(WelfareDialog.class, false));
        sdk.loginRole("r2", "法师", "s1", "一服", 1, "");
        assertEquals(2, count(WelfareDialog.class, false));
        heartbeat(30001);
        heartbeat(30001);
        // Both heartbeats open an enforcement dialog, but only one may be showing at a time.
        ExampleRun.waitUntil(() -> count(EnforcementDialog.class, false) > 1);
        assertEquals(1, count(EnforcementDialog.class, true));
        assertEquals("账号异常30001", text(dialog(EnforcementDialog.class)));
        assertEquals(2, count(CheckPopupDialog.class, false));
        // Code 1000 opens no prompt: the enforcement count below stays at 2.
        heartbeat(1000);
        sdk.levelLog("r1", "勇者", "s1", "一服", 10, "");
        ExampleRun.waitUntil(() -> count(CheckPopupDialog.class, false) > 2);
        assertTrue(text(dialog(CheckPopupDialog.class)).startsWith("恭喜达到10级"));
        assertEquals(2, count(EnforcementDialog.class, false));
        // Level 21 passes the 20 threshold, so this role login shows the popup for 20.
        sdk.loginRole("r1", "勇者", "s1", "一服", 21, "");
        ExampleRun.waitUntil(() -> count(CheckPopupDialog.class, false) > 3);
        assertTrue(text(dialog(CheckPopupDialog.class)).startsWith("恭喜达到20级"));
    }
}
