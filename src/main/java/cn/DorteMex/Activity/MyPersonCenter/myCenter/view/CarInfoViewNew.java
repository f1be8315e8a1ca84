/*
 * Shows the car card on the personal center page. With no car it shows a prompt to add one.
 * Otherwise it shows the car's picture, name and certification, a CMS banner and an optional
 * special CMS strip. Outside the smart-check test group it also shows a check report with images
 * and project counts. Callers store the car with updateCar and the CMS items with setCarCmsList,
 * then call setCarStatus, or showCarStatus directly, which picks a status and redraws. The
 * rendering steps share the car, the report bean, the hasException flag and the test-group flag,
 * and clicks and exposures are reported as JSON tracking events.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import cn.DorteMex.Activity.MyPersonCenter.adapter.CarExceptionImgAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import cn.DorteMex.Activity.MyPersonCenter.view.MyCenterCarBannerLayoutNew;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.domain.home.ItemMaterialsInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;

import app.router3.Router2;

import listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built only in code: the constructor inflates the four sections and wires their clicks, so no XML
 * attributes are read.
 */
public class CarInfoViewNew extends LinearLayout {

    private final Context context;
    /**
     * Read once at construction. When true, the smart-check entry is left out of the banner, the
     * report section is never filled, the banner arrow is never used and the status branches are
     * skipped.
     */
    private boolean isSmartABTest;
    private ImageLoader2 imageLoaderUtil;

    private RelativeLayout rlAddChargeCar;
    private RelativeLayout rlAddFuelCar;

    private LinearLayout llCarStatusNoCar;
    private LinearLayout rlCarDetail;

    private TextView tvCarBrand;
    private ImageView ivCarIcon;
    private ImageView ivCarYes;
    private TextView tvCarNo;
    private LinearLayout llCarSpecialCms;
    private ImageView ivCarSpecialCmsIcon;
    private TextView tvCarSpecialCmsTitle;
    private TextView tvCarSpecialCmsSubtitle;
    private TextView tvCarSpecialCmsButton;
    private LinearLayout llCarProjectNoException;
    private LinearLayout llCarProjectHasException;
    private RecyclerView rcvImg;
    private TextView tvArrivalTime, tvArrivalDistance, tvNormal, tvException;
    private LinearLayout llCarV3;
    /**
     * Set only through updateCar. Null means the user has no car, and showCarStatus then shows the
     * add-car prompt.
     */
    private PriviRaDetailModel car;

    /**
     * Last non-null bean passed to setCarStatus; setHasException reads its report.
     */
    private CarStatusBean carStatusBean;
    private List<CmsItemsInfo> mCmsItemsInfo;
    private CarExceptionImgAdapter carExceptionImgAdapter;
    /**
     * Updated only for a complete car in setCarStatus. The banner's page callback reads it to
     * choose which section gets the new background.
     */
    private boolean hasException;
    private OnItemClickListener<CarCmsBean> mOnItemClickListener;
    /**
     * Limits the special strip's exposure event to one per visible stretch. It is cleared whenever
     * the strip is hidden, so the next showing reports again.
     */
    private boolean hasReportedRideHailingBannerExpose;
    /**
     * CMS items with this item number are kept out of the banner and used for the certification
     * tag and the special strip instead.
     */
    private static final int SPECIAL_CMS_ITEM_NUM = 99;
    private final String ADD_CHARGE_CAR_URL =
            "tuhu:///addCar?source=my&searchChannel=selectVehicle&fullScreen=1&carLevel=5";
    private static final String MY_CENTER_PAGE_URL = "/my";
    private static final String RIDE_HAILING_BANNER_SHOW_TRACK_ID = "a1.b8.c2243.d1004.showElement";
    private static final String RIDE_HAILING_BANNER_CLICK_TRACK_ID = "a1.b8.c2243.d1004.clickElement";
    private static final String RIDE_HAILING_BANNER_ELEMENT_ID = "rideHailingBanner";

