/*
 * Declares the network calls behind the home search screen: suggestions, hot and default words,
 * search history insert, delete and clear, a first search, an A/B test request and hot word click
 * reports. Every method returns nothing and delivers through the MaybeObserver it takes. The first
 * seven deliver typed results, while several of the later ones deliver a raw retrofit2
 * Response<ResponseBody> that the observer must parse itself.
 */
package cn.DorteMex.Activity.search.mvp;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.search.bean.HistorySearchBean;
import cn.DorteMex.Activity.search.bean.HistorySearchOperateRes;
import cn.DorteMex.Activity.search.bean.HotAndDefaultSearchBean;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.bean.SearchTabResponse;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import java.util.HashMap;

import okhttp3.ResponseBody;

public interface HomeSearchModel {

    /** 加载搜索建议 */
    void loadSuggestSearch(String tip, MaybeObserver<SuggestSearchBean> observer);

    /**
     * paramsHashMap must not be null; it is sent as the search's parameters without any additions.
     */
    void searchResult(@NonNull HashMap<String, String> paramsHashMap, MaybeObserver<SearchResultList> observer);

    /** 加载热搜和默认提示词 */
    void loadHotAndDefaultSearch(MaybeObserver<HotAndDefaultSearchBean> observer);

    /** 加载历史搜索 */
    void loadHistorySearch(MaybeObserver<HistorySearchBean> observer);

    /** 根据关键词删除一条历史搜索记录 */
    void deleteHistorySearch2(String word, MaybeObserver<HistorySearchOperateRes> observer);

    // 清空历史搜索
    void clearHistorySearch(MaybeObserver<Response> observer);

    // 插入一条历史搜索
    void insertHistorySearch2(String word, MaybeObserver<HistorySearchOperateRes> observer);

    // The calls below answer HomeSearchPresenterImpl. Raw responses are parsed by
    // BaseMaybeObserverWithRequestId, which also reads the requestid header.

    void requestHomeSearchAbTest(HashMap<String, Object> params, MaybeObserver<retrofit2.Response<ResponseBody>> observer);

    // 热搜词和默认搜索词
    void loadHotSearchList(PriviRaDetailModel carModel, MaybeObserver<retrofit2.Response<ResponseBody>> observer);

    /**
     * Counterpart of insertHistorySearch2 that delivers the domain Response rather than
     * HistorySearchOperateRes.
     */
    void insertSearchKey(String word, MaybeObserver<Response> observer);

    // 首次搜索分发（跳转或结果频道）
    void loadFirstPageResult(HashMap<String, Object> params, MaybeObserver<Response<SearchTabResponse>> observer);

    /**
     * Counterpart of deleteHistorySearch2, with the same change of result type.
     */
    void deleteSearchKey(String word, MaybeObserver<Response> observer);

    // 小联想
    void loadSuggestSearchList(String word, String vehicleId, String tid, MaybeObserver<retrofit2.Response<ResponseBody>> observer);

    void reportHotWordClick(String keyword, MaybeObserver<Response<Boolean>> observer);

    /**
     * Takes no arguments, unlike loadHistorySearch, and delivers the raw response.
     */
    void getHistorySearchList(MaybeObserver<retrofit2.Response<ResponseBody>> observer);

    // 热搜榜
    void loadSearchHotTopList(PriviRaDetailModel carModel, MaybeObserver<retrofit2.Response<ResponseBody>> observer);

}
