/*
 * Runs forum search requests for a screen: searchBBS posts a paged keyword search as a JSON body,
 * loadHotSearch fetches hot search terms, and loadHotSubjects fetches a page of hot subjects. Each
 * method builds a TreeMap of parameters and gets a BBSService for instance key 7. It gets that
 * service either from ApiHelper.putAndCreateService, which also receives one extra key and value,
 * or straight from RetrofitManager. It then hands the Maybe and the caller's observer to
 * ApiHelper.subscribe with the provider kept from construction, which is the only state held
 * between calls.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BBSSearchData;
import cn.DorteMex.Activity.forum.model.BBSSearchPostModel;
import cn.DorteMex.Activity.forum.model.BBSSearchResultData;
import cn.DorteMex.Activity.forum.model.BaseBBST;

import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.Maybe;

import java.util.List;
import java.util.TreeMap;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BBSSearchModel {
    /**
     * Set once in the constructor and passed to every ApiHelper.subscribe call in this class.
     */
    private CommonLifecycleProvider<CommonViewEvent> provider;

    public BBSSearchModel(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.provider = provider;
    }

    /**
     * 获取搜索结果
     */
    public void searchBBS(String titles, int pageIndex, String topicTypes, BaseCustomMaybeObserver<BaseBBST<BBSSearchResultData>> observer) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("titles", titles);
        params.put("topic_types", topicTypes);
        // The page is sent as its decimal string, e.g. pageIndex 2 becomes "2".
        params.put("page", pageIndex+"");

        BBSService service = ApiHelper.putAndCreateService(params, "per_page", "15", 7,
                BBSService.class);
        // The service takes the search as a JSON body (BBSSearchPostModel, as
        // SearchRepository.searchPosts sends it), so the query values go into its fields.
        BBSSearchPostModel model = new BBSSearchPostModel();
        model.setKeyWords(params.get("titles"));
        model.setTopicType(params.get("topic_types"));
        model.setPageNum(params.get("page"));
        // This method never puts per_page into params itself, so the value read here depends on
        // putAndCreateService having added the "per_page" = "15" pair; if it had not, TreeMap.get
        // would give null for the body.
        model.setPageSize(params.get("per_page"));
        Maybe<BaseBBST<BBSSearchResultData>> maybe = service.getBBSSearchData(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJsonString(model)));

        // The observer receives the result only through subscribe, bound to the
        // provider given at construction.
        ApiHelper.subscribe(provider, maybe, observer);
    }

    /**
     * 获取热门搜索
     */
    public void loadHotSearch(BaseCustomMaybeObserver<BBSSearchData> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        // Hot terms are asked for with state "1" only, and the service comes straight from
        // RetrofitManager, so no extra key is added as in the other two methods.
        params.put("state", "1");

        BBSService service = RetrofitManager.getInstance(7).createService(BBSService.class);
        Maybe<BBSSearchData> maybe = service.getHotSearch(params);
        ApiHelper.subscribe(provider, maybe, observer);
    }

    /**
     * 获取热门话题
     */
    public void loadHotSubjects(int pageIndex, BaseBBSMaybeObserver<List<BBSQuickTab>> observer) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("is_hot", "1");
        params.put("state", "2");
        // The same map, holding is_hot, state and page, goes both to putAndCreateService with
        // per_page "4" and to getBBSHotSubject.
        params.put("page", pageIndex + "");

        Maybe<BaseBBST<List<BBSQuickTab>>> maybe = ApiHelper.putAndCreateService(params,
                "per_page", "4", 7, BBSService.class).getBBSHotSubject(params);

        ApiHelper.subscribe(provider, maybe, observer);
    }
}
