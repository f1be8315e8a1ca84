package cn.DorteMex.Activity.search.mvp;

import app.common.net.helper.ApiHelper;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.search.bean.HistorySearchBean;
import cn.DorteMex.Activity.search.bean.HistorySearchOperateRes;
import cn.DorteMex.Activity.search.bean.HotAndDefaultSearchBean;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;

import net.tsz.afinal.common.service.HomeSearchService;
import net.tsz.afinal.common.service.SearchResultService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * @dest 首页搜索第一层数据加载
 */
public class HomeSearchModelImpl implements HomeSearchModel {

    /**
     * Every request is bound to this provider so it follows the view's lifecycle.
     */
    CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public HomeSearchModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void deleteHistorySearch2(String word, MaybeObserver<HistorySearchOperateRes> observer) {

        // isAll false limits the delete to the given word; clearHistorySearch uses the same
        // endpoint with true.
        HashMap<String, String> params = ApiHelper.twoEntryMap("isAll", "false", "word", word);

        Maybe<HistorySearchOperateRes> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .deleteHistorySearch(params);

        // Binding ties the request to the lifecycle before the observer is subscribed.
        ApiHelper.bindAndSubscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadHotAndDefaultSearch(MaybeObserver<HotAndDefaultSearchBean> observer) {

        Maybe<HotAndDefaultSearchBean> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .getHotAndDefaultSearch(3);

        ApiHelper.bindAndSubscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadSuggestSearch(String tip, MaybeObserver<SuggestSearchBean> observer) {

        Maybe<SuggestSearchBean> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .getSuggestSearchList(tip);


        // Every call issues a new request; debouncing typed input is left to the caller.
        ApiHelper.bindAndSubscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void insertHistorySearch2(String word, MaybeObserver<HistorySearchOperateRes> observer) {

        Maybe<HistorySearchOperateRes> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .insertHistorySearch(word, 3);

        ApiHelper.bindAndSubscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadHistorySearch(MaybeObserver<HistorySearchBean> observer) {

        Maybe<HistorySearchBean> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .getHistorySearchList(3);

        ApiHelper.bindAndSubscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void clearHistorySearch(MaybeObserver<HistorySearchOperateRes> observer) {

        // isAll true removes all history in one request, with no word parameter.
        HashMap<String, String> params = ApiHelper.singleEntryMap("isAll", "true");

        Maybe<HistorySearchOperateRes> maybe = RetrofitManager.getInstance(1)
                .createService(HomeSearchService.class)
                .deleteHistorySearch(params);

        ApiHelper.bindAndSubscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void searchResult(@NonNull HashMap<String, String> paramsHashMap, MaybeObserver<SearchResultList> observer) {

        Maybe<SearchResultList> maybe = RetrofitManager.getInstance(1)
                .createService(SearchResultService.class)
                .getSearchResult(paramsHashMap);

        // Search uses a separate binding helper from the other requests.
        ApiHelper.bindAndSubscribeSearch(lifecycleProvider, maybe, observer);

    }
}
