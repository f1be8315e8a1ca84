package cn.DorteMex.Activity.stores.product.detailloader;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.product.detailview.ProductDetailView;
import cn.DorteMex.domain.PriviRaDetailModel;

public interface ProductDetailLoader {


    /**
     * Starts the request asynchronously and reports through callback. priviRaDetailModel may be
     * null.
     */
    void loadProductDetail(BaseRxActivity activity, int requestId, String shopId, String pid,
                           PriviRaDetailModel priviRaDetailModel, String salesStrategyType,
                           String activityId, ProductDetailView callback);

}
