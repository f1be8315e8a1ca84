package cn.DorteMex.util;

import io.reactivex.functions.Function;

/**
 * Steps shared by the response streams of {@link RxTransformers}.
 */
public final class RxResponseUtil {

    private RxResponseUtil() {
    }

    /**
     * Maps a filtered retrofit response to its body; any other value passes through.
     */
    public static class ResponseFunction<T> implements Function<Object, T> {

        @Override
        @SuppressWarnings("unchecked")
        public T apply(Object response) throws Exception {
            if (response instanceof retrofit2.Response) {
                return (T) ((retrofit2.Response<?>) response).body();
            }
            return (T) response;
        }
    }
}
