/*
 * Runs LogUploader.upload on its uploader and writes any Exception it throws to the LogWriter
 * file, so the exception does not escape the thread.
 */
package com.alipay.sdk.m.upload;

public class LogUploadTask implements Runnable
{
    public final LogUploader uploader;

    public LogUploadTask(LogUploader uploader)
    {
        this.uploader = uploader;
    }

    @Override
    public void run()
    {
        // 日志文件上传
        try
        {
            LogUploader.upload(uploader);
        }
        catch (Exception e)
        {
            LogWriter.writeThrowable(e);
        }
    }
}
