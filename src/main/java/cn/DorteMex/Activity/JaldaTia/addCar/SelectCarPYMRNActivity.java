/*
 * Hosts the React Native add-vehicle page and returns the vehicle the user settles on to the
 * caller as an activity result. onCreate saves the caller's biz and module extras, swaps in this
 * page's own, fills a vehicleInfo JSON extra from the first vehicle source present, and starts
 * observing the switch_default_vehicle message. A message that arrives while the page is resumed
 * is parsed and handed to setResultAndFinish. The listener is removed in onDestroy.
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
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;

public class SelectCarPYMRNActivity extends ReactNativeContainerActivity {

  private static final String EVENT_SWITCH_VEHICLE_SET_RESULT = "switch_default_vehicle";

  /**
   * Boolean extra that must be true before convertUnifyVehicle parses the rnVehicle extra.
   */
  private static final String EXTRA_USE_VEHICLE = "useVehicle";
  // 加车 rn模块
  private static final String MODULE_ADD_VEHICLE_HOME = "AddVehicleHomePage";
  // 加车 rn业务
  private static final String BIZ_VEHICLE = "vehicle";

  /**
   * The caller's biz and module, kept before onCreate overwrites them and put back on the result
   * only when both are non-empty.
   */
  private String originBiz;
  private String originModule;

  /**
   * True between onResume and onPause; RN messages are ignored while it is false, so a message
   * arriving while the page is in the background does not finish it.
   */
  private boolean isResumed = false;

  /** convert unify vehicle :- rnVehicle to vehicleModel */
  private void convertUnifyVehicle(Intent intent) {
    Bundle extras = intent.getExtras();
    String vehicleInfo = intent.getStringExtra("vehicleInfo");
    // A vehicleInfo extra that already parses to a vehicle is left unchanged; a parse failure is
    // only reported and falls through to the other sources.
    if (!TextUtils.isEmpty(vehicleInfo)) {
      try {
        VehicleModel vehicleModel = GsonUtils2.fromJson(vehicleInfo, VehicleModel.class);
        if (vehicleModel != null) {
          return;
        }
      } catch (Exception e) {
        DTReportAPI.reportException(e, null);
      }
    }

    // The other sources are tried in order: rnVehicle JSON (only when useVehicle is true), the
    // serializable car extra, then the model manager lookup by pageVehicleClass. The first
    // non-null one is used, and if all are null no vehicleInfo extra is written.
    boolean useVehicle = extras != null && extras.getBoolean(EXTRA_USE_VEHICLE, false);
    String rnVehicleInfo = intent.getStringExtra("rnVehicle");
    PriviRaDetailModel vehicle = null;
    if (useVehicle && !TextUtils.isEmpty(rnVehicleInfo)) {
      try {
        vehicle = JaldaTiaUtil.parsePriviRa(rnVehicleInfo);
      } catch (Exception e) {
        DTReportAPI.reportException(e, null);
        KeyNodeReporter.reportInfo("车牌加车页RN入参rnVehicle解析异常" + rnVehicleInfo, getPvUrl(),
            "加车链路");
      }
    }

    if (vehicle == null) {
      vehicle = (PriviRaDetailModel) intent.getSerializableExtra("car");
    }

    if (vehicle == null) {
      vehicle = ModelsManager.getInstance().getCarById(pageVehicleClass);
    }

    if (vehicle == null) {
      return;
    }

    VehicleModel vehicleModel = JaldaTiaUtil.toVehicleModel(vehicle);
    if (vehicleModel != null) {
      intent.putExtra("vehicleInfo", GsonUtils2.toJson(vehicleModel));
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    setOrientation();
    currentRouter = "/carParameters";

    // The extras are rewritten before super.onCreate, so they are already on the intent when the
    // container's own creation runs.
    Intent intent = getIntent();
    if (intent != null) {
      originBiz = intent.getStringExtra("biz");
      originModule = intent.getStringExtra("module");
      intent.putExtra("biz", BIZ_VEHICLE);
      intent.putExtra("module", MODULE_ADD_VEHICLE_HOME);
      intent.putExtra("isManualABGroup", true);
      intent.putExtra("ru_key", FilterRouterAtivityEnums.carParameters.getFormat());
      convertUnifyVehicle(intent);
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

  private void observeRNEvent() {
    JSMessageManager.getInstance().observe(this, EVENT_SWITCH_VEHICLE_SET_RESULT, new JSMessageListener() {
      @Override
      public void handleMessage(Object message) {
        // Messages are handled only while resumed and not finishing. A non-string or empty message
        // finishes the page without calling setResult, so the caller receives the default canceled
        // result.
        if (isResumed && !isFinishing()) {
          if (message instanceof String && !TextUtils.isEmpty((CharSequence) message)) {
            VehicleModel vehicleModel = null;
            try {
              vehicleModel = GsonUtils2.fromJson((String) message, VehicleModel.class);
            } catch (Exception e) {
              DTReportAPI.reportException(e, null);
              KeyNodeReporter.reportInfo("车牌加车页RN回传数据解析异常" + message, getPvUrl(), "加车链路");
              // A payload that fails to parse falls back to the current car from the model
              // manager; if there is none, the page finishes without a result.
              vehicleModel = getLocalDefaultVehicle();
            }
            if (vehicleModel == null) {
              finish();
              return;
            }
            setResultAndFinish(vehicleModel);
          } else {
            finish();
          }
        }
      }
    });
  }

  private void setResultAndFinish(VehicleModel vehicle) {
    Intent intent = new Intent();
    if (getIntent() != null && getIntent().getExtras() != null) {
      // The result starts as a copy of every launch extra, which still holds this page's own biz
      // and module from onCreate; the next block restores or removes them.
      intent.putExtras(getIntent());
    }
    // update biz & module
    if (!TextUtils.isEmpty(originBiz) && !TextUtils.isEmpty(originModule)) {
      intent.putExtra("biz", originBiz);
      intent.putExtra("module", originModule);
    } else {
      intent.removeExtra("biz");
      intent.removeExtra("module");
    }

    // convert PriviRaDetailModel
    PriviRaDetailModel car = JaldaTiaUtil.fromVehicleModel(vehicle);
    // The same vehicle goes back in three forms: the serializable car, rnVehicle JSON built from
    // that car, and vehicleInfo JSON of the received model.
    intent.putExtra("car", car);
    // convert RnVehicle
    intent.putExtra("rnVehicle", GsonUtils2.toJson(JaldaTiaUtil.toUserVehicleModel(car)));
    // update VehicleModel
    intent.putExtra("vehicleInfo", GsonUtils2.toJson(vehicle));
    setResult(RESULT_OK, intent);
    finish();
  }

  private VehicleModel getLocalDefaultVehicle() {
    PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
    if (currentCar == null) {
      return null;
    }
    return JaldaTiaUtil.toVehicleModel(currentCar);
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
}
