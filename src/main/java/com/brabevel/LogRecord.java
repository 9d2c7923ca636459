/*
 * Collects items in insertion order for LogWriter.write, which turns each item into its own line.
 */
package com.brabevel;

import java.util.ArrayList;

/**
 * 待写入日志文件的一批记录
 */
public class LogRecord<T> {
    final ArrayList<T> records = new ArrayList<>();

    public void add(T record) {
        records.add(record);
    }
}
