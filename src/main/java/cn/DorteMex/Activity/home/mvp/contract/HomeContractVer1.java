/*
 * Pairs a view contract and a presenter contract in the same way as HomeContract, but typed on
 * HomeAdapterVer1 and UIFormCacheDataVer1. Beyond the shared callbacks, the View adds showFailure
 * and supplies an RxJava Observer that receives HomePageModuleConfigModelsBean values, so the View
 * itself consumes the module configuration stream. The Presenter adds setTrackerVisible and
 * loadTags. Its refreshCarSection takes no TYPE_DEFAULT or TA argument.
 */
package cn.DorteMex.Activity.home.mvp.contract;

import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.HomeAdapterVer1;
import cn.DorteMex.Activity.home.business.property.HomePageShowtimeTracker;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.mvp.base.BasePresenter;
import cn.DorteMex.Activity.home.mvp.base.BaseView;
import cn.DorteMex.Activity.home.util.HomePageHelp;
import cn.DorteMex.Activity.home.util.UIFormCacheDataVer1;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Headlines;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observer;

import java.util.List;

/**
 * <p/>
 * 首页View接口类
 */

public interface HomeContractVer1 {

    interface View extends BaseView<Presenter> {

        void showFormCache(UIFormCacheDataVer1 formCacheData);

        void showSkin(HomePageSkinBean skinData, String skin);

        void showResponse(Response response);

        void showResponseWithParams(Response response, JSONObject json);

        void handleResponse(boolean isCacheRequest, boolean isSuccess, Response response);

        void showError(Response response);

        void showErrorWithParams(Response response, JSONObject json);

        void showEmpty(Response response);

        /**
         * Declared alongside showError and showEmpty, giving implementers a separate hook for this
         * response outcome.
         */
        void showFailure(Response response);

        void hideProgress();// 隐藏加载动画

        void showProgress();// 显示加载动画

        /**
         * 底部loading 显示不出
         */
        void refreshUi();

        void showHeadlines(List<Headlines> list);

        /**
         * 判断当前界面是否可用
         *
         * @return true—可用，false—不可用
         */
        boolean isActive();

        void onRefreshComplete();//下拉刷新结束

        void showMessage(String text);

        void showNoNetwork();

        void dismissDialog();

        /**
         * 首页配置缓存订阅
         */
        Observer<HomePageModuleConfigModelsBean> getHomeConfigObserver();
    }

    interface Presenter extends BasePresenter {

        void loadData();

        void requestPage(int type, String TA, int confId);

        /**
         * Binds the Ver1 adapter and a tracker; setTrackerVisible later receives a tracker and a
         * visibility flag separately, so the two calls can refer to different trackers.
         */
        void bindAdapter(HomeAdapterVer1 homeAdapter, HomePageShowtimeTracker listener);

        /**
         * 是否在界面上
         */
        void setTrackerVisible(HomePageShowtimeTracker tracker, boolean isVisible);

        void onCarSelected(PriviRaDetailModel priviRa);

        /**
         * Takes five arguments; unlike the HomeContract signature, no TYPE_DEFAULT or TA value is
         * passed here.
         */
        void refreshCarSection(PriviRaDetailModel priviRa, boolean isChange, HomePageHelp homePageHelp, boolean moveToTop, FootAdapter footAdapter);

        void trackEvent(String event);

        void trackEventWithValue(String pageName, String value);

        void trackEventWithParams(String pageName, String value, JSONObject jsonObject);

        void trackEventDetailed(String pageName, String positionId, String typeValue, JSONObject jsonObject);

        /**
         * Receives a list of tag strings; how an empty list is treated is up to the implementer.
         */
        void loadTags(List<String> tags);

        /**
         * 设置SwipeRefreshLayout是否显示刷新动画
         *
         * @param isRefresh true-显示，false-隐藏
         */
        void setRefreshing(boolean isRefresh);

        boolean hasPriviRa(PriviRaDetailModel priviRa);

    }
}
