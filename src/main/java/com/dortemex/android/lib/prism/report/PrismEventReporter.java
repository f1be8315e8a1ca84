/*
 * Builds monitoring events for network errors, repeated taps, page views, startup, crashes, FPS,
 * freezes and slow functions, and hands each one to the PrismDataReporter singleton's sendMonitor
 * along with the current time. Every event is a pair of JSON objects: a header with type,
 * sub_type, source "Android", duration and level, and an attribute map of dotted keys. Several
 * methods add the top activity class name from a provider stored in a static field by
 * bindProvider; until one is bound, that name is an empty string. Each public report method
 * catches its own exceptions and logs them, so a failed report never reaches the caller.
 */
package com.dortemex.android.lib.prism.report;

import android.text.TextUtils;

import com.dortemex.android.lib.prism.crash.OnExceptionReportSuccess;
import com.dortemex.android.lib.prism.crash.PrismCrashTypeMapper;
import com.dortemex.android.lib.prism.usability.FrozeModel;
import com.dortemex.android.lib.prism.usability.FrozePayloadBuilder;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 事件上报统一代理类。
 * <p>
 * 持有 {@link PrismHostProvider}，通过 {@link #bindProvider(PrismHostProvider)}
 * 延迟注入，并通过 provider 获取当前 Activity 类名。
 * </p>
 * <p>
 * - 所有方法加 try-catch，单次上报失败不影响业务
 * - 通过 {@link PrismDataReporter} 的 sendMonitor 上报
 * - Activity 类名通过 bind 的 provider 获取
 * </p>
 */
public final class PrismEventReporter {

    private static final String TAG = "PrismEventReporter";

    /**
     * All members are static, so the class is never instantiated.
     */
    private PrismEventReporter() {
    }

    /**
     * 宿主 Provider，提供当前 Activity 类名。
     */
    private static PrismHostProvider provider;

    /**
     * 绑定宿主 Provider。
     *
     * @param provider 宿主接口实现
     */
    public static void bindProvider(PrismHostProvider provider) {
        // Replaces any earlier provider. Passing null makes later class-name lookups return "" and
        // stops report() from forwarding internal errors.
        PrismEventReporter.provider = provider;
    }

    /**
     * 获取当前顶层 Activity 类名。
     * <p>
     * 通过 {@link PrismHostProvider#getTopActivityClassName()} 获取。
     * </p>
     *
     * @return 当前 Activity 类名，若无 provider 或获取失败则返回空字符串
     */
    private static String getTopActivityClassName() {
        // With no provider the name is "", so callers still write a general.class_name key, just
        // with an empty value.
        if (provider == null) {
            return "";
        }
        // Anything the host implementation throws is swallowed here, so a faulty provider cannot
        // break a report.
        try {
            return PrismStringUtil.getStrNotNull(provider.getTopActivityClassName());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 尝试解析字符串是否为合法 JSON（用于 reportPageShowView 的 routerParams 校验）。
     *
     * @param jsonStr 待校验的 JSON 字符串
     * @return 是合法 JSON 返回 true
     */
    private static boolean isValidJson(String jsonStr) {
        // The org.json constructor accepts only an object, so an array string such as "[1]" or
        // malformed text returns false; catching Throwable also covers a null argument.
        try {
            new JSONObject(jsonStr);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    // 尾部时间戳：10 位及以上的纯数字
    private static final Pattern REPEAT_OP_TIMESTAMP_TAIL = Pattern.compile("^\\d{10,}$");

    /**
     * 解析重复操作上报的页面 URL。
     * <p>
     * 从 URL 中移除尾部以空格分隔的纯数字时间戳（≥10 位）。
     * 输入为空或 null 返回空字符串。
     * </p>
     *
     * @param pageUrl 原始页面 URL，可能为 null 或空字符串
     * @return 处理后的页面 URL
     */
    public static String parseRepeatOperationPageUrl(String pageUrl) {
        // Trimming first stops trailing spaces from hiding the timestamp, and it means the result
        // never carries surrounding whitespace.
        String trimmedUrl = (pageUrl == null) ? "" : pageUrl.trim();
        if (TextUtils.isEmpty(trimmedUrl)) {
            return "";
        }
        // Example: "/home/list 1234567890123" has its last space at index 10, and the 13-digit
        // tail is removed, giving "/home/list"; "/home 12345" is kept whole because its tail has
        // only 5 digits.
        int index = trimmedUrl.lastIndexOf(' ');
        // -1 means there is no space, so the trimmed text is returned as is. Because the string is
        // trimmed, a space can be neither first nor last, so the tail is never empty.
        if (index > 0) {
            String tail = trimmedUrl.substring(index + 1);
            // The whole tail must be digits, and only the last token is checked, so "a 1234567890
            // 1234567890" becomes "a 1234567890".
            if (REPEAT_OP_TIMESTAMP_TAIL.matcher(tail).matches()) {
                return trimmedUrl.substring(0, index);
            }
        }
        return trimmedUrl;
    }

    /**
     * 通用上报方法（用于 data_missing / request_error）。
     * <p>
     * 获取当前页面类名，组装字段后通过 {@link PrismDataReporter#sendMonitor} 上报。
     * </p>
     *
     * @param subType    子类型（"data_missing" 或 "request_error"）
     * @param requestUrl 请求地址
     * @param message    错误信息
     * @param stack      堆栈信息
     * @param monitorId  监控 ID
     * @param tag        标签（为空时不传）
     */
    private static void report(String subType, String requestUrl, String message, String stack, String monitorId,
                               String tag) {
        // Shared body for reportDataMissing and reportRequestError. It builds a "network" event at
        // level "info" with duration 0 and puts the caller's fields under exception.* keys.
        try {
            // The class name is read at the moment of this call, so it reflects whichever activity
            // is on top now.
            String topPage = getTopActivityClassName();

            JSONObject reportEvent = new JSONObject();
            reportEvent.put("type", "network");
            reportEvent.put("sub_type", subType);
            reportEvent.put("source", "Android");
            reportEvent.put("duration", 0);
            reportEvent.put("level", "info");

            JSONObject attributes = new JSONObject();
            attributes.put("exception.message", PrismStringUtil.getStrNotNull(message));
            attributes.put("exception.request_url", PrismStringUtil.getStrNotNull(requestUrl));
            attributes.put("exception.stack_trace", PrismStringUtil.getStrNotNull(stack));
            attributes.put("general.class_name", PrismStringUtil.getStrNotNull(topPage));

            // monitorId and tag are the only caller-supplied routing values here. An empty or null
            // tag sends an empty array, not an array holding "".
            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent,
                    attributes,
                    PrismStringUtil.getStrNotNull(monitorId),
                    TextUtils.isEmpty(tag) ? new String[0] : new String[]{tag},
                    "",
                    "",
                    System.currentTimeMillis()
            );
        } catch (Exception ex) {
            // Only this shared path forwards exceptions to the provider's onInternalError; the
            // other report methods only log. Copying the static field into a local means a
            // concurrent bindProvider(null) between the check and the call cannot cause a
            // NullPointerException.
            PrismHostProvider p = provider;
            if (p != null) {
                p.onInternalError(ex);
            }
            PrismMonitorLog.e(TAG, "report " + subType + " error: " + ex.getMessage());
        }
    }

    /**
     * 上报数据缺失错误。
     *
     * @param requestUrl 请求地址
     * @param message    错误信息
     * @param stack      堆栈信息
     * @param eventID    事件 ID
     * @param tag        标签（为空时不传）
     */
    public static void reportDataMissing(String requestUrl, String message, String stack, String eventID, String tag) {
        // Uses sub_type "data_missing"; eventID becomes the monitorId argument of sendMonitor.
        report("data_missing", requestUrl, message, stack, eventID, tag);
    }

    /**
     * 上报请求错误。
     *
     * @param requestUrl 请求地址
     * @param message    错误信息
     * @param stack      堆栈信息
     * @param eventID    事件 ID
     * @param tag        标签（为空时不传）
     */
    public static void reportRequestError(String requestUrl, String message, String stack, String eventID, String tag) {
        // Same as reportDataMissing except the sub_type is "request_error".
        report("request_error", requestUrl, message, stack, eventID, tag);
    }

    /**
     * 上报重复操作。
     * <p>
     * type: interaction，sub_type: repeat_operation。
     * </p>
     *
     * @param actionLabel 页面 URL（尾部时间戳会被去掉）
     * @param message    页面描述
     * @param stack      额外信息
     */
    public static void reportRepeatOperation(String actionLabel, String message, String stack) {
        // Sends an "interaction"/"repeat_operation" event. The action label is cleaned by
        // parseRepeatOperationPageUrl, and page.stay.duration.ms is always 0.
        try {
            // 去掉尾部时间戳
            String action = parseRepeatOperationPageUrl(actionLabel);
            String topPage = getTopActivityClassName();

            JSONObject reportEvent = new JSONObject();
            reportEvent.put("type", "interaction");
            reportEvent.put("sub_type", "repeat_operation");
            reportEvent.put("source", "Android");
            reportEvent.put("duration", 0);
            reportEvent.put("level", "info");

            JSONObject attributes = new JSONObject();
            // page.url holds the label with any trailing 10+ digit token removed.
            attributes.put("page.url", PrismStringUtil.getStrNotNull(action));
            attributes.put("page.stay.duration.ms", 0);
            attributes.put("page.desc", PrismStringUtil.getStrNotNull(message));
            attributes.put("page.extra", PrismStringUtil.getStrNotNull(stack));
            attributes.put("general.class_name", PrismStringUtil.getStrNotNull(topPage));

            // Sent with an empty monitorId and no tags, unlike the network reports.
            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent,
                    attributes,
                    "",
                    new String[0],
                    "",
                    "",
                    System.currentTimeMillis()
            );
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "reportRepeatOperation error: " + e.getMessage());
        }
    }

    /**
     * 上报页面停留。
     *
     * @param className  页面类名
     * @param badReviews 计数（写入 count）
     * @param cost       停留时长（秒）
     * @param isFirst    是否白屏检测
     */
    public static void reportPageView(String className, int badReviews, long cost, boolean isFirst) {
        // 秒转毫秒
        long costMs = cost * 1000;

        // The class name comes from the caller, not the provider. costMs goes into both the header
        // duration and page.stay.duration.ms; for example, cost 3 becomes 3000.
        try {
            JSONObject reportEvent = new JSONObject();
            reportEvent.put("type", "page_view");
            reportEvent.put("sub_type", "stay");
            reportEvent.put("source", "Android");
            reportEvent.put("duration", costMs);
            reportEvent.put("level", "info");
            // badReviews is written as the header's count. This is the only method in the class
            // that sets count.
            reportEvent.put("count", badReviews);

            JSONObject attributes = new JSONObject();
            attributes.put("general.class_name", PrismStringUtil.getStrNotNull(className));
            attributes.put("page.stay.duration.ms", costMs);
            // isFirst is stored as a boolean under the white-screen-detection key.
            attributes.put("page.is_white_screen_detection", isFirst);

            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent,
                    attributes,
                    "",
                    new String[0],
                    "",
                    "",
                    System.currentTimeMillis()
            );
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "reportPageView error: " + e.getMessage());
        }
    }

    /**
     * 上报页面驻留时长。
     *
     * @param stayTimeMs    驻留时间（毫秒）
     * @param pageClassName 页面描述
     */
    public static void reportLengthOfStay(long stayTimeMs, String pageClassName) {
        // Uses the same page_view/stay pair as reportPageView, but the duration is already in
        // milliseconds, the class name comes from the provider, and there is no count or
        // white-screen flag.
        try {
            String lastPage = getTopActivityClassName();

            JSONObject reportEvent = new JSONObject();
            reportEvent.put("type", "page_view");
            reportEvent.put("sub_type", "stay");
            reportEvent.put("source", "Android");
            reportEvent.put("duration", stayTimeMs);
            reportEvent.put("level", "info");

            JSONObject attributes = new JSONObject();
            attributes.put("page.stay.duration.ms", stayTimeMs);
            // 注意：page.desc 用的是 pageClassName 参数（不是 topActivity）
            attributes.put("page.desc", PrismStringUtil.getStrNotNull(pageClassName));
            attributes.put("general.class_name", PrismStringUtil.getStrNotNull(lastPage));

            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent,
                    attributes,
                    "",
                    new String[0],
                    "",
                    "",
                    System.currentTimeMillis()
            );
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "reportLengthOfStay error: " + e.getMessage());
        }
    }

    /**
     * 上报页面 show_view。
     *
     * @param routerString 前端路由字符串
     * @param className    页面类名
     * @param query        查询参数（JSON 字符串）
     * @param routerParams 路由参数（JSON 字符串，可空）
     */
    public static void reportPageShowView(String routerString, String className, String query, String routerParams) {
        // Sends a page_view/show_view event with duration 0, using only the arguments and no
        // provider lookup.
        try {
            JSONObject reportEvent = new JSONObject();
            reportEvent.put("type", "page_view");
            reportEvent.put("sub_type", "show_view");
            reportEvent.put("source", "Android");
            reportEvent.put("duration", 0);
            reportEvent.put("level", "info");

            JSONObject attributes = new JSONObject();
            // page.url is always the raw routerString; general.class_name falls back to that same
            // string when className is null or empty.
            attributes.put("page.url", PrismStringUtil.getStrNotNull(routerString));
            // className 空则用 routerString
            attributes.put("general.class_name",
                    TextUtils.isEmpty(className) ? PrismStringUtil.getStrNotNull(routerString) : PrismStringUtil.getStrNotNull(className));
            // A non-empty query is passed through without parsing, unlike routerParams; a null or
            // empty query becomes the text "{}".
            attributes.put("page.query", TextUtils.isEmpty(query) ? "{}" : query);

            // routerParams is added only when it is non-empty and parses as a JSON object;
            // otherwise the key is left out. It is stored as a string, not as a nested object.
            if (!TextUtils.isEmpty(routerParams) && isValidJson(routerParams)) {
                attributes.put("page.router_params", routerParams);
            }

            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent,
                    attributes,
                    "",
                    new String[0],
                    "",
                    "",
                    System.currentTimeMillis()
            );
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "reportPageShowView error: " + e.getMessage());
        }
    }

    /**
     * 上报代码问题。
     * <p>type: error，sub_type: code_error。</p>
     *
     * @param message 错误信息
     * @param stack   堆栈信息
     * @param extra   额外信息
     */
    public static void reportCodeError(String message, String stack, String extra) {
        // An "error"/"code_error" event, sent at level "error" rather than "info".
        try {
            String topPage = getTopActivityClassName();

            JSONObject reportEvent = new JSONObject();
            reportEvent.put("type", "error");
            reportEvent.put("sub_type", "code_error");
            reportEvent.put("source", "Android");
            reportEvent.put("duration", 0);
            reportEvent.put("level", "error");

            JSONObject attributes = new JSONObject();
            attributes.put("exception.message", PrismStringUtil.getStrNotNull(message));
            attributes.put("exception.stack_trace", PrismStringUtil.getStrNotNull(stack));
            attributes.put("exception.extra", PrismStringUtil.getStrNotNull(extra));
            attributes.put("general.class_name", PrismStringUtil.getStrNotNull(topPage));

            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent,
                    attributes,
                    "",
                    new String[0],
                    "",
                    "",
                    System.currentTimeMillis()
            );
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "reportCodeError error: " + e.getMessage());
        }
    }

    /**
     * 上报应用启动。
     * <p>type: startup，sub_type: hot_start/cold_start。</p>
     *
     * @param reportTiming onStart30S 表示热启动，其它表示冷启动
     * @param monitorId    启动 ID
     */
    public static void reportAppStart(String reportTiming, String monitorId) {
        try {
            // This is an exact, case-sensitive match, so any other value, including null, reports
            // cold_start.
            String type = "onStart30S".equals(reportTiming) ? "hot_start" : "cold_start";

            JSONObject reportEvent = new JSONObject();
            reportEvent.put("type", "startup");
            reportEvent.put("sub_type", type);
            reportEvent.put("source", "Android");
            reportEvent.put("duration", 0);
            reportEvent.put("level", "info");

            JSONObject attributes = new JSONObject();
            // The start id is the only attribute, and it is put in the attribute map rather than
            // passed as the sendMonitor monitorId.
            attributes.put("appstart.start_id", PrismStringUtil.getStrNotNull(monitorId));

            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent,
                    attributes,
                    "",
                    new String[0],
                    "",
                    "",
                    System.currentTimeMillis()
            );
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "reportAppStart error: " + e.getMessage());
        }
    }

    /**
     * 上报崩溃异常。
     * <p>
     * 通过 PrismCrashTypeMapper 将本地 crashType 映射为上报的 type/sub_type。
     * </p>
     * <p>
     * 支持可选的自定义字段 extraJson：
     * - whiteScreen 类型：从 extraJson 中提取白屏专用字段（pageRouter/className/pageInstanceId/urlPath/std/whiteScreenType/waitingTime）
     * - 其他类型：提取所有字段为 custom.{key}
     * </p>
     *
     * @param type        崩溃类型
     * @param name        错误类型名（参与类型映射，写入 exception.type）
     * @param subName     错误名（写入 exception.name）
     * @param message     错误信息
     * @param matchRegx   异常 ID
     * @param processName 进程名
     * @param stackTrace  堆栈信息
     * @param noticeTime  耗时（String，解析为 duration）
     * @param extraJson   额外字段的 JSON 字符串（可为 null）
     */
    public static void reportCrashException(String type, String name, String subName, String message,
                                             String matchRegx, String processName, String stackTrace,
                                             String noticeTime, String extraJson) {
        // Delegates with a null callback.
        reportCrashException(type, name, subName, message, matchRegx, processName, stackTrace, noticeTime, extraJson, null);
    }

    /**
     * 上报崩溃异常，带上报回调。
     * <p>
     * 在 {@link #reportCrashException(String, String, String, String, String, String, String, String, String)}
     * 基础上增加 {@link OnExceptionReportSuccess} 回调，随 sendMonitor 一起传入。
     * </p>
     *
     * @param type        崩溃类型
     * @param name        错误类型名（参与类型映射，写入 exception.type）
     * @param subName     错误名（写入 exception.name）
     * @param message     错误信息
     * @param matchRegx   异常 ID
     * @param processName 进程名
     * @param stackTrace  堆栈信息
     * @param noticeTime  耗时
     * @param extraJson   额外字段 JSON 字符串（可为 null）
     * @param onSuccess   上报成功回调（可为 null）
     */
    public static void reportCrashException(String type, String name, String subName, String message,
                                             String matchRegx, String processName, String stackTrace,
                                             String noticeTime, String extraJson,
                                             OnExceptionReportSuccess onSuccess) {
        try {
            // The reported type and sub_type come from PrismCrashTypeMapper.map(type, name), not
            // from the raw type argument.
            PrismCrashTypeMapper.Result mapped = PrismCrashTypeMapper.map(type, name);
            String mappedType = mapped.prismType;
            String mappedSubType = mapped.prismSubType;

            // noticeTime "1500" gives a duration of 1500; null, empty, "1.5" or "abc" leave it at
            // 0, because the NumberFormatException is caught.
            long durationMs = 0;
            if (noticeTime != null && !noticeTime.isEmpty()) {
                try {
                    durationMs = Long.parseLong(noticeTime);
                } catch (NumberFormatException ignored) {
                }
            }

            JSONObject reportEvent = new JSONObject();
            reportEvent.put("type", mappedType);
            reportEvent.put("sub_type", mappedSubType);
            reportEvent.put("source", "Android");
            reportEvent.put("duration", durationMs);
            reportEvent.put("level", "error");

            JSONObject attributes = new JSONObject();
            attributes.put("exception.message", PrismStringUtil.getStrNotNull(message));
            attributes.put("exception.name", PrismStringUtil.getStrNotNull(subName));
            attributes.put("exception.id", PrismStringUtil.getStrNotNull(matchRegx));
            attributes.put("exception.process", PrismStringUtil.getStrNotNull(processName));
            attributes.put("exception.stack_trace", PrismStringUtil.getStrNotNull(stackTrace));
            attributes.put("exception.match_regx", PrismStringUtil.getStrNotNull(message));
            // exception.type starts as name; for whiteScreen it is overwritten below when the
            // extra JSON has whiteScreenType.
            attributes.put("exception.type", PrismStringUtil.getStrNotNull(name));

            // 可选 extra 字段 — 白屏专用字段映射：
            // pageRouter→page.router, className→general.class_name, pageInstanceId→page.instance_id,
            // urlPath→page.url, std→exception.std, whiteScreenType→exception.type, waitingTime→page.stay.duration.ms
            if (extraJson != null && !extraJson.isEmpty()) {
                // If extraJson fails to parse (for example "   "), the error is swallowed and the
                // report is still sent without extra fields. Fields already copied before a later
                // failure stay in the map.
                try {
                    JSONObject extra = new JSONObject(extraJson);
                    // The branch tests the raw type argument, not the mapped type.
                    if ("whiteScreen".equals(type)) {
                        if (extra.has("pageRouter")) {
                            attributes.put("page.router", extra.optString("pageRouter", ""));
                        }
                        if (extra.has("className")) {
                            // general.class_name is set only here in this method, so a crash
                            // report carries a class name only for whiteScreen events whose extra
                            // JSON includes className.
                            attributes.put("general.class_name", extra.optString("className", ""));
                        }
                        if (extra.has("pageInstanceId")) {
                            attributes.put("page.instance_id", extra.optString("pageInstanceId", ""));
                        }
                        if (extra.has("urlPath")) {
                            attributes.put("page.url", extra.optString("urlPath", ""));
                        }
                        if (extra.has("std")) {
                            // std is stored as a double; a value that cannot be read as a number
                            // becomes 0.
                            attributes.put("exception.std", extra.optDouble("std", 0));
                        }
                        if (extra.has("whiteScreenType")) {
                            attributes.put("exception.type", extra.optString("whiteScreenType", ""));
                        }
                        if (extra.has("waitingTime")) {
                            // waitingTime is read as a long and reported as the page stay
                            // duration.
                            attributes.put("page.stay.duration.ms", extra.optLong("waitingTime", 0));
                        }
                    } else {
                        // 非白屏：所有字段放 custom.*
                        java.util.Iterator<String> keys = extra.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            attributes.put("custom." + key, extra.get(key));
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // Uses the overload of sendMonitor that takes the success callback as an extra
            // argument; onSuccess may be null.
            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent,
                    attributes,
                    "",
                    new String[0],
                    "",
                    "",
                    System.currentTimeMillis(),
                    onSuccess
            );
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "reportCrashException error: " + e.getMessage());
        }
    }

    /**
     * 上报渲染 FPS 指标。
     * <p>type: performance，sub_type: fps。</p>
     *
     * @param data     FPS 采集数据（JSON 格式，包含 interval/fps/scene/machine/dropLevel/dropSum 等字段）
     * @param reportId 上报 ID
     */
    public static void reportFps(JSONObject data, String reportId) {
        // A null map is dropped without any log.
        if (data == null) {
            return;
        }
        try {
            // interval is used as both the header duration and performance.cost_ms; a missing
            // value gives 0.
            long interval = data.optLong("interval", 0);
            JSONObject reportEvent = new JSONObject();
            reportEvent.put("type", "performance");
            reportEvent.put("sub_type", "fps");
            reportEvent.put("source", "Android");
            reportEvent.put("duration", interval);
            reportEvent.put("level", "info");

            JSONObject attributes = new JSONObject();
            attributes.put("performance.fps_avg", data.optDouble("fps", 0));
            attributes.put("performance.scene", data.optString("scene", ""));
            attributes.put("performance.cost_ms", interval);
            attributes.put("performance.device_tier", data.optString("machine", ""));
            // A null reportId is reported as "".
            attributes.put("performance.report_id", reportId != null ? reportId : "");

            // dropLevel 字段（丢帧次数统计，分五档）
            JSONObject dropLevel = data.optJSONObject("dropLevel");
            // Each of the five counters defaults to 0 when missing. When dropLevel itself is
            // absent, none of the five keys are added; the same applies to dropSum below.
            if (dropLevel != null) {
                attributes.put("performance.fps.drop_level.dropped_best", dropLevel.optInt("DROPPED_BEST", 0));
                attributes.put("performance.fps.drop_level.dropped_normal", dropLevel.optInt("DROPPED_NORMAL", 0));
                attributes.put("performance.fps.drop_level.dropped_middle", dropLevel.optInt("DROPPED_MIDDLE", 0));
                attributes.put("performance.fps.drop_level.dropped_high", dropLevel.optInt("DROPPED_HIGH", 0));
                attributes.put("performance.fps.drop_level.dropped_frozen", dropLevel.optInt("DROPPED_FROZEN", 0));
            }

            // dropSum 字段（丢帧总和统计）
            JSONObject dropSum = data.optJSONObject("dropSum");
            if (dropSum != null) {
                attributes.put("performance.fps.drop_sum.dropped_best", dropSum.optInt("DROPPED_BEST", 0));
                attributes.put("performance.fps.drop_sum.dropped_normal", dropSum.optInt("DROPPED_NORMAL", 0));
                attributes.put("performance.fps.drop_sum.dropped_middle", dropSum.optInt("DROPPED_MIDDLE", 0));
                attributes.put("performance.fps.drop_sum.dropped_high", dropSum.optInt("DROPPED_HIGH", 0));
                attributes.put("performance.fps.drop_sum.dropped_frozen", dropSum.optInt("DROPPED_FROZEN", 0));
            }

            // 原始 fps 采集数据
            attributes.put("general.detail_info", data.toString());

            // The full input map is also sent as a string under general.detail_info.
            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent, attributes, "", new String[0], "", "", System.currentTimeMillis());
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "reportFps error: " + e.getMessage());
        }
    }

    /**
     * 上报卡顿检测结果。
     * <p>事件与属性由 {@link FrozePayloadBuilder} 构建。</p>
     *
     * @param model 卡顿检测结果模型
     */
    public static void reportFreeze(FrozeModel model) {
        // A null model, or one with no freeze type, is dropped before any payload is built,
        // without a log.
        if (model == null || model.getFrozeType() == null) {
            return;
        }
        try {
            String monitorId = "";
            // Both the header and the attributes come from FrozePayloadBuilder; this method only
            // adds an empty monitorId and no tags.
            JSONObject reportEvent = FrozePayloadBuilder.buildPrismEvent(model);
            JSONObject attributes = FrozePayloadBuilder.buildAttributes(model);

            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent, attributes, monitorId, new String[0], "", "", System.currentTimeMillis());
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "reportFreeze error: " + e.getMessage());
        }
    }

    /**
     * 上报慢函数信息。
     * <p>type: performance，sub_type: slow_function。</p>
     *
     * @param data     慢函数采集数据（JSON 格式，包含 cost/threadStack/stackParse/detail/stack/scene/machine/stackKey）
     * @param reportId 上报 ID
     */
    public static void reportSlowFunction(JSONObject data, String reportId) {
        if (data == null) {
            return;
        }
        try {
            // cost is used as both duration and performance.cost_ms, and the event is sent at
            // level "warn", the only use of that level in this class.
            long costMs = data.optLong("cost", 0);
            JSONObject reportEvent = new JSONObject();
            reportEvent.put("type", "performance");
            reportEvent.put("sub_type", "slow_function");
            reportEvent.put("source", "Android");
            reportEvent.put("duration", costMs);
            reportEvent.put("level", "warn");

            JSONObject attributes = new JSONObject();
            attributes.put("performance.cost_ms", costMs);
            attributes.put("performance.scene", data.optString("scene", ""));
            attributes.put("performance.device_tier", data.optString("machine", ""));
            attributes.put("performance.report_id", reportId != null ? reportId : "");

            // exception.* 字段（异常详情）
            attributes.put("exception.message", data.optString("detail", ""));
            attributes.put("exception.stack_trace", data.optString("stack", ""));
            // stackParse 为空时退回 threadStack
            String stackParse = data.optString("stackParse", "");
            // When stackParse is missing or empty, threadStack is used instead.
            attributes.put("exception.stack_track.parsed",
                    stackParse == null || stackParse.isEmpty() ? data.optString("threadStack", "") : stackParse);
            // stackKey is reported as the exception id.
            attributes.put("exception.id", data.optString("stackKey", ""));

            // 原始慢函数采集数据
            attributes.put("general.detail_info", data.toString());

            PrismDataReporter.getInstance().sendMonitor(
                    reportEvent, attributes, "", new String[0], "", "", System.currentTimeMillis());
        } catch (Exception e) {
            PrismMonitorLog.e(TAG, "reportSlowFunction error: " + e.getMessage());
        }
    }
}
