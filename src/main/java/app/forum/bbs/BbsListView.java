/*
 * Callbacks the presenter uses to show forum results; each receives either the data with a null
 * message or null data with the server message.
 */
package app.forum.bbs;

import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.BBSProductItmData;
import cn.DorteMex.Activity.forum.model.BBSShopBean;

import java.util.List;

public interface BbsListView {
    void showShopList(BBSShopBean data, String msg);

    void showProductList(List<BBSProductItmData> data, String msg);

    void showBrowseHistoryList(List<BBSProductBrowseItemBean> data, String msg);
}
