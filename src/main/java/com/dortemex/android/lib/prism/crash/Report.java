/*
 * Turns crash records into upload requests and also sends app-start events, as a singleton. For an
 * exception, reportException queues reportExceptionDes on HttpTaskManager. That method parses the
 * record with TombstoneParser into a flat key map and derives exception, app and device maps from
 * it. It then drops empty or filtered records, or relabels filtered ones, and asks
 * PrismSwitchManager which path to take. One path posts a signed JSON body and, on code 10000,
 * uploads the zipped crash file. The other hands the fields to the PrismReportHandler.
 * reportAppStart picks between the same two paths for start events.
 */
package com.dortemex.android.lib.prism.crash;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;

import com.dortemex.android.lib.dt.core.ActivityMonitor;
import com.dortemex.android.lib.dt.core.DtVersion;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpCallback;
import com.dortemex.android.lib.dt.core.network.HttpMethod;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.core.network.RequestHelper;
import com.dortemex.android.lib.dt.core.util.ContextUtils;
import com.dortemex.android.lib.dt.core.util.DTConstant;
import com.dortemex.android.lib.dt.core.util.DeviceUtils;
import com.dortemex.android.lib.dt.core.util.FileUtils;
import com.dortemex.android.lib.dt.core.util.TimeUtils;
import com.dortemex.android.lib.dt.core.util.ToolsUtils;
import com.dortemex.android.lib.dt.core.util.TraceSessionManager;
import com.dortemex.android.lib.dt.crash.CrashTypeEnum;
import com.dortemex.android.lib.dt.crash.ThCrash;
import com.dortemex.android.lib.dt.crash.ThCrashConstants;
import com.dortemex.android.lib.dt.crash.network.ThCrashApi;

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

public class Report {

    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance always
     * returns this one object.
     */
    private static Report instance = new Report();

    /**
     * 开启子进程过滤时，进程名与 App ID 不同的崩溃改为上报自定义异常类型
     */
    private void filterSubProcess(Map<String, String> appInfoMap, Map<String, String> uploadExceptionMap) {
        // Runs only when ThCrashConstants turns sub-process filtering on and names a non-empty
        // custom type. A crash from another process is then relabelled: for example pname
        // "app:remote" with App ID "app" gets the custom type as exceptionType, and its subtype is
        // removed. getExceptionMap calls this only for java and native crashes, after it has
        // filled in those fields.
        String pname = appInfoMap.get("pname");
        String appId = appInfoMap.get("App ID");
        if (ThCrashConstants.mSubProcessFilterEnable
                && !TextUtils.isEmpty(ThCrashConstants.mSubProcessToCustomType)) {

            if (!TextUtils.equals(pname, appId)) {
                uploadExceptionMap.remove("exceptionSubType");
                uploadExceptionMap.put("exceptionType", ThCrashConstants.mSubProcessToCustomType);
            }
        }
    }

    /**
     * Returns the text after the last "Caused by: ", so the root cause is used. For example
     * "A\nCaused by: B\nCaused by: C: x" gives "C: x". With no marker, split returns a one-element
     * array, so the input comes back unchanged. Null input gives null.
     */
    private String findCausedBy(String javaStacktrace) {
        if (javaStacktrace != null) {

            String split[] = javaStacktrace.split("Caused by: ");
            if (split != null && split.length > 0) {
                return split[split.length - 1];
            }
        }
        return null;
    }

    /**
     * Mixes values read from the crash record (name, version, build code, start and crash times)
     * with values read now from ThCrash and ActivityMonitor. So foreground, channel and userId
     * describe the moment of reporting, not the moment of the crash.
     */
    private Map<String, String> getAppInfo(Map<String, String> traceParseMap) {
        Map<String, String> appMap = new HashMap<>();
        String appId = traceParseMap.get("App ID");
        appMap.put("appName", appId);
        appMap.put("appId", ThCrash.getAppId());
        appMap.put("appVersion", traceParseMap.get("App version"));
        appMap.put("appBuildCode", traceParseMap.get("App build code"));
        appMap.put("foreground", ActivityMonitor.getInstance().isApplicationForeground() ? "true" : "false");

        // The numbers TimeUtils.getTimeFormatterStr returns for the two parsed times are
        // subtracted and turned into a string. For example, 61000 minus 1000 gives "60000".
        String executeDuration = (TimeUtils.getTimeFormatterStr(
                traceParseMap.get("Crash time"))
                - TimeUtils.getTimeFormatterStr(
                traceParseMap.get("Start time")))
                + "";
        appMap.put("executeDuration", executeDuration);
        appMap.put("sdkVersion", DtVersion.version);
        String channel = ThCrash.getChannel();
        appMap.put("channels", channel);
        String userId = ThCrash.getUserId();
        appMap.put("userId", userId);
        return appMap;
    }

