package contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderModificationData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.domain.Response;

import app.mvp.BasePresenter2;
import io.reactivex.Observable;

/**
 * Contract of the delivery-information modification page: the page loads the current shop and
 * contact, then confirms the edited values.
 */
public interface ModificationContract {

    interface ModificationView extends LoadingView {
        void onLoadDeliverInformationModificationData(OrderModificationData modificationData);

        void onLoadModificationConfirmData(Response<String> modificationConfirm);
    }

    interface ModificationRepository {
        Observable<Response> fetchModificationConfirmData(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase);

        Observable<Response<OrderModificationData>> fetchModificationDetails(BaseRxActivity context, DetailsReturnBase mDetailsReturnBase);
    }

    abstract class ModificationBasePresenter extends BasePresenter2<ModificationView, ModificationRepository> {

        /**
         * The repository the requests go through.
         */
        public ModificationRepository repository;

        public abstract void loadDeliverModification(BaseRxActivity activity, DetailsReturnBase base);

        public abstract void confirmModification(BaseRxActivity activity, DetailsReturnBase base);
    }
}
