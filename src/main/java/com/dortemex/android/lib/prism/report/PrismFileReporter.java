/*
 * Uploads a log file in an HttpTaskManager background task: it checks the path, zips the file next
 * to itself unless a zip already exists, and discards zips over the size limit. Otherwise it posts
 * the zip as multipart with app credentials and event ids, and deletes both files when the
 * response counts as success. Every exit path, and both HTTP callbacks, runs onDone when it is
 * non-null, so callers can rely on it to learn the attempt has finished.
 */
package com.dortemex.android.lib.prism.report;

import android.text.TextUtils;

import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.util.ToolsUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import xcrash.TombstoneManager;

/**
 * 文件上报工具类。
 * <p>
 * 负责将日志文件 zip 压缩后通过 multipart 上报到上报地址。
 * </p>
 */
public final class PrismFileReporter {

    private static final String TAG = "PrismFileReporter";
    /** 10 * 1024 * 1024 = 10485760 */
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

    /**
     * All members are static, so the class is never instantiated.
     */
    private PrismFileReporter() {
    }

    /**
     * 上报异常文件。
     * <p>
     * - logPath 为空或文件不存在 → 只调用 onDone
     * - 对应的 .zip 文件已存在则不再压缩，直接上报
     * - 压缩文件大小 > 10MB → 删除日志文件与压缩文件后调用 onDone
     * - POST 到 {serverUrl}/api/v1/monitor/exception/file
     * - multipart：file + 通用参数
     * - 上报成功后删除日志文件与压缩文件
     * - 无论成功失败/文件缺失/超大，都调用 onDone 一次
     * </p>
     *
     * @param logPath          日志文件绝对路径
     * @param eventType        事件类型
     * @param eventSubType     事件子类型
     * @param exceptionId      异常 ID
     * @param logMonitorID     事件 ID
     * @param onDone           上报完成回调（成功/失败/文件缺失/超大/异常都会 run 一次）
     */
    public static void uploadExceptionFile(String logPath, String eventType,
                                            String eventSubType, String exceptionId,
                                            String logMonitorID, Runnable onDone) {
        // 在后台任务中执行
        HttpTaskManager.execute(() -> {
            // Everything runs inside the try so any exception still reaches onDone in the catch.
            try {
                if (TextUtils.isEmpty(logPath)) {
                    PrismMonitorLog.e(TAG, "logPath is empty");
                    if (onDone != null) {
                        onDone.run();
                    }
                    return;
                }

                File logFile = new File(logPath);
                if (!logFile.exists()) {
                    PrismMonitorLog.e(TAG, "file not exist: " + logPath);
                    if (onDone != null) {
                        onDone.run();
                    }
                    return;
                }

                // 压缩文件已存在则不再压缩
                String logName = logFile.getName();
                // For a log named "crash.log" the zip is "<parent>/crash.log.zip". Reusing an
                // existing zip means a retry after a failed upload skips compression, but it also
                // sends that older zip even if the log has since changed.
                String zipPath = logFile.getParent() + "/" + logName + ".zip";
                File zipFile = new File(zipPath);
                if (!zipFile.exists()) {
                    ToolsUtils.zip(zipPath, logFile);
                }
                PrismMonitorLog.v(TAG, zipPath + " length=" + zipFile.length());

                // 校验文件大小
                if (zipFile.length() > MAX_FILE_SIZE) {
                    PrismMonitorLog.e(TAG, "file exceeds 10MB, discard: " + zipPath);
                    // 删除文件
                    TombstoneManager.deleteTombstone(logPath);
                    TombstoneManager.deleteTombstone(zipPath);
                    if (onDone != null) {
                        onDone.run();
                    }
                    return;
                }

                String timestamp = String.valueOf(System.currentTimeMillis());
                // appId and appKey are put in as returned, without the getStrNotNull wrapping used
                // for the event fields.
                String appId = PrismDataReporter.getInstance().getPrismAppId();
                String appKey = PrismDataReporter.getInstance().getPrismAppKey();

                // 通用参数
                HashMap<String, String> params = new HashMap<>();
                params.put("timestamp", timestamp);
                params.put("appId", appId);
                params.put("appKey", appKey);
                params.put("eventType", PrismStringUtil.getStrNotNull(eventType));
                params.put("eventSubType", PrismStringUtil.getStrNotNull(eventSubType));
                params.put("eventId", PrismStringUtil.getStrNotNull(logMonitorID));
                params.put("exceptionId", PrismStringUtil.getStrNotNull(exceptionId));
                params.put("osType", "Android");

                // The path is appended directly to the server URL, so a URL ending in "/" yields a
                // double slash.
                String urlStr = PrismDataReporter.getInstance().getServerUrl() + "/api/v1/monitor/exception/file";

                HashMap<String, File> fileMap = new HashMap<>();
                fileMap.put("file", zipFile);

                new RequestHelper.Builder(HttpMethod.POST, urlStr)
                        .uploadfile(fileMap)
                        .params(params)
                        .callback(new HttpCallback.JsonCallback() {
                            @Override
                            public void onFailure(int errorCode, String errorDes) {
                                // The files are kept on failure, so a later call can retry using
                                // the existing zip.
                                PrismMonitorLog.e(TAG, "upload file onFailure: " + errorDes);
                                if (onDone != null) {
                                    onDone.run();
                                }
                            }

                            @Override
                            public void onResponse(JSONObject response) {
                                PrismMonitorLog.v(TAG, "upload file onResponse=" + response);
                                // Success is judged by PrismDataReporter.isSuccessResponse; if the
                                // response does not count as success, the files stay on disk just
                                // as they do on failure.
                                boolean isSuccess = PrismDataReporter.isSuccessResponse(response);
                                if (isSuccess) {
                                    // 删除文件
                                    TombstoneManager.deleteTombstone(logPath);
                                    TombstoneManager.deleteTombstone(zipPath);
                                }
                                if (onDone != null) {
                                    onDone.run();
                                }
                            }
                        })
                        .execute();

            } catch (Exception e) {
                PrismMonitorLog.e(TAG, "uploadExceptionFile error: " + e.getMessage());
                // 任何异常路径都必须调用 onDone，避免调用方永远等不到回调
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
    }

}
