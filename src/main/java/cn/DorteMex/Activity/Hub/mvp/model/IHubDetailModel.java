/*
 * Declares the hub detail network requests, and HubDetailModel implements it. Each method is void
 * and takes a MaybeObserver as its last argument, which receives the typed response, so callers
 * never get a value back directly. Most arguments are raw strings from the screen, such as pids
 * and vehicle or location fields, and the implementation turns them into maps or JSON bodies.
 */
package cn.DorteMex.Activity.Hub.mvp.model;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.hubInfo.ColorSizeBean;
import cn.DorteMex.domain.hubInfo.HubDetailData;
import cn.DorteMex.domain.hubInfo.HubDetailTag;
import cn.DorteMex.domain.hubInfo.HubVehiclesData;
import cn.DorteMex.domain.hubInfo.MatchTireBean;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.domain.hubInfo.TiresBean;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;

import io.reactivex.MaybeObserver;

import java.util.List;

public interface IHubDetailModel {

    void loadDetailData(String pids, String vehicleId,MaybeObserver<HubDetailData> observer);

    void loadCommentsCount(String pid, String vehicleId, MaybeObserver<ProductCommentStatisticBean> observer);

    void loadCoupons(String pid, MaybeObserver<CouponListResponseBean> observer);

    /**
     * hubSize is sent as hubWidth, and aspectRatio adds Width, AspectRatio and Rim only when it
     * contains a slash followed later by an uppercase R.
     */
    void loadRecommendTires(String ixveRia, String hubSize,String aspectRatio, MaybeObserver<List<MatchTireBean>> observer);

    void loadTires(String pid, MaybeObserver<TiresBean> observer);

    /**
     * selectedPid and stagePrice go into a JSON body as pid and money.
     */
    void loadHuabeiStage(String selectedPid, String stagePrice, MaybeObserver<HuabeiStageData> observer);

    void loadTireGifts(String activityId, String pid, String variantId, String brand, MaybeObserver<TireGiftsData> observer);

    void loadComments(String pid, MaybeObserver<List<Comments>> observer);

    void loadColorSizeData(String pid, String vehicleId, String brand, MaybeObserver<ColorSizeBean> observer);

    void loadProductTag(String pids, String province, String city, String cityId, String vehicleID, String tID, MaybeObserver<HubDetailTag> observer);

    /**
     * isDelete chooses the delete call over the add call; both send the same map, and a null
     * flashSaleId is sent as an empty string.
     */
    void changeCollection(String pid, String variantId, String flashSaleId, boolean isDelete, MaybeObserver<BaseBean> observer);

    void loadVehicles(String pid, MaybeObserver<HubVehiclesData> observer);

    void loadSecKillRemindState(String activityId, String pid, MaybeObserver<ProductDetailRemind> observer);

    void insertHubHistory(String pid, String tid, String vehicleId, MaybeObserver<BaseBean> observer);

    void loadInstallEstimatedTime(String pids, String province, String city, String district, MaybeObserver<InstallEstimatedTimeData> observer);

    /**
     * Besides these strings, the request carries the current latitude and longitude as latBegin
     * and lngBegin.
     */
    void loadDefaultShop(String pids, String vehicleId, String shopId, String activityId, String province, String city, MaybeObserver<ProductDefaultShopData> observer);

    void loadProductAdWord(String activityId, MaybeObserver<ProductAdWordData> observer);

    /**
     * pid and variantId are joined as pid|variantId, e.g. P1|V2, and the observer gets the data
     * unwrapped from the response by Response::getData.
     */
    void loadCollectionStatus(String pid, String variantId, MaybeObserver<CollectionData> observer);

    /**
     * ixveRia is a full size string in the "width/ratioRrim" form, and index is the page index.
     */
    void loadSelectTires(int index, String ixveRia, MaybeObserver<List<TireBean>> observer);

    void loadTireWheelData(MaybeObserver<List<PickPeltaVik>> observer);

    void setSecKillRemind3(String activityId, String pid, MaybeObserver<ProductDetailRemind> observer);

    /**
     * page and per_page are sent as decimal strings, so 2 and 10 become "2" and "10".
     */
    void loadTopicList(String pid, int page, int per_page, MaybeObserver<BaseBBST<List<TopicDetailInfo>>> observer);
}
