package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.ServiceBean;

import java.util.List;

/**
 * Actions of the car goods info page (CarGoodsInfoFragment and its holders) that the hosting
 * product screen handles.
 */
public interface CarGoodsActionListener {

    void onDataLoaded();

    void onPageSelected(int position);

    void onProductParamChanged(ProductDetailParam param);

    void onPriceChanged(String price);

    void refreshCoupons();

    void onCouponClick(List<Gifts> promotions);

    void onCouponDialogDismissed();

    void onGetCouponsClick(int position);

    void onDialogShown(int type);

    void onDialogDismissed();

    void onSelectCarClick();

    void onShopClick();

    void onServiceClick(List<ServiceBean> services);

    void onScrollAlphaChanged(float alpha);

    /**
     * An empty tagId with id and number -1 means the discount was cleared.
     */
    void onDiscountChanged(String tagId, int id, int number);

    void onLabelSelected(String tag, int index);

    void onCollectChanged(boolean collected);

    void switchTab(int index);

    /**
     * Click on a recommended product: the block title, the product id and its position.
     */
    void onItemClick(String title, String pid, int index);
}
