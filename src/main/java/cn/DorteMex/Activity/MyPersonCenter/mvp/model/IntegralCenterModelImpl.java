/*
 * Builds each points center request from a Retrofit service created through
 * RetrofitManager.getInstance(1). It hands the resulting Maybe, the stored lifecycle provider and
 * the caller's observer to ApiHelper.applyAndSubscribe. The lifecycle provider is set once in the
 * constructor and shared by all five requests. Only the record query assembles its own parameters.
 * The other methods pass their single argument, if any, straight to the service.
 */
package cn.DorteMex.Activity.MyPersonCenter.mvp.model;

import app.network.api.helper.ApiHelper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecordBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRuleBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.service.MemberIntegralCenterService;
import net.tsz.afinal.http.RetrofitManager;

public class IntegralCenterModelImpl implements IntegralCenterModel {

    /**
     * This is handed to ApiHelper with every request, and it comes from the presenter's
     * constructor.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public IntegralCenterModelImpl(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.lifecycleProvider = provider;
    }


    @Override
    public void getCenterConfigList2(MaybeObserver<BannerList> observer) {
        Maybe<BannerList> centerConfigListMaybe = RetrofitManager.getInstance(1)
                .createService(MemberIntegralCenterService.class)
                .getCenterConfigList();
        // The Maybe above is only a description of the call; nothing reaches the observer until
        // applyAndSubscribe subscribes it.
        ApiHelper.applyAndSubscribe(lifecycleProvider,centerConfigListMaybe,observer);
    }

    @Override
    public void getIntegralRule2(MaybeObserver<IntegralRuleBean> observer) {
        Maybe<IntegralRuleBean> integralRuleMaybe = RetrofitManager.getInstance(1)
                .createService(MemberIntegralCenterService.class)
                .getIntegralRule();
        ApiHelper.applyAndSubscribe(lifecycleProvider,integralRuleMaybe,observer);
    }

    @Override
    public void getUserIntegral2(String userId, MaybeObserver<UserIntegralBean> observer) {
        Maybe<UserIntegralBean> userIntegralMaybe = RetrofitManager.getInstance(1)
                .createService(MemberIntegralCenterService.class)
                .getUserIntegral(userId);
        ApiHelper.applyAndSubscribe(lifecycleProvider,userIntegralMaybe,observer);
    }

    @Override
    public void getBannerList2(String position, MaybeObserver<BannerList> observer) {
        Maybe<BannerList> bannerListMaybe = RetrofitManager.getInstance(1)
                .createService(MemberIntegralCenterService.class)
                .getBannerList(position);
        ApiHelper.applyAndSubscribe(lifecycleProvider, bannerListMaybe, observer);
    }

    @Override
    public void getIntegralRecord2(String userId, int pageIndex, int pageSize, int type, MaybeObserver<IntegralRecordBean> observer) {
        Map<String, String> params = new HashMap<>();
        // Any other value, such as the -1 the presenter passes, leaves the type key out of the
        // query map.
        if (type == 0 || type == 1)
            params.put("type", String.valueOf(type));
        params.put("userId", StringUtil.emptyIfNull(userId));
        // Paging values travel as decimal strings, so pageIndex 2 and pageSize 20 become "2" and
        // "20".
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        Maybe<IntegralRecordBean> integralRecordMaybe = RetrofitManager.getInstance(1)
                .createService(MemberIntegralCenterService.class)
                .getIntegralRecord(params);
        ApiHelper.applyAndSubscribe(lifecycleProvider, integralRecordMaybe, observer);
    }
    
}
