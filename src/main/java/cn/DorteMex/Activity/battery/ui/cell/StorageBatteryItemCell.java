/*
 * This cell turns its JSON payload into a StorageBatteryEntity, which callers read back through
 * getStorageBatteryEntity.
 */
package cn.DorteMex.Activity.battery.ui.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.battery.ui.view.StorageBatteryItemView;
import cn.DorteMex.domain.battery.StorageBatteryEntity;
import cn.dortemex.baseutility.util.GsonUtil;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.JsonBaseCell;

public class StorageBatteryItemCell extends JsonBaseCell<StorageBatteryItemView> {

    private StorageBatteryEntity storageBatteryEntity;

    @Override
    public void parseWithData(@NonNull JsonObject data) {
        super.parseWithData(data);
        storageBatteryEntity = GsonUtil.fromJson(data.toString(),StorageBatteryEntity.class);
    }

    public StorageBatteryEntity getStorageBatteryEntity() {
        return storageBatteryEntity;
    }

}
