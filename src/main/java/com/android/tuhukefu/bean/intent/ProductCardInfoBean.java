/*
 * Describes a browsed-product pop-up: a title, switch text and flag, one highlighted
 * ProductDetailBean, other-title text, an optional single OrderTabBean, a list of
 * ScanProductTabBean tabs and top-N question entries. It mirrors OrderCardInfoBean with the roles
 * swapped: here the product tabs form the list and the order tab is the single optional one.
 * Getters hand back stored references, so callers share the nested objects.
 */
package com.android.tuhukefu.bean.intent;

import com.android.tuhukefu.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 会话前置-浏览商品弹窗
 */

public class ProductCardInfoBean extends BaseBean {

    private String title;
    /**
     * Null unless set; the test instance leaves it unset.
     */
    private OrderTabBean orderInfoTab;
    private String switchContent;
    private ProductDetailBean scanProductDetail;
    /**
     * False by default; the test instance sets it true.
     */
    private boolean showSwitchButton;
    private String otherTitle;
    private List<ScanProductTabBean> scanProductTabList;
    private List<TopNInfoBean> topNDetailList;

    /**
     * Sample tree: 5 top-N references to one shared TopNInfoBean, two ScanProductTabBeans with 4
     * products each, and one more product as scanProductDetail. That makes 2 × 4 + 1 = 9 distinct
     * ProductDetailBeans. otherTitle and orderInfoTab stay null.
     */
    public static ProductCardInfoBean getTestInstance() {
        ProductCardInfoBean productCardInfoBean = new ProductCardInfoBean();
        productCardInfoBean.setTopNDetailList(TopNInfoBean.getTestInstanceList());
        productCardInfoBean.setTitle("最近浏览商品");
        productCardInfoBean.setSwitchContent("咨询其他商品");
        productCardInfoBean.setShowSwitchButton(true);
        // Each tab comes from its own factory call, so the two tabs and their product lists are
        // separate objects.
        List<ScanProductTabBean> list = new ArrayList<>();
        list.add(ScanProductTabBean.getTestInstance());
        list.add(ScanProductTabBean.getTestInstance());
        productCardInfoBean.setScanProductTabList(list);
        productCardInfoBean.setScanProductDetail(ProductDetailBean.getTestInstance());
        return productCardInfoBean;
    }

    public OrderTabBean getOrderInfoTab() {
        return orderInfoTab;
    }

    public String getOtherTitle() {
        return otherTitle;
    }

    public ProductDetailBean getScanProductDetail() {
        return scanProductDetail;
    }

    public List<ScanProductTabBean> getScanProductTabList() {
        return scanProductTabList;
    }

    public String getSwitchContent() {
        return switchContent;
    }

    public String getTitle() {
        return title;
    }

    public List<TopNInfoBean> getTopNDetailList() {
        return topNDetailList;
    }

    public boolean isShowSwitchButton() {
        return showSwitchButton;
    }

    public void setOrderInfoTab(OrderTabBean orderInfoTab) {
        this.orderInfoTab = orderInfoTab;
    }

    public void setOtherTitle(String otherTitle) {
        this.otherTitle = otherTitle;
    }

    public void setScanProductDetail(ProductDetailBean scanProductDetail) {
        this.scanProductDetail = scanProductDetail;
    }

    public void setScanProductTabList(List<ScanProductTabBean> scanProductTabList) {
        this.scanProductTabList = scanProductTabList;
    }

    public void setShowSwitchButton(boolean showSwitchButton) {
        this.showSwitchButton = showSwitchButton;
    }

    public void setSwitchContent(String switchContent) {
        this.switchContent = switchContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopNDetailList(List<TopNInfoBean> topNDetailList) {
        this.topNDetailList = topNDetailList;
    }

}
