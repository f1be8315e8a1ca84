/*
 * Loads word-of-mouth data from BBSService: the info call sends query parameters in a TreeMap, the
 * topics call sends a JSON body, and both hand the Maybe and observer to RequestExecutor.execute
 * with the stored view.
 */
package app.forum.api;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSReputationInfoData;
import cn.DorteMex.Activity.forum.model.BBSReputationPostModel;
import cn.DorteMex.Activity.forum.model.BaseBBST;

import cn.dortemex.baseutility.util.JsonUtil;

import java.util.TreeMap;

import io.reactivex.Maybe;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class ReputationRepository {
	public CommonLifecycleProvider<CommonViewEvent> view;

	public ReputationRepository(CommonLifecycleProvider<CommonViewEvent> view) {
		this.view = view;
	}

	public void loadWordOfMouseInfo(String wordOfMouseId, final BaseCustomMaybeObserver<BaseBBST<BBSReputationInfoData>> callback) {
		TreeMap<String, String> map = new TreeMap<>();
		// Asks for the items and share_items fields along with the entry itself; the TreeMap keeps
		// its keys in sorted order, so fields comes before id.
		map.put("fields", "items,share_items");
		map.put("id", wordOfMouseId);
		Maybe<BaseBBST<BBSReputationInfoData>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getWordOfMouseInfo(map);
		RequestExecutor.execute(view, apiCall, callback);
	}
	
	public void loadWordOfMouseTopics(String wordOfMouseId, String order, int pageNum, BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>> callback) {
		BBSReputationPostModel model = new BBSReputationPostModel();
		// Page size is fixed at ten and usage at "7"; only page number, order and feed id vary
		// between calls, and the model is sent as UTF-8 JSON.
		model.setPer_page("10");
		model.setPage_num(pageNum);
		model.setOrder(order);
		model.setFeed_id(wordOfMouseId);
		model.setUsage("7");
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(model));
		Maybe<BaseBBST<BBSFeedTopicData>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getWordOfMouseTopic(body);
		RequestExecutor.execute(view, apiCall, callback);
	}
}
