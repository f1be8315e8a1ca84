/*
 * Sends the newest finished log file in a directory to a LogCollectCallback and deletes the older
 * ones. start launches a thread running LogUploadTask, which calls upload and through it
 * uploadOldLogs. Files are taken in name order, and today's file, named yyyyMMdd.log, is never
 * sent.
 */
package com.alipay.sdk.m.upload;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alipay.sdk.m.callback.LogCollectCallback;

import app.image2.DateFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUploader
{
    public File logDir = null;
    public LogCollectCallback listener = null;

    @SuppressLint("SimpleDateFormat")
    public static String todayLogFileName()
    {
        return (DateFormatUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime())) + ".log";
    }

    public LogUploader(String logFilePath, LogCollectCallback listener)
    {
        this.logDir = new File(logFilePath);
        this.listener = listener;
    }

    /**
     * Wraps the content as {"type":"id","error":content}, and returns an empty string if building
     * the JSON fails.
     */
    public static String buildErrorJson(String content)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("type", "id");
            json.put("error", content);
        }
        catch (Exception e)
        {
            return "";
        }
        return json.toString();
    }

    public static void upload(LogUploader uploader) throws JSONException
    {
        uploader.uploadOldLogs();
    }

    /**
     * Synchronized, so two threads running this instance do not scan and delete files at the same
     * time.
     */
    public final synchronized void uploadOldLogs() throws JSONException
    {
        if (logDir == null)
        {
            return;
        }
        if (!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0)
        {
            return;
        }

        // 获取日志目录下的日志文件列表，并按文件名排序
        List<String> logfiles = new ArrayList<String>();
        String[] logfileArr = logDir.list();
        for (String filename : logfileArr)
        {
            logfiles.add(filename);
        }
        // For names in the yyyyMMdd.log pattern, name order is date order, so the last entry is
        // the newest.
        Collections.sort(logfiles);

        // 确定最后一份可以上传的日志序号，今天的日志不上传
        int last = logfiles.size() - 1;
        String name = logfiles.get(last);
        if (name.equals(todayLogFileName()))
        {
            // If today's file is the only one, nothing is sent or deleted.
            if (logfiles.size() < 2)
            {
                return;
            }
            last--;
            name = logfiles.get(last);
        }

        // 上传最后一份可上传日志文件
        String data = buildErrorJson(com.alipay.sdk.m.util.FileUtil.readFile(logDir.getAbsolutePath(), name));
        // listener must be non-null here, because it is called without a check.
        boolean ok = listener.logCollect(data);

        // 清理已上传日志文件
        if (ok)
        {
            // With sorted files [A, B, today], B is sent. Success deletes A and B; failure deletes
            // only A, so B is retried next time.
            last++;
        }
        for (int i = 0; i < last; i++)
        {
            name = logfiles.get(i);
            new File(logDir, name).delete();
        }
    }

    public void start(Context context)
    {
        new Thread(new LogUploadTask(this)).start();
    }
}
