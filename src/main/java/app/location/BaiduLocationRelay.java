/*
 * Adapts the Baidu location SDK's listener callback to a LocationHelper: each received BDLocation
 * goes to the owner's handleLocation with the flag true.
 */
package app.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import location.LocationHelper;

public final class BaiduLocationRelay
implements BDLocationListener {
    /**
     * The helper that receives every location; it is fixed at construction.
     */
    public final LocationHelper owner;

    public BaiduLocationRelay(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveLocation(BDLocation bdLocation) {
        this.owner.handleLocation(true, bdLocation);
    }
}
