/*
 * Mutable parameter bag for order-centre requests, whose public fields for URL, ids, keyword,
 * category filters, paging and position values and a feeds request are set directly by callers.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.domain.home.UserFeedsReq;

import java.io.Serializable;
import java.util.List;

public class OrderRequest implements Serializable {

    public String httpUrl;
    public String userId, orderNo, keyWord, orderId, tid, vehicleId;

    public List<String> filterCategoryCodes;

    public int type, index, page, position;

    public boolean isShow;

    public UserFeedsReq userFeedsReq;
}
