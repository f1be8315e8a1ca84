/*
 * Lists the calls a tire detail fragment makes to its host: product refresh and loaded parameters,
 * flash sale shown or hidden, a recommendation with its buy flag, labels with promotion text,
 * loading and black-card visibility, and buy, share and back actions.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.RecommendBuyBean;

import java.util.List;

public interface TireInfoFragmentCallBack {

    void onProductRefresh();

    void onProductParamLoaded(ProductDetailParam productDetailParam);

    void  onFlashSaleShown(FlashSaleBean flashSale);
    void  onFlashSaleHidden(FlashSaleBean flashSale);

    void onRecommendShown(ForceRecommendTireBean tireBean, RecommendBuyBean buyBean, boolean recommendGotoBuy);

    void onLabelsLoaded(String promotionText, List<LabelBean> labels);

    void setLoading(boolean loading);

    void onBuyClicked();

    void setBlackCardVisible(boolean visibility);

    void onShareClicked();

    void onBackPressed();
}
