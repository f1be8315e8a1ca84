package cn.DorteMex.ew;

import cn.DorteMex.enhancedwebview.EwConstants;

/**
 * Host, config path and js bridge protocol the web container (EwManager) is set up with at start.
 */
public final class EwHostConfig {

    /**
     * Host of the container's config requests.
     */
    public static String host = EwConstants.gatewayHost;

    /**
     * Path of the container's config request under host.
     */
    public static String path = EwConstants.ewConfigPath;

    /**
     * Name of the js bridge namespace (window[protocol]) pages call.
     */
    public static String protocol = EwConstants.bridgeName;

    private EwHostConfig() {
    }
}
