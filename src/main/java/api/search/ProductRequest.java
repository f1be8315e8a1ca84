/*
 * Static helpers for search and store calls. Each call builds a fresh HttpRequestHelper and
 * AjaxParams, then passes the path, two flags, the callback, the helper and the params to
 * RequestSender.sendPostWithCallback. No state is kept between calls, so separate requests never
 * share a params object. The two boolean flags differ per endpoint and are passed through
 * unchanged.
 */
package api.search;

import android.content.Context;
import android.text.TextUtils;

import app.request.RequestSender;
import api.base.RequestCallback;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.search.bean.ItemModel;
import cn.DorteMex.util.HttpRequestHelper;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class ProductRequest {

    /*搜索产品*/
    public static void searchProducts(Context mContext, String word, int orderType, int pageNumber, String vehicleId
            , String peltaVik, boolean special, String tid, String salesName, String category, String minPrice, String maxPrice, String brandName, List<ItemModel> mFilterList, String provinceId, String cityId, String provinceName, String cityName, RequestCallback requestCallback) {
        HttpRequestHelper helper = new HttpRequestHelper(mContext);
        AjaxParams params = new AjaxParams();
        // userId is added only when needsLogin returns false; otherwise the search goes out
        // without it.
        if (!UserUtil.getInstance().needsLogin()) {
            params.put("userId", UserUtil.getInstance().getUserIdOrEmpty(mContext));
        }
        // A null or empty word is sent as an empty string, so the word key is always present.
        params.put("word", TextUtils.isEmpty(word) ? "" : word);
        params.put("orderType", orderType + "");
        params.put("pageNumber", pageNumber + "");
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        // peltaVik is sent under exactly one key: SpecialPeltaVik when special is true, PeltaVik
        // otherwise.
        if (special) {
            params.put("SpecialPeltaVik", peltaVik);
        } else {
            params.put("PeltaVik", peltaVik);
        }
        params.put("vehicleId", vehicleId);
        params.put("TID", tid);
        params.put("SalesName", salesName);
        // An empty or null category is sent as AutoProduct.
        params.put("Category", TextUtils.isEmpty(category) ? "AutoProduct" : category);
        params.put("BrandName", brandName);
        params.put("MinPrice", minPrice);
        params.put("MaxPrice", maxPrice);
        // Filter items are added last, one key per item, in list order. A null or empty list adds
        // nothing.
        if (mFilterList != null && mFilterList.size() > 0) {
            for (int i = 0; i < mFilterList.size(); i++) {
                params.put(mFilterList.get(i).getKey(), mFilterList.get(i).getValue());
            }
        }

        RequestSender.sendPostWithCallback("/Search/SearchList", true, true, requestCallback, helper, params);
    }

    /*查询品牌旗舰店*/
    public static void fetchFlagshipStore(Context mContext, String brandName, RequestCallback requestCallback) {
        HttpRequestHelper helper = new HttpRequestHelper(mContext);
        AjaxParams params = new AjaxParams();
        params.put("brand", brandName);
        RequestSender.sendPostWithCallback("/Product/GetProductFlagshipStore", false, true, requestCallback, helper, params);
    }

    //清空搜索历史
    public static void clearSearchHistory(Context mContext, RequestCallback callback) {
        HttpRequestHelper helper = new HttpRequestHelper(mContext);
        AjaxParams params = new AjaxParams();
        params.put("isAll", "true");
        RequestSender.sendPostWithCallback("/Search/ClearSearchHistory", true, false, callback, helper, params);
    }


    //获取搜索历史（新）
    public static void fetchSearchHistory(Context mContext, RequestCallback requestCallback) {
        HttpRequestHelper helper = new HttpRequestHelper(mContext);
        AjaxParams params = new AjaxParams();
        // Sent with an empty params object; only the path and the flags identify the call.
        RequestSender.sendPostWithCallback("/Search/SelectSearchHistoryV2", false, false, requestCallback, helper, params);
    }

    /*添加搜索历史（新）*/
    public static void insertSearchHistory(Context mContext, String word, RequestCallback requestCallback) {
        HttpRequestHelper helper = new HttpRequestHelper(mContext);
        AjaxParams params = new AjaxParams();
        params.put("word", word);
        RequestSender.sendPostWithCallback("/Search/InsertSearchHistory", true, false, requestCallback, helper, params);
    }

}
