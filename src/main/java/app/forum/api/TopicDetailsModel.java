package app.forum.api;

import android.text.TextUtils;

import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.RecommendRequestData;
import cn.DorteMex.Activity.forum.model.TopicDetailRelevantData;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Requests of the topic details page (TopicDetailsPresenter): first- and second-level replies
 * through the POST reply lists, related recommendations and reply deletion. Each request runs on
 * the io scheduler and calls the observer back on the main thread.
 */
public class TopicDetailsModel {

    /**
     * 一级回复: page of replies, each with up to subCount sub-replies; the optional strings are sent
     * only when given (selected_uid, filter).
     */
    public void loadNewRepliesOne(int topicId, int page, int perPage, int subCount, String type, String selectedUid,
                                  String sortBy, Observer<BBSListWithPage<TopicReplyInfo>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("topic_id", topicId);
        params.put("page", page);
        params.put("per_page", perPage);
        params.put("withSubCount", subCount);
        putIfPresent(params, "source", type);
        putIfPresent(params, "selected_uid", selectedUid);
        putIfPresent(params, "filter", sortBy);
        service().getNewRepliesOne(JsonUtil.toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 二级回复: the sub-replies of reply sourceId past the firstOffset shown inline with it.
     */
    public void loadNewRepliesTwo(int topicId, int page, int perPage, int firstOffset, int sourceId, String selectedUid,
                                  String sortBy, Observer<BBSListWithPage<TopicReplyInfo>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("topic_id", topicId);
        params.put("page", page);
        params.put("per_page", perPage);
        params.put("first_offset", firstOffset);
        params.put("source_id", sourceId);
        putIfPresent(params, "selected_uid", selectedUid);
        putIfPresent(params, "filter", sortBy);
        service().getNewRepliesTwo(JsonUtil.toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** 相关推荐 */
    public void loadRecommend(RecommendRequestData data, Observer<BaseBBSJava<TopicDetailRelevantData>> observer) {
        service().getRecommend(JsonUtil.toRequestBody(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** 删除回复 */
    public void deleteReply(int replyId, Observer<BaseBBSJava> observer) {
        service().replyDelete(replyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static void putIfPresent(HashMap<String, Object> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    private static BBSService service() {
        return RetrofitManager.getInstance(13).createService(BBSService.class);
    }
}
