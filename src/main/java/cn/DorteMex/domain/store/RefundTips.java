/*
 * Wraps a list of StoreBeautyLabelBean as a service list entry with view type 11. The only
 * constructor takes that list, and the getter returns the same list object.
 */
package cn.DorteMex.domain.store;

import java.util.List;

public class RefundTips implements ServiceBaseItem {

    private List<StoreBeautyLabelBean> shopLabelList;

    public RefundTips(List<StoreBeautyLabelBean> shopLabelList) {
        this.shopLabelList = shopLabelList;
    }

    public List<StoreBeautyLabelBean> getShopLabelList() {
        return shopLabelList;
    }

    public void setShopLabelList(List<StoreBeautyLabelBean> shopLabelList) {
        this.shopLabelList = shopLabelList;
    }

    @Override
    public int getItemViewType() {
        return 11;
    }
}
