/*
 * Same single-card module as IntegralModule, but rendering IntegralCellNew in a flat white
 * container with no corner radius or margins. CMS entities observed under the module key become
 * one main cell with the entity's items as children, and an update is skipped when the entity hash
 * repeats. On each resume the module refreshes the container if the login state changed. It
 * fetches the cart message only when logged in and publishes "" otherwise, and it fetches points
 * info as an IntegraInfoBean in either state. TAG is "IntegralModule", so the two live-data keys
 * are the same strings as IntegralModule's.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.model.TypedLabel;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegraInfoBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.IntegralCellNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.IntegralViewNew;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;

import com.google.gson.JsonObject;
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

import cn.DorteMex.Activity.cms.base.CmsDataParser;

import schedulers.RxSchedulers;
import app.scheduler.MainScheduler;

import org.greenrobot.eventbus.EventBus;

public class IntegralModuleNew extends BaseModule {

    private static final String TAG = "IntegralModule";

    /**
     * Login state recorded on the previous onResume, used to detect a login change.
     */
    private boolean mLoginState;
    /**
     * Starts true so the first onResume always refreshes the container; every refresh resets it to
     * false.
     */
    private boolean mLoginStateChanged = true;
    /**
     * Built by the first CMS update and reused; later updates restyle it and replace its cells.
     */
    private BaseContainer mMainContainer;

    /**
     * Resolves to "IntegralModule_IntegralInfo" because TAG is "IntegralModule"; the published
     * value here is an IntegraInfoBean.
     */
    public static final String INTEGRAL_INFO = TAG + "_IntegralInfo";
    public static final String CART_TO_FAVORITES_INFO_MSG = TAG + "_CartInfoMsg";

    /**
     * Hash of the last rendered CMS entity; an update with the same hash is skipped, and a null
     * entity clears it.
     */
    private String mModuleDataHash;
    /**
     * Trackers created in initModule and updated by the CMS observer with the track id and request
     * id.
     */
    private PlaceListingExposeTracker moduleExpose;
    private ClickPlaceListingTracker clickModuleExpose;

    public IntegralModuleNew(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    /**
     * 获取IntegralCellNew信息
     */
    private void getIntegralCellInfo() {
        // 拼接参数
        JSONObject jsonObject = new JSONObject();
        // 拼接地区数据
        try {
            // Area values default to "" when LocationPrefs has none. If any put throws, putOpt is
            // skipped and the body is just {}.
            JSONObject areaJson = new JSONObject();
            areaJson.put("province", LocationPrefs.getPp(mContext, ""));
            areaJson.put("provinceId", LocationPrefs.getProvinceId(mContext, ""));
            areaJson.put("city", LocationPrefs.getPc(mContext, ""));
            areaJson.put("cityId", LocationPrefs.getCityId(mContext, ""));
            areaJson.put("district", LocationPrefs.getPd(mContext, ""));
            areaJson.put("districtId", null);
            jsonObject.putOpt("areaInfo", areaJson);
        } catch (JSONException e) {
            // The exception is only reported and printed; the request still goes out.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The call runs on the IO scheduler with the callback on the main thread, and the
        // subscription is disposed with this module's lifecycle.
        RetrofitManager
                .getInstance(9)
                .createService(MyCenterService.class)
                .getIntegralCellInfo(body).subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseObserver<Response<IntegraInfoBean>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<IntegraInfoBean> response) {
                        // isSuccess is not checked: any non-null response publishes its
                        // IntegraInfoBean, which may be null, under INTEGRAL_INFO.
                        if (null != response) {
                            setLiveData(INTEGRAL_INFO, IntegraInfoBean.class, response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取购物车提示信息
     */
    public void getCartInfoMsg() {
        // Sends the same area body and publishes the returned string under
        // CART_TO_FAVORITES_INFO_MSG; onResume calls this only when logged in.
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

    @Override
    public void initModule(CellRegistry cellRegistry) {

        setJsonDataParserParamKey(new CmsDataParser());
        // Registers the cell names that the observer parses, so this must precede any CMS update.
        cellRegistry.registerCell("IntegralCellNew", IntegralCellNew.class, IntegralViewNew.class);
        cellRegistry.registerCell("IntegralItemCell", BaseCMSCell.class, View.class);

        // The trackers must exist before observeLiveData is set up, since the observer writes ids
        // into them.
        moduleExpose = new PlaceListingExposeTracker(this);
        clickModuleExpose = new ClickPlaceListingTracker(getDataCenter().getPageInfo(), null);
        clickModuleExpose.setIncludePropertyValues(true);
        // Example: an entity hashed "a" renders the card, and a later entity hashed "a" returns
        // early. A null entity clears the hash and renders the main cell with no children.
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, cmsModuleEntity -> {
            clickModuleExpose.setRequestId(getDataCenter().getRequestId());

            ArrayList<BaseCell> cellList = new ArrayList<>();

            if (cmsModuleEntity != null) {
                if (TextUtils.equals(cmsModuleEntity.getHashCode(), mModuleDataHash)) {
                    return;
                }
                mModuleDataHash = cmsModuleEntity.getHashCode();

                TextUtil.parseIntegerSafe(cmsModuleEntity.getBottomMargin());

                moduleExpose.setTrackId(cmsModuleEntity.getTrackId());
                clickModuleExpose.setTrackId(cmsModuleEntity.getTrackId());
                cellList.addAll(parseCellListFromJson(cmsModuleEntity.getItems(), "IntegralItemCell"));
            } else {
                mModuleDataHash = null;
            }
            // The first update creates and adds the container. Later updates reapply the same
            // zero-radius, zero-margin style, so only one container is added.
            if (mMainContainer == null) {
                BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-single", this, "1");
                BackgroundStyle.DefaultStyleBuilder styleBuilder = BackgroundBuilder.create("#ffffff").backgroundRadius(0).margin(0, 0, 0, 0);
                containerBuilder.container.style = CellStyleFactory.build(styleBuilder, styleBuilder);
                mMainContainer = containerBuilder.build();
                addContainer(mMainContainer, true);
            } else {
                BackgroundStyle.DefaultStyleBuilder styleBuilder = BackgroundBuilder.create("#ffffff").backgroundRadius(0).margin(0, 0, 0, 0);
                ContainerStyler.applyStyle(styleBuilder, styleBuilder, mMainContainer);
            }
            // The main cell is parsed from an empty JSON object and holds the CMS items as
            // children; updateCells replaces the container's previous cell.
            BaseCell mainCell = parseCellFromJson(new JsonObject(), "IntegralCellNew");
            mainCell.setChildCellList(cellList);
            mMainContainer.updateCells(Collections.singletonList(mainCell));
        });

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                // Opens the cell's click URL through the app router only when it is non-empty.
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
     * Sticky subscription: the last posted TypedLabel is also delivered on registration. A
     * basic-type status reruns onResume, which refetches data.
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
        // Unregisters from the default EventBus after base teardown, so netStatusChanged stops
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: logged in at the last resume, now logged out. The flag becomes true and the
     * container is refreshed, the cart message is set to "", and points info is still requested.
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
            getCartInfoMsg();
        } else {
            setLiveData(CART_TO_FAVORITES_INFO_MSG, String.class, "");
        }
        // Points info is fetched whether or not the user is logged in.
        getIntegralCellInfo();
    }

}
