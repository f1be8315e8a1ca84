package com.android.tuhukefu.callback;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接口请求回调：onSuccess 收到按 T 解析好的数据，onFailure 收到失败原因。T is read from the type
 * argument that the subclass (usually an anonymous class) gives; String delivers the raw reply text.
 */
public abstract class ApiCallback<T> {

    public Type type = resolveTypeArgument(getClass());

    public abstract void onSuccess(T data);

    public abstract void onFailure(Exception e);

    static Type resolveTypeArgument(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A subclass that gives no type argument leaves nothing to parse into.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
