/*
 * Holds one record of seven string fields and renders it as a single comma-separated line headed
 * by the current time, with each of the three extra fields cut to at most 20 characters.
 */
package com.alipay.sdk.m.upload;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogEntry
{
    public String source;
    public String module;
    public String action;
    public String result;
    public String extraOne;
    public String extraTwo;
    public String extraThree;

    @Override
    public String toString()
    {
        // Entry数据输出
        DateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer buffer = new StringBuffer(fmt.format(Calendar.getInstance().getTime()));

        // Null fields print as the text null, both through string concatenation and through
        // StringBuilder.append.
        buffer.append(new StringBuilder(",").append(source).toString());
        buffer.append("," + this.module);
        buffer.append("," + this.action);
        buffer.append("," + this.result);

        // extra字段最多输出20个字符
        if (!com.alipay.sdk.m.util.TextUtil.isEmpty(this.extraOne) && this.extraOne.length() >= 20)
        {
            buffer.append(new StringBuilder(",").append(this.extraOne.substring(0, 20)).toString());
        }
        else
        {
            buffer.append(new StringBuilder(",").append(this.extraOne).toString());
        }

        if (!com.alipay.sdk.m.util.TextUtil.isEmpty(this.extraTwo) && this.extraTwo.length() >= 20)
        {
            buffer.append(new StringBuilder(",").append(this.extraTwo.substring(0, 20)).toString());
        }
        else
        {
            buffer.append(new StringBuilder(",").append(this.extraTwo).toString());
        }

        if (!com.alipay.sdk.m.util.TextUtil.isEmpty(this.extraThree) && this.extraThree.length() >= 20)
        {
            buffer.append(new StringBuilder(",").append(this.extraThree.substring(0, 20)).toString());
        }
        else
        {
            buffer.append(new StringBuilder(",").append(this.extraThree).toString());
        }

        return buffer.toString();
    }


    /**
     * Fields are stored exactly as given, with no null or length checks; trimming happens only in
     * toString.
     */
    public LogEntry(String source, String module, String action, String result, String extraOne,
                    String extraTwo, String extraThree)
    {
        this.source = source;
        this.module = module;
        this.action = action;
        this.result = result;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
    }
}
