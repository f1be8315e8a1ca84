package app.customer.returns;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.domain.BaseBean;

import m10.z;

/**
 * Requests for one complaint, keyed by the bean's tousuId. Each call returns an observable of type
 * z that has not yet run.
 */
public interface ComplaintApi {

    // 加载投诉页面数据
    z<CustomerComplaintWrapData> getComplaintData(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

    // 撤销投诉
    z<BaseBean> cancelComplaint(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

    // 上传
    z<BaseBean> uploadComplaintFiles(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

    // 选择处理结果
    z<BaseBean> submitFeedback(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

}
