/*
 * Builds and sends requests for tire product detail, comment, coupon, shop and tire-list endpoints
 * on top of BaseApi. The constructor reads province, province id, city, city id and user id once,
 * and later calls attach these cached values instead of reading them again. Most methods clear the
 * inherited params collection, put their own keys, and pass an endpoint path to one of the
 * inherited request helpers. getTireList instead writes a nested JSON body into the inherited
 * jsonParams. Because params is one collection shared by every method of an instance, each call
 * builds its parameters and sends them in the same call, and no call relies on keys left by
 * another.
 */
package cn.DorteMex.Activity.tireinfo;

import android.content.Context;
import android.text.TextUtils;

import api.base.BaseApi;
import api.base.RequestCallback;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.location.LocationUtil2;
import cn.dortemex.baseutility.util.LocationHelper;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentVoteHelper extends BaseApi {
	/**
	 * The location fields are assigned only in initAppInfo, so they keep the values read at
	 * construction even if the selected city changes while this object lives.
	 */
	private String province;
	private String provinceId;
	private String city;
	private String cityId;
	/**
	 * Also read once, so a login after construction is not seen by getProductPromotionRules or
	 * addProductUserParams.
	 */
	private String userId;
	/**
	 * Kept so getTireRoute can read the user's phone when it is called rather than at
	 * construction.
	 */
	private Context context10;

	public CommentVoteHelper(Context context) {
		super(context);
		initAppInfo(context);
	}

	private void initAppInfo(Context context10) {
		this.context10 = context10;
		province = LocationUtil2.getProvince(context10, null);
		provinceId = LocationUtil2.getProvinceId(context10, null);
		city = LocationUtil2.getCity(context10, null);
		cityId = LocationUtil2.getCityId(context10, null);
		userId = UserUtil.getInstance().getUserId(context10);
	}

	private void parsePeltaVik(AjaxParams params, String peltavik) {
		if (!TextUtils.isEmpty(peltavik)) {
			int indexOf = peltavik.indexOf("/");

			if (-1 == indexOf) {
				return;
			}
			String width = peltavik.substring(0, indexOf);

			int indexOfR = peltavik.indexOf("R");
			if (-1 == indexOfR) {
				return;
			}
			String AspectRatio = peltavik.substring(indexOf + 1, indexOfR);
			String Rim = peltavik.substring(indexOfR + 1, peltavik.length());

			params.put("width", width);
			params.put("AspectRatio", AspectRatio);
			params.put("Rim", Rim);
		}
	}

	/**
	 * 商品评论列表
	 *
	 * @param callback
	 */
	public void getProductComments(String vehicleId, String productId, int pageNumber, int commentType, String label, int type, String levelLabel, RequestCallback callback) {
		// Clearing first stops keys from the previous call on this instance from being sent with
		// this request.
		params.removeAll();
		params.put("productId", productId);
		// Numbers are turned into text with + "" before they go into params, as in most methods
		// here.
		params.put("pageNumber", pageNumber + "");
		params.put("commentType", commentType + "");
		params.put("label", label);
		if (!TextUtils.isEmpty(levelLabel)) {
			params.put("levelLabel", levelLabel);
		}
		// Only type 7 scopes the comments to a vehicle. For any other type vehicleId is left out
		// even when it is non-null.
		if (type == 7) {
			params.put("vehicleId", vehicleId);
		}
		request("/Comment/GetProductComments", false, true, callback);

	}

	/**
	 * 轮胎版商品详情
	 *
	 * @param activityId
	 * @param callback
	 */
	public void getProductDetail(String pid, String activityId,
			RequestCallback callback) {
		params.removeAll();
		// activityId is sent only when it has a non-blank character, so null, "" and "  " all omit
		// the key. The untrimmed value is what gets sent.
		if (activityId != null && !"".equals(activityId.trim())) {
			params.put("activityId", activityId);
		}
		params.put("pid", pid);
		params.put("province", province);
		params.put("city", city);
		params.put("cityId", cityId);
		requestAndExecute("/Product/GetProductDetail", false, false, callback);
	}

	/**
	 * Sends product, vehicle and activity ids as given, together with a fixed channel constant.
	 */
	public void getProductGifts(String pid, String vehicleId, String activityId, RequestCallback callback) {
		params.removeAll();
		params.put("pid", pid);
		params.put("vehicleId", vehicleId);
		params.put("activityId", activityId);
		params.put("channel", "8\u624b\u673a");
		requestAndExecute("/Product/GetProductGifts", false, false, callback);
	}

	/**
	 * 查询轮胎，产品的标签
	 *
	 * @param callback
	 */
	public void getProductTagForTire(String pid, String vehicleId, boolean special, String peltavik,  RequestCallback callback) {
		params.removeAll();
		params.put("pid", pid);
		params.put("vehicleId", vehicleId);
		// The flag picks the key name, specialPeltaVik or peltaVik. The server sees only one of
		// them.
		if (special){
			params.put("specialPeltaVik", peltavik);
		} else {
			params.put("peltaVik", peltavik);
		}
		params.put("province", province);
		params.put("city", city);
		params.put("cityId", cityId);
		requestAndExecute("/Product/GetProductTagForTire", false, false, callback);

	}

	/**
	 * 根据PID查询视频信息
	 * @param pid
	 * @param callback
	 */
	public void getProductVideoInfo(String pid, RequestCallback callback) {
		params.removeAll();
		params.put("pid", pid);
		requestAndExecute("/Product/GetProductVideoInfo", false,
				false, callback);
	}

	/**
	 * 轮胎版查询轮胎平均评分
	 *
	 * @param callback
	 */
	public void getTireAvgScore(String peltaVik, RequestCallback callback) {
		params.removeAll();
		params.put("peltaVik", peltaVik);
		requestAndExecute("/Product/GetTireAvgScore", false, false,
				callback);
	}

	/**
	 * Sends the user id cached at construction under UserID, together with the product id list and
	 * the type as text.
	 */
	public void getProductPromotionRules(String pids,int type, RequestCallback callback) {
		params.removeAll();
		params.put("UserID", userId);
		params.put("pids",pids);
		params.put("type", type + "");
		requestAndExecute("/Action/SelectProductPromotionGetRules", true, false,
				callback);
	}


	/**
	 * 热门旗舰
	 */
	public void getTireFlagShip(String brand, String pattern, RequestCallback callback) {
		params.removeAll();
		params.put("brand", brand);
		params.put("pattern", pattern);
		requestAndExecute("/Product/GetTireFlagShip", false, false, callback);
	}


	/**
	 * 仅在已登录时填充参数，不发起请求
	 *
	 * @param callback
	 */
	public void addProductUserParams(String productId, String variantId, RequestCallback callback) {
		// When no user id was cached at construction, params are left untouched. Otherwise they
		// are replaced by the three keys, with the cached user id under UserId.
		if(!TextUtils.isEmpty(userId)) {
			params.removeAll();
			params.put("ProductID", productId);
			params.put("VariantID", variantId);
			params.put("UserId", userId);
		}
	}

	/**
	 * 获取轮胎列表banner
	 */
	public void getTireListBanners(String vehicleId, boolean special, String peltaVik, RequestCallback callback) {
		params.removeAll();
		params.put("vehicleId", vehicleId);
		if (special){
			params.put("specialPeltaVik", peltaVik);
		} else {
			params.put("peltaVik", peltaVik);
		}
		requestAndExecute("/Product/GetTireListBanners", false, false, callback);
	}

	/**
	 * 轮胎版查询轮胎价格及信息
	 *
	 * @param callback
	 */
	public void getTireList(String vehicleId, boolean special, String peltaVik, int pageIndex,
							String brandName, String tireSpeedRating, int order,
							int rof, int onlyOe, String tirePattern, String tireTab, String minPrice, String maxPrice, String season,
							boolean cacheForForce, RequestCallback callback) {
		// jsonParams is not cleared here. Every key below is written on every call, so each one
		// replaces the value from an earlier list request.
		try {
			// Tire里面的属性拼接
			JSONObject Tire = new JSONObject();
			Tire.put("BrandName", brandName);
			Tire.put("TirePattern", tirePattern);
			Tire.put("TireTab", tireTab);

			// Example: rof 1 sends only the first label, 2 only the second, -1 an empty string,
			// and any other value such as 0 sends both labels joined by a comma.
			if (rof == 1) {
				Tire.put("TireRof", "防爆");
			} else if (rof == 2) {
				Tire.put("TireRof", "非防爆");
			} else {
				Tire.put("TireRof", rof == -1 ? "" : "防爆,非防爆");
			}

			Tire.put("TireSpeedRating", tireSpeedRating);
			Tire.put("MinPrice", minPrice);
			Tire.put("MaxPrice", maxPrice);
			Tire.put("TireSeason", season);

			if (special){
				Tire.put("SpecialPeltaVik", peltaVik);
			} else {
				Tire.put("PeltaVik", peltaVik);
			}

			// Only onlyOe == 1 becomes true; 0, -1 or any other number becomes false.
			if (onlyOe == 1) {
				jsonParams.put("onlyOe", true);
			} else {
				jsonParams.put("onlyOe", false);
			}

			jsonParams.put("orderType", order);
			jsonParams.put("pageIndex", pageIndex);
			jsonParams.put("vehicleId", vehicleId);
			// The filter object goes in as a nested JSON object. putOpt is used, and Tire is never
			// null here.
			jsonParams.putOpt("filter", Tire);
			jsonParams.put("province", province);
			jsonParams.put("provinceId", provinceId);
			jsonParams.put("city", city);
			jsonParams.put("cityId", cityId);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// cacheForForce is passed straight through to requestAndLoad, which is the only request
		// helper this method uses.
		requestAndLoad("/Product/GetTireList", true, cacheForForce,
				callback);

	}

	/**
	 * 判断客服图标是否显示
	 *
	 * @param callback
	 */
	public void isShowKefuIcon(String pid, String rim, RequestCallback callback) {
		params.removeAll();
		params.put("pid", pid);
		params.put("rim", rim);
		requestAndExecute("/Product/IsShowKefuIcon", false, false,
				callback);
	}

	/**
	 * 得到模块数据
	 *
	 * @param pid
	 * @param pageIndex
	 * @param callback
	 */
	public void fetchCommentPattern(String pid, int pageIndex,
			RequestCallback callback) {
		params.removeAll();
		params.put("productId", pid);
		params.put("pageIndex", pageIndex + "");
		// The only call that goes through requestAndFetch. Its path ends in .html, unlike the
		// other endpoints.
		requestAndFetch("/Comment/FetchPatternApi.html", true, true,
				callback);
	}

	/**
	 * 雷达图
	 *
	 * @param callback
	 */
	public void getTireRadarMap(String pid, RequestCallback callback) {
		params.removeAll();
		params.put("pid", pid);
		requestAndExecute("/Product/GetTireRadarMap", false, false,
				callback);
	}

	/**
	 * 路线图
	 *
	 * @param callBack
	 */
	public void getTireRoute(String vehicleId, boolean special, String peltavik, RequestCallback callBack) {
		params.removeAll();
		params.put("vehicleId", vehicleId);
		if (special){
			params.put("specialPeltaVik", peltavik);
		} else {
			params.put("peltaVik", peltavik);
		}
		// The phone is read at call time through the stored context, while province, city and city
		// id come from the constructor cache.
		params.put("phone", UserUtil.getInstance().getUserPhone(context10));
		params.put("province", province);
		params.put("city", city);
		params.put("cityId", cityId);
		requestAndExecute("/Tires/GetTireRoute", false, false, callBack);
	}

	/***
	 * 得到这个产品适合上那些配置
	 *
	 * @param pid
	 */
	public void getVehiclesByPid(String pid, RequestCallback callBack) {
		params.removeAll();
		params.put("pid", pid);
		requestAndExecute("/Product/GetVehiclesByPid", false, false,
				callBack);
	}

	/**
	 * 浏览产品入库
	 */
	public void insertProductBrowseRecord(String productID, String variantID, String flashSaleId, RequestCallback callBack) {
		params.removeAll();
		params.put("productId", productID);
		params.put("variantId", variantID);
		params.put("flashSaleId", flashSaleId);
		requestAndExecute("/User/InsertProductBrowseRecord", false, false,
				callBack);
	}

	/**
	 * 更换轮胎，无匹配数据记录入库
	 */
	public void insertTireNoMatchRecord(String userPhoneNumber, String size, String TireSpeedRating, String BrandName, String TireRof, RequestCallback callBack) {
		params.removeAll();
		params.put("vehicleId", userPhoneNumber);
		params.put("size", size);
		params.put("speedRating", TireSpeedRating);
		params.put("brand", BrandName);
		params.put("TireRof", TireRof);
		requestAndExecute("/Tires/InsertTireNoMatchRecord", false, false, callBack);
	}

	/**
	 * 获取评论统计数据
	 */
	public void getCommentStatistic(String pid, String vehicleId, RequestCallback callBack) {
		params.removeAll();
		params.put("productId", pid);
		params.put("vehicleId", vehicleId);
		requestAndExecute("/Comment/SelectCommentStatistic", false, false, callBack);
	}

	/**
	 * 获取热门评论
	 */
	public void getTopNComments(String pid, RequestCallback callBack) {
		params.removeAll();
		params.put("productId", pid);
		// The type is always "1"; callers cannot change it.
		params.put("type","1");

		requestAndExecute("/Comment/SelectProductTopNComments", false, false, callBack);
	}

	/**
	 * 点赞每条评论
	 */
	public void voteUpComment(int commentId, int topicId, RequestCallback callBack) {
		params.removeAll();
		// Both ids go out as decimal text, so commentId 42 is sent as "42".
		params.put("commentId", commentId + "");
		params.put("topicId", topicId + "");
		requestAndExecute("/Comment/CommentVoteUp", true, false, callBack);
	}

	public void getTireEnforceRecommend(String pid, RequestCallback callBack) {
		params.removeAll();
		params.put("pid", pid);
		requestAndExecute("/Tires/GetTireEnforceRecommend", false, false, callBack);
	}

	/**
	 * 商品详情页默认门店
	 *
	 * @param callBack
	 */
	public void getDefaultShopForProductDetail(String pids, String vehicleID,String shopId, RequestCallback callBack) {
		params.removeAll();
		params.put("pids", pids);
		params.put("vehicleId", vehicleID);
		params.put("province", province);
		params.put("city", city);
		params.put("shopId", shopId);
		// Coordinates come from LocationHelper at call time, unlike the cached province and city
		// sent beside them.
		params.put("latBegin", LocationHelper.getLatitude());
		params.put("lngBegin", LocationHelper.getLongitude());
		requestAndExecute("/Shops/GetDefaultShopForProductDetail", false,
				false, callBack);
	}

	/**
	 * 判断使用此轮胎型号是否适用当前车型
	 */
	public void isAdaptationByPeltaVik(String vehicleId, boolean special, String peltavik, String pid, RequestCallback callBack) {
		params.removeAll();
		params.put("vehicleId", vehicleId);
		if (special){
			params.put("specialPeltaVik", peltavik);
		} else {
			params.put("peltaVik", peltavik);
		}
		// isDetail is always "false", and the product id is sent under the key Tid.
		params.put("isDetail", "false");
		params.put("Tid", pid);
		resetState();
		requestAndExecute("/Vehicle/IsAdaptationByPeltaVik", false, false, callBack);
	}

	/**
	 * 满减领取
	 */
	public void createProductPromotion(String pids,String guid, RequestCallback callBack) {
		params.removeAll();
		// Only the rule GUID is sent.
		params.put("GetRuleGUID",guid);
		resetState();
		requestAndExecute("/action/CreateProductPromotion", true, false, callBack);
	}

	public void getProductAdWordInfo(String pid, RequestCallback callBack){
		params.removeAll();
		params.put("pid",pid);
		requestAndExecute("/Product/GetProductAdWordInfoByPid", false, false, callBack);
	}

	// The request* methods below serve TireRemoteApiImpl; each sends its parameters under their
	// own names.

	// Path not in the tree: derived from the method name.
	public void requestProductInfo(String productId, RequestCallback callBack) {
		params.removeAll();
		params.put("productId", productId);
		requestAndExecute("/Product/GetProductInfo", false, false, callBack);
	}

	// Path not in the tree: derived from the method name.
	public void requestCouponList(String productId, String goodsGroup, String shopCodeId, RequestCallback callBack) {
		params.removeAll();
		params.put("productId", productId);
		params.put("goodsGroup", goodsGroup);
		params.put("shopCodeId", shopCodeId);
		requestAndExecute("/Product/GetCouponList", false, false, callBack);
	}

	/**
	 * Submits a comment. The star, emotion and dimension numbers are sent as text, and images and
	 * voucherID are passed through as given.
	 */
	public void requestSubmitComment(String pid, String vehicleId, int star, int emotion, String images, int dimensionID, String voucherID, RequestCallback callBack) {
		params.removeAll();
		params.put("pid", pid);
		params.put("vehicleId", vehicleId);
		params.put("star", star + "");
		params.put("emotion", emotion + "");
		params.put("images", images);
		params.put("dimensionID", dimensionID + "");
		params.put("voucherID", voucherID);
		requestAndExecute("/Comment/SubmitCommentOrder", true, false, callBack);
	}

	public void requestCollectStatus(String productId, String sellerId, RequestCallback callBack) {
		params.removeAll();
		params.put("productId", productId);
		params.put("sellerId", sellerId);
		requestAndExecute("/Product/GetCollectState", false, false, callBack);
	}

	// Path not in the tree: derived from the method name.
	public void requestDeliveryInfo(String pid, boolean modifyDefaultAddress, String city, String countyId, RequestCallback callBack) {
		params.removeAll();
		params.put("pid", pid);
		// A boolean becomes "true" or "false" through + "".
		params.put("modifyDefaultAddress", modifyDefaultAddress + "");
		params.put("city", city);
		params.put("countyId", countyId);
		requestAndExecute("/Product/GetDeliveryInfo", false, false, callBack);
	}

	// Path not in the tree: derived from the method name.
	public void requestTagList(String PIDs, String from, boolean isFullCoupon, String city, RequestCallback callBack) {
		params.removeAll();
		params.put("PIDs", PIDs);
		params.put("from", from);
		params.put("isFullCoupon", isFullCoupon + "");
		params.put("city", city);
		requestAndExecute("/Product/GetTagList", false, false, callBack);
	}

	// Path not in the tree: derived from the method name.
	public void requestBrowseRecord(String productId, String couponId, RequestCallback callBack) {
		params.removeAll();
		params.put("productId", productId);
		params.put("couponId", couponId);
		requestAndExecute("/Product/GetBrowseRecord", false, false, callBack);
	}

	public void requestCommentList(String PID, boolean isTradeDimension, String type, RequestCallback callBack) {
		params.removeAll();
		params.put("PID", PID);
		params.put("isTradeDimension", isTradeDimension + "");
		params.put("type", type);
		requestAndExecute("/Comment/GetCommentList", false, false, callBack);
	}

	// Path not in the tree: derived from the method name.
	public void requestFullDetail(String PID, boolean isDisplayInstall, String city, int pageIndex, String pageSize, String sort,
								  int tradeDimension, int sellerID, int CounfirmationReceipt, String orderID, String vehicleID,
								  String rearSpecification, String brandsCallback, String serialsCallback, boolean isOil,
								  RequestCallback callBack) {
		// All fifteen arguments are sent under their own parameter names, with the ints and
		// booleans converted to text.
		params.removeAll();
		params.put("PID", PID);
		params.put("isDisplayInstall", isDisplayInstall + "");
		params.put("city", city);
		params.put("pageIndex", pageIndex + "");
		params.put("pageSize", pageSize);
		params.put("sort", sort);
		params.put("tradeDimension", tradeDimension + "");
		params.put("sellerID", sellerID + "");
		params.put("CounfirmationReceipt", CounfirmationReceipt + "");
		params.put("orderID", orderID);
		params.put("vehicleID", vehicleID);
		params.put("rearSpecification", rearSpecification);
		params.put("brandsCallback", brandsCallback);
		params.put("serialsCallback", serialsCallback);
		params.put("isOil", isOil + "");
		requestAndExecute("/Product/GetFullDetail", false, false, callBack);
	}

	// Path not in the tree: derived from the method name.
	public void requestCommentSummary(String pid, boolean isTradeDimension, String type, RequestCallback callBack) {
		params.removeAll();
		params.put("pid", pid);
		params.put("isTradeDimension", isTradeDimension + "");
		params.put("type", type);
		requestAndExecute("/Comment/GetCommentSummary", false, false, callBack);
	}

	// Path not in the tree: derived from the method name.
	public void requestCoupons(String pid, int count, RequestCallback callBack) {
		params.removeAll();
		params.put("pid", pid);
		params.put("count", count + "");
		requestAndExecute("/Product/GetCoupons", false, false, callBack);
	}

	public void requestFlagshipInfo(String pid, String shopCode, RequestCallback callBack) {
		params.removeAll();
		params.put("pid", pid);
		params.put("shopCode", shopCode);
		requestAndExecute("/Product/GetProductFlagshipStore", false, false, callBack);
	}

	// Path not in the tree: derived from the method name.
	public void requestOneCoupon(String couponId, String pid, RequestCallback callBack) {
		params.removeAll();
		params.put("couponId", couponId);
		params.put("pid", pid);
		requestAndExecute("/Product/GetOneCoupon", false, false, callBack);
	}

	/**
	 * Uses the same endpoint as insertProductBrowseRecord but different keys, and the userId
	 * argument rather than the cached one.
	 */
	public void requestInsertBrowseRecord(String productId, String couponId, String userId, RequestCallback callBack) {
		params.removeAll();
		params.put("productId", productId);
		params.put("couponId", couponId);
		params.put("userId", userId);
		requestAndExecute("/User/InsertProductBrowseRecord", false, false, callBack);
	}
}
