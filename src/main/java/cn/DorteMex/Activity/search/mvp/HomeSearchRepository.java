/*
 * Home search data operations that return nothing and deliver each result to the MaybeObserver
 * passed in. Some methods hand the observer a bare bean, while others wrap it in Response, so each
 * observer must match that method's type. Callers get the data only through the observer.
 */
package cn.DorteMex.Activity.search.mvp;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.search.bean.HistorySearchBean;
import cn.DorteMex.Activity.search.bean.HistorySearchOperateRes;
import cn.DorteMex.Activity.search.bean.HotAndRollingWordsBean;
import cn.DorteMex.Activity.search.bean.SearchHotTopListResponse;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.List;

public interface HomeSearchRepository {


    /**
     * Takes String values only, while searchDomainResults takes Object values that
     * HomeSearchRepositoryImpl serializes to JSON.
     */
    void searchResults(@NonNull HashMap<String, String> params, MaybeObserver<SearchResultList> observer);

    void clearHistory(MaybeObserver<HistorySearchOperateRes> observer);

    void deleteHistoryWord(String word,MaybeObserver<HistorySearchOperateRes> observer);

    void reportHotWordClick(String name,MaybeObserver<Response<Boolean>> observer);

    void searchDomainResults(@NonNull HashMap<String, Object> params, MaybeObserver<Response<SearchResultList>> observer);

    /**
     * HomeSearchRepositoryImpl skips the request entirely for an empty or null prefix, so the
     * observer may never be called.
     */
    void suggestSearch( String prefix, String vehicleID, String tid, MaybeObserver<Response<SuggestSearchBean>> observer);

    void insertHistoryWord(String word,MaybeObserver<HistorySearchOperateRes> observer);

    /**
     * The model may be null; HomeSearchRepositoryImpl then sends a request with no vehicle fields
     * set.
     */
    void loadHotAndDefaultWords(PriviRaDetailModel priviRaDetailModel, MaybeObserver<Response<HotAndRollingWordsBean>> observer);

    void loadHotTopList(MaybeObserver<Response<List<SearchHotTopListResponse>>> observer);

    void loadHistoryList(MaybeObserver<HistorySearchBean> observer);

}
