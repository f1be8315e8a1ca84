package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of returnable products of an after-sale: its title, an optional button, the
 * recommendation (warnings) shown above it and whether the group is checked.
 * JSON keys follow the neighbours' style (field names; not given in the tree).
 */
public class RefundCustomerItemListData implements Serializable {

    private String itemTitle;
    private boolean showTitle;
    private boolean checked;
    private ButtonInfoData buttonInfo;
    private RecommendStrategyData recommendStrategy;
    private List<RefundProductItem> productInfoList;

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ButtonInfoData getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(ButtonInfoData buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public RecommendStrategyData getRecommendStrategy() {
        return recommendStrategy;
    }

    public void setRecommendStrategy(RecommendStrategyData recommendStrategy) {
        this.recommendStrategy = recommendStrategy;
    }

    public List<RefundProductItem> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<RefundProductItem> productInfoList) {
        this.productInfoList = productInfoList;
    }
}
