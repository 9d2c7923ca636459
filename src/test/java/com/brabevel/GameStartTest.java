/*
 * Starting the game fetches the backend config and shows its privacy text in AgreementDialog.
 * Confirming must record exactly one event, agreement:true, and set the cached agreement flag.
 */
package com.brabevel;

import com.brabevel.example.ExampleRun;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 游戏启动：init向后台取配置并展示其中的隐私协议
 */
public class GameStartTest extends GameTestBase {

    @Test
    public void initShowsPrivacyAgreementFromBackend() throws Exception {
        startGame();
        AgreementDialog agreement = dialog(AgreementDialog.class);
        assertTrue(text(agreement).startsWith("欢迎使用本游戏"));
        ExampleRun.click(agreement, "brabevel_confirm");
        ExampleRun.waitUntil(() -> game.events.contains("agreement:true"));
        // Comparing the whole list ensures nothing else, such as a login, happened on start.
        assertEquals("[agreement:true]", game.events.toString());
        assertTrue(CacheUtil.isAgreed());
    }
}
