package cn.DorteMex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 第三方平台（微信、QQ）的 AppId 等配置，从 AndroidManifest 的 meta-data 读取，读取前先 init
 */
public class ThirdPartyConfig {

    public static ThirdPartyConfig instance;
    public static ThirdPartyConfig config;

    private String qqId = "";
    private String wxAppId = "";
    private String secretKey = "";
    private String passwordHexKey = "";
    private String weiboAppKey = "";
    private String miniProgramId = "";

    public static void initInstance(Context context) {
        if (instance == null) {
            synchronized (ThirdPartyConfig.class) {
                if (instance == null) {
                    instance = new ThirdPartyConfig(context.getApplicationContext());
                    config = instance;
                }
            }
        }
    }

    public static void init(Context context) {
        initInstance(context);
    }

    private ThirdPartyConfig(Context context) {
        try {
            Bundle bundle = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (bundle != null) {
                qqId = String.valueOf(bundle.getInt("QQ_ID"));
                wxAppId = bundle.getString("WX_APP_ID", "");
                // 签名校验用的密钥与 MetaDataLoader 的 SHA_KEY 是同一项
                secretKey = bundle.getString("SHA_KEY", "");
                // 本地加密用的密钥与 MetaDataLoader 的 AES_KEY 是同一项
                passwordHexKey = bundle.getString("AES_KEY", "");
                // 微博分享的 AppKey 与默认小程序原始 ID
                weiboAppKey = bundle.getString("WEIBO_APP_KEY", "");
                miniProgramId = bundle.getString("WX_MINI_PROGRAM_ID", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getQqId() {
        return qqId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getPasswordHexKey() {
        return passwordHexKey;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }
}
