/*
 * Appends records to a file in the app's files directory as newline-separated JSON, reads the
 * whole file back as UTF-8 text, and trims off a previously read prefix once it has been sent. All
 * three methods lock on the class, so a remove cannot run in the middle of a write. The expected
 * sequence is: read, send that text, then remove with the same text.
 */
package com.brabevel;

import android.content.Context;

import com.brabevel.sdk.utils.LogUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 日志文件：每条记录一行JSON，存放在应用files目录
 */
public class LogWriter {
    private static final Gson gson = new Gson();

    /**
     * Opens in append mode, so each call adds lines after the existing ones. An IOException is
     * only logged and never reaches the caller.
     */
    public static synchronized void write(Context context, String fileName, LogRecord<?> record) {
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), fileName), true)) {
            for (Object item : record.records) {
                writer.write(gson.toJson(item) + "\n");
            }
        } catch (IOException e) {
            LogUtil.e("LogWriter write: " + e);
        }
    }

    /**
     * 读出文件全部内容，没有文件时为空串
     */
    public static synchronized String read(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        try {
            // A read failure is reported the same way as a missing file: as an empty string.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 删除已上报的内容，保留上报期间新写入的记录
     */
    public static synchronized void remove(Context context, String fileName, String sent) {
        String now = read(context, fileName);
        // Drops the sent text only when the file still begins with it. For example, sent "a\n"
        // with file "a\nb\n" leaves "b\n". A file that no longer starts with sent is rewritten
        // unchanged.
        String rest = now.startsWith(sent) ? now.substring(sent.length()) : now;
        // false truncates the file before the remainder is written, so the remainder replaces the
        // old content instead of following it.
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), fileName), false)) {
            writer.write(rest);
        } catch (IOException e) {
            LogUtil.e("LogWriter remove: " + e);
        }
    }
}
