/*
 * Shows the add-car screen with only the manual car-selection fragment. It sets the title and back
 * button, hides the scan entry, places the fragment built from the launch extras into the
 * container, and then asks the server whether this user may add another car. When a limit applies
 * and comes with a reason, that reason is passed to the fragment.
 */
package cn.DorteMex.Activity.JaldaTia.addCar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.vehicle.VehicleRepository;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.addCar.fragment.ManualChooseCarFragment;
import cn.DorteMex.domain.vehicle.CheckAddCarLimitBean;
import cn.DorteMex.util.ActivityUtil;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import callback.ResultCallback2;

/**
 * @description 手动选车单独流程--添加爱车
 */

public class AddCarManualOnlyActivity extends BaseActivity {
    private TextView tvTitle;
    private ManualChooseCarFragment manualChooseCarFragment;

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

    /**
     * Skipped when the onlyAddModels extra is true and for logged-out users; a failed request, or
     * a limit without reason text, changes nothing.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_car_brand);
        setStatusBar(getResources().getColor(R.color.white));
        ActivityUtil.initStatusBar(this);
        initView();

        // The plate number is handed over only when the carNumber extra is non-empty, with
        // plateNoType defaulting to 0 when absent.
        manualChooseCarFragment = ManualChooseCarFragment.newInstance(getIntent().getExtras());
        String carNumber = getIntent().getStringExtra("carNumber");
        if (!TextUtils.isEmpty(carNumber)) {
            int plateNoType = getIntent().getIntExtra("plateNoType", 0);
            manualChooseCarFragment.setCarNum(carNumber, plateNoType);
        }
        // commitAllowingStateLoss lets the transaction run even after the state has been saved, at
        // the cost of the change being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, manualChooseCarFragment).commitAllowingStateLoss();
        // Runs after the fragment field is assigned, since the success callback writes the limit
        // reason to it.
        checkAddCarLimit();
    }
}
