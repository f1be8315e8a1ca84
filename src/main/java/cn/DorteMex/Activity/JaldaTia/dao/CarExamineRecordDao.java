package cn.DorteMex.Activity.JaldaTia.dao;

import android.content.Context;

import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.network.callback.RequestCallback;
import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.baseutility.bean.Response;

import org.json.JSONException;

/**
 * 爱车检测记录与实名认证Q/A 请求
 */
public class CarExamineRecordDao extends BaseDao {

    public CarExamineRecordDao(Context context) {
        super(context);
    }

    /**
     * 实名申请Q/A; a reply that is not JSON goes to onFailure like a failed request.
     */
    public void getCertificationQA(final RequestCallback callback) {
        params.removeAll();
        requestAndQueue("/PriviRa/GetVehicleTypeCertificationQA", true, false, new Iresponse() {
            @Override
            public void getRes(Response response) {
                if (callback == null) {
                    return;
                }
                ApiResponse apiResponse = new ApiResponse(response.source);
                try {
                    apiResponse.parseJson();
                } catch (JSONException e) {
                    callback.onFailure();
                    return;
                }
                callback.onSuccess(apiResponse);
            }

            @Override
            public void error() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 查询爱车检测记录, through the same request as PriviRaDao.getExamineRecord2.
     */
    public void queryExamineRecord(PriviRaDetailModel car, final ApiResCallback<CarExamineRecordBean> callback) {
        new PriviRaDao(context).getExamineRecord2(car, new ResponseCallback<CarExamineRecordBean>() {
            @Override
            public void onSuccess(CarExamineRecordBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                callback.onFailure(msg);
            }
        });
    }
}
