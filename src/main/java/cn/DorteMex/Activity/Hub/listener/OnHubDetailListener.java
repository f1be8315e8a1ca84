/*
 * Receives the results of the hub detail loaders, one method per request. Most get the raw
 * Response, usually null on failure; topics arrive as a parsed list, and onRimsMatch also gets the
 * autoPage flag back.
 */
package cn.DorteMex.Activity.Hub.listener;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

public interface OnHubDetailListener {
    void onCommentsCount(Response response);

    void onTiresDetail(Response response);

    void onTopComments(Response response);

    void onArrivedBookDate(Response response);

    void onPromotionRule(Response response);

    void onTopicsLoaded(List<TopicDetailInfo> datas);

    void onProductGifts(Response response);

    void onSkuGroup(Response response);

    void onBrowseRecorded(Response response);

    void onRimsMatch(Response response, boolean autoPage);

    void onTires(Response response);

    void onProductTags(Response response);
}
