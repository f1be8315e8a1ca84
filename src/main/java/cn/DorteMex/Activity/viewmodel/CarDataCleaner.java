/*
 * Deletes every stored brand and then every stored vehicle; it never fetches or publishes a value
 * of its own type.
 */
package cn.DorteMex.Activity.viewmodel;

import cn.DorteMex.Activity.home.entity.RollingWords;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.Vehicle;

import java.util.List;

public class CarDataCleaner extends BaseViewModel2<List<RollingWords>> {

    public void clearCarData(){
        Brand.deleteAllBrand();
        Vehicle.deleteAllVehicle();
    }
}
