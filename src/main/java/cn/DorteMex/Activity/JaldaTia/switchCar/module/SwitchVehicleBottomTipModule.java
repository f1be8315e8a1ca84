/*
 * Shows an optional tip at the bottom of the switch-vehicle page. initModule registers the
 * BottomTipsCell view, adds one container built from the "container-sticky" template and hides it,
 * then observes bottomTipDataKey. Each update rebuilds the container from scratch. It is emptied
 * first, then either stays hidden or gets a single cell parsed from the tip's description and is
 * shown.
 */
package cn.DorteMex.Activity.JaldaTia.switchCar.module;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.JaldaTia.SwitchVehicleModelLuBanPage;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleListLuBanBean;
import cn.DorteMex.Activity.JaldaTia.switchCar.view.BottomTipsView;

import com.dortemex.ui.component.container.BaseContainer;
import app.ui.layout.StickyContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;

import org.jetbrains.annotations.NotNull;

import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;

/**
 * Desc 换型页底部提示 module
 */
public class SwitchVehicleBottomTipModule extends BaseModule {

    public SwitchVehicleBottomTipModule(Context context, @NonNull @NotNull ModuleBridge environment, @NonNull @NotNull ModuleConfig moduleConfig) {
        super(context, environment, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        // The same type name is passed to parseCellFromT below, which ties the parsed description
        // to BottomTipsView.
        cellRegistry.registerView("BottomTipsCell", BottomTipsView.class);

        BaseContainer container = new BaseContainer.ContainerBuilder("container-sticky", this, "1")
                .setStyle(new StickyContainer.StickyStyle(new StickyContainer.StickyStyle.StickyStyleBuilder()
                        // Sticky through the "container-sticky" template; the style sets only where it sticks.
                        .setStickyStart(false)))
                .build();
        addContainer(container,true);
        // 默认隐藏
        container.setVisible(false);

        observeLiveData(SwitchVehicleModelLuBanPage.bottomTipDataKey, VehicleListLuBanBean.BottomTipInfo.class, new Observer<VehicleListLuBanBean.BottomTipInfo>() {
            @Override
            public void onChanged(VehicleListLuBanBean.BottomTipInfo bottomTipInfo) {
                // Clearing before the checks means a null update also removes any tip shown
                // earlier. Only a null description hides the tip, so an empty string still gets a
                // visible cell.
                container.clearCells();

                if (bottomTipInfo == null || bottomTipInfo.getDescription() == null) {
                    container.setVisible(false);
                    return;
                }
                container.addCell( parseCellFromT(new CustomCellDataParser(SwitchVehicleBottomTipModule.this), bottomTipInfo.getDescription(), "BottomTipsCell"));
                container.setVisible(true);
            }
        });
    }
}
