package cn.DorteMex.Activity.OrderSubmit.mvp.view;

/**
 * The module refresh steps of the maintenance confirm page (MaintenanceOptionalFragment): after
 * module data is merged, the page refreshes each module the pending conducts name, and closes its
 * popups and dialogs when it is hidden.
 */
public interface MaintenanceModuleView {

    void refreshTimeInfo();

    void refreshAddressView();

    void refreshShopInfo();

    void refreshProductList();

    void refreshOptionals();

    void refreshCoupon();

    void refreshPayInfo();

    void refreshIntegral();

    void refreshInsurance();

    void refreshPriceInfo();

    void onDismissDialog();

    void dismissPopups();
}
