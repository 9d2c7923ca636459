/*
 * Checks the SDK's backend layer: the config answer is applied to SDK fields, log uploads reach
 * their backend paths, and with the backend stopped the popup check and login take their failure
 * branches. Backend logs are static and outlive each test, so the assertions look at the newest
 * entry or compare against a count taken first.
 */
package com.brabevel;

import com.brabevel.backend.BackendServer;
import com.brabevel.example.ExampleRun;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 接口层：配置下发后生效，日志送达后台，后台不可用时走失败分支
 */
public class PresenterTest extends GameTestBase {

    @Test
    public void configurationIsAppliedAndDeviceLogReachesBackend() throws Exception {
        int devices = BackendServer.logs("/log/device").size();
        startGame();
        ExampleRun.click(dialog(AgreementDialog.class), "brabevel_confirm");
        ExampleRun.waitUntil(() -> BackendServer.logs("/log/device").size() > devices);
        assertEquals("a62b0", sdk.toponAppId);
        assertEquals(Arrays.asList(10, 20), sdk.levelList);
        assertEquals(Arrays.asList("104"), sdk.popupConfigBean.getAfter_pay());
        // The backend fills an empty or missing domain with its own base URL, which is port 18080
        // because the tests start it there.
        assertEquals("http://127.0.0.1:18080", DomainConfigHelper.getInstance().getDomain(game));
        List<Map<String, String>> deviceLogs = BackendServer.logs("/log/device");
        assertEquals(PlayerInfo.deviceId, deviceLogs.get(deviceLogs.size() - 1).get("device"));
    }

    @Test
    public void roleLevelReportAndQuitLogsReachBackend() throws Exception {
        login("13900000001");
        File levelLog = new File(game.getFilesDir(), "BRABEVEL_Level_LOG.log");
        ExampleRun.press(game, "创建角色");
        // Waits until this level log file is empty; the newest /log/level form must then name role
        // r1 in its JSON records.
        ExampleRun.waitUntil(() -> levelLog.length() == 0);
        List<Map<String, String>> levels = BackendServer.logs("/log/level");
        assertTrue(levels.get(levels.size() - 1).get("records").contains("\"role_id\":\"r1\""));
        HashMap<String, String> custom = new HashMap<>();
        custom.put("event", "guide_done");
        sdk.report("custom", custom);
        sdk.quitLog();
        ExampleRun.waitUntil(() -> !BackendServer.logs("/log/quit").isEmpty() && !BackendServer.logs("/log/report").isEmpty());
        List<Map<String, String>> reports = BackendServer.logs("/log/report");
        assertEquals(PlayerInfo.uId, reports.get(reports.size() - 1).get("cp_uid"));
        List<Map<String, String>> quits = BackendServer.logs("/log/quit");
        assertEquals(CacheUtil.getAccessToken(), quits.get(quits.size() - 1).get("token"));
    }

    @Test
    public void stoppedBackendEndsInFailurePaths() throws Exception {
        startGame();
        BackendServer.stop();
        try {
            List<String> passed = new ArrayList<>();
            // With the backend down, the popup check must still run its pass action, as the wait
            // on passed below requires.
            sdk.checkPopup("before_pay", new ArrayList<>(Arrays.asList("103")), () -> passed.add("pass"));
            sdk.loginBox();
            sdk.thirdPartyLogin("13900000002", "pw123456");
            ExampleRun.waitUntil(() -> !passed.isEmpty() && ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertTrue(game.events.stream().noneMatch(event -> event.startsWith("login:")));
        } finally {
            // Restarts on 18080, the port the domain assertion and the other tests expect. stop
            // cleared server, so start builds a new one.
            BackendServer.start(18080);
        }
    }
}
