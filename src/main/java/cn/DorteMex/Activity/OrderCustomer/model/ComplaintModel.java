package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

/**
 * 投诉
 */
public interface ComplaintModel {

    /**
     * 加载投诉数据
     */
    Observable<CustomerComplaintWrapData> getComplaintData(BaseRxActivity activity, CustomerReturnBase params);

    /**
     * 投诉附件发送
     */
    Observable<BaseBean> uploadComplaintFiles(BaseRxActivity activity, CustomerReturnBase params);

    /**
     * 反馈投诉结果
     */
    Observable<BaseBean> submitComplaintFeedback(BaseRxActivity activity, CustomerReturnBase params);

    /**
     * 取消投诉
     */
    Observable<BaseBean> cancelComplaint(BaseRxActivity activity, CustomerReturnBase params);

}
