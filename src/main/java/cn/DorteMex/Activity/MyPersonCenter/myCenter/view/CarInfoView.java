/*
 * Builds the car-status card for the personal-center page and switches its panels by the car's
 * state. The caller hands data in through updateCar, setCarCmsList, setCarStatus,
 * setCarStatusCheck and setQaInfos. The car and the CMS list must be set before the status calls,
 * because those calls read them. setCarStatus picks a status, and showCarStatus hides every status
 * panel and then shows one. setCarStatusCheck can then override that status, and it turns the CMS
 * entries into banner pages of three. The smart-check A/B flag, read once in the constructor,
 * hides the smart-check panels wherever it is checked.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.router3.Router2;
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean;
import cn.DorteMex.Activity.MyPersonCenter.adapter.CarExceptionImgAdapter;
import cn.DorteMex.Activity.MyPersonCenter.adapter.CarNormalSmartCheckAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.MyPersonCenter.view.MyCenterCarBannerLayout;
import cn.DorteMex.Activity.cms.base.QACellBaseAdapter;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.ItemMaterialsInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;

import listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import indicator.IndicatorStyle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的页面，爱车信息自定义布局类。
 */
public class CarInfoView extends LinearLayout {

    /**
     * Used both as the tracking content and, through the lambda below, as the text of the add-car
     * click.
     */
    private final String addCarText = "请添加您的爱车";
    /**
     * Page path passed as the source to the ModelsManager add-car and complement-car flows.
     */
    private final String myUrl = "/my";

    /**
     * Cached from the last CarStatusBean that was read for a complete car. setCarStatusCheck and
     * the banner callback use it to choose between the has-exception and no-exception panels.
     */
    private boolean hasException;
    /**
     * Read once at construction, so a change of A/B group takes effect only on a new view.
     */
    private boolean isSmartABTest;
    private final Context context;
    private PriviRaDetailModel car;
    private List<CmsItemsInfo> mCmsItemsInfo;
    private CarStatusBean carStatusBean;
    private JaldaTiaSmartCheckInfoBean mJaldaTiaSmartCheckInfoBean;
    private OnItemClickListener<CarCmsBean> mOnItemClickListener;
    private ImageLoader2 imageLoaderUtil;

    private CarExceptionImgAdapter carExceptionImgAdapter;
    private CarNormalSmartCheckAdapter carNormalAdapter;

    private LinearLayout
            llCarStatusNoCar,
            llCarV3,
            llCarStatusNoDistance,
            llCarStatusNoException,
            llCarStatusHasException,
            llCarProjectNoException,
            llCarProjectHasException;

    private RelativeLayout rlCarDetail;
    private ImageView ivCarIcon, ivCarYes, ivUser1, ivUser2, ivUser3;
    private TextView tvCarBrand, tvWhatProject, tvArrivalTime, tvArrivalDistance,
            tvNormal, tvException, qaTitle, tvChatNum, tvChat;
    private RecyclerView rcvImg, rcvProject;
    private NewsHotBanner qaProblem;
    private RelativeLayout qaRl;

    /**
     * 我的爱车，车辆状态类型。
     */
    public enum MyCenterCarStatus {
        NO_CAR, // 无车型
        /**
         * Chosen when the car lacks getNian, getPaiLiang or getTID. It shows the same panel as
         * NO_DISTANCE.
         */
        INCOMPLETE,
        NO_DISTANCE, // 无车辆检测
        /**
         * showCarStatus treats this like NO_DISTANCE. No path in this class selects it.
         */
        HAS_DISTANCE,
        NO_EXCEPTION, // 有车辆检测-无异常项
        HAS_EXCEPTION, // 有车辆检测-有异常项
        /**
         * Has no case in showCarStatus, so only the header and the hidden panels are left.
         */
        EMPTY // 为空
    }

