/*
 * Static holder for the game's app id, empty until the host sets it.
 */
package com.brabevel;

/**
 * 游戏接入参数
 */
public class SdkConfig {
    public static String appId = "";
}
