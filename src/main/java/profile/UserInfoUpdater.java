package profile;

import android.content.Context;
import android.text.TextUtils;

import app.scheduler.MainScheduler;

import callback.ResultCallback2;

import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.domain.Response;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import schedulers.RxSchedulers;

/**
 * Saves the user's edited account fields (user name, nick name, birthday, gender) through
 * updateUserAccountInfo on RetrofitManager instance 9, the same request the personal-center
 * presenter sends.
 */
public class UserInfoUpdater {

    private final Context context;

    public UserInfoUpdater(Context context) {
        this.context = context;
    }

    /**
     * Only non-empty fields are sent; gender only as 1 or 2. A failed request is reported as
     * onSuccess(false). A null bean returns without calling the callback.
     */
    public void updatePersonalInfo(PersonalInfoBean param, final ResultCallback2<Boolean> callback) {
        if (null == param) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(param.getUserName())) {
            params.put("userName", param.getUserName());
        }
        if (!TextUtils.isEmpty(param.getNickName())) {
            params.put("nickName", param.getNickName());
        }
        if (!TextUtils.isEmpty(param.getBirthday())) {
            params.put("birthday", param.getBirthday());
        }
        if (!TextUtils.isEmpty(param.getGender())) {
            if ("1".equals(param.getGender())) {
                params.put("gender", 1);
            } else if ("2".equals(param.getGender())) {
                params.put("gender", 2);
            }
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(9).createService(MyCenterService.class).updateUserAccountInfo(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(this.context))
                .compose(BaseObserverSchedulers.<Response<Boolean>>applySchedulers(this.context))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<Boolean>>() {

                    @Override
                    public void onResponse(boolean success, Response<Boolean> data) {
                        if (success && data != null && data.getData() != null) {
                            callback.onSuccess(data.getData());
                        } else {
                            callback.onSuccess(false);
                        }
                    }
                });
    }
}
