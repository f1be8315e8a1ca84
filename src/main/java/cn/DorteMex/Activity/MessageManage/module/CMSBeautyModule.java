/*
 * Shows one promotional cell in the message box and opens its click URL when it is tapped, either
 * in a web view or through the router. initModule registers the cell and its view, builds a linear
 * container with a default divider style held in mMainContainer, and installs click and
 * click-exposure handling. onCreated calls requestAdInfo. That method first checks that the cached
 * province and city match the ones in LocationHelper and sends nothing if they differ; otherwise
 * it posts location, coordinates and a nested CMS parameter block. The reply becomes at most one
 * cell, which is placed in the container.
 */
package cn.DorteMex.Activity.MessageManage.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MessageManage.cell.CMSBeautyCell;
import cn.DorteMex.Activity.MessageManage.entity.MessageBeautyEntity;
import cn.DorteMex.Activity.MessageManage.view.CMSBeautyView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;
import app.core.support.AppContextHolder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.container.DividerContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import java.util.ArrayList;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MessagelBoxService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import app.exposure2.ClickPlaceListingTracker;

public class CMSBeautyModule extends BaseModule {

    /**
     * Assigned only in initModule and written only by the response callback in requestAdInfo; it
     * must be set before a response is handled.
     */
    private BaseContainer mMainContainer;

