/*
 * Turns xCrash tombstone files into crash reports and sends them, and also sends an app-start
 * report. reportAsync runs reportTombstone on CrashExecutor. There, TombstoneParser turns the file
 * into a field map, and buildExceptionInfo, buildAppInfo and buildDeviceInfo reshape that map into
 * three maps posted as one JSON body. After the server accepts that body with code 10000,
 * uploadFile zips the tombstone and posts it with its exceptionId, and the file and zip are
 * deleted only when that upload also returns 10000. App id, channels and user id come from
 * Lighthouse's static fields, so Lighthouse.init must have stored them first.
 */
package com.dortemex.android.lib.lighthouse;

import android.util.Log;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dortemex.android.lib.lighthouse.network.CrashExecutor;
import com.dortemex.android.lib.lighthouse.network.HttpMethod;
import com.dortemex.android.lib.lighthouse.network.HttpRequest2;
import com.dortemex.android.lib.lighthouse.network.ReportEndpoints;
import com.dortemex.android.lib.lighthouse.network.ResponseHandler;
import com.dortemex.android.lib.lighthouse.util.DeviceUtil;
import com.dortemex.android.lib.lighthouse.util.FileUtils;
import com.dortemex.android.lib.lighthouse.util.SystemUtils2;
import com.dortemex.android.lib.lighthouse.util.TimeUtil2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import xcrash.TombstoneParser;
import xcrash.TombstoneManager;
import xcrash.AppDeviceInfo;
import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;

/**
 * @description crash上报
 */
public class CrashReporter {
    /**
     * Eagerly created singleton; the class has no instance fields, so each report works only with
     * method locals.
     */
    private static CrashReporter INSTANCE = new CrashReporter();

    /**
     * Matched against the tombstone's "Crash type" field in buildExceptionInfo; any other value
     * falls to its generic branch.
     */
    private static final String JAVA_CRASH_TYPE = "java";
    private static final String NATIVE_CRASH_TYPE = "native";
    private static final String ANR_CRASH_TYPE = "anr";

    /**
     * 取最后一个Caused by之后的堆栈
     *
     * @param stack java堆栈
     */
    private String extractCause(String stack) {
        // Returns the text after the last "Caused by: ", or the whole stack when there is none;
        // e.g. "A: x\n...Caused by: B: y\n\tat f()" gives "B: y\n\tat f()". It returns null only
        // when the split leaves no pieces, e.g. a stack made only of the separator, and
        // parseJavaException then uses the whole stack.
        if (stack != null) {
            String[] split = stack.split("Caused by: ");
            if (split != null && split.length > 0) {
                return split[split.length - 1];
            }
        }
        return null;
    }

    /**
     * 构建应用基本信息
     */
    private Map<String, String> buildAppInfo(Map<String, String> crashInfo) {
        // executeDuration is the crash time minus the process start time, both parsed from the
        // tombstone by TimeUtil2.toMillis; e.g. values of 1000 and 61000 give "60000".
        long crashTime = TimeUtil2.toMillis(crashInfo.get("Crash time"));
        long startTime = TimeUtil2.toMillis(crashInfo.get("Start time"));

        Map<String, String> appInfo = new HashMap<>();
        // appName is filled from the tombstone's "App ID" field, while appId is the id given to
        // Lighthouse.init.
        appInfo.put("appName", crashInfo.get("App ID"));
        appInfo.put("appId", Lighthouse.getAppId());
        appInfo.put("appVersion", crashInfo.get("App version"));
        appInfo.put("appBuildCode", crashInfo.get("App build code"));
        // Foreground state is read when the report is built, not taken from the tombstone, so for
        // a crash from an earlier run it reflects the current process.
        appInfo.put("foreground", ActivityMonitor.getInstance().isApplicationForeground() ? "true" : "false");
        appInfo.put("executeDuration", "" + (crashTime - startTime));
        // Same literal as in buildReportJson; the two must be changed together.
        appInfo.put("sdkVersion", "1.1.2");
        appInfo.put("channels", Lighthouse.getChannels());
        appInfo.put("userId", Lighthouse.getUserId());
        return appInfo;
    }

