/*
 * Shows one line of store hint text in a list cell. The layout is inflated once in the
 * constructor, and each bind copies the cell's String payload into the looked-up text view.
 */
package cn.DorteMex.Activity.stores.order.cellView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.dortemex.ui.component.cell.BaseCell;

import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * 门店提示语视图
 */
public class OrderStoreHintView extends FrameLayout implements CellLifecycleListener {

    private THDesignTextView tvHint;

    public OrderStoreHintView(Context context) {
        super(context);
        tvHint = View.inflate(getContext(), R.layout.layout_order_store_hint, this).findViewById(R.id.tv_hint_info);
    }

    @Override
    public void postBindView(BaseCell baseCell) {
        // Only a String payload is shown. For a null cell or any other payload, the view keeps the
        // text it had before.
        if (baseCell == null
                || !(baseCell.getT() instanceof String)
                || baseCell.getT() == null) {
            return;
        }

        tvHint.setText((String) baseCell.getT());
    }

    @Override
    public void postUnBindView(BaseCell baseCell) {

    }

    @Override
    public void cellInitialized(BaseCell baseCell) {
    }
}
