package com.dortemex.android.lib.prism.config;

import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.dt.core.callback.ThDtHandleCallBack;

/**
 * The init settings of the monitoring SDK for {@code Dt.init(Application, PrismInitConfig)}: the report
 * identity, the environment and the module switches, with the same defaults as {@link InitParameter}.
 */
public class PrismInitConfig {

    private String appId;
    private String appKey;
    private String channel;
    private String buildCode;
    private String deviceId;
    private String uuid;
    private ThDtHandleCallBack dtHandleCallBack;
    private boolean debug;
    private boolean work;
    private boolean is86;
    private boolean enableException;
    private boolean enableANR;
    private InitParameter.ANRTYPE anrType = InitParameter.ANRTYPE.ANR_XCRASH;
    private boolean enableFPS;
    private boolean enableSlowFunction;
    private boolean enableOOM;
    private long interval = 15 * 1000;
    private int threadThreshold = -1;
    private int fdThreshold = 1000;
    private int vssThreshold = 3650000;
    private double heapRatio = 0.9;

    public String getAppId() {
        return appId;
    }

    public PrismInitConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public PrismInitConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public PrismInitConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getBuildCode() {
        return buildCode;
    }

    public PrismInitConfig setBuildCode(String buildCode) {
        this.buildCode = buildCode;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public PrismInitConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public PrismInitConfig setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public ThDtHandleCallBack getDtHandleCallBack() {
        return dtHandleCallBack;
    }

    public PrismInitConfig setDtHandleCallBack(ThDtHandleCallBack dtHandleCallBack) {
        this.dtHandleCallBack = dtHandleCallBack;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public PrismInitConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isWork() {
        return work;
    }

    public PrismInitConfig setWork(boolean work) {
        this.work = work;
        return this;
    }

    public boolean is86() {
        return is86;
    }

    public PrismInitConfig set86(boolean is86) {
        this.is86 = is86;
        return this;
    }

    public boolean isEnableException() {
        return enableException;
    }

    public PrismInitConfig setEnableException(boolean enableException) {
        this.enableException = enableException;
        return this;
    }

    public boolean isEnableANR() {
        return enableANR;
    }

    public PrismInitConfig setEnableANR(boolean enableANR) {
        this.enableANR = enableANR;
        return this;
    }

    public InitParameter.ANRTYPE getAnrType() {
        return anrType;
    }

    public PrismInitConfig setAnrType(InitParameter.ANRTYPE anrType) {
        this.anrType = anrType;
        return this;
    }

    public boolean isEnableFPS() {
        return enableFPS;
    }

    public PrismInitConfig setEnableFPS(boolean enableFPS) {
        this.enableFPS = enableFPS;
        return this;
    }

    public boolean isEnableSlowFunction() {
        return enableSlowFunction;
    }

    public PrismInitConfig setEnableSlowFunction(boolean enableSlowFunction) {
        this.enableSlowFunction = enableSlowFunction;
        return this;
    }

    public boolean isEnableOOM() {
        return enableOOM;
    }

    public PrismInitConfig setEnableOOM(boolean enableOOM) {
        this.enableOOM = enableOOM;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public PrismInitConfig setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public int getThreadThreshold() {
        return threadThreshold;
    }

    public PrismInitConfig setThreadThreshold(int threadThreshold) {
        this.threadThreshold = threadThreshold;
        return this;
    }

    public int getFDThreshold() {
        return fdThreshold;
    }

    public PrismInitConfig setFDThreshold(int fdThreshold) {
        this.fdThreshold = fdThreshold;
        return this;
    }

    public int getVSSThreshold() {
        return vssThreshold;
    }

    public PrismInitConfig setVSSThreshold(int vssThreshold) {
        this.vssThreshold = vssThreshold;
        return this;
    }

    public double getHeapRatio() {
        return heapRatio;
    }

    public PrismInitConfig setHeapRatio(double heapRatio) {
        this.heapRatio = heapRatio;
        return this;
    }
}
