/*
 * Immutable carrier for the order, goods and role details of one rewarded video request; every
 * field is set once by the constructor and only read afterwards.
 */
package com.brabevel.yysdk.bean;

/**
 * 激励视频广告对应的商品与角色信息
 */
public class ADDataBean {
    private final String cp_order_id;
    private final String goods_id;
    private final String goods_name;
    private final String role_id;
    private final String role_name;
    private final String server_id;
    private final String server_name;
    /**
     * level is the only numeric field; ids and names are all kept as text.
     */
    private final int level;
    private final String extendParams;

    /**
     * Takes nine positional values, seven of them strings, so swapped arguments still compile:
     * order id, goods id, goods name, role id, role name, server id, server name, level, then
     * extendParams.
     */
    public ADDataBean(String cp_order_id, String goods_id, String goods_name, String role_id, String role_name, String server_id, String server_name, int level, String extendParams) {
        this.cp_order_id = cp_order_id;
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.role_id = role_id;
        this.role_name = role_name;
        this.server_id = server_id;
        this.server_name = server_name;
        this.level = level;
        this.extendParams = extendParams;
    }

    public String getCp_order_id() { return cp_order_id; }
    public String getGoods_id() { return goods_id; }
    public String getGoods_name() { return goods_name; }
    public String getRole_id() { return role_id; }
    public String getRole_name() { return role_name; }
    public String getServer_id() { return server_id; }
    public String getServer_name() { return server_name; }
    public int getLevel() { return level; }
    public String getExtendParams() { return extendParams; }
}
