/*
 * Appends lines to one log file whose directory, name and line header are set by configure; until
 * the filename and header are non-empty, every write is dropped. write and writeThrowable wrap one
 * string or one stack trace into writeLines, and all methods that touch the file are synchronized
 * on the class.
 */
package com.alipay.sdk.m.upload;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class LogWriter
{
    public static String logDir = "";
    public static String logFileName = "";
    public static String header = "";

    public static synchronized void configure(String dir, String filename, String header)
    {
        logDir = dir;
        logFileName = filename;
        LogWriter.header = header;
    }

    public static synchronized void write(final String data)
    {
        List<String> lines = new ArrayList<String>();
        lines.add(data);
        writeLines(lines);
    }

    public static synchronized void writeThrowable(final Throwable t)
    {
        List<String> lines = new ArrayList<String>();
        lines.add(stackTraceOf(t));
        writeLines(lines);
    }

    public static synchronized void writeLines(final List<String> lines)
    {
        if (com.alipay.sdk.m.util.TextUtil.isEmpty(logFileName) || com.alipay.sdk.m.util.TextUtil.isEmpty(header))
        {
            return;
        }

        // Each call produces one line: the header, then each item preceded by ", ", then a
        // newline.
        StringBuffer buffer = new StringBuffer();
        buffer.append(header);
        for (String data : lines)
        {
            buffer.append(", " + data);
        }
        buffer.append("\n");

        try
        {
            File dir = new File(logDir);
            if (!dir.exists())
            {
                dir.mkdirs();
            }

            File file = new File(logDir, logFileName);
            if (!file.exists())
            {
                file.createNewFile();
            }

            // 达到文件大小限额后，重新创建覆盖原有文件
            long filesize = file.length();
            FileWriter writer;
            // The cap is 50 * 1024 = 51200. A 51000-long file plus a 300-character line gives
            // 51300, so the file is reopened without append and holds only the new line. The check
            // compares the file's byte length with the line's character count.
            if (filesize + buffer.length() <= 50 * 1024)
            {
                writer = new FileWriter(file, true);
            }
            else
            {
                writer = new FileWriter(file);
            }

            // 写入文件
            try
            {
                writer.write(buffer.toString());
                writer.flush();
            }
            finally
            {
                // Closed in finally, so a failed write still releases the file; any I/O error is
                // then swallowed by the outer catch.
                writer.close();
            }
        }
        catch (Exception e)
        {
        }
    }

    public static String stackTraceOf(Throwable e)
    {
        // A null throwable yields an empty string; otherwise the full printed trace, including any
        // causes, is returned.
        if (e == null)
        {
            return "";
        }

        StringWriter writer = new StringWriter();
        PrintWriter pfWriter = new PrintWriter(writer);
        e.printStackTrace(pfWriter);

        return writer.toString();
    }
}
