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

import io.reactivex.t;

import java.util.List;

/**
 * Hub detail requests. Each call builds its own request and subscribes the observer. Nothing is
 * returned or cached here.
 */
public interface HubDetailDataSource {
    void loadDetailData(String pid, String tid, t<HubDetailData> observer);

    void loadCommentsCount(String pid, String tid, t<ProductCommentStatisticBean> observer);

    void loadHubDetailComments(String pid, t<List<Comments>> observer);

    void loadProductAdWord(String pid, t<ProductAdWordData> observer);

    void loadHubCoupons(String pid, t<CouponListResponseBean> observer);

    void loadHubTires(String pid, t<TiresBean> observer);

    void loadVehiclesByPid(String pid, t<HubVehiclesData> observer);

    /**
     * disPrice is sent to the server under the "money" key.
     */
    void loadHuabeiStage(String pid, String disPrice, t<HuabeiStageData> observer);

    void loadHubDetailTag(String pid, String province, String city, String cityId, String vehicleId,
                          String tid, t<HubDetailTag> observer);

    /**
     * activityId comes first here, unlike the presenter's loadGifts. peltaVik is sent under the
     * "tid" key.
     */
    void loadHubDetailGifts(String activityId, String pids, String vehicleId, String peltaVik, t<TireGiftsData> observer);

    void loadInstallEstimatedTime(String pids, String province, String city, String district, t<InstallEstimatedTimeData> observer);

    /**
     * tid is a tire size string such as "225/45R17", split into width, aspect ratio and rim before
     * sending.
     */
    void loadSelectTires(int pageIndex, String tid, t<List<TireBean>> observer);

    void loadDefaultShop(String pids, String vehicleId, String shopId, String activityId, String province, String city, t<ProductDefaultShopData> observer);

    void loadTireWheelData(t<List<PickPeltaVik>> observer);

    void loadHubDetailColorSize(String pid, String carId, String tireId, t<ColorSizeBean> observer);

    void requestShareId(t<Response<String>> observer);

    void requestInviteShare(t<Response<List<InviteShareBean>>> observer);

    /**
     * isCancel true removes the collection and false adds it. source is used only when adding,
     * sent as flashSaleId.
     */
    void updateCollection(String pid, String tid, String source, boolean isCancel, t<Response> observer);

    void loadProductCollectState(String pid, String tid, t<Response<CollectionData>> observer);

    void loadSecKillRemindState(String pid, String activityId, t<ProductDetailRemind> observer);

    void setSecKillRemind(String pid, String activityId, String time, t<ProductDetailRemind> observer);

    void insertHubHistory(String pid, String source, String carId, t<BaseBean> observer);
}
