/*
 * Returns the first implementation that java.util.ServiceLoader finds for the given interface, or
 * null when none is registered.
 */
package cn.DorteMex.util;

import java.util.Iterator;
import java.util.ServiceLoader;

public class ServiceLoaderUtil {

    public static <S> S loadService(Class<S> clsServiceInterface) {
        ServiceLoader<S> serviceLoader = ServiceLoader.load(clsServiceInterface);
        if (serviceLoader != null) {
            Iterator<S> iterator = serviceLoader.iterator();
            if (iterator.hasNext()) {
                return iterator.next();
            }
        }
        return null;
    }
}
