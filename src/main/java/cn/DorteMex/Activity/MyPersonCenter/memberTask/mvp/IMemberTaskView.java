/*
 * Display side of the member task screen. The presenter pushes banners, sign-in list, integral,
 * level, tasks and exchange products into it, and asks it to show award images, toasts, WeChat
 * bind or follow outcomes, and list load errors.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.SignList;

import java.util.List;

public interface IMemberTaskView {
	
	void showBannerList(List<BannerBean> bannerList);
	
	void showSignList(SignList data);
	
	void showUserIntegral(int integral);
	
	void getUserLevel(int level);
	
	void showAwardDialog(String imgUrl);
	
	void showTaskList(List<MemberTaskData> list);
	
	void showExchangeProductList(int typeIndex, List<IntegralExchangeProduct> list);
	
	void bindWXSuccess(boolean isSuccess);
	
	void flowerWX();
	
	void showToastMsg(String message);
	
	void requestListError();
	
}
