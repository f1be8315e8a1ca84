/*
 * This cell takes an already typed StorageBatteryEntity and binds a StorageBatteryMoreView, so no
 * JSON conversion step is needed.
 */
package cn.DorteMex.Activity.battery.ui.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.battery.ui.view.StorageBatteryMoreView;
import cn.DorteMex.domain.battery.StorageBatteryEntity;

import com.dortemex.ui.component.cell.BaseCell;

public class StorageBatteryMoreCell extends BaseCell<StorageBatteryEntity, StorageBatteryMoreView> {

    @Override
    public void parseWithData(@NonNull StorageBatteryEntity storageBatteryEntity) {
        super.parseWithData(storageBatteryEntity);
    }
}
