package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.BaseBean;

/**
 * Group buy answer for one product; groupBuyInfo is null when the product has no group buy.
 */
public class GroupBuy extends BaseBean {

    private GroupBuyInfo groupBuyInfo;

    public GroupBuyInfo getGroupBuyInfo() {
        return groupBuyInfo;
    }

    public void setGroupBuyInfo(GroupBuyInfo groupBuyInfo) {
        this.groupBuyInfo = groupBuyInfo;
    }
}
