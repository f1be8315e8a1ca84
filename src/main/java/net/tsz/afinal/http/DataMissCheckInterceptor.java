/*
 * OkHttp interceptor that checks API responses for missing data and reports it without changing
 * the response. A check-rule list is looked up from the full URL. Without one, a generic code
 * check is used when the reportApiDataMiss config is "1" and the path is not in a configured
 * blacklist; otherwise the request simply proceeds. For HTTP 200 responses with a body, the JSON
 * fields code, message, success and data are read from a copy of the buffered body. They are
 * passed to DataMissCheckUtil together with the trace and request ids.
 */
package net.tsz.afinal.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.MainApiDataCheckEnum;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.dortemex.baseutility.util.JsonUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.tsz.afinal.common.filter.DataMissCheckUtil;

import okhttp3.Interceptor;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSource;

/*
 * 接口返回数据缺失检查拦截器
 * */
public class DataMissCheckInterceptor extends Object implements Interceptor {
    //返回情况，除1万检查之外，黑名单链接上报走老的code等1万检查
    public List<String> blackReportUrlList = null;

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Request request = chain.request();

        HttpUrl httpUrl = request.url();

        String mUrl = httpUrl.toString();


        // 通过url匹配检查规则
        MainApiDataCheckEnum apiDataCheck =
                MainApiDataCheckEnum.getMainApiDataCheckByRequestUrl(mUrl);
        // A rule found with no check types also falls back to the generic check, and it keeps its
        // otherMeaningfulCodes.
        DTReportAPI.DataMissType[] typeList = apiDataCheck != null ?
                apiDataCheck.getCommonDataMissCheckList() : null;

        String[] otherMeaningfulCodes = apiDataCheck != null ?
                apiDataCheck.getOtherMeaningfulCodes() : null;

        // Worked case: with no matching rule, config "1" and path /a/b not blacklisted, typeList
        // becomes [CODE_NOT_10000]. A blacklisted path, or any other config value, returns the
        // plain response with no check.
        if (typeList == null || typeList.length == 0) {
            //通用code等于10000检查
            if (TextUtils.equals("1", ApiConfigCache.getInstance().getValue(APIConfigEnum.reportApiDataMiss))) {
                //转化黑名单list
                if (blackReportUrlList == null) {

                    // Parsed once from config and reused for the life of this instance. While the
                    // config text is empty the list stays null and is reread on the next call.
                    String blackReportUrlListJson = ApiConfigCache.getInstance().getValue(APIConfigEnum.reportApiDataMissBlackUrlList);
                    if (!TextUtils.isEmpty(blackReportUrlListJson)) {
                        blackReportUrlList = JsonUtil.parseList(blackReportUrlListJson, String.class);
                    }
                }
                if (blackReportUrlList == null || !blackReportUrlList.contains(httpUrl.encodedPath())) {
                    typeList = new DTReportAPI.DataMissType[1];

                    typeList[0] = DTReportAPI.DataMissType.CODE_NOT_10000;
                } else { //黑名单链接没有数据缺失检查，直接返回
                    return chain.proceed(request);
                }

            } else {
                return chain.proceed(request);
            }
        }

        String errorCode =
                null, msg = null, responseBody = "";
        boolean isSuccessRequest = true;
        JsonElement dataJsonElement = null;
        Response resuest = chain.proceed(request);
        ResponseBody body = resuest.body();
        // Only HTTP 200 with a body is inspected; other responses are returned unchecked.
        if (resuest.code() == 200 && body != null) {//请求200
            try {
                Charset charset = null;
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    // The charset comes from the content type, with UTF-8 when none is given.
                    charset = contentType.charset(StandardCharsets.UTF_8);
                }
                if (charset == null) {
                    charset = StandardCharsets.UTF_8;
                }
                BufferedSource source = body.source();

                // Buffer the entire body.
                source.request(Long.MAX_VALUE);
                // source.request buffers the whole body. Reading a clone leaves that buffer
                // intact, so the caller can still consume the body.
                Buffer buffer = source.getBuffer();

                responseBody = buffer.clone().readString(charset);
            } catch (Exception e) {
                // A read failure leaves responseBody empty, so no check runs.
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(responseBody)) {//body数据不为空时
                try {
                    JsonElement jsonElement = JsonParser.parseString(responseBody);
                    // A top-level array or primitive is not checked.
                    if (jsonElement != null && jsonElement.isJsonObject()) {//返回数据不为空
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        errorCode = jsonObject.has("code") && !jsonObject.get("code").isJsonNull() ? jsonObject.get("code").getAsString() : null;
                        msg = jsonObject.has("message") && !jsonObject.get("message").isJsonNull() ? jsonObject.get("message").getAsString() : null;
                        // Missing or null code and message stay null, and success defaults to
                        // true.
                        isSuccessRequest = jsonObject.has("success") && !jsonObject.get("success").isJsonNull() ? jsonObject.get("success").getAsBoolean() : isSuccessRequest;
                        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
                            JsonElement jsonData = jsonObject.get("data");
                            // Only object or array data is passed on; primitive data counts as
                            // absent.
                            if (jsonData.isJsonObject()) {
                                dataJsonElement = jsonData.getAsJsonObject();
                            } else if (jsonData.isJsonArray()) {
                                dataJsonElement = jsonData.getAsJsonArray();
                            }
                        }
                        // The trace id comes from the request header set by CustomApiInterceptor,
                        // and the request id comes from the response headers.
                        DataMissCheckUtil.checkCommonDataMissAndReport(mUrl,
                                request.headers().get(CustomApiInterceptor.HEADER_PRISM_TRACE_ID),
                                resuest.headers().get(CustomApiInterceptor.HEADER_REQUEST_ID), msg, errorCode, isSuccessRequest, dataJsonElement,
                                typeList, otherMeaningfulCodes);
                    }
                } catch (Exception e1) {
                    // Parse or reporting errors are reported and leave the returned response
                    // untouched.
                    DTReportAPI.reportException(e1, null);
                    e1.printStackTrace();
                }
            }
        }
        return resuest;
    }
}
