/*
 * Groups the MVP pieces for the return-details page. Going by the code, DetailsReturnView is the
 * data-access side, extending ReturnDataSource, while DetailsReturnCallback is the page view.
 */
package cn.DorteMex.Activity.returns.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.base.BaseMvpPresenter;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.returns.api.ReturnDataSource;
import cn.DorteMex.Activity.returns.view.DetailsReturnPageView;

public interface DetailsReturnContract {
    interface DetailsReturnView extends ReturnDataSource {}
    interface DetailsReturnCallback extends DetailsReturnPageView {}
    /**
     * BaseMvpPresenter takes the page callback first and the data source second; subclasses
     * implement the preview and details requests.
     */
    abstract class DetailsReturnPresenter extends BaseMvpPresenter<DetailsReturnCallback, DetailsReturnView>{
        public abstract void requestReturnPreview(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
        public abstract void requestReturnDetails(BaseRxActivity activity, DetailsReturnBase detailsReturnBase);
    }
}
