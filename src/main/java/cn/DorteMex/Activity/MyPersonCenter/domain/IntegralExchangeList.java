package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of points-exchange products and the number of pages.
 */
public class IntegralExchangeList implements Serializable {

    private int totalPage;
    private List<IntegralExchangeProduct> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<IntegralExchangeProduct> getList() {
        return list;
    }

    public void setList(List<IntegralExchangeProduct> list) {
        this.list = list;
    }
}
