/*
 * Declares the two order actions, navigating and submitting, that OrderInfoPresenter receives from
 * its caller and forwards to the order-info model.
 */
package cn.DorteMex.Activity.OrderInfoCore.callback;

import android.content.Context;

public interface OrderActionCallback {
    void onNavigate(Context context, String url, String data, String totalMoney, boolean type, boolean expansion);

    void onSubmit(Context context, String orderID, String source, String prefix, String logo, String extra1, String extra2, String payType, String expansion, boolean trustPayType, boolean isTrust);

}
