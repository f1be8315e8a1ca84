/*
 * Loads a subject's info and its topic feed from BBSService instance 13, handing each Maybe and
 * observer to RequestExecutor.execute with the stored view.
 */
package app.forum.api;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSReputationPostModel;
import cn.DorteMex.Activity.forum.model.BBSSubjectInfoData;
import cn.DorteMex.Activity.forum.model.BaseBBST;

import cn.dortemex.baseutility.util.JsonUtil;

import java.util.TreeMap;

import io.reactivex.Maybe;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class SubjectTopicRepository {
	public CommonLifecycleProvider<CommonViewEvent> view;

	public SubjectTopicRepository(CommonLifecycleProvider<CommonViewEvent> view) {
		this.view = view;
	}

	public void loadSubjectInfo(String id, BaseCustomMaybeObserver<BaseBBST<BBSSubjectInfoData>> callback) {
		TreeMap<String, String> tree = new TreeMap<>();
		// Requests the follow, share_items and statistics fields for the subject with this id.
		tree.put("fields", "follow,share_items,statistics");
		tree.put("id", id);
		Maybe<BaseBBST<BBSSubjectInfoData>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getsubjectInfo(tree);
		RequestExecutor.execute(view, apiCall, callback);
	}
	
	public void loadSubjectTopics(String subjectId, String feedId, String order, int pageNum, BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> callback) {
		// Builds the same body as the word-of-mouth topic request, ten per page and usage "7", but
		// also sets subject_ids; subjectId and feedId are separate arguments and are not checked
		// against each other.
		BBSReputationPostModel model = new BBSReputationPostModel();
		model.setPer_page("10");
		model.setPage_num(pageNum);
		model.setOrder(order);
		model.setFeed_id(feedId);
		model.setUsage("7");
		model.setSubject_ids(subjectId);
		// The model is sent as JSON with a UTF-8 content type to the subject topics endpoint.
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(model));
		Maybe<BaseBBST<BBSFeedTopicData>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getSubjectsTopic(body);
		RequestExecutor.execute(view, apiCall, callback);
	}
}
