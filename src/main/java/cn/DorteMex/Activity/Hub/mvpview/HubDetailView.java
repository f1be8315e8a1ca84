/*
 * Callbacks a Hub detail screen implements so a presenter can hand it server responses. Each page
 * section has one method, plus an error path and a topic list already parsed into TopicDetailInfo
 * items.
 */
package cn.DorteMex.Activity.Hub.mvpview;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

/**
 * Hub详情 - View
 */
public interface HubDetailView {
    void showHubDetail(Response response);

    void showHubDetailRefreshed(Response response, boolean isRefresh);

    void showTopicList(List<TopicDetailInfo> topics);

    void showHubBanner(Response response);

    void showHubReplies(Response response);

    void showHubActivities(Response response);

    void showHubRims(Response response);

    void showHubProducts(Response response);

    void showHubServices(Response response);

    void showHubFooter(Response response);

    void showHubShare(Response response);

    void showHubError(Response response);
}
