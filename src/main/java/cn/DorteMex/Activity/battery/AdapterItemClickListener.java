package cn.DorteMex.Activity.battery;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.DorteMex.Activity.battery.entity.LevelUpBattery;
import cn.DorteMex.domain.battery.StorageBatteryEntity;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.router.RouterUtil;

import java.util.List;
import java.util.Map;

/**
 * Row actions of the storage battery list (the order-changing ones are BatteryRowClickListener's).
 */
class AdapterItemClickListener extends BatteryRowClickListener {

    private final StorageBatteryActivity activity;

    AdapterItemClickListener(StorageBatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    List<StorageBatteryEntity> batteries() {
        return activity.mStorageBatteryList;
    }

    @Override
    SparseArray<StorageBatteryEntity> originalBatteries() {
        return activity.mOriginalBatteryArray;
    }

    @Override
    Map<String, LevelUpBattery> levelUpBatteries() {
        return activity.mLevelUpBatteryMap;
    }

    @Override
    void trackUpgrade(String event, String sourcePid, String targetPid) {
        activity.logForBattery(event, sourcePid, targetPid);
    }

    @Override
    void trackSelect(StorageBatteryEntity entity, int position) {
        activity.sensorBatteryClickListing(entity, position, "勾选");
    }

    @Override
    void requestCouponPrice(String pids) {
        activity.getStorageBatteryPresenterImpl().getCouponPrice(activity, StorageBatteryActivity.WHAT_REQUEST_COUPON_PRICE, pids);
    }

    @Override
    void requestLevelUp(String pids) {
        activity.getLevelUpBattery(StorageBatteryActivity.WHAT_REQUEST_LEVEL_UP_BATTERY, pids);
    }

    @Override
    void refresh() {
        activity.displayBatteryList();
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
     * The footer switches between the first few batteries and the full list.
     */
    @Override
    public void onFooterClick() {
        activity.mBooleanAllDisplayed = !activity.mBooleanAllDisplayed;
        activity.displayBatteryList();
    }

    @Override
    public void onParamsClick(int position) {
        activity.showBatteryParamsDialog();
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
}
