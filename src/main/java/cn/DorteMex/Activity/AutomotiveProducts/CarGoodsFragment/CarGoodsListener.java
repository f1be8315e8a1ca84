/*
 * Fifteen callbacks that tell an implementer about loading, scrolling, tab, SKU, cart, URL,
 * service, gift, item and promotion events; the interface holds no state and sets no order of
 * calls.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.ServiceBean;

import java.util.List;

public interface CarGoodsListener {

    public void onLoadStart();

    void onScrollRatio(float scrollRatio);

    void onLoadingChanged(boolean loading);

    void onTabSelected(int index);

    void onReload();

    /**
     * Quantity and source are plain ints, and the interface puts no limit on their range.
     */
    void onSkuSelected(String pid, int quantity, int source);

    void onProductParam(ProductDetailParam param);

    void onCountChanged(int count);

    void onCartClick();

    void onRefreshDone();

    void onUrlChanged(String loadUrl);

    void onServicesLoaded(List<ServiceBean> mServices);

    void onGiftsLoaded(List<Gifts> gifts);

    void onItemClick(String item, int position);

    void onPromotionSelected(String type, String proId, int click);
}
