/*
 * Hosts the new storage battery page in one fragment and ties the inherited scene marketing
 * manager's dialog to that page's lifecycle. onCreate sets the layout, registers the listener, and
 * only then creates and places the fragment. Until the fragment exists and reports its page ready,
 * the listener's callbacks do nothing, and onProductLeave returns false. Afterwards the activity
 * forwards activity results to the fragment while it is attached, and hands it the inherited page
 * instance id on each resume.
 */
package cn.DorteMex.Activity.battery;

import android.content.Intent;
import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.marketing.SceneMarketingManager;
import listener.RequestSchemeListener;
import cn.DorteMex.util.LogUtil2;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

/**
 * @ClassName: StorageBatteryNewActivity
 * @Description: 蓄电池新版页面
 */
@Router(value = "/battery",
        interceptors = "carLevel",
        stringParams = {"brand", "activityID", "proofId"})
@CommonParamsAnnotation(carLevel = 5)
public class StorageBatteryNewActivity extends BaseRxActivity {
    private final String TAG = StorageBatteryNewActivity.class.getSimpleName();

    // 储电池新页面
    private StorageBatteryNewFragment storageBatteryNewFragment;

    /**
     * @return 获取能否显示鹰眼弹框的状态
     */
    private boolean canShowHawkEyeDialog() {
        // Returns false before showNewStorageBatteryPage has created the fragment, which covers
        // callbacks that arrive before or while initView runs.
        return storageBatteryNewFragment != null && storageBatteryNewFragment.isBatteryPageReady();
    }

    private void initView() {
        // 显示全新的蓄电池页面
        showNewStorageBatteryPage();
    }

    private void showNewStorageBatteryPage() {
        LogUtil2.debug(TAG + " 显示蓄电池新页面");
        // Reuses an existing fragment, so a repeated call swaps in the same instance with freshly
        // set arguments from the launching intent's extras.
        if (storageBatteryNewFragment == null) {
            storageBatteryNewFragment = new StorageBatteryNewFragment();
        }
        storageBatteryNewFragment.setArguments(getIntent().getExtras());
        // replace removes whatever fragment the container already holds. commit is asynchronous,
        // so the fragment may not yet be added right after this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_storage_battery_body, storageBatteryNewFragment).commit();
    }

    /**
     * 初始化
     */
    public void initHawkEyeManager() {
        // With no manager, no listener is registered and none of the dialog calls below can run.
        if (null != mSceneMarketingManager) {
            mSceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public boolean onProductLeave() {
                    // 是否展示鹰眼弹框
                    if (canShowHawkEyeDialog()) {
                        // True only when the page is ready and the manager also allows the dialog.
                        return mSceneMarketingManager.canShowDialog();
                    } else {
                        return false;
                    }
                }

                @Override
                public void onSchemeResult(String s) {

                }

                @Override
                public void onProductEnter() {
                    // 展示鹰眼弹框
                    if (canShowHawkEyeDialog()) {
                        mSceneMarketingManager.showDialog();
                    }
                }

                @Override
                public void onProductStay() {
                    // 关闭鹰眼弹框
                    if (canShowHawkEyeDialog()) {
                        mSceneMarketingManager.dismissDialog();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The isAdded check skips forwarding while the fragment is detached, for example before
        // its pending commit has run.
        if (storageBatteryNewFragment != null && storageBatteryNewFragment.isAdded()) {
            storageBatteryNewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_battery_body);
        initHawkEyeManager();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (storageBatteryNewFragment != null) {
            // This runs on every resume, so the fragment always holds the id current at that
            // moment. Nothing is passed if the fragment was never created.
            storageBatteryNewFragment.setPageInstanceId(mPageInstanceId);
        }
    }
}
