package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

/**
 * Callbacks from the holders of the car goods info page to the page. CarGoodsInfoForwarder
 * passes each one on to the page's CarGoodsActionListener.
 */
public interface CarGoodsInfoCallback {

    void onDataLoaded();

    void onPageSelected(int position);

    void onCouponDialogDismissed();

    /**
     * position is the coupon tab that was tapped.
     */
    void onGetCouponsClick(int position);

    void onDialogShown(int type);

    void onDialogDismissed();
}
