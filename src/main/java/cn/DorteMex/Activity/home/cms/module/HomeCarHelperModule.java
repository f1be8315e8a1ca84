/*
 * Shows a car-helper header and dynamic cells parsed from the module config's JSON array, and
 * publishes the user's default car to the module's live data on every resume. initModule registers
 * the cell types, the click handler and an exposure tracker. onModuleConfigChanged fills in the
 * tracker's page, request, source and track ids, and rebuilds the containers unless the change is
 * reversed. Clicks navigate only when a cell has a click URL.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.cell.HomeCarHelperHeaderCell;
import cn.DorteMex.Activity.home.cms.view.HomeCarHelperHeaderCellView;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;
import com.dortemex.ui.component.support.ClickService;

import navigation.HomeNavigator;

import com.dortemex.ui.component.binding.CellRegistry;

import app.analytics.sensors.TrackKeys;
import app.exposure2.CmsPlaceListingExposeTracker;

public class HomeCarHelperModule extends BaseModule {

    /**
     * Live-data key under which onResume posts the default car model.
     */
    public static final String KEY_CAR_INFO = "carHelperModule_car";
    String pageInstanceId = "";
    String requestId = "";
    /**
     * Read from the shared bundle on each config change. The click handler reads this field when
     * the click happens, so it uses the latest value.
     */
    String trackId = "";

    public HomeCarHelperModule(Context context, @NonNull ModuleBridge env, @NonNull ModuleConfig config) {
        super(context, env, config);
    }

    private CmsPlaceListingExposeTracker moduleExpose;

    @Override
    public void initModule(CellRegistry registry) {
        registry.registerCell("CarHelperHeaderCell", HomeCarHelperHeaderCell.class, HomeCarHelperHeaderCellView.class);
        registry.registerCell("dynamicCell", DynamicCell.class, RelativeLayout.class);
        // The tracker is created here without ids. They are filled in by onModuleConfigChanged.
        moduleExpose = new CmsPlaceListingExposeTracker(this, getDataCenter().getExposeHost());
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                // Cells with an empty or null click URL are ignored. Navigation gets the cell's
                // expose URI, expose click URL and the current track id.
                if (!TextUtils.isEmpty(cell.getClickUrl())) {
                    HomeNavigator.getInstance().navigate(getActivity(),
                            new HomeTrackInfo(
                                    cell.getExposeUri(),
                                    cell.getExposeClickUrl(), trackId));
                }
            }
        });
        addExposeSupport(moduleExpose);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        JsonElement content = mModuleConfig.getContent();
        // Content that is null or not a JSON array adds no containers.
        if (content != null && content.isJsonArray()) {
            addContainerList(parseDataFromJson(content.getAsJsonArray()), true);
        }
    }

    @Override
    public void onModuleConfigChanged(boolean reversed) {
        super.onModuleConfigChanged(reversed);
        pageInstanceId = getDataCenter().getPageBundle().getString("pageInstanceId");
        requestId = getDataCenter().getSharedBundle().getString("request_id");
        // The track id is looked up under the module id followed by "trackId"; for example, module
        // id "m1" reads key "m1trackId".
        trackId = getDataCenter().getSharedBundle().getString(getConfigInfo().getModuleId() + "trackId");
        moduleExpose.setPageInstanceId(pageInstanceId);
        moduleExpose.setSource(getDataCenter().getSharedBundle().getString(TrackKeys.SOURCE));
        moduleExpose.setRequestId(requestId);
        moduleExpose.setTrackId(trackId);
        // A reversed change only refreshes the tracker ids and leaves the containers as they are.
        if (!reversed) {
            JsonElement content = mModuleConfig.getContent();
            if (content != null && content.isJsonArray()) {
                addContainerList(parseDataFromJson(content.getAsJsonArray()), true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default car is re-read and posted on every resume, so observers of KEY_CAR_INFO see
        // the current selection.
        PriviRaDetailModel detailModel = ModelsManager.getInstance().getDefaultCar();
        postLiveData(KEY_CAR_INFO, PriviRaDetailModel.class, detailModel);
    }
}
