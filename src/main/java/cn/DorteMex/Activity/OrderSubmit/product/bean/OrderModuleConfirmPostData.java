/*
 * Holds a business channel and scene as two plain strings with no JSON annotations; both stay null
 * unless set.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import java.io.Serializable;

public class OrderModuleConfirmPostData implements Serializable {

    private String businessChannel;

    private String businessScene;

    public String getBusinessChannel() {
        return businessChannel;
    }

    public String getBusinessScene() {
        return businessScene;
    }

    public void setBusinessChannel(String businessChannel) {
        this.businessChannel = businessChannel;
    }

    public void setBusinessScene(String businessScene) {
        this.businessScene = businessScene;
    }
}
