package app.privira;

import android.app.Activity;

import callback.SuccessCallback;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

import vehicle.CarHistoryModel;
import vehicle.CarHistoryModelImpl;

/**
 * Forwards most calls to CarHistoryModelImpl; add, edit, remove and requestRefresh do nothing
 * here.
 */
public class PriviRaPresenter implements PriviRaContract {

    /**
     * Public and mutable, so callers can swap the model.
     */
    public CarHistoryModel delegate = new CarHistoryModelImpl();
    /**
     * Does nothing; the success callback is never called.
     */
    @Override
    public void addHistory(Activity context, PriviRaDetailModel vehicleInfo, SuccessCallback success) {
    }

    /**
     * Does nothing; the success callback is never called.
     */
    @Override
    public void editHistory(Activity context, PriviRaDetailModel vehicleInfo, SuccessCallback success) {
    }

    /**
     * Does nothing; the success callback is never called.
     */
    @Override
    public void removeHistory(Activity context, PriviRaDetailModel priviRa, SuccessCallback success) {
    }

    @Override
    public void clearAll() {
        delegate.clearAll();
    }

    @Override
    public PriviRaDetailModel getDefaultHistory() {
        return delegate.getDefaultHistory();
    }

    @Override
    public PriviRaDetailModel getCurrentHistory() {
        return delegate.getCurrentHistory();
    }

    @Override
    public void loadHistoryList(Activity context, SuccessCallback<List<PriviRaDetailModel>> success) {

        delegate.loadHistoryList(context,success);
    }

    @Override
    public void selectHistory(PriviRaDetailModel priviRa) {
        delegate.selectHistory(priviRa);
    }

    @Override
    public void saveHistory(PriviRaDetailModel priviRa) {
        delegate.saveHistory(priviRa);
    }

    /**
     * isNeedRefreshOrder is not passed on to the delegate.
     */
    @Override
    public void fetchHistory(Activity context, SuccessCallback callback, boolean isNeedRefreshOrder) {
        delegate.fetchHistory(context,callback);
    }

    /**
     * Does nothing, so callback is never invoked.
     */
    @Override
    public void requestRefresh(SuccessCallback callback, boolean isNeedRefreshOrder) {
    }

    @Override
    public void showHistoryDetail(Activity activity, PriviRaDetailModel model) {
        // The third delegate argument is always null here.
        delegate.showHistoryDetail(activity,model,null);
    }
}
