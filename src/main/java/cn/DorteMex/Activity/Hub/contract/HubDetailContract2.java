/*
 * Declares the load contract for hub detail data. HubFragmentPresenterApi has one load method per
 * data block, and HubDetailView has a matching on…Loaded callback for each. Most callbacks pair
 * the result with a second String named error or type, so a view can learn the outcome from one
 * call. This HubDetailView is a separate type from the one in HubDetailContract, though both
 * extend MvpContract.MvpView. The presenter parameters do not always match HubDetailDataSource in
 * name or order.
 */
package cn.DorteMex.Activity.Hub.contract;

import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.hubInfo.ColorSizeBean;
import cn.DorteMex.domain.hubInfo.HubDetailData;
import cn.DorteMex.domain.hubInfo.HubDetailTag;
import cn.DorteMex.domain.hubInfo.HubVehiclesData;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.domain.hubInfo.TiresBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;

import com.dortemex.arch.mvp.MvpContract;

import java.util.List;

public class HubDetailContract2 {
    public interface HubDetailView extends MvpContract.MvpView {

        void onHubDetailLoaded(HubDetailData data, String error);

        void onCommentsCountLoaded(ProductCommentStatisticBean data, String error);

        void onCommentsLoaded(List<Comments> data, String error);

        void onAdWordLoaded(ProductAdWordData data,String error);

        void onCouponsLoaded(CouponListResponseBean couponList,String error);


        void onTiresLoaded(TiresBean data,  String error);

        void onVehiclesLoaded(HubVehiclesData data,String error);

        /**
         * Unlike the callbacks around it, this one carries a stage id and an isFirst flag instead
         * of an error or type string.
         */
        void onHuabeiStageLoaded(HuabeiStageData data,String mStageId,boolean isFirst);

        void onHubTagLoaded(HubDetailTag tag, String error);

        void onGiftsLoaded(TireGiftsData giftsData, boolean isSecondLoadData, String type);

        void onInstallTimeLoaded(InstallEstimatedTimeData data, String type);

        void onTireListLoaded(List<TireBean> data, String type);

        void onDefaultShopLoaded(ProductDefaultShopData data, String type);

        void onTireWheelLoaded(List<PickPeltaVik> data, String type);

        void onColorSizeLoaded(ColorSizeBean data, String type);

        void onHistoryInserted(BaseBean data,String type);

    }

    public interface HubFragmentPresenterApi extends MvpContract.Presenter<HubDetailView> {

        void loadHubDetailData(String tireInfo,String pid);

        void loadHubDetailCommentsCount(String pid,String tid);

        void loadComments(String pid);

        void loadProductAdWordInfo(String pid);

        void loadHubCoupons(String pid);

        void loadHubTires(String pid);

        void loadVehicles(String pid);

        /**
         * isFirst has no counterpart in HubDetailDataSource.loadHuabeiStage, which the repository
         * sends as pid and money; only onHuabeiStageLoaded takes an isFirst.
         */
        void loadHuabeiStage(String pid,String disPrice,boolean isFirst);

        void loadProductTag(String pid, String province, String city, String cityId, String vehicleId, String tid);

        /**
         * isSecondLoadData is not part of the data-source gifts call; onGiftsLoaded has a boolean
         * of the same name.
         */
        void loadGifts(String pids, String peltaVik, String activityId, String vehicleId, boolean isSecondLoadData);

        void loadInstallTime(String pids, String province, String city, String district);

        /**
         * HubDetailDataSource.loadSelectTires takes an int in this position, named pageIndex there
         * and sent as the pindex value. tid is the tire size string that gets split into Width,
         * AspectRatio and Rim.
         */
        void loadSelectTires(int vehicleId,String tid);

        void loadDefaultShop(String pids, String vehicleId, String shopId, String activityId, String province, String city);

        void loadTireWheel();

        /**
         * The data source delivers a BaseBean for this call, the same type the onHistoryInserted
         * callback takes.
         */
        void insertHubHistory(String pid, String source, String carId);

        void loadHubDetailColorSizeData(String pid,String carId,String tireId);
    }
}
