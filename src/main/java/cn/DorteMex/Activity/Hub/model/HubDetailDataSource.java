/*
 * Declares the network calls behind hub detail. Each method takes request values and a
 * MaybeObserver and returns nothing, so a result, an empty completion or an error reaches the
 * caller only through that observer. HubDetailRepository implements every call using a lifecycle
 * binder. Most results are plain beans; share id, invite share, collection state and collection
 * updates come inside Response.
 */
package cn.DorteMex.Activity.Hub.model;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.hubInfo.ColorSizeBean;
import cn.DorteMex.domain.hubInfo.HubDetailData;
import cn.DorteMex.domain.hubInfo.HubDetailTag;
import cn.DorteMex.domain.hubInfo.HubVehiclesData;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.domain.hubInfo.TiresBean;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;

import io.reactivex.MaybeObserver;

import java.util.List;

public interface HubDetailDataSource {
    void loadDetailData(String pid, String tid, MaybeObserver<HubDetailData> observer);

    void loadCommentsCount(String pid, String tid, MaybeObserver<ProductCommentStatisticBean> observer);

    void loadHubDetailComments(String pid, MaybeObserver<List<Comments>> observer);

    void loadProductAdWord(String pid, MaybeObserver<ProductAdWordData> observer);

    void loadHubCoupons(String pid, MaybeObserver<CouponListResponseBean> observer);

    void loadHubTires(String pid, MaybeObserver<TiresBean> observer);

    void loadVehiclesByPid(String pid, MaybeObserver<HubVehiclesData> observer);

    /**
     * The repository sends disPrice under the JSON key money, together with pid.
     */
    void loadHuabeiStage(String pid, String disPrice, MaybeObserver<HuabeiStageData> observer);

    void loadHubDetailTag(String pid, String province, String city, String cityId, String vehicleId,
                          String tid, MaybeObserver<HubDetailTag> observer);

    /**
     * activityId comes first here, unlike the presenter's loadGifts. peltaVik is sent under the
     * "tid" key.
     */
    void loadHubDetailGifts(String activityId, String pids, String vehicleId, String peltaVik, MaybeObserver<TireGiftsData> observer);

    void loadInstallEstimatedTime(String pids, String province, String city, String district, MaybeObserver<InstallEstimatedTimeData> observer);

    /**
     * pageIndex becomes the pindex value. tid is a tire size such as 225/45R17, which the
     * repository splits into Width, AspectRatio and Rim; it adds none of them when tid lacks a
     * slash or an R.
     */
    void loadSelectTires(int pageIndex, String tid, MaybeObserver<List<TireBean>> observer);

    void loadDefaultShop(String pids, String vehicleId, String shopId, String activityId, String province, String city, MaybeObserver<ProductDefaultShopData> observer);

    void loadTireWheelData(MaybeObserver<List<PickPeltaVik>> observer);

    void loadHubDetailColorSize(String pid, String carId, String tireId, MaybeObserver<ColorSizeBean> observer);

    /**
     * Takes no ids: the repository fills in province and city itself from LocationUtil2.
     */
    void requestShareId(MaybeObserver<Response<String>> observer);

    void requestInviteShare(MaybeObserver<Response<List<InviteShareBean>>> observer);

    /**
     * isCancel chooses the endpoint: true posts the tid|pid key to cancelCollection, and false
     * posts it with source as flashSaleId to takeCollectionProducts. Either way the observer gets
     * a raw Response.
     */
    void updateCollection(String pid, String tid, String source, boolean isCancel, MaybeObserver<Response> observer);

    /**
     * pid and tid are joined as tid|pid, the same key updateCollection sends, so both methods must
     * keep one format.
     */
    void loadProductCollectState(String pid, String tid, MaybeObserver<Response<CollectionData>> observer);

    void loadSecKillRemindState(String pid, String activityId, MaybeObserver<ProductDetailRemind> observer);

    /**
     * Returns the same result type as loadSecKillRemindState, with time as an extra value sent
     * along.
     */
    void setSecKillRemind(String pid, String activityId, String time, MaybeObserver<ProductDetailRemind> observer);

    void insertHubHistory(String pid, String source, String carId, MaybeObserver<BaseBean> observer);
}
