/*
 * Fetches multi-channel floor modules for the current city and a list of category ids, but only
 * when the logged-in user id has changed since the previous call. The first call merely records
 * the user id. Later calls with a new id build a request from location, categories and device
 * model, serialize it to JSON and publish the returned list through setData on the main thread.
 */
package cn.DorteMex.Activity.home.viewmodel;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.entity.MultiChannelModuleInfoReg;
import cn.DorteMex.domain.home.AreaInfo;
import cn.DorteMex.domain.home.ChannelModuleInfoBean;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.StringUtil;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import tracking.util.DataHelpUtil;

/**
 * MultiChannelModuleViewModel
 *
 * @description 多频道楼层 ViewModel
 */
@Deprecated
public class MultiChannelModuleViewModel extends BaseViewModel<List<ChannelModuleInfoBean>> {

    /**
     * Holds the user id seen on the previous call; the string "null" marks that no call has
     * happened yet.
     */
    private String lastUserId = "null";

    public void loadMultiChannelModules(Context context, List<Integer> categoryIds) {
        String mobile = UserUtil.getInstance().getUserId(context);
        if (TextUtils.equals(lastUserId, mobile)) {
            return;
        }

        // The id is stored before the checks below, so a change is used up even when nothing is
        // requested. Example: ids "a" then "b" with an empty category list skip the request, and a
        // later call as "b" returns at the equality check.
        String temp = lastUserId;
        lastUserId = mobile;
        // 首次调用只记录用户，不请求
        if (TextUtils.equals(temp, "null")) {
            return;
        }
        if (categoryIds == null || categoryIds.size() == 0) {
            return;
        }

        // Empty strings are the defaults passed to each location lookup; the request is built and
        // sent either way.
        String areaId = TuhuLocationSenario.getCityId(context, "");
        String province = TuhuLocationSenario.getProvince(context, "");
        String cityName = TuhuLocationSenario.getCity(context, "");
        AreaInfo areaInfo = new AreaInfo(province, cityName, areaId);

        MultiChannelModuleInfoReg moduleInfoReg = new MultiChannelModuleInfoReg();
        moduleInfoReg.setAreaInfo(areaInfo);
        moduleInfoReg.setCategoryIds(categoryIds);
        moduleInfoReg.setDeviceModel(StringUtil.toSafeString(DataHelpUtil.getDeviceModel()));

        addDisposable(
                ApiHelper
                        .withContext(context, RetrofitManager.getInstance(1).createService(HomeService.class)
                                .getMultiChannelModuleInfo(JsonUtils.toJson(moduleInfoReg)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<ChannelModuleInfoBean>>() {
                            @Override
                            public void accept(List<ChannelModuleInfoBean> channelModuleInfoBeans) throws Exception {
                                setData(channelModuleInfoBeans);
                            }
                        })
        );
    }
}
