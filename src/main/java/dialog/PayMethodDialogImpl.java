package dialog;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;

import com.dortemex.android.cashier.PayMethodSelectHelper;
import com.dortemex.android.cashier.entity.PayWayReqEntity;
import com.dortemex.android.cashier.entity.PaymentDeduction;
import com.dortemex.android.cashier.entity.PaymentInfoEntity;
import com.dortemex.android.cashier.entity.PaymentSelectedInfoEntity;
import com.dortemex.android.cashier.message.MessageSelectPayMethodResultEntity;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.dortemex.baseutility.util.JsonUtil;
import t2.PayMethodDialog;

/**
 * PayMethodDialog on the cashier's PayMethodSelectHelper: the dialog answers through EventBus
 * (MessageSelectPayMethodResultEntity), and the page hands that answer to getSelectedPayment.
 * Paying a created order goes to the page's pay step (handler message 116 with the order id).
 */
public class PayMethodDialogImpl implements PayMethodDialog {

    /** The page's handler message that opens payment for the order id in msg.obj. */
    private static final int MSG_PAY_ORDER = 116;

    private final PayMethodSelectHelper helper;
    private String orderType;
    private PaymentInfoEntity paymentInfo;
    private String payMoney;
    private String payWayInfo;
    private String cardList;
    private PaymentSelectedInfoEntity selectedInfo;

    public PayMethodDialogImpl(Activity activity) {
        this.helper = new PayMethodSelectHelper(activity, false);
    }

    @Override
    public void initPaymentInfo(String orderType, PaymentInfoEntity paymentInfo, OnSelectedListener listener) {
        this.orderType = orderType;
        this.paymentInfo = paymentInfo;
        // The dialog's answer reaches the page through EventBus and getSelectedPayment, which the
        // page follows with the same request the listener would make, so the listener is not kept.
    }

    @Override
    public void show(String actualPayMoney) {
        if (actualPayMoney != null) {
            payMoney = actualPayMoney;
        }
        // The cashier takes the amount in fen.
        long needPayPrice = Math.round(StringUtils.toDouble(payMoney) * 100);
        helper.showSelectPayMethod("", orderType,
                paymentInfo == null ? "" : paymentInfo.getOrderCategory(), needPayPrice,
                paymentInfo == null ? "" : JsonUtil.toJson(paymentInfo.getPayProductInfos()), "", "",
                paymentInfo == null ? "" : paymentInfo.getScene(), payWayInfo, cardList, "");
    }

    @Override
    public void setPayMoney(String actualPayMoney) {
        this.payMoney = actualPayMoney;
    }

    @Override
    public PaymentSelectedInfoEntity getSelectedPayment(MessageSelectPayMethodResultEntity result) {
        PayWayReqEntity payWay = result == null || TextUtils.isEmpty(result.getPayWayInfo()) ? null
                : JsonUtil.fromJson(result.getPayWayInfo(), PayWayReqEntity.class);
        if (payWay == null || TextUtils.isEmpty(payWay.getPayWay())) {
            return null;
        }
        payWayInfo = result.getPayWayInfo();
        cardList = result.getCardList();
        PaymentSelectedInfoEntity info = helper.getDefaultPayMethod();
        info.setLastPaymentSubCategoryCode(payWay.getPayWay());
        selectedInfo = info;
        return info;
    }

    @Override
    public PaymentSelectedInfoEntity getSelectedInfo() {
        return selectedInfo;
    }

    @Override
    public List<PaymentDeduction> getPaymentDeductions() {
        // The cashier's answer carries pay ways and cards, not the order's deductions.
        return null;
    }

    @Override
    public void clearCache(boolean loading) {
        payWayInfo = null;
        cardList = null;
        selectedInfo = null;
    }

    @Override
    public void startPay(WeakHandler handler, String orderType, String orderId, Long payMoney, String sourcePath,
                         String errorMessage, String postOrderJumpLink) {
        if (handler == null || TextUtils.isEmpty(orderId)) {
            return;
        }
        Message message = handler.obtainMessage(MSG_PAY_ORDER);
        message.obj = orderId;
        handler.sendMessage(message);
    }
}
