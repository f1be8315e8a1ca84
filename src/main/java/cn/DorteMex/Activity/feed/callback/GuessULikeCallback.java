package cn.DorteMex.Activity.feed.callback;

import cn.DorteMex.domain.home.UserRecommendFeedBean;

/**
 * Answers of a guess-you-like feed request: onComplete when a first page or a refresh starts
 * (the shown feed is to be dropped), onSuccess with each page that arrives.
 */
public interface GuessULikeCallback {

    void onSuccess(UserRecommendFeedBean model);

    void onComplete(boolean isFirstRequestOrRefresh);
}
