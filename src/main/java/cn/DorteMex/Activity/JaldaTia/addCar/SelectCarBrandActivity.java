/*
 * Runs the add-car flow by showing one of two fragments in a single container: a manual model
 * picker or a plate-number page. onCreate builds the title bar, and initView decides the starting
 * path from the intent extras. initFragment then reuses fragments that were restored by tag, or
 * creates them from the intent extras, and links them so each can hand off to the other. On the
 * manual path, a user who is not logged in goes to login first. The login result leads either to a
 * confirm dialog for the default car or to the plate guide dialog. A confirmed or completed car is
 * broadcast through EventBus and returned to the caller as this activity's result.
 */
package cn.DorteMex.Activity.JaldaTia.addCar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.addCar.fragment.ManualChooseCarFragment;
import cn.DorteMex.Activity.JaldaTia.dialog.JaldaTiaConfirmDialog;
import cn.DorteMex.Activity.JaldaTia.fragment.PlateNumberFragment;
import cn.DorteMex.Activity.JaldaTia.EventTracker;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.android.tuhukefu.callback.StringCallback;
import listeners.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import event.CarInfoRefreshEvent;

import org.greenrobot.eventbus.EventBus;

@Router(value = "/addCar", stringParams = {"source", "searchChannel"}, intParams = {"carLevel", "viewStyle"}, booleanParams = {"isManual", "onlyAddModels", "jumpCompleteCar"}, interceptors = "ADD_CAR_AB")
public class SelectCarBrandActivity extends BaseActivity {
    private TextView tvTitle;
    // Fragment now shown in R.id.fragment_content. switchFragment compares against it to skip
    // switching to the same fragment, and hides it before showing another. It stays null until the
    // first switch, or until a restored visible fragment is found.
    private Fragment currentFragment;
    private ManualChooseCarFragment manualChooseCarFragment;
    private PlateNumberFragment plateNumberFragment;

    /**
     * 是否通过手工录入添加车型
     */
    private boolean isManualAddCar = true;


    /**
     * 登录跳转请求码
     */
    public static final int REQUEST_CODE_LOGIN_COLLECT = 100;

