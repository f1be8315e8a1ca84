/*
 * Asynchronous data source for the integral center: every method returns nothing and delivers its
 * result to the supplied RxJava MaybeObserver. CMS data, exchange products and the validity
 * message come wrapped in Response, while user integral, third-party codes, records and rules
 * arrive as bare beans, so each observer must be typed to match.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.data;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecordBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRuleBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralValideMessageBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.cms.CMSListData;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

public interface IntegralCenterRepository {

  void getCmsListData2(MaybeObserver<Response<CMSListData>> observer);

  void getExchangeProductList2(@NonNull String productType, int pageSize,
      MaybeObserver<Response<IntegralExchangeList>> observer);

  void getValidityIntegralMessage2(String userId, String type, MaybeObserver<Response<IntegralValideMessageBean>> observer);

  void getUserIntegral2(String userId, MaybeObserver<UserIntegralBean> observer);

  void getThirdPartyCodeList2(@NonNull JSONObject params, MaybeObserver<ThirdPartyCodeListBean> observer);

  /**
   * type selects a record filter; the implementation forwards only the values 0 and 1 and drops
   * any other.
   */
  void getIntegralRecord2(String userId,int pageIndex, int pageSize, int type, MaybeObserver<IntegralRecordBean> observer);

  void getIntegralRule2(MaybeObserver<IntegralRuleBean> observer);
}
