/*
 * Checks that CacheUtil keeps its data across a second init and keeps one saved account per phone.
 * It also checks that with channel 111 a direct channelPay makes the SDK's order id the game's own
 * order id.
 */
package com.brabevel;

import com.brabevel.example.ExampleRun;
import com.brabevel.sdk.utils.BundleUtils;
import com.brabevel.yysdk.bean.AccountDataBean;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * 基础部分：缓存跨初始化保留，渠道111直接支付时按游戏订单号查询
 */
public class FoundationTest extends GameTestBase {

    @Test
    public void cacheSurvivesNewInitAndKeepsOneAccountPerPhone() {
        CacheUtil.init(RuntimeEnvironment.getApplication());
        CacheUtil.setAccessToken("token-1");
        // Two phones saved three times: 13700000001 twice, so the list holds 2 accounts and the
        // latest save, token c, comes first.
        CacheUtil.saveAccount(new AccountDataBean("13700000001", "", "a"));
        CacheUtil.saveAccount(new AccountDataBean("13700000002", "", "b"));
        CacheUtil.saveAccount(new AccountDataBean("13700000001", "", "c"));
        // A second init must keep the token and accounts, so they have to live outside in-memory
        // state that init replaces.
        CacheUtil.init(RuntimeEnvironment.getApplication());
        assertEquals("token-1", CacheUtil.getAccessToken());
        List<AccountDataBean> accounts = CacheUtil.getAccountList();
        assertEquals(2, accounts.size());
        assertEquals("c", accounts.get(0).getToken());
    }

    @Test
    public void channel111PaysAtOnceAndChecksTheGameOrder() throws Exception {
        setting(BundleUtils.CHANNEL, "XiaoMiSDK");
        setting(BundleUtils.CHANNEL_NUMBER, "111");
        startGame();
        ExampleRun.click(dialog(AgreementDialog.class), "brabevel_confirm");
        // Waits for init to finish so the payment does not start before the SDK is ready.
        ExampleRun.waitUntil(() -> sdk.isInit);
        MiCommplatform.setNextPayResult(0);
        sdk.channelPay("cp-111", "6", "gem60", "60钻石", "r1", "勇者", "s1", "一服", 1, "", game);
        // Channel 111 uses the game's order id cp-111 as the SDK order id rather than a
        // backend-issued one.
        ExampleRun.waitUntil(() -> "cp-111".equals(sdk.orderId));
        assertEquals("cp-111", sdk.orderId);
    }
}
