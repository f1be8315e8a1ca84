package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * The order a scene scheme request refers to.
 */
public class SceneOrder implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
