package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.BottomTipsInfo;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the bottom tips; its views read it through getData().
 */
public class OrderSubmitNoticeCell extends BaseCell<BottomTipsInfo, View> {

    public BottomTipsInfo getData() {
        return getT();
    }
}
