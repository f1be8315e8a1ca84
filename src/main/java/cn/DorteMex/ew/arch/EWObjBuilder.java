package cn.DorteMex.ew.arch;

import android.content.Context;

import cn.DorteMex.ew.http.EWRouter;
import cn.DorteMex.ew.http.ImageLoader;
import cn.DorteMex.ew.track.Tracker;
import cn.dortemex.baseutility.util.LocationModelIF;

/**
 * The services the host app hands to the EW SDK at {@link EWSDK#init}.
 */
public interface EWObjBuilder {

    SharePrefUtil.SharePreUitlImpIF getSharePref();

    Tracker getTracker();

    ImageLoader getImageLoader();

    EWRouter getRouter();

    FolderManager getFolderManager();

    LocationModelIF getLocationModel(Context context, LocationModelIF.LocationFinishListener listener);
}
