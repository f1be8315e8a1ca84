/*
 * Runs the add-car screen with two fragments sharing one container, plate-number entry and manual
 * car selection, switched by hiding one and showing the other. onCreate sets up the title bar,
 * picks or restores the starting fragment, and then checks the add-car limit so that both
 * fragments can show its reason. Saving a plate moves the user to the manual fragment with that
 * plate. A car confirmed in the default-car dialog ends the screen through setResult, either
 * directly or after a completion page. Back presses return from manual to plate entry unless
 * manual mode was forced.
 */
package cn.DorteMex.Activity.JaldaTia.addCar;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.model.ExpandedFlag;
import app.vehicle.VehicleRepository;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.addCar.fragment.ManualChooseCarFragment;
import cn.DorteMex.Activity.JaldaTia.addCar.fragment.PlateNumberFragmentV2;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.dialog.JaldaTiaConfirmDialog;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.domain.vehicle.CheckAddCarLimitBean;
import cn.DorteMex.util.ActivityUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import callback.ResultCallback2;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 添加爱车选车界面（手动选车，车牌选车）
 */
@Router(
        value = "/addCar",
        interceptors = "ADD_CAR_AB",
        booleanParams = {"isManual", "onlyAddModels", "jumpCompleteCar"},
        intParams = {"carLevel", "viewStyle",},
        stringParams = {"source", "searchChannel"}
)
public class AddNewCarActivity extends BaseActivity {
    private TextView tvTitle;
    private Fragment currentFragment;

    private PlateNumberFragmentV2 plateNumberFragment;
    // True when the page vehicle class is a manual add-car page or the isManual extra is set. It
    // picks the first fragment and turns off the step back from manual to plate entry.
    public boolean isManualAddCar = false;

    private ManualChooseCarFragment manualChooseCarFragment;

    // Request code for the car-completion page; its result is read in onActivityResult.
    public static final int REQUEST_CODE_PERFECT_CAR_PYM = 101;

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Each check can only turn manual mode on, so either one alone is enough.
        if (JaldaTiaUtil.isManualAddCarPage(pageVehicleClass)) {
            isManualAddCar = true;
        }
        if (getIntent().getBooleanExtra("isManual", false)) {
            isManualAddCar = true;
        }
        FragmentManager fm = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager may still hold fragments under the
        // class-name tags that switchFragment adds them with; reusing them keeps a second copy out
        // of the container.
        Fragment restoredManual = fm.findFragmentByTag(ManualChooseCarFragment.class.getName());
        Fragment restoredPlate = fm.findFragmentByTag(PlateNumberFragmentV2.class.getName());
        manualChooseCarFragment = restoredManual instanceof ManualChooseCarFragment
                ? (ManualChooseCarFragment) restoredManual : ManualChooseCarFragment.newInstance(getIntent().getExtras());
        plateNumberFragment = restoredPlate instanceof PlateNumberFragmentV2
                ? (PlateNumberFragmentV2) restoredPlate : PlateNumberFragmentV2.newInstance(getIntent().getExtras());
        // The restored fragment that is not hidden becomes current. On a fresh start neither is
        // added, so currentFragment stays null and a switch below adds the first one.
        if (manualChooseCarFragment.isAdded() && !manualChooseCarFragment.isHidden()) {
            currentFragment = manualChooseCarFragment;
        } else if (plateNumberFragment.isAdded() && !plateNumberFragment.isHidden()) {
            currentFragment = plateNumberFragment;
        }

        if (currentFragment != null) {
            // Restored fragments are already in the container.
        } else if (isManualAddCar) {
            switchFragment(manualChooseCarFragment);
        } else {
            switchFragment(plateNumberFragment);
        }

