package cn.DorteMex.domain;

import cn.DorteMex.domain.store.StoreOrder;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Answer of a store order commit: Code/Message from BaseBean and the created order.
 */
public class StoreOrderData extends BaseBean implements Serializable {

    @SerializedName(value = "StoreOrder", alternate = "storeOrder")
    private StoreOrder storeOrder;

    public StoreOrder getStoreOrder() {
        return storeOrder;
    }

    public void setStoreOrder(StoreOrder storeOrder) {
        this.storeOrder = storeOrder;
    }
}
