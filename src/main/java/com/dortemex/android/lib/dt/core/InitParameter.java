package com.dortemex.android.lib.dt.core;

import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;

/**
 * Settings passed to Dt.init: app identity (id, key, channel, build code, device ids), the
 * environment (work / 86 hosts), which monitors to enable, and the OOM thresholds. The OOM
 * defaults match ThOOMConfig.
 */
public class InitParameter {

    /**
     * Which engine watches for ANRs.
     */
    public enum ANRTYPE {
        ANR_XCRASH,
        ANR_MATRIX
    }

    private String appId;
    private String appKey;
    private String channel;
    private String buildCode;
    private String deviceId;
    private String uuid;
    private ThDtHandleCallBack dTHandleCallBack;
    private boolean debug;
    private boolean work;
    private boolean is86;
    private boolean enableException;
    private boolean enableANR;
    private ANRTYPE anrType = ANRTYPE.ANR_XCRASH;
    private boolean enableFPS;
    private boolean enableSlowFunction;
    private boolean enableOOM;
    private long interval = 15 * 1000;
    private int threadThreshold = -1;
    private int FDThreshold = 1000;
    private int VSSThreshold = 3650000;
    private double heapRatio = 0.9;

    public String getAppId() {
        return appId;
    }

    public InitParameter setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public InitParameter setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public InitParameter setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getBuildCode() {
        return buildCode;
    }

    public InitParameter setBuildCode(String buildCode) {
        this.buildCode = buildCode;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public InitParameter setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public InitParameter setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public ThDtHandleCallBack getdTHandleCallBack() {
        return dTHandleCallBack;
    }

    public InitParameter setdTHandleCallBack(ThDtHandleCallBack dTHandleCallBack) {
        this.dTHandleCallBack = dTHandleCallBack;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public InitParameter setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isWork() {
        return work;
    }

    public InitParameter setWork(boolean work) {
        this.work = work;
        return this;
    }

    public boolean is86() {
        return is86;
    }

    public InitParameter set86(boolean is86) {
        this.is86 = is86;
        return this;
    }

    public boolean isEnableException() {
        return enableException;
    }

    public InitParameter setEnableException(boolean enableException) {
        this.enableException = enableException;
        return this;
    }

    public boolean isEnableANR() {
        return enableANR;
    }

    public InitParameter setEnableANR(boolean enableANR) {
        this.enableANR = enableANR;
        return this;
    }

    public ANRTYPE getAnrType() {
        return anrType;
    }

    public InitParameter setAnrType(ANRTYPE anrType) {
        this.anrType = anrType;
        return this;
    }

    public boolean isEnableFPS() {
        return enableFPS;
    }

    public InitParameter setEnableFPS(boolean enableFPS) {
        this.enableFPS = enableFPS;
        return this;
    }

    public boolean isEnableSlowFunction() {
        return enableSlowFunction;
    }

    public InitParameter setEnableSlowFunction(boolean enableSlowFunction) {
        this.enableSlowFunction = enableSlowFunction;
        return this;
    }

    public boolean isEnableOOM() {
        return enableOOM;
    }

    public InitParameter setEnableOOM(boolean enableOOM) {
        this.enableOOM = enableOOM;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public InitParameter setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public int getThreadThreshold() {
        return threadThreshold;
    }

    public InitParameter setThreadThreshold(int threadThreshold) {
        this.threadThreshold = threadThreshold;
        return this;
    }

    public int getFDThreshold() {
        return FDThreshold;
    }

    public InitParameter setFDThreshold(int FDThreshold) {
        this.FDThreshold = FDThreshold;
        return this;
    }

    public int getVSSThreshold() {
        return VSSThreshold;
    }

    public InitParameter setVSSThreshold(int VSSThreshold) {
        this.VSSThreshold = VSSThreshold;
        return this;
    }

    public double getHeapRatio() {
        return heapRatio;
    }

    public InitParameter setHeapRatio(double heapRatio) {
        this.heapRatio = heapRatio;
        return this;
    }
}
