/*
 * Fetches topic replies and related-topic recommendations from the forum service through Retrofit,
 * as the recommend contract's data source. Each call gets a BBSService from the same
 * RetrofitManager instance and subscribes on the IO scheduler. Each call delivers its result to
 * the caller's Observer on the Android main thread, so observers may update views directly. No
 * state is kept between calls.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.forum.mvp.contract.RecommendContract;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.RecommendRequestData;
import cn.DorteMex.Activity.forum.model.TopicDetailRelevantData;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import app.common.util.StringUtils;

import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BBSReplyApi implements RecommendContract.DataSource2 {

    @Override
    public void getRepliesTwo(int page, int perPage, int topicId, int type, int orderBy, Observer<BBSListWithPage<TopicReplyInfo>> observer) {
        // The paging, topic, type and order arguments are passed to the service as separate
        // parameters, unlike getRepliesOne, which sends a query map.
        RetrofitManager.getInstance(13).createService(BBSService.class)
                .getRepliesTwo(page, perPage, topicId, type, orderBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getRepliesOne(int page, int perPage, int topicId, int orderBy, Observer<BBSListWithPage<TopicReplyInfo>> observer) {
        HashMap<String, Object> queryDict = new HashMap<>();
        queryDict.put("page", page);
        queryDict.put("per_page", perPage);
        queryDict.put("topic_id", topicId);
        // The orderBy argument is stored under the withSubCount key; the order key is filled in by
        // the helper call below.
        queryDict.put("withSubCount", orderBy);
        // puts "order" into the map and creates the service
        BBSService apiService = (BBSService) StringUtils.putAndCreateService(queryDict, "order", "BestHot", 13, BBSService.class);
        // This must run after the helper call so that the map already holds the order entry when
        // the request is built.
        apiService.getRepliesOne(queryDict)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getRecommend(RecommendRequestData recommendRequestData, Observer<BaseBBSJava<TopicDetailRelevantData>> observer) {
        // The request data is serialised to JSON by JsonUtil and sent as the request body with a
        // UTF-8 JSON media type.
        RequestBody changeModeJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonIncludeNulls(recommendRequestData));
        RetrofitManager
                .getInstance(13)
                .createService(BBSService.class)
                .getRecommend(changeModeJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
