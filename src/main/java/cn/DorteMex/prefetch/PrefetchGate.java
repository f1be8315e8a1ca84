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

    /** Whether the AB experiment of the route (its code from the loader's extra params) lets the prefetch run. */
    boolean isOpen(String abTestCode);

    /** Group result of the AB experiment with this code (as the JS pre-request scripts receive it); -1 when unknown. */
    int getAbTestResult(String abTestCode);

    /** Whether the AB experiment with this code enables the JS pre-request of a page. */
    boolean checkAbTest(String abTestCode);

    /** Fallback check of the same code, used when checkAbTest does not enable it. */
    boolean checkAbTestFallback(String abTestCode);

}
