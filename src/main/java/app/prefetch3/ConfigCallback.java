/*
 * Single-method callback that receives a PrefetchOtterConfig.
 */
package app.prefetch3;

import cn.DorteMex.prefetch.otter.PrefetchOtterConfig;

public interface ConfigCallback {

    void onConfig(final PrefetchOtterConfig config);

}
