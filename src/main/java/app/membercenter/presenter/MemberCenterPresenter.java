/*
 * Declares the member-center loads as an abstract presenter that keeps the host BaseRxActivity. A
 * subclass such as MemberCenterApiPresenter supplies the network calls. Every operation returns
 * void and reports back only through the callback passed in, so callers must get their results
 * there.
 */
package app.membercenter.presenter;

import listeners.ApiCallback;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;

import java.util.List;

import io.reactivex.MaybeObserver;

public abstract class MemberCenterPresenter {

    /**
     * Public and not final, so it holds the constructor's activity only until something reassigns
     * it.
     */
    public BaseRxActivity activity;

    public MemberCenterPresenter(BaseRxActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the other loads, this one takes a raw MaybeObserver over the whole Response. In
     * MemberCenterApiPresenter that observer is subscribed directly and sees errors and
     * unsuccessful responses unfiltered.
     */
    public abstract void loadCmsList(MaybeObserver<Response<CMSListData>> callback);

    public abstract void loadPlusInfo(ApiCallback<PlusInfo> callback);

    public abstract void loadMemberGradeRights(ApiCallback<MemberCenterGradeInfoRights> callback);

    public abstract void loadLifePermissions(ApiCallback<LifePermissionList> callback);

    public abstract void loadMembersOnlyCoupons(int type, ApiCallback<List<MembersOnlyCoupon>> callback);

    public abstract void loadIntegralExchangeGallery(ApiCallback<IntegralExchangeGallery> callback);

    /**
     * Reports the claim result through the callback, not a return value.
     */
    public abstract void receiveExclusiveCoupon(int ruleId, ApiCallback<ReceiveUserExclusiveBean> exclusiveBeanApiCallback);

}
