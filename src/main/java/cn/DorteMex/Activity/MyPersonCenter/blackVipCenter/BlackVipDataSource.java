/*
 * Declares the member-center requests the presenter depends on. Each is asynchronous and answers
 * through a callback instead of a return value. Most methods report through ApiCallback with the
 * payload already unwrapped. getCmsListData instead takes a raw RxJava MaybeObserver and so
 * receives the whole Response envelope.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;

import listeners.ApiCallback;

import java.util.List;

import io.reactivex.MaybeObserver;

public interface BlackVipDataSource {

    void receiveMemberExclusiveCoupon(int ruleId, ApiCallback<ReceiveUserExclusiveBean> callback);

    void getLifePermissionList(ApiCallback<LifePermissionList> callback);

    void getExchangeProductList(ApiCallback<IntegralExchangeGallery> callback);

    void getPlusInfo(ApiCallback<PlusInfo> callback);

    /**
     * The caller's observer sees the Response wrapper and any error itself.
     */
    void getCmsListData( MaybeObserver<Response<CMSListData>> callback);

    void getMemberOnlyCouponList(int ruleId, ApiCallback<List<MembersOnlyCoupon>> callback);

    void getBlackRightsList(ApiCallback<MemberPlusGradeInfoRights> callback);
}
