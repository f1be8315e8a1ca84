/*
 * Groups the return-logistics view, service and presenter types. ReturnLogisticsModel implements
 * the service. The presenter, typed on both, declares carrier-list loading plus two submit
 * operations, and each of these takes the hosting activity and the shared request bean.
 */
package cn.DorteMex.Activity.customer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.customer.service.CustomerLogisticsApi;
import cn.DorteMex.Activity.customer.view.CustomerReturnView;

public interface CustomerLogisticsContract {

    interface CustomerLogisticsView extends CustomerReturnView {

    }

    interface ReturnLogisticsService extends CustomerLogisticsApi {

    }

    abstract class CustomerLogisticsPresenter extends BaseMvpPresenter<CustomerLogisticsView, ReturnLogisticsService> {

        /**
         * Undocumented presenter operation with the same activity-and-bean arguments as the
         * service's submitReturn.
         */
        public abstract void submitReturn(BaseRxActivity context, CustomerReturnBase base);

        /**
         * 加载物流公司列表
         *
         * @param context
         */
        public abstract void loadCompanyList(BaseRxActivity context);

        /**
         * 提交退货信息
         *
         * @param context
         * @param base
         */
        public abstract void submitLogisticsInfo(BaseRxActivity context, CustomerReturnBase base);
    }

}
