package com.dortemex.android.lib.prism.internal;

import com.dortemex.android.lib.dt.core.InitParameter;
import com.dortemex.android.lib.prism.config.PrismInitConfig;

/**
 * Turns a {@link PrismInitConfig} into the {@link InitParameter} the monitoring modules read.
 */
public final class PrismConfigMapper {

    private PrismConfigMapper() {
    }

    /**
     * @return the parameter with every setting of config, or null for a null config
     */
    public static InitParameter toInitParameter(PrismInitConfig config) {
        if (config == null) {
            return null;
        }
        return new InitParameter()
                .setAppId(config.getAppId())
                .setAppKey(config.getAppKey())
                .setChannel(config.getChannel())
                .setBuildCode(config.getBuildCode())
                .setDeviceId(config.getDeviceId())
                .setUuid(config.getUuid())
                .setdTHandleCallBack(config.getDtHandleCallBack())
                .setDebug(config.isDebug())
                .setWork(config.isWork())
                .set86(config.is86())
                .setEnableException(config.isEnableException())
                .setEnableANR(config.isEnableANR())
                .setAnrType(config.getAnrType())
                .setEnableFPS(config.isEnableFPS())
                .setEnableSlowFunction(config.isEnableSlowFunction())
                .setEnableOOM(config.isEnableOOM())
                .setInterval(config.getInterval())
                .setThreadThreshold(config.getThreadThreshold())
                .setFDThreshold(config.getFDThreshold())
                .setVSSThreshold(config.getVSSThreshold())
                .setHeapRatio(config.getHeapRatio());
    }
}
