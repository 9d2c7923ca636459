/*
 * Drives the SDK's login paths against the in-process backend: password login, one-key login
 * through the auth page, re-entry with a saved session, account switching, real-name prompts and
 * the float button. Each test clicks through dialogs in the order the game shows them, agreement
 * first. Results are read from the game's event list, the latest toast and the cached accounts,
 * and anything that waits on a backend reply is polled with waitUntil before it is asserted.
 */
package com.brabevel;

import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brabevel.example.ExampleRun;
import com.brabevel.sdk.plugins.YYChannels;
import com.brabevel.sdk.utils.BundleUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/**
 * 登录：账号、本机号码一键登录、保存的登录态、实名与悬浮窗
 */
public class LoginFlowTest extends GameTestBase {

    /**
     * Counts distinct login events. Each backend login returns a new random oauth token, so two
     * real logins count 2.
     */
    private long logins() {
        return game.events.stream().filter(e -> e.startsWith("login:")).distinct().count();
    }

    /**
     * Setting the one-key app id makes login open the auth page. The agreement and the pre-login
     * popup must both be confirmed before that page appears.
     */
    private Dialog authPage() throws Exception {
        setting(BundleUtils.TX_APPID, "tx-app-01");
        startGame();
        ExampleRun.click(dialog(AgreementDialog.class), "brabevel_confirm");
        ExampleRun.press(game, "登录");
        ExampleRun.click(dialog(CheckPopupDialog.class), "brabevel_confirm");
        return dialog(Dialog.class);
    }

    /** 账号登录给游戏oauth token，悬浮窗随onResume/onPause显隐，账号保存；再次登录以保存的登录态进入；切换账号通知游戏并重开登录框，空手机号只提示、错误密码被拒，悬浮窗全部隐藏 */
    @Test
    public void accountLoginSavedSessionAndSwitchAccount() throws Exception {
        login("13911110001");
        assertTrue(game.events.contains("login:" + sdk.oauthToken));
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        View floatButton = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("账号", ((Button) floatButton).getText().toString());
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        new Instrumentation().callActivityOnPause(game);
        assertEquals(View.GONE, floatButton.getVisibility());
        new Instrumentation().callActivityOnResume(game);
        assertEquals(View.VISIBLE, floatButton.getVisibility());
        assertEquals("13911110001", CacheUtil.getAccountList().get(0).getMobile());

        // Confirming the saved-session dialog logs in again and gets a new oauth token, so the
        // distinct count reaches 2.
        YYChannels.getInstance().login(game, game);
        ExampleRun.click(dialog(CommonDialog.class), "brabevel_confirm");
        ExampleRun.waitUntil(() -> logins() == 2);
        assertEquals(2, logins());

        YYChannels.getInstance().switchAccountLogin();
        assertEquals("switchAccount", game.events.get(game.events.size() - 1));
        dialog(LoginDialog.class);
        sdk.thirdPartyLogin("", "pw123456");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // The backend keeps the password from a phone's first login, so any other password for
        // that number gets 密码错误 and adds no login event.
        sdk.thirdPartyLogin("13911110001", "wrong");
        ExampleRun.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.loginDialog.isShowing());
        assertEquals(2, logins());
        // Starts at 1 to skip child 0, the activity's own content; every other decor child, the
        // float button included, must be hidden.
        for (int i = 1; i < decor.getChildCount(); i++) {
            assertEquals(View.GONE, decor.getChildAt(i).getVisibility());
        }
    }

    /** 配置一键登录appId时登录打开授权页，一键登录换取token，非强制实名关闭实名框仍进入游戏并保存账号 */
    @Test
    public void oneKeyLoginGivesGameToken() throws Exception {
        Dialog page = authPage();
        assertEquals("其他方式登录", ExampleRun.dialogText(page, "cmcc_ouath_other_way"));
        // RichAuth sets as content a FrameLayout holding the host's view at index 0 and the login
        // button at index 1, so these fixed indexes reach the button.
        Button oneKey = (Button) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        assertEquals("本机号码一键登录", oneKey.getText().toString());
        oneKey.performClick();
        ExampleRun.click(dialog(RealNameDialog.class), "brabevel_real_close");
        waitForEvent("login:");
        assertEquals("[agreement:true, login:" + sdk.oauthToken + "]", game.events.toString());
        assertEquals(1, CacheUtil.getAccountList().size());
    }

    /** 授权页“其他方式登录”转到账号登录框；强制实名时关闭实名框不进入游戏，提示退出 */
    @Test
    public void otherWayFallsBackAndForcedRealNameBlocksLogin() throws Exception {
        // The backend reads realname_force from the top level of the config JSON, not from its
        // config object.
        config(json -> json.addProperty("realname_force", 1));
        ExampleRun.click(authPage(), "cmcc_ouath_other_way");
        assertNotNull(dialog(LoginDialog.class));
        sdk.thirdPartyLogin("13911110003", "pw123456");
        ExampleRun.click(dialog(RealNameDialog.class), "brabevel_real_close");
        assertEquals("未实名不可进入游戏,是否退出游戏？", text(dialog(PromptDialog.class)));
        assertEquals(0, logins());
    }
}
