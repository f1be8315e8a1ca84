/*
 * Builds word-of-mouth requests: the info for a dimension and a paged topic list for a feed. Both
 * call BBSService from RetrofitManager instance 7 and subscribe the caller's
 * BaseCustomMaybeObserver through ApiHelper.subscribe with the stored lifecycle provider. Neither
 * response type is wrapped in BaseBBST.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSReputationInfoData;
import cn.DorteMex.Activity.forum.model.TopicDetailData;

import io.reactivex.Maybe;

import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSReputationModel {

    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public BBSReputationModel(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.lifecycleProvider = provider;
    }

    public void loadWordOfMouseInfo(String dimension, BaseCustomMaybeObserver
            <BBSReputationInfoData> observer) {
        TreeMap<String, String> reQuestOptions = new TreeMap<>();
        // Requests the two comma-separated fields items and share_items.
        reQuestOptions.put("fields", "items,share_items");
        Maybe<BBSReputationInfoData> observable =
                RetrofitManager.getInstance(7).createService(
                        BBSService.class).getWordOfMouseInfo(dimension,
                        reQuestOptions);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);
    }

    public void loadWordOfMouseTopic(String feedId, String filter, int pageId,
                                     BaseCustomMaybeObserver<TopicDetailData> observer) {
        TreeMap options = new TreeMap();
        options.put("per_page", "10");
        options.put("page", "" + pageId);
        options.put("filter", filter);
        // feed_id is passed via putAndCreateService with the same map that already holds per_page
        // 10, page and filter, and the returned service is then queried with that map.
        Maybe<TopicDetailData> observable = ((BBSService) ApiHelper.putAndCreateService(options, "feed_id", feedId,
                7, BBSService.class)).getWordOfMouseTopic(options);
        ApiHelper.subscribe(lifecycleProvider, observable, observer);

    }

}
