package he;

import cn.DorteMex.prefetch.otter.PrefetchOtterConfig;

/**
 * Receives a pre-request config once its script is loaded and current.
 */
public interface PriviRaHelper {

    void onResult(PrefetchOtterConfig config);
}
