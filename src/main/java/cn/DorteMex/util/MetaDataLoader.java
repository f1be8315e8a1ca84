/*
 * Reads app ids and keys once from the application's manifest meta-data and serves them through
 * getters. The first call to getInstance or init builds the single instance, using double-checked
 * locking on the volatile field.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataLoader {

    String qqId = "";
    String wxAppId = "";
    String wxAppSecret = "";
    String aesKey = "";
    String shaKey = "";

    public static MetaDataLoader getInstance(Context context) {
        init(context);
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (MetaDataLoader.class) {
                if (instance == null) {
                    instance = new MetaDataLoader(context);
                }
            }
        }
    }

    public String getQqId() {
        return qqId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public String getAesKey() {
        return aesKey;
    }

    public String getShaKey() {
        return shaKey;
    }

    static volatile MetaDataLoader instance = null;

    private MetaDataLoader(Context context) {
        try {
            // If the package lookup fails, the fields stay as empty strings. A missing QQ_ID
            // becomes "0" because Bundle.getInt defaults to 0, while a missing string key yields
            // null.
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            qqId = bundle.getInt("QQ_ID") + "";
            wxAppId = bundle.getString("WX_APP_ID");
            wxAppSecret = bundle.getString("WX_APP_SECRET");
            aesKey = bundle.getString("AES_KEY");
            shaKey = bundle.getString("SHA_KEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the instance without creating it, so the result is null until init has run.
     */
    static MetaDataLoader getInstanceOrNull() {
        return instance != null ? instance : null;
    }
}
