/*
 * Row cell for one car in the switch-vehicle list. Tapping the row or its edit icon publishes the
 * row's car as event data under one of two keys defined on SwitchVehicleModelLuBanPage, then
 * records the click for analytics.
 */
package cn.DorteMex.Activity.JaldaTia.switchCar.cell;

import android.view.View;

import cn.DorteMex.Activity.JaldaTia.SwitchVehicleModelLuBanPage;
import cn.DorteMex.Activity.JaldaTia.switchCar.view.VehicleItemView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.cell.BaseCell;

/**
 * Desc 车型列表样式 cell
 */
public class VehicleItemCell extends BaseCell<PriviRaDetailModel, VehicleItemView> {

    /**
     * Refreshed on every bind from getT(). Both listeners read it at click time, so they send the
     * car this cell was bound to last.
     */
    public PriviRaDetailModel mCar;

    @Override
    public void bindView(VehicleItemView holder) {
        super.bindView(holder);
        mCar = getT();

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setEventData(SwitchVehicleModelLuBanPage.setDefaultCarEventKey, PriviRaDetailModel.class, mCar);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.findViewById(R.id.icon_love_car_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                setEventData(SwitchVehicleModelLuBanPage.editCarEventKey, PriviRaDetailModel.class, mCar);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
