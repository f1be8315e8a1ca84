package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.TotalPriceInfo;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the total price; its views read it through getData().
 */
public class OrderSubmitPriceTotlaCell extends BaseCell<TotalPriceInfo, View> {

    public TotalPriceInfo getData() {
        return getT();
    }
}
