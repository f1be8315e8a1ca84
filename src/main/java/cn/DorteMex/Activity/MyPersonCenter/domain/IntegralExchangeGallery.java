package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Points-exchange posters of the member centre, grouped into lucky draws, goods and divinity items.
 */
public class IntegralExchangeGallery implements Serializable {

    private List<IntegralExchangeProduct> luck;
    private List<IntegralExchangeProduct> goods;
    private List<IntegralExchangeProduct> divinity;

    public List<IntegralExchangeProduct> getLuck() {
        return luck;
    }

    public void setLuck(List<IntegralExchangeProduct> luck) {
        this.luck = luck;
    }

    public List<IntegralExchangeProduct> getGoods() {
        return goods;
    }

    public void setGoods(List<IntegralExchangeProduct> goods) {
        this.goods = goods;
    }

    public List<IntegralExchangeProduct> getDivinity() {
        return divinity;
    }

    public void setDivinity(List<IntegralExchangeProduct> divinity) {
        this.divinity = divinity;
    }
}
