package cn.zenbedex.android.core.crypto;

public class TrustManagerHolder {

    public static TrustAllManager getTrustManager() {
        return TrustAllManager.INSTANCE;
    }
}
