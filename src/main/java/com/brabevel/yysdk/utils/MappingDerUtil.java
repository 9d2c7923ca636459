/*
 * Looks up a resource id by type and name in the app's own package; Resources.getIdentifier
 * returns 0 when no match exists.
 */
package com.brabevel.yysdk.utils;

import android.content.Context;

/**
 * 按名称查找应用包内的资源id
 */
public class MappingDerUtil {
    public static int getResource(Context ctx, String type, String name) {
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }
}
