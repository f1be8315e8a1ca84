/*
 * Static search requests that, unlike BaseDao subclasses, build a fresh XGGnetTask and AjaxParams
 * for every call, so calls share no state. Each method fills the parameters for one endpoint and
 * hands the path, two flags, listener, task and parameters to DaoStart.startTask. History clearing
 * uses one endpoint for both cases, switched by isAll.
 */
package cn.DorteMex.Dao.search;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.search.bean.ItemModel;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.DaoStart;
import cn.DorteMex.util.XGGnetTask;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class SearchDao {

	public static void clearSearchHistory(Context context, Iresponse res) {
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();

		// isAll "true" clears every entry; clearSearchHistoryWord sends "false" plus the word to
		// the same path.
		params.put("isAll", "true");
		DaoStart.startTask("/Search/ClearSearchHistory", true, false, res, task, params);
	}
	
	/**
	 * @Title: selectSearchHistory
	 * @Description: 加载搜索记录
	 */
	public static void selectSearchHistory(Context context, Iresponse res) {
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();
		DaoStart.startTask("/Search/SelectSearchHistoryV2", false, false, res, task, params);
	}
	
	public static void selectDefaultAndHotKeywords(Context context, Iresponse res) {
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();
		DaoStart.startTask("/Search/SelectDefaultAndHotSearchKeyWord", true, true, res, task, params);
	}
	
	/**
	 * @Title: insertSearchHistory
	 * @Description: 添加搜索记录
	 * 
	 */
	public static void insertSearchHistory(Context context, String word, Iresponse res) {
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();

		params.put("word", word);
		DaoStart.startTask("/Search/InsertSearchHistory", true, false, res, task, params);
	}

	/**
	 * @Title: selectFlagshipStore
	 * @Description: 将用户搜索品牌映射为官方旗舰店
	 */
	public static void selectFlagshipStore(Context context, String brand, Iresponse res) {
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();

		params.put("brand", brand);
		DaoStart.startTask("/Product/GetProductFlagshipStore", false, true, res, task, params);
	}

	/**
	 * @Title: selectSearchSuggest
	 * @Description: 联想搜索
	 */
	public static void selectSearchSuggest(Context context, String word, Iresponse res) {
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();

		params.put("word", word);
		DaoStart.startTask("/Search/GetSearchSuggest", true, false, res, task, params);
	}

	/**
	 * @Description: 清除当前词搜索历史
	 */
	public static void clearSearchHistoryWord(Context context, String word, Iresponse res) {
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();

		params.put("isAll", "false");
		params.put("word", word);
		DaoStart.startTask("/Search/ClearSearchHistory", true, false, res, task, params);
	}

	public static void selectFilterValues(Context context, String wd, String category, String brandName, Iresponse res) {
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();

		params.put("key", wd);
		// A null or empty category falls back to "AutoProduct", as in searchList.
		params.put("category", TextUtils.isEmpty(category) ? "AutoProduct" : category);
		params.put("BrandName", brandName);
		DaoStart.startTask("/Search/SelectFilterValues", true, true, res, task, params);
	}

	public static void searchList(Context context, String s, int orderType, int pageNumber, String vehicleid,
			String peltavik, boolean isSpecial, String attrStr, String attrValueStr, String category, String minPrice,
			String maxPrice, String brandName, List<ItemModel> map, String provinceId,String cityId,String provinceName,
                                  String cityName, Iresponse res) {
		
		XGGnetTask task = new XGGnetTask(context);
		AjaxParams params = new AjaxParams();
		
		// userId is sent only for a logged-in user; anonymous searches omit the key.
		if(!UserUtil.getInstance().isNotLoggedIn()) {
			params.put("userId", UserUtil.getInstance().getUserId(context));
		}
		// A null or empty search word is sent as an empty string.
		params.put("word", TextUtils.isEmpty(s) ? "" : s);
		// Numbers are sent as decimal strings, e.g. pageNumber 2 becomes "2".
		params.put("orderType", orderType + "");
		params.put("pageNumber", pageNumber + "");
		params.put("provinceId", provinceId);
		params.put("cityId", cityId);
		params.put("provinceName", provinceName);
		params.put("cityName", cityName);
		// The same peltavik value goes under SpecialPeltaVik when isSpecial is true and under
		// PeltaVik otherwise; only one of the two keys is sent.
		if (isSpecial) {
			params.put("SpecialPeltaVik", peltavik);
		} else {
			params.put("PeltaVik", peltavik);
		}
		params.put("vehicleId", vehicleid);
		params.put("TID", attrStr);
		params.put("SalesName", attrValueStr);
		params.put("Category", TextUtils.isEmpty(category) ? "AutoProduct" : category);
		params.put("BrandName", brandName);
		params.put("MinPrice", minPrice);
		params.put("MaxPrice", maxPrice);
		// Each ItemModel adds its own key and value after the fixed keys, e.g. an item with key
		// color and value red adds color=red; a null or empty list adds nothing.
		if (map != null && map.size() > 0) {
			for (int i = 0; i < map.size(); i++) {
				params.put(map.get(i).getKey(), map.get(i).getValue());
			}
		}
		DaoStart.startTask("/Search/SearchList", true, true, res, task, params);
	}
	
	

	// The names the search page calls for the methods above.

	public static void deleteAllHistory(Context context, Iresponse res) {
		// Clears the whole history (isAll "true").
		clearSearchHistory(context, res);
	}

	/**
	 * Clears only the given word (isAll "false").
	 */
	public static void deleteHistory(Context context, String word, Iresponse res) {
		clearSearchHistoryWord(context, word, res);
	}

	public static void getSearchHistory(Context context, Iresponse res) {
		selectSearchHistory(context, res);
	}
}
