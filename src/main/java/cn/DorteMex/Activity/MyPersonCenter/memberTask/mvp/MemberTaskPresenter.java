/*
 * Abstract presenter for the member points page, listing the actions the page asks for: banner,
 * exchange products by tab index, sign list, points, grade, and the sign-in reminder query and
 * report. It extends the same-named MemberTaskPresenterImpl from the task package, not the class
 * of that name in this package, which in turn extends this one.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import cn.DorteMex.Activity.Base.BaseRxActivity;

/**
 * @description 会员积分MVP的Presenter层
 */
public abstract class MemberTaskPresenter extends cn.DorteMex.Activity.MyPersonCenter.memberTask.task.MemberTaskPresenterImpl {

  public MemberTaskPresenter(BaseRxActivity activity, cn.DorteMex.Activity.MyPersonCenter.memberTask.task.MemberTaskView view) {
    super(activity, view);
  }

  /**
   * The implementation in this package leaves this empty.
   */
  public abstract void onPageReady();

  /**
   * 加载会员积分banner
   */
  public abstract void loadBanner();

  /**
   * 加载兑换商品列表
   *
   * @param type 0-divinity 1-luck 2-goods
   */
  public abstract void loadExchangeProducts(int type);

  /**
   * 加载签到信息
   */
  public abstract void loadSignList();

  /**
   * 获取用户积分
   */
  public abstract void loadUserIntegral();

  /**
   * 获取用户等级
   */
  public abstract void loadUserGrade();
  /**
   * 加载签到提醒接口，是否需要显示签到提醒弹窗
   */
  public abstract void loadSignRemind();
  /**
   * 上报签到提醒弹窗的状态
   */
  public abstract void updateSignRemind(boolean isChecked);
}
