/*
 * Keeps the OrderSonResults passed to parseWithData so that getExposeId can report its orderId.
 * Before any data arrives, getExposeId returns an empty string.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.cell;

import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResults;

import com.dortemex.ui.component.cell.BaseCell;

/**
 * @描述: 订单子列表 cell
 */
public class OrderInfoSonListCell<V extends View> extends BaseCell<OrderSonResults, V> {

    private OrderSonResults orderSonResults;

    @Override
    public String getExposeId() {

        if (orderSonResults == null) return "";

        return orderSonResults.orderId;
    }

    @Override
    public void parseWithData(@NonNull OrderSonResults orderSonResults) {
        // Base parsing runs first; the bean is then kept for exposure ids.
        super.parseWithData(orderSonResults);

        this.orderSonResults = orderSonResults;


    }
}
