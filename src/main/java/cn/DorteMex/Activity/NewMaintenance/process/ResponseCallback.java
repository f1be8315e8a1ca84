/*
 * Abstract typed callback for success and error replies. It records at construction the concrete
 * type its subclass gives to T.
 */
package cn.DorteMex.Activity.NewMaintenance.process;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseCallback<T> {

    /**
     * Resolved per instance from getClass(), so T must be fixed by the subclass, for example an
     * anonymous class.
     */
    public Type type = resolveTypeArgument(getClass());

    public abstract void onSuccess(T data);

    public abstract void onError(String msg);

    // Reads the type argument that the subclass gives to ResponseCallback.
    static Type resolveTypeArgument(Class<?> superclass) {
        Type superclassType = superclass.getGenericSuperclass();
        if (superclassType instanceof Class<?>) {
            // A raw subclass fails here on construction.
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclassType;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
