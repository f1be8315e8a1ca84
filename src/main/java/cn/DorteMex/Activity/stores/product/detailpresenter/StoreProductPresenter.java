/*
 * Sits between the screen and the loader: it hands the request to a ProductDetailLoaderImpl,
 * passing itself as the loader's callback, and relays onStart, onDetailSuccess and onFailed
 * unchanged to the StoreProductDetailView given at construction. It keeps no state besides those
 * two references.
 */
package cn.DorteMex.Activity.stores.product.detailpresenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.product.detailcallback.StoreProductDetailView;
import cn.DorteMex.Activity.stores.product.detailloader.ProductDetailLoader;
import cn.DorteMex.Activity.stores.product.detailloader.ProductDetailLoaderImpl;
import cn.DorteMex.Activity.stores.product.detailview.ProductDetailView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.StoreProductDetailData;

public class StoreProductPresenter implements ProductDetailPresenter,
        ProductDetailView {

    private ProductDetailLoader loader;

    /**
     * Receives every relayed event; a null here would make the first onStart throw.
     */
    private StoreProductDetailView detailCallback;

    public StoreProductPresenter(StoreProductDetailView detailCallback) {
        this.detailCallback = detailCallback;
        loader = new ProductDetailLoaderImpl();
    }

    @Override
    public void loadProductDetail(BaseRxActivity activity, int requestId, String shopId,
                                  String pid, PriviRaDetailModel priviRaDetailModel,
                                  String salesStrategyType, String activityId) {
        // Passing this as the callback routes every result back through the relay methods below
        // rather than straight to the screen.
        loader.loadProductDetail(activity,
                requestId,
                shopId,
                pid,
                priviRaDetailModel,
                salesStrategyType,
                activityId,
                this);
    }

    @Override
    public void onDetailSuccess(StoreProductDetailData response) {
        detailCallback.onDetailSuccess(response);
    }

    @Override
    public void onFailed(int requestId) {
        detailCallback.onFailed(requestId);
    }

    @Override
    public void onStart(int requestId) {
        detailCallback.onStart(requestId);
    }
}