    /**
     * 构建上报基本信息
     */
    private String buildReportJson() {
        // Start-report body built from live device and app values rather than from a tombstone; a
        // JSONException stops filling and returns whatever was put so far.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("brand", android.os.Build.BRAND);
            deviceInfo.put("model", DeviceUtils.getMobileModel());
            deviceInfo.put("osType", "Android");
            deviceInfo.put("osVersion", android.os.Build.VERSION.RELEASE);
            deviceInfo.put("architecture", DeviceUtils.getAbi());
            deviceInfo.put("root", DeviceUtils.isRoot());
            deviceInfo.put("uuid", AppDeviceInfo.getDeviceId());
            deviceInfo.put("resolution", AppDeviceInfo.getResolution());
            jsonObject.put("deviceInfo", deviceInfo);

            JSONObject appInfo = new JSONObject();
            appInfo.put("appName", AppDeviceInfo.getAppName());
            appInfo.put("appVersion", AppDeviceInfo.getAppVersion());
            appInfo.put("appBuildCode", AppDeviceInfo.getAppBuildCode());
            appInfo.put("appId", Lighthouse.getAppId());
            appInfo.put("channels", Lighthouse.getChannels());
            appInfo.put("userId", Lighthouse.getUserId());
            appInfo.put("sdkVersion", "1.1.2");
            jsonObject.put("appInfo", appInfo);

            // Device id, current epoch millis and SystemUtils2.randomId() are concatenated with no
            // separator.
            jsonObject.put("startId", AppDeviceInfo.getDeviceId() + System.currentTimeMillis() + SystemUtils2.randomId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 构建设备信息
     */
    private Map<String, String> buildDeviceInfo(Map<String, String> crashInfo) {
        // Most fields come from the tombstone, but root, uuid and resolution are read live at
        // report time.
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("brand", crashInfo.get("Brand"));
        deviceInfo.put("model", crashInfo.get("Model"));
        deviceInfo.put("osType", "Android");
        deviceInfo.put("osVersion", crashInfo.get("OS version"));
        String abi = crashInfo.get("ABI");
        // Falls back to "ABI list" when "ABI" is missing or empty.
        deviceInfo.put("architecture", TextUtils.isEmpty(abi) ? crashInfo.get("ABI list") : abi);
        deviceInfo.put("root", DeviceUtils.isRoot() ? "true" : "false");
        // These four keys must be present: a missing one gives null and replace throws, which
        // reportTombstone catches, so nothing is sent for that tombstone. Stripping "MB" turns
        // e.g. "512MB" into "512".
        deviceInfo.put("ramSize", crashInfo.get("Max memory").replace("MB", ""));
        deviceInfo.put("ramFree", crashInfo.get("Free memory").replace("MB", ""));
        deviceInfo.put("diskSize", crashInfo.get("Total Disk").replace("MB", ""));
        deviceInfo.put("diskFree", crashInfo.get("Available Disk Size").replace("MB", ""));
        deviceInfo.put("uuid", AppDeviceInfo.getDeviceId());
        deviceInfo.put("resolution", AppDeviceInfo.getResolution());
        deviceInfo.put("network", crashInfo.get("Network type"));
        return deviceInfo;
    }

    /**
     * 构建异常信息
     */
    private Map<String, String> buildExceptionInfo(Map<String, String> crashInfo) {
        // Picks name and description by crash type. Java uses the parsed stack, native uses the
        // signal and the first backtrace line, ANR uses the first app frame from the other
        // threads, and unknown types reuse the type as the name with a flattened stack of at most
        // 99 characters.
        Map<String, String> exceptionInfo = new HashMap<>();
        String crashType = crashInfo.get("Crash type");
        if (TextUtils.equals(crashType, JAVA_CRASH_TYPE)) {
            exceptionInfo.put("exceptionType", "crash");
            exceptionInfo.put("exceptionSubType", crashType);
            HashMap<String, String> exceptionDesc = parseJavaException(crashInfo.get("java stacktrace"));
            exceptionInfo.put("exceptionDesc", exceptionDesc.get("exceptionDesc"));
            exceptionInfo.put("exceptionName", exceptionDesc.get("exceptionName"));
        } else if (TextUtils.equals(crashType, NATIVE_CRASH_TYPE)) {
            exceptionInfo.put("exceptionType", "crash");
            exceptionInfo.put("exceptionSubType", crashType);
            exceptionInfo.put("exceptionName", crashInfo.get("signal"));
            String backTrace = crashInfo.get("backtrace");
            exceptionInfo.put("exceptionDesc", parseNativeBacktrace(backTrace));
        } else if (TextUtils.equals(crashType, ANR_CRASH_TYPE)) {
            // ANR reports set no exceptionSubType key.
            exceptionInfo.put("exceptionType", "ANR");
            exceptionInfo.put("exceptionName", "ANR_EXCEPTION");
            String otherThreads = crashInfo.get("other threads");
            exceptionInfo.put("exceptionDesc", parseAnrThread(otherThreads));
        } else {
            exceptionInfo.put("exceptionType", crashType);
            exceptionInfo.put("exceptionName", crashType);
            exceptionInfo.put("exceptionDesc", truncateDesc(crashInfo.get("java stacktrace")));
        }
        exceptionInfo.put("exceptionProcess", crashInfo.get("pname"));
        exceptionInfo.put("exceptionThread", crashInfo.get("tname"));
        String crashTimeStr = crashInfo.get("Crash time");
        // Reparses the tombstone timestamp with its expected zoned pattern and reformats it to
        // second precision without a zone.
        long crashTime = TimeUtil2.parse(crashTimeStr, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String occurrenceTime = TimeUtil2.format(crashTime, "yyyy-MM-dd HH:mm:ss");
        exceptionInfo.put("exceptionOccurrenceTime", occurrenceTime);
        exceptionInfo.put("exceptionModuleName", "");
        exceptionInfo.put("exceptionId", crashInfo.get("ExceptionId"));
        return exceptionInfo;
    }


    public static CrashReporter getInstance() {
        return INSTANCE;
    }


    private CrashReporter() {

    }


    /**
     * Returns a cleaned frame only for app code. Tabs are removed, then lines whose text without
     * "at " begins with android (which also covers androidx), com.android. or java. give null;
     * e.g. "\tat app.Foo.run(Foo.java:10)" becomes "app.Foo.run(Foo.java:10)". Every "at " in the
     * line is removed, not only the leading one.
     */
    private String filterStackLine(String line) {
        if (null != line) {
            line = line.replace("\t","");
            if (line.replace("at ","").startsWith("android")) {
                return null;
            }
            if (line.replace("at ","").startsWith("com.android.")) {
                return null;
            }

            if(line.replace("at ","").startsWith("java.")){
                return null;
            }

            return line.replace("at ","").trim();
        }
        return null;
    }

    /**
     * Scans line by line and returns the first frame line indented by exactly two whitespace
     * characters whose class is outside android, com.android., java, dalvik. and libcore., with "
     * at " removed. The search is not limited to the main thread's block. With no such frame, it
     * returns the last main-thread header seen, or "" when neither appears; a null argument throws
     * inside the try and also gives "".
     */
    private String parseAnrThread(String otherThread) {
        String res = "";
        try {
            // prio and tid must each be a single digit for a header to match, e.g. "\"main\"
            // prio=5 tid=1 Native".
            String head = "^\"main\"\\sprio=\\d\\stid=\\d.*$";
            String line = "^\\s\\sat\\s(?!android|com\\.android\\.|java|dalvik\\.|libcore\\.).*$";
            Pattern patternHead = Pattern.compile(head);
            BufferedReader endReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(otherThread.getBytes(Charset.forName("utf8"))), Charset.forName("utf8")));
            String lineStr;
            while ((lineStr = endReader.readLine()) != null) {
                //一旦匹配了头则说明，是main线程的开始。
                Matcher matcherHeader = patternHead.matcher(lineStr);
                if (matcherHeader.find()) {
                    Log.d("Lighthouse", "otherThread find line = " + lineStr);
                    res = lineStr;
                }

                Pattern patternLine = Pattern.compile(line);
                Matcher matcherLine = patternLine.matcher(lineStr);
                if (matcherLine.find()) {
                    res = lineStr.replace("  at ", "");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res.trim();
    }


    /**
     * Turns tabs, newlines and carriage returns into spaces, then cuts text longer than 100
     * characters to its first 99 before trimming. A 150-character stack gives 99 characters, while
     * a 100-character one is kept whole; null or empty input returns "".
     */
    private String truncateDesc(String originDesc) {
        String newDesc = originDesc;
        try {
            if (!TextUtils.isEmpty(originDesc)) {
                newDesc = originDesc.replace("\t", " ")
                        .replace("\n", " ")
                        .replace("\r", " ");
            }

            if (!TextUtils.isEmpty(newDesc)) {
                if (newDesc.length() > 100) {
                    newDesc = newDesc.substring(0, 99);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newDesc == null ? "" : newDesc.trim();
    }


    /**
     * Splits on every colon: the first piece is the name and the rest are joined without their
     * colons and trimmed. E.g. "java.lang.IllegalStateException: bad: value" gives the name
     * "java.lang.IllegalStateException" and the desc "bad value". A line without a colon becomes
     * the name with an empty desc, and a null line stores a null name.
     */
    private HashMap<String, String> splitExceptionLine(String line) {
        HashMap<String, String> res = new HashMap<>();
        String exceptionName = line;
        String exceptionDes = "";
        try {
            if (line != null && line.indexOf(":") > -1) {
                String[] superDevice = line.split(":");
                if (superDevice != null && superDevice.length > 0) {
                    for (int index = 0; index < superDevice.length; index++) {
                        //异常名称一定是指定分隔符后的第一个。
                        if (index == 0) {
                            exceptionName = superDevice[index];
                            continue;
                        }

                        exceptionDes = exceptionDes + superDevice[index];
                    }
                }
            }
            res.put("exceptionName", exceptionName);
            res.put("exceptionDesc", exceptionDes.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 解析java异常
     *
     * @param stack java堆栈
     */
    private HashMap<String, String> parseJavaException(String stack) {
        // Takes the deepest cause and names the exception from its first line, then appends the
        // first frame that filterStackLine keeps to the description after a newline and stops.
        // E.g. "java.lang.RuntimeException: boom\n\tat android.os.Handler.a()\n\tat
        // app.Foo.run(Foo.java:10)" gives the name "java.lang.RuntimeException" and the desc
        // "boom\napp.Foo.run(Foo.java:10)".
        HashMap<String, String> javaException = null;
        Log.d("Lighthouse", "parseJavaExceptionDes stack = " + stack);
        if (null != stack) {
            try {
                String cause = extractCause(stack);
                if (cause == null) {
                    cause = stack;
                }
                String[] items = cause.split("\n");
                if ((items != null) && (items.length > 0)) {
                    javaException = splitExceptionLine(items[0]);
                    if (items.length > 1) {
                        String lineNStr;
                        for (int index = 1; index < items.length; index++) {
                            String tmpOneLine = items[index];
                            lineNStr = filterStackLine(tmpOneLine);
                            if (null == lineNStr) {
                                continue;
                            }

                            if (null == javaException) {
                                continue;
                            }
                            String desc = javaException.get("exceptionDesc");
                            if (desc == null){
                                javaException.put("exceptionDesc", lineNStr);
                            }else{
                                javaException.put("exceptionDesc",  desc+ "\n"+ lineNStr);
                            }
                            break;
                        }
                        //如果崩溃的描述信息未找到，则直接取崩溃的第二行，并去掉at关键字
                        if (null != javaException
                                && TextUtils.isEmpty(javaException.get("exceptionDesc"))
                                && null != items[1]) {
                            // Reached only when no frame survived filtering and the first line had
                            // nothing after a colon, since an appended frame makes the description
                            // non-empty.
                            lineNStr = items[1].replace("\t", "")
                                    .replace("at ", "");
                            javaException.put("exceptionDesc", lineNStr);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null or unparsable input still yields both keys as empty strings, so buildExceptionInfo
        // can read them.
        if (javaException == null) {
            javaException = new HashMap<>();
            javaException.put("exceptionName", "");
            javaException.put("exceptionDesc", "");
        }

        return javaException;
    }

    /**
     * native堆栈只取第一行
     */
    private String parseNativeBacktrace(String backtrace) {
        // A null or empty backtrace gives "", and a single-line one is returned whole after
        // trimming.
        String s = "";
        Log.d("Lighthouse", "backtrace = " + backtrace);
        if (!TextUtils.isEmpty(backtrace)) {
            s = backtrace.indexOf("\n") < 0 ? backtrace : backtrace.substring(0, backtrace.indexOf("\n"));
        }
        return s.trim();
    }


    /**
     * Runs on a CrashExecutor thread via reportAsync; any exception from parsing or building the
     * maps is caught and printed, leaving the tombstone file in place.
     */
    private void reportTombstone(String tombstone, String url) {
        try {
            Map<String, String> crashInfo = TombstoneParser.parse(tombstone, url);
            Map<String, String> exceptionInfo = buildExceptionInfo(crashInfo);
            Map<String, String> appInfo = buildAppInfo(crashInfo);
            Map<String, String> deviceInfo = buildDeviceInfo(crashInfo);
            String exceptionName = exceptionInfo == null ? null : exceptionInfo.get("exceptionName");
            String exceptionDesc = exceptionInfo == null ? null : exceptionInfo.get("exceptionDesc");
            boolean canReport = !TextUtils.isEmpty(exceptionName) || !TextUtils.isEmpty(exceptionDesc);
            if (!canReport) {//异常信息中名称和描述都为空，则直接返回，不上报并直接删除本地文件
                Log.d("Lighthouse", "delete empty file = " + FileUtils.deleteFile(tombstone));
                return;
            }
            Map<String, Object> reportMap = new HashMap<>();
            reportMap.put("exceptionInfo", exceptionInfo);
            reportMap.put("deviceInfo", deviceInfo);
            reportMap.put("appInfo", appInfo);
            // org.json wraps the nested maps as JSON objects, giving a body with exceptionInfo,
            // deviceInfo and appInfo sections.
            JSONObject reportJson = new JSONObject(reportMap);
            //上报异常信息
            new HttpRequest2.Builder(HttpMethod.POST, ReportEndpoints.occurErrorUrl)
                    .jsonBody(reportJson.toString())
                    .callback(new ResponseHandler.JsonResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, final String error_msg) {
                            Log.i("Lighthouse", "onFailure :" + error_msg);
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            // The DesReport section is appended on any successful response, before
                            // the code check, so it is written even when the body carries another
                            // code.
                            TombstoneManager.appendSection(tombstone, "DesReport:", "true");
                            Log.i("Lighthouse", "onResponse = " + response.toString());
                            // Only code 10000 leads to the file upload; the callback reads
                            // exceptionId and appVersion from the captured maps.
                            if (10000 == response.optInt("code")) {
                                uploadFile(tombstone, exceptionInfo.get("exceptionId"), appInfo.get("appVersion"));
                            }
                        }

                    })
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if the tombstone no longer exists. The zip sits beside it with ".zip" appended,
     * e.g. "/dir/crash.log" gives "/dir/crash.log.zip", and a zip left from an earlier attempt is
     * reused rather than rebuilt.
     */
    private void uploadFile(final String path, String exceptionId, String appVersion) {
        final File txtFile = new File(path);
        if (txtFile.exists()) {
            String fileName = txtFile.getName();
            final String zipAddress = txtFile.getParent() + "/" + fileName + ".zip";
            File zipFile = new File(zipAddress);
            if (!zipFile.exists()) {
                SystemUtils2.zipFile(zipAddress, new File(path));
            }

            Log.i("Lighthouse", zipAddress + " length = " + zipFile.length());
            HashMap<String, String> param = new HashMap<>();
            param.put("appId", Lighthouse.getAppId());
            param.put("exceptionId", exceptionId);
            param.put("appVersion", appVersion);
            HashMap<String, File> fileMap = new HashMap<>();
            fileMap.put("file", zipFile);
            // Sends the zip under the key "file" together with the appId, exceptionId and
            // appVersion params.
            new HttpRequest2.Builder(HttpMethod.POST, ReportEndpoints.occurErrorFileUrl)
                    .files(fileMap)
                    .params(param)
                    .callback(new ResponseHandler.JsonResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, final String error_msg) {
                            Log.i("Lighthouse", "upload file onFailure :" + error_msg);
                        }

                        @Override
                        public void onSuccess(JSONObject response) {
                            Log.i("Lighthouse", "upload file onResponse = " + response.toString());
                            // The tombstone and its zip are deleted only on code 10000; after any
                            // other outcome both stay on disk.
                            if (10000 == response.optInt("code")) {
                                TombstoneManager.deleteTombstone(path);
                                TombstoneManager.deleteTombstone(zipAddress);
                            }
                        }

                    })
                    .execute();
        }
    }


    /**
     * Runs on CrashExecutor so the device-id lookup and the request stay off the caller's thread;
     * DeviceUtil.needReport decides from the context and device id whether this start is sent at
     * all.
     */
    public void reportAppStart(final Context context) {
        Log.i("Lighthouse", "reportAppStart");
        CrashExecutor.execute2(new Runnable() {
            @Override
            public void run() {
                //获取设备id
                String deviceId = DeviceUtil.getDeviceId(context);
                if (DeviceUtil.needReport(context, deviceId)) {
                    new HttpRequest2.Builder(HttpMethod.POST, ReportEndpoints.startUrl)
                            .jsonBody(buildReportJson())
                            .callback(new ResponseHandler.JsonResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, final String error_msg) {
                                    Log.i("Lighthouse", "onFailure :" + error_msg);
                                }

                                @Override
                                public void onSuccess(JSONObject response) {
                                    Log.i("Lighthouse", "onResponse = " + response.toString());
                                }

                            })
                            .execute();
                }
            }
        });

    }

    /**
     * Queues reportTombstone on CrashExecutor and returns at once. tombstone is a file path, and
     * url is passed through to TombstoneParser.parse; Lighthouse passes null for pending files.
     */
    public void reportAsync(final String tombstone, final String url) {

        CrashExecutor.execute2(new Runnable() {
            @Override
            public void run() {
                reportTombstone(tombstone, url);
            }
        });
    }


}
