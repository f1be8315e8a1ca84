/*
 * MVP contract for the integral center screen. Each of the seven presenter methods returns
 * nothing, and its result reaches the screen only through a matching process method on the view,
 * so the screen's data arrives as separate callbacks. Only getUserIntegral takes an argument, a
 * user id, and the view receives the integral count as a string.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.contract;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.domain.cms.CMSListData;

import com.dortemex.arch.mvp.MvpContract.MvpView;
import com.dortemex.arch.mvp.MvpContract.Presenter;

import java.util.List;

public interface IntegralCenterContract {

	interface IntegralCenterPresenter extends Presenter<IntegralCenterView> {

		void loadConfigData();

		void loadExchangeProductList();

		void loadValidityMessage();

		void getUserIntegral(String userId);

		void loadCouponList();

		void loadThirdPartyCodeList();

		void getIntegralRule();
	}

	interface IntegralCenterView extends MvpView {

		void processConfigData(List<CMSListData.CmsListItemData> data);

		void processExchangeProductList(List<IntegralExchangeProduct> productLists);

		void processValidityIntegralMessage(String message);

		void processUserIntegral(String integralCount);

		void processCouponList(List<IntegralExchangeProduct> list);

		void processThirdPartyCodeList(List<ThirdPartyCode> list);

		void processRuleUrl(String rule);

	}
}
