/*
 * Base for typed response callbacks: the constructor works out the concrete T of the subclass and
 * stores it in responseType as a Gson-canonical Type.
 */
package cn.DorteMex.Activity.NewMaintenance.callback;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ApiResCallback<T> {

    public Type responseType;

    public ApiResCallback() {
        this.responseType = resolveType(getClass());
    }

    /**
     * Only the immediate superclass is inspected, so `new ApiResCallback<Foo>(){}` resolves to
     * Foo, while a raw subclass throws.
     */
    static Type resolveType(Class<?> subclass) {
        Type superType = subclass.getGenericSuperclass();
        if (superType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superType;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(String mErrorMsg);
}
