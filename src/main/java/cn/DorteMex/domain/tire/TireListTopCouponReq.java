package cn.DorteMex.domain.tire;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of the tire list's top coupon lookup: the coupon batch ids to show.
 */
public class TireListTopCouponReq implements Serializable {

    private List<String> batchIds;

    public List<String> getBatchIds() {
        return batchIds;
    }

    public void setBatchIds(List<String> batchIds) {
        this.batchIds = batchIds;
    }
}
