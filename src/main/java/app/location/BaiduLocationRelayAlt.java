/*
 * Same behaviour as BaiduLocationRelay: it passes each received BDLocation to the owner's
 * handleLocation with the flag true.
 */
package app.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import location.LocationHelper;

public final class BaiduLocationRelayAlt
implements BDLocationListener {
    public final LocationHelper owner;

    public BaiduLocationRelayAlt(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveLocation(BDLocation bDLocation) {
        this.owner.handleLocation(true, bDLocation);
    }
}
