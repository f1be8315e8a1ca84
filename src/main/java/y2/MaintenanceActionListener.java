package y2;

/**
 * The module refreshes of the scene order page, run by behaviour name when a confirm response or
 * a module request comes back (MaintenanceSceneOptionalFragment.updateModuleView).
 */
public interface MaintenanceActionListener {

    void updateNoticeLayout();

    void refreshAddressView();

    void refreshShopModule();

    void showDeliveredHomeModule();

    void refreshSceneData();

    void refreshOptionalRn();

    void updateCouponArea();

    void updatePaymentView();

    void updateIntegralView();

    void refreshAttachedModule();

    void refreshPriceModule();

    void refreshAwardHint();

    void initCouponMarketing();

    void showCouponExpandBar();

    void showLocationPromptModule();

    void bindPayMethodSelector();
}
