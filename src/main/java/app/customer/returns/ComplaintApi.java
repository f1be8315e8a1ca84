/*
 * Declares the four complaint calls a screen needs: load the complaint page data, withdraw the
 * complaint, send attached files, and submit the chosen handling result. Each call takes the
 * calling activity and a CustomerReturnBase that carries the request fields.
 */
package app.customer.returns;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

public interface ComplaintApi {

    // 加载投诉页面数据
    Observable<CustomerComplaintWrapData> getComplaintData(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

    // 撤销投诉
    Observable<BaseBean> cancelComplaint(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

    // 上传
    Observable<BaseBean> uploadComplaintFiles(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

    // 选择处理结果
    Observable<BaseBean> submitFeedback(BaseRxActivity baseRxActivity, CustomerReturnBase bean);

}
