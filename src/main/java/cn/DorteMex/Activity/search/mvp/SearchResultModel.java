/*
 * Contract for the data behind a search result screen: product search, vehicle fit, easy
 * maintenance, favorites, filters, paid-too-much feedback, recommendations, cart count, activity
 * slots and a large coupon. The first three methods deliver through an RxJava MaybeObserver, and
 * the rest report through a ResultCallback.
 */
package cn.DorteMex.Activity.search.mvp;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.search.bean.CartCount;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.SearchActivity;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.Activity.search.bean.SearchFilter;
import cn.DorteMex.Activity.search.bean.SearchGodCoupon;
import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.domain.ApiResBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.RecommendProductList;

import com.android.tuhukefu.callback.ResultCallback;

import io.reactivex.MaybeObserver;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @dest 商品搜索操作
 */
public interface SearchResultModel  {

    /**
     * Same signature as BBSTagListModel.searchProducts, taking SearchInfoParams and delivering a
     * SearchResultList.
     */
    void searchProducts(SearchInfoParams searchInfoParams, MaybeObserver<SearchResultList> observer);

    /** 加载车型适配信息 */
    void loadProductList(String pids, int pageIndex, List<String> accessToken, JSONObject vehicles, MaybeObserver<List<Product>> consumer);

    /** 加载便捷保养 */
    void loadEasyMaintenance(String pid, @NonNull PriviRaDetailModel priviRaDetailModel, MaybeObserver<ApiResBean<SearchEasyMaintenanceBean>> observer);

    /**
     * Takes a product id and reports a Boolean through the ResultCallback rather than a
     * MaybeObserver.
     */
    void toggleFavorite(String pid, ResultCallback<Boolean> callback);

    /** 加载搜索筛选条件 */
    void loadSearchFilter(Map<String, String> params, ResultCallback<SearchFilter> callback);


    /** 提交买贵了反馈 */
    void submitOpinion(String pid, String realPrice, String orderNo, ResultCallback<Boolean> callback);

    /** 加载推荐商品 */
    void loadRecommendProducts(Map<String, String> params, ResultCallback<RecommendProductList> callback);

    /** 加载购物车数量 */
    void loadCartCount(ResultCallback<CartCount> callback);

    /** 活动运营位加载 */
    void loadSearchActivity(String activityId, ResultCallback<SearchActivity> callback);

    /** 大额优惠券 */
    void loadGodCoupon(ResultCallback<SearchGodCoupon> callback);

}
