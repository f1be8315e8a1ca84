/*
 * Loads a single topic by id and a paged list of video topics. Both methods request the user and
 * board fields and get a BBSService for instance key 7. Both then pass the Maybe and the caller's
 * observer to ApiHelper.subscribe with the provider kept from construction.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import io.reactivex.Maybe;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSVideoListModel {
    private CommonLifecycleProvider<CommonViewEvent> provider;

    public BBSVideoListModel(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.provider = provider;
    }

    /**
     * 加载话题
     */
    public void loadTopic(String topicId, BaseCustomMaybeObserver<TopicDetailInfo> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("fields", "user,board");

        BBSService service = RetrofitManager.getInstance(7).createService(BBSService.class);
        // String concatenation turns a null topicId into the text "null", so the request is still
        // built rather than failing here.
        Maybe<TopicDetailInfo> maybe = service.getTopicByID("" + topicId, params);
        ApiHelper.subscribe(provider, maybe, observer);
    }

    /**
     * 加载视频贴列表
     */
    public void loadVideoList(String exceptiveTopicIds, int pageIndex, BaseBBSMaybeObserver<List<TopicDetailInfo>> observer) {
        // The map holds Objects, so the numeric filters and page go in as Integers while fields
        // and the exclusion list stay strings; per_page "10" is handed to putAndCreateService
        // separately.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("topic_types", 4);
        params.put("video_exists", 1);
        params.put("fields", "user,board");
        params.put("exceptive_topic_ids", exceptiveTopicIds);
        params.put("page", pageIndex);

        Maybe<BaseBBST<List<TopicDetailInfo>>> maybe = ((BBSService) ApiHelper.putAndCreateService(params,
                "per_page", "10", 7, BBSService.class)).getVideoList(params);
        ApiHelper.subscribe(provider, maybe, observer);
    }
}
