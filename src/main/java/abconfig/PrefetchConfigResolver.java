package abconfig;

import android.text.TextUtils;

import abtest.AbTestProvider;

import cn.DorteMex.prefetch.PrefetchConfig;

/**
 * Builds the prefetch config a route's AB branch asks for.
 */
public class PrefetchConfigResolver {

    /**
     * Returns null for a disabled branch or one lacking method, content type, service name or
     * path. Otherwise a copy of the route's config (durations, source, ignored keys, sort flag)
     * with the branch's request in place of the configured one.
     */
    public static PrefetchConfig resolve(String router, PrefetchConfig prefetchConfig, AbTestProvider.AbTestBranch branch) {
        if (branch == null || !branch.isEnabled()) {
            return null;
        }
        if (TextUtils.isEmpty(branch.method()) || TextUtils.isEmpty(branch.getContentType())
                || TextUtils.isEmpty(branch.getServiceName()) || TextUtils.isEmpty(branch.getPath())) {
            return null;
        }
        PrefetchConfig config = new PrefetchConfig();
        if (prefetchConfig != null) {
            config.setBizCustomDuration(prefetchConfig.getBizCustomDuration());
            config.setCacheDuration(prefetchConfig.getCacheDuration());
            config.setGlobalConfigDuration(prefetchConfig.getGlobalConfigDuration());
            config.setCustomHost(prefetchConfig.getCustomHost());
            config.setPreRequestSource(prefetchConfig.getPreRequestSource());
            config.setQueryIgnoredKeys(prefetchConfig.getQueryIgnoredKeys());
            config.setRequestParamNeedSort(prefetchConfig.isRequestParamNeedSort());
        }
        config.setRouter(router);
        config.setMethod(branch.method());
        config.setHost(branch.getServiceName());
        config.setUrlPath(branch.getPath());
        config.setContentType(branch.getContentType());
        config.setNeedRequestParam(true);
        return config;
    }
}
