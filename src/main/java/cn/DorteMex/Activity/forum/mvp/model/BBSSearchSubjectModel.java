/*
 * Runs subject lookups for forum search: searchSubjects sends a filtered, paged subject search and
 * loadHotSubjects asks for hot subjects with only a page size. Both build a TreeMap of query
 * values and obtain a BBSService for instance key 7. Both then pass the Maybe, the caller's
 * observer and the stored provider to ApiHelper.subscribe.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import app.shared.util.helper.ApiHelper;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BaseBBST;

import io.reactivex.Maybe;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * 搜索话题model
 */
public class BBSSearchSubjectModel {
    private CommonLifecycleProvider<CommonViewEvent> provider;

    public BBSSearchSubjectModel(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.provider = provider;
    }

    /**
     * 获取搜索话题
     */
    public void searchSubjects(String titles, boolean isFollow, int page, int perPage,
                               BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        // TextUtils.isEmpty is true for both null and "", so an empty search leaves out names
        // entirely rather than sending a blank value.
        if (!TextUtils.isEmpty(titles)) {
            params.put("names", titles);
        }
        if (isFollow) {
            params.put("fields", "follow");
        }
        params.put("page", page + "");
        params.put("per_page", perPage + "");

        // state "2" goes in only through putAndCreateService, which receives the same params map
        // that getBBSSearchSubject then gets.
        Maybe<BaseBBST<List<BBSQuickTab>>> maybe = ApiHelper.putAndCreateService(params,
                "state", "2", 7, BBSService.class).getBBSSearchSubject(params);
        ApiHelper.subscribe(provider, maybe, observer);
    }

    /**
     * 获取热门话题
     */
    public void loadHotSubjects(int perPage,
                                BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        // Only per_page is sent, with no state, page or is_hot key.
        params.put("per_page", perPage + "");

        BBSService service = RetrofitManager.getInstance(7).createService(BBSService.class);
        Maybe<BaseBBST<List<BBSQuickTab>>> maybe = service.getBBSHotSubject(params);
        ApiHelper.subscribe(provider, maybe, observer);
    }
}
