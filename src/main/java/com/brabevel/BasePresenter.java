/*
 * Sends every backend call as a URL-encoded form POST to the configured domain plus a fixed path.
 * Each call starts with app_id, game_id and device_id, followed by name/value pairs. request does
 * the network work in a task handed to ThreadPoolUtil, parses the whole answer into one
 * UserDataBean and posts the outcome to the main thread. post adds the rule that only code 0
 * counts as success. The public methods map their arguments to fields and route success and
 * failure to the right callback method. The heartbeat alone uses request directly and so receives
 * every answer code.
 */
package com.brabevel;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brabevel.sdk.utils.LogUtil;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.utils.ThreadPoolUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 各接口的HTTP实现：表单POST到接口域名，应答整体读入UserDataBean，结果在主线程回调。
 */
public class BasePresenter implements PayPresenter, DataLogPresenter, AccountInfoPresenter, GameConfigurationPresenter, GameReportPresenter, LoginPresenter {
    /**
     * Name of the level log file that uploadLevelLog reads and then trims.
     */
    private static final String LEVEL_LOG = "BRABEVEL_Level_LOG.log";
    private static final Gson gson = new Gson();
    private final Context context;
    /**
     * Every answer and failure callback goes through this handler, so callers always get results
     * on the main looper.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BasePresenter(Context context) {
        this.context = context;
    }

    /**
     * 发送请求，任意code的应答交给answer；网络或解析失败时调用failed
     */
    private void request(String path, Consumer<UserDataBean> answer, Runnable failed, String... fields) {
        // The whole exchange, building, sending, reading and parsing, runs inside the scheduled
        // task, not on the caller's thread.
        ThreadPoolUtil.schedule(() -> {
            try {
                // The three base fields are read from SdkConfig and PlayerInfo each time a request
                // is sent, not when it is built.
                Uri.Builder form = new Uri.Builder()
                        .appendQueryParameter("app_id", SdkConfig.appId)
                        .appendQueryParameter("game_id", PlayerInfo.gameId)
                        .appendQueryParameter("device_id", PlayerInfo.deviceId);
                // Reads fields as name/value pairs; an odd last element is ignored. For example
                // ("token", "t", "order_id") sends only token=t. A null value is sent as an empty
                // string.
                for (int i = 0; i + 1 < fields.length; i += 2) {
                    form.appendQueryParameter(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
                }
                // The domain is joined directly with paths that begin with a slash.
                HttpURLConnection connection = (HttpURLConnection) new URL(DomainConfigHelper.getInstance().getDomain(context) + path).openConnection();
                // A connect or read timeout throws an exception and so ends in failed.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    // The encoded query string is the form body.
                    out.write(form.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // For HTTP error statuses (400 and up), HttpURLConnection throws here, so those go
                // to failed, not to answer.
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    // read returns -1 at end of stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                // Gson returns null for an empty body. That is turned into an exception so it
                // takes the failure path.
                UserDataBean bean = gson.fromJson(body.toString("UTF-8"), UserDataBean.class);
                if (bean == null) {
                    throw new IllegalStateException("empty answer");
                }
                mainHandler.post(() -> answer.accept(bean));
            } catch (Exception e) {
                // A failure is always logged. With no failed runnable, as in sendHeartbeat, the
                // caller hears nothing.
                LogUtil.e("request " + path + " failed: " + e);
                if (failed != null) {
                    mainHandler.post(failed);
                }
            }
        }, 0);
    }

    /**
     * code为0时调用success，否则以后台提示或网络错误调用failure
     */
    private void post(String path, Consumer<UserDataBean> success, Consumer<String> failure, String... fields) {
        // With no failure consumer, a rejection or network error is only logged.
        Consumer<String> fail = failure != null ? failure : msg -> LogUtil.e(path + ": " + msg);
        request(path, bean -> {
            // Only code 0 counts as success; any other code passes the backend's msg to fail.
            if (bean.getCode() == 0) {
                success.accept(bean);
            } else {
                fail.accept(bean.getMsg());
            }
        }, () -> fail.accept("网络异常，请稍后重试"), fields);
    }

    /**
     * Always 11 pairs in a fixed order (token, cp_order_id, amount, goods, role, server, level,
     * extend), with the level turned into a string, followed by the extra pairs. The channel order
     * call, for example, adds channel_id and channel_son_id at the end.
     */
    private static String[] orderFields(String token, String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, String... more) {
        ArrayList<String> fields = new ArrayList<>(Arrays.asList("token", token, "cp_order_id", cpOrderId, "amount", amount, "goods_id", goodsId, "goods_name", goodsName,
                "role_id", roleId, "role_name", roleName, "server_id", serverId, "server_name", serverName, "level", String.valueOf(level), "extend", extendParams));
        fields.addAll(Arrays.asList(more));
        return fields.toArray(new String[0]);
    }

    // ------------------------------ 支付 ------------------------------

    @Override
    public void createOrder(String token, String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, PayOrderCallBack callBack) {
        // The backend message is dropped, and any failure becomes orderFailed().
        post("/order/create", callBack::addCreateOrder, msg -> callBack.orderFailed(),
                orderFields(token, cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams));
    }

    @Override
    public void pullUpPayment(String token, String orderId, PayOrderCallBack callBack) {
        post("/order/pull", callBack::addPullUpPayment, msg -> callBack.orderFailed(), "token", token, "order_id", orderId);
    }

    @Override
    public void checkOrder(String token, String orderId, PayOrderCallBack callBack) {
        // No failure consumer is given, so a failed check is only logged and the callback gets
        // nothing.
        post("/order/check", callBack::addCheckingOrder, null, "token", token, "order_id", orderId);
    }

    @Override
    public void createAdOrder(String token, PayOrderCallBack callBack) {
        post("/ad/order/create", callBack::addADPayOrder, null, "token", token);
    }

    @Override
    public void updateAdOrder(String token, String orderId, String network, PayOrderCallBack callBack) {
        post("/ad/order/update", callBack::addADPayOrderUpdate, null, "token", token, "order_id", orderId, "network", network);
    }

    @Override
    public void createAdPayOrder(String token, String placementId, String uid, String cpOrderId, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, String network, PayOrderCallBack callBack) {
        // Reuses the order layout with amount "0" and adds placement_id, uid and network.
        post("/ad/pay/create", callBack::addADPayOrder, null,
                orderFields(token, cpOrderId, "0", goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams, "placement_id", placementId, "uid", uid, "network", network));
    }

    @Override
    public void notifyAdPayment(String token, String network, String orderId, PayOrderCallBack callBack) {
        post("/ad/notify", callBack::addADPaySDKNotify, null, "token", token, "network", network, "order_id", orderId);
    }

    @Override
    public void getChannelPayConfig(String token, PayOrderCallBack callBack) {
        post("/channel/pay_config", callBack::addChannelPayConfig, msg -> callBack.orderFailed(), "token", token);
    }

    @Override
    public void createChannelOrder(String token, String cpOrderId, String amount, String goodsId, String goodsName, String roleId, String roleName, String serverId, String serverName, int level, String extendParams, String channelId, String channelSonId, PayOrderCallBack callBack) {
        post("/channel/order/create", callBack::addChannelCreateOrder, msg -> callBack.orderFailed(),
                orderFields(token, cpOrderId, amount, goodsId, goodsName, roleId, roleName, serverId, serverName, level, extendParams, "channel_id", channelId, "channel_son_id", channelSonId));
    }

    @Override
    public void verifyChannelOrder(String channelId, String channelSonId, String orderId, String streamingCode, PayOrderCallBack callBack) {
        post("/channel/order/verify", callBack::addChannelOrderVerification, null,
                "channel_id", channelId, "channel_son_id", channelSonId, "order_id", orderId, "streaming_code", streamingCode);
    }

    // ------------------------------ 日志 ------------------------------

    private static String[] mapFields(Map<String, String> map, String... more) {
        // The extra pairs come first, then the map's entries in its iteration order, which for a
        // HashMap is not fixed.
        ArrayList<String> fields = new ArrayList<>(Arrays.asList(more));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            fields.add(entry.getKey());
            fields.add(entry.getValue());
        }
        return fields.toArray(new String[0]);
    }

    @Override
    public void upload() {
        // Sends only the three base fields.
        post("/log/upload", bean -> LogUtil.i("激活日志已上报"), null);
    }

    @Override
    public void quit(HashMap<String, String> params) {
        post("/log/quit", bean -> LogUtil.i("退出日志已上报"), null, mapFields(params));
    }

    @Override
    public void report(String log, HashMap<String, String> logMap) {
        // The "log" pair comes before the map entries, so a "log" key in logMap is sent as a
        // second field of that name.
        post("/log/report", bean -> LogUtil.i("数据上报完成: " + log), null, mapFields(logMap, "log", log));
    }

    @Override
    public void uploadLevelLog(int type) {
        // A missing or empty log sends no request at all.
        String records = LogWriter.read(context, LEVEL_LOG);
        if (TextUtils.isEmpty(records)) {
            return;
        }
        // On code 0, the same records string that was sent is handed to LogWriter.remove. On
        // failure the file is left for a later call.
        post("/log/level", bean -> LogWriter.remove(context, LEVEL_LOG, records), null, "type", String.valueOf(type), "records", records);
    }

    @Override
    public void uploadDeviceLog(String deviceId) {
        post("/log/device", bean -> LogUtil.i("设备日志已上报"), null, "device", deviceId);
    }

    @Override
    public void uploadRoleLogin(String token, String roleId, String roleName, String serverId, String serverName, int level, String extendParams) {
        // Order-only fields are sent blank, so the role report keeps the order field layout.
        post("/log/role", bean -> LogUtil.i("角色登录已上报"), null,
                orderFields(token, "", "", "", "", roleId, roleName, serverId, serverName, level, extendParams));
    }

    // ------------------------------ 实名 ------------------------------

    @Override
    public void checkRealName(String token, String scene, AgreementCache callBack) {
        post("/realname/check", bean -> {
            // Only an exact "pay" takes the pay path; any other scene, null included, gets the
            // full bean through addCheckRealName.
            if ("pay".equals(scene)) {
                callBack.addPayCheckRealName(bean.getDisplay(), bean.getForce());
            } else {
                callBack.addCheckRealName(bean);
            }
        }, null, "token", token, "scene", scene);
    }

    @Override
    public void submitRealName(String token, String name, String idNumber, String scene, RealNameCallBack callBack) {
        // The failure message is dropped, and onFail() gets no reason.
        post("/realname/submit", bean -> callBack.onPass(), msg -> callBack.onFail(), "token", token, "name", name, "id_number", idNumber, "scene", scene);
    }

    // ------------------------------ 配置 ------------------------------

    @Override
    public void requestGameConfiguration(ConfigCallBack callBack) {
        post("/sdk/config", callBack::addGameConfiguration, null);
    }

    @Override
    public void checkPopup(String type, ArrayList<String> status, ConfigCallBack callBack) {
        // The status list is joined with commas, for example ["a","b"] becomes "a,b", and an empty
        // list sends "".
        post("/sdk/popup", callBack::addCheckPopup, msg -> callBack.checkPopupOnFailure(), "type", type, "status", TextUtils.join(",", status));
    }

    @Override
    public void sendHeartbeat(String token, ConfigCallBack callBack) {
        // Skips post's code check, so every answer, whatever its code, reaches addHeartbeatEvent,
        // and failures are only logged.
        request("/sdk/heartbeat", callBack::addHeartbeatEvent, null, "token", token);
    }

    @Override
    public void requestGameReport(ReportCallBack callBack) {
        post("/sdk/report", callBack::addGameReport, null);
    }

    // ------------------------------ 登录 ------------------------------

    @Override
    public void phoneLogin(String accessCode, String telecomToken, LoginListener listener) {
        // Phone login failure reports no message; the other logins pass the backend text to
        // onLoginFailed.
        post("/login/phone", listener::onPhoneLoginSuccess, msg -> listener.onPhoneLoginFailed(), "access_code", accessCode, "token", telecomToken);
    }

    @Override
    public void channelLogin(String channelId, String channelSonId, String account, LoginListener listener) {
        post("/login/channel", listener::onChannelLoginSuccess, listener::onLoginFailed, "channel_id", channelId, "channel_son_id", channelSonId, "data", account);
    }

    @Override
    public void accountLogin(String phone, String password, LoginListener listener) {
        // Account and token login report success through onPhoneLoginSuccess, the same as phone
        // login.
        post("/login/account", listener::onPhoneLoginSuccess, listener::onLoginFailed, "phone", phone, "password", password);
    }

    @Override
    public void tokenLogin(String token, LoginListener listener) {
        post("/login/token", listener::onPhoneLoginSuccess, listener::onLoginFailed, "token", token);
    }
}
