package cn.DorteMex.Activity.JaldaTia.dao;

import android.content.Context;
import android.text.TextUtils;

import app.vehicle.VehicleRepository;

import callback.ResultCallback2;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.CheckDeleteUserCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean;
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ResponseBrand;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.domain.vehicle.UserVehicleModel;

import java.util.List;

/**
 * 车牌省份、选车与爱车增删: the names the choose-car and archive screens call. The requests go
 * through VehicleRepository; ApiResCallback and DataCallback get onSuccess with the data or
 * onFailure with the message.
 */
public class ProvinceMappingDao extends AddOrUpdateCarDao {

    public ProvinceMappingDao(Context context) {
        super(context);
    }

    /**
     * 车牌简称与省份
     */
    public void loadProvinceMappings(ApiResCallback<List<ProvinceMappingBean>> callback) {
        new VehicleRepository(context).getProvinceAbbreviations(toResultCallback(callback));
    }

    public void requestProvinceMapping(DataCallback<List<ProvinceMappingBean>> callback) {
        loadProvinceMapping(callback);
    }

    /**
     * 品牌列表
     *
     * @param searchChannel 搜索渠道，可为空
     */
    public void getBrands(String searchChannel, ApiResCallback<ResponseBrand> callback) {
        new VehicleRepository(context).selectBrands2(searchChannel, null, toResultCallback(callback));
    }

    /**
     * 品牌下的车系
     *
     * @param searchChannel 搜索渠道，可为空
     */
    public void getVehicleModels(String brand, String searchChannel, ApiResCallback<ResponseVehicle> callback) {
        new VehicleRepository(context).selectModels2(brand, searchChannel, null, toResultCallback(callback));
    }

    /**
     * 车系的排量
     */
    public void getVehicleDetail(PriviRaDetailModel car, ApiResCallback<ResponseVehicle> callback) {
        requestVehicleDisplacements(car, callback);
    }

    /**
     * 无车辆ID时添加车辆，否则更新车辆; without a user or a convertible car nothing is sent.
     *
     * @param isShowToast 更新失败时是否提示服务端信息
     */
    public void addOrUpdateCar(PriviRaDetailModel car, boolean isShowToast, final ApiResCallback<AddOrUpdateCarBean> callback) {
        addOrUpdate(car, isShowToast, toResultCallback(callback));
    }

    public void addOrUpdateCar(PriviRaDetailModel car, boolean isShowToast, final DataCallback<AddOrUpdateCarBean> callback) {
        addOrUpdate(car, isShowToast, new ResultCallback2<AddOrUpdateCarBean>() {
            @Override
            public void onSuccess(AddOrUpdateCarBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    public void saveOrUpdate(PriviRaDetailModel car, boolean isShowToast, ApiResCallback<AddOrUpdateCarBean> callback) {
        addOrUpdateCar(car, isShowToast, callback);
    }

    /**
     * 删除爱车前的检查
     */
    public void checkDeleteUserCar(PriviRaDetailModel car, final DataCallback<CheckDeleteUserCarBean> callback) {
        new VehicleRepository(context).checkDeleteUserCar2(car, new ResultCallback2<CheckDeleteUserCarBean>() {
            @Override
            public void onSuccess(CheckDeleteUserCarBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * 删除爱车
     *
     * @param code 短信验证码
     */
    public void deleteUserCar(PriviRaDetailModel car, String mobile, String code, final DataCallback<DelUserCarResultBean> callback) {
        new VehicleRepository(context).deleteUserCar2(car, mobile, code, new ResultCallback2<DelUserCarResultBean>() {
            @Override
            public void onSuccess(DelUserCarResultBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * 发送短信验证码
     */
    public void sendVerifyCode(String phoneNum, final DataCallback<Boolean> callback) {
        new VehicleRepository(context).sendVerificationCode2(phoneNum, new ResultCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    public void sendDeleteCarSms(String phoneNum, DataCallback<Boolean> callback) {
        sendVerifyCode(phoneNum, callback);
    }

    private void addOrUpdate(PriviRaDetailModel car, boolean isShowToast, ResultCallback2<AddOrUpdateCarBean> callback) {
        VehicleRepository repository = new VehicleRepository(context);
        UserVehicleModel userVehicleModel = JaldaTiaUtil.toUserVehicleModel(car);
        if (TextUtils.isEmpty(repository.userId) || userVehicleModel == null) {
            return;
        }
        if (TextUtils.isEmpty(userVehicleModel.getCarId())) {
            repository.addJaldaTia2(userVehicleModel, "unknown", callback);
        } else {
            repository.updateUserCar(userVehicleModel, isShowToast, callback);
        }
    }

    private static <T> ResultCallback2<T> toResultCallback(final ApiResCallback<T> callback) {
        return new ResultCallback2<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }
}
