/*
 * Loads a topic's detail and two kinds of reply pages from BBSService. The two reply loaders build
 * different TreeMaps, one for getTopicRepliesOne and one for getTopicRepliesTwo. Every request is
 * composed with the applyViewLifecycle transformer built from eventHost before the caller's
 * observer subscribes.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.DorteMex.util.ObservableTransformers;

import io.reactivex.Maybe;

import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class TopicReplyRequests {

    private LifecycleBinder<CommonViewEvent> eventHost;

    public TopicReplyRequests(LifecycleBinder<CommonViewEvent> eventHost) {
        this.eventHost = eventHost;
    }

    /**
     * Makes the same request as VideoRequests.loadTopicDetailVideo, with topicId passed to
     * getTopicDetailVideo as text.
     */
    public void loadTopicDetailVideo(String topicId, BaseCustomMaybeObserver<BaseBBST<TopicDetailInfo>> observer) {
        Maybe<BaseBBST<TopicDetailInfo>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getTopicDetailVideo(topicId + "");
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }

    public void loadTopicRepliesOne(String topicId,
                                    int currentPage,
                                    String totalPage,
                                    BaseCustomMaybeObserver<BBSListWithPage<TopicReplyInfo>> observer) {
        // Ten replies per page, with withSubCount fixed at "3". currentPage becomes text, so page
        // 2 is sent as "2".
        TreeMap<String, String> topicMap = new TreeMap<>();
        topicMap.put("topic_id", topicId);
        topicMap.put("withSubCount", "3");
        topicMap.put("page", currentPage + "");
        topicMap.put("per_page", "10");
        Maybe<BBSListWithPage<TopicReplyInfo>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getTopicRepliesOne(topicMap);
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }

    public void loadTopicRepliesTwo(String topicId,
                                    int currentPage,
                                    String totalPage,
                                    BaseCustomMaybeObserver<BBSListWithPage<TopicReplyInfo>> observer) {
        // Here the value passed as totalPage is sent as source_id, with five per page and
        // first_offset fixed at "3". For topicId "7", currentPage 1 and totalPage "40", the map in
        // TreeMap key order is first_offset=3, page=1, per_page=5, source_id=40, topic_id=7.
        TreeMap<String, String> topicMap = new TreeMap<>();
        topicMap.put("topic_id", topicId);
        topicMap.put("source_id", totalPage);
        topicMap.put("page", currentPage + "");
        topicMap.put("per_page", "5");
        topicMap.put("first_offset", "3");
        Maybe<BBSListWithPage<TopicReplyInfo>> call = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getTopicRepliesTwo(topicMap);
        call.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }
}
