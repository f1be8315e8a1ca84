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
 * Row actions of the old battery page's list (StorageBatteryOldFragment), as
 * AdapterItemClickListener does them for StorageBatteryActivity. Positions are indexes into the
 * page's battery list; every change that affects the order redraws the list, which also asks for
 * the new total price.
 */
class ProductClickListener implements StorageBatteryAdapter.OnStorageBatteryClickListener {

    private final StorageBatteryOldFragment fragment;

    ProductClickListener(StorageBatteryOldFragment fragment) {
        this.fragment = fragment;
    }

    private StorageBatteryEntity getEntity(int position) {
        List<StorageBatteryEntity> list = fragment.storageBatteryList;
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public void onTipUrlClick(String url, int position) {
        fragment.showServiceDescription(url);
    }

    @Override
    public void onTipsExpandChanged(boolean expand, int position) {
        fragment.productAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps the battery at this position for its upgrade; the original stays in
     * productSparseArray so that restoring can bring it back.
     */
    @Override
    public void onUpdateProductClick(int position, String pid) {
        StorageBatteryEntity current = getEntity(position);
        if (current == null) {
            return;
        }
        LevelUpBattery levelUpBattery = fragment.levelUpMap.get(current.getPid());
        if (levelUpBattery == null || levelUpBattery.getBatteryEntity() == null) {
            return;
        }
        StorageBatteryEntity upgraded = levelUpBattery.getBatteryEntity();
        upgraded.setLeveledUp(true);
        upgraded.setSelected(current.isSelected());
        upgraded.setExpandTips(current.isExpandTips());
        selectFreeServices(upgraded, current.isSelected());
        fragment.storageBatteryList.set(position, upgraded);
        fragment.trackUpgradeShow("battery_upgradebuy_click", current.getPid(), upgraded.getPid());
        fragment.trackItemClick(current, position, "勾选");

        String upgradedPid = upgraded.getPid();
        if (!TextUtils.isEmpty(upgradedPid)) {
            JsonArray pidList = new JsonArray();
            pidList.add(upgradedPid);
            fragment.getRequestManager().getCouponPrice(fragment.activity,
                    StorageBatteryOldFragment.REQUEST_CODE_TWENTY, pidList.toString());
            if (upgraded.isCanLevelUp()) {
                fragment.requestByCode(StorageBatteryOldFragment.REQUEST_CODE_EIGHTEEN, pidList.toString());
            }
        }
        fragment.refreshProductList();
    }

    @Override
    public void onRestoreDefaultClick(int position, String pid) {
        StorageBatteryEntity current = getEntity(position);
        StorageBatteryEntity original = fragment.productSparseArray.get(position);
        if (current == null || original == null) {
            return;
        }
        original.setLeveledUp(false);
        original.setSelected(current.isSelected());
        original.setExpandTips(current.isExpandTips());
        selectFreeServices(original, current.isSelected());
        fragment.storageBatteryList.set(position, original);
        LevelUpBattery levelUpBattery = fragment.levelUpMap.get(original.getPid());
        String upPid = levelUpBattery != null && levelUpBattery.getBatteryEntity() != null
                ? levelUpBattery.getBatteryEntity().getPid() : "";
        fragment.trackUpgradeShow("battery_upgradebuy_reset", original.getPid(), upPid);
        fragment.refreshProductList();
    }

    @Override
    public void onFooterClick() {
        fragment.showAllProducts = !fragment.showAllProducts;
        fragment.refreshProductList();
    }

    @Override
    public void onSelectClick(int batteryPosition, int servicePosition) {
        StorageBatteryEntity entity = getEntity(batteryPosition);
        if (entity == null) {
            return;
        }
        if (servicePosition < 0) {
            List<StorageBatteryEntity> list = fragment.storageBatteryList;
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
        fragment.trackItemClick(entity, batteryPosition, "勾选");
        fragment.refreshProductList();
    }

    @Override
    public void onParamsClick(int position) {
        fragment.showParamsDialog();
    }

    @Override
    public void onNameClick(int position) {
        onSelectClick(position, -1);
    }

    @Override
    public void onLogisticsClick() {
        if (!TextUtils.isEmpty(fragment.logisticsData)) {
            TrackingHelper.trackElementClickFull("battery_ongoingOrder", null, null, null);
            RouterUtil.open(fragment.activity, fragment.logisticsData);
        }
    }

    @Override
    public void onGiftCouponsClick() {
        fragment.onCouponClick();
    }

    @Override
    public void onTipSelected(String rules, int position) {
        fragment.showSellingPointDialog(rules);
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
