package cn.DorteMex.Activity.battery.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import cn.DorteMex.android.databinding.ItemStorageBatteryMoreViewBinding;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * The "see more" row under the collapsed battery list. A tap goes to the module's click support,
 * which shows the rest of the list (and then drops this cell).
 */
public class StorageBatteryMoreView extends LinearLayout implements CellLifecycleListener {

    private final ItemStorageBatteryMoreViewBinding binding;

    public StorageBatteryMoreView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = ItemStorageBatteryMoreViewBinding.inflate(android.view.LayoutInflater.from(context), this, true);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        cell.setOnClickListener(binding.lytMore, 0);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        cell.clearClickListener(binding.lytMore);
    }
}
