package base.api.data.engine;

import android.content.Context;

import api.base.RequestCallback;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Dao.BaoYang.MaintenanceRecordsDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.baseutility.bean.ResponseBean;

/**
 * The maintenance requests of MaintenanceDataSourceImpl, made through the tree's DAOs: the car's
 * maintenance records (MaintenanceRecordsDao) and its maintenance reminder (JaldaTiaDataDao). The
 * DAOs' replies are handed to the RequestCallback as ResponseBean; a null reply is an error().
 */
public class MaintenanceEngine {

    private final Context context;

    public MaintenanceEngine(Context context) {
        this.context = context;
    }

    public void loadMaintenanceRecords(PriviRaDetailModel car, RequestCallback callback) {
        new MaintenanceRecordsDao(context).getMaintenanceRecords(car, toIresponse(callback));
    }

    /** The reminder request takes the car itself (it carries the vehicle id). */
    public void loadRemindRecords(String vehicleId, PriviRaDetailModel carInfo, RequestCallback callback) {
        new JaldaTiaDataDao(context).getMaintenanceRemind(carInfo, toIresponse(callback));
    }

    private static Iresponse toIresponse(final RequestCallback callback) {
        return new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (response == null) {
                    callback.error();
                } else if (response instanceof ResponseBean) {
                    callback.getRes((ResponseBean) response);
                } else {
                    // Parsed here: the callers read isSuccessful() and the lists straight away.
                    ResponseBean bean = new ResponseBean(response.getRawContent());
                    bean.getJsonObject();
                    callback.getRes(bean);
                }
            }

            @Override
            public void error() {
                callback.error();
            }
        };
    }
}
