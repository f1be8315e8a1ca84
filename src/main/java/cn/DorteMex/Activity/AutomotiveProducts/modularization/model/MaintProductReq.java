package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

/**
 * Request body for the maintenance product detail: the request data under postData, whose
 * activityId also goes out as the "aid" header.
 */
public class MaintProductReq implements Serializable {

    private MaintPostDataReq postData;

    public MaintPostDataReq getPostData() {
        return postData;
    }

    public void setPostData(MaintPostDataReq postData) {
        this.postData = postData;
    }
}
