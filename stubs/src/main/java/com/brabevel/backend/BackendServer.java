// Stand-in for the SDK's game backend server (the game's own HTTP API, not rebuilt here): a small
// JDK HttpServer that answers every form POST of com.brabevel.BasePresenter from in-memory state.
package com.brabevel.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 游戏后台替身：账号、实名、配置与弹窗、订单、心跳和日志，全部保存在内存中。
 */
public class BackendServer {
    private static final Gson gson = new Gson();
    private static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private static final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private static final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    private static final Map<String, List<Map<String, String>>> logs = new ConcurrentHashMap<>();
    private static final AtomicInteger sequence = new AtomicInteger(10000);
    private static volatile String configFile = System.getProperty("brabevel.backend.config", "stubs/game_config.json");
    private static volatile int heartbeatCode;
    private static volatile String heartbeatMessage = "";
    private static volatile String lastOrderId;
    private static HttpServer server;
    private static ExecutorService executor;
    private static String baseUrl;

    private static class Account {
        String password;
        String mobile;
        final String uid = String.valueOf(sequence.incrementAndGet());
        volatile boolean verified;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("brabevel.backend.port", 18080));
    }

    /**
     * 在127.0.0.1的端口上启动（0为任选端口）；已启动时返回正在运行的服务
     */
    public static synchronized HttpServer start(int port) throws IOException {
        if (server != null) {
            return server;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendServer::handle);
        server.start();
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdown();
            server = null;
        }
    }

    public static void markPaid(String orderId) { paidOrders.add(orderId); }
    public static void setHeartbeat(int code, String message) {
        heartbeatCode = code;
        heartbeatMessage = message;
    }
    public static void setConfigFile(String path) { configFile = path; }
    public static String lastOrderId() { return lastOrderId; }

    /**
     * 某路径收到的日志上报表单，按收到顺序
     */
    public static List<Map<String, String>> logs(String path) {
        List<Map<String, String>> list = logs.getOrDefault(path, Collections.emptyList());
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        JsonObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), form);
        } catch (Exception e) {
            answer = result(500, "msg", "server error: " + e);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject answer(String path, Map<String, String> form) throws IOException {
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(configFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        String token = form.getOrDefault("token", "");
        Account account = tokens.get(token);
        String orderId = form.getOrDefault("order_id", "");
        Map<String, String> order = orders.get(orderId);
        switch (path) {
            case "/sdk/config":
                JsonObject game = config.getAsJsonObject("config").deepCopy();
                if (!game.has("domain") || game.get("domain").getAsString().isEmpty()) {
                    game.addProperty("domain", baseUrl);
                }
                game.addProperty("code", 0);
                return game;
            case "/sdk/popup":
                JsonObject popups = config.getAsJsonObject("popups");
                for (String id : form.getOrDefault("status", "").split(",")) {
                    if (popups.has(id)) {
                        JsonObject popup = popups.getAsJsonObject(id);
                        return result(0, "is_open", true, "title", popup.get("title").getAsString(), "content", popup.get("content").getAsString());
                    }
                }
                return result(0, "is_open", false);
            case "/sdk/heartbeat":
                return result(heartbeatCode, "msg", heartbeatMessage);
            case "/sdk/report":
                JsonObject report = new JsonObject();
                report.addProperty("report_result", config.getAsJsonObject("config").getAsJsonObject("report").get("report_result").getAsString());
                return result(0, "report", report);
            case "/login/account":
                String phone = form.getOrDefault("phone", "");
                String password = form.getOrDefault("password", "");
                if (phone.isEmpty() || password.isEmpty()) {
                    return result(1, "msg", "请输入手机号和密码");
                }
                Account byPhone = account("phone:" + phone, phone);
                synchronized (byPhone) {
                    if (byPhone.password == null) {
                        byPhone.password = password;
                    }
                }
                return byPhone.password.equals(password) ? login(byPhone, newToken()) : result(1, "msg", "密码错误");
            case "/login/token":
                return account == null ? result(1, "msg", "登录已失效，请重新登录") : login(account, token);
            case "/login/phone":
                if (form.getOrDefault("access_code", "").isEmpty() || token.isEmpty()) {
                    return result(1, "msg", "一键登录失败");
                }
                // The number is built from the token's hash as "1" plus ten digits; for example, a
                // hash of -1 gives 14294967295. The carrier is never asked, whereas a real
                // exchange of access code and token would yield the device's real number.
                String derived = String.format("1%010d", token.hashCode() & 0xffffffffL);
                return login(account("phone:" + derived, derived), newToken());
            case "/login/channel":
                JsonElement uid = JsonParser.parseString(form.getOrDefault("data", "{}")).getAsJsonObject().get("uid");
                if (uid == null || uid.getAsString().isEmpty()) {
                    return result(1, "msg", "渠道账号无效");
                }
                return login(account("channel:" + form.get("channel_id") + ":" + uid.getAsString(), ""), newToken());
            case "/realname/check":
                if (account == null) {
                    return result(1, "msg", "登录已失效");
                }
                return result(0, "display", account.verified ? 0 : 1, "force", config.has("realname_force") ? config.get("realname_force").getAsInt() : 0);
            case "/realname/submit":
                // Only the form of the data is checked: a non-empty name, and 17 digits followed
                // by a digit or X. No identity records are consulted, as a real-name check would
                // do.
                if (account == null || form.getOrDefault("name", "").isEmpty() || !form.getOrDefault("id_number", "").matches("\\d{17}[\\dXx]")) {
                    return result(1, "msg", "实名信息有误");
                }
                account.verified = true;
                return result(0);
            case "/order/create":
            case "/channel/order/create":
                if (account == null) {
                    return result(1, "msg", "登录已失效");
                }
                String created = createOrder(form);
                return path.equals("/order/create")
                        ? result(0, "order_id", created, "goods_name", form.get("goods_name"), "amount", form.get("amount"))
                        : result(0, "order_id", created, "productId", form.get("goods_id"));
            case "/order/pull":
                return order == null ? result(1, "msg", "订单不存在") : result(0, "order_id", orderId, "pay_url", baseUrl + "/pay?order_id=" + orderId);
            case "/order/check":
                // 渠道以游戏订单号支付时后台没有此订单：由渠道服务器通知（测试调用markPaid）后算作已付
                return result(0, "order_id", orderId, "pay_status", paidOrders.contains(orderId) ? 1 : 0, "report_num", 1,
                        "report_amount", order == null ? "0" : order.get("amount"), "ad_report", config.has("ad_report") ? config.get("ad_report").getAsInt() : 0);
            case "/ad/order/create":
            case "/ad/pay/create":
                return result(0, "order_id", createOrder(form), "channel", form.getOrDefault("network", "").isEmpty() ? "topon" : form.get("network"));
            case "/ad/order/update":
            case "/ad/notify":
                return result(0, "order_id", orderId);
            case "/channel/pay_config":
                return result(0, "brabevel_p", config.has("brabevel_p") ? config.get("brabevel_p").getAsInt() : 0);
            case "/channel/order/verify":
                return result(0, "pay_status", paidOrders.contains(orderId) || paidOrders.contains(form.getOrDefault("streaming_code", "")) ? 1 : 0);
            case "/log/upload":
            case "/log/quit":
            case "/log/report":
            case "/log/level":
            case "/log/device":
            case "/log/role":
                logs.computeIfAbsent(path, key -> Collections.synchronizedList(new ArrayList<>())).add(form);
                return result(0);
            default:
                return result(404, "msg", "unknown path " + path);
        }
    }

    private static Account account(String key, String mobile) {
        return accounts.computeIfAbsent(key, k -> {
            Account account = new Account();
            account.mobile = mobile;
            return account;
        });
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
    }

    private static JsonObject login(Account account, String accessToken) {
        tokens.put(accessToken, account);
        return result(0, "access_token", accessToken, "oauth_token", UUID.randomUUID().toString(), "mobile", account.mobile,
                "name", "玩家" + account.uid, "uid", account.uid, "is_idcard", account.verified ? 1 : 0);
    }

    private static String createOrder(Map<String, String> form) {
        String orderId = "BV" + System.currentTimeMillis() + sequence.incrementAndGet();
        orders.put(orderId, form);
        lastOrderId = orderId;
        return orderId;
    }

    private static JsonObject result(int code, Object... fields) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        for (int i = 0; i < fields.length; i += 2) {
            object.add((String) fields[i], gson.toJsonTree(fields[i + 1]));
        }
        return object;
    }
}
