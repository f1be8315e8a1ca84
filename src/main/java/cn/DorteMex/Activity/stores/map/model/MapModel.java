package cn.DorteMex.Activity.stores.map.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.map.listener.MapListener;

import java.util.ArrayList;

/**
 * Loads the stores shown on the map. Results come back through the MapListener; type selects the
 * store list or the order store list, as in MapModelImpl.
 */
public interface MapModel {

    void loadMapStoreList(BaseRxActivity context, int type, String serviceType, int pageID, String activityId, String currentLat, String currentLng, String pids, String vehicleId,
                          String shopClassification, String shopBrands, ArrayList<String> mUserSelectedLabel, MapListener listener);
}
