/*
 * Defines what the hub detail fragment's presenter can load and how each result is handed back to
 * its view. The presenter interface is tied to HubFragmentDetailView through
 * BaseContract.Presenter. Its load methods take only request arguments and return void, while the
 * view's show methods receive the loaded data together with a pid. The load parameters closely
 * follow IHubDetailModel's requests, such as pids, vehicleId, province and city strings.
 */
package cn.DorteMex.Activity.Hub.mvp.contract;

import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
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
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

/**
 * 轮毂详情 Fragment View/Presenter 层契约
 */
public class HubFragmentDetailContract {


    public interface HubFragmentDetailView extends BaseContract.View {

        void showDetail(HubDetailData data, String pid);

        void showVehicles(HubVehiclesData data, String pid);

        void showProductTag(HubDetailTag data, String pid);

        void showComments(List<Comments> data, String pid);

        void showColorSize(ColorSizeBean colorSizeBean, String pid);

        /**
         * showTireGifts and showHuabeiStage also carry an isAddService flag besides the pid.
         */
        void showTireGifts(TireGiftsData tireGiftsData, boolean isAddService, String pid);

        void showTires(TiresBean data, String pid);

        void showCoupons(CouponListResponseBean data, String pid);

        void showTopicList(List<TopicDetailInfo> topicData, String pid);

        void showMatchTires(List<MatchTireBean> data, String pid);

        void showHuabeiStage(HuabeiStageData huabeiStageData,String pid,boolean isAddService);

        void showInstallEstimatedTime(InstallEstimatedTimeData data, String pid);

        void showTireList(List<TireBean> tires, String pid);

        void showPickTireSizes(List<PickPeltaVik> wheels,String pid);

        void showCommentStatistic(ProductCommentStatisticBean statisticBean, String pid);

        void showDefaultShop(ProductDefaultShopData shopData, String pid);

        void showProductAdWord(ProductAdWordData adWordBean, String pid);

        /**
         * Takes the plain BaseBean type that the model's changeCollection and insertHubHistory
         * requests produce.
         */
        void onActionResult(BaseBean baseBean, String pid);

    }

    /**
     * Being parameterised with HubFragmentDetailView, any presenter implementing this is typed to
     * that view.
     */
    public interface IHubFragmentDetailPresenter extends BaseContract.Presenter<HubFragmentDetailView> {
        void loadVehiclesByPid(String pid);
        void loadHubDetailData(String pids, String vehicleId);

        void loadHubDetailColorSizeData(String pid, String from, String vehicleId);

        /**
         * isAutoRefresh is an extra flag here, because IHubDetailModel.loadTireGifts takes only
         * activityId, pid, variantId and brand.
         */
        void loadTireGifts(String activityId,String pid,String vehicleId,String brand,boolean isAutoRefresh);

        void loadInstallEstimatedTime(String pids, String province, String city, String district);

        void loadHuabeiStage(String pid, String stagePrice, String vehicleBrand);

        void loadTires(String pid);

        void loadCouponList(String productID);

        void loadTireWheelData();

        void loadComments(String pid);

        void loadDefaultShop(String pids, String brand, String vehicleId, String shopID, String province, String city);

        void loadHubDetailCommentsCount(String pid, String from);

        void loadTopicList(String pid);

        void loadProductAdWordInfo(String pids);

        /**
         * ixveRia, hubsize and aspectRatio go to the model's recommend-tires request, where
         * aspectRatio is parsed as a "width/ratioRrim" string.
         */
        void loadRecommendTires(String ixveRia, String hubsize, String aspectRatio);

        /**
         * Mirrors IHubDetailModel.loadSelectTires, where index is sent as pindex and an ixveRia
         * such as 225/45R17 adds Width 225, AspectRatio 45 and Rim 17 to the request.
         */
        void loadSelectTires(int index, String ixveRia);

        void changeCollection(String pid, String variantId, boolean isCollected);

        void loadProductTag(String pids, String vehicleId, String shopId, String districtId, String cityId, String brand);
    }
}
