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

    /** Ids of the socket messages the finished stream stands for; sent with the last chunk. */
    private java.util.List<String> ids;

    public java.util.List<String> getIds() {
        return ids;
    }

    public void setIds(java.util.List<String> ids) {
        this.ids = ids;
    }
}
