/*
 * Declares the screen-side contract for search, with no code of its own. Several methods take the
 * same inputs that SearchApi's requests consume, so an implementation can forward them to
 * SearchApi.
 */
package cn.DorteMex.Activity.search.mvp;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.search.bean.SearchRequestInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

import org.json.JSONObject;

public interface SearchView {

    void getPromotion(String searchWord);

    void getSearchFloating(String searchWord);

    void showSearchResult(SearchResultList searchResultList, int page);

    void getUnifyCartCount();

    void getCartCount();

    void saveSearchRecord(String searchKey, String source, String matchType);

    void savePriviRa(String searchKey, @NonNull PriviRaDetailModel model);

    void showSuggestion(String searchKey, String type);

    /**
     * packageIds comes before recommendIds here, while getSearchRecommendList2 takes the excluded
     * product ids before the package ids. Keep the order straight when forwarding.
     */
    void requestRecommendList(String searchKey, int trigger, List<String> packageIds, List<String> recommendIds,
                              JSONObject vehicleInfo);

    /**
     * Takes the SearchInfoParams type that getSearchResult2 consumes.
     */
    void requestSearchResult(SearchInfoParams infoParams, int type);

    /**
     * Takes the SearchRequestInfoParams type that getSearchDomainResult2 consumes.
     */
    void requestDomainResult(SearchRequestInfoParams infoParams, int fromType, boolean isPullDown);

    void requestSearch(String searchWord, String source, String boardId, PriviRaDetailModel priviRaDetailModel, boolean isClickSuggestion, boolean saveHistory);

    void clearSearchCache();
}
