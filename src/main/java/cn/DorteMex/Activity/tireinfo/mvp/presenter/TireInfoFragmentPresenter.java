/*
 * Lists the actions a view can ask of its presenter: loading shops, configs and pages, filtering
 * and sorting, opening links and dialogs, tracking events, and selecting, binding, saving or
 * carting items. All twenty-three methods return void, so any outcome has to be delivered back to
 * the view by means other than a return value.
 */
package cn.DorteMex.Activity.tireinfo.mvp.presenter;

import cn.DorteMex.domain.tireInfo.TireRecommendConfigReq;
import cn.DorteMex.domain.tireInfo.TireShopReq;

public interface TireInfoFragmentPresenter {

    void requestTireShops(TireShopReq tireShopReq);

    void requestRecommendConfig(TireRecommendConfigReq config);

    /**
     * page and pageSize are plain ints; no bound or starting value is fixed by this interface.
     */
    void loadPage(String source, int page, int pageSize);

    void loadPageOf(String key, int page);

    void loadProduct(String xzSearchKey);

    void filterBy(String key, String value);

    void sortBy(String key, String value);

    void refresh();

    void resolveLink(String link, String title);

    void openPage(String url, String title);

    void trackEvent(String eventId, String label);

    void showDialog(String url, String tag);

    void bindItem(String itemId, String subItemId, String tag);

    void removeItem(String itemId);

    /**
     * Carries the outcome flag and an error string together with the item and vehicle identifiers.
     */
    void setItemState(String itemId, boolean isSuccess, String remindError, String vehicleID);

    void selectOption(String vid, String sellerId);

    void checkItem(String itemId, String subItemId);

    void checkItemWithTag(String tag, String itemId, String subItemId);

    void switchOption(String sellerId, boolean isTitle, String cid, String code, String shopId);

    void saveSelection(String itemId, String subItemId, String tag);

    void updateSelection(String itemId, String subItemId, String tag, String content);

    void addToCart(String itemId, String subItemId, boolean guide, String bindItem, String validTime, String tag);

    /**
     * Takes the same arguments as addToCart plus a trailing typeId.
     */
    void addToCartWithExtra(String itemId, String subItemId, boolean guide, String bindItem, String validTime, String tag, String typeId);
}
