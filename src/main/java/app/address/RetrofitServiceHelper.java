package app.address;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.http.RetrofitManager;

public final class RetrofitServiceHelper {

    /**
     * Puts key and value into params before creating the service, so the map sent later includes
     * them.
     */
    public static Object createWithDistrictId(HashMap params, String key, String value, int time, Class clazz) {
        params.put(key, value);
        return (RetrofitManager.getInstance(time).createService(clazz));
    }

    /**
     * Puts key and value into params, then creates the service of the host id; callers send the
     * same map in the call that follows.
     */
    @SuppressWarnings("unchecked")
    public static <S> S createServiceWith(Map params, String key, Object value, int api, Class<S> clazz) {
        params.put(key, value);
        return RetrofitManager.getInstance(api).createService(clazz);
    }
}
