/*
 * Loads a car's maintenance history through the model and reports it to the view in one call. The
 * view gets either success with the next-reminder object and the record list, or failure with two
 * nulls. The view is the only dependency passed in; the constructor creates the model as a
 * MaintenanceRecordModelImpl. sendMaintenanceRecord passes a history string and the car to the
 * model's by-type request.
 */
package cn.DorteMex.Activity.NewMaintenance.maintenancePresenter;

import android.content.Context;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRemindBeen;
import cn.DorteMex.Activity.NewMaintenance.maintenanceModel.MaintenanceRecordModel;
import cn.DorteMex.Activity.NewMaintenance.maintenanceModel.impl.MaintenanceRecordModelImpl;
import cn.DorteMex.Activity.NewMaintenance.maintenanceView.MaintenanceRecordView;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MaintenanceRecords;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

public class MaintenanceRecordPresenter {
    private MaintenanceRecordView view;
    private MaintenanceRecordModel model;


    public MaintenanceRecordPresenter(MaintenanceRecordView view){
        this.view = view;
        model = new MaintenanceRecordModelImpl();
    }

    /**
     * A null car fails at once, without any request. Success needs a non-null successful response,
     * a non-empty MaintenanceRecords list and a non-null NextBaoYang object. Every other case goes
     * through error(), so the view never receives a partial result.
     */
    public void loadMaintenanceRecords(Context context, PriviRaDetailModel priviRaDetailModel){
        if (priviRaDetailModel == null)
            view.setMaintenanceRecordData(false,null,null);
        else
            model.loadRecords(context, priviRaDetailModel, new Iresponse() {
                @Override
                public void getRes(Response res) {
                    if (res == null || !res.isSuccessful()){
                        error();
                        return;
                    }
                    List<MaintenanceRecords> records = res.getList("MaintenanceRecords",new MaintenanceRecords());
                    // An empty list counts as failure even when the call itself succeeded.
                    if (records != null && records.size() > 0) {
                        MaintenanceRemindBeen remindBeen = res.getObject("NextBaoYang",new  MaintenanceRemindBeen());
                        if (remindBeen == null)
                            error();
                        else
                            view.setMaintenanceRecordData(true,remindBeen,records);
                    } else
                        error();
                }

                @Override
                public void error() {
                    view.setMaintenanceRecordData(false,null,null);
                }
            });
    }

    public void sendMaintenanceRecord(Context context, String contentMaintHistory, PriviRaDetailModel priviRaDetailModel) {
        // A null car returns silently, without telling the view.
        if (priviRaDetailModel == null)
            return;
        model.loadRecordsByType(context, contentMaintHistory, priviRaDetailModel, new Iresponse() {
            @Override
            public void getRes(Response res) {

            }

            @Override
            public void error() {

            }
        });
    }
}
