package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the contact info for the location notice; its views read it through getData().
 */
public class OrderSubmitLocationCell extends BaseCell<ContactInfoBean, View> {

    public ContactInfoBean getData() {
        return getT();
    }
}