    /**
     * Builds the JSON body for the app-start request: device info, app info, a new startId, the
     * caller's "from" tag, a signature and the trace session. If a JSONException is thrown
     * partway, it is only printed, and the partly filled object is still returned as a string.
     */
    private String getAppStartData(String from) {

        JSONObject data = new JSONObject();
        try {

            // device info
            String uuid = AppDeviceInfo.getDeviceId();
            // Device fields here come from the running device, unlike getDeviceInfo, which reads
            // most of them from the crash record.
            JSONObject deviceInfoObject = new JSONObject();
            deviceInfoObject.put("brand", Build.BRAND);
            deviceInfoObject.put("model", DeviceUtils.getMobileModel());
            deviceInfoObject.put("osType", "Android");
            deviceInfoObject.put("osVersion", Build.VERSION.RELEASE);
            deviceInfoObject.put("architecture", DeviceUtils.getAbi());
            deviceInfoObject.put("root", DeviceUtils.isRoot());
            deviceInfoObject.put("uuid", uuid);
            deviceInfoObject.put("resolution", AppDeviceInfo.getResolution());
            data.put("deviceInfo", deviceInfoObject);
            // app info
            String appId = ThCrash.getAppId();
            String appVersion = AppDeviceInfo.getAppVersion();
            String appBuildCode = AppDeviceInfo.getAppBuildCode();
            // uuid + 毫秒数 + 随机数
            String startId = AppDeviceInfo.getDeviceId() + System.currentTimeMillis() + ToolsUtils.getRandom();
            String channel = ThCrash.getChannel();
            String userId = ThCrash.getUserId();
            // The startId above joins device id, current milliseconds and ToolsUtils.getRandom, so
            // two calls in the same millisecond still differ by the random part.
            JSONObject appInfoObject = new JSONObject();
            appInfoObject.put("appName", AppDeviceInfo.getAppName());
            appInfoObject.put("appVersion", appVersion);
            appInfoObject.put("appBuildCode", appBuildCode);
            appInfoObject.put("appId", appId);
            appInfoObject.put("channels", ThCrash.getChannel());
            appInfoObject.put("userId", userId);
            appInfoObject.put("sdkVersion", DtVersion.version);
            data.put("appInfo", appInfoObject);
            data.put("startId", startId);
            data.put("from", from);

            // The signature covers these eight values joined by "&" in this fixed order.
            // Reordering them or changing any of them changes the sign value sent with the body.
            String sourceString = uuid + "&" + appId + "&" + appVersion + "&" + appBuildCode + "&" + channel + "&" + userId + "&" + startId + "&" + DtVersion.version;
            String sign = ToolsUtils.sign(sourceString);
            data.put("sign", sign);
            // Each body carries the current trace session id under "trace" so reports can be
            // grouped by session.
            JSONObject trace = new JSONObject().put("sessionId", TraceSessionManager.getTraceSessionId());
            data.put("trace", trace);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data.toString();
    }

    /**
     * Brand, model, OS version, memory, disk and network come from the parsed record. Root state,
     * uuid and resolution are read from the current device.
     */
    private Map<String, String> getDeviceInfo(Map<String, String> traceParseMap) {
        Map<String, String> deviceMap = new HashMap<>();
        deviceMap.put("brand", traceParseMap.get("Brand"));
        deviceMap.put("model", traceParseMap.get("Model"));
        deviceMap.put("osType", "Android");
        deviceMap.put("osVersion", traceParseMap.get("OS version"));
        String architecture = traceParseMap.get("");
        deviceMap.put("architecture",
                TextUtils.isEmpty(architecture) ? traceParseMap.get("")
                        : architecture);
        deviceMap.put("root", DeviceUtils.isRoot() ? "true" : "false");
        // All four memory and disk keys must be present in traceParseMap. A missing one is null,
        // the replace calls below throw, and the catch in reportExceptionDes then abandons the
        // whole report.
        String ramSize = traceParseMap.get("Max memory");
        String ramFree = traceParseMap.get("Free memory");
        String diskSize = traceParseMap.get("Total Disk");
        String diskFree = traceParseMap.get("Available Disk Size");
        deviceMap.put("ramSize", ramSize.replace("", ""));
        deviceMap.put("ramFree", ramFree.replace("", ""));
        deviceMap.put("diskSize", diskSize.replace("", ""));
        deviceMap.put("diskFree", diskFree.replace("", ""));
        // uuid
        String uuid = AppDeviceInfo.getDeviceId();
        deviceMap.put("uuid", uuid);
        // resolution
        String resolution = AppDeviceInfo.getResolution();
        deviceMap.put("resolution", resolution);
        // network
        String network = traceParseMap.get("Network type");
        deviceMap.put("network", network);
        return deviceMap;
    }

    /**
     * Chooses names and descriptions by the record's "Crash type". A null or unknown type falls to
     * the final branch, which treats it as a custom exception type.
     */
    private Map<String, String> getExceptionMap(Map<String, String> traceParseMap) {
        Map<String, String> exceptionMap = new HashMap<>();

        String mCrashType = traceParseMap.get("Crash type");
        // Java crash: the name and description come from the root-cause stack trace. The
        // sub-process filter may then replace the type.
        if (TextUtils.equals(mCrashType, javaCrashType)) {
            exceptionMap.put("exceptionType", "crash");
            exceptionMap.put("exceptionSubType", mCrashType);
            HashMap<String, String> javaException = parseJavaExceptionDes(traceParseMap.get("java stacktrace"));
            exceptionMap.put("exceptionDesc", javaException.get("exceptionDesc"));
            exceptionMap.put("exceptionName", javaException.get("exceptionName"));
            filterSubProcess(traceParseMap, exceptionMap);
        } else if (TextUtils.equals(mCrashType, nativeCrashType)) {
            exceptionMap.put("exceptionType", "crash");
            exceptionMap.put("exceptionSubType", mCrashType);
            exceptionMap.put("exceptionName", traceParseMap.get("signal"));
            exceptionMap.put("exceptionDesc",
                    parseNativeExceptionDes(traceParseMap.get("backtrace")));
            filterSubProcess(traceParseMap, exceptionMap);
        } else if (TextUtils.equals(mCrashType, CrashTypeEnum.FLUTTER.getValue())) {
            exceptionMap.put("exceptionType", "crash");
            exceptionMap.put("exceptionSubType", mCrashType);
            exceptionMap.put("exceptionDesc", traceParseMap.get("ExceptionDes"));
            exceptionMap.put("exceptionName", traceParseMap.get("ExceptionName"));
        } else if (TextUtils.equals(mCrashType, anrCrashType)) {
            exceptionMap.put("exceptionType", "");
            exceptionMap.put("exceptionName", "ANR_EXCEPTION");
            // For an ANR, a ready-made ExceptionDes wins. Otherwise the main thread line is pulled
            // from the "other threads" dump.
            if (!TextUtils.isEmpty(traceParseMap.get("ExceptionDes"))) {
                exceptionMap.put("exceptionDesc", traceParseMap.get("ExceptionDes"));
            } else {
                exceptionMap.put("exceptionDesc",
                        parseAnrExceptionDes(traceParseMap.get("other threads")));
            }
        } else if(TextUtils.equals(mCrashType, whiteScreenType)){
            exceptionMap.put("exceptionType", mCrashType);
            exceptionMap.put("exceptionName", traceParseMap.get("ExceptionName"));
            exceptionMap.put("exceptionDesc", traceParseMap.get("customExceptionDes"));
            String parseCustomExceptionTypes = traceParseMap.get("customExceptionTypes");
            if(!TextUtils.isEmpty(parseCustomExceptionTypes)) {
                // Newlines are stripped so the value is sent as a single line.
                exceptionMap.put("customExceptionTypes", parseCustomExceptionTypes.replace("\n", ""));
            }
        }else {
            exceptionMap.put("exceptionType", mCrashType);
            exceptionMap.put("exceptionName", mCrashType);
            String customExceptionDes = traceParseMap.get("customExceptionDes");
            // Only null triggers the fallback. An empty customExceptionDes is kept as an empty
            // description.
            if (customExceptionDes != null) {
                exceptionMap.put("exceptionDesc", customExceptionDes);
            } else {
                // The fallback description is the java stacktrace with whitespace flattened and
                // cut to 99 characters.
                exceptionMap.put("exceptionDesc",
                        parseCustomExceptionDes(traceParseMap.get("java stacktrace")));
            }

            String parseCustomExceptionTypes = traceParseMap.get("customExceptionTypes");
            if (!TextUtils.isEmpty(parseCustomExceptionTypes)) {
                exceptionMap.put("customExceptionTypes", parseCustomExceptionTypes.replace("\n", ""));
            }

            String rnSourceMapList = traceParseMap.get("rnMapList");
            if (!TextUtils.isEmpty(rnSourceMapList)) {
                exceptionMap.put("rnSourceMapList", rnSourceMapList
                        .replace("\n", ""));
            } else {
                // A missing RN source map list is only logged, and the key is left out of the map.
                ThDtLog.i( "rnSourceMapList is null");
            }
        }
        exceptionMap.put("exceptionProcess", traceParseMap.get("pname"));
        exceptionMap.put("exceptionThread", traceParseMap.get("tname"));
        String date = traceParseMap.get("Crash time");
        // The crash time is parsed to milliseconds and re-rendered as "yyyy-MM-dd HH:mm:ss", so
        // every branch sends the same time format.
        String formatDate = TimeUtils.millToDate(TimeUtils.dateToMill(date,""), "yyyy-MM-dd HH:mm:ss");
        exceptionMap.put("exceptionOccurrenceTime", formatDate);
        exceptionMap.put("exceptionModuleName", "");
        exceptionMap.put("exceptionId", traceParseMap.get("ExceptionId"));

        return exceptionMap;
    }


    /**
     * Returns the shared instance created with the class.
     */
    public static Report getInstance() {
        return instance;
    }

    /**
     * 忽略以“com.android.”、"android" 和 "java." 开头的信息
     */
    private String isNotSystemCode(String source) {
        // Tabs are removed before the prefix test, and the result is trimmed only when it is kept.
        // A null line or one starting with "android", "com.android." or "java." returns null.
        if (null != source) {
            String temp = source.replace("\t", "").replace("", "");
            if (!temp.startsWith("android") && !temp.startsWith("com.android.") && !temp.startsWith("java.")) {

                return temp.trim();
            }
        }

        return null;
    }

    /**
     * 是否需要上传
     */
    private boolean isUpload(String traceString) {
        // Decides whether a record may be sent, based on its description. It returns false when
        // the configured plain substring occurs in the text, or when the configured regex finds a
        // match. For example, with the filter "OutOfMemory", a description containing it returns
        // false.
        try {
            // Null or empty text skips both filters and is allowed.
            if (!TextUtils.isEmpty(traceString)) {
                // filter string
                if (!TextUtils.isEmpty(DTConstant.mExceptionFilter)) {
                    ThDtLog.i( "Exception Filter for exception stack is : " + DTConstant.mExceptionFilter);
                    if (traceString.contains(DTConstant.mExceptionFilter)) {
                        ThDtLog.i("This exception contains the filter string set.");
                        return false;
                    }
                }

                // filter regular expression
                if (!TextUtils.isEmpty(DTConstant.mExceptionRegularFilter)) {
                    ThDtLog.i("Exception Filter for exception stack is : " + DTConstant.mExceptionFilter);
                    Pattern pattern = Pattern.compile(DTConstant.mExceptionRegularFilter);
                    Matcher matcher = pattern.matcher(traceString);
                    if (matcher != null && matcher.find()) {
                        ThDtLog.i("This exception contains the filter string set.");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 解析anr异常描述
     */
    private String parseAnrExceptionDes(String source) {
        // Matches a main-thread header whose prio and tid are single digits, such as "\"main\"
        // prio=5 tid=1 Blocked". A line with "prio=10" would not match.
        String main = "^\"main\"\\sprio=\\d\\stid=\\d.*$";
        String start = "";
        try {
            Pattern mainPattern = Pattern.compile(main);
            // Reads the dump one line at a time. If source is null, getBytes throws inside the
            // try, and the method returns the empty starting value.
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    new ByteArrayInputStream(source.getBytes(Charset.forName("utf8"))), Charset.forName("utf8")));
            String line = null;
            while ((line = in.readLine()) != null) {
                Matcher mainMatcher = mainPattern.matcher(line);
                // A later matching line overwrites an earlier one.
                if (mainMatcher.find()) {
                    ThDtLog.e("otherThread find line = " + line);
                    start = line;
                }
                if (Pattern.compile("").matcher(line).find()) {
                    start = line.replace("", "");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return start.trim();
    }

    /**
     * 解析自定义异常描述
     */
    private String parseCustomExceptionDes(String source) {
        // Flattens tabs, newlines and carriage returns to spaces and keeps descriptions short.
        // Text longer than 100 characters is cut to its first 99. For example, 150 characters
        // become 99, while exactly 100 are kept whole.
        try {
            if (!TextUtils.isEmpty(source)) {
                source = source.replace("\t", " ").replace("\n", " ").replace("\r", " ");
            }
            if (!TextUtils.isEmpty(source)) {
                int length = source.length();
                if (length > 100) {
                    source = source.substring(0, 99);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return source.trim();
    }

    /**
     * 解析第一行 使用 ":"分隔
     */
    private HashMap<String, String> parseFirstLine(String firstLine) {
        // Splits the first stack-trace line on every ":". The first piece becomes the name, and
        // the remaining pieces are joined with the colons dropped. For example
        // "java.lang.IllegalStateException: bad: state" gives the name
        // "java.lang.IllegalStateException" and the description "bad state".
        HashMap<String, String> resultHashMap = new HashMap<>();
        String exceptionDesLine = "";
        try {
            if (firstLine != null) {
                // With no colon, the whole line is the name and the description stays "". A null
                // line gives a null name.
                if (firstLine.indexOf(":") > -1) {
                    String[] splitLines = firstLine.split(":");
                    if (splitLines != null && splitLines.length > 0) {
                        for (int i = 0; i < splitLines.length; i++) {
                            if (i == 0) {
                                firstLine = splitLines[i];
                            } else {
                                exceptionDesLine += splitLines[i];
                            }
                        }
                    }
                }
            }
            resultHashMap.put("exceptionName", firstLine);
            resultHashMap.put("exceptionDesc", exceptionDesLine.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultHashMap;
    }

    /**
     * 解析java异常描述
     */
    private HashMap<String, String> parseJavaExceptionDes(String source) {
        // Works on the last "Caused by" section, or on the whole trace when there is none. The
        // first line gives the name and description, and the first kept frame line is appended
        // after a newline. For example "java.lang.IllegalStateException: boom\n\tat
        // com.example.Foo.run(Foo.java:12)" gives the description "boom\nat
        // com.example.Foo.run(Foo.java:12)".
        ThDtLog.e("parseJavaExceptionDes stack = " + source);

        HashMap<String, String> resultHashMap = null;
        String exceptionDesLine = "";
        if (source != null) {
            try {
                String caseStacktrace = findCausedBy(source);
                String stackTrace = (caseStacktrace != null ? caseStacktrace : source);
                String split[] = stackTrace.split("\n");
                if (split != null && split.length > 0) {
                    String firstLine = split[0];
                    // parseFirstLine always stores a non-null description, so the null branch
                    // below is reached only if that map is missing the key.
                    resultHashMap = parseFirstLine(firstLine);
                    if (split.length > 1) {
                        for (int i = 1; i < split.length; i++) {
                            String tempDesLine = isNotSystemCode(split[i]);
                            if (tempDesLine != null) {
                                if (resultHashMap != null) {
                                    String oldExceptionDes = resultHashMap.get("exceptionDesc");
                                    if (oldExceptionDes != null) {
                                        exceptionDesLine = oldExceptionDes + "\n" + tempDesLine;
                                    } else {
                                        exceptionDesLine = tempDesLine;
                                    }

                                    resultHashMap.put("exceptionDesc", exceptionDesLine);
                                    // Stops at the first kept frame, so at most one frame is added
                                    // to the description.
                                    break;
                                }

                            }

                        }

                        //如果exception desc仍然为空，则将 split[1] 作为异常描述
                        if (resultHashMap != null && TextUtils.isEmpty(resultHashMap.get("exceptionDesc"))) {
                            String secondLine = split[1];
                            if (secondLine != null) {
                                resultHashMap.put("exceptionDesc", secondLine.replace("\t", "").replace("", ""));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null source leaves the result unset. Both keys are then supplied through
        // DoubleEntryMapFactory with empty values, so callers can read them without a null check
        // on the map.
        if (resultHashMap == null) {
			resultHashMap = DoubleEntryMapFactory.create("exceptionName", "", "exceptionDesc","");
        }

        return resultHashMap;
    }

    /**
     * 解析native异常描述，取 backtrace 的第一行
     */
    private String parseNativeExceptionDes(String backtrace) {
        // Keeps only the text before the first newline of the backtrace, trimmed. For example "#00
        // pc 0001 libfoo.so\n#01 ..." gives "#00 pc 0001 libfoo.so". A null or empty backtrace
        // gives "".
        ThDtLog.e( "backtrace = " + backtrace);
        String start = "";
        if (!TextUtils.isEmpty(backtrace)) {
            int lastIndex = backtrace.indexOf("\n");
            start = backtrace.substring(0, lastIndex);
        }

        return start.trim();
    }

    /**
     * 解析崩溃文件并上报异常信息
     */
    private void reportExceptionDes(final String crashFilePath, final String parseExceptionResult, final boolean isReport) {

        // Any exception thrown while parsing or building the maps is printed and ends the report.
        // In that case the crash file is not deleted.
        try {
            Map<String, String> traceParseMap = TombstoneParser.parse(crashFilePath, parseExceptionResult);
            final Map<String, String> exceptionMap = getExceptionMap(traceParseMap);
            Map<String, String> appInfoMap = getAppInfo(traceParseMap);
            Map<String, String> deviceInfoMap = getDeviceInfo(traceParseMap);

            // The && binds tighter than ||. A record is deleted when the map is null, or when its
            // name and description are both empty; one non-empty field is enough to keep it.
            if (exceptionMap == null || TextUtils.isEmpty(exceptionMap.get("exceptionName"))
                    && TextUtils.isEmpty(exceptionMap.get("exceptionDesc"))) {
                ThDtLog.e("delete empty file = " + FileUtils.delFile(crashFilePath));
                return;
            }

            // A record caught by isUpload is deleted, unless DTConstant.isChangeToCustom is set.
            // In that case it is still sent, but its type is "FilterException".
            if (!isUpload(exceptionMap.get("exceptionDesc"))) {
                if (!DTConstant.isChangeToCustom) {
                    ThDtLog.e("delete empty file = " + FileUtils.delFile(crashFilePath));
                    return;
                } else {
                    exceptionMap.put("exceptionType", "FilterException");
                }
            }
            final String mExceptionType = exceptionMap.get("exceptionType");
            // The exception type and subtype are mapped to the types PrismSwitchManager and the
            // handler's file upload work with.
            PrismCrashTypeMapper.Result mapResult = PrismCrashTypeMapper.map(mExceptionType, exceptionMap.get("exceptionSubType"));
            final String prismType = mapResult.prismType;
            final String prismSubType = mapResult.prismSubType;

            // 判断该类型上报是走 Prism 还是旧的上报
            boolean enabledPrism = PrismSwitchManager.isEnabled(prismType, prismSubType);
            // Legacy path: the three maps are nested under fixed keys in one JSON body.
            if(!enabledPrism) {
                // ====== 旧上报
                Map<String, Object> map = new HashMap<>();
                map.put("exceptionInfo", exceptionMap);
                map.put("deviceInfo", deviceInfoMap);
                map.put("appInfo", appInfoMap);

                JSONObject body = new JSONObject(map);

                // This signature joins the exception id, name and description, then five app
                // fields, then the device uuid, all with "&". Any change in these values or their
                // order changes sign.
                String source = exceptionMap.get("exceptionId")
                        + "&" + exceptionMap.get("exceptionName")
                        + "&" + exceptionMap.get("exceptionDesc");
                String param = appInfoMap.get("appId") +"&"
                        + appInfoMap.get("appVersion") +"&"
                        + appInfoMap.get("appBuildCode") + "&"
						+ appInfoMap.get("channels") + "&"
                        + appInfoMap.get("sdkVersion");
                body.put("sign", ToolsUtils.sign(source + "&" + param + "&" + deviceInfoMap.get("uuid")));
                JSONObject trace = new JSONObject().put("sessionId", TraceSessionManager.getTraceSessionId());
                body.put("trace", trace);
                ThDtLog.v("PrismTestTag 走旧灯塔上报 prismType=" + prismType + ", prismSubType=" + prismSubType + ", exceptionType=" + mExceptionType + ", payload=" + body.toString());
                RequestHelper.Builder builder = new RequestHelper.
                        Builder(HttpMethod.POST, ThCrashApi.API_EXCEPTION);
                builder.jsonData(body.toString()).callback(new HttpCallback.JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ThDtLog.v("onResponse = " + response.toString());
                        // Only response code 10000, and only when isReport is true, goes on to
                        // upload the crash file. Otherwise the file stays on disk.
                        if (response.optInt("code") == 10000) {
                            if(isReport) {
                                reportExceptionFile(crashFilePath, exceptionMap.get("exceptionType"),
                                        exceptionMap.get("exceptionId"), appInfoMap.get("appVersion"),
                                        appInfoMap.get("appBuildCode"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(int failCode, String failMessage) {
                        ThDtLog.v("onFailure :" + failMessage);
                    }
                }).execute();
                // ====== 旧上报 end
            } else {
                ThDtLog.v("PrismTestTag 走 Prism 上报 prismType=" + prismType + ", prismSubType=" + prismSubType + ", exceptionType=" + mExceptionType + ", exceptionInfo=" + exceptionMap + ", appInfo=" + appInfoMap + ", deviceInfo=" + deviceInfoMap);

                // 上报 Prism
                try {
                    // With no handler registered, nothing is sent on this path and the file is
                    // left as it is.
                    PrismReportHandler handler = ThCrash.getPrismReportHandler();
                    if (handler != null) {
                        handler.onException(mExceptionType, exceptionMap.get("exceptionSubType"), exceptionMap.get("exceptionName"),
                                exceptionMap.get("exceptionDesc"), exceptionMap.get("exceptionId"), exceptionMap.get("exceptionProcess"),
                                exceptionMap.get("exceptionThread"), appInfoMap != null ? appInfoMap.get("executeDuration") : "", exceptionMap.get("customExceptionTypes"),
                                new OnExceptionReportSuccess() {
                                    @Override
                                    public void onSuccess(String url) {
                                        // The file upload is chained to the handler's success
                                        // callback. It receives the URL the handler passes back
                                        // and is gated by isReport, as on the legacy path.
                                        if(isReport) {
                                            handler.onExceptionFile(crashFilePath, prismType, prismSubType,
                                                    exceptionMap.get("exceptionId"), url, null);
                                        }
                                    }
                                });
                    }
                } catch (Throwable t) { }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传异常附件
     */
    private void reportExceptionFile(final String crashFilePath, final String exceptionType, final String exceptionId,
                                     final String appVersion, final String appBuildCode) {


        // Zips the crash file into "<name>.zip" beside it and posts the zip as a multipart field
        // named "file", with signed app parameters. An existing zip is reused rather than rebuilt.
        if (TextUtils.isEmpty(crashFilePath)) {
            ThDtLog.v("threport = " + crashFilePath + " is null ");
            return;
        }
        File crashFileObj = new File(crashFilePath);
        if (crashFileObj.exists()) {
            String fileName = crashFileObj.getName() + ".zip";
            String zipFilePathName = crashFileObj.getParent() + "/" + fileName;
            File zipCrashFileObj = new File(zipFilePathName);
            if (!zipCrashFileObj.exists()) {
                ToolsUtils.zip(zipFilePathName, new File(crashFilePath));
            }
            // The logged length is read after zipping, from the same File object used for the
            // upload.
            ThDtLog.v( zipFilePathName + " length = " + zipCrashFileObj.length());
            Map<String, String> paramMap = new HashMap<>();
            String appId = ThCrash.getAppId();
            paramMap.put("appId", appId);
            paramMap.put("exceptionId", exceptionId);
            paramMap.put("appVersion", appVersion);
            paramMap.put("appBuildCode", appBuildCode);
            paramMap.put("sdkVersion", DtVersion.version);
            paramMap.put("osType", "Android");

            try {
                // Only white-screen files are tagged with fileType, and the tag uses the type
                // value itself.
                if ("whiteScreen".equals(exceptionType)) {
                    paramMap.put("fileType", exceptionType);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // sign
            String source = appId
                    + "" + exceptionId
                    + "" + appVersion
                    + "" + appBuildCode
                    + "" + DtVersion.version;
            // Signs appId, exceptionId, appVersion, appBuildCode and the SDK version joined in
            // this fixed order. Any change in the order changes the signature.
            String sign = ToolsUtils.sign(source);
            paramMap.put("sign", sign);
            Map<String, File> fileMap = new HashMap<>();
            fileMap.put("file", zipCrashFileObj);
            RequestHelper.Builder builder = new RequestHelper.
                    Builder(HttpMethod.POST, ThCrashApi.API_EXCEPTION_FILE);
            builder.uploadfile(fileMap).params(paramMap).callback(new HttpCallback.JsonCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    ThDtLog.v( "upload file onResponse = " + response.toString());
                    // On code 10000 both the original file and its zip are deleted. On any other
                    // code, or a network failure, both stay on disk.
                    if (response.optInt("code") == 10000) {
                        try {
                            TombstoneManager.deleteTombstone(crashFilePath);
                            TombstoneManager.deleteTombstone(zipFilePathName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int failCode, String failMessage) {
                    ThDtLog.v("upload file onFailure :" + failMessage);
                }
            }).execute();
        } else {
            ThDtLog.v("threport = " + crashFilePath + " is not exist");
        }
    }

    /**
     * Crash-type values that getExceptionMap compares with the record's "Crash type" entry.
     */
    private static final String javaCrashType = "java";
    private static final String nativeCrashType = "native";
    private static final String anrCrashType = "";
    /**
     * Also matched literally in reportExceptionFile, so the two must stay in step.
     */
    private static final String whiteScreenType="whiteScreen";
    
    private static final String PRISM_TEST_TAG = "PrismTestTag";

    private Report() {
    }

    /**
     * Runs on HttpTaskManager, and only when ContextUtils says the current process is the app's
     * own process. A "from" of "onStart30S" maps to ("startup", "hot_start"); any other value maps
     * to ("startup", "cold_start").
     */
    public void reportAppStart(final  Context context, final String from) {
        ThDtLog.v("reportAppStart");
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                String processName = ContextUtils.getProcessName(context);
                if(ContextUtils.isCurrentAppProcess(context, processName)) {

                    // Prism 判断该上报应该是走 Prism 还是走旧的
                    boolean enabledPrism = PrismSwitchManager.isEnabled("startup",
                            "onStart30S".equals(from) ? "hot_start" : "cold_start");

                    if(!enabledPrism) {
                        RequestHelper.Builder builder = new RequestHelper.
                                Builder(HttpMethod.POST, ThCrashApi.API_APP_START);
                        // On the legacy path, the response is only logged, and a failed start
                        // event is not retried.
                        builder.jsonData(getAppStartData(from)).callback(new HttpCallback.JsonCallback() {
                            @Override
                            public void onResponse(JSONObject response) {
                                ThDtLog.v("onResponse = " + response.toString());
                            }

                            @Override
                            public void onFailure(int failCode, String failMessage) {
                                ThDtLog.v("onFailure :" + failMessage);
                            }
                        }).execute();
                    } else {
                        try {
                            PrismReportHandler handler = ThCrash.getPrismReportHandler();
                            if (handler != null) {
                                // uuid + 毫秒数 + 随机数
                                String startId = AppDeviceInfo.getDeviceId() + System.currentTimeMillis() + ToolsUtils.getRandom();
                                handler.onAppStart(from, startId);
                            }
                        } catch (Throwable t) { }
                    }
                }
            }
        });
    }

    /**
     * Queues the whole parse-and-send on HttpTaskManager so the caller does not block. fileName is
     * the crash record path, exceptionSource is passed to TombstoneParser with it, and isReport
     * decides whether the file itself is uploaded after the exception is accepted.
     */
    public void reportException(final String fileName, final String exceptionSource, final boolean isReport) {
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                reportExceptionDes(fileName, exceptionSource, isReport);
            }
        });
    }
}
