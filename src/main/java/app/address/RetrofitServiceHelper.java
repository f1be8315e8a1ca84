package app.address;

import java.util.HashMap;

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
}
