/*
 * Builds a single card container for a CMS-driven personal-center module and fills it with data
 * fetched on resume. CMS module data observed under the module key becomes one IntegralCell whose
 * children are the entity's items. The card is rebuilt only when the entity's hash changes. On
 * each resume the module compares the current login state with the previous one and refreshes the
 * container when it differs. When logged in, it requests points info, the task list and the cart
 * message, and publishes each result as live data under the string keys declared here.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.model.TypedLabel;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterTaskBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.ShowPriceReductionTips;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.IntegralCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.IntegralView;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;

import com.google.gson.JsonObject;
import com.dortemex.rn.monitor.PerformanceUtils;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import style.BackgroundBuilder;
import style.CellStyleFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import app.exposure2.ClickPlaceListingTracker;
import app.exposure2.PlaceListingExposeTracker;

import app.location.LocationPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import style.ContainerStyler;

import com.dortemex.ui.component.binding.CellRegistry;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import callback.ResultCallback2;

import cn.DorteMex.Activity.cms.base.CmsDataParser;

import app.personcenter.PersonCenterPresenter;

import schedulers.RxSchedulers;
import app.scheduler.MainScheduler;

import org.greenrobot.eventbus.EventBus;

public class IntegralModule extends BaseModule {

    private static final String TAG = "IntegralModule";

    /**
     * Login state recorded on the previous onResume; onResume compares it with the current state
     * to detect a change.
     */
    private boolean mLoginState;
    /**
     * Starts true so the first onResume always refreshes the container; every refresh resets it to
     * false.
     */
    private boolean mLoginStateChanged = true;
    /**
     * Created by the first CMS update and reused afterwards; later updates restyle it and replace
     * its cells instead of adding another container.
     */
    private BaseContainer mMainContainer;

    /**
     * Live-data keys built as TAG plus a suffix, e.g. INTEGRAL_INFO is
     * "IntegralModule_IntegralInfo".
     */
    public static final String INTEGRAL_INFO = TAG + "_IntegralInfo";
    public static final String CART_TO_FAVORITES_INFO_MSG = TAG + "_CartInfoMsg";
    public static final String INTEGRAL_TASK_LIST = TAG + "_IntegralTaskList";

    public static final String PRICE_REDUCTION_TIPS = TAG + "_PriceReductionTips";
    /**
     * Hash of the last rendered CMS entity; an update with the same hash is skipped, and a null
     * entity clears it so the next entity always renders.
     */
    private String mModuleDataHash;

    /**
     * Exposure and click trackers created in initModule; the CMS observer writes the track id and
     * request id into them on each update.
     */
    private PlaceListingExposeTracker moduleExpose;
    private ClickPlaceListingTracker clickModuleExpose;

    public IntegralModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    /**
     * 获取积分信息
     */
    private void getIntegralInfo() {
        // 拼接参数
        JSONObject jsonObject = new JSONObject();
        // 拼接地区数据
        try {
            // Area values come from LocationPrefs with "" as the default, so a missing location
            // still sends the keys with empty strings. If any put throws, putOpt is never reached
            // and the body sent is just {}.
            JSONObject areaJson = new JSONObject();
            areaJson.put("province", LocationPrefs.getPp(mContext, ""));
            areaJson.put("provinceId", LocationPrefs.getProvinceId(mContext, ""));
            areaJson.put("city", LocationPrefs.getPc(mContext, ""));
            areaJson.put("cityId", LocationPrefs.getCityId(mContext, ""));
            areaJson.put("district", LocationPrefs.getPd(mContext, ""));
            areaJson.put("districtId", null);
            jsonObject.putOpt("areaInfo", areaJson);
        } catch (JSONException e) {
            // The exception is only reported and printed; the request below is still sent.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Records a timing node with the current time just before the request is issued.
        EventTracker.getInstance()
                .trackNodeResult("getPersonalProductInfo", String.valueOf(PerformanceUtils.getCurrentTime()));
        // The call runs on the IO scheduler and the callback on the main thread. AutoDispose ties
        // the subscription to this module's lifecycle, so a response arriving after disposal is
        // not delivered.
        RetrofitManager
                .getInstance(9)
                .createService(MyCenterService.class)
                .getIntegralInfo(body).subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseObserver<Response<JsonObject>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<JsonObject> response) {
                        // isSuccess is not consulted: any non-null response publishes its data,
                        // which may itself be null, to observers of INTEGRAL_INFO.
                        if (null != response) {
                            setLiveData(INTEGRAL_INFO, JsonObject.class, response.getData());
                        }
                    }
                });
    }

    /**
     * Posts the same area body as getIntegralInfo and publishes the returned string under
     * CART_TO_FAVORITES_INFO_MSG; onResume publishes "" under that key instead when logged out.
     */
    public void getCartInfoMsg() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject areaJson = new JSONObject();
            areaJson.put("province", LocationPrefs.getPp(mContext, ""));
            areaJson.put("provinceId", LocationPrefs.getProvinceId(mContext, ""));
            areaJson.put("city", LocationPrefs.getPc(mContext, ""));
            areaJson.put("cityId", LocationPrefs.getCityId(mContext, ""));
            areaJson.put("district", LocationPrefs.getPd(mContext, ""));
            areaJson.put("districtId", null);
            jsonObject.putOpt("areaInfo", areaJson);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .getCartInfoMsg(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseObserver<Response<String>>() {
                    @Override
                    public void onResponse(boolean success, Response<String> response) {
                        if (response != null) {
                            setLiveData(CART_TO_FAVORITES_INFO_MSG, String.class, response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取任务列表
     */
    public void getIntegralTaskList() {
        // A new presenter is created on each call. Success publishes the loaded list under
        // INTEGRAL_TASK_LIST, and failure publishes null under the same key.
        PersonCenterPresenter taskManager = new PersonCenterPresenter(mContext);
        taskManager.loadPersonCenterTasks(new ResultCallback2<List<PersonCenterTaskBean>>() {
            @Override
            public void onFailure(String errorMsg) {
                setLiveData(INTEGRAL_TASK_LIST, List.class, null);
            }

            @Override
            public void onSuccess(List<PersonCenterTaskBean> bean) {
                setLiveData(INTEGRAL_TASK_LIST, List.class, bean);
            }
        });
    }

    /**
     * 获取展示降价提示
     */
    public void getPriceReductionTips() {
        // Same pattern as the task list: the loaded tips on success and null on failure, both
        // under PRICE_REDUCTION_TIPS.
        PersonCenterPresenter taskManager = new PersonCenterPresenter(mContext);
        taskManager.loadCartOtherInfo(new ResultCallback2<ShowPriceReductionTips>() {
            @Override
            public void onSuccess(ShowPriceReductionTips data) {
                setLiveData(PRICE_REDUCTION_TIPS, ShowPriceReductionTips.class, data);
            }

            @Override
            public void onFailure(String s) {
                setLiveData(PRICE_REDUCTION_TIPS, ShowPriceReductionTips.class, null);
            }
        });
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {

        setJsonDataParserParamKey(new CmsDataParser());
        // Both cell types are registered by name before the observer below parses cells by those
        // names.
        cellRegistry.registerCell("IntegralCell", IntegralCell.class, IntegralView.class);
        cellRegistry.registerCell("IntegralItemCell", BaseCMSCell.class, View.class);

        // The trackers must exist before observeLiveData is set up, because the observer writes
        // ids into them.
        moduleExpose = new PlaceListingExposeTracker(this);
        clickModuleExpose = new ClickPlaceListingTracker(getDataCenter().getPageInfo(), null);
        clickModuleExpose.setIncludePropertyValues(true);
        // Runs on every CMS update for this module key. Example: an entity with hash "a" and
        // bottomMargin "10" renders with margins 12, 0, 12, 10. A later entity also hashed "a"
        // returns early. A null entity renders an empty card with bottom margin 0.
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, cmsModuleEntity -> {
            clickModuleExpose.setRequestId(getDataCenter().getRequestId());

            ArrayList<BaseCell> cellList = new ArrayList<>();
            int bottomMargin = 0;

            if (cmsModuleEntity != null) {
                if (TextUtils.equals(cmsModuleEntity.getHashCode(), mModuleDataHash)) {
                    return;
                }
                mModuleDataHash = cmsModuleEntity.getHashCode();

                bottomMargin = TextUtil.parseIntegerSafe(cmsModuleEntity.getBottomMargin());

                moduleExpose.setTrackId(cmsModuleEntity.getTrackId());
                clickModuleExpose.setTrackId(cmsModuleEntity.getTrackId());
                cellList.addAll(parseCellListFromJson(cmsModuleEntity.getItems(), "IntegralItemCell"));
            } else {
                mModuleDataHash = null;
            }
            // The first update creates and adds the container. Later updates only reapply the
            // style, so the bottom margin follows new data without a second container being added.
            if (mMainContainer == null) {
                BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-single", this, "1");
                BackgroundStyle.DefaultStyleBuilder styleBuilder = BackgroundBuilder.create("#ffffff").backgroundRadius(8).margin(12, 0, 12, bottomMargin);
                containerBuilder.container.style = CellStyleFactory.build(styleBuilder, styleBuilder);
                mMainContainer = containerBuilder.build();
                addContainer(mMainContainer, true);
            } else {
                BackgroundStyle.DefaultStyleBuilder styleBuilder = BackgroundBuilder.create("#ffffff").backgroundRadius(8).margin(12, 0, 12, bottomMargin);
                ContainerStyler.applyStyle(styleBuilder, styleBuilder, mMainContainer);
            }
            // The main cell is parsed from an empty JSON object and carries the CMS items as child
            // cells; updateCells replaces whatever cell the container held before.
            BaseCell mainCell = parseCellFromJson(new JsonObject(), "IntegralCell");
            mainCell.setChildCellList(cellList);
            mMainContainer.updateCells(Collections.singletonList(mainCell));
        });

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                // A cell with a non-empty click URL opens it through the app router; a click on
                // any other cell does nothing.
                if (!TextUtils.isEmpty(cell.getClickUrl())) {
                    AppRouter.openUrl(getActivity(), cell.getClickUrl());
                }
            }
        });

        addClickExposeSupport(clickModuleExpose);
        moduleExpose.setIncludePropertyValues(true);
        moduleExpose.setPageInstanceId(getDataCenter().getArguments().getString("pageInstanceId"));
        addExposeSupport(moduleExpose);
    }

    /**
     * Sticky subscription: EventBus also delivers the last posted TypedLabel when this object
     * registers. A basic-type status reruns onResume, which rechecks login and refetches data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel status) {
        if (status == null) {
            return;
        }
        if (status.isBasicType()) {
            onResume();
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        ObjectRegistrar.registerIfAbsent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus after the base teardown, so netStatusChanged no
        // longer receives events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: the last resume was logged out (mLoginState false) and the user is now logged in.
     * mLoginStateChanged becomes true, the container is refreshed, the flag resets, and all three
     * requests run.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 判断登录状态是否有改变
        boolean isLoggedIn = UserUtil.getInstance().isLoggedIn();
        if (!mLoginStateChanged) {
            mLoginStateChanged = mLoginState != isLoggedIn;
        }
        mLoginState = isLoggedIn;
        if (mLoginStateChanged) {
            updateContainer(mMainContainer);
            mLoginStateChanged = false;
        }
        if (isLoggedIn) {
            getIntegralInfo();
            getIntegralTaskList();
            getCartInfoMsg();
        } else {
            // When logged out, the cart message is cleared to an empty string instead of
            // requested; points info and tasks are not refreshed.
            setLiveData(CART_TO_FAVORITES_INFO_MSG, String.class, "");
        }
    }

}
