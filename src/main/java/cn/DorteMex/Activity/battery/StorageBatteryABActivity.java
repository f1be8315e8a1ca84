/*
 * Routed at "/battery". This activity shows either a new or an old battery page fragment inside
 * one container, chosen by an A/B scene test. Users in the test group trigger a switch request
 * through a lazily created presenter, whose callback receives this activity. All others go
 * straight to the old page. A marketing listener is registered first, and canShowHawkEyeDialog
 * reports whether the fragment being shown is ready. GlobalCache.storageBatteryFlag is reset both
 * when the page starts and when it is destroyed.
 */
package cn.DorteMex.Activity.battery;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.battery.presenter.StorageBatteryPresenter;
import cn.DorteMex.Activity.battery.presenter.StorageBatteryPresenterImpl;
import cn.DorteMex.abtest.ABSceneCode;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.ui.GlobalCache;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;

@Router(value = "/battery", interceptors = {"carLevel"}, stringParams = {"brand", "activityID"})
public class StorageBatteryABActivity extends BaseRxActivity {
    private StorageBatteryNewFragment storageBatteryNewFragment;
    private StorageBatteryOldFragment storageBatteryOldFragment;
    private final String TAG = StorageBatteryABActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_battery_body);
        // The listener is registered before initView, so it is in place before either fragment is
        // chosen.
        initHawkEyeManager();
        initView();
    }

    @Override
    protected void onDestroy() {
        GlobalCache.storageBatteryFlag = false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Whichever fragments exist are given the current page instance id,
        // and the old page also gets the previous class name as its source id.
        if (storageBatteryNewFragment != null) {
            storageBatteryNewFragment.setPageInstanceId(mPageInstanceId);
        }
        if (storageBatteryOldFragment != null) {
            storageBatteryOldFragment.setPageInstanceId(mPageInstanceId);
            storageBatteryOldFragment.setSourceId(BaseActivity.PreviousClassName);
        }
    }

    final boolean canShowHawkEyeDialog() {
        // The new page is checked first. If it is null or not ready, the answer falls back to
        // whether the old page exists and is ready, so with neither page created the result is
        // false.
        if (storageBatteryNewFragment != null && storageBatteryNewFragment.isBatteryPageReady()) {
            return true;
        } else {
            return storageBatteryOldFragment != null && storageBatteryOldFragment.isReady();
        }
    }

    /**
     * 初始化页面
     * 1,获取电池蓄电池的AB测试结果
     */
    private void initView() {
        GlobalCache.storageBatteryFlag = false;
        // Only membership in the test group leads to the switch request. Any other result shows
        // the old page at once.
        if (com.dortemex.ab.ABTuhuManager.getInstance().isInGroupForScene(ABSceneCode.StorageBatterySceneCode, ABTestCode.StorageBatteryTestCode)) {
            // 新蓄电池页面实验，先获取开关
            getBatterySwitch();
        } else {
            // 旧蓄电池页面
            showOldStorageBatteryPage();
        }
    }

    final void showNewStorageBatteryPage() {
        LogUtil.log(TAG + " 显示蓄电池新页面");
        // Each fragment is created lazily and reused. Its arguments are reset from the intent
        // extras on every call, so the route's brand and activityID extras reach it.
        if (null == storageBatteryNewFragment) {
            storageBatteryNewFragment = new StorageBatteryNewFragment();
        }
        storageBatteryNewFragment.setArguments(getIntent().getExtras());
        // replace removes whichever fragment is in the container, so only one page shows at a
        // time. commit is asynchronous, so the fragment is not added when this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_storage_battery_body, storageBatteryNewFragment).commit();
    }

    final void showOldStorageBatteryPage() {
        LogUtil.log(TAG + " 显示蓄电池旧页面");
        if (null == storageBatteryOldFragment) {
            storageBatteryOldFragment = new StorageBatteryOldFragment();
        }
        storageBatteryOldFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_storage_battery_body, storageBatteryOldFragment).commit();
    }

    public void initHawkEyeManager() {
        SceneMarketingManager sceneMarketingManager = this.mSceneMarketingManager;
        // mSceneMarketingManager may be null, and in that case no listener is registered.
        if (sceneMarketingManager != null) {
            sceneMarketingManager.setOnRequestSchemeListener(new HawkEyeDialogListener(this));
        }
    }

    /**
     * 获取蓄电池页面开关
     */
    private void getBatterySwitch() {
        // The presenter is created on first use. Whatever happens next depends on
        // BatterySwitchCallback, which receives this activity.
        getStorageBatteryPresenterImpl().requestBatterySwitch(new BatterySwitchCallback(this));
    }

    private StorageBatteryPresenter mStorageBatteryModel;

    private StorageBatteryPresenter getStorageBatteryPresenterImpl() {
        if (null == mStorageBatteryModel) {
            mStorageBatteryModel = new StorageBatteryPresenterImpl();
        }
        return mStorageBatteryModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the new page fragment, and only while it is added. The old
        // page gets nothing through this path.
        Fragment newFragment = this.storageBatteryNewFragment;
        if (newFragment != null && newFragment.isAdded()) {
            storageBatteryNewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
