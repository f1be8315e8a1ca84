/*
 * Plain container of server endpoint and key settings held in public fields. Only publicKeyVersion
 * (0), nosSupportHttps (true) and test (false) get explicit defaults; every String field stays
 * null until assigned.
 */
package com.netease.nimlib.sdk;

/**
 * 服务器地址配置项
 */
public class ServerAddresses {

    /**
     * 公钥版本
     */
    public int publicKeyVersion = 0;

    /**
     * NOS Whether support https or not
     */
    public boolean nosSupportHttps = true;

    public String lbs;
    public String defaultLink;
    public String nosAccess;
    public String nosDownload;
    public String nosUpload;
    public String nosUploadLbs;
    public String nosUploadDefaultLink;
    public String nosDownloadUrlFormat;

    public String bdServerAddress;

    // Public Key
    public String publicKey;

    // Test Config
    public boolean test = false;

    public String ntServerAddress;

}