        // Set on every start, restored or not. When the plate fragment saves, the activity shows
        // the manual fragment and hands it the plate data and its state value.
        plateNumberFragment.setOnSaveParameterCallback((data, state) -> {
            switchFragment(manualChooseCarFragment);
            manualChooseCarFragment.setCarNum(data, state);
        });
        if (getIntent() != null) {
            // 登录完成后获取默认车
            if (getIntent().getBooleanExtra("isFromLogin", false)) {
                // After login, the car for this page's vehicle class is looked up locally; the
                // confirm dialog opens only when one is found.
                PriviRaDetailModel model = ModelsManager.getInstance().getCarById(pageVehicleClass);
                if (model != null) {
                    showConfirmDefaultCarDialog(model);
                }
            }
        }
        quickAddCarTrack(isManualAddCar ? "手动选车" : "快捷加车");
    }

    private void initView() {
        tvTitle = findViewById(R.id.love_car_common_center_title);
        tvTitle.setText("添加爱车");
        findViewById(R.id.love_car_common_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.love_car_common_right_scan_layout).setVisibility(View.GONE);
    }

    private void quickAddCarTrack(String mType) {
        // carLevel defaults to 5 and is sent as text, so a launch without it reports "5".
        TrackForCarAddBean bean = new TrackForCarAddBean(getIntent().getIntExtra("carLevel", 5) + "", "开始", "", getIntent().getStringExtra("source"));
        bean.mType = mType;
        bean.vehicleClass = pageVehicleClass;
        JaldaTiaUtil.trackCarAddEvent(bean);
    }

    // Switching to the current fragment does nothing. A fragment not yet added is added with its
    // class name as tag, the tag initFragment searches on restore, while the current one is
    // hidden. An already-added one is shown again with a slide animation as the current one is
    // hidden.
    private void switchFragment(Fragment fragment) {
        if (currentFragment == fragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.fragment_content, fragment, fragment.getClass().getName()).show(fragment).commitAllowingStateLoss();
        } else {
            // The animation is set before hide/show, so both operations use it.
            ft.setCustomAnimations(R.anim.push_right_in, R.anim.anim_left_out).hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }
        // currentFragment is updated right away even though the commit runs later, so the next
        // switch hides the right fragment.
        currentFragment = fragment;
    }

    // Ends the screen with the given car: two events tell other screens to refresh, then the
    // caller gets its own extras back plus the car and two JSON views of it. This overload is
    // chosen by its car parameter; the call inside goes to the framework's setResult.
    private void setResult(PriviRaDetailModel car) {
        EventBus.getDefault().post(new RefreshCarEvent());
        // Posted sticky, so a subscriber that registers later still receives the flag.
        EventBus.getDefault().postSticky(new ExpandedFlag(true));
        Intent intent = new Intent();
        intent.putExtras(getIntent());
        intent.putExtra("car", car);
        intent.putExtra("rnVehicle", JsonUtil.toJson(JaldaTiaUtil.toUserVehicleModel(car)));
        intent.putExtra("vehicleInfo", JsonUtil.toJson(JaldaTiaUtil.toVehicleModel(car)));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 设置默认车确认弹窗
     */
    private void showConfirmDefaultCarDialog(PriviRaDetailModel car) {
        if (car == null) return;
        JaldaTiaConfirmDialog dialog = new JaldaTiaConfirmDialog();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog in plate mode brings the plate keyboard back.
                if (!isManualAddCar) {
                    plateNumberFragment.showKeyBoard();
                }
            }
        });
        dialog.setOnConfirmClickListener(new JaldaTiaConfirmDialog.JaldaTiaConfirmListener() {
            @Override
            public void onConfirm() {
                // A car without a TID at a carLevel above 2 first goes to the completion page with
                // level 5. For example, carLevel 2, or a car that has a TID, finishes right away.
                if (getIntent().getIntExtra("carLevel", 5) > 2 && TextUtils.isEmpty(car.getTID())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("car", car);
                    bundle.putInt("carLevel", 5);
                    ModelsManager.getInstance().complementCar(AddNewCarActivity.this, bundle, REQUEST_CODE_PERFECT_CAR_PYM);
                } else {
                    setResult(car);
                }
            }
        });
        Bundle data = new Bundle();
        data.putSerializable("car", car);
        dialog.setArguments(data);
        dialog.show(getSupportFragmentManager(), "JaldaTiaConfirmDialog");
    }

    /**
     * 查询加车限制，有限制原因时传给两个选车页
     */
    public void checkAddCarLimit() {
        if (getIntent().getBooleanExtra("onlyAddModels", false)) {
            return;
        }
        if (UserUtil.getInstance().isLoggedIn()) {
            new VehicleRepository(this).checkAddCarLimit2(pageVehicleClass, new ResultCallback2<CheckAddCarLimitBean>() {
                @Override
                public void onSuccess(CheckAddCarLimitBean data) {
                    if (data == null) return;
                    if (data.getAddCarLimit()) {
                        String reason = data.getAddCarLimitReason();
                        if (!TextUtils.isEmpty(reason)) {
                            plateNumberFragment.setCarLimitReason(reason);
                            manualChooseCarFragment.setCarLimitReason(reason);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 125 is passed on unchanged as this screen's result.
        if (resultCode == RESULT_OK && requestCode == 125) {
            setResult(RESULT_OK, data);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PERFECT_CAR_PYM) {
            // A completion result without a car extra, or with a null car, leaves the screen open.
            if (data != null && data.hasExtra("car")) {
                PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
                if (car == null) return;
                setResult(car);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In plate mode, back steps from the manual fragment to plate entry, and on plate entry
        // the retain dialog may take the press. In manual mode, back always uses the default
        // handling.
        if (manualChooseCarFragment != null && manualChooseCarFragment.isVisible() && !isManualAddCar) {
            switchFragment(plateNumberFragment);
        } else if (plateNumberFragment != null && plateNumberFragment.isVisible() && !isManualAddCar) {
            if (plateNumberFragment.tryShowRetainDialog()) {
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_brand);
        setStatusBar(this.getResources().getColor(R.color.white));
        ActivityUtil.initStatusBar(this);
        initView();
        // initFragment must run before checkAddCarLimit, whose callback writes to both fragment
        // fields.
        initFragment();
        checkAddCarLimit();
    }

}
