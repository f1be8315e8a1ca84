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
 * Row actions of the old battery page's list (StorageBatteryOldFragment), as
 * AdapterItemClickListener does them for StorageBatteryActivity.
 */
class ProductClickListener extends BatteryRowClickListener {

    private final StorageBatteryOldFragment fragment;

    ProductClickListener(StorageBatteryOldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    List<StorageBatteryEntity> batteries() {
        return fragment.storageBatteryList;
    }

    @Override
    SparseArray<StorageBatteryEntity> originalBatteries() {
        return fragment.productSparseArray;
    }

    @Override
    Map<String, LevelUpBattery> levelUpBatteries() {
        return fragment.levelUpMap;
    }

    @Override
    void trackUpgrade(String event, String sourcePid, String targetPid) {
        fragment.trackUpgradeShow(event, sourcePid, targetPid);
    }

    @Override
    void trackSelect(StorageBatteryEntity entity, int position) {
        fragment.trackItemClick(entity, position, "勾选");
    }

    @Override
    void requestCouponPrice(String pids) {
        fragment.getRequestManager().getCouponPrice(fragment.activity, StorageBatteryOldFragment.REQUEST_CODE_TWENTY, pids);
    }

    @Override
    void requestLevelUp(String pids) {
        fragment.requestByCode(StorageBatteryOldFragment.REQUEST_CODE_EIGHTEEN, pids);
    }

    @Override
    void refresh() {
        fragment.refreshProductList();
    }

    @Override
    public void onTipUrlClick(String url, int position) {
        fragment.showServiceDescription(url);
    }

    @Override
    public void onTipsExpandChanged(boolean expand, int position) {
        fragment.productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFooterClick() {
        fragment.showAllProducts = !fragment.showAllProducts;
        fragment.refreshProductList();
    }

    @Override
    public void onParamsClick(int position) {
        fragment.showParamsDialog();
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
}
