/*
 * Callbacks that deliver a product detail parameter, flash sale data, or labels for an id, plus a
 * reset signal.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.LabelBean;

import java.util.List;

public interface HubRecommendTiresCallback {

    void onProductDetail(ProductDetailParam detailParam);

    void onFlashSale(FlashSaleBean flashSale);

    /**
     * Carries the id together with its label list.
     */
    void onTireLabels(String id, List<LabelBean> list);

    void onReset();
}
