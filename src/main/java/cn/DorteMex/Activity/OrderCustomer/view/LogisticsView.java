/*
 * Callbacks that deliver express-company and return-application data to a screen, plus the
 * BaseBean result of submitting a return or, when submitting fails, a message string in its place.
 */
package cn.DorteMex.Activity.OrderCustomer.view;

import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;
import cn.DorteMex.domain.BaseBean;

public interface LogisticsView extends BasePresenterLoading {

    void onLoadExpressCompany(CustomerCompanyWrapData wrapData);

    void onLoadReturnApplicationInfoByReturnId(CustomerLogisticsWrapData wrapData);

    void onLoadSubmitReturn(BaseBean baseBean);

    void onLoadSubmitReturnFailed(String msg);
}
