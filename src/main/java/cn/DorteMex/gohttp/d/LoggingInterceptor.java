package cn.dortemex.gohttp.d;

import cn.dortemex.gohttp.h.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    /**
     * 日志输出Tag
     */
    public static String TAG = "TMHttpLogCat";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        long start = System.currentTimeMillis();

        // Timing covers only the rest of the chain, not the logging below.
        Response response = chain.proceed(request);

        long end = System.currentTimeMillis();

        long duration = (end - start);
        MediaType mediaType = response.body().contentType();
        boolean isText = mediaType != null && ("text".equals(mediaType.type())
                || mediaType.subtype().contains("json") || mediaType.subtype().contains("xml"));
        // string() reads the whole body and consumes it, so it is only used for bodies typed as
        // text, and the response is then rebuilt with a fresh body on return. Other bodies, and
        // bodies without a type, pass through untouched.
        String bodyString = isText ? response.body().string() : "<" + mediaType + " body not logged>";

        Logger.log(TAG, "\n");
        Logger.log(TAG, "----------Start----------------");
        String method = request.method();
        // Requests without a body, such as GET, skip the buffer copy and log no body line.
        if (request.body() != null) {
            Buffer requestbuffer = new Buffer();
            requestBody.writeTo(requestbuffer);
            String requestStr = requestbuffer.readUtf8();
            Logger.log(TAG, "| Request:{ method = " + method + "\nurl = " +
                    request.url() + "\nheaders = " + request.headers() + "\nbody = " + requestStr + "}");

        } else {
            Logger.log(TAG, "| Request:{ method = " + method + "\nurl = " +
                    request.url() + "\nheaders = " + request.headers() + "}");

        }

        Logger.log(TAG, "| RequestID:" + response.headers().get("requestid"));
        Logger.log(TAG, "| Response:" + bodyString);
        Logger.log(TAG, "----------End:" + duration + "毫秒----------");
        // Gives downstream readers a new body built from the logged string when the original
        // stream has already been read.
        return isText ? response.newBuilder().body(ResponseBody.create(mediaType, bodyString)).build() : response;
    }
}
