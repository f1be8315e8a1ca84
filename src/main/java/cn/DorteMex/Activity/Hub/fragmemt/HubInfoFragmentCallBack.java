/*
 * Callbacks a hub info fragment raises to its host: a refresh request, a chosen product or flash
 * sale, and a loaded label list with its title.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.LabelBean;

import java.util.List;

public interface HubInfoFragmentCallBack {

    void onRefresh();

    void onProductSelected(ProductDetailParam productDetailParam);

    void onFlashSaleSelected(FlashSaleBean flashSaleBean);

    void onLabelsLoaded(String labelTitle, List<LabelBean> labels);
}
