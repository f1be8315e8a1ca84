package cn.DorteMex.prefetch;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Helpers of the prefetch interceptor: the url path A/B override of a config, and the refer and
 * source values read off the page routes kept in TuHuStateManager.
 */
public class PrefetchConfigHelper {

    /**
     * Routes whose pageInstanceId is made from ru_key before the params are built: the routes whose
     * param builder reads pageInstanceId from the bundle (RepairChannelParamLoader).
     */
    public static final List<String> PAGE_INSTANCE_ROUTERS = Arrays.asList("/rn/repair/channel");

    /**
     * Applies the config's url path A/B setup: the urlPath of the entry whose experiment group
     * matches the gate's answer for the test code replaces the config's urlPath. Configs without a
     * setup, test code or matching entry keep their urlPath.
     */
    public static void prepareConfig(PrefetchConfig config) {
        if (config == null) {
            return;
        }
        PrefetchUrlPathABConfig abConfig = config.getUrlPathABConfig();
        if (abConfig == null || TextUtils.isEmpty(abConfig.getTestCode())
                || abConfig.getUrlPathList() == null || abConfig.getUrlPathList().isEmpty()) {
            return;
        }
        PrefetchGate gate = PreRequestLoader.getInstance().getHookListener();
        boolean experimentGroup = gate != null && gate.isOpen(abConfig.getTestCode());
        for (PrefetchUrlPathABConfig.UrlPathAB urlPathAB : abConfig.getUrlPathList()) {
            if (urlPathAB != null && urlPathAB.isExperimentGroup() == experimentGroup
                    && !TextUtils.isEmpty(urlPathAB.getUrlPath())) {
                config.setUrlPath(urlPathAB.getUrlPath());
                return;
            }
        }
    }

    /** Config of a request that a JS prefetch script describes; the durations keep their defaults. */
    public static PrefetchConfig createPrefetchConfig(String router, String method, String host, String urlPath,
                                                      String contentType, String preRequestSource, String queryIgnoredKeys) {
        PrefetchConfig config = new PrefetchConfig();
        config.setRouter(router);
        config.setMethod(method);
        config.setHost(host);
        config.setUrlPath(urlPath);
        config.setContentType(contentType);
        config.setPreRequestSource(preRequestSource);
        config.setQueryIgnoredKeys(queryIgnoredKeys);
        return config;
    }

    /** Refer of a web route: the route path of the current page without its query, "/startup" when none. */
    public static String resolveRefer(String currentPage) {
        String path = routePath(currentPage);
        return TextUtils.isEmpty(path) ? "/startup" : path;
    }

    /** Source sent with a prefetch request: the route path of the source page without its query, "" when none. */
    public static String resolveSource(String sourceInfo) {
        return routePath(sourceInfo);
    }

    private static String routePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf('?');
        return index >= 0 ? url.substring(0, index) : url;
    }
}
