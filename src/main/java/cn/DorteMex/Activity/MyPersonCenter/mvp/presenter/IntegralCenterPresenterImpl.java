/*
 * Connects the points center view to the network model. Each public method starts one model
 * request and checks the response in an anonymous BaseMaybeObserver before calling the view. The
 * constructor builds the model from the lifecycle provider, so the presenter creates and holds it.
 * Null or unsuccessful responses are dropped without a callback, except in the record query, which
 * reports them through processRecordError. The points callback also checks isViewAttached before
 * touching the view.
 */
package cn.DorteMex.Activity.MyPersonCenter.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRecordBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralRuleBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserIntegralBean;
import cn.DorteMex.Activity.MyPersonCenter.mvp.contract.IntegralCenterContract;
import cn.DorteMex.Activity.MyPersonCenter.mvp.model.IntegralCenterModel;
import cn.DorteMex.Activity.MyPersonCenter.mvp.model.IntegralCenterModelImpl;

import com.dortemex.arch.mvp.BasePresenter;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

public class IntegralCenterPresenterImpl extends BasePresenter<IntegralCenterContract.View> implements IntegralCenterContract.Presenter{

    private IntegralCenterModel model;

    public IntegralCenterPresenterImpl(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.model = new IntegralCenterModelImpl(provider);
    }

    @Override
    public void getCenterConfigList() {
        model.getCenterConfigList2(new BaseMaybeObserver<BannerList>(this, true) {
            @Override
            protected void onResponse(boolean succeed, BannerList bannerList) {
                // The view hears nothing when the list is null, unsuccessful, has no banners or
                // has an empty banner list.
                if(bannerList != null && bannerList.isSuccessful()
                        && bannerList.getBanners() != null && !bannerList.getBanners().isEmpty()){
                    view.processConfigData(bannerList.getBanners());
                }
            }
        });
    }

    @Override
    public void getIntegralRule() {
        model.getIntegralRule2(new BaseMaybeObserver<IntegralRuleBean>(this, true) {
            @Override
            protected void onResponse(boolean succeed, IntegralRuleBean integralRuleBean) {
                if(integralRuleBean != null && integralRuleBean.isSuccessful()){
                    // getContentUrl is forwarded unchecked, so a successful response without an
                    // address still reaches the view.
                    view.processRuleUrl(integralRuleBean.getContentUrl());
                }
            }
        });
    }

    @Override
    public void getUserIntegral(String userId) {
        // This observer alone is built without the second constructor argument.
        model.getUserIntegral2(userId, new BaseMaybeObserver<UserIntegralBean>(this) {
            @Override
            protected void onResponse(boolean succeed, UserIntegralBean userIntegralBean) {
                if(isViewAttached() && userIntegralBean != null
                        && userIntegralBean.isSuccessful()){
                    int integral = userIntegralBean.getUserIntegral();
                    // Negative balances are clamped, so -15 is shown as "0" while 120 stays "120".
                    if(integral < 0)
                        integral = 0;
                    view.processUserIntegral(String.valueOf(integral));
                }
            }
        });
    }

    @Override
    public void getBannerScrollList() {
        // A fixed position code is sent unchanged to the model.
        String position = "45";
        model.getBannerList2(position, new BaseMaybeObserver<BannerList>(this, true) {
            @Override
            protected void onResponse(boolean succeed, BannerList bannerList) {
                if(bannerList != null && bannerList.isSuccessful()){
                    // Unlike the configuration list, a null or empty banner list is still
                    // forwarded to the view.
                    view.processBannerScrollData(bannerList.getBanners());
                }
            }
        });
    }

    @Override
    public void getIntegralRecord(String userId, int pageIndex, int pageSize, boolean resetData) {
        // Because -1 is neither 0 nor 1, the model sends no type key; resetData becomes the
        // observer's second argument.
        model.getIntegralRecord2(userId, pageIndex, pageSize, -1, new BaseMaybeObserver<IntegralRecordBean>(this, resetData) {
            @Override
            protected void onResponse(boolean succeed, IntegralRecordBean integralRecordBean) {
                if(integralRecordBean != null && integralRecordBean.isSuccessful()){
                    view.processRecordSuccess(integralRecordBean.getRecordList());
                }else{
                    view.processRecordError();
                }
            }
        });
    }

}