    /**
     * 去编辑 排量年款
     */
    public static final int REQUEST_CODE_PERFECT_CAR_PYM = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_brand);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.init(this);
        // initView must run before initFragment because it sets isManualAddCar, which initFragment
        // reads to choose the starting fragment.
        initView();
        initFragment();
    }

    private void initView() {
        tvTitle = findViewById(R.id.love_car_common_center_title);
        tvTitle.setText("添加爱车");
        findViewById(R.id.love_car_common_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        findViewById(R.id.love_car_common_right_scan_layout).setVisibility(View.GONE);

        // The two extras are checked independently, so either one being true is enough to start on
        // the plate page.
        if (getIntent().getBooleanExtra("isSuperMembers", false)) {
            // 只走车牌路径
            isManualAddCar = false;
        }
        if (getIntent().getBooleanExtra("isPlateAddCar", false)) {
            // 只走车牌路径
            isManualAddCar = false;
        }
    }

    private void initFragment() {
        // switchFragment adds fragments with their class name as the tag. After recreation this
        // lookup finds the instances the framework restored, so they are reused instead of added
        // again on top.
        Fragment restoredManual = getSupportFragmentManager().findFragmentByTag(ManualChooseCarFragment.class.getName());
        Fragment restoredPlate = getSupportFragmentManager().findFragmentByTag(PlateNumberFragment.class.getName());
        manualChooseCarFragment = restoredManual instanceof ManualChooseCarFragment
                ? (ManualChooseCarFragment) restoredManual : ManualChooseCarFragment.newInstance(getIntent().getExtras());
        plateNumberFragment = restoredPlate instanceof PlateNumberFragment
                ? (PlateNumberFragment) restoredPlate : PlateNumberFragment.newInstance(getIntent().getExtras());
        // A restored fragment that is added and not hidden becomes current. If neither qualifies,
        // currentFragment stays null and a starting fragment is chosen below.
        if (manualChooseCarFragment.isAdded() && !manualChooseCarFragment.isHidden()) {
            currentFragment = manualChooseCarFragment;
        } else if (plateNumberFragment.isAdded() && !plateNumberFragment.isHidden()) {
            currentFragment = plateNumberFragment;
        }

        // 如果走的是手动录入的地址，则选择切换到手动录入
        // 如果走的是车牌的地址，则选择切换到车牌
        if (currentFragment != null) {
            // Restored fragments are already in the container.
        } else if (isManualAddCar) {
            switchFragment(manualChooseCarFragment);

            /* 未登录，弹出登录页 */
            if (!UserUtil.getInstance().isLogin()) {
                // The login page is opened with REQUEST_CODE_LOGIN_COLLECT. onActivityResult
                // reacts to it only when the result code is 1000.
                RouterBuilder.build(FilterRouterAtivityEnums.login.getFormat()).requestCode(REQUEST_CODE_LOGIN_COLLECT).start(this);

            } else {
                /* 已登录，弹出车牌引导弹窗 */
                showPlateDialog();
            }

        } else {
            switchFragment(plateNumberFragment);

        }

        // Both handoff listeners are set on new and restored instances alike. The Boolean passed
        // by the manual picker is ignored, and any click switches to the plate page.
        manualChooseCarFragment.setOnItemClickListener(new OnItemClickListener<Boolean>(){

            @Override
            public void onItemClick(Boolean result) {
                // 去选择车牌
                switchFragment(plateNumberFragment);
            }
        });

        plateNumberFragment.setCallback(new StringCallback<String>(){

            @Override
            public void onResult(String result) {
                // 选择车牌之后返回选择车型
                switchFragment(manualChooseCarFragment);
                // The manual picker is shown again before it receives the chosen plate string.
                manualChooseCarFragment.setCarNum(result,0);
            }
        });

    }


    // Overloads Activity.setResult(int, Intent) and calls it. RefreshCarEvent is posted sticky, so
    // EventBus also delivers it to subscribers that register later. All extras of the launching
    // intent are copied into the result, "car" is added, and the activity finishes.
    private void setResult(PriviRaDetailModel car) {
        EventBus.getDefault().postSticky(new RefreshCarEvent());
        EventBus.getDefault().post(new CarInfoRefreshEvent(true));
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        intent.putExtra("car", car);
        setResult(RESULT_OK, intent);
        finish();
    }

    // A null car shows no dialog. When the user confirms, the car is either sent to be completed
    // first or returned directly.
    private void showConfirmDefaultCarDialog(PriviRaDetailModel car) {
        if (car == null) {
            return;
        }
        final JaldaTiaConfirmDialog carConfirmDialog = new JaldaTiaConfirmDialog();
        carConfirmDialog.setOnConfirmClickListener(new JaldaTiaConfirmDialog.JaldaTiaConfirmListener() {
            @Override
            public void onConfirm() {
                // carLevel 大于 2 且 tid 为空时，先去完善车型
                final int intExtra = getIntent().getIntExtra("carLevel", 5);
                // carLevel defaults to 5 when the extra is absent. Example: carLevel 5 with an
                // empty TID opens completion with carLevel 5 under REQUEST_CODE_PERFECT_CAR_PYM,
                // and the answer arrives in onActivityResult. carLevel 2, or any car with a TID,
                // is returned at once through setResult(car).
                if (intExtra > 2 && TextUtils.isEmpty(car.getTID())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("car", car);
                    bundle.putInt("carLevel", 5);
                    ModelsManager.getInstance().complementCar(SelectCarBrandActivity.this, bundle, REQUEST_CODE_PERFECT_CAR_PYM);

                } else {
                    setResult(car);
                }

            }
        });
        // The dialog gets the car through its arguments bundle. The listener above keeps its own
        // reference to the same car.
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", car);
        carConfirmDialog.setArguments(bundle);
        carConfirmDialog.show(getSupportFragmentManager(), "JaldaTiaConfirmDialog");
    }

    private void showPlateDialog() {
        // The time the dialog was last shown is kept in preferences, and 0 means it was never
        // shown. The dialog is skipped when DateUtil.isSameDay reports that stored time as today.
        long cacheTime = PreferenceUtil2.getLong(this, "cache_time_plate_dialog", 0L);
        if (cacheTime >0 && DateUtil.isSameDay(cacheTime)) {
            return;
        }
        // This method is also reached from onActivityResult, so no dialog is built once the
        // activity is finishing.
        if (isFinishing()) {
            return;
        }
        CommonAlertDialog dialog =
            new CommonAlertDialog.Builder(this)
                    .setCancelListener(dialog1 -> {
                    })
                    .setConfirmListener(dialog1 -> {
                        // Confirm moves to the plate page. Cancel only closes the dialog.
                        switchFragment(plateNumberFragment);
                    })
                    .create();
        dialog.show();

        // The time is stored as soon as the dialog is shown, whichever button is pressed later.
        // This makes the day check above block any further display that day.
        PreferenceUtil2.putLong(this, "cache_time_plate_dialog", System.currentTimeMillis());

        EventTracker.reportShowElement("a1.b647.c705.showElement", "carAdd_LicensePlateAlert");
    }


    // Switching to the fragment already current does nothing. On first use the target is added
    // with its class-name tag, which initFragment relies on, and the previous fragment is hidden.
    // After that, switches only toggle visibility. commitAllowingStateLoss lets callbacks switch
    // even after state has been saved, but such a switch can be lost if the activity is recreated.
    private void switchFragment(Fragment fragment) {
        if (this.currentFragment == fragment) {
            return;
        }
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                t.hide(currentFragment);
            }
            t.add(R.id.fragment_content, fragment, fragment.getClass().getName())
                    .show(fragment).commitAllowingStateLoss();
        } else {
            t.hide(currentFragment)
                    .show(fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 125 with RESULT_OK, the returned data is passed on unchanged as this
        // activity's result.
        if (resultCode == Activity.RESULT_OK && requestCode == 125) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        /* 校验登录回调*/
        else if (resultCode == 1000 &&
                requestCode == REQUEST_CODE_LOGIN_COLLECT) {
            // After login, a default car leads to the confirm dialog. If the user is still not
            // logged in, or has no default car, the plate guide dialog is offered instead.
            if (UserUtil.getInstance().isLogin()
                    && ModelsManager.getInstance().getDefaultCar() != null) {
                showConfirmDefaultCarDialog(ModelsManager.getInstance().getDefaultCar());
            } else {
                // 未登录或无默认车型时，弹出车牌引导弹窗
                showPlateDialog();
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PERFECT_CAR_PYM) {
            // 完善车型后的回调
            if (data == null || !data.hasExtra("car")) {
                // A completion result without a car extra is ignored, and the activity stays open.
                return;
            }
            final PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (car == null) {
                return;
            }
            setResult(car);

        }
    }

}
