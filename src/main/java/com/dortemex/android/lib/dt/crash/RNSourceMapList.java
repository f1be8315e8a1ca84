package com.dortemex.android.lib.dt.crash;

/**
 * RN 异常上报时附带的业务包信息（包名和版本），用于还原 RN 堆栈
 */
public class RNSourceMapList {
    private String biz;
    private String version;

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
