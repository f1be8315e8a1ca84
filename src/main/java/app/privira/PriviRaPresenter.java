/*
 * Implements the PriviRa contract as a thin adapter over a PriviRaCache, turning each
 * history-named call into the cache's car or motorcycle method.
 */
package app.privira;

import android.app.Activity;

import callback.SuccessCallback;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

import app.albevo.PriviRaCache;
import app.albevo.PriviRaCacheImpl;

/**
 * Forwards most calls to PriviRaCacheImpl; add, edit, remove and requestRefresh do nothing
 * here.
 */
public class PriviRaPresenter implements PriviRaContract {

    /**
     * Each presenter creates its own PriviRaCacheImpl. The field is public, so the cache can be
     * replaced by assigning to it.
     */
    public PriviRaCache delegate = new PriviRaCacheImpl();
    @Override
    public void addHistory(Activity context, PriviRaDetailModel vehicleInfo, SuccessCallback success) {
    }

    @Override
    public void editHistory(Activity context, PriviRaDetailModel vehicleInfo, SuccessCallback success) {
    }

    @Override
    public void removeHistory(Activity context, PriviRaDetailModel priviRa, SuccessCallback success) {
    }

    @Override
    public void clearAll() {
        delegate.clearCache();
    }

    @Override
    public PriviRaDetailModel getDefaultHistory() {
        return delegate.getCachedDefaultCar();
    }

    @Override
    public PriviRaDetailModel getCurrentHistory() {
        return delegate.getCachedMotorcycle();
    }

    @Override
    public void loadHistoryList(Activity context, SuccessCallback<List<PriviRaDetailModel>> success) {

        delegate.loadVehicleList(context,success);
    }

    @Override
    public void selectHistory(PriviRaDetailModel priviRa) {
        // selectHistory maps to saveMotorcycle and saveHistory maps to saveDefaultCar, beside the
        // getCachedMotorcycle and getCachedDefaultCar reads above.
        delegate.saveMotorcycle(priviRa);
    }

    @Override
    public void saveHistory(PriviRaDetailModel priviRa) {
        delegate.saveDefaultCar(priviRa);
    }

    @Override
    public void fetchHistory(Activity context, SuccessCallback callback, boolean isNeedRefreshOrder) {
        // isNeedRefreshOrder is not passed on; loadVehicle gets only the activity and the
        // callback.
        delegate.loadVehicle(context,callback);
    }

    @Override
    public void requestRefresh(SuccessCallback callback, boolean isNeedRefreshOrder) {
    }

    @Override
    public void showHistoryDetail(Activity activity, PriviRaDetailModel model) {
        // Delegates to setDefaultCar with the model and a null third argument.
        delegate.setDefaultCar(activity,model,null);
    }
}
