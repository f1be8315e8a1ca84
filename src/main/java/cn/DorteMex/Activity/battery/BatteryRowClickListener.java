package cn.DorteMex.Activity.battery;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.DorteMex.Activity.battery.adapter.StorageBatteryAdapter;
import cn.DorteMex.Activity.battery.entity.LevelUpBattery;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.domain.battery.StorageBatteryEntity;

import com.google.gson.JsonArray;

import java.util.List;
import java.util.Map;

/**
 * Row actions of a storage battery list that change the order, shared by the battery page
 * (AdapterItemClickListener) and the old battery page (ProductClickListener). Positions are indexes
 * into the page's battery list (the adapter shows a prefix of it). Every change that affects the
 * order redisplays the list, which also asks for the new total price.
 */
abstract class BatteryRowClickListener implements StorageBatteryAdapter.OnStorageBatteryClickListener {

    abstract List<StorageBatteryEntity> batteries();

    /** The batteries as the list held them when it was loaded, by position. */
    abstract SparseArray<StorageBatteryEntity> originalBatteries();

    /** The upgrade of each battery, by its pid. */
    abstract Map<String, LevelUpBattery> levelUpBatteries();

    abstract void trackUpgrade(String event, String sourcePid, String targetPid);

    abstract void trackSelect(StorageBatteryEntity entity, int position);

    abstract void requestCouponPrice(String pids);

    abstract void requestLevelUp(String pids);

    abstract void refresh();

    private StorageBatteryEntity getEntity(int position) {
        List<StorageBatteryEntity> list = batteries();
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * Swaps the battery at this position for its upgrade. Selection and expand state are carried
     * over; free services are preselected only on a selected row. The original stays in
     * originalBatteries() so that restoring can bring it back.
     */
    @Override
    public void onUpdateProductClick(int position, String pid) {
        StorageBatteryEntity current = getEntity(position);
        if (current == null) {
            return;
        }
        LevelUpBattery levelUpBattery = levelUpBatteries().get(current.getPid());
        if (levelUpBattery == null || levelUpBattery.getBatteryEntity() == null) {
            return;
        }
        StorageBatteryEntity upgraded = levelUpBattery.getBatteryEntity();
        upgraded.setLeveledUp(true);
        upgraded.setSelected(current.isSelected());
        upgraded.setExpandTips(current.isExpandTips());
        selectFreeServices(upgraded, current.isSelected());
        batteries().set(position, upgraded);
        trackUpgrade("battery_upgradebuy_click", current.getPid(), upgraded.getPid());
        trackSelect(current, position);

        String upgradedPid = upgraded.getPid();
        if (!TextUtils.isEmpty(upgradedPid)) {
            JsonArray pidList = new JsonArray();
            pidList.add(upgradedPid);
            // 升级后的电瓶券后价
            requestCouponPrice(pidList.toString());
            // The upgrade can itself be upgraded again.
            if (upgraded.isCanLevelUp()) {
                requestLevelUp(pidList.toString());
            }
        }
        refresh();
    }

    /**
     * Brings back the battery the list held at this position when it was loaded, with the current
     * selection and expand state.
     */
    @Override
    public void onRestoreDefaultClick(int position, String pid) {
        StorageBatteryEntity current = getEntity(position);
        StorageBatteryEntity original = originalBatteries().get(position);
        if (current == null || original == null) {
            return;
        }
        original.setLeveledUp(false);
        original.setSelected(current.isSelected());
        original.setExpandTips(current.isExpandTips());
        selectFreeServices(original, current.isSelected());
        batteries().set(position, original);
        LevelUpBattery levelUpBattery = levelUpBatteries().get(original.getPid());
        String upPid = levelUpBattery != null && levelUpBattery.getBatteryEntity() != null
                ? levelUpBattery.getBatteryEntity().getPid() : "";
        trackUpgrade("battery_upgradebuy_reset", original.getPid(), upPid);
        refresh();
    }

    /**
     * servicePosition -1 picks the battery (one battery is bought at a time); otherwise the service
     * at servicePosition of that battery is switched on or off.
     */
    @Override
    public void onSelectClick(int batteryPosition, int servicePosition) {
        StorageBatteryEntity entity = getEntity(batteryPosition);
        if (entity == null) {
            return;
        }
        if (servicePosition < 0) {
            List<StorageBatteryEntity> list = batteries();
            for (int i = 0; i < list.size(); i++) {
                StorageBatteryEntity item = list.get(i);
                if (item != null) {
                    item.setSelected(i == batteryPosition);
                }
            }
        } else {
            List<FastDeliveryService> services = entity.getFastDeliveryServiceList();
            if (services == null || servicePosition >= services.size() || services.get(servicePosition) == null) {
                return;
            }
            FastDeliveryService service = services.get(servicePosition);
            service.setSelected(!service.isSelected());
        }
        trackSelect(entity, batteryPosition);
        refresh();
    }

    /**
     * Tapping the name picks the battery, as the check icon does.
     */
    @Override
    public void onNameClick(int position) {
        onSelectClick(position, -1);
    }

    private static void selectFreeServices(StorageBatteryEntity entity, boolean rowSelected) {
        List<FastDeliveryService> services = entity.getFastDeliveryServiceList();
        if (services == null) {
            return;
        }
        for (FastDeliveryService service : services) {
            if (service != null) {
                service.setSelected(rowSelected && !TextUtils.isEmpty(service.getServiceId()) && service.getPrice() <= 0);
            }
        }
    }
}
