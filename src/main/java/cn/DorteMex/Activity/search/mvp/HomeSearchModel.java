package cn.DorteMex.Activity.search.mvp;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.search.bean.HistorySearchBean;
import cn.DorteMex.Activity.search.bean.HistorySearchOperateRes;
import cn.DorteMex.Activity.search.bean.HotAndDefaultSearchBean;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;

import io.reactivex.MaybeObserver;

import java.util.HashMap;

public interface HomeSearchModel {

    /** 加载搜索建议 */
    void loadSuggestSearch(String tip, MaybeObserver<SuggestSearchBean> observer);

    /**
     * The map becomes the query parameters as given and must not be null.
     */
    void searchResult(@NonNull HashMap<String, String> paramsHashMap, MaybeObserver<SearchResultList> observer);

    /** 加载热搜和默认提示词 */
    void loadHotAndDefaultSearch(MaybeObserver<HotAndDefaultSearchBean> observer);

    /** 加载历史搜索 */
    void loadHistorySearch(MaybeObserver<HistorySearchBean> observer);

    /** 根据关键词删除一条历史搜索记录 */
    void deleteHistorySearch2(String word, MaybeObserver<HistorySearchOperateRes> observer);

    // 清空历史搜索
    void clearHistorySearch(MaybeObserver<HistorySearchOperateRes> observer);

    // 插入一条历史搜索
    void insertHistorySearch2(String word, MaybeObserver<HistorySearchOperateRes> observer);

}
