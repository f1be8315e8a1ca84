package app.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import net.request.HttpRequest;

import okhttp3.Response;

/**
 * HTTP 请求回调接口。
 */
public interface RequestCallback {

    void onStart();

    @Nullable
    Object readCache(@NonNull HttpRequest<?> request, @NonNull Type type, long timeoutMS);

    /**
     * 解析网络响应得到原始对象。
     * @param request  请求对象。
     * @param response 网络请求响应对象。
     * @param type     结果类型。
     * @return 原始对象。
     */
    @NonNull
    Object parseResponse(@NonNull HttpRequest<?> request, @NonNull Response response, @NonNull Type type) throws Exception;

    /**
     * 验证网络响应数据是否有效。
     * @param request  请求对象。
     * @param response 网络请求响应对象。
     * @param object   响应结果数据内容。
     * @return 响应结果有效返回 {@code true}，否则返回 {@code false}。
     */
    boolean isResponseValid(@NonNull HttpRequest<?> request, @NonNull Response response, @NonNull Object object);

    /**
     * 推导原始对象类型信息。
     * @param rawObject 网络请求响应内容数据。
     * @return 网络请求响应内容类型。
     */
    Type parseType(Object rawObject);

    /**
     * 过滤异常信息。
     * @param request 请求对象。
     * @param error   异常对象。
     * @return 错误对象。
     */
    @NonNull
    Exception onError(@NonNull HttpRequest<?> request, @NonNull Exception error);

}