    public CMSBeautyModule(Context context, @NonNull ModuleBridge environment, @NonNull ModuleConfig moduleConfig) {
        super(context, environment, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        // The name "CMSBeautyCell" must match the string passed to parseCellFromT in the response
        // handler, so that the entity is shown with CMSBeautyView.
        cellRegistry.registerCell("CMSBeautyCell", CMSBeautyCell.class, CMSBeautyView.class);
        mMainContainer = new BaseContainer.ContainerBuilder("container-linear", this, "0")
                .setStyle(new DividerContainer.DividerStyle(new DividerContainer.DividerStyle.DividerStyleBuilder()))
                .build();
        addContainer(mMainContainer, true);
        // Navigation happens only when the cell is a CMSBeautyCell, its data is a
        // MessageBeautyEntity, the entity, its data and its banner are all non-null, and the click
        // URL is non-empty; in every other case the tap does nothing.
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell baseCell, int i) {
                if (baseCell instanceof CMSBeautyCell) {
                    if (baseCell.getT() instanceof MessageBeautyEntity) {
                        MessageBeautyEntity messageBeautyEntity = (MessageBeautyEntity) baseCell.getT();
                        if (messageBeautyEntity != null && messageBeautyEntity.getData() != null && messageBeautyEntity.getData().getBanner() != null) {
                            MessageBeautyEntity.DataBean.BannerBean bannerBean = messageBeautyEntity.getData().getBanner();
                            if (TextUtils.isEmpty(bannerBean.getClickUrl())) {
                                return;
                            }
                            // Tracking is recorded before the screen opens, and only for taps that
                            // go on to navigate.
                            TrackUtil.reportClickElementExtra("message_top_beauty_pit", null, null, null);
                            // Any URL starting with "http" (so "https" as well) opens
                            // AutomotiveProductsWebViewUI with the URL in the "Url" extra; any
                            // other value, such as an in-app route, goes to RouterUtil instead.
                            if (bannerBean.getClickUrl().startsWith("http")) {
                                getContext().startActivity(new Intent(getContext(), AutomotiveProductsWebViewUI.class)
                                        .putExtra("Url", bannerBean.getClickUrl()));
                            } else {
                                RouterUtil.open(getContext(), bannerBean.getClickUrl());
                            }
                        }
                    }
                }
            }
        });
        addClickExposeSupport(new ClickPlaceListingTracker(mModuleConfig.getPageUrl(), null));
    }

    @Override
    public void onCreated() {
        super.onCreated();
        requestAdInfo();
    }

    @SuppressLint("AutoDispose")
    public void requestAdInfo() {
        // Province and city are read here from the cached location with an empty default; the
        // check below compares them with LocationHelper's values, and both must be equal.
        Context context = AppContextHolder.getContext();
        String locationProvinceName = cn.DorteMex.location.LocationUtil.getProvince(context, "");
        String locationCity = cn.DorteMex.location.LocationUtil.getCity(context, "");
        // 当 LocationCache 中存储的 province city 信息与单例 LocationHolder 中的不一致时不做展示
        if (!TextUtils.equals(locationProvinceName, LocationHelper.getProvince()) || !TextUtils.equals(locationCity, LocationHelper.getCity())) {
            // Returning here sends no request and calls no setCells, so the container keeps
            // whatever cells it had, which is none if no earlier reply filled it.
            return;
        }
        // Unlike the banner request, the CMS fields here sit one level deeper under cmsParam,
        // while city, coordinates, province and district are top-level keys of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            // The city is read again from the cache here, while postData reuses locationCity; both
            // come from the same call with the same default.
            jsonObject.put("city", cn.DorteMex.location.LocationUtil.getCity(context, ""));
            JSONObject cmsParam = new JSONObject();
            cmsParam.put("apiVersion", 3);
            cmsParam.put("channel", ChannelUtil.getChannel(context));
            JSONObject postData = new JSONObject();
            postData.put("channel", ChannelUtil.getChannel(context));
            postData.put("provinceId", cn.DorteMex.location.LocationUtil.getProvinceId(context, ""));
            postData.put("city", locationCity);
            postData.put("cityId", cn.DorteMex.location.LocationUtil.getCityId(context, ""));
            postData.put("deviceId", DeviceUtil.getInstance().getDeviceId());
            postData.put("deviceModel", Build.MODEL);
            postData.put("terminal", "android");
            postData.put("version", AppContextHolder.getAppVersion());
            // userId goes into postData only for a logged-in user; otherwise the key is absent.
            if (UserUtil.c().isLoggedIn()) {
                postData.put("userId", UserUtil.c().f(context));
            }
            PriviRaDetailModel carInfo = ModelsManager.getInstance().getCurrentCar();
            // Without a current car, vehicleInfo is left out of postData.
            if (carInfo != null) {
                JSONObject vehicleInfoJson = new JSONObject();
                vehicleInfoJson.put("vehicleId", carInfo.getVehicleID());
                vehicleInfoJson.put("displacement", carInfo.getPaiLiang());
                vehicleInfoJson.put("productionYear", carInfo.getNian());
                vehicleInfoJson.put("tid", carInfo.getTID());
                vehicleInfoJson.put("peltaVik", carInfo.getPeltaVikForSingle());
                vehicleInfoJson.put("specialPeltaVik", carInfo.getSpecialPeltaVikForSingle());
                vehicleInfoJson.put("brand", StringUtils.h0(carInfo.getBrand()));
                vehicleInfoJson.put("onRoadTime", StringUtils.h0(carInfo.getOnRoadMonth()));
                vehicleInfoJson.put("carId", StringUtils.h0(carInfo.getPKID()));
                vehicleInfoJson.put("distance", StringUtils.h0(carInfo.getTripDistance()));
                postData.putOpt("vehicleInfo", vehicleInfoJson);
            }
            cmsParam.putOpt("postData", postData);
            jsonObject.putOpt("cmsParam", cmsParam);
            // Coordinates come from LocationHelper first; only when that value is null or empty
            // does the cached location supply it, with an empty default.
            String latitude = LocationHelper.getLatitude();
            if (TextUtils.isEmpty(latitude)) {
                latitude = cn.DorteMex.location.LocationUtil.getLatitude(context, "");
            }
            String longitude = LocationHelper.getLongitude();
            if (TextUtils.isEmpty(longitude)) {
                longitude = cn.DorteMex.location.LocationUtil.getLongitude(context, "");
            }
            jsonObject.put("latitude", StringUtils.h0(latitude));
            jsonObject.put("longitude", StringUtils.h0(longitude));
            jsonObject.put("province", locationProvinceName);
            jsonObject.put("district", cn.DorteMex.location.LocationUtil.getDistrict(context, ""));
        } catch (JSONException e) {
            DTReportAPI.r(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // The call is asynchronous, and its result is handled in onResponse after the schedulers
        // from applySchedulers have been applied.
        RetrofitManager.getInstance(13)
                .createService(MessagelBoxService.class)
                .getBeautyWash(body)
                .compose(BaseObserverSchedulers.<MessageBeautyEntity>applySchedulers(getContext()))
                .subscribe(new BaseObserver<MessageBeautyEntity>() {
                    @Override
                    protected void onResponse(boolean b, MessageBeautyEntity response) {
                        // A null reply leaves the list empty, so setCells receives no cells. A
                        // non-null reply yields exactly one cell, built from the whole response
                        // entity rather than from a list inside it.
                        ArrayList<BaseCell> cellList = new ArrayList<>();
                        if (response != null) {
                            CustomCellDataParser<MessageBeautyEntity> cellListAdapter = new CustomCellDataParser<>(CMSBeautyModule.this);
                            cellList.add(parseCellFromT(cellListAdapter, response, "CMSBeautyCell"));
                        }
                        mMainContainer.setCells(cellList);
                    }
                });
    }
}
