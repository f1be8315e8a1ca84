/*
 * Fills in a car's plate province and city through a plate-lookup request and hands the car back
 * to the view. Each callback path ends in the view's autoSetProvince with the same car object.
 * Only a null car skips both the lookup and the view.
 */
package cn.DorteMex.Activity.JaldaTia.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao;
import cn.DorteMex.Dao.Base.ApiCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.bean.ApiResponse;

import com.dortemex.arch.mvp.BasePresenter;

import cn.DorteMex.Activity.JaldaTia.certification.VinSelectContract;

public class VinSelectPresenterImpl extends BasePresenter<VinSelectContract.VinSelectView> implements VinSelectContract.VinSelectPresenter {

    @Override
    public void autoFillProvince(BaseActivity activity, final PriviRaDetailModel car) {
        if (car == null) return;

        // 按车牌查询省市,失败时原样回传车辆
        new AddOrUpdateCarDao(activity).getCarNumberArea(car.getCarNumber(), new ApiCallback() {
            @Override
            public void onResponse(ApiResponse ret) {
                if (ret.isSuccess()) {
                    String city = ret.getString("City");
                    String province = ret.getString("Province");
                    // Both fields must be non-empty. If either is missing, the car is passed on
                    // unchanged rather than half filled.
                    if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city))
                        onFailure();
                    else {
                        car.setCarno_Province(province);
                        car.setCarno_City(city);
                        getView().autoSetProvince(car);
                    }
                } else {
                    onFailure();
                }
            }

            @Override
            public void onFailure() {
                getView().autoSetProvince(car);
            }
        });
    }
}
