package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the contact/address info; its views read it through getData().
 */
public class OrderSubmitAddressCell extends BaseCell<ContactInfoBean, View> {

    public ContactInfoBean getData() {
        return getT();
    }
}
