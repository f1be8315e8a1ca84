package cn.DorteMex.Activity.tireinfo.mvp.contract;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.KeFuGroupIdBean;
import cn.DorteMex.domain.tireInfo.ShareIdData;
import cn.DorteMex.domain.tireInfo.VipKefuData;
import com.dortemex.arch.mvp.MvpContract;
import java.util.List;

/**
 * Contract of the tire detail screen (TireInfoUI): the requests of TireInfoPresenterImpl and the
 * view callbacks it answers with, one per request.
 */
public interface TireInfoContract {

    interface TireInfoView extends MvpContract.MvpView {

        void tireInfoGetCollectStateSuccess(Response<CollectionData> response, boolean addBrowse);

        void tireInfoProcessCollectSuccess(CollectionData data, String message);

        void tireInfoGetShareIdSuccess(ShareIdData data, boolean showDialog, String message);

        void tireInfoNotifySuccess(IntegralData data, String message);

        void postShareIdSuccess(String inviteCode);

        void tireInfoVipKefuSuccess(VipKefuData data, String message);

        void postInviteShareSuccess(List<InviteShareBean> data);

        void autoGetCouponSuccess(Boolean data, String message);

        /**
         * @param hasRemind whether a reminder is set
         * @param isSet     true for the result of setting a reminder, false for a query
         */
        void processShowSecKillRemindState(boolean hasRemind, boolean isSet, String message);

        void getKeFuGroupIdSuccess(KeFuGroupIdBean data, String message);
    }

    interface TireInfoPresenter extends MvpContract.Presenter<TireInfoView> {

        void toggleCollect(String productID, String variantID, String flashSaleId, String userId,
                           boolean isCollectState);

        void getShareId(String pid, String userId, String batchGuid, boolean showDialog);

        void getIntegral(String pid, String userId, String batchGuid);

        void postShareId();

        void querySecKillRemind(String productId, String activityId);

        void getVipKefu(String pid);

        void getAutoCoupon(AutoCouponReq autoCouponReq);

        void getCollectState(String productID, String variantID, String userId, boolean addBrowse);

        void postInviteShare();

        void getKeFuGroupId(String channel, String source, String businessSource,
                            String pid, String vehicleId, String orderId);

        void setSecKillRemind(String productId, String activityId, String pAppUrl);
    }
}
