/*
 * MVP contract whose presenter methods all return void and take request parameters for collection
 * state, click counting, sharing, a VIP adviser, invite sharing, coupons, flash-sale reminders and
 * a customer-service group id, while results come back through the TireInfoView callbacks. Several
 * values passed to a request, such as isHot, postalCode and sharePlatID, reappear as callback
 * arguments, letting the view tell which request a result belongs to. Many callbacks carry an
 * errorMessage beside the data, so a failure can arrive through a method named for success.
 */
package cn.DorteMex.Activity.tireinfo.presenter.contract;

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

public interface TireInfoContract {

    interface TireInfoPresenter extends MvpContract.Presenter<TireInfoView> {
        /**
         * 请求网络，获取收藏状态
         *
         * @param productId 产品id
         */
        void requestCollectState(String tireId, String tid, String productId, boolean isHot);

        /**
         * 收藏
         *
         * @param tids       产品tid
         * @param postalCode 邮编
         */
        void requestProcessCollect(String tids, String postalCode);

        /**
         * 发起请求，统计点击数（后端接口）
         *
         * @param tireId     产品id
         * @param tireTid    产品tid
         * @param brandPNAID 品牌id
         */
        void requestNotify(String tireId, String tireTid, String brandPNAID);

        /**
         * 请求产品分享信息
         *
         * @param tireId      产品id
         * @param tireTid     产品tid
         */
        void requestShareInfo(String tireId, String tireTid, String sharePlatID, boolean isShare);

        /**
         * Like requestShareInfo, but it also carries an existing shareId; sharePlatID reappears in
         * tireInfoGetShareIdSuccess.
         */
        void requestShareId(String tireId, String tireTid, String shareId, String sharePlatID, boolean isShare);

        /**
         * 请求VIP顾问信息
         *
         * @param tireId  产品id
         */
        void requestVipKefu(String tireId);

        /**
         * 商品详情中分享带邀请码入口
         */
        void postInviteShare();

        /**
         * Takes all request fields in one AutoCouponReq object rather than separate strings.
         */
        void requestAutoCoupon(AutoCouponReq req);

        /**
         * The widest share request, combining both ids, shareId, postalCode, sharePlatID and a
         * resourcesId.
         */
        void requestShareTireInfo(String tireId, String tireTid, String shareId, String postalCode, String sharePlatID, String resourcesId);

        /**
         * 设置秒杀提醒
         */
        void setSecKillRemind(String tireId, String tireTid, String formatId);

        /**
         * 获取客服部组id
         */
        void requestKeFuGroupId();
    }

    interface TireInfoView extends MvpContract.MvpView {

        /**
         * 成功获取后台数据
         */
        void tireInfoGetCollectStateSuccess(Response<CollectionData> collectionDataResponse, boolean isHot);

        /**
         * 收藏成功
         */
        void tireInfoProcessCollectSuccess(CollectionData data, String postalCode);

        /**
         * Has an isSuccess flag, so despite its name it can also deliver a failed outcome;
         * sharePlatID echoes the request.
         */
        void tireInfoGetShareIdSuccess(ShareIdData data, boolean isSuccess, String sharePlatID);

        /**
         * 成功获取积分信息
         */
        void tireInfoNotifySuccess(IntegralData integralData, String errorMessage);

        /**
         * 获取分享结束，Id成功
         *
         * @param shareId id
         */
        void postShareIdSuccess(String shareId);

        /**
         * 获取vip顾问数据成功
         */
        void tireInfoVipKefuSuccess(VipKefuData data, String errorMessage);

        /**
         * 获取邀请好友数据
         */
        void postInviteShareSuccess(List<InviteShareBean> data);

        /**
         * The Boolean data is boxed and so can be null, unlike the primitive flags elsewhere;
         * check errorMessage too.
         */
        void autoGetCouponSuccess(Boolean data, String errorMessage);

        /**
         * 秒杀自动提醒展示
         */
        void processShowSecKillRemindState(boolean isShare, boolean success, String errorMessage);

        /**
         * 获取客服部组id成功
         */
        void getKeFuGroupIdSuccess(KeFuGroupIdBean data, String errorMessage);
    }

}
