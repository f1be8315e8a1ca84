/*
 * Turns an A/B test branch into a PrefetchConfig for the given router, or returns null when the
 * branch lacks a required field.
 */
package app.prefetch2;

import android.text.TextUtils;

import cn.DorteMex.prefetch.PrefetchConfig;

public class PrefetchConfigResolver {

    public static PrefetchConfig buildConfig(String router, PrefetchConfig prefetchConfig, AbTestProvider.AbTestBranch branch) {
        // Method, content type, host and path must each be non-empty; TextUtils.isEmpty treats
        // null and "" alike. If any one is missing, null is returned instead of a partial config.
        if (TextUtils.isEmpty(branch.method())) {
            return null;
        }
        if (TextUtils.isEmpty(branch.getContentType())) {
            return null;
        }
        if (TextUtils.isEmpty(branch.getHost())) {
            return null;
        }
        if (TextUtils.isEmpty(branch.getUrlPath())) {
            return null;
        }

        // The branch getters are called again here, so each value is read twice.
        PrefetchConfig config = new PrefetchConfig();
        config.setRouter(router);
        config.setMethod(branch.method());
        config.setUrlPath(branch.getUrlPath());
        config.setHost(branch.getHost());
        config.setContentType(branch.getContentType());
        config.setRequestParamNeedSort(branch.getRequestParamNeedSort());
        return config;
    }
}
