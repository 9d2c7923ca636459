/*
 * Provides a static logging switch and wrappers over android.util.Log. Each log method checks
 * openLog before building or writing a message, so formatting costs nothing while logging is off.
 */
package com.brabevel.sdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * All output uses the tag BRABEVEL_SDK and is dropped while openLog is false, which is the default.
 */
public class LogUtil {

	private static final String TAG = "BRABEVEL_SDK";

	private static boolean openLog = false;


	/**
	 * 设置sdk调试模式
	 *
	 * @param ctx
	 * @param debug
	 */
	public static void setDebugMode(Context ctx, boolean debug) {
		// Either source turns logging on: passing debug false still enables it when
		// BundleUtils.isLog reports true for the context.
		if (debug || BundleUtils.isLog(ctx)) {
			openLog = true;
		} else {
			openLog = false;
		}
	}

	/**
	 * 设置sdk调试模式
	 *
	 * @param debug
	 */
	public static void setDebug(boolean debug) {
		// Unlike setDebugMode, this ignores the context setting, so it can switch logging off
		// after setDebugMode turned it on.
		if (debug) {
			openLog = true;
		} else {
			openLog = false;
		}
	}

	/**
	 * 获取sdk调试模式
	 */
	public static boolean getDebug() {
		return openLog;
	}

	public static void d(String format, Object... args) {
		if (openLog)
			Log.d(TAG, formatMsg(format, args));
	}

	public static void v(String format, Object... args) {
		if (openLog)
			Log.v(TAG, formatMsg(format, args));
	}

	public static void i(String format, Object... args) {
		if (openLog)
			Log.i(TAG, formatMsg(format, args));
	}

	public static void w(String format, Object... args) {
		if (openLog)
			Log.w(TAG, formatMsg(format, args));
	}

	public static void e(String format, Object... args) {
		if (openLog)
			Log.e(TAG, formatMsg(format, args));
	}

	private static String formatMsg(String format, Object... args) {

		// With no arguments the text is returned as is, so a lone "%" is not parsed. With
		// arguments String.format applies, so ("id=%d", 5) gives "id=5", and a specifier that does
		// not fit its argument throws IllegalFormatException.
		if (args.length > 0) {
			return String.format(format, args);
		} else {
			return format;
		}

	}

	public static void v(String message) {
		if (openLog)
			Log.v(TAG, message);
	}

	public static void d(String message) {
		if (openLog)
			Log.d(TAG, message);
	}

	public static void i(String message) {
		if (openLog)
			Log.i(TAG, message);
	}

	public static void w(String message) {
		if (openLog)
			Log.w(TAG, message);
	}

	public static void e(String message) {
		if (openLog)
			Log.e(TAG, message);
	}

}
