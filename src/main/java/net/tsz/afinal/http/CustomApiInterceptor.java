/*
 * OkHttp interceptor that rewrites each outgoing request's headers and then proceeds with
 * per-request timeouts. intercept first reads the marker headers a caller may set (timeouts,
 * black_box, needErrorCode) and strips them. It then adds common headers, then either gateway or
 * non-gateway headers depending on whether the host contains "gateway", then an optional signature
 * and a vehicle class header. The static maps and apiLevelSet are shared by every instance and are
 * filled from outside, through the public fields and initApiLevelSet. After the chain answers, 401
 * and 471 codes are handed to the module HTTP callback on the Handler's thread, while the response
 * itself is returned at once.
 */
package net.tsz.afinal.http;

import android.os.Handler;
import android.text.TextUtils;

import vehicle.classes.PriviRaDetailLookup;
import cn.DorteMex.moon.utils.MoonConstants;
import cn.DorteMex.moon.utils.MoonLoadUtil;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ZenbeDexFingerprintUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.core.android.CoreApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.android.lib.prism.Dt;

import app.core.support.AppContextHolder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import sign.SignUtil;

import app.promotion.PromotionIdentifierManager;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import okio.Buffer;

import keystore.KeyProvider;

/**
 * Description: 自定义请求头的数据
 */
public class CustomApiInterceptor implements Interceptor {
    private final String TAG = getClass().getName();

    /**
     * Lower-case request paths that get api_level "1"; while this is null no api_level header is
     * sent at all. It is volatile so that a set published by initApiLevelSet on one thread is seen
     * by the request threads.
     */
    private static volatile Set<String> apiLevelSet = null;



    /**
     * 连接的超时时间
     */
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    /**
     * 读取的超时时间
     */
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    /**
     * 写入的超时时间
     */
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";


    private final Dispatcher mDispatcher;
    /**
     * Created in the constructor, so it posts to the Looper of the thread that built the
     * interceptor; on Android that thread must have a Looper, or the Handler constructor throws.
     */
    private final Handler mHandler;
    /**
     * Maps a path fragment to a swimlane value. The first entry whose key occurs in a gateway
     * request path supplies the swimlane headers, and HashMap iteration order is unspecified when
     * several keys match.
     */
    public static Map<String, String> okhttpSwimlaneValue = new HashMap<>();
    /**
     * Maps a path fragment to a luBan_businessChannel value, matched against gateway request paths
     * by substring and stopping at the first hit.
     */
    public static Map<String, String> luBanBusinessChannel = new HashMap<>();

    public CustomApiInterceptor(Dispatcher mDispatcher) {
        this.mHandler = new Handler();
        this.mDispatcher = mDispatcher;
    }

    /**
     * Replaces the whole set reference. Entries must be lower case because addPublicHeaders
     * lower-cases the path before the lookup; for example, a set holding "/user/info" matches a
     * request to "/User/Info".
     */
    public static void initApiLevelSet(Set<String> jsonApiLevelSet) {
        apiLevelSet = jsonApiLevelSet;
    }

    /**
     * 需要签名的标识key
     */
    public static final String NEED_SIGN = "needSign";

