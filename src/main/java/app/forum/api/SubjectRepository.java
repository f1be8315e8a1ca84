/*
 * Queries forum subjects through BBSService instance 13 with TreeMap query parameters, composing
 * each raw Maybe with RxLifecycleUtil.BindMaybeTransformer built from the view before subscribing
 * the caller's observer.
 */
package app.forum.api;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.util.RxLifecycleUtil;

import java.util.List;
import java.util.TreeMap;

import io.reactivex.Maybe;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class SubjectRepository {
	public CommonLifecycleProvider<CommonViewEvent> view;

	public SubjectRepository(CommonLifecycleProvider<CommonViewEvent> view) {
		this.view = view;
	}

	// 加载板块
	public void loadSubjects(int perPage, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
		TreeMap<String, String> tree = new TreeMap<>();
		// Only per_page is sent, with no page or state filter, against the same endpoint
		// SearchRepository uses for hot subjects.
		tree.put("per_page", perPage + "");
		Maybe apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getBBSHotSubject(tree);
		apiCall.compose(new RxLifecycleUtil.BindMaybeTransformer(view)).subscribe(observer);
	}
	
	/**
	 * 搜索贴子主题
	 * @param names 搜索关键字
	 * @param follow 是否是关注
	 * @param pageNum 页码
	 * @param per_page 每页数量
	 */
	public void searchSubjects(String names, boolean follow, int pageNum, int per_page, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
		TreeMap<String, String> tree = new TreeMap<>();
		// names is left out when null or empty, and fields=follow is added only when follow is
		// true; page, per_page and state "2" are always sent.
		if (!TextUtils.isEmpty(names)){
			tree.put("names", names);
		}
		if (follow){
			tree.put("fields", "follow");
		}
		tree.put("page", pageNum + "");
		tree.put("per_page", per_page + "");
		tree.put("state", "2");
		Maybe apiCall = RetrofitManager.getInstance(13).createService(BBSService.class).getBBSSearchSubject(tree);
		apiCall.compose(new RxLifecycleUtil.BindMaybeTransformer(view)).subscribe(observer);
	}
}
