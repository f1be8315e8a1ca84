/*
 * Declares the model layer for the member task screen: asynchronous loaders and reporters for
 * sign-in, sign-in reminders, the integral banner, exchange products, task rewards, points and
 * grade. Every method returns nothing and delivers its outcome through a ResultCallback2, so
 * callers act inside the callback rather than on return. MemberTaskApi is the implementation the
 * presenter creates, and several of its methods report a failed request as null or false. Reminder
 * status uses 1 and 2 as documented, and the presenter maps tab indexes to the exchange types
 * divinity, luck or goods, or an empty string otherwise.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignRemindResponse;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignTaskReward;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.task.MemberTaskModelImpl;
import cn.DorteMex.Activity.melverix.presenter.ResultCallback2;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.cms.CMSListData;

/**
 * description: 定义MVP中的M层数据接口
 */
public abstract class MemberTaskDataSource extends MemberTaskModelImpl {

  /**
   * The activity is simply forwarded to MemberTaskModelImpl.
   */
  public MemberTaskDataSource(BaseRxActivity activity) {
    super(activity);
  }

  /**
   * 签到提醒，（不）需要弹窗时进行上报
   *
   * @param status 1、需要提醒 2、不需要提醒
   */
  public abstract void addSignRemindDialogShowLog2(int status, ResultCallback2<BaseBean> callback);

  /**
   * 查询是否进行签到弹窗
   */
  public abstract void checkShowSignRemindDialog2(int channel, ResultCallback2<SignRemindResponse> callback);

  /**
   * 您可以在此加载“会员积分”banner图
   */
  public abstract void loadBannerData(ResultCallback2<CMSListData.CmsListItemData> callback);

  /**
   * 您可以在此加载兑换商品的数据
   */
  public abstract void loadExchangeProductList(String type, ResultCallback2<IntegralExchangeList> callback);

  /**
   * 您可以在此设置签到提醒
   */
  public abstract void setSignRemind2(int status, ResultCallback2<SignRemindResponse> callback);

  /**
   * 您可以在此加载签到 接口
   */
  public abstract void signIn(ResultCallback2<Boolean> callback);

  /**
   * 您可以在此加载获取签到信息 接口
   */
  public abstract void loadSignInfo(ResultCallback2<SignList> callback);

  /**
   * 您可以在此加载获取用户任务奖励
   */
  public abstract void loadSignTaskReward(int id, ResultCallback2<SignTaskReward> callback);

  /**
   * 您可以在此获取用户的积分信息
   */
  public abstract void loadUserIntegral(ResultCallback2<UserIntegralBean> callback);

  /**
   * 你可以在此获取用户等级
   */
  public abstract void loadUserGrade(ResultCallback2<UserGradeInfo> callback);

}
