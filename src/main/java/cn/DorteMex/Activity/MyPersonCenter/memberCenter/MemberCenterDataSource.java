/*
 * Declares the member-center data operations on top of MemberTaskModelImpl, which receives the
 * activity from the constructor. MemberCenterDataModel implements them. Only loadCmsList is
 * public; the rest are package-private and so can be called only from this package, which includes
 * the presenter.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.task.MemberTaskModelImpl;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;

import com.android.tuhukefu.callback.ApiCallback;

import io.reactivex.MaybeObserver;

import java.util.List;

public abstract class MemberCenterDataSource extends MemberTaskModelImpl {

    public MemberCenterDataSource(BaseRxActivity activity) {
        super(activity);
    }

    /**
     * The observer receives the whole Response envelope rather than unwrapped data, so success and
     * null checks are its job.
     */
    public abstract void loadCmsList(MaybeObserver<Response<CMSListData>> response);

    /**
     * 获取 plus 用户信息
     */
    abstract void loadPlusInfo(ApiCallback<MemberPlusInfo> callback);

    /**
     * Each callback-based load reports through ApiCallback. Which outcomes reach onFailure and
     * which reach onSuccess as null or false is decided separately by each implementing method.
     */
    abstract void loadGradeInfo(ApiCallback<MemberCenterGradeInfoRights> callback);

    abstract void loadVipStatus(ApiCallback<Boolean> callback);

    abstract void loadLifePermissions(ApiCallback<LifePermissionList> callback);

    abstract void loadMemberOnlyCoupons(String shopType, ApiCallback<List<MembersOnlyCoupon>> callback);

    abstract void loadExchangeProducts(ApiCallback<IntegralExchangeGallery> callback);

    abstract void receiveExclusiveCoupon(String activityTemplateId, ApiCallback<ReceiveUserExclusiveBean> callback);
}
