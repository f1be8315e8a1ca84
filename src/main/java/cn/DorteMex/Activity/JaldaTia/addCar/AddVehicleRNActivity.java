/*
 * Opens a React Native add-vehicle page in place of the caller's biz and module, then waits for
 * the page's switch_default_vehicle message. A message that arrives while the screen is resumed
 * ends it. A JSON vehicle string is parsed, falling back to the locally current car when parsing
 * fails, and is returned to the caller as a car plus two JSON forms, with the caller's own biz and
 * module restored. An empty or non-string value, or no car from either source, ends the screen
 * without a result.
 */
package cn.DorteMex.Activity.JaldaTia.addCar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.monitor.KeyNodeReporter;
import app.support.GsonUtils2;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.rn.ReactNativeContainerActivity;
import cn.DorteMex.ui.DTReportAPI;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;

import java.util.Objects;

/**
 * 添加爱车 RN 页，收到 'switch_default_vehicle' 事件后回传车辆并关闭当前容器
 */
public class AddVehicleRNActivity extends ReactNativeContainerActivity {

    private static final String ROUTER_ADD_CAR = "/addCar";
    private static final String BIZ_VEHICLE = "vehicle";
    private static final String MODULE_ADD_VEHICLE_HOME = "AddVehicleHomePage";
    private static final String EVENT_SWITCH_VEHICLE_SET_RESULT = "switch_default_vehicle";

    /**
     * The caller's biz and module, kept before onCreate overwrites them and put back into the
     * result.
     */
    private String originBiz, originModule;

    /**
     * Set in onResume and cleared in onPause; messages that arrive while it is false are dropped.
     */
    private boolean isResumed = false;

    @Nullable
    private VehicleModel getLocalDefaultVehicle() {
        final PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar == null) return null;
        return JaldaTiaUtil.toVehicleModel(currentCar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setOrientation();
        currentRouter = ROUTER_ADD_CAR;
        final Intent intent = getIntent();
        // The extras are rewritten before super.onCreate, so anything it reads from the intent
        // sees the vehicle page, not the caller's values.
        if (intent != null) {
            originBiz = intent.getStringExtra("biz");
            originModule = intent.getStringExtra("module");
            intent.putExtra("biz", BIZ_VEHICLE);
            intent.putExtra("module", MODULE_ADD_VEHICLE_HOME);
        }
        setFinishDh(false);
        super.onCreate(savedInstanceState);
        observeRNEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JSMessageManager.getInstance().removeListener(this, EVENT_SWITCH_VEHICLE_SET_RESULT);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    private void observeRNEvent() {
        JSMessageManager.getInstance().observe(this, EVENT_SWITCH_VEHICLE_SET_RESULT, new JSMessageListener() {
            @Override
            public void handleMessage(Object value) {
                if (!isResumed) return;
                if (isFinishing()) return;
                // Objects.toString gives "null" for a null value, so the log text always has
                // something.
                String logValue = Objects.toString(value);
                if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                    VehicleModel model;
                    try {
                        final String vehicleString = (String) value;
                        model = GsonUtils2.fromJson(vehicleString, VehicleModel.class);
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                        KeyNodeReporter.reportInfo("车牌加车页RN回传数据解析异常" + logValue, getPvUrl(), "加车链路");
                        model = getLocalDefaultVehicle();
                    }
                    // With no vehicle from either source, the screen ends without setting a
                    // result.
                    if (model == null) {
                        finish();
                        return;
                    }
                    setResultAndFinish(model);
                } else {
                    finish();
                }
            }
        });
    }

    private void setResultAndFinish(VehicleModel model) {
        final Intent intent = new Intent();
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent());
        }
        // Both originals must be non-empty to be restored. Otherwise both keys are removed, so the
        // vehicle values copied from the rewritten intent are not returned; for example, a caller
        // with biz but no module gets neither back.
        if (!TextUtils.isEmpty(originBiz) && !TextUtils.isEmpty(originModule)) {
            intent.putExtra("biz", originBiz);
            intent.putExtra("module", originModule);
        } else {
            intent.removeExtra("biz");
            intent.removeExtra("module");
        }
        final PriviRaDetailModel car = JaldaTiaUtil.fromVehicleModel(model);
        intent.putExtra("car", car);
        intent.putExtra("rnVehicle", GsonUtils2.toJson(JaldaTiaUtil.toUserVehicleModel(car)));
        intent.putExtra("vehicleInfo", GsonUtils2.toJson(model));
        setResult(RESULT_OK, intent);
        finish();
    }

}
