/*
 * Declares a vehicle store with synchronous access to a cached default car and a cached
 * motorcycle, plus Activity-based operations that report through a SuccessCallback: adding,
 * deleting, listing, updating, loading, refreshing and setting the default car.
 */
package app.albevo;

import android.app.Activity;

import callback.SuccessCallback;

import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

public interface PriviRaCache {
    /**
     * In PriviRaCacheImpl this removes every stored vehicle, not only the two cached ones.
     */
    public void clearCache();

    /**
     * In PriviRaCacheImpl, this returns the in-memory motorcycle and, only when that is null,
     * reads the first MOTORCYCLE row; null means none is stored.
     */
    public PriviRaDetailModel getCachedMotorcycle();

    public PriviRaDetailModel getCachedDefaultCar();

    public void addVehicle(Activity activity, PriviRaDetailModel newVehicle, final SuccessCallback successCallback);

    public void deleteVehicle(final Activity activity, final PriviRaDetailModel priviRaDetailModel, final SuccessCallback successCallback);

    public void loadVehicleList(Activity activity, final SuccessCallback<List<PriviRaDetailModel>> successCallback);

    public void updateVehicle(Activity activity, PriviRaDetailModel updateVehicle, final SuccessCallback successCallback);

    /**
     * In PriviRaCacheImpl, null clears the stored motorcycle.
     */
    public void saveMotorcycle(PriviRaDetailModel motorcycle);

    /**
     * In PriviRaCacheImpl, a non-null model is stored only if isDefaultCar() is true; otherwise
     * the call changes nothing.
     */
    public void saveDefaultCar(PriviRaDetailModel priviRaDetailModel);

    public void loadVehicle(Activity activity, final SuccessCallback<PriviRaDetailModel> successCallback);

    public void refreshVehicles(Activity activity, SuccessCallback successCallback);

    public void setDefaultCar(final Activity activity, final PriviRaDetailModel model, final SuccessCallback successCallback);
}
