/*
 * Receives a loaded recommendation feed bean and a loading on/off flag.
 */
package cn.DorteMex.Activity.order.callback;

import cn.DorteMex.domain.home.UserRecommendFeedBean;

public interface FeedCallback {

    void onFeedLoaded(UserRecommendFeedBean bean);

    void setLoading(boolean isLoading);
}
