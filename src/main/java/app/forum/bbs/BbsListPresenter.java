/*
 * Requests the forum list screen can trigger: shop list, product list and browse history.
 */
package app.forum.bbs;

import okhttp3.RequestBody;

public interface BbsListPresenter {
    void requestShopList(RequestBody requestBody);

    void requestProductList(RequestBody requestBody);

    void getBrowseHistoryList();
}
