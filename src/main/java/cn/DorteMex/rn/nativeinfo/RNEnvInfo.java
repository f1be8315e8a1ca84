package cn.DorteMex.rn.nativeinfo;

/**
 * Environment information handed to the RN and web pages: the name of the network environment the
 * app is switched to ("product", "masterCN", ...), null until an environment is set.
 */
public class RNEnvInfo {

    private static volatile RNEnvInfo instance;

    private volatile String networkEnv;

    public static RNEnvInfo getInstance() {
        if (instance == null) {
            synchronized (RNEnvInfo.class) {
                if (instance == null) {
                    instance = new RNEnvInfo();
                }
            }
        }
        return instance;
    }

    public String getNetworkEnv() {
        return networkEnv;
    }

    public void setNetworkEnv(String networkEnv) {
        this.networkEnv = networkEnv;
    }
}
