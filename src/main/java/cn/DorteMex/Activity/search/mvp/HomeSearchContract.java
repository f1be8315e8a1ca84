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

/**
 * Contract between the home search screen and its presenter.
 */
public interface HomeSearchContract {

    interface HomeSearchView extends BaseContract.View {

        /**
         * The presenter never calls this with null.
         */
        void processSuggestSearchList(@Nonnull SuggestSearchBean suggestBean);

        void processHotSearchList(List<HotWord> hotWordList);

        void processHistorySearchList(List<SearchKey> searchKeyList);

        void showSearchHotTopList(List<SearchHotTopListResponse> record);

        void showToast(String msg);

        void processFirstPageSearchResult(String keyword, SearchLogEntity searchLogEntity, SearchResultList data);

        /**
         * isAll true means the whole history was cleared and position is -1.
         */
        void processDeleteSearchSuccess(int position,boolean isAll);

        /**
         * Called only after a successful insert; the key may be the server's saved brand.
         */
        void processInsertSearchSuccess(@Nonnull SearchKey searchKey);

    }

    interface HomeSearchPresenter extends BaseContract.Presenter<HomeSearchView> {

        void deleteSearchWord(int position,String word);

        void clearSearchHistory();

        void suggestSearch(String prefix, String vehicleID, String tid);

        void insertSearch(SearchKey searchKey);

        void getHotTopList();

        void loadHistorySearch();

        void clickHotWord(String name);

        /**
         * Params are sent as a JSON body.
         */
        void searchFirstPage(String keyword, SearchLogEntity searchLogEntity, HashMap<String, Object> params);

        /**
         * Params are sent as a plain string map.
         */
        void searchFirstPageByDomain(String keyword, SearchLogEntity searchLogEntity, HashMap<String, String> params);

        void loadHotWords(PriviRaDetailModel priviRaDetailModel);
    }

}
