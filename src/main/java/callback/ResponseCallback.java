package callback;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of one app.net.HttpClient request, delivered on the main thread. {@link #type} is the
 * type argument the subclass gives; HttpClient parses the body into it (String keeps the raw
 * body). Failures (network, empty body, unparsable body) arrive as the exception.
 */
public abstract class ResponseCallback<T> {

    public Type type = resolveTypeArgument(getClass());

    public abstract void onSuccess(T data);

    public abstract void onError(Exception e);

    // Reads the type argument that the subclass gives to ResponseCallback.
    static Type resolveTypeArgument(Class<?> subclass) {
        Type superclassType = subclass.getGenericSuperclass();
        if (superclassType instanceof Class<?>) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclassType;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
