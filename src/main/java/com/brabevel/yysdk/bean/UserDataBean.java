/*
 * A single response shape for every backend endpoint, filled by Gson by field name. Account,
 * real-name, game config, popup and order replies all land in this class, and each reply fills
 * only its own fields. Fields a reply lacks keep Java defaults: null for strings, lists and nested
 * beans, 0 for ints and false for booleans. So a 0 from an int getter can mean either that the key
 * was absent or that the value really was 0. The nested static classes mirror nested JSON objects.
 */
package com.brabevel.yysdk.bean;

import java.util.ArrayList;

/**
 * 后台接口返回数据，Gson按字段名读取整条应答。code为0表示成功。
 */
public class UserDataBean {
    /**
     * A reply with no code key leaves this at 0, the same value as success.
     */
    private int code;
    private String msg;
    // 账号
    private String access_token;
    private String oauth_token;
    private String mobile;
    private String name;
    private String uid;
    /**
     * Int flags like this one and display and force are read as numbers, so a JSON string value
     * would fail parsing rather than convert.
     */
    private int is_idcard;
    // 实名
    private int display;
    private int force;
    // 游戏配置
    private String domain;
    private int is_privacy;
    private String privacy;
    private String cancel_auth_agreement;
    /**
     * Null when the reply has no config object, so call getConfig().getWechat_status() only after
     * a null check.
     */
    private ConfigBean config;
    private PopupConfigBean popup_config;
    /**
     * Null, not an empty list, when the key is absent.
     */
    private ArrayList<String> popup_level_config;
    private int is_topon;
    private ToponConfigBean topon_config;
    private int is_update;
    private String update_message;
    private String update_url;
    private int is_welfare;
    private String welfare_url;
    private String ad_privacy;
    private String share_url;
    private int brabevel_p;
    private String user_agreement;
    private String privacy_agreement;
    private String oaid_pem;
    /**
     * FloatView shows one link entry per element of this list, in list order.
     */
    private ArrayList<SdkListBean> sdk_list;
    private ReportBean report;
    // 弹窗
    private boolean is_open;
    private String title;
    private String content;
    // 订单
    private String order_id;
    private String channel;
    private String productId;
    private String goods_name;
    private String goods_id;
    /**
     * amount and report_amount are kept as strings exactly as sent and are never parsed here.
     */
    private String amount;
    private String payChannel;
    private String pay_url;
    private int pay_status;
    private int report_num;
    private String report_amount;
    private int ad_report;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public String getAccess_token() { return access_token; }
    public String getOauth_token() { return oauth_token; }
    public String getMobile() { return mobile; }
    public String getName() { return name; }
    public String getUid() { return uid; }
    public int getIs_idcard() { return is_idcard; }
    public int getDisplay() { return display; }
    public int getForce() { return force; }
    public String getDomain() { return domain; }
    public int getIs_privacy() { return is_privacy; }
    public String getPrivacy() { return privacy; }
    public String getCancel_auth_agreement() { return cancel_auth_agreement; }
    public ConfigBean getConfig() { return config; }
    public PopupConfigBean getPopup_config() { return popup_config; }
    public ArrayList<String> getPopup_level_config() { return popup_level_config; }
    public int getIs_topon() { return is_topon; }
    public ToponConfigBean getTopon_config() { return topon_config; }
    public int getIs_update() { return is_update; }
    public String getUpdate_message() { return update_message; }
    public String getUpdate_url() { return update_url; }
    public int getIs_welfare() { return is_welfare; }
    public String getWelfare_url() { return welfare_url; }
    public String getAd_privacy() { return ad_privacy; }
    public String getShare_url() { return share_url; }
    public int getBrabevel_p() { return brabevel_p; }
    public String getUser_agreement() { return user_agreement; }
    public String getPrivacy_agreement() { return privacy_agreement; }
    public String getOaid_pem() { return oaid_pem; }
    public ArrayList<SdkListBean> getSdk_list() { return sdk_list; }
    public ReportBean getReport() { return report; }
    public boolean isIs_open() { return is_open; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getOrder_id() { return order_id; }
    public void setOrder_id(String order_id) { this.order_id = order_id; }
    public String getChannel() { return channel; }
    public String getProductId() { return productId; }
    public String getGoods_name() { return goods_name; }
    public void setGoods_name(String goods_name) { this.goods_name = goods_name; }
    public void setGoods_id(String goods_id) { this.goods_id = goods_id; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setPayChannel(String payChannel) { this.payChannel = payChannel; }
    public String getPay_url() { return pay_url; }
    public int getPay_status() { return pay_status; }
    public int getReport_num() { return report_num; }
    public String getReport_amount() { return report_amount; }
    public int getAd_report() { return ad_report; }

    /**
     * Nested config object holding the WeChat status flag and app id.
     */
    public static class ConfigBean {
        private int wechat_status;
        private String wechat_appid;

        public int getWechat_status() { return wechat_status; }
        public String getWechat_appid() { return wechat_appid; }
    }

    /**
     * 各场景弹窗id列表
     */
    public static class PopupConfigBean {
        private ArrayList<String> after_activate;
        private ArrayList<String> after_login;
        private ArrayList<String> before_pay;
        private ArrayList<String> after_pay;
        private ArrayList<String> before_exit;
        private ArrayList<String> level;

        public ArrayList<String> getAfter_activate() { return after_activate; }
        public ArrayList<String> getAfter_login() { return after_login; }
        public ArrayList<String> getBefore_pay() { return before_pay; }
        public ArrayList<String> getAfter_pay() { return after_pay; }
        public ArrayList<String> getBefore_exit() { return before_exit; }
        public ArrayList<String> getLevel() { return level; }
    }

    /**
     * TopOn ad app id, key and placement id, parsed as given.
     */
    public static class ToponConfigBean {
        private String topon_appid;
        private String topon_appkey;
        private String topon_ad_id;

        public String getTopon_appid() { return topon_appid; }
        public String getTopon_appkey() { return topon_appkey; }
        public String getTopon_ad_id() { return topon_ad_id; }
    }

    /**
     * Wraps report_result, which stays null when the reply has no report object.
     */
    public static class ReportBean {
        private String report_result;

        public String getReport_result() { return report_result; }
    }

    /**
     * 悬浮窗中展示的条目
     */
    public static class SdkListBean {
        private String name;
        private String url;

        public String getName() { return name; }
        public String getUrl() { return url; }
    }
}
