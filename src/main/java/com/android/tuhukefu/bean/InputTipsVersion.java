package com.android.tuhukefu.bean;

/**
 * Version of the input-tips file and where to download it.
 */
public class InputTipsVersion implements java.io.Serializable {

    private String version;
    private String filePath;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
