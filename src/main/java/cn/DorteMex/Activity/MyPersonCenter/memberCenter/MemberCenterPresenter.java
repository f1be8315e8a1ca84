package cn.DorteMex.Activity.MyPersonCenter.memberCenter;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.task.MemberTaskPresenterImpl;
import cn.DorteMex.domain.home.UserFeedsReq;

/**
 * 会员中心的Presenter层：在会员任务的Presenter（绑定微信、任务列表、领奖）之上加载会员中心的各个模块
 */
public abstract class MemberCenterPresenter extends MemberTaskPresenterImpl {

    public MemberCenterPresenter(BaseRxActivity activity, MemberCenterView view) {
        super(activity, view);
    }

    /**
     * 加载会员中心CMS配置
     */
    public abstract void loadCmsList();

    /**
     * 加载会员专享券
     */
    public abstract void loadMemberOnlyCoupons();

    /**
     * 领取会员专享券
     */
    public abstract void receiveCoupon(@NonNull MembersOnlyCoupon coupon);

    /**
     * 加载plus会员信息
     */
    public abstract void loadPlusInfo();

    /**
     * 加载推荐商品
     */
    public abstract void loadRecommendProducts(UserFeedsReq req);

    /**
     * 加载积分兑换商品
     */
    public abstract void loadExchangeProducts();

    /**
     * 加载等级信息和权益
     */
    public abstract void loadGradeInfo();

    /**
     * 页面销毁时调用
     */
    public abstract void onDetach();

    /**
     * 加载黑卡会员状态
     */
    public abstract void loadVipStatus();

    /**
     * 用户数据：会员（黑卡）状态
     */
    public void loadUserInfo() {
        loadVipStatus();
    }

    /**
     * 用户权益：等级信息和权益
     */
    public void loadPermissions() {
        loadGradeInfo();
    }

    /**
     * 页面模块数据：CMS配置、专享券、积分兑换商品和成长任务
     */
    public void loadData() {
        loadCmsList();
        loadMemberOnlyCoupons();
        loadExchangeProducts();
        loadTaskList();
    }
}
