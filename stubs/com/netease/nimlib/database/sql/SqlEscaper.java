package com.netease.nimlib.database.sql;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s SqlEscaper: no IM service here. A plain SQL-literal helper.
 */
public class SqlEscaper {
    /** Doubles single quotes so the value can sit inside a quoted SQL literal. */
    public static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
