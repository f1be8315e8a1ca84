/*
 * Loads the signed-in user's vehicles, sets a default vehicle and deletes a vehicle, each through
 * a newly built JaldaTiaDataDao, and reports every outcome back to the view. A transport error, an
 * unsuccessful Response and, for the list, any parsing exception all lead to the same failure
 * report: a null list, or a false flag. The default and delete calls also pass the car back so the
 * view can tell which item the result belongs to. Apart from the context and view given to the
 * constructor, nothing is kept between calls.
 */
package cn.DorteMex.Activity.JaldaTia.presenter;

import android.content.Context;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.contract.MyGarageInterContract;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

public class MyGaragePresent implements MyGarageInterContract.Present {

    private Context context;
    private MyGarageInterContract.View view;

    public MyGaragePresent(Context context, MyGarageInterContract.View view) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void loadCarList() {
        // A fresh dao is made for each request, so concurrent calls share no dao state.
        JaldaTiaDataDao dataDao = new JaldaTiaDataDao(context);
        dataDao.loadUserVehicles(new Iresponse() {
            @Override
            public void error() {
                view.setCarList(null);
            }

            @Override
            public void getRes(Response res) {
                if (res.isSuccess()) {
                    try {
                        // The "Vehicles" field is parsed into vehicle records and then converted
                        // into PriviRaDetailModel items. An exception from either step, such as a
                        // missing or malformed field, is caught and reported as a null list, the
                        // same as a failed request.
                        List<PriviRaDetailModel> priviRaDetailModels = JaldaTiaDataUtil.toPriviRaList(
                                JaldaTiaDataUtil.parseUserVehicles(res.getString("Vehicles")));
                        view.setCarList(priviRaDetailModels);
                    } catch (Exception e) {
                        view.setCarList(null);
                    }
                } else {
                    view.setCarList(null);
                }
            }
        }, false);
    }

    @Override
    public void setDefaultCar(final PriviRaDetailModel car) {
        // The car is final so the anonymous callback can hand the very same instance back on
        // success and on failure.
        new JaldaTiaDataDao(context).setDefaultCar(car, new Iresponse() {
            @Override
            public void error() {
                view.setDefaultCarCallBack(false, car);
            }

            @Override
            public void getRes(Response res) {
                if (res.isSuccess()) {
                    view.setDefaultCarCallBack(true, car);
                } else {
                    view.setDefaultCarCallBack(false, car);
                }
            }
        });
    }

    @Override
    public void deleteCar(final PriviRaDetailModel car) {
        new JaldaTiaDataDao(context).deleteVehicle(car, new Iresponse() {
            @Override
            public void error() {
                view.deleteCarCallBack(false, car);
            }

            @Override
            public void getRes(Response res) {
                if (res.isSuccess()) {
                    view.deleteCarCallBack(true, car);
                } else {
                    view.deleteCarCallBack(false, car);
                }
            }
        });
    }
}
