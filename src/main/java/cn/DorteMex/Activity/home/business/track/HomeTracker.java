/*
 * Static helpers that build JSON payloads for home-screen tracking and hand them to EventTracker,
 * TrackingHelper or TrackingManager, plus one navigation helper for the car entry. Every try block
 * catches only JSONException or Exception and prints or ignores it, so a failed put silently drops
 * that event. The two banner-exposure methods turn a position-keyed SparseArray into four parallel
 * arrays that line up by index. trackHomeEntryClick derives its data-source flags from
 * ItemExposeHomeOneTimeTracker's static fields and HomeState.pageIndex. The labels and keys are
 * public static fields that are not final, so any caller can reassign them.
 */
package cn.DorteMex.Activity.home.business.track;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.home.entity.ProductInShop;
import cn.DorteMex.Activity.home.entity.RecommendShopInfo;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.ImagesBean;
import cn.DorteMex.domain.home.ItemMaterialsInfo;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import tracking.TrackingManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeHomeOneTimeTracker;

/**
 * 首页埋点
 */

public class HomeTracker {

    @Deprecated
    public static String carNewsLabel="养车头条";
    @Deprecated
    public static String shopPreferredLabel="门店优选";

    /**
     * toolboxLabel is also the placeURI sent by trackClickEvent. addJaldaTiaLabel and
     * myJaldaTiaLabel are the labels used for routing in openJaldaTiaEntry.
     */
    public static String toolboxLabel="工具箱";
    public static String addJaldaTiaLabel="添加爱车";
    public static String myJaldaTiaLabel="我的爱车";
    public static String welfareLabel="福利中心";
    public static String guessLikeLabel="猜你喜欢";
    public static String serviceLabel="服务信息";
    public static String aeModuleLabel="AE模块";


    public static String twentyGongGeKey="TwentyGongGe";
    public static String doubleBannerKey="DoubleBanner";
    public static String leftKey="left";
    public static String rightKey="right";



    /**
     * Opens the car entry. Without car info, it tracks the click and routes to CarBrandActivity
     * with quick-choose extras. With car info, it opens MyJaldaTiaActivity when the user is logged
     * in, or the login route otherwise. When StringUtils.isFastClick() returns true, it returns at
     * once and nothing is tracked or opened.
     */
    public static void openJaldaTiaEntry(Activity context, boolean hasCarInfo) {
        if (StringUtils.isFastClick()) return;
        if (!hasCarInfo) {
            FilterRouterAtivityEnums carBrandActivity = FilterRouterAtivityEnums.CarBrandActivity;
            // One HomeTrackInfo feeds both the click event and the route, so the tracked placeId
            // and clickUrl match the uri and link used to navigate.
            HomeTrackInfo homeTrackInfo = new HomeTrackInfo(addJaldaTiaLabel, carBrandActivity.getFormat());
            HomeTracker.trackHomeEntryClick(homeTrackInfo);
            Bundle bundle = new Bundle();
            bundle.putString("source", "/home");
            bundle.putInt("carLevel", 5);
            bundle.putBoolean("isQuickChooseCar",true);
            bundle.putString("className", MyJaldaTiaActivity.class.getName());
            ActivityJumpHelper.getInstance().routeWithBundle(context, homeTrackInfo.getUri(), homeTrackInfo.getLink(), bundle);
        } else {
            // Only the car-info branch checks login. The add-car branch routes without checking it
            // and is the only branch that sends a tracking event.
            if (UserUtil.getInstance().isLogin(context)) {
                ActivityJumpHelper.getInstance().routeSimple(context, myJaldaTiaLabel, FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat());
            } else {
                ActivityJumpHelper.getInstance().routeSimple(context, myJaldaTiaLabel, FilterRouterAtivityEnums.login.getFormat());
            }
        }
    }

    /**
     * 通用事件点击
     */
    public static void trackClickElement(String pageUrl,JSONObject params){
        // Null params sends nothing. Otherwise elementId is written into the caller's own object
        // before sending, so the caller sees that key afterwards.
        if(params==null){
            return;
        }
        try {
            params.put("elementId",pageUrl);
            EventTracker.getInstance().track("clickElement",params);
        } catch (Exception ignore) {
        }
    }

