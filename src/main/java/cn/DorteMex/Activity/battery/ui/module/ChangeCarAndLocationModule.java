/*
 * Places one change-car-and-location cell in a single container and turns taps on it into integer
 * codes published under CLICK_LISTENER_TAG: CLICK_CAR for the car row and CLICK_LOCATION for the
 * location row. A car tap also attaches analytics properties to the tapped view. These use the
 * vehicle id and getTID of the latest model seen on the "CarModel" key, which onCreated starts
 * observing. A location tap only publishes its code.
 */
package cn.DorteMex.Activity.battery.ui.module;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.dortemex.ui.component.binding.CellRegistry;

import cn.DorteMex.Activity.battery.ui.cell.ChangeCarAndLocationCell;
import cn.DorteMex.Activity.battery.ui.view.ChangeCarAndLocationView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;

import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.support.ClickService;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCarAndLocationModule extends BaseModule {

    private static final String TAG = "ChangeCarAndLocationModule";

    public static final String CLEAR_CAR_INFO = TAG + "_clearCarInfo";
    public static final String CHANGE_LOCATION_INFO = TAG + "_changeLocationInfo";
    public static final String CHANGE_LOCATION_ARROW = TAG + "_changeLocationArrow";
    public static final String CHANGE_CAR_INFO = TAG + "_changeCarInfo";
    public static final String CLICK_LISTENER_TAG = TAG + "_clickListenerTag";
    /**
     * Observers of CLICK_LISTENER_TAG tell car taps from location taps by these two values.
     */
    public static final int CLICK_CAR = 1;
    public static final int CLICK_LOCATION = 2;

    /**
     * Holds the latest value seen on the CarModel key; it is null until that observer first fires,
     * and a car tap then sends empty strings for both analytics fields.
     */
    private PriviRaDetailModel mCarModel;

    public ChangeCarAndLocationModule(Context context, @NonNull ModuleBridge rnBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, rnBridge, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry moduleRegistry) {
        moduleRegistry.registerCell("ChangeCarAndLocationCell", ChangeCarAndLocationCell.class, ChangeCarAndLocationView.class);

        BaseContainer headerMainContainer = new BaseContainer.ContainerBuilder("container-single", this, "2").build();
        BaseCell baseCell = parseCellFromJson(new JsonObject(), "ChangeCarAndLocationCell");
        // 关闭曝光
        baseCell.setExpose(false);
        headerMainContainer.setCells(Collections.<BaseCell>singletonList(baseCell));
        addContainer(headerMainContainer, true);

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View v, BaseCell cell, int eventType) {
                // Clicks from a null cell or from any other cell type reaching this click support
                // are ignored.
                if (cell == null) {
                    return;
                }
                if (!(cell instanceof ChangeCarAndLocationCell)) {
                    return;
                }
                // Dispatch is on the id of the tapped child view, not the cell, so one listener
                // serves both rows.
                switch (v.getId()) {
                    case R.id.layout_cell_change_car_name: // 切换车型
                        // The code is published before the analytics calls, so observers receive
                        // it whatever the analytics step does.
                        setLiveData(CLICK_LISTENER_TAG, Integer.class, CLICK_CAR);

                        // 神策埋点
                        SensorsDataAPI.sharedInstance().setViewID(v, "battery_change_car");// 注册元素id
                        // Passes the same element id given to setViewID just above, so the view id
                        // and its properties match.
                        sensorBgImgAppClick(v, "battery_change_car");
                        break;
                    case R.id.layout_cell_change_location: // 更换位置
                        setLiveData(CLICK_LISTENER_TAG, Integer.class, CLICK_LOCATION);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onCreated() {
        super.onCreated();

        // The observer only caches the model; the next car tap reads it.
        observeLiveData("CarModel", PriviRaDetailModel.class, new Observer<PriviRaDetailModel>() {
            @Override
            public void onChanged(PriviRaDetailModel priviRaDetailModel) {
                mCarModel = priviRaDetailModel;
            }
        });

    }

    /**
     * Builds an object with vehicleId and tid, which default to empty strings when no model has
     * arrived, and attaches it to the view. A JSONException is reported and printed rather than
     * rethrown, so it does not reach the click handler.
     */
    private void sensorBgImgAppClick(View v, String element_id) {
        JSONObject sensorElement = new JSONObject();
        try {
            String vehicleId = "";
            String tId = "";
            if (mCarModel != null) {
                vehicleId = mCarModel.getVehicleID();
                tId = mCarModel.getTID();
            }
            sensorElement.put("vehicleId", vehicleId);
            sensorElement.put("tid", tId);
            SensorsDataAPI.sharedInstance().setViewProperties(v, sensorElement);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

}
