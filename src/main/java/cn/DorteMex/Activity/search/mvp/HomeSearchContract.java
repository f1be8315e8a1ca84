/*
 * Declares two view/presenter pairs for the home search screen. The first pair builds on
 * BaseContract.View and Presenter. The second pair, View2 and Presenter, builds on BaseView and
 * BasePresenter, and its view callbacks also carry the request id. Presenter methods start loads,
 * deletions, insertions and reports, and the matching view methods receive the outcomes: hot
 * words, history, suggestions, hot-top lists and first-page results. Both presenters are generic
 * over their own view type, so each pair is used only together.
 */
package cn.DorteMex.Activity.search.mvp;

import cn.DorteMex.Activity.search.bean.HotWord;
import cn.DorteMex.Activity.search.bean.SearchHotTopListResponse;
import cn.DorteMex.Activity.search.bean.SearchKey;
import cn.DorteMex.Activity.search.bean.SearchLogEntity;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.arch.mvp.BaseContract;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;

public interface HomeSearchContract {

    /**
     * View for the first pair; its callbacks carry no request id, unlike View2.
     */
    interface HomeSearchView extends BaseContract.View {

        /**
         * The suggestion bean is declared non-null, so the presenter must not call this with null.
         */
        void processSuggestSearchList(@Nonnull SuggestSearchBean suggestBean);

        void processHotSearchList(List<HotWord> hotWordList);

        void processHistorySearchList(List<SearchKey> searchKeyList);

        void showSearchHotTopList(List<SearchHotTopListResponse> record);

        void showToast(String msg);

        /**
         * Gets the keyword and log entity that were passed to the search together with the first
         * page of results.
         */
        void processFirstPageSearchResult(String keyword, SearchLogEntity searchLogEntity, SearchResultList data);

        /**
         * isAll tells a single-word deletion apart from a full history clear; position goes with
         * the single-word case.
         */
        void processDeleteSearchSuccess(int position,boolean isAll);

        /**
         * The inserted key is declared non-null.
         */
        void processInsertSearchSuccess(@Nonnull SearchKey searchKey);

    }

    /**
     * Presenter bound to HomeSearchView through BaseContract.Presenter's type parameter.
     */
    interface HomeSearchPresenter extends BaseContract.Presenter<HomeSearchView> {

        void deleteSearchWord(int position,String word);

        void clearSearchHistory();

        /**
         * vehicleID and tid go with the prefix; HomeSearchRepositoryImpl leaves them out of the
         * request when they are empty.
         */
        void suggestSearch(String prefix, String vehicleID, String tid);

        void insertSearch(SearchKey searchKey);

        void getHotTopList();

        void loadHistorySearch();

        void clickHotWord(String name);

        /**
         * Takes parameters as String to Object, while searchFirstPageByDomain takes String to
         * String, so callers must build the map type each one expects.
         */
        void searchFirstPage(String keyword, SearchLogEntity searchLogEntity, HashMap<String, Object> params);

        void searchFirstPageByDomain(String keyword, SearchLogEntity searchLogEntity, HashMap<String, String> params);

        /**
         * The vehicle model passed here is what HomeSearchRepositoryImpl copies into the hot-word
         * request.
         */
        void loadHotWords(PriviRaDetailModel priviRaDetailModel);
    }

    /**
     * The search home screen as HomeSearchActivity implements it: every result carries the request
     * id it was answered with.
     */
    interface View2 extends BaseContract.BaseView {

        /**
         * Carries no payload, so the view has to read the test outcome from its own state.
         */
        void processHomeSearchABTestResult();

        void processHotSearchList(List<HotWord> list, String request_id);

        void processHotCategoryList(List<HotWord> list, String request_id);

        void processHistorySearchList(List<SearchKey> list, String request_id);

        void showSearchHotTopList(List<SearchHotTopListResponse> list, String request_id);

        void processSuggestSearchList(@Nonnull SuggestSearchBean searchBean, String request_id);

        /**
         * mProductList is null when the first page was not loaded here; searchFrom names the
         * channel to open.
         */
        void processFirstPageSearchResult(String word, SearchLogEntity searchLogEntity, SearchResultList mProductList,
                                          String searchFrom, List<String> allShowChannels, String requestId);

        /**
         * The search was answered with a route instead of results.
         */
        void routerTo(String word, String mRouterUrl);

        /**
         * cleanAll plays the same role as isAll in HomeSearchView.
         */
        void processDeleteSearchSuccess(int position, boolean cleanAll);

        /**
         * The key is declared non-null.
         */
        void processInsertSearchSuccess(@Nonnull SearchKey keywords);

        void showToast(String msg);
    }

    /**
     * The presenter of HomeSearchActivity (HomeSearchPresenterImpl).
     */
    interface Presenter extends BaseContract.BasePresenter<View2> {

        /**
         * The test parameters are passed as a loose String to Object map.
         */
        void requestHomeSearchAbTest(HashMap<String, Object> objectMap);

        void loadHotSearchList(PriviRaDetailModel detailModel);

        void insertSearchKey(SearchKey searchKey);

        void loadFirstPageResult(String keyWord, SearchLogEntity searchLogEntity, HashMap<String, Object> searchMap);

        void deleteSearchKey(int position, String searchWord);

        /**
         * Mirrors suggestSearch in the first presenter and takes the same three strings.
         */
        void loadSuggestSearchList(String word, String vehicleId, String tid);

        void reportHotWordClick(String keyword);

        void getHistorySearchList();

        void loadSearchHotTopList(PriviRaDetailModel detailModel);

        void clearHistorySearch();
    }

}
