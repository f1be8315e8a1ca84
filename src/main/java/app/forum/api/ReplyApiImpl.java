/*
 * Implements the reply API of TopicReplyContract with BBSService from RetrofitManager instance 13.
 * Each method subscribes on the io scheduler, delivers to the caller's Observer on the Android
 * main thread, and keeps no state; none of them goes through a view or RequestExecutor.
 */
package app.forum.api;

import android.text.TextUtils;

import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import java.util.HashMap;

import app.address.RetrofitServiceHelper;
import contract.TopicReplyContract;
import io.reactivex.Observer;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class ReplyApiImpl implements TopicReplyContract.ReplyApi {
	
	@Override
	public void deleteReply(int replyId, Observer<BaseBBSJava> observer) {
		BBSService bbsService = RetrofitManager.getInstance(13).createService(BBSService.class);
		bbsService.replyDelete(replyId)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(observer);
	}
	
	@Override
	public void loadRepliesTwo(int page, int perPage, int topicId, int withSubCount, int first_offset, String order, Observer<BBSListWithPage<TopicReplyInfo>> observer) {
		BBSService service = RetrofitManager.getInstance(13).createService(BBSService.class);
		service.getRepliesTwo(page, perPage, topicId, withSubCount, first_offset, order)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(observer);
	}
	
	@Override
	public void loadRepliesOne(int page, int perPage, int topicId, int withSubCount, String source, Observer<BBSListWithPage<TopicReplyInfo>> observer) {
		// MapParams stores the page under "page" and the next three ints under the following keys,
		// so page 2, perPage 20, topicId 7 and withSubCount 3 give page=2, per_page=20, topic_id=7
		// and withSubCount=3.
		HashMap<String, Object> params = new HashMap<>();
		MapParams.putIntParams(page, params, "page", perPage, "per_page", topicId, "topic_id", withSubCount, "withSubCount");
		// The service here comes from RetrofitServiceHelper, given the map and the source value,
		// instead of straight from RetrofitManager.
		BBSService bbsService = RetrofitServiceHelper.createServiceWith(params, "source", source, 13, BBSService.class);
		bbsService.getRepliesOne(params)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(observer);
	}
	
	@Override
	public void loadRepliesWithOrder(int topicId, int withSubCount, int page, int perPage, String order, String topReplyId, Observer<BBSListWithPage<TopicReplyInfo>> observer) {
		HashMap<String, Object> params = new HashMap<>();
		MapParams.putIntParams(page, params, "page", perPage, "per_page", topicId, "topic_id", withSubCount, "withSubCount");
		// order is always put, null included, since HashMap accepts null values; topReplyId is
		// added only when it is neither null nor empty.
		params.put("order", order);
		if (!TextUtils.isEmpty(topReplyId)) {
			params.put("topReplyId", topReplyId);
		}
		BBSService bbsService = RetrofitManager.getInstance(13).createService(BBSService.class);
		bbsService.getRepliesOne(params)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(observer);
	}
}
