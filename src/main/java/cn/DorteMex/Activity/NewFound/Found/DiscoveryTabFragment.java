package cn.DorteMex.Activity.NewFound.Found;

import cn.DorteMex.Activity.Base.fragment.BaseBBSFM;
import cn.DorteMex.Activity.NewFound.Domain.Menus;

/**
 * A tab page of the discovery screen (DiscoveryActivity): the screen hands each page its menu and,
 * when the car changes, the new car. Pages whose content does not depend on the car (the web and
 * plate tabs) keep what they show.
 */
public abstract class DiscoveryTabFragment extends BaseBBSFM {

    protected Menus menus;

    public void setMenus(Menus menus) {
        this.menus = menus;
    }

    public void updateVehicle(String vehicleId) {
    }

    public void updateVehicle(String vehicleId, String vehicleName) {
        updateVehicle(vehicleId);
    }
}