    /**
     * Sends a floating-module click under a fixed track id, with pageId reported as placeId.
     */
    public static void trackFloatingClick(String action,String type,String pageId,String content,String jumpUrl){
        JSONObject object = new JSONObject();
        try {
            object.put("track_id","a1.b5.c239.clickElement");
            object.put("action",action);
            object.put("type",type);
            object.put("placeId",pageId);
            object.put("elementContent",content);
            object.put("clickUrl",jumpUrl);
            TrackingHelper.sendClickElement("home_model_module_floating",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Arguments are mapped by position: action is sent as elementContent and content as clickUrl.
     */
    public static void trackFloatingShow(String type,String pageId,String action,String content){
        JSONObject object = new JSONObject();
        try {
            object.put("track_id","a1.b5.c239.showElement");
            object.put("placeId",pageId);
            object.put("type",type);
            object.put("elementContent",action);
            object.put("clickUrl",content);
            TrackingHelper.sendShowElement("home_model_module_floating",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Sends one bannerListing event covering every non-null banner in the map, keyed by banner
     * position. It returns without sending when pageUrl is null or empty, or when no item was
     * collected.
     */
    public static void trackBannerExposure(String pageUrl, SparseArray<CmsItemsInfo> specialSortItemsInfoMap) {
        try {
            if(CarTextUtils.isEmptyOrNull(pageUrl))return;

            JSONObject jsonObject = new JSONObject();
            // pageUrl in the payload is fixed to "/home", and the pageUrl argument is sent as
            // placeId instead.
            jsonObject.put("pageUrl", "/home");
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(pageUrl));

            JSONArray jsonArrayOne = new JSONArray();
            JSONArray jsonArrayTwo = new JSONArray();
            JSONArray jsonArrayThree = new JSONArray();
            JSONArray jsonArrayFour = new JSONArray();

            if (specialSortItemsInfoMap != null) {
                // SparseArray keeps its keys in ascending order. For example, {2: A, 0: B} is
                // emitted as itemIndexs ["0","2"], with B's uri, image and link first in the other
                // arrays.
                for (int index = 0; index < specialSortItemsInfoMap.size(); index++) {
                    final int bannerPosition = specialSortItemsInfoMap.keyAt(index);
                    CmsItemsInfo cmsItemsInfo = specialSortItemsInfoMap.get(bannerPosition);
                    // A null entry is skipped in all four arrays, so they stay the same length.
                    if (cmsItemsInfo != null) {
                        ItemMaterialsInfo itemMaterials = cmsItemsInfo.getItemMaterials();
                        // The image URL starts empty, so imageUrls still gets an entry when
                        // materials or images are missing.
                        String imageUrl = "";
                        if (itemMaterials != null) {
                            // A missing link or image is sent as an empty string, so the link and
                            // image arrays keep index alignment with bannerIds.
                            jsonArrayThree.put(CarTextUtils.emptyIfBlank(itemMaterials.getLink()));
                            List<ImagesBean> images = itemMaterials.getImages();
                            if (images != null && !images.isEmpty()) {
                                // Only the first image of a banner is reported.
                                ImagesBean imagesBean = images.get(0);
                                if (imagesBean != null) {
                                    imageUrl = CarTextUtils.emptyIfBlank(imagesBean.getImageUrl());
                                }
                            }
                        } else {
                            jsonArrayThree.put("");
                        }
                        jsonArrayTwo.put(imageUrl);
                        jsonArrayOne.put(CarTextUtils.emptyIfBlank(cmsItemsInfo.getUri()));
                        // The position is stored as a string, so position 3 becomes "3".
                        jsonArrayFour.put(""+bannerPosition);
                    }
                }
            }
            // bannerIds gets one entry per collected item, so a length of zero means there is
            // nothing to report.
            if (jsonArrayOne.length() == 0) return;

            jsonObject.put("bannerIds", jsonArrayOne);
            jsonObject.put("imageUrls", jsonArrayTwo);
            jsonObject.put("clickUrls", jsonArrayThree);

            jsonObject.put("itemIndexs", jsonArrayFour);

            EventTracker.getInstance().track("bannerListing", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the same payload shape as trackBannerExposure, but reports each shop through its
     * first product. The shopId becomes the bannerId, the shop image the imageUrl, and the
     * product's jump URL the clickUrl. A shop with no products or a null first product is skipped
     * in all four arrays.
     */
    public static void trackShopBannerExposure(String pageUrl, SparseArray<RecommendShopInfo> specialSortItemsInfoMap) {
        try {
            if(CarTextUtils.isEmptyOrNull(pageUrl))return;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageUrl", "/home");
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(pageUrl));

            JSONArray jsonArrayOne = new JSONArray();
            JSONArray jsonArrayTwo = new JSONArray();
            JSONArray jsonArrayThree = new JSONArray();
            JSONArray jsonArrayFour = new JSONArray();

            if (specialSortItemsInfoMap != null) {
                for (int index = 0; index < specialSortItemsInfoMap.size(); index++) {
                    final int bannerPosition = specialSortItemsInfoMap.keyAt(index);
                    RecommendShopInfo cmsItemsInfo = specialSortItemsInfoMap.get(bannerPosition);
                    // getProducts() is called up to three times here, so the list it returns must
                    // stay the same between these calls.
                    if (cmsItemsInfo != null && cmsItemsInfo.getProducts()!=null && !cmsItemsInfo.getProducts().isEmpty()) {
                        ProductInShop product = cmsItemsInfo.getProducts().get(0);
                        if (product != null) {
                            jsonArrayThree.put(CarTextUtils.emptyIfBlank(product.getJumpUrl()));
                            jsonArrayTwo.put(CarTextUtils.emptyIfBlank(cmsItemsInfo.getShopImageUrl()));
                            jsonArrayOne.put(CarTextUtils.emptyIfBlank(""+product.getShopId()));
                            jsonArrayFour.put(""+bannerPosition);
                        }
                    }
                }
            }
            if (jsonArrayOne.length() == 0) return;

            jsonObject.put("bannerIds", jsonArrayOne);
            jsonObject.put("imageUrls", jsonArrayTwo);
            jsonObject.put("clickUrls", jsonArrayThree);

            jsonObject.put("itemIndexs", jsonArrayFour);

            EventTracker.getInstance().track("bannerListing", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /*首页滚动埋点*/
    public static void trackHorizontalScroll(String moduleType,String orientation,int pageIndex){
        // A scroll is reported through TrackingHelper.sendClickElement under the event key
        // home_horizontal_scroll.
        JSONObject object = new JSONObject();
        try {
            object.put("moduleType",moduleType);
            object.put("orientation",orientation);
            object.put("pageIndex",pageIndex);//0,1,...,N
            TrackingHelper.sendClickElement("home_horizontal_scroll",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /*首页工具箱的埋点*/
    public static void trackClickEvent(String key,String action){
        // Sends two events for each tap. The first is the click under the caller's key, carrying
        // its action. The second is a generic click whose placeURI is always toolboxLabel,
        // whatever the key.
        JSONObject object = new JSONObject();
        try {
            object.put("action",action);
            TrackingHelper.sendClickElement(key,object);
            //点击埋点
            com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
            jsonObj.put("placeURI",toolboxLabel);
            TrackingManager.getInstance().trackJsonEvent("click",jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports error_str through TrackingManager's order-event channel as error_info. A null
     * error_str is removed by org.json's put, so the payload would be empty.
     */
    public static void trackErrorInfo(String error_str){
        try {
            JSONObject orderParams = new JSONObject();
            orderParams.put("error_str", error_str);
            TrackingManager.getInstance().trackOrderEvent("error_info", orderParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 首页入口点击
     */
    public static void trackHomeEntryClick(HomeTrackInfo homeTrackInfo) {
        // A null info sends nothing.
        if(homeTrackInfo==null)return;
        try {
            // reload is true only for the exact string "true" in defaultData. A null defaultData
            // gives false.
            boolean reload = TextUtils.equals(homeTrackInfo.defaultData, "true");

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("placeId", CarTextUtils.emptyIfBlank(homeTrackInfo.uri));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfBlank(homeTrackInfo.link));
            jsonObject.put("propertyValue", CarTextUtils.emptyIfBlank(homeTrackInfo.cornerStr));
            // Worked cases: with reload false and isExposeHomeNet true, the result is isCacheData
            // false, dataSource "net" and isValid true. With reload false, isExposeHomeNet false
            // and isHomeDataValid true, it is isCacheData true, dataSource "cache" and isValid
            // true. With reload true, dataSource is "default" and both booleans are false,
            // whatever the flags are.
            jsonObject.put("isCacheData", !ItemExposeHomeOneTimeTracker.isExposeHomeNet && !reload);
            jsonObject.put("dataSource", reload ? "default" : ItemExposeHomeOneTimeTracker.isExposeHomeNet ? "net" : "cache");
            jsonObject.put("isValid", !reload && (ItemExposeHomeOneTimeTracker.isExposeHomeNet || ItemExposeHomeOneTimeTracker.isHomeDataValid));
            jsonObject.put("listStyle", HomeState.pageIndex);
            jsonObject.put("isNRTU", homeTrackInfo.isNRTU());

            // ext and clickInstanceId are added only when non-empty. pageInstanceId and request_id
            // are put unconditionally, and a null there removes the key.
            if(!CarTextUtils.isEmptyOrNull(homeTrackInfo.getExt()))
                jsonObject.put("ext", homeTrackInfo.getExt());
            if(!CarTextUtils.isEmptyOrNull((homeTrackInfo.getClickInstanceId()))){
                jsonObject.put("clickInstanceId", homeTrackInfo.getClickInstanceId());
            }
            jsonObject.put("pageInstanceId", homeTrackInfo.getPageInstanceId());
            jsonObject.put("request_id", homeTrackInfo.getRequestId());

            // The full payload goes to EventTracker. A second click carrying only placeURI follows
            // through TrackingManager, and it is skipped if a put above throws.
            EventTracker.getInstance().track("clickHomeEntry", jsonObject);

            //点击埋点
            com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
            jsonObj.put("placeURI", CarTextUtils.emptyIfBlank(homeTrackInfo.uri));
            TrackingManager.getInstance().trackJsonEvent("click",jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
