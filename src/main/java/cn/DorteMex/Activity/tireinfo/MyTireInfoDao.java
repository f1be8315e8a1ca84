/*
 * Builds and sends the tire product pages' server requests, handing each result back only through
 * the caller's Iresponse; no method returns data. Each form request empties the params object
 * inherited from BaseDao, fills it from its arguments plus location and user values cached by the
 * constructor, then passes one endpoint path to requestAndQueue or requestAndLoad. getTireList and
 * getTirePkInfo instead fill jsonParams and go through requestJsonAndPoll. Many requests share one
 * rule for the tire size: a special size goes under a specialPeltaVik key and a regular one under
 * peltaVik. Because every form request reuses the same params object, clearing it first keeps keys
 * from an earlier call out of the next request.
 */
package cn.DorteMex.Activity.tireinfo;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.dortemex.baseutility.util.LocationModelIF;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTireInfoDao extends BaseDao {
	/**
	 * The location fields are filled once by initLocation during construction and never refreshed,
	 * so a DAO kept across a city change keeps sending the old province, city and IDs.
	 */
	private String province;
	private String provinceId;
	private String city;
	private String cityId;
	/**
	 * Cached at construction like the location. getProductIsCollection checks that it is
	 * non-empty, but getPromotionRules sends it without that check.
	 */
	private String userId;
	/**
	 * Kept so that getTireRoute can read the phone number when it is called, rather than at
	 * construction.
	 */
	private Context mContext;
	
	public MyTireInfoDao(Context context) {
		super(context);
		// Runs right after super(context), so the cached fields are set before any request method
		// can be called on the new instance.
		initLocation(context);
	}

    /**
     * 初始化用户位置信息及用户ID
     */
	private void initLocation(Context context) {
		mContext = context;
		province = TuhuLocationSenario.getProvince(mContext,null);
		provinceId = TuhuLocationSenario.getProvinceId(mContext,null);
		city = TuhuLocationSenario.getCity(mContext,null);
		cityId = TuhuLocationSenario.getCityId(mContext,null);
		userId = UserUtil.getInstance().getUserId(mContext);
	}
	
	/**
	 * 轮胎页面商品详情
	 *
	 * @param pid
     * @param activityId 参加活动id
	 * @param iResponse
	 */
	public void getProductDetail(String pid, String activityId, Iresponse iResponse) {
		params.removeAll();
        // activityId is sent only when it has non-whitespace text. "  " is dropped, while " 12 "
        // is sent untrimmed with its spaces.
        if (activityId != null && !"".equals(activityId.trim())) {
            params.put("activityId", activityId);
        }
		params.put("pid", pid);
		params.put("province", province);
		params.put("city", city);
		params.put("cityId", cityId);
		requestAndQueue("/Product/GetProductDetail", false, false, iResponse);
	}

	/**
	 * 轮胎视频信息
	 *
	 * @param pid
	 */
	public void getProductVideoInfo(String pid, Iresponse iResponse) {
		params.removeAll();
		params.put("pid", pid);
		requestAndQueue("/Product/GetProductVideoInfo", false, false, iResponse);
	}

	/**
	 * 判断商品是否被用户收藏
	 *
	 * @param productID
	 * @param variantID
	 * @param iResponse
	 */
	public void getProductIsCollection(String productID, String variantID,
			Iresponse iResponse) {
		// With no user ID the method returns before touching params, so nothing is sent and
		// iResponse is never called.
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		params.removeAll();
		params.put("ProductID", productID);
		params.put("VariantID", variantID);
		params.put("UserId", userId);
		requestAndQueue("/User/GetProductIsCollection", false, false, iResponse);
	}

	/**
	 * 获取雷达图
	 *
	 * @param pid
	 * @param iResponse
	 */
	public void getTireRadarMap(String pid, Iresponse iResponse) {
		params.removeAll();
		params.put("pid", pid);
		requestAndQueue("/Product/GetTireRadarMap", false, false, iResponse);
	}

	/**
	 * 获取轮胎(pid)关联的车型
	 * 
	 * @param pid
	 * @param iResponse
	 */
	public void getVehiclesByPid(String pid, Iresponse iResponse) {
		params.removeAll();
		params.put("pid", pid);
		requestAndQueue("/Product/GetVehiclesByPid", false, false, iResponse);
	}
	/**
	 * 获取轮胎（pid） 头条评论
	 * @param pid
	 * @param iResponse
	 */
	public void getTopComments(String pid, Iresponse iResponse) {
		params.removeAll();
		params.put("productId", pid);
		params.put("type", "1");
		requestAndQueue("/Comment/SelectProductTopNComments", false, false, iResponse);
	}
	
	/**
	 * 获取改装轮胎尺寸信息
	 *
	 * @param id 轮胎id(tid)
	 * @param iResponse
	 */
	public void getFrontAndRearPeltaVik(String id, Iresponse iResponse) {
		params.removeAll();
		params.put("tid", id);
		// tid is the only parameter. getExactPeltaVik and getPeltaVik both end up here.
		requestAndQueue("/PriviRa/SelectFrontAndRearPeltaVik", false, false, iResponse);
	}

	/*获取轮胎旗舰店数据*/
	public void getTireFlagship(String brand, String pattern,
                                Iresponse iResponse) {
		params.removeAll();
		params.put("brand", brand);
		params.put("pattern", pattern);
		requestAndQueue("/Product/GetTireFlagShip", false, false, iResponse);
	}


	// 判断是否显示客服图标

	public void isShowKefuIcon(String pid, String rim, Iresponse iResponse) {
		params.removeAll();
		params.put("pid", pid);
		params.put("rim", rim);
		requestAndQueue("/Product/IsShowKefuIcon", false, false, iResponse);
	}

	/**
	 * @param productId
	 * @param vehicleId
     *            车型id 真实id
	 * @param iResponse
	 */
	public void getCommentStatistic(String productId, String vehicleId,Iresponse iResponse) {
		params.removeAll();
		params.put("productId", productId);
		params.put("vehicleId", vehicleId);
		requestAndQueue("/Comment/SelectCommentStatistic", false, false, iResponse);
	}

	/**
	 * 轮胎页面获取默认标签
	 *
	 * @param pid
     * @param vehicleId 车型id 真实id
     * @param isSpecialTire
     * @param peltaVik
	 * @param iResponse
	 */
	public void getProductTagForTire(String pid, String vehicleId, boolean isSpecialTire, String peltaVik, Iresponse iResponse) {
		params.removeAll();
		params.put("pid", pid);
		params.put("vehicleId", vehicleId);
        // A special tire size goes under "specialPeltaVik" and a regular one under "peltaVik", so
        // only one of the two keys is ever sent.
        if(isSpecialTire){
            params.put("specialPeltaVik", peltaVik);
        }else{
            params.put("peltaVik", peltaVik);
        }
		params.put("province", province);
		params.put("city", city);
		params.put("cityId", cityId);

		requestAndQueue("/Product/GetProductTagForTire", false, false, iResponse);
	}

	/**
	 * 获取轮胎综合评分
	 *
	 * @param peltaVik 轮胎尺寸
	 * @param iResponse
	 */
	public void getTireAvgScore(String peltaVik, Iresponse iResponse) {
		params.removeAll();
		// Only the size is sent, under peltaVik; this request has no special-size key.
		params.put("peltaVik", peltaVik);
		requestAndQueue("/Product/GetTireAvgScore", false, false, iResponse);
	}

	/**
	 * 插入用户浏览轮胎（pid）的记录
	 *
	 * @param productId
	 * @param variantId
	 * @param iResponse
	 */
	public void insertProductBrowseRecord(String productId, String variantId, String flashSaleId,Iresponse iResponse) {
		params.removeAll();
		params.put("productId", productId);
		params.put("variantId", variantId);
		params.put("flashSaleId", flashSaleId);
		requestAndQueue("/User/InsertProductBrowseRecord", false, false, iResponse);
	}

	/**
     * 获取轮胎活动
	 *
	 * @param iResponse
	 */
	public void getTireActivity(String vehicleId, boolean isSpecialTire, String peltaVik, String pid,  Iresponse iResponse) {
        // Returns without sending anything or calling iResponse when vehicleId or peltaVik is
        // null. Callers must not wait for a callback in that case.
        if (vehicleId == null || peltaVik == null) return;
        params.removeAll();
        params.put("vehicleId", vehicleId);
        if (isSpecialTire) {
            params.put("specialPeltaVik", peltaVik);
        } else {
            params.put("peltaVik", peltaVik);
        }
        params.put("pid", pid);
        requestAndQueue("/Tires/GetTireActivity", false, false, iResponse);
    }

	/**
	 * 选择轮胎活动
	 *
	 * @param iResponse
	 */
	public void selectTireActivity(String vehicleId, boolean isSpecialTire, String peltaVik, Iresponse iResponse) {
		// Unlike getTireActivity, there is no null guard on vehicleId or peltaVik here. The cached
		// location is added, and no pid is sent.
		params.removeAll();
		params.put("vehicleId", vehicleId);
		if (isSpecialTire) {
            params.put("specialPeltaVik", peltaVik);
        } else {
            params.put("peltaVik", peltaVik);
        }
		params.put("province", province);
		params.put("city", city);
		params.put("cityId", cityId);
		requestAndQueue("/Tires/SelectTireActivity", false, false, iResponse);
	}

	/**
	 * 获取商品赠品信息
	 *
	 * @param iResponse
	 */
	public void getProductGifts(String pid, String vehicleId, String activityId,  Iresponse iResponse) {
		params.removeAll();
		params.put("pid", pid);
		params.put("vehicleId", vehicleId);
		params.put("activityId", activityId);
		// This fixed channel value also goes out as orderChannel in getTirePkInfo.
		params.put("channel", "8手机");
		requestAndQueue("/Product/GetProductGifts", false, false, iResponse);
	}

	/**
	 * 判断用户是否有购买过指定商品
	 * @param iResponse
	 */
	public void checkUserExistGodPCode(Iresponse iResponse) {
		params.removeAll();
		// Clearing params leaves this request with no form keys, so only the endpoint path sets it
		// apart.
		requestAndQueue("/User/CheckUserExistGodPCodeAsync", false, false, iResponse);
	}

	/**
	 * 获取该商品的所有优惠信息
	 *
	 * @param iResponse
	 */
	public void getPromotionRules(String pids, int type, Iresponse iResponse) {
		params.removeAll();
		params.put("UserID", userId);
		params.put("pids", pids);
		// type is sent as its decimal text, so 2 becomes "2".
		params.put("type", type+"");
		requestAndQueue("/Action/SelectProductPromotionGetRules",true,false, iResponse);
	}

	/**
	 * 获取评论数据
	 *
	 * @param pid
	 *            通用轮胎id(汽车商城id)
	 * @param pageIndex
	 *            当前评论页码
	 * @param iResponse
	 */
	public void fetchCommentPage(String pid, int pageIndex, Iresponse iResponse) {
		params.removeAll();
		params.put("productId", pid);
		params.put("pageIndex", pageIndex+"");
		// The only request in this class that uses requestAndLoad rather than requestAndQueue.
		// pageIndex goes out as text, so 3 is sent as "3".
		requestAndLoad("/Comment/FetchPatternApi.html", true, true, iResponse);
	}

	/**
	 * 用户幸运红包更改商品优惠信息
	 * @param pid
	 * @param  GetRuleGUID
	 * @param iResponse
	 */
	public void createProductPromotion(String pid,String  GetRuleGUID, Iresponse iResponse) {
		params.removeAll();
		params.put("GetRuleGUID",  GetRuleGUID);
		// Calls resetTaskFlags() before queuing, as isAdaptationByPeltaVik also does. pid is
		// accepted but not sent.
		resetTaskFlags();
		requestAndQueue("/action/CreateProductPromotion", true, false, iResponse);
	}

    /**
	 * 判断轮胎是否可配送到区
	 * @param  vehiceId 车型ID
     * @param  isSpecialTire 是否是特殊轮胎
     * @param  peltaVik 轮胎尺寸
     * @param  iResponse 接口回调
	 */
	public void getTireRoute(String vehiceId, boolean isSpecialTire, String peltaVik, Iresponse iResponse){
		params.removeAll();
		params.put("vehicleId",vehiceId);
        if(isSpecialTire){
            params.put("specialPeltaVik",peltaVik);
        }else {
            params.put("peltaVik",peltaVik);
        }
        // The phone is read from UserUtil on every call instead of being cached like userId, so a
        // change made after construction is picked up.
        String phone = UserUtil.getInstance().getPhone(mContext);
        params.put("phone",phone);
        params.put("province", province);
        params.put("city", city);
        params.put("cityId", cityId);
        requestAndQueue("/Tires/GetTireRoute", false, false, iResponse);
    }

    /**
     * 获取就近门店信息
     * @param pids
     * @param vehicleId
     * @param shopId
     * @param iResponse
     */
    public void getDefaultShop(String pids,String vehicleId,String shopId, Iresponse iResponse){
        params.removeAll();
        params.put("pids", pids);
        params.put("vehicleId", vehicleId);
        params.put("province", province);
        params.put("city", city);
        params.put("shopId", shopId);
        // Latitude and longitude come from LocationModelIF when the call is made, while province
        // and city come from the construction-time snapshot. After the user moves, the two can
        // describe different places.
        params.put("latBegin", LocationModelIF.getLatitude());
        params.put("lngBegin", LocationModelIF.getLongitude());

        requestAndQueue("/Shops/GetDefaultShopForProductDetail", false, false, iResponse);
    }


    /**
     * 根据搜索条件获取指定活动中的轮胎列表
	 * @param iResponse
     */
    public void getActivityTires(String activityId, String vehicleId, boolean isSpecialTire, String peltaVik, Iresponse iResponse){
        params.removeAll();
        params.put("activityId", activityId);
        params.put("vehicleId", vehicleId);
        if (isSpecialTire) {
            params.put("specialPeltaVik", peltaVik);
        } else {
            // Unlike the other requests, a regular size is sent split into width, AspectRatio and
            // Rim rather than as one peltaVik value. If the size cannot be split, no size key is
            // sent at all.
            parsePeltaVik(params, peltaVik);
        }
        params.put("province", province);
        params.put("city", city);
        params.put("cityId", cityId);
        params.put("latBegin", LocationModelIF.getLatitude());
        params.put("lngBegin", LocationModelIF.getLongitude());
        requestAndQueue("/Tires/SelectActivityTires", false, false, iResponse);
    }


	/**
	 * 获取轮胎改装推荐数据
	 *
	 * @param pid
	 *            轮胎id
	 * @param iResponse
	 */
	public void getTireEnforceRecommend(String pid, Iresponse iResponse) {
		params.removeAll();
		params.put("pid", pid);
		requestAndQueue("/Tires/GetTireEnforceRecommend", false, false, iResponse);
	}

	/**
     * 判断轮胎是否匹配该车型
     * @param vehicleId
     * @param isSpecialTire
     * @param peltaVik
     * @param pid
     * @param iResponse
     */
    public void getTireAdapterStatus(String vehicleId, boolean isSpecialTire, String peltaVik, String pid, String tid, Iresponse iResponse){
        params.removeAll();
		params.put("pid",pid);
        if(isSpecialTire){
            params.put("specialPeltaVik",peltaVik);
        }else {
            params.put("peltaVik",peltaVik);
        }
        params.put("vehicleId",vehicleId);
        params.put("tid", tid);
        requestAndQueue("/Vehicle/TireAdapterStatus", false, false, iResponse);
    }

	/**
	 * 查询轮胎额外提示信息
	 * @param pid 轮胎的pid
	 * @param iResponse
	 */
    public void getAdWordInfo(String pid, Iresponse iResponse){
		params.removeAll();
		params.put("pid", pid);
		requestAndQueue("/Product/GetProductAdWordInfoByPid", false, false, iResponse);
	}

	/**
	 * 将轮胎尺寸拆分成宽、高宽比、轮毂
	 * @param params
	 * @param peltaVik
     */
	private void parsePeltaVik(AjaxParams params,String peltaVik){
		// A size is split only when it contains both a slash and an R. For "205/55R16" the slash
		// is at index 3 and R at index 6, giving width "205", AspectRatio "55" and Rim "16". If
		// either character is missing, nothing is put. indexOf finds the first R anywhere in the
		// string, so an R before the slash makes substring throw StringIndexOutOfBoundsException.
		if(!TextUtils.isEmpty(peltaVik)){
			int slash = peltaVik.indexOf("/");
			if(-1 != slash){
				String width = peltaVik.substring(0,slash);
				int R = peltaVik.indexOf("R");
				if(-1 != R){
					String AspectRatio = peltaVik.substring(slash+1,R);
					String Rim = peltaVik.substring(R+1,peltaVik.length());
					params.put("width",width);
					params.put("AspectRatio",AspectRatio);
					params.put("Rim",Rim);
				}

			}
		}
	}

	/**
	 * 添加无匹配轮胎记录
	 *
	 * @param peltaVik
	 * @param iResponse
	 */
	public void insertTireNoMatchRecord(String carId, String peltaVik, String speedRating, String brand, String TireRof, Iresponse iResponse) {
		params.removeAll();
		params.put("vehicleId", carId);
		// The size is sent under the key size, and carId under vehicleId.
		params.put("size", peltaVik);
		params.put("speedRating", speedRating);
		params.put("brand", brand);
		params.put("TireRof", TireRof);
		requestAndQueue("/Tires/InsertTireNoMatchRecord", false, false, iResponse);
	}

	/**
	 * 判断轮胎尺寸是否是标准尺寸，服务根据车型判断是否适配
	 * @param vehicleId
	 * @param isSpecialTire
	 * @param peltaVik
	 * @param iResponse
     */
	public void isAdaptationByPeltaVik(String vehicleId, boolean isSpecialTire, String peltaVik, String Tid, Iresponse iResponse){
		params.removeAll();
		params.put("vehicleId", vehicleId);
		if(isSpecialTire){
			params.put("specialPeltaVik",peltaVik);
		}else {
			params.put("peltaVik",peltaVik);
		}
		// isDetail is always "false". Tid is spelled with a capital T here, while
		// getTireAdapterStatus sends tid in lowercase.
		params.put("isDetail","false");
		params.put("Tid", Tid);
		resetTaskFlags();
		requestAndQueue("/Vehicle/IsAdaptationByPeltaVik", false, false, iResponse);
	}


	/**
	 * 获取轮胎页面默认属性，包括轮胎综合得分、品牌列表、和轮胎图常用尺寸列表
	 * @param iResponse
     */
	public void getTireProperty(Iresponse iResponse, String vehicleId, boolean isSpecialTire, String peltaVik, String Tid, int flag){
		params.removeAll();
		params.put("category", "Tires");
		params.put("vehicleId", vehicleId);
		if(isSpecialTire){
			// This request spells the size keys SpecialPeltaVik and PeltaVik with capitals, unlike
			// the lowercase keys in the other form requests.
			params.put("SpecialPeltaVik", peltaVik);
		}else{
			params.put("PeltaVik", peltaVik);
		}
		// flag chooses TireRof: 1 sends "防爆", 2 sends "非防爆", -1 sends an empty string, and any
		// other value, such as 0 or 3, sends both values joined by a comma.
		if(flag == 1){
			params.put("TireRof", "防爆");
		}else if(flag == 2){
			params.put("TireRof", "非防爆");
		}else{
			params.put("TireRof", flag == -1 ? "" : "防爆,非防爆");
		}

		params.put("Tid", Tid);
		params.put("province", province);
		// provinceId is sent only here and in the two JSON requests, getTireList and
		// getTirePkInfo.
		params.put("provinceId", provinceId);
		params.put("city", city);
		params.put("cityId", cityId);
		requestAndQueue("/Product/SelectProperty", false, true, iResponse);
	}

	/**
	 * 根据车型id和轮胎尺寸、轮胎季节等条件返回满足条件的轮胎列表
	 * @param vehicleId
	 * @param isSpecialTire
	 * @param peltaVik
	 * @param pageIndex
	 * @param brandName
	 * @param speedRating
	 * @param orderType
	 * @param flag
	 * @param onlyOe
	 * @param tirePattern
	 * @param tireTab
	 * @param minPrice
	 * @param maxPrice
	 * @param iResponse
	 */
	public void getTireList(String vehicleId, boolean isSpecialTire, String peltaVik, int pageIndex, String brandName, String speedRating, int orderType, int flag, int onlyOe, String tirePattern,
							String tireTab, String minPrice, String maxPrice, String tireSeason, boolean isManualHideProgress, Iresponse iResponse){
		// All list filters go into a nested filter object. Paging, sort order, vehicle and
		// location sit at the top level of jsonParams.
		try {
			JSONObject jsonObject = new JSONObject();
			// org.json's put with a null value removes the key, so a null brand, pattern, tab,
			// speed rating, price or season leaves that filter out.
			jsonObject.put("BrandName", brandName);
			jsonObject.put("TirePattern", tirePattern);
			jsonObject.put("TireTab", tireTab);
			// Same flag mapping as getTireProperty: 1, 2 and -1 each have their own value, and
			// everything else sends both.
			if(flag == 1){
				jsonObject.put("TireRof", "防爆");
			}else if(flag == 2){
				jsonObject.put("TireRof", "非防爆");
			}else{
				jsonObject.put("TireRof", flag == -1 ? "" : "防爆,非防爆");
			}
			jsonObject.put("TireSpeedRating", speedRating);
			jsonObject.put("MinPrice", minPrice);
			jsonObject.put("MaxPrice", maxPrice);
			jsonObject.put("TireSeason", tireSeason);
			
			if(isSpecialTire){
				jsonObject.put("SpecialPeltaVik", peltaVik);
			}else{
				jsonObject.put("PeltaVik", peltaVik);
			}
			
			// Only onlyOe == 1 gives true. Values such as 0, 2 or -1 all give false.
			if(onlyOe == 1){
				jsonParams.put("onlyOe", true);
			}else{
				jsonParams.put("onlyOe", false);
			}

			jsonParams.put("orderType", orderType);
			jsonParams.put("pageIndex", pageIndex);
			jsonParams.put("vehicleId", vehicleId);
			jsonParams.putOpt("filter", jsonObject);
			jsonParams.put("province", province);
			jsonParams.put("provinceId", provinceId);
			jsonParams.put("city", city);
			jsonParams.put("cityId", cityId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		requestJsonAndPoll("/Product/GetTireList", true, isManualHideProgress, iResponse);
	}

	/**
	 * 获取轮胎列表页面Banner Array&lt;string&gt;
	 * @param vehicleId
	 * @param isSpecialTire
	 * @param peltaVik
	 * @param iResponse
     */
	public void getTireListBanners(String vehicleId, boolean isSpecialTire, String peltaVik, Iresponse iResponse){
		params.removeAll();
		params.put("vehicleId", vehicleId);
		if(isSpecialTire){
			params.put("specialPeltaVik", peltaVik);
		}else {
			params.put("peltaVik", peltaVik);
		}
		requestAndQueue("/Product/GetTireListBanners", false, false, iResponse);
	}

	/**
	 * 获取轮胎评论
	 *
	 * @param pageNumber
	 *            获取评论分页
	 * @param label
	 *            评论标签
	 * @param iResponse
	 */
	public void getProductComments(String vehicleId,String productId, int pageNumber, int commentType, String label, int from, Iresponse iResponse) {
		params.removeAll();
		params.put("productId", productId);
		params.put("pageNumber", pageNumber + "");
		params.put("commentType", commentType + "");
		params.put("label", label);
		// vehicleId is sent only when from is 7. For any other from value, the comments are
		// requested without a vehicle.
		if(from == 7) params.put("vehicleId", vehicleId);
		requestAndQueue("/Comment/GetProductComments", false, true, iResponse);
	}

	/**
	 * 评论点赞
	 * @param commentId
	 * @param topicId
	 * @param iResponse
	 */
	public void voteUpComment(int commentId, int topicId, Iresponse iResponse){
		params.removeAll();
		params.put("commentId", commentId + "");
		params.put("topicId", topicId + "");
		requestAndQueue("/Comment/CommentVoteUp", true, false, iResponse);
	}

	/**
	 * 获取轮胎pk
	 * @param pids
	 * @param vehicleId
	 * @param iResponse
	 */
	public void getTirePkInfo(List<String> pids, String vehicleId,boolean isSpecialTire, String peltaVik, String Tid, Iresponse iResponse) {
		// A null pids list gives an empty array instead of an exception. Otherwise the IDs keep
		// their list order.
		JSONArray jsonArray = new JSONArray();
		try {
			if (pids != null) {
				for (int i = 0; i < pids.size(); i++) {
					jsonArray.put(pids.get(i));
				}
			}
			jsonParams.put("pids", jsonArray);
			jsonParams.put("vehicleId",vehicleId);
			jsonParams.put("orderChannel", "8手机");

			jsonParams.put("province", province);
			jsonParams.put("provinceId", provinceId);
			jsonParams.put("city", city);
			jsonParams.put("cityId", cityId);

			// The size and Tid go into a nested filter object, using the same
			// special-versus-regular choice as the form requests but with capitalised keys.
			JSONObject filter = new JSONObject();
			if(isSpecialTire){
				filter.put("SpecialPeltaVik",peltaVik);
			}else{
				filter.put("PeltaVik",peltaVik);
			}
			filter.put("Tid", Tid);
			// putOpt skips null values, but filter is always a new object here, so it is always
			// added.
			jsonParams.putOpt("filter", filter);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestJsonAndPoll("/Product/GetTirePKInfo", true, true, iResponse);
	}
	

	// The names the home and comment screens call for the methods above.

	public void voteComment(int commentId, int topicId, Iresponse iResponse) {
		// Forwards unchanged to voteUpComment, which sends both IDs as text.
		voteUpComment(commentId, topicId, iResponse);
	}

	/**
	 * getExactPeltaVik and getPeltaVik both send the same tid request through
	 * getFrontAndRearPeltaVik.
	 */
	public void getExactPeltaVik(String tid, Iresponse iResponse) {
		getFrontAndRearPeltaVik(tid, iResponse);
	}

	public void getPeltaVik(String tid, Iresponse iResponse) {
		getFrontAndRearPeltaVik(tid, iResponse);
	}

	public void getTireLink(String vehicleId, boolean isSpecialTire, String peltaVik, Iresponse iResponse) {
		// Forwards to getTireRoute, which adds the phone and the cached location.
		getTireRoute(vehicleId, isSpecialTire, peltaVik, iResponse);
	}
}
