/*
 * Intercepts OkHttp responses for requests whose URL contains "hushuo-api" and turns HTTP 422 and
 * 404 into a thrown HttpCodeException that carries the status code and a message. The request
 * always proceeds first, and only the response code then decides whether the response is returned
 * or replaced by the throw. For 422 the message comes from extractErrorMessage, which parses the
 * body with Gson into BBSErrorInfo.
 */
package cn.DorteMex.glide.okhttp3.integration;

import android.text.TextUtils;

import cn.DorteMex.domain.bbs.BBSErrorInfo;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 论坛-http状态码事件拦截处理
 **/
public class BBSHttpCodeInterceptor implements Interceptor {

    /**
     * Extends Error rather than IOException, so it is unchecked and passes through intercept's
     * throws IOException clause to whoever runs the call.
     */
    public class HttpCodeException extends Error {
        private String errorBody;
        private int    errorCode;

        public String getErrorBody() {
            return errorBody;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorBody(String errorBody) {
            this.errorBody = errorBody;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    public static final int HTTP_UNPROCESSABLE_ENTITY = 422;
    public static final int HTTP_NOT_FOUND            = 404;
    public static final int HTTP_CREATED              = 201;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Responses for any other URL are returned untouched, including 422 and 404.
        if (!chain.request().url().toString().contains("hushuo-api")) {
            return originalResponse;
        }
        HttpCodeException httpCodeException = new HttpCodeException();
        httpCodeException.setErrorCode(originalResponse.code());

        if (originalResponse.code() == HTTP_UNPROCESSABLE_ENTITY) {

            // string() reads the whole body and closes it, so the response cannot be read again
            // after this.
            String errorBody = originalResponse.body().string();
            httpCodeException.setErrorBody(TextUtils.isEmpty(errorBody) ? "" : extractErrorMessage(errorBody));
            throw httpCodeException;
        } else if (originalResponse.code() == HTTP_NOT_FOUND) {
            httpCodeException.setErrorBody("");
            // The response is not handed on, so it is closed here before throwing.
            originalResponse.close();
            throw httpCodeException;
        }
        return originalResponse;
    }

    public String extractErrorMessage(String errorBody) {
        Gson    gson      = new Gson();
        BBSErrorInfo errorInfo = gson.fromJson(errorBody, BBSErrorInfo.class);
        if (errorInfo != null && errorInfo.getErrors() != null) {
            // A title message wins over a body message: errors with title ["a"] and body ["b"]
            // yields "a".
            if (errorInfo.getErrors().getTitle() != null && !errorInfo.getErrors().getTitle().isEmpty()) {
                return errorInfo.getErrors().getTitle().get(0);
            }
            if (errorInfo.getErrors().getBody() != null && !errorInfo.getErrors().getBody().isEmpty()) {
                return errorInfo.getErrors().getBody().get(0);
            }
        }
        // Reached when the parsed object, its errors, or both lists are null or empty.
        return "";
    }
}
