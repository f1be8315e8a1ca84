package com.android.tuhukefu.bean;

/**
 * One chunk of a streamed AI reply; startFlag marks the first chunk.
 */
public class AiStreamInfoBean implements java.io.Serializable {

    private String content;
    private boolean startFlag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isStartFlag() {
        return startFlag;
    }

    public void setStartFlag(boolean startFlag) {
        this.startFlag = startFlag;
    }
}
