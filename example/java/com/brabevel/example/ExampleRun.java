/*
 * Drives GameActivity end to end in Robolectric and prints what the SDK showed and what the game
 * received. Dialogs are found through ShadowDialog and their views by resource-id name. Clicks are
 * followed by idling the main looper, so posted handlers run before the next step. waitUntil
 * alternates main-looper idling with short sleeps, so answers that BasePresenter posts from its
 * background request can reach the main thread. The run method's steps must keep their order,
 * because each one waits for the dialog that the previous step opened.
 */
package com.brabevel.example;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brabevel.backend.BackendServer;
import com.brabevel.yysdk.BrabeVelSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动示例游戏：后台替身在本机端口运行，GameActivity在Robolectric中启动，
 * 打印SDK展示的隐私协议，同意后以账号登录，并打印游戏回调收到的内容。
 * 运行：mvn -B test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /**
     * 执行主线程任务直到条件成立，最多10秒；条件成立后不再执行
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every pass, so a condition that already holds runs
        // nothing. The limit is 500 passes with a 20 ms sleep each, about 10 s. When time runs out
        // the method just returns and the caller carries on.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // idle runs every task queued on the main looper, including callbacks that
            // BasePresenter posts through its mainHandler. The sleep gives background threads time
            // to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Resolves the id by name in the dialog's own package, so the test needs no generated R class
     * from the SDK.
     */
    private static View view(Dialog dialog, String idName) {
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName()));
    }

    public static String dialogText(Dialog dialog, String idName) {
        return ((TextView) view(dialog, idName)).getText().toString();
    }

    public static void type(Dialog dialog, String idName, String text) {
        ((TextView) view(dialog, idName)).setText(text);
    }

    public static void click(Dialog dialog, String idName) {
        view(dialog, idName).performClick();
        // Idling after the click lets handlers posted by the click run before the next step reads
        // state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 等待一个新的对话框出现并返回它
     */
    public static Dialog nextDialog(Dialog previous) throws InterruptedException {
        // Compares by identity with previous, so passing null accepts the first showing dialog. On
        // timeout the latest dialog is returned anyway, which may still be previous.
        waitUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * 像玩家一样点击游戏界面上的按钮
     */
    public static void press(GameActivity game, String text) {
        // Relies on the content view's first child being the LinearLayout that
        // GameActivity.onCreate builds. Every button whose text matches is clicked, not only the
        // first.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((Button) buttons.getChildAt(i)).getText().toString().equals(text)) {
                buttons.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // Started before the activity is built, because setup runs onCreate, which calls sdk.init
        // and may send requests right away.
        BackendServer.start(18080);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The agreement dialog is the first one shown after setup.
        Dialog agreement = nextDialog(null);
        System.out.println("隐私协议: " + dialogText(agreement, "brabevel_message"));
        click(agreement, "brabevel_confirm");
        press(game, "登录");
        Dialog popup = nextDialog(agreement);
        System.out.println("弹窗: " + dialogText(popup, "brabevel_message"));
        click(popup, "brabevel_confirm");
        // Waits only for the dialog that follows the popup to appear. Login is then driven
        // directly through thirdPartyLogin.
        nextDialog(popup);
        BrabeVelSDK sdk = BrabeVelSDK.getInstance();
        sdk.thirdPartyLogin("13800000000", "123456");
        // A method reference on the field as it is at this moment, so the dialog object must
        // already exist when this line runs.
        waitUntil(sdk.mandatoryRealNameDialog::isShowing);
        type(sdk.mandatoryRealNameDialog, "brabevel_real_name", "张三");
        type(sdk.mandatoryRealNameDialog, "brabevel_real_id_number", "11010519491231002X");
        click(sdk.mandatoryRealNameDialog, "brabevel_real_submit");
        // Ends once GameActivity.login has recorded an event with the "login:" prefix.
        waitUntil(() -> game.events.stream().anyMatch(event -> event.startsWith("login:")));
        System.out.println("游戏回调: " + game.events);
        BackendServer.stop();
    }
}
