package cn.DorteMex.Activity.JaldaTia;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean;

/**
 * "/carResultContent": the one car that the quick car chooser's plate-number lookup found, to save
 * or revise. The chooser passes the car's fields as extras (brandValue, modelValue,
 * displacementValue, productYearValue, tidValue, brandImg, vehicleDisplayName, ...); the screen is
 * the multi-result list with that single car.
 */
public class CarResultContentActivity extends MultiCarResultActivity {

    @Override
    protected List<ConfirmCarModelBean.VehiclesBean> readVehicles() {
        List<ConfirmCarModelBean.VehiclesBean> vehicles = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        if (extras == null || !extras.containsKey("brandValue")) {
            return vehicles;
        }
        ConfirmCarModelBean.VehiclesBean car = new ConfirmCarModelBean.VehiclesBean();
        car.setBrandName(extras.getString("brandValue"));
        car.setModelName(extras.getString("modelValue"));
        car.setDisplacement(extras.getString("displacementValue"));
        car.setVinProductYear(extras.getString("productYearValue"));
        car.setTid(extras.getString("tidValue"));
        car.setBrandLogo(extras.getString("brandImg"));
        car.setVehicleDisplayName(extras.getString("vehicleDisplayName"));
        vehicles.add(car);
        return vehicles;
    }
}
