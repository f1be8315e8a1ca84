/*
 * Backs home-screen startup work: it clears stored brands and vehicles, loads the default search
 * keyword into the inherited data, and checks whether the user is a new member. The new-member
 * result is written to the home preferences under IsNewUser and also posted to a separate
 * LiveData.
 */
package cn.DorteMex.Activity.home.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.dao.HomeDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;

import net.tsz.afinal.common.observable.BaseObserver;

public class OnCreateViewModel extends BaseViewModel<String> {

    private MutableLiveData<Boolean> newMemberLiveData = new MutableLiveData<>();

    public void clearBrandAndVehicle() {
        Brand.deleteAllBrand();
        Vehicle.deleteAllVehicle();
    }

    public void loadHomeData() {
        new HomeDao(TuHuApplication.getInstance()).loadDefaultSearchKeyword(new BaseObserver<String>() {
            @Override
            protected void onResponse(boolean isSuccess, String response) {
                if (isSuccess) {
                    setData(response);
                } else {
                    // A failed keyword load publishes null, so observers see the failure instead
                    // of keeping an older keyword.
                    setData(null);
                }
            }
        });
    }

    public void checkNewMember() {
        // Logged-out users are treated as new without a request; the LiveData receives nothing in
        // this case.
        if(!UserUtil.getInstance().isLogin()) {
            PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "IsNewUser", true, PreferenceUtil.SP_KEY.TH_HOME_PREF);
            return;
        }



        new HomeDao(TuHuApplication.getInstance()).checkNewMember(new Iresponse() {
            @Override
            public void getRes(Response response) {
                // Only a successful response whose IsNewMember value is the string "1" counts; a
                // missing key or any other value stores false.
                boolean newMember = response.isSuccessful()
                        && response.containsKey("IsNewMember")
                        && "1".equals(response.getString("IsNewMember"));
                PreferenceUtil.putBoolean(TuHuApplication.getInstance(),
                        "IsNewUser",
                        newMember,
                        PreferenceUtil.SP_KEY.TH_HOME_PREF);
                newMemberLiveData.postValue(newMember);
            }

            // An error leaves both the preference and the LiveData unchanged.
            @Override
            public void error() {

            }
        });
    }

    public LiveData<Boolean> getNewMemberLiveData() {
        return newMemberLiveData;
    }
}
