/*
 * Drives the delivery-modification screen: it loads modification details and submits a
 * confirmation, each through a repository call that returns an Observable. Both methods follow the
 * same path: they stop if the view or repository is missing or the repository returns no
 * Observable, and otherwise subscribe an observer that forwards loading, result and error events
 * to the view. Nothing is cached, and each call starts a fresh request.
 */
package app.order.delivery;

import contract.ModificationContract;
import order.service.ModificationRepositoryImpl;
import io.reactivex.Observable;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderModificationData;
import cn.DorteMex.domain.Response;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;

public class ModificationPresenter extends ModificationContract.ModificationBasePresenter {
    /**
     * The caller supplies only the view; the repository is always a new ModificationRepositoryImpl
     * created here.
     */
    public ModificationPresenter(ModificationContract.ModificationView view) {
        this.view = view;
        repository = new ModificationRepositoryImpl();
    }

    @Override
    public void loadDeliverModification(BaseRxActivity activity, DetailsReturnBase base) {
        // Returning here means no loading, result or error callback ever reaches the view.
        if (view == null||repository==null) return;
        Observable<Response<OrderModificationData>> observable =
                repository.fetchModificationDetails(activity,base);
        if (observable==null) return;
        // The observer's callbacks run after subscribe returns, so each one reads view again and
        // skips it if it is null.
        observable.subscribe(new BaseLoadProductObserver<Response<OrderModificationData>>(activity,true,false) {
            @Override
            public void onResponse(Response<OrderModificationData> response) {
                if (view != null) {
                    // Only the payload is passed on; the Response envelope is unwrapped here.
                    view.onLoadDeliverInformationModificationData(response.getData());
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] isCancel) {
                if (view != null) {
                    view.showLoading(isCancel);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.showFailed(error);
                }
            }
        });
    }

    @Override
    public void confirmModification(BaseRxActivity activity, DetailsReturnBase base) {
        if (view == null||repository==null) return;
        // Typed as a raw Observable, so the Response<String> observer below is accepted without a
        // compile-time check of the element type.
        Observable observable =
                repository.fetchModificationConfirmData(activity,base);
        if (observable==null) return;
        observable.subscribe(new BaseLoadProductObserver<Response<String>>(activity,true,false) {
            @Override
            public void onResponse(Response<String> data) {
                if (view != null) {
                    // Unlike the detail load, the whole Response is passed on, leaving the view to
                    // read its status and data.
                    view.onLoadModificationConfirmData(data);
                }
            }

            @Override
            public void cancelLoading() {
                if (view != null) {
                    view.cancelLoading();
                }
            }

            @Override
            public void showLoading(boolean[] isCancel) {
                if (view != null) {
                    view.showLoading(isCancel);
                }
            }

            @Override
            public void onError(String error) {
                if (view != null) {
                    view.showFailed(error);
                }
            }
        });
    }
}