    public CarInfoViewNew(Context context) {
        super(context);
        this.context = context;
        isSmartABTest = ABTuhuManager.getInstance().isInGroup(ABTestCode.SmartCheckTestCode);
        init();
    }

    /**
     * find view
     */
    private void findView() {
        llCarStatusNoCar = findViewById(R.id.ll_car_status_no_car);
        rlAddChargeCar = findViewById(R.id.rl_add_charge_car);
        rlAddFuelCar = findViewById(R.id.rl_add_fuel_car);

        llCarV3 = findViewById(R.id.ll_car_v3);
        rlCarDetail = findViewById(R.id.ll_car_detail);
        tvCarBrand = findViewById(R.id.tv_car_brand);
        ivCarIcon = findViewById(R.id.iv_car_icon);
        ivCarYes = findViewById(R.id.iv_car_yes);
        tvCarNo = findViewById(R.id.tv_car_no);
        llCarSpecialCms = findViewById(R.id.ll_car_special_cms);
        ivCarSpecialCmsIcon = findViewById(R.id.iv_car_special_cms_icon);
        tvCarSpecialCmsTitle = findViewById(R.id.tv_car_special_cms_title);
        tvCarSpecialCmsSubtitle = findViewById(R.id.tv_car_special_cms_subtitle);
        tvCarSpecialCmsButton = findViewById(R.id.tv_car_special_cms_button);

        llCarProjectNoException = findViewById(R.id.ll_car_project_no_exception);
        llCarProjectHasException = findViewById(R.id.ll_car_project_has_exception);
        rcvImg = findViewById(R.id.rcv_img);
        tvArrivalTime = findViewById(R.id.tv_arrival_time);
        tvArrivalDistance = findViewById(R.id.tv_arrival_distance);
        tvNormal = findViewById(R.id.tv_normal);
        tvException = findViewById(R.id.tv_exception);

        // The add-car flow casts the context to Activity, so this view must be created with an
        // Activity context or the click throws ClassCastException.
        llCarStatusNoCar.setOnClickListener(v -> {
            clickTrack("请添加您的爱车");
            ModelsManager.getInstance().addCarWithSource((Activity) getContext(), MY_CENTER_PAGE_URL,
                    5, 10002);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        rlAddChargeCar.setOnClickListener(v -> {
            clickTrack("添加新能源车");
            AppRouter.openUrl(getContext(), ADD_CHARGE_CAR_URL);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Passes the car last given to updateCar as the "car" extra to the car screen route.
        rlCarDetail.setOnClickListener(v -> {
            clickTrack("换车");
            Intent intent = new Intent();
            intent.putExtra("car", car);
            Router2.fromUrl(FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat()).withExtras(intent.getExtras())
                    .start(context);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 初始化
     */
    private void init() {
        imageLoaderUtil = ImageLoader2.withContext(context);
        setOrientation(VERTICAL);
        // The sections stack top to bottom in this order. findView must run afterwards, because
        // findViewById only finds views that are already attached.
        addView(inflate(getContext(), R.layout.layout_include_car_status_no_car_v3_new, null));
        addView(inflate(getContext(), R.layout.layout_include_car_v3_new, null));
        addView(inflate(getContext(), R.layout.layout_include_car_status_no_exception_v3, null));
        addView(inflate(getContext(), R.layout.layout_include_car_status_has_exception, null));
        // 各种view，findView，监听等
        findView();
    }

    /**
     * True only when a car is set and its year, displacement or TID is empty. A null car counts as
     * not incomplete, so setCarStatus checks for null first.
     */
    private boolean isCarInComplete() {
        return car != null && (TextUtils.isEmpty(car.getNian())
                || TextUtils.isEmpty(car.getPaiLiang())
                || TextUtils.isEmpty(car.getTID()));
    }

    /**
     * Whitespace-only text counts as empty, e.g. "  " is treated as blank.
     */
    private boolean isEmptyCmsText(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim());
    }

    /**
     * Needs a non-null car; showCarStatus calls it only after its null check.
     */
    private void renderBasicCarInfo() {
        if (TextUtils.isEmpty(car.getModelPicture())) {
            ivCarIcon.setImageResource(R.drawable.default_car_model);
        } else {
            ImageLoader2.createForContext(getContext())
                    .loadWithPlaceholderRes(R.drawable.default_car_model, car.getModelPicture(), ivCarIcon);
        }
        // The certificate icon is loaded every time and then shown or hidden by status.
        // renderCertificationTag, which runs later, may replace it with a CMS image.
        imageLoaderUtil.loadResourceId(R.drawable.img_car_certificate, ivCarYes);
        // Status 1 shows the icon alone. Statuses -1, 0 and 2 hide the icon and show a text label.
        // Any other value hides both.
        switch (car.getCertificationStatus()) {
            case -1:
                ivCarYes.setVisibility(GONE);
                tvCarNo.setVisibility(VISIBLE);
                tvCarNo.setText("未认证");
                break;

            case 0:
                ivCarYes.setVisibility(GONE);
                tvCarNo.setVisibility(VISIBLE);
                tvCarNo.setText("认证中");
                break;

            case 1:
                ivCarYes.setVisibility(VISIBLE);
                tvCarNo.setVisibility(GONE);
                tvCarNo.setText("认证成功");
                break;

            case 2:
                ivCarYes.setVisibility(GONE);
                tvCarNo.setVisibility(VISIBLE);
                tvCarNo.setText("认证失败");
                break;

            default:
                ivCarYes.setVisibility(GONE);
                tvCarNo.setVisibility(GONE);
                tvCarNo.setText("未认证");
                break;
        }
        // Falls back to the brand and series from ModelsManager when the car has no display name.
        tvCarBrand.setText(TextUtils.isEmpty(car.getModelDisplayName()) ? ModelsManager.getInstance().getBrandSeries(car)
                : car.getModelDisplayName());
    }

    /**
     * Uses the first corner whose trimmed text is non-blank as an image URL, forcing the icon
     * visible and the label hidden. It runs after renderBasicCarInfo, so it overrides the
     * status-based choice. With no usable corner the earlier state stays as it was.
     */
    private void renderCertificationTag(CmsItemsInfo cmsItemsInfo) {
        if (cmsItemsInfo == null || cmsItemsInfo.getCorners() == null) {
            return;
        }

        for (CornersBean cornersBean : cmsItemsInfo.getCorners()) {
            if (cornersBean == null || TextUtils.isEmpty(cornersBean.getCornerText())) {
                continue;
            }

            String imageUrl = cornersBean.getCornerText().trim();
            if (TextUtils.isEmpty(imageUrl)) {
                continue;
            }

            ivCarYes.setVisibility(VISIBLE);
            tvCarNo.setVisibility(GONE);
            ivCarYes.setImageDrawable(null);
            imageLoaderUtil.loadSimple(imageUrl, ivCarYes);
            break;
        }
    }

    /**
     * Shows the strip only when the item exists and at least one of title, subtitle, button text
     * or icon URL is non-blank. Otherwise it hides the strip, drops its icon and click handler,
     * and resets the exposure flag.
     */
    private void renderSpecialCmsItem(CmsItemsInfo cmsItemsInfo) {
        if (cmsItemsInfo == null
                || (isEmptyCmsText(cmsItemsInfo.getMainTitle())
                && isEmptyCmsText(cmsItemsInfo.getSubTitle())
                && isEmptyCmsText(cmsItemsInfo.getButtonDesc())
                && isEmptyCmsText(cmsItemsInfo.getForegroundImageUrl()))) {
            llCarSpecialCms.setVisibility(GONE);
            ivCarSpecialCmsIcon.setImageDrawable(null);
            tvCarSpecialCmsButton.setOnClickListener(null);
            hasReportedRideHailingBannerExpose = false;
            return;
        }

        llCarSpecialCms.setVisibility(VISIBLE);
        // This method runs on every redraw, but the flag lets the exposure event fire only once
        // while the strip stays visible.
        if (!hasReportedRideHailingBannerExpose) {
            trackRideHailingBanner(RIDE_HAILING_BANNER_SHOW_TRACK_ID, "showElement");
            hasReportedRideHailingBannerExpose = true;
        }
        tvCarSpecialCmsTitle.setText(cmsItemsInfo.getMainTitle());
        tvCarSpecialCmsSubtitle.setText(cmsItemsInfo.getSubTitle());
        // ColorUtil.parseColor gets a resource color as the fallback for each CMS color string.
        tvCarSpecialCmsTitle.setTextColor(
                ColorUtil.parseColor(cmsItemsInfo.getMainTitleColor(),
                        getResources().getColor(cn.dortemex.kf.R.color.ued_blackblue9)));
        tvCarSpecialCmsSubtitle.setTextColor(
                ColorUtil.parseColor(cmsItemsInfo.getSubTitleColor(),
                        getResources().getColor(cn.dortemex.kf.R.color.colorFF270A)));

        String foregroundImageUrl = cmsItemsInfo.getForegroundImageUrl();
        if (isEmptyCmsText(foregroundImageUrl)) {
            ivCarSpecialCmsIcon.setVisibility(GONE);
            ivCarSpecialCmsIcon.setImageDrawable(null);
        } else {
            ivCarSpecialCmsIcon.setVisibility(VISIBLE);
            // Trimmed because the blank check above lets text with surrounding spaces through.
            imageLoaderUtil.loadSimple(foregroundImageUrl.trim(), ivCarSpecialCmsIcon);
        }

        String buttonDesc = cmsItemsInfo.getButtonDesc();
        ItemMaterialsInfo itemMaterialsInfo = cmsItemsInfo.getItemMaterials();
        String rideHailingJumpUrl = itemMaterialsInfo == null ? null : itemMaterialsInfo.getLink();
        // The button shows whenever it has text, but it gets a click handler only when the item
        // has a non-empty link. With no link it is visible and does nothing when tapped.
        if (isEmptyCmsText(buttonDesc)) {
            tvCarSpecialCmsButton.setVisibility(GONE);
            tvCarSpecialCmsButton.setOnClickListener(null);
        } else {
            tvCarSpecialCmsButton.setVisibility(VISIBLE);
            tvCarSpecialCmsButton.setText(buttonDesc);
            tvCarSpecialCmsButton
                    .setOnClickListener(!TextUtils.isEmpty(rideHailingJumpUrl) ? v -> {
                        trackRideHailingBanner(RIDE_HAILING_BANNER_CLICK_TRACK_ID, "clickElement");
                        AppRouter.openUrl(getContext(), rideHailingJumpUrl);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    } : null);
        }
    }

    /**
     * Fills the exception section from the report; the whole method is skipped in the smart-check
     * group.
     */
    private void setHasException() {
        if (isSmartABTest) {
            return;
        }
        if (carStatusBean == null || carStatusBean.getReport() == null) {
            // With no report it re-enters showCarStatus with NO_DISTANCE. That value has no branch
            // there, so the car and banner are redrawn and nothing more happens.
            showCarStatus(MyCenterCarStatus.NO_DISTANCE);
            return;
        }

        List<String> imgList = carStatusBean.getReport().getImageList();
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        // A missing or empty image list becomes three blank entries, so the adapter still draws
        // three slots. A list with one or more images is used as it is.
        if (imgList.isEmpty()) {
            while (imgList.size() < 3) {
                imgList.add("");
            }
        }
        // The adapter and layout manager are created on the first call only; later calls swap the
        // list and refresh.
        if (carExceptionImgAdapter == null) {
            carExceptionImgAdapter = new CarExceptionImgAdapter(getContext(), imgList,
                    () -> Router2.fromUrl("tuhu:///enhancedWebView?url=detection&navHidden=1&hash=archives").start(getContext()));
            rcvImg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rcvImg.setAdapter(carExceptionImgAdapter);
        } else {
            carExceptionImgAdapter.setImageList(imgList);
            carExceptionImgAdapter.notifyDataSetChanged();
        }
        // Report values go into the labels as given, and String.format prints a null value as
        // "null".
        tvArrivalTime.setText(String.format("更新时间：%s", carStatusBean.getReport().getShopServiceDate()));
        tvArrivalDistance.setText(String.format("到店里程：%skm", carStatusBean.getReport().getShopServiceDistance()));
        tvNormal.setText(String.format("正常(%s)", carStatusBean.getReport().getNormalProjectCount()));
        tvException.setText(String.format("异常(%s)", carStatusBean.getReport().getExceptionProjectCount()));
    }

    /**
     * Rebuilds the banner list from the stored CMS items on every call. Null items are skipped,
     * and the special item is set aside instead of becoming a banner page.
     */
    private void setupCmsBanner() {
        List<CarCmsBean> carCmsBeanList = new ArrayList<>();
        CmsItemsInfo certificationCmsItem = null;
        if (mCmsItemsInfo != null) {
            for (CmsItemsInfo itemsInfo : mCmsItemsInfo) {
                if (itemsInfo == null) {
                    continue;
                }
                if (itemsInfo.getItemNum() == SPECIAL_CMS_ITEM_NUM) {
                    // Keeps only the first special item; later items with the same number are
                    // dropped.
                    certificationCmsItem = certificationCmsItem == null ? itemsInfo : certificationCmsItem;
                    continue;
                }

                CarCmsBean carCmsBean = new CarCmsBean();
                carCmsBean.setTitle(itemsInfo.getMainTitle());
                ItemMaterialsInfo itemMaterialsInfo = itemsInfo.getItemMaterials();
                // The smart-check entry is left out in the test group. Otherwise, for an
                // incomplete car, its jump URL is set to the fixed incomplete-model text instead
                // of the CMS link.
                if (TextUtils.equals(itemsInfo.getMainTitle(), "智能检测")) {
                    if (isSmartABTest) {
                        continue;
                    }
                    if (itemMaterialsInfo != null) {
                        carCmsBean.setJumpUrl(isCarInComplete() ? "车型不完整" : itemMaterialsInfo.getLink());
                    }
                } else if (itemMaterialsInfo != null) {
                    carCmsBean.setJumpUrl(itemMaterialsInfo.getLink());
                }

                if (itemMaterialsInfo != null
                        && itemMaterialsInfo.getImages() != null
                        && itemMaterialsInfo.getImages().size() > 0) {
                    // Only the item's first image is used as the banner picture.
                    carCmsBean.setImgContent(itemMaterialsInfo.getImages().get(0).getImageUrl());
                }
                carCmsBean.setUri(itemsInfo.getUri());
                carCmsBeanList.add(carCmsBean);
            }
        }

        // Both run even when there is no special item: a null item hides the strip and leaves the
        // certification display as renderBasicCarInfo set it.
        renderCertificationTag(certificationCmsItem);
        renderSpecialCmsItem(certificationCmsItem);
        llCarV3.setVisibility(VISIBLE);
        MyCenterCarBannerLayoutNew myCenterCarBannerLayout = findViewById(R.id.mcb_layout);
        // On each page change the banner picks a background: the arrow version only for page 0
        // outside the smart-check group, and the no-arrow version otherwise, so page 2 never gets
        // the arrow. The background goes on the has-exception or the no-exception section
        // according to the current hasException.
        myCenterCarBannerLayout.setBanner(context, carCmsBeanList, position -> {
            int drawableRes = position != 0 || isSmartABTest ? R.drawable.img_car_project_no_arrow :
                    R.drawable.img_car_project;
            if (hasException) {
                llCarProjectHasException.setBackground(context.getResources().getDrawable(
                        drawableRes));
            } else {
                llCarProjectNoException.setBackground(context.getResources().getDrawable(drawableRes));
            }
        }, mOnItemClickListener);
    }

    /**
     * Builds the ride-hailing banner event with a fixed element id and page path. On a JSON error
     * the exception is reported and no event is sent.
     */
    private void trackRideHailingBanner(String trackId, String eventCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementId", RIDE_HAILING_BANNER_ELEMENT_ID);
            jsonObject.put("track_id", trackId);
            jsonObject.put("url", MY_CENTER_PAGE_URL);
            EventTracker.getInstance().track2(eventCode, jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 点击事件埋点
     */
    public void clickTrack(String content) {
        // Sends an empty car id when no car is set.
        JSONObject object = new JSONObject();
        try {
            object.put("content", content);
            object.put("carID", car != null ? car.getPKID() : "");
            TrackUtil.reportClickElementObject("my_car_status", object);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Only stores the items and the listener; the banner is rebuilt the next time showCarStatus
     * runs.
     */
    public void setCarCmsList(List<CmsItemsInfo> items, OnItemClickListener<CarCmsBean> onItemClickListener) {
        mCmsItemsInfo = items;
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Ignores a null bean and keeps the previous one. It picks NO_CAR when there is no car,
     * INCOMPLETE when the year, displacement or TID is missing, and otherwise HAS_EXCEPTION or
     * NO_EXCEPTION from the bean.
     */
    public void setCarStatus(CarStatusBean carStatusBean) {
        if (carStatusBean == null) {
            return;
        }
        this.carStatusBean = carStatusBean;
        if (car == null) {
            showCarStatus(MyCenterCarStatus.NO_CAR);
        } else if (isCarInComplete()) {
            showCarStatus(MyCenterCarStatus.INCOMPLETE);
        } else {
            hasException = carStatusBean.isHasException();
            if (hasException) {
                showCarStatus(MyCenterCarStatus.HAS_EXCEPTION);
            } else {
                showCarStatus(MyCenterCarStatus.NO_EXCEPTION);
            }
        }
    }

    /**
     * 显示我的爱车状态
     */
    public void showCarStatus(MyCenterCarStatus carStatus) {
        // With no car the requested status is ignored: the car block is hidden and only the
        // add-car prompt is shown and tracked.
        if (car == null) {
            llCarV3.setVisibility(GONE);
            showTrack("无车型");
            llCarStatusNoCar.setVisibility(VISIBLE);
            return;
        } else {
            llCarStatusNoCar.setVisibility(GONE);
        }
        renderBasicCarInfo();
        llCarV3.setVisibility(VISIBLE);
        setupCmsBanner();
        // In the smart-check group the status branches, including their exposure tracking, are
        // skipped.
        if (isSmartABTest) {
            return;
        }
        switch (carStatus) {
            case HAS_EXCEPTION:
                setHasException();
                showTrack("有车型有异常");
                break;
            // Reached only when a caller passes NO_CAR while a car is set, since a null car
            // already returned above; the prompt then shows alongside the car block.
            case NO_CAR:
                llCarStatusNoCar.setVisibility(VISIBLE);
                break;
            case NO_EXCEPTION:
                showTrack("有车型无异常");
                break;
            // INCOMPLETE, NO_DISTANCE and the other values get only the shared rendering above.
            default:
                break;
        }
    }

    /**
     * 曝光埋点
     *
     * @param status 曝光状态
     */
    public void showTrack(String status) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            // The exposure event carries an empty car id when no car is set.
            object.put("carID", car != null ? car.getPKID() : "");
            TrackUtil.reportShowElementObject("my_car_status", object);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 更新爱车信息
     */
    public void updateCar(PriviRaDetailModel car) {
        // Only stores the car; call setCarStatus or showCarStatus to redraw.
        this.car = car;
    }

    /**
     * 爱车状态
     */
    public enum MyCenterCarStatus {
        NO_CAR,        // 未添加爱车
        INCOMPLETE,    // 车型不完整
        NO_DISTANCE,    // 有车型，无里程
        HAS_DISTANCE,    // 有车型，有里程
        NO_EXCEPTION,    // 有车型，无异常
        HAS_EXCEPTION,    // 有车型，有异常
        EMPTY        // 为空
    }
}
