/*
 * Captures a subclass's type argument T at construction and stores it in mType, canonicalized by
 * Gson. It also declares abstract callbacks for a typed success result and for a failure.
 */
package com.dortemex.paysdk.net.http2;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResultCallback<T> {
    public Type mType;



    /**
     *请求成功回调直接返回解析好的实体对像
     */
    public abstract void onSuccess(T response);

    /** 请求失败 回调
     *
     */
    public abstract void onFailure(Exception e);




    public ResultCallback() {
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * Reads only the direct generic superclass. For new ResultCallback<List<Foo>>(){} it yields
     * List<Foo>, while a raw subclass, or a subclass of a parameterized subclass, throws.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
