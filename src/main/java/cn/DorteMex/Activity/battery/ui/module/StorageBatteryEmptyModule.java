/*
 * Builds a page module with a single cell for the storage-battery empty state. initModule
 * registers the cell type with its view and wraps one cell in a container sized from screen
 * height. It adds the container and then observes EMPTY_VISIBLE. onCreated publishes
 * STATUS_LOCATION under EMPTY_STATUS and disables the container. Any later value posted under
 * EMPTY_VISIBLE enables the container again.
 */
package cn.DorteMex.Activity.battery.ui.module;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.battery.ui.cell.StorageBatteryEmptyCell;
import cn.DorteMex.Activity.battery.ui.view.StorageBatteryEmptyView;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.Collections;

public class StorageBatteryEmptyModule extends BaseModule {
    private static final String TAG = StorageBatteryEmptyModule.class.getSimpleName();
    /**
     * Status codes for EMPTY_STATUS; this module only ever sets STATUS_LOCATION.
     */
    public static final int STATUS_LOCATION = 1;
    public static final int STATUS_CAR = 2;
    public static final String EMPTY_VISIBLE = StringUtils.concat(TAG, "_emptyVisible");
    public static final String EMPTY_STATUS = StringUtils.concat(TAG, "_emptyStatus");
    /**
     * Kept as a field so the observer and onCreated can toggle the same container that initModule
     * adds.
     */
    BaseContainer container;

    public StorageBatteryEmptyModule(Context context, @NonNull ModuleBridge bridge, @NonNull ModuleConfig config) {
        super(context, bridge, config);
    }

    @Override
    public void initModule(CellRegistry registry) {
        registry.registerCellWithView(
                "StorageBatteryEmptyCell",
                StorageBatteryEmptyCell.class,
                StorageBatteryEmptyView.class
        );
        // the empty view fills the screen height minus 210dp
        int minimumHeight=AppConfig.screenHeight-DensityUtil2.dp2px(getContext(),210f);

        BaseContainer.Builder builder = new BaseContainer.Builder("container-single",this,"5");
        container = StringUtils.buildContainer(
                ((BackgroundStyle.Builder) StringUtils.createStyleBuilder(0,0,0,0)).setHeight(String.valueOf(minimumHeight)),
                builder);
        // The cell is built from an empty JSON object, so it carries no data of its own.
        BaseCell cell = parseCellFromJson(new JsonObject(), "StorageBatteryEmptyCell");
        cell.setExpose(false);
        // Replaces any cells in the container with exactly this one cell.
        container.resetCells(Collections.singletonList(cell));
        addContainer(container, true);
        observeLiveData(EMPTY_VISIBLE, Integer.class, new Observer<Integer>() {
            @Override
            public void onChanged(Integer visible) {
                if (container != null) {
                    // The visible value is never read, so any posted value, including zero,
                    // enables the container.
                    container.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onCreated() {
        super.onCreated();
        setEventData(EMPTY_STATUS, Integer.class, STATUS_LOCATION);
        // The container stays null if onCreated runs before initModule has built it.
        if (container != null) {
            container.setEnabled(false);
        }
    }
}
