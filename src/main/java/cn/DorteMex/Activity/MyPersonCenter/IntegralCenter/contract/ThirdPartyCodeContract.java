/*
 * MVP contract for third-party codes: the presenter pages the code list with an order rule,
 * requests an exchange by id and updates an exchange state, while the view receives the page, the
 * exchange outcome with a message, and a single code's detail.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.contract;

import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;

import com.dortemex.arch.mvp.MvpContract;

public interface ThirdPartyCodeContract {

  public interface Presenter extends MvpContract.Presenter<ThirdPartyCodeView> {

    void loadThirdPartyCodePage(int pageIndex, int pageSize, String orderRule);

    void getThirdPartyCodeExchange(String id);

    void updateExchangeState(String id, boolean state);
  }

  public interface ThirdPartyCodeView extends MvpContract.MvpView {

    void resThirdPartyCodeList(boolean state, ThirdPartyCodeListBean data);

    void resThirdPartyCodeExchange(boolean state, String msg);

    void resThirdPartyCodeDetail(ThirdPartyCode data);
  }

}
