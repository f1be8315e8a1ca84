/*
 * Loads a topic's video detail and a page of videos that leaves out the current topic. The list
 * request posts a JSON body built from BBSPostVideoListModel. Both Maybes pass through the
 * applyViewLifecycle transformer built from eventHost before the observer subscribes.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSPostVideoListModel;
import cn.DorteMex.Activity.forum.model.BBSVideoListEntity;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.util.ObservableTransformers;

import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.Maybe;

import java.util.ArrayList;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoRequests {

    private LifecycleBinder<CommonViewEvent> eventHost;

    public VideoRequests(LifecycleBinder<CommonViewEvent> eventHost) {
        this.eventHost = eventHost;
    }

    /**
     * Makes the same call as TopicReplyRequests.loadTopicDetailVideo, with topicId passed to
     * getTopicDetailVideo as text.
     */
    public void loadTopicDetailVideo(String topicId, BaseCustomMaybeObserver<BaseBBST<TopicDetailInfo>> observer) {
        Maybe<BaseBBST<TopicDetailInfo>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getTopicDetailVideo(topicId + "");
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }

    public void loadVideoList(String topicId, int pageNum, BaseBBSMaybeObserver<BBSVideoListEntity> observer) {
        BBSPostVideoListModel model = new BBSPostVideoListModel();
        // The excluded-id list holds just one entry, the current topicId.
        ArrayList<String> exceptiveTopicIds = new ArrayList<>();
        exceptiveTopicIds.add(topicId);
        model.setExcptiveTopicIds(exceptiveTopicIds);
        model.setPageIndex(pageNum);
        // Page size is fixed at 10 and sent as a number, with pageNum as the page index.
        model.setPageSize(10);
        // The serialized model is posted as a UTF-8 JSON body to getVideoList.
        RequestBody topicRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(model));
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getVideoList(topicRequestBody)
                .compose(ObservableTransformers.applyViewLifecycle(eventHost))
                .subscribe(observer);
    }

}
