/*
 * A browsed-products tab: the inherited tips, title and extra parameter plus the list of
 * ProductDetailBean entries shown under it. It is used singly as scanProductTab in the order and
 * top-N cards and as list elements in ProductCardInfoBean.
 */
package com.android.tuhukefu.bean.intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 会话前置-最近浏览商品子项
 */

public class ScanProductTabBean extends BaseTabBean {

    private List<ProductDetailBean> scanProductDetailList;

    /**
     * Builds a tab with fixed tips and title and four distinct ProductDetailBeans, each from its
     * own factory call; two calls return unrelated lists.
     */
    public static ScanProductTabBean getTestInstance() {
        ScanProductTabBean scanProductTabBean = new ScanProductTabBean();
        scanProductTabBean.setTips("没有想要咨询的商品");
        scanProductTabBean.setTitle("最近浏览");
        List<ProductDetailBean> list = new ArrayList<>();
        list.add(ProductDetailBean.getTestInstance());
        list.add(ProductDetailBean.getTestInstance());
        list.add(ProductDetailBean.getTestInstance());
        list.add(ProductDetailBean.getTestInstance());
        scanProductTabBean.setScanProductDetailList(list);
        return scanProductTabBean;
    }

    public List<ProductDetailBean> getScanProductDetailList() {
        return scanProductDetailList;
    }

    public void setScanProductDetailList(List<ProductDetailBean> scanProductDetailList) {
        this.scanProductDetailList = scanProductDetailList;
    }

}
