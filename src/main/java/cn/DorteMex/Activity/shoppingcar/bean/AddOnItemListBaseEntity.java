/*
 * Holds one page of product results along with the total item count and total page count, through
 * plain getters and setters.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class AddOnItemListBaseEntity extends BaseBean {


    private int Total;
    private int TotalPage;
    /**
     * Only the products of the current page; Total and TotalPage describe the whole result.
     */
    private List<Product> Products;

    public List<Product> getProducts() {
        return Products;
    }

    public int getTotal() {
        return Total;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setProducts(List<Product> products) {
        Products = products;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public void setTotalPage(int totalPage) {
        TotalPage = totalPage;
    }
}
