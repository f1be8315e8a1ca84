/*
 * Cell for the switch-vehicle title bar. Its data is the top bar info, and its clicks are routed
 * by id to the click service in SwitchVehicleTitleModule.
 */
package cn.DorteMex.Activity.JaldaTia.switchCar.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.JaldaTia.bean.VehicleListLuBanBean;
import cn.DorteMex.Activity.JaldaTia.switchCar.module.SwitchVehicleTitleModule;
import cn.DorteMex.Activity.JaldaTia.switchCar.view.SwitchVehicleTitleView;
import cn.dortemex.kf.R;

import com.dortemex.ui.component.cell.BaseCell;

import org.jetbrains.annotations.NotNull;

/**
 * Desc 切换车型标题样式 cell
 */
public class SwitchVehicleTitleCell extends BaseCell<VehicleListLuBanBean.TopBarInfo, SwitchVehicleTitleView> {

    @Override
    public void bindView(@NonNull @NotNull SwitchVehicleTitleView holder) {
        // Base binding runs first. The three listeners then tag views with ids, and the close icon
        // reuses the cancel id, so the module treats closing exactly like cancelling.
        super.bindView(holder);

        // 取消换型
        setOnClickListener(holder.findViewById(R.id.tv_cancel_change_models), SwitchVehicleTitleModule.LOVE_CAR_CLICK_CANCEL);
        // 我的车库
        setOnClickListener(holder.findViewById(R.id.tv_my_garage), SwitchVehicleTitleModule.LOVE_CAR_CLICK_MY_GARAGE);

        // 关闭按钮
        setOnClickListener(holder.findViewById(R.id.icon_close), SwitchVehicleTitleModule.LOVE_CAR_CLICK_CANCEL);
    }
}
