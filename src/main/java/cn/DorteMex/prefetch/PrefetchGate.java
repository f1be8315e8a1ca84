package cn.DorteMex.prefetch;

/**
 * Checks whether a prefetch may run for a given url or route.
 */
public interface PrefetchGate {

    boolean isAllowed(String predictUrl);

    boolean isEnabled(String routerUrl);

    boolean isBlocked(String routerUrl);

    boolean matchesRoute(String routerUrl, String h5Url, boolean needG2);

    int getSwitchValue(String switch_key);

}
