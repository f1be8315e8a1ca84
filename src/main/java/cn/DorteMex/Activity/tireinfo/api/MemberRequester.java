/*
 * Declares asynchronous request methods that each report one result to a caller-supplied
 * MaybeObserver. None of them takes a fragment, so unlike QuestionnaireApi, any lifecycle binding
 * is left to the implementation.
 */
package cn.DorteMex.Activity.tireinfo.api;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.KeFuGroupIdBean;
import cn.DorteMex.domain.tireInfo.ShareIdData;
import cn.DorteMex.domain.tireInfo.VipKefuData;

import io.reactivex.MaybeObserver;

import java.util.List;

/**
 * <p>
 * describe：积分、优惠券、分享、收藏、提醒、客服等的api
 */
public interface MemberRequester {

    void getIntegralData(String phone, String userId, String headImage,
                         MaybeObserver<IntegralData> observer);

    /**
     * This takes a whole request object instead of separate strings, and its Response wraps a
     * Boolean.
     */
    void getAutoCoupon(AutoCouponReq req, MaybeObserver<Response<Boolean>> observer);

    void getShareIdData(String id, String pid, String source,
                        MaybeObserver<ShareIdData> observer);

    void getCollectionData(String pid, String shopId,
                           MaybeObserver<Response<CollectionData>> observer);

    /**
     * The observer is the only input here, as it is for getInviteShareList.
     */
    void getShareLink(MaybeObserver<Response<String>> observer);

    void getProductRemind(String pid, String pidType,
                          MaybeObserver<ProductDetailRemind> observer);

    void getInviteShareList(MaybeObserver<Response<List<InviteShareBean>>> observer);

    void getProductRemindByShop(String userId, String pid, String pidType,
                                MaybeObserver<ProductDetailRemind> observer);

    /**
     * The observer's raw Response type means the compiler does not check the payload type.
     */
    void submitMemberAction(String userId, String pid, String shopId, String action, boolean doNotFilter,
                            MaybeObserver<Response> observer);

    void getVipKefu(String vip, MaybeObserver<VipKefuData> observer);

    void getKefuGroupId(String channel, String appSource, String pid, String userType, String abTest, String abTestVersion,
                        MaybeObserver<KeFuGroupIdBean> observer);
}
