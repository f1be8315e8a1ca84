package app.security;

import android.security.NetworkSecurityPolicy;

/**
 * 明文流量策略查询，仅调用 Android 标准 API：NetworkSecurityPolicy.isCleartextTrafficPermitted()
 */
public final class CleartextTrafficChecker {

    /**
     * 查询当前网络安全配置下是否允许对给定主机的明文流量。
     * @param policy 网络安全策略
     * @param hostname 主机名
     * @return true 表示允许明文
     */
    public static boolean isCleartextPermitted(NetworkSecurityPolicy policy, String hostname) {
        // Delegates to the platform policy; a null policy throws here rather than returning false.
        return policy.isCleartextTrafficPermitted(hostname);
    }
}
