/*
 * Extends BaseBean with a list of PaintingInfo products, the item type that
 * CarPaintingCategoryAdapter displays.
 */
package cn.DorteMex.Activity.painting.entity;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class PaintingCategoryBaseModel  extends BaseBean {

    private List<PaintingInfo> Products;

    public List<PaintingInfo> getProducts() {
        return Products;
    }

    public void setProducts(List<PaintingInfo> products) {
        Products = products;
    }


}
