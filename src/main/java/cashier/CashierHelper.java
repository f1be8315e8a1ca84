package cashier;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dortemex.android.cashier.entity.ProductInfoEntity;
import com.dortemex.android.cashier.fragment.CashierDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import dornerio.CashierCallback;

/**
 * 简易收银台：以 CashierDialogFragment 展示订单的支付方式，pay 时用订单号发起支付，close 关闭收银台。
 */
public class CashierHelper {

    private final Bundle arguments = new Bundle();
    private CashierCallback cashierCallback;
    private CashierDialogFragment dialogFragment;

    public CashierHelper(String orderType, long payPrice, List<ProductInfoEntity> productList, String period,
                         String orderCategory, String callbackUrl) {
        arguments.putString("orderType", orderType);
        arguments.putLong("payPrice", payPrice);
        arguments.putSerializable("productList", productList == null ? null
                : (productList instanceof Serializable ? (Serializable) productList : new ArrayList<>(productList)));
        arguments.putString("period", period);
        arguments.putString("orderCategory", orderCategory);
        arguments.putString("callbackUrl", callbackUrl);
    }

    public void setCashierCallback(CashierCallback cashierCallback) {
        this.cashierCallback = cashierCallback;
        if (dialogFragment != null) {
            dialogFragment.setCashierCallback(cashierCallback);
        }
    }

    public void show(FragmentActivity activity) {
        dialogFragment = CashierDialogFragment.newInstance(arguments);
        dialogFragment.setCashierCallback(cashierCallback);
        dialogFragment.show(activity.getSupportFragmentManager(), CashierDialogFragment.class.getSimpleName());
    }

    public void pay(String orderId) {
        if (dialogFragment != null) {
            dialogFragment.goPay(orderId);
        }
    }

    public void close() {
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
        }
    }
}
