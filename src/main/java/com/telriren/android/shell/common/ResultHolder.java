package com.telriren.android.shell.common;

public class ResultHolder {

    public int code;
    public String message;

    public ResultHolder() {
    }

    public ResultHolder(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
