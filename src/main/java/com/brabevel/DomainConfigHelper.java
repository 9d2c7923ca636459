/*
 * Eagerly created singleton holding the API domain. setDomain overrides it; until then, or after
 * it is set to null or "", the value configured in the bundle is used.
 */
package com.brabevel;

import android.content.Context;
import android.text.TextUtils;

import com.brabevel.sdk.utils.BundleUtils;

/**
 * 接口域名：宿主配置的地址，游戏配置下发域名后改用下发的
 */
public class DomainConfigHelper {
    private static final DomainConfigHelper instance = new DomainConfigHelper();
    private String domain;

    public static DomainConfigHelper getInstance() {
        return instance;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain(Context context) {
        // Looked up on every call, so a domain set later applies to all requests that follow.
        return TextUtils.isEmpty(domain) ? BundleUtils.getString(context, BundleUtils.DOMAIN) : domain;
    }
}
