package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.PaymentInfoBean;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the payment methods; its views read it through getData().
 */
public class OrderSubmitPayMethodCell extends BaseCell<PaymentInfoBean, View> {

    public PaymentInfoBean getData() {
        return getT();
    }
}
