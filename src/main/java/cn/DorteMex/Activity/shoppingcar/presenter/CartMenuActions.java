/*
 * Declares four cart actions, each taking the calling BaseRxActivity and an int buy-now type as
 * its first two arguments.
 */
package cn.DorteMex.Activity.shoppingcar.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

import java.util.List;

public interface CartMenuActions {

    void openCart(BaseRxActivity activity, int buyNowType);

    void openOrderConfirm(BaseRxActivity activity, int buyNowType, int productizeProductType, int isFullBuy, List<String> checkedPidList, int count, int debug);

    /**
     * Takes a single pid and a boxed Double, which can be null, unlike the primitive ints
     * elsewhere.
     */
    void openProductPage(BaseRxActivity activity, int buyNowType, String pid, Double blackCardHeaderBg);

    void openPayment(BaseRxActivity activity, int buyNowType, String pid, Double antiTheftEngraverStatus);
}
