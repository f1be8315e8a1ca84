package cn.DorteMex.Activity.battery;

import android.text.TextUtils;

import cn.DorteMex.Activity.battery.adapter.StorageBatteryAdapter;
import cn.DorteMex.Activity.battery.entity.LevelUpBattery;
import cn.DorteMex.domain.battery.FastDeliveryService;
import cn.DorteMex.domain.battery.StorageBatteryEntity;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.router.RouterUtil;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * Row actions of the storage battery list. Positions are indexes into the page's battery list (the
 * adapter shows a prefix of it). Every change that affects the order redisplays the list, which
 * also asks for the new total price.
 */
class AdapterItemClickListener implements StorageBatteryAdapter.OnStorageBatteryClickListener {

    private final StorageBatteryActivity activity;

    AdapterItemClickListener(StorageBatteryActivity activity) {
        this.activity = activity;
    }

    private StorageBatteryEntity getEntity(int position) {
        List<StorageBatteryEntity> list = activity.mStorageBatteryList;
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    /**
     * A service link shows its description in the service dialog.
     */
    @Override
    public void onTipUrlClick(String url, int position) {
        activity.clickForServiceDetail(url);
    }

    /**
     * The adapter has already flipped the entity's expand flag; only the list is redrawn.
     */
    @Override
    public void onTipsExpandChanged(boolean expand, int position) {
        activity.mStorageBatteryAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps the battery at this position for its upgrade. Selection and expand state are carried
     * over; free services are preselected only on a selected row. The original stays in
     * mOriginalBatteryArray so that restoring can bring it back.
     */
    @Override
    public void onUpdateProductClick(int position, String pid) {
        StorageBatteryEntity current = getEntity(position);
        if (current == null) {
            return;
        }
        LevelUpBattery levelUpBattery = activity.mLevelUpBatteryMap.get(current.getPid());
        if (levelUpBattery == null || levelUpBattery.getBatteryEntity() == null) {
            return;
        }
        StorageBatteryEntity upgraded = levelUpBattery.getBatteryEntity();
        upgraded.setLeveledUp(true);
        upgraded.setSelected(current.isSelected());
        upgraded.setExpandTips(current.isExpandTips());
        selectFreeServices(upgraded, current.isSelected());
        activity.mStorageBatteryList.set(position, upgraded);
        activity.logForBattery("battery_upgradebuy_click", current.getPid(), upgraded.getPid());
        activity.sensorBatteryClickListing(current, position, "勾选");

        String upgradedPid = upgraded.getPid();
        if (!TextUtils.isEmpty(upgradedPid)) {
            JsonArray pidList = new JsonArray();
            pidList.add(upgradedPid);
            // 升级后的电瓶券后价
            activity.getStorageBatteryPresenterImpl().getCouponPrice(activity, StorageBatteryActivity.WHAT_REQUEST_COUPON_PRICE, pidList.toString());
            // The upgrade can itself be upgraded again.
            if (upgraded.isCanLevelUp()) {
                activity.getLevelUpBattery(StorageBatteryActivity.WHAT_REQUEST_LEVEL_UP_BATTERY, pidList.toString());
            }
        }
        activity.displayBatteryList();
    }

    /**
     * Brings back the battery the list held at this position when it was loaded, with the current
     * selection and expand state.
     */
    @Override
    public void onRestoreDefaultClick(int position, String pid) {
        StorageBatteryEntity current = getEntity(position);
        StorageBatteryEntity original = activity.mOriginalBatteryArray.get(position);
        if (current == null || original == null) {
            return;
        }
        original.setLeveledUp(false);
        original.setSelected(current.isSelected());
        original.setExpandTips(current.isExpandTips());
        selectFreeServices(original, current.isSelected());
        activity.mStorageBatteryList.set(position, original);
        LevelUpBattery levelUpBattery = activity.mLevelUpBatteryMap.get(original.getPid());
        String upPid = levelUpBattery != null && levelUpBattery.getBatteryEntity() != null
                ? levelUpBattery.getBatteryEntity().getPid() : "";
        activity.logForBattery("battery_upgradebuy_reset", original.getPid(), upPid);
        activity.displayBatteryList();
    }

    /**
     * The footer switches between the first few batteries and the full list.
     */
    @Override
    public void onFooterClick() {
        activity.mBooleanAllDisplayed = !activity.mBooleanAllDisplayed;
        activity.displayBatteryList();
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
            List<StorageBatteryEntity> list = activity.mStorageBatteryList;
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
        activity.sensorBatteryClickListing(entity, batteryPosition, "勾选");
        activity.displayBatteryList();
    }

    @Override
    public void onParamsClick(int position) {
        activity.showBatteryParamsDialog();
    }

    /**
     * Tapping the name picks the battery, as the check icon does.
     */
    @Override
    public void onNameClick(int position) {
        onSelectClick(position, -1);
    }

    @Override
    public void onLogisticsClick() {
        if (!TextUtils.isEmpty(activity.batteryLogisticsUrl)) {
            TrackingHelper.trackElementClickFull("battery_ongoingOrder", null, null, null);
            RouterUtil.open(activity, activity.batteryLogisticsUrl);
        }
    }

    @Override
    public void onGiftCouponsClick() {
        activity.showGetGiftCouponsDialog();
    }

    /**
     * A selling point's rules open in the rules dialog.
     */
    @Override
    public void onTipSelected(String rules, int position) {
        activity.showSellingPointRulesDialog(rules);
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
