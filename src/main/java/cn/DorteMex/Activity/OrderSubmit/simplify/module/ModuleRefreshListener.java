package cn.DorteMex.Activity.OrderSubmit.simplify.module;

/**
 * The refresh steps of the modules of the simplified maintenance confirm page: after module data
 * is merged, the page refreshes each module that the pending conducts name.
 */
public interface ModuleRefreshListener {

    void refreshEstimatedTime();

    void refreshAddressInfo();

    void refreshShopInfo();

    void refreshGoodsList();

    void refreshCouponInfo();

    void refreshPayType();

    void refreshIntegral();

    void refreshInsurance();

    void refreshPriceInfo();

    void onRefreshCompleted();

    void onPageHidden();

    void dismissDialog();

    void dismissPopupAndDialogs();
}
