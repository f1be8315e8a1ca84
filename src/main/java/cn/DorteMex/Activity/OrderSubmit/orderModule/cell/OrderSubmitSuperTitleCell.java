package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the value-added items title; its views read it through getData().
 */
public class OrderSubmitSuperTitleCell extends BaseCell<SuperValueItemInfoBean, View> {

    public SuperValueItemInfoBean getData() {
        return getT();
    }
}
