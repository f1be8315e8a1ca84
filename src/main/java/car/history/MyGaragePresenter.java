/*
 * Presenter between a car-list view and VehicleRepository. Each operation creates a new
 * VehicleRepository from the stored context and sends the result either to the view or to the
 * callback the caller passed in. A loading dialog made in the constructor is shown only around the
 * car-list request. getCarList also starts the add-car limit check through release() right away,
 * without waiting for the list, so the two results can reach the view in either order.
 */
package car.history;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import callback.ResultCallback2;
import app.vehicle.VehicleRepository;
import car.CarListContract;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.CheckDeleteUserCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.CheckAddCarLimitBean;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.LoadingDialogs;

import java.util.List;

public class MyGaragePresenter implements CarListContract.CarListPresenter {

    public Context context;
    public CarListContract.CarListView presenterView;
    /**
     * Created once in the constructor and reused; the show and hide helpers check it for null and
     * for its current state.
     */
    public Dialog dialog;

    public MyGaragePresenter(Activity activity, CarListContract.CarListView myGarage) {
        this.presenterView = myGarage;
        this.context = activity;
        dialog = LoadingDialogs.createLoadingDialog(activity);
    }

    public final void showDialog() {
        // Does nothing while the dialog is already showing, so repeated calls do not stack.
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    public final void hideDialog() {
        // Does nothing when the dialog is not showing, so a second hide is harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void getCarList() {
        showDialog();
        new VehicleRepository(this.context).getUserVehicles2(new ResultCallback2<List<UserVehicleModel>>() {
            @Override
            public void onSuccess(List<UserVehicleModel> userVehicleModelList) {
                hideDialog();
                List<PriviRaDetailModel> mCarList;
                // A null list goes to the view as null without a report, the same value the view
                // gets on failure.
                if (userVehicleModelList != null) {
                    try {
                        mCarList = JaldaTiaUtil.toPriviRaList(userVehicleModelList);
                        presenterView.setCarList(mCarList);
                    } catch (Exception e) {
                        // After a conversion failure the exception is reported, and the view
                        // receives setCarList(null) once, through onFailure.
                        DTReportAPI.reportException(e, null);
                        onFailure("我的车库获取车型失败");
                    }
                } else {
                    presenterView.setCarList(null);
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                // On the conversion-failure path the dialog is already hidden, so this second
                // hideDialog does nothing.
                hideDialog();
                presenterView.setCarList(null);
            }
        });
        // Called right after getUserVehicles2 returns, not from its callbacks, so the limit check
        // does not wait for the list result.
        release();
    }

    @Override
    public void checkAddCar(String tuhuId, ResultCallback2<Boolean> resultCallback2) {
        // Forwards to sendVerificationCode2 with the caller's callback; the presenter does not
        // look at the result.
        new VehicleRepository(this.context).sendVerificationCode2(tuhuId, resultCallback2);
    }

    @Override
    public void release() {
        // Sends the limit bean to the view on success and null on failure, so checkAddCarLimit
        // must handle null.
        new VehicleRepository(this.context).checkAddCarLimitDefault(new ResultCallback2<CheckAddCarLimitBean>() {
            @Override
            public void onSuccess(CheckAddCarLimitBean checkAddCarLimitBean) {
                presenterView.checkAddCarLimit(checkAddCarLimitBean);
            }

            @Override
            public void onFailure(String s) {
                presenterView.checkAddCarLimit(null);
            }
        });
    }

    @Override
    public void checkDeleteCar(PriviRaDetailModel model, ResultCallback2<CheckDeleteUserCarBean> callback2) {
        // Forwarded as is; the caller's callback gets the repository's result.
        new VehicleRepository(this.context).checkDeleteUserCar2(model, callback2);
    }

    @Override
    public void updateCar(final PriviRaDetailModel model, String deleteFlag, String mileageType) {
        new VehicleRepository(this.context).deleteUserCar2(model, deleteFlag, mileageType, new ResultCallback2<DelUserCarResultBean>() {
            @Override
            public void onSuccess(DelUserCarResultBean delUserCarResultBean) {
                // A successful call that returns a null bean is reported to the view as a failure,
                // the same as onFailure.
                if (delUserCarResultBean != null) {
                    presenterView.deleteCarCallBack(true, delUserCarResultBean, model);
                } else {
                    presenterView.deleteCarCallBack(false, null, model);
                }
            }

            @Override
            public void onFailure(String s) {
                presenterView.deleteCarCallBack(false, null, model);
            }
        });
    }

    @Override
    public void setDefaultCar(final PriviRaDetailModel model, final int position, final boolean changeCar) {
        new VehicleRepository(this.context).setDefaultCarByModel(model, new ResultCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // The repository's Boolean is passed through unchanged, while failure passes
                // false. position and changeCar are sent back unchanged in both cases.
                presenterView.setDefaultCarCallBack(aBoolean, model, position, changeCar);
            }

            @Override
            public void onFailure(String s) {
                presenterView.setDefaultCarCallBack(false, model, position, changeCar);
            }
        });
    }
}
