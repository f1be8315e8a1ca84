package cn.DorteMex.prefetch;

import java.util.HashMap;
import java.util.Map;

/**
 * Prefetch parameter providers by route path, handed to PreRequestLoader at start.
 */
public class PrefetchParamRegistry {

    public final Map<String, CachedResponse> providers = new HashMap<>();

    public Map<String, CachedResponse> getProviders() {
        return providers;
    }
}
