/*
 * Holds a default car and a motorcycle in fields backed by rows of the PriviRaDetailModel table
 * reached through AppDb. Reads check the field first and fall back to a findFirst query whose
 * result is kept in the field. Saves delete the matching rows, insert the new model, then set the
 * field, and a null save deletes the rows and clears the field. DbException failures are reported
 * through DTReportAPI or EventTracker and are not rethrown, so callers only see a null or an
 * unchanged field. setDefaultCar goes through VehicleRepository and, on success, passes the model
 * to ModelsManager.
 */
package app.albevo;

import android.app.Activity;

import app.database.AppDb;
import app.vehicle.VehicleRepository;

import callback.SuccessCallback;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.TextUtil;

import com.dortemex.android.models.ModelsManager;

import callback.ResultCallback2;

import org.xutils.db.sqlite.WhereBuilder;

import java.util.List;

import org.xutils.ex.DbException;

import vehicle.classes.PriviRaDetailLookup;

/**
 * Keeps the default car and the motorcycle both in fields and in the PriviRaDetailModel table.
 * The fields are filled lazily from the table.
 */
public class PriviRaCacheImpl implements PriviRaCache {

	//缓存默认车型
	public PriviRaDetailModel defaultCarCache = null;
	//缓存摩托车
	public PriviRaDetailModel motorcycleCache = null;


