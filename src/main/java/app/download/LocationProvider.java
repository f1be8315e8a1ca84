/*
 * Abstract source of the current location, supplied by a subclass.
 */
package app.download;

import cn.DorteMex.ew.bean.LocationInfo;

/**
 * Desc：位置信息
 */
public abstract class LocationProvider {

    public abstract LocationInfo getLocation();

}
