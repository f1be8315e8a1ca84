/*
 * Declares the View and Presenter for tire-detail actions: collecting, share ids, integral
 * notification, automatic coupons, hotline and kefu lookups, and seckill reminders. The Presenter
 * methods start each request and the View receives the results, and every View callback takes a
 * uuid string along with its data.
 */
package cn.DorteMex.Activity.Hub.contract;

import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.HotLineBean;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.KeFuGroupIdBean;
import cn.DorteMex.domain.tireInfo.ShareIdData;
import cn.DorteMex.domain.tireInfo.VipKefuData;

import com.dortemex.arch.mvp.BaseContract;

public interface TireInfoContract {
    /**
     * Besides the uuid, some callbacks pass flags back: showToast for the collect state, refresh
     * for the share id, and showLoading with the seckill remind state.
     */
    interface View extends BaseContract.View {

        void tireInfoProcessCollectSuccess(CollectionData collectionData, String uuid);

        void tireInfoGetCollectStateSuccess(CollectionData collectionData, boolean showToast, String uuid);

        void tireInfoGetShareIdSuccess(ShareIdData shareIdData, boolean refresh, String uuid);

        void tireInfoNotifySuccess(IntegralData integralData, String uuid);

        void autoGetCouponSuccess(Boolean aBoolean, String uuid);

        void getHotLineSuccess(HotLineBean hotLineBean, String uuid);

        void getKeFuGroupIdSuccess(KeFuGroupIdBean keFuGroupIdBean, String uuid);

        void tireInfoVipKefuSuccess(VipKefuData vipKefuData, String uuid);

        void processShowSecKillRemindState(boolean showSecKillRemind, boolean showLoading, String uuid);
    }

    /**
     * Only some requests take a uuid, although every View callback delivers one; notifyIntegral
     * also takes an isH5 flag.
     */
    interface Presenter extends BaseContract.Presenter<View> {

        void processCollect(String pid, String tire_id, String Variant_id, boolean FlashSale);

        void loadCollectState(String pid, String tire_ids, String Variant_ids, boolean showToast);

        void loadShareId(String pid, String userId, String ServiceOrProduct, String ChannelId, String tire_id, String sName);

        void notifyIntegral(String id, String userName, String strPID, String strPM,boolean isH5);

        void autoGetCoupon(AutoCouponReq autoCouponReq);

        void loadHotLine(String cityName, String uuid);

        void loadKefuGroupId(String pid, String vid, String uuid);

        void loadVipKefu(String uuid);

        void checkSecKillRemind(String uuid, String pid);

        void setSecKillRemind(String uuid, String pid);

    }
}
