/*
 * Groups the complaint types: View and Model only extend ComplaintView and ComplaintModel, and
 * Presenter binds them through CustomerPresenterManager. Each of its four actions takes the
 * calling activity and a CustomerReturnBase carrying the request fields.
 */
package cn.DorteMex.Activity.OrderCustomer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.CustomerPresenterManager;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.model.ComplaintModel;
import cn.DorteMex.Activity.OrderCustomer.view.ComplaintView;

/**
 * 投诉
 */
public interface ComplaintContract {

    interface View extends ComplaintView {
    }

    interface Model extends ComplaintModel {
    }

    /**
     * The inherited view field becomes null after detachView, so any result that arrives later
     * must check it before updating the screen.
     */
    abstract class Presenter extends CustomerPresenterManager<View, Model> {
        /**
         * 加载投诉数据
         */
        public abstract void loadComplaintData(BaseRxActivity activity, CustomerReturnBase params);

        /**
         * 投诉附件发送
         */
        public abstract void uploadComplaintFiles(BaseRxActivity activity, CustomerReturnBase params);

        /**
         * 反馈投诉结果
         */
        public abstract void submitComplaintFeedback(BaseRxActivity activity, CustomerReturnBase params);

        /**
         * 取消投诉
         */
        public abstract void cancelComplaint(BaseRxActivity activity, CustomerReturnBase params);
    }
}
