/*
 * Declares the two requests a store-list presenter accepts: the store list, narrowed by region,
 * location, tags and source, and the area data. StoreListPresenter echoes each requestType back
 * through onFailed so callers can tell requests apart.
 */
package storelist;

import cn.DorteMex.Activity.Base.BaseRxActivity;

import java.util.List;

public interface StoreListView {

    void loadTireStoreList(BaseRxActivity activity, int requestType, String regionId,
                           String provinceId, String cityId, String districtId,
                           String cityName, String source, String cpid,
                           String commentType, List<String> designatedTags,
                           String longitude1, String latitude1, String filterSource,
                           boolean longitudeAndLatitude, String filterSource1);

    /**
     * StoreListPresenter names these first three strings sourceType, regionId and provinceId, so
     * values are matched by position, not by name.
     */
    void loadAreaData(BaseRxActivity activity, int requestType, String regionId,
                      String provinceId, String cityId, List<String> designatedTags, String latitude,
                      String longitude, String pid, boolean willOpenPollingTimer);

}
