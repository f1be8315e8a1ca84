/*
 * Lists the user's cars on the switch-vehicle page and reports which of them were shown. Each
 * vehicleListDataKey update empties the white, side-margined linear container and converts the
 * vehicle infos to PriviRaDetailModel rows kept in mList. It then hands the list from
 * cloneList(mList) to updatePriviRa and adds one VehicleItemCell per row. On each pause,
 * exposeData reads the latest mList to send a listing event, or reports an empty list instead.
 */
package cn.DorteMex.Activity.JaldaTia.switchCar.module;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.SwitchVehicleModelLuBanPage;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleListLuBanBean;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.switchCar.cell.VehicleItemCell;
import cn.DorteMex.Activity.JaldaTia.switchCar.view.VehicleItemView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;
import app.monitor.KeyNodeReporter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.LinearContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;

/**
 * Desc 切换车型列表 module
 */
public class SwitchVehicleListModule extends BaseModule {

    /**
     * Latest converted rows, written by the observer and read by exposeData on pause. It stays
     * null until the first non-null update.
     */
    private List<PriviRaDetailModel> mList;
    private BaseContainer itemContainer;

    public SwitchVehicleListModule(Context context, @NonNull @NotNull ModuleBridge environment, @NonNull @NotNull ModuleConfig moduleConfig) {
        super(context, environment, moduleConfig);
    }

    /**
     * 曝光车型项数据
     */
    private void exposeData() {
        // No listing event is sent for a null or empty list. A key-node report with the
        // FastAddCarBrandActivity format is sent instead.
        if (mList == null || mList.isEmpty()) {
            KeyNodeReporter.report("车型列表为空", FilterRouterAtivityEnums.FastAddCarBrandActivity.getFormat(), "切车浮层");
            return;
        }

        try {
            JSONArray itemIndexs = new JSONArray();
            JSONArray items = new JSONArray();
            for (int i = 0; i < mList.size(); i++) {
                // Rows that are null or lack a vehicle ID are skipped but keep their slot numbers.
                // For three rows where row 1 has no ID, items holds the IDs of rows 0 and 2,
                // itemIndexs holds "0" and "2", and itemCount is 2.
                if (mList.get(i) != null && !StringUtils.isEmpty(mList.get(i).getVehicleID())) {
                    items.put(mList.get(i).getVehicleID());
                    itemIndexs.put("" + i);
                }
            }
            JSONObject listing = new JSONObject();
            listing.put("items", items);
            listing.put("itemCount", itemIndexs.length());
            listing.put("itemIndexs", itemIndexs);
            listing.put("pageUrl", StringUtils.nullToEmpty(getDataCenter().getPageUrl()));
            // The page instance ID is sent only when the host is a BaseActivity. Any other host,
            // or a null ID, sends an empty string.
            listing.put("pageInstanceId", getActivity() instanceof BaseActivity ?
                    StringUtils.nullToEmpty(((BaseActivity) getActivity()).mPageInstanceId) : "");
            listing.put("track_id", "a1.b5.c2171.listing");
            EventTracker.getInstance().track("listing", listing);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        cellRegistry.registerCell("VehicleItemCell", VehicleItemCell.class, VehicleItemView.class);

        LinearContainer.LinearContainerConfig config =
                new LinearContainer.LinearContainerConfig()
                        .setBackgroundColor("#FFFFFF")
                        .setMargin(12, 0, 12, 0);
        itemContainer = new BaseContainer.ContainerBuilder("container-linear", this, "1")
                .setStyle(new LinearContainer(config))
                .build();
        addContainer(itemContainer, true);
        itemContainer.setVisible(false);

        observeLiveData(SwitchVehicleModelLuBanPage.vehicleListDataKey, VehicleListLuBanBean.VehicleListInfo.class, new Observer<VehicleListLuBanBean.VehicleListInfo>() {
            @Override
            public void onChanged(VehicleListLuBanBean.VehicleListInfo i) {
                itemContainer.clearCells();
                // A null update hides the list but leaves mList at its previous value, so the next
                // pause still reports the earlier rows.
                if (i == null) {
                    itemContainer.setVisible(false);
                    return;
                }
                itemContainer.setVisible(true);

                mList = JaldaTiaUtil.toPriviRaList(i.getVehicleInfos());
                List<PriviRaDetailModel> modelList = JaldaTiaUtil.cloneList(mList);
                JaldaTiaUtil.updatePriviRa(modelList, true);

                // Cells are built from mList itself, not from the list passed to updatePriviRa, so
                // the rows shown are the ones exposeData reports.
                final List list = parseCellListFromT(new CustomCellDataParser<>(SwitchVehicleListModule.this), mList, "VehicleItemCell");
                itemContainer.addCells(list);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        exposeData();
    }
}
