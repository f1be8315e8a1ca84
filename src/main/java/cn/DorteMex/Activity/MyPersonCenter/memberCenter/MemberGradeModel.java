/*
 * Declares the asynchronous loads and actions behind a member center screen. Each method returns
 * nothing and reports its result later through the callback it is given. Most results arrive
 * through ResultCallback, while loadMemberTasks uses INetResultCallBack instead. The string
 * arguments (coupon id, version, kind) are handed on to the requests.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionList;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradePermission;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;

import com.android.tuhukefu.callback.ResultCallback;

import java.util.List;

/**
 * In MemberGradeModelImpl, failures reach ResultCallback as onSuccess with null or false rather
 * than through onError, so callers should treat those values as the failure signal.
 */
public interface MemberGradeModel {
    /**
     * 获取用户PLUS信息
     */
    void loadPlusInfo(ResultCallback<MemberPlusInfo> resultCallback);

    /**
     * 查询生活特权列表
     */
    void loadLifePermissions(ResultCallback<LifePermissionList> resultCallback);

    /**
     * 获取用户可积分兑换的产品出
     */
    void loadExchangeProducts(ResultCallback<IntegralExchangeGallery> resultCallback);

    /**
     * 查询等级权益
     */
    void loadGradePermission(ResultCallback<MemberCenterGradePermission> resultCallback);


    /**
     * 查询用户会员权益
     */
    void loadVipInfo(ResultCallback<Boolean> resultCallback);


    /**
     * 领取会员独享
     */
    void receiveExclusiveCoupon(String couponId, ResultCallback<ReceiveUserExclusiveBean> resultCallback);

    /**
     * 任务列表
     */
    void loadMemberTasks(INetResultCallBack<List<MemberTaskData>> callBack);

    /**
     * 查询会员专享
     */
    void loadMemberOnlyCoupons(String version, ResultCallback<List<MembersOnlyCoupon>> resultCallback);

    /** 查询Banner */
    void loadBannerList(String kind, ResultCallback<BannerList> resultCallback);

    /** 查询轮播图 */
    void loadImageList(String version, ResultCallback<BannerList> resultCallback);
}
