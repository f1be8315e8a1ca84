/*
 * Issues the forum search requests: hot search terms, a page of hot subjects, and keyword search
 * results. The query-style calls build a TreeMap of text parameters, while the keyword search
 * posts a JSON body built from BBSSearchPostModel. Each Maybe is composed with the transformer
 * that ObservableTransformers.applyViewLifecycle builds from eventHost before the caller's
 * observer subscribes.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSSearchData;
import cn.DorteMex.Activity.forum.model.BBSSearchPostModel;
import cn.DorteMex.Activity.forum.model.BBSSearchResultData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.util.ObservableTransformers;

import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.Maybe;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchRequests {

    private LifecycleBinder<CommonViewEvent> eventHost;

    public SearchRequests(LifecycleBinder<CommonViewEvent> eventHost) {
        this.eventHost = eventHost;
    }

    /**
     * 获取热搜内容
     */
    public void loadHotSearch(BaseCustomMaybeObserver<BBSSearchData> observer) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Only one parameter is sent: state set to "1".
        treeMap.put("state", "1");
        Maybe<BBSSearchData> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getHotSearch(treeMap);
        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }

    public void loadHotSubjects(int pageNum, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        // Hot subjects are requested with is_hot "1" and state "2", four per page. pageNum is
        // turned into text by concatenation, so page 3 is sent as "3".
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("is_hot", "1");
        treeMap.put("state", "2");
        treeMap.put("page", pageNum + "");
        treeMap.put("per_page", "4");
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSHotSubject(treeMap)
                .compose(ObservableTransformers.applyViewLifecycle(eventHost))
                .subscribe(observer);
    }

    public void searchBBSData(String keyWords,
                              int pageNum,
                              String topicType,
                              BaseCustomMaybeObserver<BaseBBST<BBSSearchResultData>> observer) {
        // Page size is fixed at "15". Keywords, topic type and page number come from the caller,
        // and the page number is sent as text.
        BBSSearchPostModel model = new BBSSearchPostModel();
        model.setKeyWords(keyWords);
        model.setTopicType(topicType);
        model.setPageNum(pageNum + "");
        model.setPageSize("15");

        // The serialized model is posted as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(model));
        Maybe<BaseBBST<BBSSearchResultData>> observable = RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSSearchData(body);

        observable.compose(ObservableTransformers.applyViewLifecycle(eventHost)).subscribe(observer);
    }
}
