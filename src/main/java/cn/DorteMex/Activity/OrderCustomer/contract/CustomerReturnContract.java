package cn.DorteMex.Activity.OrderCustomer.contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerYesReturnInfo;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.view.ReturnInfoView;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

/**
 * 申请售后：可退商品信息与提交申请
 */
public interface CustomerReturnContract {

    interface CustomerReturnView extends ReturnInfoView {
    }

    interface CustomerReturnService2 {
        Observable<CustomerYesReturnInfo> getReturnInfo(BaseRxActivity activity, CustomerReturnBase customerReturnBase);

        Observable<ResponseBody> createSubmit(BaseRxActivity activity, CustomerReturnBase customerReturnBase);
    }

    abstract class CustomerReturnBasePresenter extends BaseMvpPresenter<CustomerReturnView, CustomerReturnService2> {
        public abstract void requestReturnInfo(BaseRxActivity activity, CustomerReturnBase customerReturnBase);

        public abstract void requestCreateSubmit(BaseRxActivity activity, CustomerReturnBase customerReturnBase);
    }
}
