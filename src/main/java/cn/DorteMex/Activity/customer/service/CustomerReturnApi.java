package cn.DorteMex.Activity.customer.service;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

/**
 * Every method takes the activity passed to applySchedulers and a CustomerReturnBase.
 * AfterSaleModel returns null when either is null, so callers must check before subscribing.
 */
public interface CustomerReturnApi {

    /**
     * 加載投诉数据
     *
     * @param context
     * @param data
     * @return
     */
    Observable<CustomerComplaintWrapData> loadComplaintData(BaseRxActivity context, CustomerReturnBase data);

    /**
     * 提交上传文件
     *
     * @param context
     * @param data
     * @return
     */
    Observable<BaseBean> uploadComplaintFiles(BaseRxActivity context, CustomerReturnBase data);

    /**
     * 提交反馈
     *
     * @param context
     * @param data
     * @return
     */
    Observable<BaseBean> submitFeedback(BaseRxActivity context, CustomerReturnBase data);

    /**
     * 取消投诉
     *
     * @param context
     * @param data
     * @return
     */
    Observable<BaseBean> cancelComplaint(BaseRxActivity context, CustomerReturnBase data);

}