    /**
     * Only a Context constructor exists. The click handlers cast getContext() to Activity, so the
     * view must be created with an Activity.
     */
    public CarInfoView(Context context) {
        super(context);
        this.context = context;
        isSmartABTest = ABTuhuManager.getInstance().isInGroup(ABTestCode.SmartCheckTestCode);
        init();
    }

    /**
     * The six included layouts are stacked vertically in this fixed order: no car, CMS banner, no
     * detection, no exception, has exception, Q&A. findView must run after the inflation, because
     * every id it looks up lives inside these layouts.
     */
    private void init() {
        imageLoaderUtil = ImageLoader2.withContext(context);
        setOrientation(LinearLayout.VERTICAL);
        addView(View.inflate(getContext(), R.layout.layout_include_car_status_no_car_v3, null));
        addView(View.inflate(getContext(), R.layout.layout_include_car_v3, null));
        addView(View.inflate(getContext(), R.layout.layout_include_car_status_no_distance, null));
        addView(View.inflate(getContext(), R.layout.layout_include_car_status_no_exception_v3, null));
        addView(View.inflate(getContext(), R.layout.layout_include_car_status_has_exception, null));
        addView(View.inflate(getContext(), R.layout.item_cell_my_forum_qa, null));
        findView();
    }

    private void findView() {

        llCarStatusNoCar = findViewById(R.id.ll_car_status_no_car);
        llCarV3 = findViewById(R.id.ll_car_v3);
        llCarStatusNoDistance = findViewById(R.id.ll_car_status_no_distance);
        tvWhatProject = findViewById(R.id.tv_what_project);
        llCarStatusNoException = findViewById(R.id.ll_car_status_no_exception);
        llCarStatusHasException = findViewById(R.id.ll_car_status_has_exception);

        rlCarDetail = findViewById(R.id.rl_car_detail);
        tvCarBrand = findViewById(R.id.tv_car_brand);
        ivCarIcon = findViewById(R.id.iv_car_icon);
        ivCarYes = findViewById(R.id.iv_car_yes);

        llCarProjectNoException = findViewById(R.id.ll_car_project_no_exception);
        rcvProject = findViewById(R.id.rcv_project);

        rcvImg = findViewById(R.id.rcv_img);

        llCarProjectHasException = findViewById(R.id.ll_car_project_has_exception);
        tvArrivalTime = findViewById(R.id.tv_arrival_time);
        tvNormal = findViewById(R.id.tv_normal);
        tvArrivalDistance = findViewById(R.id.tv_arrival_distance);
        tvException = findViewById(R.id.tv_exception);

        qaTitle = findViewById(R.id.qa_title);
        ivUser1 = findViewById(R.id.iv_user1);
        ivUser2 = findViewById(R.id.iv_user2);
        ivUser3 = findViewById(R.id.iv_user3);
        qaProblem = findViewById(R.id.qa_problem);
        tvChatNum = findViewById(R.id.tv_chat_num);
        tvChat = findViewById(R.id.tv_chat);
        qaRl = findViewById(R.id.qa_rl);
        // throttleFirst keeps only the first tap in any one-second window, so a double tap starts
        // the add-car flow once.
        RxView.clicks(llCarStatusNoCar).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            clickTrack(addCarText);
            ModelsManager.getInstance().addCarWithSource((Activity) getContext(), myUrl, 5, 10002);
        });

        // Passes the current car, possibly null, as the "car" extra by copying the Intent's extras
        // bundle into the router call.
        rlCarDetail.setOnClickListener(v -> {
            clickTrack("换车");
            Intent mIntent = new Intent();
            mIntent.putExtra("car", car);
            Router2.fromUrl(FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat())
                    .withExtras(mIntent.getExtras())
                    .open(context);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // For an incomplete car this opens the complement flow for the missing field. Otherwise it
        // opens the smart-check URL, and it does nothing until setCarStatusCheck has stored a
        // bean.
        llCarStatusNoDistance.setOnClickListener(v -> {
            clickTrack("智能检测");
            if (isCarInComplete()) {
                int mustMaintenanceField = ModelsManager.getInstance().getMissingFieldCode(car, 5);
                ModelsManager.getInstance().complementCarWithItem((Activity) getContext(), car, myUrl, 5, mustMaintenanceField, 10002);
            } else {
                if (mJaldaTiaSmartCheckInfoBean != null) {
                    Router2.fromUrl(mJaldaTiaSmartCheckInfoBean.getSmartCheckUrl()).open(getContext());
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Returns false when there is no car, so a null car never counts as incomplete. Any one empty
     * field among getNian, getPaiLiang and getTID makes it true.
     */
    private boolean isCarInComplete() {
        return car != null && (TextUtils.isEmpty(car.getNian()) || TextUtils.isEmpty(car.getPaiLiang()) || TextUtils.isEmpty(car.getTID()));
    }

    /**
     * Fills the has-exception panel from the report in carStatusBean. When the report is missing
     * it falls back to NO_DISTANCE, which calls showCarStatus again and resets the panels.
     */
    private void setHasException() {

        if (isSmartABTest) {
            llCarStatusHasException.setVisibility(GONE);
            return;
        }
        if (carStatusBean == null || carStatusBean.getReport() == null) {
            showCarStatus(MyCenterCarStatus.NO_DISTANCE);
            return;
        }
        List<String> list = carStatusBean.getReport().getImageList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // An empty or missing image list becomes three empty strings, so the horizontal list still
        // shows three cells.
        if (list.isEmpty()) {
            while (list.size() < 3) {
                list.add("");
            }
        }
        // The adapter and layout manager are created on the first call only. Later calls swap the
        // list and refresh the same adapter.
        if (carExceptionImgAdapter == null) {
            carExceptionImgAdapter = new CarExceptionImgAdapter(getContext(), list,
                    () -> Router2.fromUrl("tuhu:///enhancedWebView?url=detection&navHidden=1&hash=archives").open(getContext()));
            rcvImg.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            rcvImg.setAdapter(carExceptionImgAdapter);
        } else {
            carExceptionImgAdapter.setImageList(list);
            carExceptionImgAdapter.notifyDataSetChanged();
        }

        String date = carStatusBean.getReport().getShopServiceDate();
        // The date and mileage strings are inserted unchanged: a null date prints as "更新时间：null".
        String date2 = String.format("更新时间：%s", date);
        tvArrivalTime.setText(date2);
        String distance = carStatusBean.getReport().getShopServiceDistance();
        String distance2 = String.format("到店里程：%skm", distance);
        tvArrivalDistance.setText(distance2);

        // %s on an int prints its decimal value, for example 4 normal items gives "正常(4)".
        int normalCount = carStatusBean.getReport().getNormalProjectCount();
        String normalText = String.format("正常(%s)", normalCount);
        tvNormal.setText(normalText);
        int exceptionCount = carStatusBean.getReport().getExceptionProjectCount();
        String exceptionText = String.format("异常(%s)", exceptionCount);
        tvException.setText(exceptionText);
    }

    /**
     * Shows the project list for the no-exception panel. It stays empty until setCarStatusCheck
     * has stored a bean with items.
     */
    private void setNoException() {

        // 无异常智能检测组件下掉
        if (isSmartABTest) {
            llCarStatusNoException.setVisibility(GONE);
            return;
        }
        rcvProject.setVisibility(VISIBLE);
        if (mJaldaTiaSmartCheckInfoBean != null) {
            if (carNormalAdapter == null) {
                carNormalAdapter = new CarNormalSmartCheckAdapter(getContext(),
                        mJaldaTiaSmartCheckInfoBean.getItems());
                // An item tap opens its URL only when the current car is the default car. For
                // other cars the tap is ignored.
                carNormalAdapter.seOnItemClickListener(s -> {
                    if (car.isDefaultCar()) {
                        Router2.fromUrl(s).open(getContext());
                    }
                });
                rcvProject.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                rcvProject.setAdapter(carNormalAdapter);
            } else {
                carNormalAdapter.setProjectList(mJaldaTiaSmartCheckInfoBean.getItems());
                carNormalAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reports a click on element "my_car_status". carID is an empty string when there is no car,
     * and a JSONException is reported rather than thrown.
     */
    public void clickTrack(String txt) {
        JSONObject json = new JSONObject();
        try {
            json.put("content", txt);
            json.put("carID", (car != null ? car.getPKID() : ""));
            TrackUtil.reportClickElementObject("my_car_status", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Splits the source into consecutive chunks of n, with a shorter last chunk. For example, 7
     * items with n=3 give number=2 and remainder=1, so the chunks are [0,3), [3,6) and [6,7). The
     * chunks are subList views backed by source. A null or empty source, or n<=0, returns null,
     * not an empty list.
     */
    public <T> List<List<T>> fixedGrouping(List<T> source, int n) {
        if (source == null || source.size() == 0 || n <= 0) {
            return null;
        }
        List<List<T>> result = new ArrayList<>();
        int remainder = source.size() % n;
        int number = source.size() / n;
        int offset = 0;
        for (int i = 0; i < number; i++) {
            List<T> value = source.subList(offset, offset + n);
            result.add(value);
            offset += n;
        }
        if (remainder > 0) {
            List<T> value = source.subList(offset, offset + remainder);
            result.add(value);
        }
        return result;
    }

    /**
     * Only stores the list and listener. They take effect on the next setCarStatusCheck call, so
     * this must come before that call.
     */
    public void setCarCmsList(List<CmsItemsInfo> carCmsList, OnItemClickListener<CarCmsBean> mOnItemClickListener) {
        this.mCmsItemsInfo = carCmsList;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * A null status is ignored and the previous one is kept. The method depends on updateCar
     * having run, because a null car always selects NO_CAR.
     */
    public void setCarStatus(CarStatusBean carStatus) {
        if (carStatus == null) {
            return;
        }
        this.carStatusBean = carStatus;
        if (car == null) {
            showCarStatus(MyCenterCarStatus.NO_CAR);
        } else {
            if (isCarInComplete()) {
                showCarStatus(MyCenterCarStatus.INCOMPLETE);
            } else {
                // hasException is refreshed only for a complete car. After a NO_CAR or INCOMPLETE
                // choice it keeps the value from an earlier call.
                hasException = carStatus.isHasException();
                showCarStatus(hasException ? MyCenterCarStatus.HAS_EXCEPTION : MyCenterCarStatus.NO_EXCEPTION);
            }
        }
        // Re-applies the cached check bean, so the CMS banner is rebuilt after each status change.
        // If no bean has arrived yet, the banner is hidden.
        setCarStatusCheck(mJaldaTiaSmartCheckInfoBean);
    }

    /**
     * A null bean hides the banner and keeps the previous bean, so it does not clear the state.
     */
    public void setCarStatusCheck(JaldaTiaSmartCheckInfoBean carStatusCheck) {

        if (carStatusCheck == null) {
            llCarV3.setVisibility(GONE);
            return;
        }

        this.mJaldaTiaSmartCheckInfoBean = carStatusCheck;
        // When there is no exception, the check bean decides the panel, replacing the choice made
        // in setCarStatus. Status 0 gives NO_DISTANCE and anything else gives NO_EXCEPTION. An
        // INCOMPLETE car therefore still ends on the no-detection panel, with the no-exception
        // panel shown for a non-zero status.
        if (!hasException) {
            if (mJaldaTiaSmartCheckInfoBean.getStatus() == 0) {
                showCarStatus(MyCenterCarStatus.NO_DISTANCE);
            } else {
                showCarStatus(MyCenterCarStatus.NO_EXCEPTION);
            }
        }

        if (mCmsItemsInfo != null && mCmsItemsInfo.size() > 0) {
            List<CarCmsBean> carCmsBeans = new ArrayList<>();
            for (CmsItemsInfo cmsItemsInfo : mCmsItemsInfo) {
                CarCmsBean carCmsBean = new CarCmsBean();
                carCmsBean.setTitle(cmsItemsInfo.getMainTitle());
                // The "智能检测" entry is dropped entirely under the A/B test. Otherwise its jump URL
                // is the marker text "车型不完整" for an incomplete car, or the smart-check URL. Status
                // 0 also gives it an icon.
                if (TextUtils.equals(cmsItemsInfo.getMainTitle(), "智能检测")) {
                    if (isSmartABTest) {
                        continue;
                    }
                    if (mJaldaTiaSmartCheckInfoBean.getStatus() == 0) {
                        carCmsBean.setHasIcon(true);
                    }
                    carCmsBean.setJumpUrl(isCarInComplete() ? "车型不完整"
                            : mJaldaTiaSmartCheckInfoBean.getSmartCheckUrl());
                } else {
                    final ItemMaterialsInfo itemMaterialsInfo = cmsItemsInfo.getItemMaterials();
                    if (itemMaterialsInfo != null) {
                        carCmsBean.setJumpUrl(itemMaterialsInfo.getLink());
                    }
                }
                // Every kept entry takes the first image, if any, whatever its title.
                final ItemMaterialsInfo itemMaterialsInfo = cmsItemsInfo.getItemMaterials();
                if (itemMaterialsInfo != null && itemMaterialsInfo.getImages() != null && itemMaterialsInfo.getImages().size() > 0) {
                    carCmsBean.setImgContent(itemMaterialsInfo.getImages().get(0).getImageUrl());
                }
                carCmsBean.setUri(cmsItemsInfo.getUri());
                carCmsBeans.add(carCmsBean);
            }
            // Groups the beans into pages of three. Five entries give pages of 3 and 2. When the
            // A/B test drops the only entry, fixedGrouping gets an empty list and returns null.
            List<List<CarCmsBean>> listLists = fixedGrouping(carCmsBeans, 3);
            llCarV3.setVisibility(VISIBLE);
            MyCenterCarBannerLayout mcbLayout = findViewById(R.id.mcb_layout);
            IndicatorStyle style = new IndicatorStyle
                    (DensityUtil.dpToPx(context, 6), DensityUtil.dpToPx(context, 3), DensityUtil.dpToPx(context, 5),
                            DensityUtil.dpToPx(context, 2), DensityUtil.dpToPx(context, 12), Color.TRANSPARENT);
            mcbLayout.setIndicatorEntity(style);

            // Sets the first-page background before the banner calls back. The same three-way
            // choice is repeated in the callback for each page change.
            if (hasException) {
                llCarProjectHasException.setBackground(context.getResources().getDrawable(R.drawable.img_car_project));
            } else {
                if (mJaldaTiaSmartCheckInfoBean != null && mJaldaTiaSmartCheckInfoBean.getStatus() != 0) {
                    llCarProjectNoException.setBackground(context.getResources().getDrawable(R.drawable.img_car_project));
                } else {
                    llCarStatusNoDistance.setVisibility(VISIBLE);
                }
            }

            // Page 0 without the A/B test gets the background with the arrow, or re-shows the
            // no-detection panel. Every other page, and page 0 under the test, gets the no-arrow
            // background or hides that panel.
            mcbLayout.setBanner(context, listLists, position -> {
                if (position == 0 && !isSmartABTest) {
                    if (hasException) {
                        llCarProjectHasException.setBackground(context.getResources().getDrawable(R.drawable.img_car_project));
                    } else {
                        if (mJaldaTiaSmartCheckInfoBean != null && mJaldaTiaSmartCheckInfoBean.getStatus() != 0) {
                            llCarProjectNoException.setBackground(context.getResources().getDrawable(R.drawable.img_car_project));
                        } else {
                            llCarStatusNoDistance.setVisibility(VISIBLE);
                        }
                    }
                } else {
                    if (hasException) {
                        llCarProjectHasException.setBackground(context.getResources().getDrawable(R.drawable.img_car_project_no_arrow));
                    } else {
                        if (mJaldaTiaSmartCheckInfoBean != null && mJaldaTiaSmartCheckInfoBean.getStatus() != 0) {
                            llCarProjectNoException.setBackground(context.getResources().getDrawable(R.drawable.img_car_project_no_arrow));
                        } else {
                            llCarStatusNoDistance.setVisibility(GONE);
                        }
                    }
                }
            }, mOnItemClickListener);
            // Applied after the banner setup, so the no-detection panel stays hidden under the A/B
            // test whatever the initial branch set.
            if (isSmartABTest) {
                llCarStatusNoDistance.setVisibility(GONE);
            }
        } else {
            llCarV3.setVisibility(GONE);
        }
    }

    /**
     * Hides the Q&A block when there are no topics. Its content is filled only when ModelsManager
     * reports a current car, which is checked separately from the car set through updateCar.
     * Without such a car the block is visible but left unfilled.
     */
    public void setQaInfos(QaInfo qaInfo) {
        if (qaInfo == null || qaInfo.getTopics() == null || qaInfo.getTopics().isEmpty()) {
            qaRl.setVisibility(GONE);
            return;
        }
        qaRl.setVisibility(VISIBLE);
        if (ModelsManager.getInstance().getCurrentCar() != null) {
            if (qaInfo.getCircleInfo() != null) {
                qaTitle.setText(TextUtil.nullToEmpty(qaInfo.getCircleInfo().getCircleName()));
                List<String> userFollowCircleAvatar = qaInfo.getCircleInfo().getUserFollowCircleAvatar();
                // All three avatars show only when at least three URLs exist. With fewer than
                // three, none are shown.
                if (userFollowCircleAvatar != null
                        && userFollowCircleAvatar.size() >= 3) {
                    ivUser1.setVisibility(VISIBLE);
                    ivUser2.setVisibility(VISIBLE);
                    ivUser3.setVisibility(VISIBLE);
                    imageLoaderUtil.loadCircleImage(cn.dortemex.kf.R.drawable.icon_default_avatar, TextUtil.nullToEmpty(userFollowCircleAvatar.get(0)), ivUser1);
                    imageLoaderUtil.loadCircleImage(cn.dortemex.kf.R.drawable.icon_default_avatar, TextUtil.nullToEmpty(userFollowCircleAvatar.get(1)), ivUser2);
                    imageLoaderUtil.loadCircleImage(cn.dortemex.kf.R.drawable.icon_default_avatar, TextUtil.nullToEmpty(userFollowCircleAvatar.get(2)), ivUser3);
                } else {
                    ivUser1.setVisibility(GONE);
                    ivUser2.setVisibility(GONE);
                    ivUser3.setVisibility(GONE);
                }
                tvChatNum.setText(qaInfo.getCircleInfo().getFakeFollowCountTrans());
                tvChat.setText(qaInfo.getCircleInfo().getFollowCountText());
            } else {
                ivUser1.setVisibility(GONE);
                ivUser2.setVisibility(GONE);
                ivUser3.setVisibility(GONE);
            }
            List<QaInfo.TopicsBean> topicList = qaInfo.getTopics();
            if (topicList != null && !topicList.isEmpty()) {
                QACellBaseAdapter qaCellBaseAdapter = new QACellBaseAdapter(getContext());
                qaCellBaseAdapter.setData(qaInfo.getTopics());
                qaProblem.InitData(qaCellBaseAdapter);
                // The click position is bounds-checked against the topic list captured here. A
                // topic with no jump URL opens the community page.
                qaProblem.setHot_News_Click(position -> {
                    if (position < 0 || position >= topicList.size()) {
                        return;
                    }
                    String appJumpUrl = topicList.get(position).getAppJumpUrl();
                    if (!TextUtils.isEmpty(appJumpUrl)) {
                        AppRouter.openUrl(getContext(), appJumpUrl);
                    } else {
                        AppRouter.openUrl(getContext(), "/bbs/community");
                    }
                });
            }
        }
    }

    /**
     * Hides the banner and the three status panels before applying the new status, so each call
     * starts from a clean state. The no-car panel is hidden only when a car exists.
     */
    public void showCarStatus(CarInfoView.MyCenterCarStatus status) {

        llCarV3.setVisibility(GONE);
        llCarStatusNoDistance.setVisibility(GONE);
        llCarStatusNoException.setVisibility(GONE);
        llCarStatusHasException.setVisibility(GONE);

        if (car != null) {
            llCarStatusNoCar.setVisibility(GONE);
            if (TextUtils.isEmpty(car.getModelPicture())) {
                ivCarIcon.setImageResource(R.drawable.default_car_model);
            } else {
                ImageLoader2.createForContext(getContext())
                        .loadWithPlaceholderRes(R.drawable.default_car_model,
                                car.getModelPicture(), ivCarIcon);
            }
            // A certification status of exactly 1 shows the certified mark, and every other value
            // hides it.
            ivCarYes.setVisibility(car.getCertificationStatus() == 1 ? VISIBLE : GONE);
            // Falls back to the brand and series from ModelsManager when the car has no display
            // name.
            tvCarBrand.setText(TextUtils.isEmpty(car.getModelDisplayName())
                    ? ModelsManager.getInstance().getBrandSeries(car) : car.getModelDisplayName());

            // Under the A/B test it returns after the header, so no status panel is shown and
            // tvWhatProject keeps its previous text.
            if (isSmartABTest) {
                llCarStatusNoDistance.setVisibility(GONE);
                return;
            }

            switch (status) {
                // A car exists here, yet NO_CAR still re-shows the add-car panel. setCarStatus
                // selects it only when car is null, in which case this switch is not reached.
                case NO_CAR: // 无车型
                    llCarStatusNoCar.setVisibility(VISIBLE);
                    break;
                case NO_DISTANCE:
                    llCarStatusNoDistance.setVisibility(VISIBLE);
                    break;
                case INCOMPLETE: // 车型不完整
                    llCarStatusNoDistance.setVisibility(VISIBLE);
                    break;
                case HAS_DISTANCE:
                    llCarStatusNoDistance.setVisibility(VISIBLE);
                    break;
                case NO_EXCEPTION: // 有车辆检测-无异常项
                    // The banner container is made visible here, but setCarStatusCheck may hide it
                    // again when it has no CMS entries.
                    llCarV3.setVisibility(VISIBLE);
                    llCarStatusNoException.setVisibility(VISIBLE);
                    setNoException();
                    showTrack("有车型无异常");
                    break;
                case HAS_EXCEPTION: // 有车辆检测-有异常项
                    llCarStatusHasException.setVisibility(VISIBLE);
                    setHasException();
                    showTrack("有车型有异常");
                    break;
                default:
                    break;
            }
            // The prompt text switches to the complete-your-car message for an incomplete car.
            tvWhatProject.setText(isCarInComplete() ? "补全车型信息，车况智能检测" : "来看看，爱车有哪些检测项目需关注");
        } else {
            // The no-car branch reports the show event before the panel is shown, and it skips the
            // header and the status switch entirely.
            showTrack("无车型");
            llCarStatusNoCar.setVisibility(VISIBLE);
        }
    }

    /**
     * Same payload shape as clickTrack, under the key "status", reported as a show event on
     * element "my_car_status".
     */
    public void showTrack(String txt) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", txt);
            json.put("carID", (car != null ? car.getPKID() : ""));
            TrackUtil.reportShowElementObject("my_car_status", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Only stores the car and does not redraw. A later setCarStatus or showCarStatus call is
     * needed to reflect it.
     */
    public void updateCar(PriviRaDetailModel priviRaDetailModel) {
        car = priviRaDetailModel;
    }
}
