/*
 * Loads forum word-of-mouth data: the summary info for a feed through query parameters, and its
 * topic list through a JSON body built from BBSReputationPostModel. Both requests pass through the
 * transformer that applyViewLifecycle builds from eventHost, and each result goes to the observer
 * the caller passes in.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSReputationInfoData;
import cn.DorteMex.Activity.forum.model.BBSReputationPostModel;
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

public class ReputationRequests {

    private LifecycleBinder<CommonViewEvent> eventHost;

    public ReputationRequests(LifecycleBinder<CommonViewEvent> eventHost) {
        this.eventHost = eventHost;
    }

    public void loadWordOfMouseInfo(String feedId, BaseCustomMaybeObserver<BaseBBST<BBSReputationInfoData>> observer) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // The fields value requests items and share_items in one comma-joined string, sent along
        // with the feed id as id.
        treeMap.put("fields", "items,share_items");
        treeMap.put("id", feedId);
        Maybe<BaseBBST<BBSReputationInfoData>> observable = RetrofitManager.getInstance(13)
                    .createService(BBSService.class)
                    .getWordOfMouseInfo(treeMap);
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }

    public void loadWordOfMouseTopic(String feedId, String order, int pageNum, BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> observer) {
        // Page size is fixed at "10" and usage at "7". Only order, page number and feed id vary
        // per call.
        BBSReputationPostModel model = new BBSReputationPostModel();
        model.setPer_page("10");
        model.setPage_num(pageNum);
        model.setOrder(order);
        model.setFeed_id(feedId);
        model.setUsage("7");
        // The model is serialized with JsonUtil.toJson and sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(model));
        Maybe<BaseBBST<BBSFeedTopicData>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getWordOfMouseTopic(body);
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }
}
