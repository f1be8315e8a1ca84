/*
 * Callbacks for a return-by-courier screen: one delivers the list of courier companies, the other
 * the result bean after the express details are submitted.
 */
package cn.DorteMex.Activity.OrderRefund.view;

import cn.DorteMex.Activity.OrderRefund.bean.RefundBaseBean;
import cn.DorteMex.Activity.OrderRefund.bean.RefundExpressCompany;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

import java.util.List;

public interface RefundExpressView extends LoadingView {

    /**
     * 快递公司
     */
    void onLoadRefundExpressCompany(List<RefundExpressCompany> expressCompanyList);

    /**
     * 获取提交后的信息
     */
    void onLoadRefundSubmitExpressInfo(RefundBaseBean refundBaseBean);


}
