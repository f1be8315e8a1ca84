/*
 * Declares the operations the search-result screen asks its presenter for: fetching cart, coupon,
 * promotion and floating data, loading paged results and recommendations, filters,
 * easy-maintenance data, and adding a collection. The page number travels as its own argument
 * beside the search params, both when loading and when showing a result list.
 */
package cn.DorteMex.Activity.search.mvp;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

import org.json.JSONObject;

public interface SearchResultPresenter {

    void getCartCount();

    void getGodCoupon();

    void getPromotion(String promotionId);

    void getSearchFloating(String keyWord);

    void loadResultList(SearchInfoParams params, int page);

    void showResultList(SearchResultList resultList, int page);

    void loadRecommendList(String word, int recommendType, List<String> excludePids, JSONObject vehicle);

    void loadEasyMaintenance(String keyWord, @NonNull PriviRaDetailModel model);

    void loadRecommendProduct(String vehicleId, String peltaVik);

    void addCollection(String productId, String variantID, String flashSaleId);

    void loadFilterList(String key, String category, String saleRuleId,
                        PriviRaDetailModel model, boolean isLoadCategory,
                        boolean isShowProgress);
}
