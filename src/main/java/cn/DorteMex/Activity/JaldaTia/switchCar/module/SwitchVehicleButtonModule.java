/*
 * Shows the add-car buttons at the bottom of the switch-vehicle page and opens the route of
 * whichever one is tapped. The container, built from the "container-sticky" template, starts
 * hidden. Each bottomButtonDataKey update clears it and either leaves it hidden or adds one
 * AddCarButtonCell whose data is the whole button list. A click service maps the tapped index back
 * into that list, opens the button's router and sends a click event carrying the page URL and the
 * "source" extra.
 */
package cn.DorteMex.Activity.JaldaTia.switchCar.module;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.track2.ElementTracker;
import cn.DorteMex.Activity.JaldaTia.SwitchVehicleModelLuBanPage;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleListLuBanBean;
import cn.DorteMex.Activity.JaldaTia.switchCar.view.AddCarButtonView;
import cn.DorteMex.util.router.Router2;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import app.ui.layout.StickyContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;

/**
 * Desc 加车按钮 module
 */
public class SwitchVehicleButtonModule extends BaseModule {

    public SwitchVehicleButtonModule(Context context, @NonNull @NotNull ModuleBridge environment, @NonNull @NotNull ModuleConfig moduleConfig) {
        super(context, environment, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        cellRegistry.registerView("AddCarButtonCell", AddCarButtonView.class);

        BaseContainer container = new BaseContainer.ContainerBuilder("container-sticky", this, "1")
                .setStyle(new StickyContainer.StickyStyle(new StickyContainer.StickyStyle.StickyStyleBuilder()
                        // Sticky through the "container-sticky" template; the style sets only where it sticks.
                        .setStickyStart(false)))
                .build();
        addContainer(container, true);
        // 默认隐藏
        container.setVisible(false);

        observeLiveData(SwitchVehicleModelLuBanPage.bottomButtonDataKey, VehicleListLuBanBean.ButtonInfo.class, new Observer<VehicleListLuBanBean.ButtonInfo>() {
            @Override
            public void onChanged(VehicleListLuBanBean.ButtonInfo i) {
                container.clearCells();

                // Null info, a null list or an empty list all hide the bar. Otherwise the whole
                // list goes into one cell, not one cell per button.
                if (i == null || i.getButtonInfoTypes() == null || i.getButtonInfoTypes().isEmpty()) {
                    container.setVisible(false);
                    return;
                }

                final BaseCell cell = parseCellFromT(new CustomCellDataParser(SwitchVehicleButtonModule.this), i.getButtonInfoTypes(), "AddCarButtonCell");
                container.addCell(cell);
                container.setVisible(true);
            }
        });

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View v, BaseCell cell, int index) {

                // The index is a position inside the cell's list, not a cell position. The cast
                // below is unchecked, so each element is type-checked before use.
                if (v == null || cell == null || !(cell.getT() instanceof List))
                    return;
                List<VehicleListLuBanBean.BottomButtonInfo> list = (List<VehicleListLuBanBean.BottomButtonInfo>) cell.getT();
                // Out-of-range indexes are dropped: for a list of 2, index 2 makes size() <= index
                // true and returns.
                if (list == null || list.isEmpty() || list.size() <= index || list.get(index) == null || !(list.get(index) instanceof VehicleListLuBanBean.BottomButtonInfo)) {
                    return;
                }
                VehicleListLuBanBean.BottomButtonInfo info = list.get(index);
                if (info == null || StringUtils.isEmpty(info.getRouter()))
                    return;

                // Only a non-empty router opens anything. The click event is sent after opening,
                // with a null title sent as an empty string.
                Router2.open(getActivity(), info.getRouter(), 10002);
                // 埋点
                ElementTracker.track("a1.b576.clickElement", "carProfile_quickSelectCar", StringUtils.nullToEmpty(info.getButtonTitle()), getDataCenter().getPageUrl(), getDataCenter().getExtras().get("source"));
            }
        });
    }
}
