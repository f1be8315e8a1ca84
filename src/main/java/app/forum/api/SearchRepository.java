/*
 * Issues three forum search requests through BBSService instance 13. loadHotSearch and searchPosts
 * pass their typed Maybe to RequestExecutor.execute with the view, while loadHotSubjects composes
 * a raw Maybe with RxLifecycleUtil.BindMaybeTransformer built from the view and subscribes the
 * observer itself.
 */
package app.forum.api;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSSearchData;
import cn.DorteMex.Activity.forum.model.BBSSearchPostModel;
import cn.DorteMex.Activity.forum.model.BBSSearchResultData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.util.RxLifecycleUtil;

import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;
import java.util.TreeMap;

import io.reactivex.Maybe;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class SearchRepository {
	public CommonLifecycleProvider<CommonViewEvent> view;

	public SearchRepository(CommonLifecycleProvider<CommonViewEvent> view) {
		this.view = view;
	}
	
	// 获取热搜标签
	public void loadHotSearch(final BaseCustomMaybeObserver<BBSSearchData> observer) {
		TreeMap<String, String> tree = new TreeMap<>();
		tree.put("state", "1");
		Maybe<BBSSearchData> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getHotSearch(tree);
		RequestExecutor.execute(view, apiCall, observer);
	}
	
	// 获取热门板块
	public void loadHotSubjects(int page, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
		// Requests hot subjects with state "2", four per page; the page number is sent as a
		// string, so page 3 becomes "3".
		TreeMap<String, String> tree = new TreeMap<>();
		tree.put("is_hot", "1");
		tree.put("state", "2");
		tree.put("page", page + "");
		tree.put("per_page", "4");
		Maybe apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getBBSHotSubject(tree);
		// The Maybe is raw, so its item type is not checked against the observer's
		// List<BBSQuickTab> at compile time.
		apiCall.compose(new RxLifecycleUtil.BindMaybeTransformer(view)).subscribe(observer);
	}
	
	//根据关键词查询话题
	public void searchPosts(String keyWords, int pageNum, String usage, BaseCustomMaybeObserver<BaseBBST<BBSSearchResultData>> observer) {
		BBSSearchPostModel model = new BBSSearchPostModel();
		model.setKeyWords(keyWords);
		model.setTopicType(usage);
		// Page number and the fixed page size of 15 are sent as strings in the JSON body, so
		// pageNum 2 gives "2" and "15"; usage goes in as the topic type.
		model.setPageNum(pageNum + "");
		model.setPageSize(15 + "");
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(model));
		Maybe<BaseBBST<BBSSearchResultData>> apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getBBSSearchData(body);
		RequestExecutor.execute(view, apiCall, observer);
	}
}
