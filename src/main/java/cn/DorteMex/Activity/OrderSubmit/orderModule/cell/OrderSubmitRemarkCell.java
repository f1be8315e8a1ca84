package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.RemarkInfoBean;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the remark info; its views read it through getData().
 */
public class OrderSubmitRemarkCell extends BaseCell<RemarkInfoBean, View> {

    public RemarkInfoBean getData() {
        return getT();
    }
}
