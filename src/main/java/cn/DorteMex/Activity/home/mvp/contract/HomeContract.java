/*
 * Pairs the home page view and presenter contracts so that each side depends only on the other's
 * interface. The Presenter loads and requests page data, is bound to a HomeAdapter with a
 * show-time tracker, reacts to car selection and records tracking events. The View receives the
 * outcomes as cached form data, skin, responses, errors, empty or no-network states, headlines and
 * progress changes. Because View extends BaseView<Presenter>, setPresenter accepts exactly this
 * Presenter type.
 */
package cn.DorteMex.Activity.home.mvp.contract;

import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.HomeAdapter;
import cn.DorteMex.Activity.home.business.property.HomePageShowtimeTracker;
import cn.DorteMex.Activity.home.mvp.base.BasePresenter;
import cn.DorteMex.Activity.home.mvp.base.BaseView;
import cn.DorteMex.Activity.home.util.HomePageHelp;
import cn.DorteMex.Activity.home.util.UIFormCacheData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Headlines;
import cn.DorteMex.domain.home.HomePageSkinBean;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * <p/>
 * 首页View接口类
 */

public interface HomeContract {

    interface View extends BaseView<Presenter> {

        void showFormCache(UIFormCacheData formCacheData);

        void showSkin(HomePageSkinBean skinData, String skin);

        void showResponse(Response response);

        void showResponseWithParams(Response response, JSONObject json);

        /**
         * Takes the isCacheRequest and isSuccess flags together with the response, so a single
         * entry point can branch on both instead of calling the narrower show methods.
         */
        void handleResponse(boolean isCacheRequest, boolean isSuccess, Response response);

        void showError(Response response);

        void showErrorWithParams(Response response, JSONObject json);

        void showEmpty(Response response);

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
    }

    interface Presenter extends BasePresenter {

        void loadData();

        void requestPage(int type, String TA, int confId);

        void bindAdapter(HomeAdapter homeAdapter, HomePageShowtimeTracker listener);

        void onCarSelected(PriviRaDetailModel priviRa);

        /**
         * Carries the HomePageHelp and FootAdapter the implementer works with, the isChange and
         * moveToTop flags, and the TYPE_DEFAULT and TA values exactly as the caller supplies them.
         */
        void refreshCarSection(PriviRaDetailModel priviRa, boolean isChange, HomePageHelp homePageHelp, boolean moveToTop,
                               int TYPE_DEFAULT, String TA, FootAdapter footAdapter);

        void trackEvent(String event);

        void trackEventWithValue(String pageName, String value);

        void trackEventWithParams(String pageName, String value, JSONObject jsonObject);

        /**
         * Most detailed of the four tracking overloads; it adds a positionId and a typeValue to
         * the page name and JSON parameters.
         */
        void trackEventDetailed(String pageName, String positionId, String typeValue, JSONObject jsonObject);

        /**
         * 设置SwipeRefreshLayout是否显示刷新动画
         *
         * @param isRefresh true-显示，false-隐藏
         */
        void setRefreshing(boolean isRefresh);

        /**
         * Returns a boolean for the given PriviRaDetailModel, so the view asks the presenter
         * rather than keeping that state itself.
         */
        boolean hasPriviRa(PriviRaDetailModel priviRa);

    }
}
