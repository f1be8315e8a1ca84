/*
 * Screen-side contract the presenter drives: banner, exchange product list per tab, sign list,
 * clamped point total and grade level.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;
import cn.DorteMex.domain.cms.CMSListData;

import java.util.List;

/**
 * Extends the MemberTaskView from the task package, so an instance can be passed to the abstract
 * presenter's constructor.
 */
public interface MemberTaskView extends cn.DorteMex.Activity.MyPersonCenter.memberTask.task.MemberTaskView {

  /**
   * 显示banner图
   */
  void showBannerList(CMSListData.CmsListItemData bean);

  /**
   * 加载兑换商品的数据
   *
   * @param type 0-divinity 1-luck 2-goods
   */
  void showExchangeProductList(int type, List<IntegralExchangeProduct> exchangeProductList);

  /**
   * 获取用户签到信息，展示签到UI
   */
  void showSignList(SignList signListData);

  /**
   * 获取用户积分
   */
  void showUserIntegral(int userIntegral);

  /**
   * 获取用户等级
   */
  void getUserLevel(int grade);

  void flowerWX();
}
