package com.telriren.mobrisk;

/**
 * Options of the risk SDK, filled by TDRisk.Builder and read by RiskManager.init. A disableXxx
 * call sets the matching flag (getXxx / isXxxDisable returns true); enableXxx clears it. The
 * options mask holds the TDRisk.OPTION_* bits: enableOptions sets them, disableOptions clears them.
 * Values no builder call sets keep their defaults (null, 0 or false).
 */
public class TDRiskOption {

    private String partnerCode;
    private String partnerKey;
    private String country;
    private String appKey;
    private String platform;
    private String enterpriseUrl;
    private String domain;
    private String appName;
    private String clientKey;
    private String customProcessName;
    private String channel;
    private String collectLevel;
    private String customMessage;
    private String env;
    private int httpTimeOut;
    private int blackBoxMaxSize;
    private int waitTime;
    private int optionsMask;
    private boolean forceTLSVersion;
    private boolean debugger;
    private boolean runningTasks;
    private boolean installPackageList;
    private boolean gps;
    private boolean readPhone;
    private boolean sensor;
    private boolean alwaysDemotion;
    private boolean useDemotionData;
    private boolean wifiMacDisable;
    private boolean googleAidDisable;
    private boolean oaidDisable;
    private boolean storageIdDisable;
    private boolean supportForCredit;

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getPartnerKey() {
        return partnerKey;
    }

    public void setPartnerKey(String partnerKey) {
        this.partnerKey = partnerKey;
    }

    public String getCountry() {
        return country;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getEnterpriseUrl() {
        return enterpriseUrl;
    }

    public void setEnterpriseUrl(String enterpriseUrl) {
        this.enterpriseUrl = enterpriseUrl;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getCustomProcessName() {
        return customProcessName;
    }

    public String getChannel() {
        return channel;
    }

    public void channel(String channel) {
        this.channel = channel;
    }

    public String getCollectLevel() {
        return collectLevel;
    }

    public void setCollectLevel(String collectLevel) {
        this.collectLevel = collectLevel;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public void customMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public String getEnv() {
        return env;
    }

    public int getHttpTimeOut() {
        return httpTimeOut;
    }

    public void setHttpTimeOut(int httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public int getBlackBoxMaxSize() {
        return blackBoxMaxSize;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getOptionsMask() {
        return optionsMask;
    }

    public void enableOptions(int options) {
        optionsMask |= options;
    }

    public void disableOptions(int options) {
        optionsMask &= ~options;
    }

    public boolean getForceTLSVersion() {
        return forceTLSVersion;
    }

    public void forceTLSVersion(boolean value) {
        this.forceTLSVersion = value;
    }

    public boolean getDebugger() {
        return debugger;
    }

    public void disableDebugger() {
        debugger = true;
    }

    public boolean getRunningTasks() {
        return runningTasks;
    }

    public void disableRunningTasks() {
        runningTasks = true;
    }

    public boolean getInstallPackageList() {
        return installPackageList;
    }

    public void disableInstallPackageList() {
        installPackageList = true;
    }

    public boolean getGPS() {
        return gps;
    }

    public void disableGPS() {
        gps = true;
    }

    public boolean getReadPhone() {
        return readPhone;
    }

    public void disableReadPhone() {
        readPhone = true;
    }

    public boolean getSensor() {
        return sensor;
    }

    public void disableSensor() {
        sensor = true;
    }

    public boolean getAlwaysDemotion() {
        return alwaysDemotion;
    }

    public void alwaysDemotion(boolean demotion) {
        this.alwaysDemotion = demotion;
    }

    public boolean getUseDemotionData() {
        return useDemotionData;
    }

    public void useDemotionData(boolean use) {
        this.useDemotionData = use;
    }

    public boolean isWifiMacDisable() {
        return wifiMacDisable;
    }

    public void disableWifiMac() {
        wifiMacDisable = true;
    }

    public void enableWifiMac() {
        wifiMacDisable = false;
    }

    public boolean isGoogleAidDisable() {
        return googleAidDisable;
    }

    public void disableGoogleAid() {
        googleAidDisable = true;
    }

    public void enableGoogleAid() {
        googleAidDisable = false;
    }

    public boolean isOaidDisable() {
        return oaidDisable;
    }

    public void disableOaid() {
        oaidDisable = true;
    }

    public void enableOaid() {
        oaidDisable = false;
    }

    public boolean isStorageIdDisable() {
        return storageIdDisable;
    }

    public void disableStorageId() {
        storageIdDisable = true;
    }

    public void enableStorageId() {
        storageIdDisable = false;
    }

    public boolean getSupportForCredit() {
        return supportForCredit;
    }
}
