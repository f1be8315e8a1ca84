/*
 * Posts a JSON body through OkhttpReqAgent and turns the reply into a ResponseData, returning null
 * on an I/O failure. requestAttribution posts to appToken and parses a wrapped
 * Response<ResponseData>. requestLegacyAttribution posts to a URL and parses a bare ResponseData.
 * Each request closes the okhttp response in a finally block once the parser has read the body
 * string.
 */
package attribution;

import android.text.TextUtils;

import cn.DorteMex.domain.Response;
import cn.DorteMex.util.LogUtil2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import deeplinks.entity.ResponseData;

import java.io.IOException;

import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

public class AttributionApi {

    public static ResponseData requestAttribution(String body, String appToken) {
        OkhttpReqAgent okhttpReqAgent = new OkhttpReqAgent(OkHttpWrapper.getInstance());
        try {
            // The token string goes to postJson as its first argument, the same slot the legacy
            // method fills with a full URL.
            okhttp3.Response query = okhttpReqAgent.postJson(appToken, body);
            try {
                return parseAttributionResponse(query);
            } finally {
                // Runs even if parsing throws, so the response is released. The body has already
                // been read into a string by this point.
                query.close();
            }
        } catch (IOException e) {
            LogUtil2.debug(e.getMessage());
            return null;
        }
    }

    public static ResponseData requestLegacyAttribution(String body, String url) {
        OkhttpReqAgent okhttpReqAgent = new OkhttpReqAgent(OkHttpWrapper.getInstance());
        try {
            okhttp3.Response query = okhttpReqAgent.postJson(url, body);
            try {
                return parseLegacyResponse(query);
            } finally {
                query.close();
            }
        } catch (IOException e) {
            LogUtil2.debug(e.getMessage());
            return null;
        }
    }

    public static ResponseData parseAttributionResponse(okhttp3.Response responseInfo) {
        Response<ResponseData> responseData = new Response<>();
        if (responseInfo.isSuccessful()) {
            try {
                if (responseInfo.body() != null) {

                    String info = responseInfo.body().string();
                    Gson serializer = new Gson();
                    responseData = serializer.fromJson(info, new TypeToken<Response<ResponseData>>() {
                    }.getType());
                    // Returns null unless the envelope, its data, its success flag and a non-empty
                    // media string are all present. For example, a successful reply whose
                    // mediaData is "" yields null.
                    if (responseData == null || responseData.getData() == null || !responseData.isSuccessful() || TextUtils.isEmpty(responseData.getData().getMediaData())) {
                        return null;
                    }
                    responseData.getData().setCode(1);
                }

            } catch (IOException e) {
                LogUtil2.debug(e.getMessage());
            }
        }
        return responseData.getData();
    }

    public static ResponseData parseLegacyResponse(okhttp3.Response responseInfo) {
        // Starts as an empty object. A failed status, a missing body or a read error therefore
        // returns this empty ResponseData rather than null.
        ResponseData data = new ResponseData();
        if (responseInfo.isSuccessful()) {
            try {
                if (responseInfo.body() != null) {

                    String info = responseInfo.body().string();
                    Gson serializer = new Gson();
                    // The legacy reply is parsed straight into ResponseData with no envelope or
                    // media check. The caller checks it for null and isSuccessful itself.
                    data = serializer.fromJson(info, ResponseData.class);
                }

            } catch (IOException e) {
                LogUtil2.debug(e.getMessage());
            }
        }
        return data;
    }
}