    /**
     * Order matters here. Marker headers and timeouts are read from the original request before
     * they are stripped from the builder. The signing step also reads the original request's
     * needSign header and body, so it still sees values that were removed from the builder.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {


        mDispatcher.queuedCallsCount();
        mDispatcher.runningCallsCount();
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String mUrl = httpUrl.toString();
        String host = httpUrl.host();
        String path = httpUrl.uri().getPath();
        // 同盾黑盒子标记
        boolean isBlackBoxApi = !TextUtils.isEmpty(request.header("black_box"));
        // 是否需要处理错误信息标记
        boolean needErrorCode = TextUtils.equals(request.header("needErrorCode"), "true");
        // Timeouts start from the client's values and are overridden in milliseconds by the marker
        // headers; for example, CONNECT_TIMEOUT: 5000 gives a 5 s connect timeout. A non-numeric
        // value makes Integer.valueOf throw NumberFormatException, which is not caught here.
        int connectTimeOut = chain.connectTimeoutMillis();
        int readTimeOut = chain.readTimeoutMillis();
        int writeTimeOut = chain.writeTimeoutMillis();
        String newConnectTimeOut = request.header("CONNECT_TIMEOUT");
        String newReadTimeOut = request.header("READ_TIMEOUT");
        String newWriteTimeOut = request.header("WRITE_TIMEOUT");
        connectTimeOut = !TextUtils.isEmpty(newConnectTimeOut) ? Integer.valueOf(newConnectTimeOut) : connectTimeOut;
        readTimeOut = !TextUtils.isEmpty(newReadTimeOut) ? Integer.valueOf(newReadTimeOut) : readTimeOut;
        writeTimeOut = !TextUtils.isEmpty(newWriteTimeOut) ? Integer.valueOf(newWriteTimeOut) : writeTimeOut;


        //处理head头多余数据
        Request.Builder builder = request.newBuilder();
        // Marker headers are meant for this interceptor only. They are removed so they reach the
        // server only if a later step sets them again, as the gateway and non-gateway steps do for
        // fingerprint and black_box.
        builder.removeHeader("needErrorCode");
        builder.removeHeader("black_box");
        builder.removeHeader("fingerprint");
        builder.removeHeader("CONNECT_TIMEOUT");
        builder.removeHeader("READ_TIMEOUT");
        builder.removeHeader("WRITE_TIMEOUT");
        builder.removeHeader("mtkSource");

        // 添加公共的请求头
        addPublicHeaders(builder, request, path);

        // 网关和非网关的请求头区分
        if (host.contains("gateway")) {
            // Gateway hosts get the channel, deviceId and version keys, plus swimlane and
            // business-channel tags matched against the path.
            addJavaGatewayHeaders(builder, path, isBlackBoxApi);
        } else {

            // Other hosts get the Channel, DeviceID, VersionNumber and VersionCode keys and an
            // escaped Source value.
            addNotGatewayHeaders(builder, isBlackBoxApi);
        }
        // 添加签名请求头
        addSignHeader(builder, request);
        // 增加车型
        addVehicleClass(builder, request);

        final Request requeststar = builder.build();



        Response response = null;

        try {

            // Per-call timeouts apply only to this proceed. OkHttp rejects invalid values, such as
            // negative ones, with IllegalArgumentException; that exception is reported and
            // rethrown as IOException, so callers see an ordinary network failure.
            response = chain.withConnectTimeout(connectTimeOut, TimeUnit.MILLISECONDS)
                    .withReadTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .proceed(requeststar);


        } catch (IllegalArgumentException e) {
            DTReportAPI.reportException(e, null);
            throw new IOException();
        }

        // Effectively final copy required for capture by the lambda below.
        final Response finalResponse = response;

        // 在主线程中处理401和471的返回
        mHandler.post(() -> {
            // Runs later on the Handler's thread, after this method has already returned the
            // response. A 401 goes to the module callback unless the caller sent needErrorCode:
            // true, while a 471 always goes to the security-check report.
            if (finalResponse != null) {
                int code = finalResponse.code();

                if (!needErrorCode && code == 401) {
                    AppContextHolder.getModuleProvider().createHttpCallback().onResponse(mUrl, finalResponse);
                }
                if (code == 471) {
                    AppContextHolder.getModuleProvider().createHttpCallback().reportSecurityCheck(finalResponse);
                }

            }
        });

        return response;
    }

    /**
     * Adds the vehicle class header only when the caller has not set it and the global class is
     * exactly "MOTORCYCLE"; any other global value adds nothing.
     */
    private void addVehicleClass(Request.Builder builder, Request request) {
        // 增加摩托车车型
        if (!request.headers().names()
                .contains(PriviRaDetailLookup.VEHICLE_CLASS_KEY)
                && TextUtils.equals(PriviRaDetailLookup.globalVehicleClass, "MOTORCYCLE")) {
            builder.header(PriviRaDetailLookup.VEHICLE_CLASS_KEY, PriviRaDetailLookup.globalVehicleClass);
        }
    }

