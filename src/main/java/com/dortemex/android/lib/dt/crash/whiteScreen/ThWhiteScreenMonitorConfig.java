package com.dortemex.android.lib.dt.crash.whiteScreen;

/**
 * Defaults: off, std 6, rate 0.1, wait 3000 ms.
 */
public class ThWhiteScreenMonitorConfig {

    public boolean  isOn =false;

    public double  std =6;
    /**
     * 白屏监控采样率（0-1之间的浮点数）
     * 例如：0.1 表示10%的概率进行监控，0.5 表示50%的概率进行监控
     * 默认为0.1（10%）
     */
    public double samplingRate = 0.1f;

    public long  waitingTime =3000;

}
