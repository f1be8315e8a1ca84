package t2;

import java.util.List;

import com.dortemex.android.cashier.entity.PaymentDeduction;
import com.dortemex.android.cashier.entity.PaymentSelectedInfoEntity;
import com.dortemex.android.cashier.message.MessageSelectPayMethodResultEntity;

import cn.DorteMex.util.weakHandler.WeakHandler;
import paymethod.PayMethodSelector;

/**
 * The pay-method part of an order confirm page whose response carries payment info: shows the
 * cashier's pay-method dialog, keeps the method picked there and starts paying a created order.
 */
public interface PayMethodDialog extends PayMethodSelector {

    /** Shows the pay-method dialog for the amount to pay (yuan, as the price info gives it). */
    void show(String actualPayMoney);

    /** The amount to pay (yuan) as the latest price info gives it. */
    void setPayMoney(String actualPayMoney);

    /** The picked pay method of a dialog answer, or null when the answer names none. */
    PaymentSelectedInfoEntity getSelectedPayment(MessageSelectPayMethodResultEntity result);

    PaymentSelectedInfoEntity getSelectedInfo();

    /** Deductions the picked pay method brings to the order request; null when it brings none. */
    List<PaymentDeduction> getPaymentDeductions();

    /** Forgets the picked pay method (a new confirm request starts over). */
    void clearCache(boolean loading);

    /** Starts paying the created order through the page's handler. */
    void startPay(WeakHandler handler, String orderType, String orderId, Long payMoney, String sourcePath,
                  String errorMessage, String postOrderJumpLink);
}
