package cn.DorteMex.Activity.OrderSubmit.orderModule.cell;

import android.view.View;

import cn.DorteMex.Activity.OrderSubmit.bean.BrandMindInfo;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * Cell of the order submit module page that carries the brand logo info; its views read it through getData().
 */
public class OrderSubmitBrandCell extends BaseCell<BrandMindInfo, View> {

    public BrandMindInfo getData() {
        return getT();
    }
}
