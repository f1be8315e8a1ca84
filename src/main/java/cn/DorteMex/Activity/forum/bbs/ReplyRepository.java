/*
 * Implements ReplyPageContract.DataSource2 by fetching pages of topic replies from BBSService and
 * delivering each BBSListWithPage to a plain RxJava Observer. Every method subscribes on the io
 * scheduler and observes on the Android main thread. No lifecycle transformer is applied, so any
 * cancelling is left to the caller's observer through the Disposable it receives.
 */
package cn.DorteMex.Activity.forum.bbs;

import cn.DorteMex.Activity.forum.bbs.contract.ReplyPageContract;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import io.reactivex.Observer;

import java.util.HashMap;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReplyRepository implements ReplyPageContract.DataSource2 {

    /**
     * Passes all five ints positionally to getRepliesTwo, in the order they are received.
     */
    @Override
    public void fetchReplyPage(int page, int totalPage, int topicId, int currentPage, int offset,
                               Observer<BBSListWithPage<TopicReplyInfo>> observer) {
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getRepliesTwo(page, totalPage, topicId, currentPage, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void fetchReplies(int page, int totalPage, int topicId, int currentPage,
                             Observer<BBSListWithPage<TopicReplyInfo>> observer) {
        // A HashMap holds the query values, boxed as Integer rather than text. page goes under
        // page, the value given as totalPage under per_page, topicId under topic_id, and the value
        // given as currentPage under withSubCount. For page 2, totalPage 10, topicId 55 and
        // currentPage 3, the map is page=2, per_page=10, topic_id=55, withSubCount=3.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("per_page", totalPage);
        hashMap.put("topic_id", topicId);
        hashMap.put("withSubCount", currentPage);
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getRepliesOne(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the same getRepliesOne request as fetchReplies, with perPage under per_page, subCount
     * under withSubCount, and an extra order entry.
     */
    @Override
    public void fetchRepliesByKeyword(int topicId,
                                      int subCount,
                                      int page,
                                      int perPage,
                                      String order,
                                      Observer<BBSListWithPage<TopicReplyInfo>> observer) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", page);
        hashMap.put("per_page", perPage);
        hashMap.put("topic_id", topicId);
        hashMap.put("withSubCount", subCount);
        hashMap.put("order", order);
        RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getRepliesOne(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
