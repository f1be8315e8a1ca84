/*
 * Declares the hub detail loaders. Each takes plain ids, strings or flags and returns nothing, so
 * results come back asynchronously; HubDetailModelImpl delivers them through an
 * OnHubDetailListener. The tag in loadTiresPage and loadHubMatchTires is a size string split into
 * width, aspect ratio and rim.
 */
package cn.DorteMex.Activity.Hub.model;

public interface HubDetailModel {
    void loadTiresPage(int position, String tag);

    void loadTiresDetail(String pid, String vid, String vehicleID, String tid, String activityId);

    void loadHubDetailCommentsCount(String productID, String vid);

    void loadTopComments(String pid);

    void loadArrivedBookDate(String pid,String vid);

    void loadPromotionRule(String pid,String vid,String userId);

    void loadHubMatchTires(String ixveRia, String hubWidth, String tag, boolean autoPage);

    void loadTopicsByGoods(String productID);

    void loadProductGifts(String activityId, String pid, String vid, String vehicleId, String tid);

    void recordProductBrowse(String productId, String variantId, String flash_sale_price_id);

    void loadSkuProductGroup(String pid, String vid, String vehicleId, String tid);

    void loadProductTags(String pid, String provice, String cityName, String cityId, String vehicleId, String tid);
}
