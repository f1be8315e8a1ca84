package config;

import java.util.HashMap;

/**
 * Process-wide request defaults of the network library: common parameters (objectDefaults) and
 * common headers (stringDefaults). Every new ObjectCache / StringCache starts from a copy of them.
 */
public final class HttpConfig {

    private static final HttpConfig INSTANCE = new HttpConfig();

    public final HashMap<String, Object> objectDefaults = new HashMap<>();
    public final HashMap<String, String> stringDefaults = new HashMap<>();

    private HttpConfig() {
    }

    public static HttpConfig getInstance() {
        return INSTANCE;
    }
}
