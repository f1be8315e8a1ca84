/*
 * Loads a topic's detail and its replies from BBSService instance 13 and passes each Maybe and
 * observer to RequestExecutor.execute with the stored view. The two reply loaders differ in
 * endpoint and fixed paging: the plain one asks for ten per page with withSubCount 3, the source
 * one for five per page with first_offset 3.
 */
package app.forum.api;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import java.util.TreeMap;

import io.reactivex.Maybe;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class TopicRepository {
	public CommonLifecycleProvider<CommonViewEvent> view;

	public TopicRepository(CommonLifecycleProvider<CommonViewEvent> view) {
		this.view = view;
	}
	
	// 获得主题详情
	public void loadTopicDetail(String topicId, final BaseCustomMaybeObserver<BaseBBST<TopicDetailInfo>> callback) {
		// Appending "" leaves a String id unchanged, but a null topicId becomes the text "null".
		Maybe<BaseBBST<TopicDetailInfo>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getTopicDetailVideo(topicId + "");
		RequestExecutor.execute(view, apiCall, callback);
	}
	
	// 加载评论列表
	public void loadTopicReplies(String topicId, int page, String order, final BaseCustomMaybeObserver<BBSListWithPage<TopicReplyInfo>> callback) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("topic_id", topicId);
		map.put("withSubCount", "3");
		map.put("page", page + "");
		map.put("per_page", "10");
		// order is sent only when it is not null; an empty string is still sent.
		if (order != null) {
			map.put("order", order);
		}
		Maybe<BBSListWithPage<TopicReplyInfo>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getTopicRepliesOne(map);
		RequestExecutor.execute(view, apiCall, callback);
	}
	
	/**
	 * 带有来源信息加载评论列表
	 * @param page 页数
	 * @param source 来源ID
	 */
	public void loadTopicRepliesWithSource(String topicId, int page, String source, final BaseCustomMaybeObserver<BBSListWithPage<TopicReplyInfo>> callback) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		map.put("topic_id", topicId);
		// Uses getTopicRepliesTwo with source_id and first_offset in place of withSubCount and
		// order.
		map.put("source_id", source);
		map.put("page", page + "");
		map.put("per_page", "5");
		map.put("first_offset", "3");
		Maybe<BBSListWithPage<TopicReplyInfo>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getTopicRepliesTwo(map);
		RequestExecutor.execute(view, apiCall, callback);
	}
}
