/*
 * Loads one forum subject's details and the topics posted under it. The info call sends a query
 * map. The topic call posts a JSON body built from BBSReputationPostModel, the same model
 * ReputationRequests uses, with a subject id added. Both results pass through the
 * applyViewLifecycle transformer built from eventHost on their way to the caller's observer.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSReputationPostModel;
import cn.DorteMex.Activity.forum.model.BBSSubjectInfoData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.util.ObservableTransformers;

import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.Maybe;

import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubjectTopicRequests {

    private LifecycleBinder<CommonViewEvent> eventHost;

    public SubjectTopicRequests(LifecycleBinder<CommonViewEvent> hostProvider) {
        this.eventHost = hostProvider;
    }


    public void loadSubjectInfo(String topicId, BaseCustomMaybeObserver<BaseBBST<BBSSubjectInfoData>> observer) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Requests follow, share_items and statistics together, with topicId sent as id.
        treeMap.put("fields", "follow,share_items,statistics");
        treeMap.put("id", topicId);
        Maybe<BaseBBST<BBSSubjectInfoData>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getsubjectInfo(treeMap);
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }

    public void loadSubjectsTopic(String subjectId,
                                  String topicPage,
                                  String order,
                                  int pageNum,
                                  BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> observer) {
        // Page size is fixed at "10" and usage at "7". topicPage goes into feed_id and subjectId
        // into subject_ids.
        BBSReputationPostModel model = new BBSReputationPostModel();
        model.setPer_page("10");
        model.setPage_num(pageNum);
        model.setOrder(order);
        model.setFeed_id(topicPage);
        model.setUsage("7");
        model.setSubject_ids(subjectId);
        // The model is serialized inline with JsonUtil.toJson and posted as a UTF-8 JSON body to
        // getSubjectsTopic.
        Maybe<BaseBBST<BBSFeedTopicData>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getSubjectsTopic(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(model)));
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }


}
