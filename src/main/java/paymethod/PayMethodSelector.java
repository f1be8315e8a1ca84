package paymethod;

import com.dortemex.android.cashier.entity.PaymentInfoEntity;
import com.dortemex.android.cashier.entity.PaymentSelectedInfoEntity;

/**
 * Takes the payment info of a confirm response for the cashier's pay-method selection; the
 * listener hears the pay method picked for it.
 */
public interface PayMethodSelector {

    void initPaymentInfo(String orderType, PaymentInfoEntity paymentInfo, OnSelectedListener listener);

    interface OnSelectedListener {
        void onSelected(PaymentSelectedInfoEntity item);
    }
}
