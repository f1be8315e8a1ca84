package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Shop fields sent with the maintenance page's exposure and confirm tracking: the shop loaded by
 * default and the one the user chose, each with its distance in metres, and the user's
 * "latitude-longitude".
 */
public class MaintenanceShopTrackBean implements Serializable {

    public String defaultShopId;
    public int defaultShopDistance;
    public String shopId;
    public int distance;
    public String latLng;
}
