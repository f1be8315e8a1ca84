/*
 * OkHttp interceptor that logs each request and its response between Start and End markers under a
 * static tag shared by all instances, including the elapsed time in milliseconds. The response
 * body is read fully into a string for the log, then replaced with a new body built from that
 * string, because a body can be read only once.
 */
package logging2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import cn.dortemex.gohttp.h.Logger;

public class LoggingInterceptor implements Interceptor {

    public static String logTag = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        long startTime = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long endTime = System.currentTimeMillis();
        // Covers only chain.proceed; reading the response body afterwards is not counted.
        long spendTime = endTime - startTime;
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();
        Logger.log(logTag, "\n");
        Logger.log(logTag, "----------Start----------------");
        String method = request.method();
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            // The request body is serialized again into a Buffer and decoded as UTF-8 for the log.
            requestBody.writeTo(buffer);
            String body = buffer.readUtf8();
            Logger.log(logTag,
                    "| Request:{ method = " + method + "\nurl = " + request.url() + "\nheaders = " + request.headers() + "\nbody = " + body + "}");
        } else {
            Logger.log(logTag,
                    "| Request:{ method = " + method + "\nurl = " + request.url() + "\nheaders = " + request.headers() + "}");
        }
        Logger.log(logTag, "| RequestID:" + response.headers().get("requestid"));
        Logger.log(logTag, "| Response:" + content);
        Logger.log(logTag, "----------End:" + spendTime + "");
        // Keeps the original media type; string() consumed the original body, so returning the
        // response unchanged would hand callers an already read body.
        Response newResponse = response.newBuilder().body(ResponseBody.create(mediaType, content)).build();

        return newResponse;
    }
}