    /**
     * 添加公共的请求头(适用于网关一前一后).<br/>
     *
     * @param builder   建造者模式,构造请求头 <br/>
     * @param request   请求体<br/>
     * @param urlString 判断是否为授权的URL<br/>
     */
    private void addPublicHeaders(Request.Builder builder, Request request, String urlString) {
        // UA
        builder.header("User-Agent", RequestHelper.getUA(AppContextHolder.getVersionName()));
        // mid comes from stored preferences and is sent as an empty string when nothing is stored.
        builder.header("mid", SpUtil.getString("mkt_ta_track_mid", ""));
        // The stored session feeds the Authorization header below; a null or empty session means
        // no Authorization is added.
        String usersession = PreferenceUtil.getString(CoreApplication.getInstance(), "usersession", null, PreferenceUtil.SP_KEY.TH_TABLE);
        // Authorization
        if (checkHeaderIsEmptyByKey(request, "Authorization") && !urlString.endsWith("/cl-user-auth-login/user/signIn") && !TextUtils.isEmpty(usersession)) {
            // A caller-supplied Authorization is kept as is. A request whose path ends with
            // /cl-user-auth-login/user/signIn never gets the stored session as a Bearer header.
            builder.header("Authorization", "Bearer " + usersession);
        }

        //api_level

        if (urlString != null && (apiLevelSet != null)) {
            // The path is lower-cased before the lookup; listed paths get "1" and all others get
            // "2".
            if (apiLevelSet.contains(urlString.toLowerCase())) {

                builder.header("api_level", "1");
            } else {
                builder.header("api_level", "2");
            }
        }

        // distinctId 这个字段用于神策
        String distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
        // The distinct id is read twice; the header is set only when the first read is non-empty.
        if (!TextUtils.isEmpty(distinctId)) {
            builder.header("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId());
        }
        // Location headers are sent only when coordinates exist. Text fields are URL-encoded as
        // UTF-8 so non-ASCII place names become legal header values, and coordinates that fail
        // isNumber are sent as empty strings.
        if (LocationHelper.hasCoordinates()) {
            try {
                // orion_biz_gps_district
                builder.header("orion_biz_gps_district", URLEncoder.encode(TextUtil.nullToEmpty(LocationHelper.address), "utf-8"));
                // orion_biz_gps_city
                builder.header("orion_biz_gps_city", URLEncoder.encode(TextUtil.nullToEmpty(LocationHelper.city), "utf-8"));
                // orion_biz_gps_province
                builder.header("orion_biz_gps_province", URLEncoder.encode(TextUtil.nullToEmpty(LocationHelper.province), "utf-8"));
                // orion_biz_gps_longitude
                builder.header("orion_biz_gps_longitude", isNumber(TextUtil.nullToEmpty(LocationHelper.getLongitude())) ? TextUtil.nullToEmpty(LocationHelper.getLongitude()) : "");
                // orion_biz_gps_latitude
                builder.header("orion_biz_gps_latitude", isNumber(TextUtil.nullToEmpty(LocationHelper.getLatitude())) ? TextUtil.nullToEmpty(LocationHelper.getLatitude()) : "");

            } catch (UnsupportedEncodingException e) {
                // An encoding failure or an illegal header value is reported and skips the
                // remaining location headers, while those already set stay.
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                DTReportAPI.reportException(e, null);
            }
        }

        // DataMissCheckInterceptor reads this trace id back from the request when it reports.
        builder.header(HEADER_PRISM_TRACE_ID, Dt.getTraceId());

        {
            // Added only for a non-null, non-empty identifier.
            String promotionSwimlane = PromotionIdentifierManager.getIdentifier();
            if (promotionSwimlane != null && promotionSwimlane.length() > 0) {
                builder.header("promotion_swimlane", promotionSwimlane);
            }
        }
    }


    /**
     * 判断请求头中是否有指定字段的数据.
     *
     * @param request   请求参数
     * @param headerKey 判断字段key
     * @return 是否为空
     */
    private boolean checkHeaderIsEmptyByKey(Request request, String headerKey) {
        // Returns true when there is nothing to read: a null request, no headers, an empty key or
        // an empty value. Callers treat true as "header absent".
        return (request == null || request.headers().size() == 0 || TextUtils.isEmpty(headerKey) || TextUtils.isEmpty(request.header(headerKey)));
    }


    /**
     * 编码header的值，去掉换行，将非可见ASCII字符转义为Unicode形式
     *
     * @param context 原始值
     */
    private String encodeHeadValue(String context) {
        // A null input becomes an empty header value.
        if (context == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            context = context.replace("\n", "");
            int contextLength = context.length();
            for (int i = 0; i < contextLength; i++) {
                char charAt = context.charAt(i);
                if (charAt > 31 && charAt < 127) {
                    sb.append(charAt);
                } else {
                    sb.append(String.format("\\u%04x", (int) charAt));
                }
            }
            return sb.toString();
        } catch (Exception e) {
            // On any failure the header gets an empty value instead of failing the request.
            DTReportAPI.reportException(e, null);
            return "";
        }
    }

    //唯一标识
    public final static String HEADER_REQUEST_ID = "requestid";
    public final static String HEADER_PRISM_TRACE_ID = "orion_biz_prism_trace_id";

    /**
     * 添加网关一些私有的请求头
     *
     * @param isBlackBox 是否是同盾黑盒子api
     */
    private void addJavaGatewayHeaders(Request.Builder builder, String urlString, boolean isBlackBox) {
        builder.header("channel", "Android");
        try {
            // A device id failure is reported, and deviceId is sent empty so the request still
            // goes out.
            builder.header("deviceId", DeviceIdentifier.getInstance().getDeviceId());
        } catch (IllegalArgumentException e) {
            DTReportAPI.reportException(e, null);
            builder.header("deviceId", "");
        }



        builder.header("version", AppContextHolder.getVersionName());
        builder.header("authType", "oauth");
        // Fingerprint headers are added only when the config exists and enables them. Black-box
        // APIs send the device fingerprint and other APIs send the black-box token, both under the
        // fingerprint key.
        if (AppContextHolder.getConfig() != null && AppContextHolder.getConfig().isFingerprintEnabled()) {
            if (isBlackBox) {
                String fingerprint;
                builder.header("blackBox", !TextUtils.isEmpty("") ? "" : "");
                fingerprint = ZenbeDexFingerprintUtil.getDeviceFingerprint(CoreApplication.getInstance());
                builder.header("fingerprint", !TextUtils.isEmpty(fingerprint) ? fingerprint : "");
            } else {
                String fingerprint;
                builder.header("blackBox", !TextUtils.isEmpty("") ? "" : "");
                fingerprint = ZenbeDexFingerprintUtil.getBlackBoxToken(CoreApplication.getInstance());
                builder.header("fingerprint", !TextUtils.isEmpty(fingerprint) ? fingerprint : "");
            }
        }

        // 潇洒测的流量染色
        addSwimlaneToHeader(builder, urlString);

        //添加鲁班业务渠道的标识头
        addLuBanBusinessChannel(builder, urlString);
    }


    /**
     * Takes the first map entry whose non-null key occurs in the path. It sets refer_noParams_url
     * to the current page URL with the query removed and capped at 500 chars.
     * luBan_businessChannel is added only when the entry's value is non-null.
     */
    private void addLuBanBusinessChannel(Request.Builder builder, String urlString) {
        if (luBanBusinessChannel.size() > 0) {
            Iterator iterator = luBanBusinessChannel.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                String key = entry.getKey();
                String swimLane = entry.getValue();
                if (key != null && urlString.contains(key)) {
                    String s = TextUtil.nullToEmpty(AppGlobals.currentPageUrl);
                    builder.header("refer_noParams_url", trimString(processString(s)));
                    if (swimLane != null) {
                        builder.header("luBan_businessChannel", swimLane);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Accepts digits, optionally followed by one separator character and more digits; for example,
     * "116.40" and "39" pass, while "" fails.
     */
    private static boolean isNumber(String text) {
        String reg = "^[0-9]+(.[0-9]+)?$";
        return text.matches(reg);
    }


    private String processString(String s) {
        int index = s.indexOf('?');
        if (index != -1) {
            s = s.substring(0, index);
        }
        return s;
    }

    private String trimString(String s) {
        // Keeps at most the first 500 chars; shorter strings pass through unchanged.
        if (s.length() <= 500) {
            return s;
        }
        return s.substring(0, 500);
    }

    /**
     * 添加非网关的请求头
     *
     * @param isBlackBox 是否是同盾黑盒子api
     */
    private void addNotGatewayHeaders(Request.Builder builder, boolean isBlackBox) {
        builder.header("Channel", ChannelUtil.getChannel(AppContextHolder.getAppContext()));
        try {
            // As on the gateway path, a device id failure is reported and DeviceID is sent empty.
            builder.header("DeviceID", DeviceIdentifier.getInstance().getDeviceId());
        } catch (IllegalArgumentException e) {
            DTReportAPI.reportException(e, null);
            builder.header("DeviceID", "");
        }
        builder.header("VersionNumber", AppContextHolder.getVersionName());
        builder.header("VersionCode", AppContextHolder.getVersionCode() + "");
        builder.header("ChannelType", "android");
        // Channel info passes through encodeHeadValue because OkHttp rejects header values
        // containing control or non-ASCII chars.
        builder.header("Source", encodeHeadValue(ChannelUtil.getChannelInfo(CoreApplication.getInstance())));

        // Uses the same fingerprint choice as the gateway branch, under the black_box and
        // fingerprint keys. An IllegalArgumentException sets both to empty instead of failing the
        // request.
        if (AppContextHolder.getConfig() != null && AppContextHolder.getConfig().isFingerprintEnabled()) {
            if (isBlackBox) {
                try {
                    String blackBoxToken = "";
                    String fingerprint;
                    builder.header("black_box", !TextUtils.isEmpty(blackBoxToken) ? blackBoxToken : "");
                    fingerprint = ZenbeDexFingerprintUtil.getDeviceFingerprint(CoreApplication.getInstance());
                    builder.header("fingerprint", !TextUtils.isEmpty(fingerprint) ? fingerprint : "");
                } catch (IllegalArgumentException e) {
                    DTReportAPI.reportException(e, null);
                    builder.header("black_box", "");
                    builder.header("fingerprint", "");
                }

            } else {
                try {
                    String blackBoxToken = "";
                    String fingerprint;
                    builder.header("black_box", !TextUtils.isEmpty(blackBoxToken) ? blackBoxToken : "");
                    fingerprint = ZenbeDexFingerprintUtil.getBlackBoxToken(CoreApplication.getInstance());
                    builder.header("fingerprint", !TextUtils.isEmpty(fingerprint) ? fingerprint : "");
                } catch (IllegalArgumentException e) {
                    DTReportAPI.reportException(e, null);
                    builder.header("black_box", "");
                    builder.header("fingerprint", "");
                }
            }
        }
    }

    /**
     * 添加潇洒测的请求头
     *
     * @param urlString url
     */
    private void addSwimlaneToHeader(Request.Builder builder, String urlString) {

        // Stays null unless a map key occurs in the path; matching uses indexOf, so a key is a
        // plain substring, not a pattern.
        String swimLane = null;
        if (okhttpSwimlaneValue.size() > 0) {
            Iterator iterator = okhttpSwimlaneValue.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                String key = entry.getKey();
                String swimLaneValue = entry.getValue();
                if (urlString.indexOf(key) != -1) {
                    swimLane = swimLaneValue;

                    break;
                }
            }
        }
        // 这个是 一键染色中的，这里相当于是 替换逻辑
        if (AppContextHolder.isTestMode() && !TextUtils.isEmpty(SpUtil.getString("swimlane_all", ""))) {
            // In test mode a non-empty swimlane_all value replaces any per-path match, so that one
            // setting tags every gateway request.
            swimLane = SpUtil.getString("swimlane_all", "");
        }
        // QA环境下，并且存在染色的需求时，才给header增加染色的标签
        if (AppContextHolder.isTestMode() && !TextUtil.isBlankText(swimLane)) {
            // Outside test mode no swimlane header is added, and blank values are skipped; both
            // header names carry the same value.
            builder.header("orion_swimlane", swimLane);
            builder.header("swimlane", swimLane);
        }
    }

    /**
     * 添加签名请求头
     *
     * @param builder
     * @param request
     */
    private void addSignHeader(Request.Builder builder, Request request) {
        // Signing is considered when the caller set a non-empty needSign header or the encoded
        // path is listed in SignUtil.SIGN_PATHS.
        if (!checkHeaderIsEmptyByKey(request, NEED_SIGN) || Arrays.asList(SignUtil.SIGN_PATHS).contains(request.url().encodedPath())) {
            //服务端开关是否开启
            boolean isSignOpen = TextUtils.equals(ApiConfigCache.getInstance().getValue(APIConfigEnum.API_SIGN_SWITCH, "1"), "1");
            // The server switch defaults to "1", so signing stays on when the config has no value;
            // any other value skips all signing headers.
            if (!isSignOpen) {
                return;
            }
            String needSign = request.header(NEED_SIGN);
            // needSign is only a marker and is stripped from the outgoing request.
            builder.removeHeader("needSign");
            //客户端设置拦截器标签
            boolean isAddSign = TextUtils.equals(needSign, "1");
            //服务端设置
            if (Arrays.asList(SignUtil.SIGN_PATHS).contains(request.url().encodedPath())) {
                // Listed paths are signed even when needSign is absent or not "1". For unlisted
                // paths only needSign: 1 signs; for example, needSign: 0 just removes the marker.
                isAddSign = true;
            }
            if (isAddSign) {
                try {
                    String appVersion = AppContextHolder.getVersionName();
                    // The timestamp subtracts the server time offset from local time, and the same
                    // text is both signed and sent in the timestamp header.
                    String timestampText = String.valueOf(System.currentTimeMillis() - MoonLoadUtil.getServerTimeOffset());
                    String method = request.method().toLowerCase();
                    // getFile gives the path plus the query, so query parameters are part of the
                    // signed text.
                    String apiName = request.url().url().getFile();
                    // Reads the original request's body; a null body signs as an empty string.
                    String requestBody = transformRequestBodyToString(request.body());
                    String userIdStr = "";
                    try {
                        // Failing to get the device id leaves an empty value in the signed text
                        // rather than aborting the signing.
                        userIdStr = DeviceIdentifier.getInstance().getDeviceId();
                    } catch (Exception ignored) {

                    }
                    //签名原文
                    String plainText = SignUtil.buildPlainText(apiName, method, "Android", appVersion, timestampText, requestBody, userIdStr);
                    //签名密文
                    String encryptedSign = SignUtil.encryptSign(plainText);
                    // timestamp and encryptedSign are added together, and only when a non-empty
                    // result exists.
                    if (encryptedSign != null && !TextUtils.isEmpty(encryptedSign)) {
                        builder.header("timestamp", timestampText);
                        builder.header("encryptedSign", encryptedSign);
                    }
                    // Only the key-based signing call is timed; its duration in ms is tracked
                    // together with the API path.
                    long start = System.currentTimeMillis();
                    //输入签名原⽂、公钥，输出参数签名
                    String signEncrypted = SignUtil.signWithKey(plainText, KeyProvider.getKey(MoonConstants.SIGN_KEY_NAME));
                    if (!TextUtils.isEmpty(signEncrypted)) {
                        builder.header("signEncrypted", signEncrypted);
                    }
                    long duration = System.currentTimeMillis() - start;

                    JSONObject properties = new JSONObject();
                    properties.put("duration", duration);
                    properties.put("url", apiName);
                    properties.put("category", "验签耗时");
                    EventTracker.getInstance().track2("performance_monitor", properties);
                } catch (Exception e) {
                    // Any failure is reported, and the request proceeds with whatever sign headers
                    // were already set.
                    e.printStackTrace();
                    DTReportAPI.reportException(e, null);
                }
            }
        }
    }

    //将RequestBody转化成String
    public static String transformRequestBodyToString(RequestBody mbody) throws IOException {
        // A null body yields "" so signing still has a value to use.
        if (mbody == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        // Serialises the body into an okio Buffer, then decodes it with the content type's
        // charset, falling back to the platform default charset.
        mbody.writeTo(buffer);
        MediaType mediaType = mbody.contentType();
        Charset charset = Charset.defaultCharset();
        if (mediaType != null && mediaType.charset() != null) {
            charset = mediaType.charset();
        }
        return buffer.readString(charset);
    }
}
