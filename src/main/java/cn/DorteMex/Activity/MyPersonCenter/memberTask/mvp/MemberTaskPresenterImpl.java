/*
 * Concrete presenter: each public action calls one method on a MemberTaskApi data source and hands
 * the result to a private show method, which filters empty results before updating the view.
 * Banner, sign list and points are dropped when null or unsuccessful, exchange products and grade
 * still reach the view as null or level 0, and the reminder query and report bypass the view
 * entirely. The activity and view are kept in local fields as well as being passed to the
 * superclass.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserGradeInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.domain.cms.CMSListData;

public class MemberTaskPresenterImpl extends MemberTaskPresenter {

  private BaseRxActivity activity4;
  private MemberTaskView view4;

  /**
   * Created once in the constructor from the same activity and used by every action below.
   */
  private MemberTaskDataSource dataSource;// model层接口

  public MemberTaskPresenterImpl(BaseRxActivity activity, MemberTaskView view) {
    super(activity, view);

    activity4 = activity;
    view4 = view;

    dataSource = new MemberTaskApi(activity);
  }


  @Override
  public void onPageReady() {

  }

  private void showBanner(CMSListData.CmsListItemData bean) {
    if (bean != null) {
      view4.showBannerList(bean);
    }
  }

  /**
   * The tab type is echoed back so the view knows which list to fill, even when the list is null.
   */
  private void showExchangeProducts(int type, IntegralExchangeList bean) {
    if (bean != null) {
      view4.showExchangeProductList(type, bean.getList());
    } else {
      view4.showExchangeProductList(type, null);
    }
  }

  /**
   * 展示签到页面的UI
   */
  private void showSignList(SignList signListData) {
    if (signListData != null) {
      view4.showSignList(signListData);
    }
  }

  /**
   * 获取用户积分
   */
  private void showUserIntegral(UserIntegralBean userIntegralBean) {
    if (userIntegralBean != null && userIntegralBean.isSuccessful()) {
      int userIntegral = userIntegralBean.getUserIntegral();
      // Negative totals are clamped to 0, so -5 points displays as 0.
      if (userIntegral < 0) {
        userIntegral = 0;
      }
      view4.showUserIntegral(userIntegral);
    }
  }

  /**
   * 获取用户等级
   */
  private void showUserGrade(UserGradeInfo userGradeInfo) {
    if (userGradeInfo != null) {
      // The grade code is stored first and the displayed level is then read from
      // MyCenterUtil.getNewGradeNumber(); a missing grade shows level 0.
      MyCenterUtil.setNewGradeCode(userGradeInfo.getGradeCode());
      //等级展示,等级信息
      view4.getUserLevel(MyCenterUtil.getNewGradeNumber());
    } else {
      // 未获取到数据
      view4.getUserLevel(0);
    }

  }

  @Override
  public void updateSignRemind(boolean isChecked) {
    // Checked maps to 1 and unchecked to 2; the report's outcome is discarded by
    // NoOpResultCallback.
    int status = isChecked ? 1 : 2;
    dataSource.addSignRemindDialogShowLog2(status, NoOpResultCallback.INSTANCE);
  }

  /**
   * 加载签到提醒接口，是否需要显示签到提醒弹窗
   */
  @Override
  public void loadSignRemind() {
    // Channel 1 is sent and the answer goes to a static field on MemberTaskActivity rather than to
    // the view.
    dataSource.checkShowSignRemindDialog2(1, SignRemindResultCallback.INSTANCE);
  }

  @Override
  public void loadBanner() {
    dataSource.loadBannerData(MemberTaskPresenterImpl.this::showBanner);
  }

  @Override
  public void loadExchangeProducts(int type) {
    // Tabs 0, 1 and 2 map to divinity, luck and goods; any other index sends an empty type, so 3
    // gives "".
    String productType = (type == 0) ? "divinity" : (type == 1) ? "luck" : (type == 2) ? "goods" : "";
    dataSource.loadExchangeProductList(productType, (bean -> showExchangeProducts(type, bean)));
  }

  @Override
  public void loadSignList() {
    dataSource.loadSignInfo(this::showSignList);
  }

  @Override
  public void loadUserIntegral() {
    dataSource.loadUserIntegral(this::showUserIntegral);
  }

  @Override
  public void loadUserGrade() {
    dataSource.loadUserGrade(this::showUserGrade);
  }
}
