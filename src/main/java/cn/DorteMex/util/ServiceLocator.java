/*
 * Returns the first provider that java.util.ServiceLoader finds for the given type, or null when
 * none is registered; a new loader is created on every call.
 */
package cn.DorteMex.util;

import java.util.Iterator;
import java.util.ServiceLoader;

public class ServiceLocator {
    public static <S> S loadService(Class<S> clazz) {
        ServiceLoader<S> delegates = ServiceLoader.load(clazz);
        if (delegates == null) {
            return null;
        }
        Iterator<S> iterator = delegates.iterator();
        if (iterator.hasNext()){
            return iterator.next();
        }
        return null;
    }
}
