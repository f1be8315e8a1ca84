/*
 * Shows a looping banner strip at the top of the message box and opens a banner's route when it is
 * tapped. initModule registers the banner cell type, builds the banner container and installs
 * click and click-exposure handling. onCreated sends one JSON POST with channel, location, device,
 * user and current-car details. When the reply arrives, its banner list is parsed into cells and
 * placed in the container held in mMainContainer, so the response handler depends on initModule
 * having set that field first.
 */
package cn.DorteMex.Activity.MessageManage.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MessageManage.cell.CMSBannerCell;
import cn.DorteMex.Activity.MessageManage.entity.MessageBannerList;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.RouterUtil;

import com.dortemex.android.models.ModelsManager;
import app.core.support.AppContextHolder;
import com.dortemex.ui.component.cell.BaseCell;
import app.ui.layout.BannerGroup;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import java.util.ArrayList;
import java.util.List;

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

/**
 * 消息盒子 - Banner 模块
 */
public class CMSBannerModule extends BaseModule {

    /**
     * Assigned only in initModule and read only by the network callback in requestBannerList; it
     * must be set before a response is handled or setCells would be called on null.
     */
    private BaseContainer mMainContainer;

    public CMSBannerModule(Context context, @NonNull ModuleBridge environment, @NonNull ModuleConfig moduleConfig) {
        super(context, environment, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        // The name "CMSBannerCell" must match the string later passed to parseCellListFromT, so
        // that parsed banners get this cell class with an ImageView. The aspect ratio given below
        // comes to 25/6 for any screen width: for 1080 px the height term is 1080 * 6 / 25F =
        // 259.2, and 1080 / 259.2 ≈ 4.17, so a banner's height is about 0.24 of its width.
        cellRegistry.registerCell("CMSBannerCell", CMSBannerCell.class, ImageView.class);
        // The container is kept in a field so that the asynchronous response can later fill it
        // with cells.
        // The banner style as BannerModule builds the same banner (BannerGroup is the
        // "container-banner" container); the 4-int (8) call is read as the corner radius, the
        // 4-int (12, 12, 12, 0) one as the margin, the one-int indicator call as the dot widths.
        mMainContainer = new BaseContainer.ContainerBuilder("container-banner", this, "2")
                .setStyle(new BannerGroup.BannerStyle((BannerGroup.BannerStyle.BannerStyleBuilder) new BannerGroup.BannerStyle.BannerStyleBuilder()
                        .setScrollInterval(3000)
                        .setAutoScroll(true)
                        .setLoop(true)
                        .setPageWidth(3)
                        .setIndicatorWidths(8, 8)
                        .setIndicatorGravity("inside")
                        .setIndicatorColors("#ffffff", "#50ffffff")
                        .radius(8, 8, 8, 8)
                        .aspectRatio((float) ScreenUtil.screenWidth / (ScreenUtil.screenWidth * 6 / 25F))
                        .margin(12, 12, 12, 0)
                ))
                .build();
        addContainer(mMainContainer, true);
        // Only taps on a CMSBannerCell whose data is a BannerBean are handled; any other cell or
        // data type is ignored and nothing is tracked.
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell baseCell, int i) {
                if (baseCell instanceof CMSBannerCell) {
                    if (baseCell.getT() instanceof BannerBean) {
                        BannerBean bannerBean = (BannerBean) baseCell.getT();
                        // 对参数做判断
                        if (bannerBean == null || TextUtils.isEmpty(bannerBean.getRoute())) {
                            return;
                        }
                        // Tracking is sent before navigation and only for banners that have a
                        // route, with the cell's position in its parent so each slot is reported
                        // on its own.
                        TrackUtil.reportBannerContentShow(bannerBean.getId(), "message_box_top", bannerBean.getImage(), bannerBean.getRoute(), baseCell.getPositionInParent());
                        RouterUtil.open(getActivity(), bannerBean.getRoute());
                    }
                }
            }
        });
        addClickExposeSupport(new ClickPlaceListingTracker(mModuleConfig.getPageUrl(), null));
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The request is sent once from onCreated; nothing here repeats it, so the banners shown
        // are those from that single reply.
        requestBannerList();
    }

    @SuppressLint("AutoDispose")
    private void requestBannerList() {
        // The body has two levels: apiVersion and channel at the top, and the location, device,
        // user and car details nested under postData.
        JSONObject jsonObject = new JSONObject();
        try {
            Context context = AppContextHolder.getContext();
            jsonObject.put("apiVersion", 3);
            jsonObject.put("channel", ChannelUtil.getChannel(context));
            JSONObject postData = new JSONObject();
            postData.put("channel", ChannelUtil.getChannel(context));
            postData.put("provinceId", cn.DorteMex.location.LocationUtil.getProvinceId(context, ""));
            postData.put("city", cn.DorteMex.location.LocationUtil.getCity(context, ""));
            postData.put("cityId", cn.DorteMex.location.LocationUtil.getCityId(context, ""));
            postData.put("deviceId", DeviceUtil.getInstance().getDeviceId());
            postData.put("deviceModel", Build.MODEL);
            postData.put("terminal", "android");
            postData.put("version", AppContextHolder.getAppVersion());
            // userId is added only for a logged-in user; otherwise the key is left out rather than
            // sent empty.
            if (UserUtil.c().isLoggedIn()) {
                postData.put("userId", UserUtil.c().f(context));
            }
            PriviRaDetailModel carInfo = ModelsManager.getInstance().getCurrentCar();
            // Without a current car, the whole vehicleInfo object is left out of postData.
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
            jsonObject.putOpt("postData", postData);
        } catch (JSONException e) {
            DTReportAPI.r(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // The call runs asynchronously; onResponse runs later, after the schedulers from
        // applySchedulers have been applied.
        RetrofitManager.getInstance(13)
                .createService(MessagelBoxService.class)
                .getMessageBannerList(body)
                .compose(BaseObserverSchedulers.<MessageBannerList>applySchedulers(getContext()))
                .subscribe(new BaseObserver<MessageBannerList>() {
                    @Override
                    protected void onResponse(boolean b, MessageBannerList messageBannerList) {
                        List<BaseCell> cellList = new ArrayList<>();
                        // A null response still reaches setCells with an empty list, so an earlier set
                        // of banners is replaced by nothing.
                        if (messageBannerList != null) {
                            // The parser is bound to this module and turns each BannerBean from
                            // getBanners() into one cell of the registered "CMSBannerCell" type,
                            // in list order.
                            CustomCellDataParser<BannerBean> listAdapter = new CustomCellDataParser<>(CMSBannerModule.this);
                            cellList = parseCellListFromT(listAdapter, messageBannerList.getBanners(), "CMSBannerCell");
                        }
                        mMainContainer.setCells(cellList);
                    }
                });
    }
}
