/*
 * Shows the title bar of the switch-vehicle page and handles its cancel and garage clicks. Two
 * containers are added, a plain "container-single" and a "container-sticky", and the cell parsed
 * from topBarDataKey is only stored. The Boolean from topBarContainerStyleKey decides which
 * container shows that cell and hides the other, so new title data reaches the screen only on the
 * next style update. Clicks arrive from SwitchVehicleTitleCell with the ids declared here, and
 * their click events carry the "source" extra, read once during init.
 */
package cn.DorteMex.Activity.JaldaTia.switchCar.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.track2.ElementTracker;
import cn.DorteMex.Activity.JaldaTia.SwitchVehicleModelLuBanPage;
import cn.DorteMex.Activity.JaldaTia.bean.ButtonInfoBean;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleListLuBanBean;
import cn.DorteMex.Activity.JaldaTia.switchCar.cell.SwitchVehicleTitleCell;
import cn.DorteMex.Activity.JaldaTia.switchCar.view.SwitchVehicleTitleView;
import cn.DorteMex.util.router.Router2;
import cn.dortemex.util.Util;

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
 * Desc 切换车型标题 module
 */
public class SwitchVehicleTitleModule extends BaseModule {

    /**
     * Click ids set by SwitchVehicleTitleCell. The cell gives both its cancel text and its close
     * icon the cancel id.
     */
    public static final int LOVE_CAR_CLICK_CANCEL = 100;
    public static final int LOVE_CAR_CLICK_MY_GARAGE = 101;

    /**
     * Last cell parsed from top bar data. The style observer places whatever this holds at the
     * time it fires.
     */
    private BaseCell titleCell;
    private String source;

    public SwitchVehicleTitleModule(Context context, @NonNull @NotNull ModuleBridge environment, @NonNull @NotNull ModuleConfig moduleConfig) {
        super(context, environment, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        cellRegistry.registerCell("SwitchVehicleTitleCell", SwitchVehicleTitleCell.class, SwitchVehicleTitleView.class);

        final BaseContainer singleContainer = new BaseContainer.ContainerBuilder("container-single", this, "1")
                .build();
        final BaseContainer stickyContainer = new BaseContainer.ContainerBuilder("container-sticky", this, "2")
                .setStyle(new StickyContainer.StickyStyle(new StickyContainer.StickyStyle.StickyStyleBuilder()))
                .build();

        addContainer(singleContainer, true);
        addContainer(stickyContainer, true);

        source = getDataCenter().getExtras().get("source");

        observeLiveData(SwitchVehicleModelLuBanPage.topBarDataKey, VehicleListLuBanBean.TopBarInfo.class, new Observer<VehicleListLuBanBean.TopBarInfo>() {
            @Override
            public void onChanged(VehicleListLuBanBean.TopBarInfo i) {
                titleCell = parseCellFromT(new CustomCellDataParser(SwitchVehicleTitleModule.this), i, "SwitchVehicleTitleCell");
            }
        });
        observeLiveData(SwitchVehicleModelLuBanPage.topBarContainerStyleKey, Boolean.class, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean v) {
                // True puts the title in the sticky container, false in the plain one. The target
                // is cleared first, so repeated updates leave a single title cell.
                if (v) {
                    singleContainer.setVisible(false);
                    stickyContainer.setVisible(true);
                    stickyContainer.clearCells();
                    stickyContainer.addCell(titleCell);
                } else {
                    singleContainer.setVisible(true);
                    stickyContainer.setVisible(false);
                    singleContainer.clearCells();
                    singleContainer.addCell(titleCell);
                }
            }
        });

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View v, BaseCell cell, int id) {
                // Only title-cell clicks are handled. Here the third argument is the id the cell
                // attached, not a list index.
                if (v == null || !(cell instanceof SwitchVehicleTitleCell)) {
                    return;
                }
                switch (id) {
                    case LOVE_CAR_CLICK_MY_GARAGE:
                        if (cell.getT() instanceof VehicleListLuBanBean.TopBarInfo) {
                            VehicleListLuBanBean.TopBarInfo topBarInfo = (VehicleListLuBanBean.TopBarInfo) cell.getT();
                            List<ButtonInfoBean> buttonInfos = topBarInfo.getButtonInfos();
                            if (buttonInfos != null && !buttonInfos.isEmpty()) {
                                for (ButtonInfoBean buttonInfoBean : buttonInfos) {
                                    // Each button of type 3 that has both a description and a
                                    // router is opened with 10009 as the numeric argument and
                                    // tracked with its description. Other types are skipped.
                                    if (buttonInfoBean.getButtonType() == 3) {
                                        if (!TextUtils.isEmpty(buttonInfoBean.getDescription()) && !TextUtils.isEmpty(buttonInfoBean.getRouter())) {
                                            Router2.open(getActivity(), buttonInfoBean.getRouter(), 10009);
                                            // 埋点
                                            ElementTracker.track("a1.b576.clickElement", "carProfile_quickSelectCar", buttonInfoBean.getDescription(), getDataCenter().getPageUrl(), source);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case LOVE_CAR_CLICK_CANCEL:
                        // A destroyed activity stops the click before any event is sent. Otherwise
                        // the cancel event is tracked and then the page goes back.
                        if (Util.isActivityDestroyed(getActivity()))return;
                        ElementTracker.track("a1.b576.clickElement", "carProfile_quickSelectCar", "取消", getDataCenter().getPageUrl(), source);
                        onBackPress();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
