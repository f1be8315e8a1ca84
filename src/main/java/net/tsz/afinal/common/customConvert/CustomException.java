package net.tsz.afinal.common.customConvert;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any error of a request into a CustomApiException with a code and a message for the user;
 * a CustomApiException (the server's own error) is passed on as it is.
 */
public class CustomException {

    /** Unknown error. */
    public static final String UNKNOWN = "1000";
    /** The reply could not be parsed. */
    public static final String PARSE_ERROR = "1001";
    /** No connection to the server. */
    public static final String NETWORK_ERROR = "1002";
    /** The server answered with an HTTP error. */
    public static final String HTTP_ERROR = "1003";
    /** The request timed out. */
    public static final String TIMEOUT_ERROR = "1004";

    public static CustomApiException handleException(Throwable e) {
        if (e instanceof CustomApiException) {
            return (CustomApiException) e;
        }
        if (e instanceof HttpException) {
            return new CustomApiException(HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")", e);
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new CustomApiException(PARSE_ERROR, "解析错误", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new CustomApiException(TIMEOUT_ERROR, "网络连接超时，请稍后重试", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new CustomApiException(NETWORK_ERROR, "网络连接失败，请检查网络", e);
        }
        return new CustomApiException(UNKNOWN, "未知错误", e);
    }
}
