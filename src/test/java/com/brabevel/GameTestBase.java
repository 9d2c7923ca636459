/*
 * Shared Robolectric setup. It starts the test backend once per class on the port the host
 * settings use. Before each test, reflection clears the BrabeVelSDK singleton, the YYSDK,
 * YYStatistics and YYADs plugin registries and static payment and ID flags, so no state carries
 * over between tests. Helpers then write manifest settings, swap the backend config, start
 * GameActivity, wait for dialogs or events, and run a full account login with real-name entry.
 */
package com.brabevel;

import android.app.Application;
import android.app.Dialog;

import com.brabevel.backend.BackendServer;
import com.brabevel.example.ExampleRun;
import com.brabevel.example.GameActivity;
import com.brabevel.sdk.YYSDK;
import com.brabevel.sdk.plugins.YYADs;
import com.brabevel.sdk.plugins.YYStatistics;
import com.brabevel.stub.plugins.StubStatistics;
import com.brabevel.yysdk.BrabeVelSDK;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 以游戏的方式驱动SDK：后台替身运行在宿主设置的端口，每个测试从新的SDK单例开始。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected GameActivity game;
    protected BrabeVelSDK sdk;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 18080 must match the domain the host settings point to, or SDK requests miss the
        // backend.
        BackendServer.start(18080);
    }

    /**
     * If owner is a Class, the field is static and the target is null; otherwise the field is
     * looked up on the owner's runtime class. getDeclaredField finds only fields declared on that
     * exact class, not inherited ones. With set true the value is written and then read back, and
     * with set false it is only read. For example, field(BrabeVelSDK.class, "instance", null,
     * true) clears the static singleton.
     */
    private static Object field(Object owner, String name, Object value, boolean set) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object target = owner instanceof Class ? null : owner;
        if (set) {
            field.set(target, value);
        }
        return field.get(target);
    }

    @Before
    public void resetSdk() throws Exception {
        // Clearing the singleton lets startGame pick up a new BrabeVelSDK, as the class comment
        // requires.
        field(BrabeVelSDK.class, "instance", null, true);
        field(YYSDK.getInstance(), "channels", null, true);
        ((Map<?, ?>) field(YYSDK.getInstance(), "statistics", null, false)).clear();
        ((Map<?, ?>) field(YYSDK.getInstance(), "ads", null, false)).clear();
        ((Collection<?>) field(YYStatistics.getInstance(), "plugins", null, false)).clear();
        field(YYADs.getInstance(), "plugin", null, true);
        // Static flags outlive a test in the same JVM, so they are reset by hand.
        BaseBrabeVelSDK.isPayStatus = false;
        BaseBrabeVelSDK.Paying = false;
        PlayerInfo.isIdCard = 0;
        StubStatistics.events.clear();
        // Turns the heartbeat off and restores the default config, so edits made by config() in
        // one test do not reach the next.
        BackendServer.setHeartbeat(0, "");
        BackendServer.setConfigFile("stubs/game_config.json");
    }

    /**
     * 修改宿主清单中的设置，需在启动游戏前调用
     */
    protected static void setting(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        // Writes into the package meta-data that BundleUtils.getString reads; putString stores
        // text, which getString returns unchanged.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString(key, value);
    }

    /**
     * 后台改用修改后的配置文件
     */
    protected static void config(Consumer<JsonObject> edit) throws Exception {
        // Always starts from the default file, so edits do not pile up across calls; the temp copy
        // leaves the default file untouched.
        JsonObject json = JsonParser.parseString(Files.readString(Paths.get("stubs/game_config.json"))).getAsJsonObject();
        edit.accept(json);
        Path file = Files.createTempFile("game_config", ".json");
        Files.writeString(file, json.toString());
        BackendServer.setConfigFile(file.toString());
    }

    protected void startGame() {
        // setup() runs the activity through create, start and resume, so the SDK starts here; sdk
        // is read afterwards to get the instance the activity made.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        sdk = BrabeVelSDK.getInstance();
    }

    /**
     * 等待并返回正在显示的该类对话框（最近显示的一个）
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T dialog(Class<T> type) throws InterruptedException {
        // Waits first, then looks again, returning the newest showing dialog of that type.
        ExampleRun.waitUntil(() -> showing(type) != null);
        return (T) showing(type);
    }

    protected static Dialog showing(Class<? extends Dialog> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the list backwards so the most recently shown dialog wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // isShowing skips dismissed dialogs that still sit in the shown list.
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    protected static String text(Dialog dialog) {
        // Reads the dialog's brabevel_message text view.
        return ExampleRun.dialogText(dialog, "brabevel_message");
    }

    protected void waitForEvent(String prefix) throws InterruptedException {
        // Passes as soon as any recorded event starts with the prefix, earlier ones included.
        ExampleRun.waitUntil(() -> game.events.stream().anyMatch(event -> event.startsWith(prefix)));
    }

    /**
     * 启动游戏、同意协议，以账号登录并完成实名，关闭登录后弹窗
     */
    protected void login(String phone) throws Exception {
        startGame();
        ExampleRun.click(dialog(AgreementDialog.class), "brabevel_confirm");
        ExampleRun.press(game, "登录");
        // A popup is confirmed before the login dialog appears and again after login, so a flow
        // without those popups would stall here.
        ExampleRun.click(dialog(CheckPopupDialog.class), "brabevel_confirm");
        dialog(LoginDialog.class);
        // Logs in with the given phone and a fixed password; the real-name form must then be
        // filled and submitted before the game gets login:.
        sdk.thirdPartyLogin(phone, "pw123456");
        RealNameDialog realName = dialog(RealNameDialog.class);
        ExampleRun.type(realName, "brabevel_real_name", "张三");
        ExampleRun.type(realName, "brabevel_real_id_number", "11010519491231002X");
        ExampleRun.click(realName, "brabevel_real_submit");
        waitForEvent("login:");
        ExampleRun.click(dialog(CheckPopupDialog.class), "brabevel_confirm");
    }
}
