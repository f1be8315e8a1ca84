/*
 * Declares two order-return fetches, each taking the hosting activity so the returned Observable
 * can be composed against it; one yields a raw body, the other a BaseBean.
 */
package cn.DorteMex.Activity.orderreturn.api;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface ReturnDataSource {
    Observable<ResponseBody> fetchExplainDetails(BaseRxActivity mActivity, DetailsReturnBase detailsReturnBase);

    Observable<BaseBean> fetchPreSaleConfirm(BaseRxActivity mActivity, DetailsReturnBase detailsReturnBase);
}