    /**
     * The fields are reset after the drop whether or not it succeeded, so the next getter call
     * goes back to the table.
     */
    @Override
    public void clearCache() {
        try {
            AppDb.getDb().dropTable(PriviRaDetailModel.class);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
		defaultCarCache = null;
		motorcycleCache = null;
	}

    /**
     * A non-null field is returned without touching the table. A null field triggers a query for
     * the first row whose vehicle class column equals MOTORCYCLE. A miss leaves the field null, so
     * every later call queries again until a motorcycle is saved.
     */
    @Override
    public PriviRaDetailModel getCachedMotorcycle(){
        // 如果没有摩托车则从数据库中读取
        if (motorcycleCache == null) {
            try {
                logMessage("getCacheMotorcycle: carNULL");
                motorcycleCache = AppDb.getDb()
                        .selector(PriviRaDetailModel.class)
                        .where(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "=", "MOTORCYCLE").findFirst();
                if (motorcycleCache == null) {
                    logMessage("getCacheMotorcycle: Vehicle is empty in the database");
                } else {
                    logMessage("getCacheMotorcycle: Successfully retrieved vehicle from the database " + motorcycleCache.getModelDisplayName() + motorcycleCache.getPKID());
                }

            } catch (Exception e) {
                // The catch covers any Exception; the field is not assigned, so null is returned
                // when it was null before.
                DTReportAPI.reportException(e, null);
                logMessage("getCacheMotorcycle: CATCH " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            logMessage("getCacheMotorcycle: Success " + motorcycleCache.getModelDisplayName() + motorcycleCache.getPKID());
        }
        return motorcycleCache;
    }

	/**
	 * 获取默认车型
	 */
    @Override
    public PriviRaDetailModel getCachedDefaultCar() {
        // 判断cache中是否拥有defaultcar
        if (defaultCarCache == null) {
            try {
                logMessage("getCaCheDefaultCar: carNULL");
                // The IsDefaultCar column is compared with the string "1". saveDefaultCarToDb
                // deletes flagged rows before inserting, so normally at most one row matches.
                defaultCarCache = AppDb.getDb()
                        .selector(PriviRaDetailModel.class)
                        .where("IsDefaultCar", "=", "1").findFirst();
                if (defaultCarCache == null) {
                    logMessage("getCaCheDefaultCar: Vehicle is empty in the database");
                } else {
                    logMessage("getCaCheDefaultCar: Successfully retrieved vehicle from the database " + defaultCarCache.getModelDisplayName() + defaultCarCache.getPKID());
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                logMessage("getCaCheDefaultCar: CATCH " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            logMessage("getCaCheDefaultCar: Success " + defaultCarCache.getModelDisplayName() + defaultCarCache.getPKID());
        }
        return defaultCarCache;
    }

    /**
     * A non-null model that JaldaTiaUtil does not classify as a motorcycle is ignored, and neither
     * the table nor the field changes. The field is assigned after saveMotorcycleToDb regardless
     * of its outcome, because that method reports errors instead of throwing.
     */
    @Override
    public void saveMotorcycle(PriviRaDetailModel motorcycle) {
        if (motorcycle == null) {
            deleteMotorcycleCache();
            motorcycleCache = null;
        } else if (JaldaTiaUtil.isMotorcycleType(motorcycle.getVehicleClass())) {
            saveMotorcycleToDb(motorcycle);
            motorcycleCache = motorcycle;
            logMessage("saveMotorcycleToCaChe: Success " + motorcycleCache.getModelDisplayName() + motorcycleCache.getPKID());
        }
    }

    @Override
    public void saveDefaultCar(PriviRaDetailModel priviRaDetailModel) {
        // Clearing the stored default requires passing null, because a model with isDefaultCar()
        // false is skipped.
        if (priviRaDetailModel == null) {
            deleteDefaultCarCache();
            defaultCarCache = null;
        } else if(priviRaDetailModel.isDefaultCar()){
            saveDefaultCarToDb(priviRaDetailModel);
            defaultCarCache = priviRaDetailModel;
            logMessage("saveDefaultCarToCaChe: Success " + defaultCarCache.getModelDisplayName() + defaultCarCache.getPKID());
        }
    }

    /**
     * saveCarProperties reports a Boolean, and only true together with the model flagged as
     * default passes it to ModelsManager. Neither this object's fields nor its table are written
     * here.
     */
    @Override
    public void setDefaultCar(Activity activity, final PriviRaDetailModel model, final SuccessCallback successCallback) {
        new VehicleRepository(activity).saveCarProperties(model, new ResultCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean && model.isDefaultCar()) {
                    ModelsManager.getInstance().updateDefaultCar(model);
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

	/**
	 * 删除摩托车
	 */
    public final void deleteMotorcycleCache() {
        try {
            // Removes every row with class MOTORCYCLE, not only one, and leaves motorcycleCache
            // unchanged; callers set the field themselves.
            AppDb.getDb().delete(PriviRaDetailModel.class, WhereBuilder.b(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "=", "MOTORCYCLE"));
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
        }
    }

	/**
	 * 删除默认车
	 */
    public final void deleteDefaultCarCache() {
        try {
            // Removes every row flagged IsDefaultCar 1; defaultCarCache is left for the caller to
            // reset.
            AppDb.getDb().delete(PriviRaDetailModel.class, WhereBuilder.b("IsDefaultCar", "=", "1"));
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

	/**
	 * 打印log
	 */
    public final void logMessage(String msg) {
        LogUtil.printLog(msg);
    }

	/**
	 * 保存爱车到数据库
	 */
    public final void saveDefaultCarToDb(PriviRaDetailModel priviRaDetailModel) {
        if(priviRaDetailModel != null){

            try {
                // Deleting the flagged rows first means the model just inserted is the one
                // getCachedDefaultCar's findFirst returns, when called from saveDefaultCar, which
                // only passes flagged models.
                deleteDefaultCarCache();
                AppDb.getDb().save(priviRaDetailModel);

            // 报错时清空数据表数据
            } catch (DbException e) {
                // The failure is logged under a fixed event name with the exception message. The
                // table is then emptied, including the motorcycle's row, while both in-memory
                // fields keep their values.
                EventTracker.getInstance().trackNodeResult("保存车型报错",e.getMessage());

			try {
				AppDb.getDb().delete(PriviRaDetailModel.class);
			} catch (DbException e1) {
                DTReportAPI.reportException(e1, null);
				e1.printStackTrace();
			}
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存摩托车到数据库
     */
    public final void saveMotorcycleToDb(PriviRaDetailModel priviRaDetailModel) {
        if(priviRaDetailModel != null){

            try {
                // Follows the same order as saveDefaultCarToDb: remove every MOTORCYCLE row, then
                // insert, so the getter's query finds only the new one.
                deleteMotorcycleCache();
                AppDb.getDb().save(priviRaDetailModel);

                // 报错时清空数据表数据
            } catch (DbException e) {
                EventTracker.getInstance().trackNodeResult("保存车型报错",e.getMessage());

                // This failure path also empties the whole table, taking the default car's row
                // with it.
                try {
                    AppDb.getDb().delete(PriviRaDetailModel.class);
                } catch (DbException e1) {
                    DTReportAPI.reportException(e1, null);
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addVehicle(Activity activity, PriviRaDetailModel newVehicle, final SuccessCallback successCallback) {
    }

    @Override
    public void deleteVehicle(final Activity activity, final PriviRaDetailModel priviRaDetailModel, final SuccessCallback successCallback) {
    }

    @Override
    public void loadVehicleList(Activity activity, final SuccessCallback<List<PriviRaDetailModel>> successCallback) {
    }

    @Override
    public void updateVehicle(Activity activity, PriviRaDetailModel updateVehicle, final SuccessCallback successCallback) {
    }

    @Override
    public void loadVehicle(Activity activity, final SuccessCallback<PriviRaDetailModel> successCallback) {
    }

    @Override
    public void refreshVehicles(Activity activity, SuccessCallback successCallback) {
    }

}
