package cn.DorteMex.Activity.search.bean;

import cn.DorteMex.domain.BaseBean;

/**
 * Shopping-cart count shown as the badge on the search result page.
 */
public class CartCount extends BaseBean {

    private int productCount;

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}
