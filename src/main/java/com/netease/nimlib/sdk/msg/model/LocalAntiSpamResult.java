/*
 * Pair holding the handling code from a local anti-spam check and the text produced by that
 * handling.
 */
package com.netease.nimlib.sdk.msg.model;

/**
 * 本地反垃圾检查的结果
 */
public class LocalAntiSpamResult {
    private int operator;
    private String content;

    /**
     *
     * @param operator    处理方式
     * @param replacement 处理后的内容
     */
    public LocalAntiSpamResult(int operator, String replacement) {
        this.operator = operator;
        // The replacement argument is what getContent returns later.
        this.content = replacement;
    }

    public String getContent() {
        return content;
    }

    public int getOperator() {
        return operator;
    }
}
