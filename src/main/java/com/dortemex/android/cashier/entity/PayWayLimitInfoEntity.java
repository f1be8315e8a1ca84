package com.dortemex.android.cashier.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The pay ways this client supports ("alipayH5", "bestpay", "unionpay", ...), sent as
 * payWayLimitInfo with the cashier requests.
 */
public class PayWayLimitInfoEntity implements Serializable {

    private List<String> support;

    public List<String> getSupport() {
        return support;
    }

    public void setSupport(List<String> support) {
        this.support = support;
    }
}
