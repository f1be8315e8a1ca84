/*
 * MVP contract for the exchange record list: the presenter loads one page by index and size, and
 * the view receives that page's bean with a boolean flag.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.contract;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;

import com.dortemex.arch.mvp.MvpContract.MvpView;
import com.dortemex.arch.mvp.MvpContract.Presenter;

public interface IntegerExchangeRecordContract {

  interface ExchangeRecordPresenter extends Presenter<ExchangeRecordView> {

    void loadCouponList(int pageIndex, int pageSize);
  }

  interface ExchangeRecordView extends MvpView {

    void resThirdPartyCouponList(boolean hasMore, IntegralExchangeRecordBean data);

  }

}
