package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

/**
 * Request body for the maintenance product bottom bar: the client's api version and channel
 * around the request data itself.
 */
public class MaintProductBottomPostReq implements Serializable {

    private String apiVersion;
    private String channel;
    private MaintProductBottomRequest postData;

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public MaintProductBottomRequest getPostData() {
        return postData;
    }

    public void setPostData(MaintProductBottomRequest postData) {
        this.postData = postData;
    }
}
