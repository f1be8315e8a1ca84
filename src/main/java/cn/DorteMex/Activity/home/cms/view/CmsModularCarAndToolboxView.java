/*
 * Home-screen block that puts a toolbox panel and a car panel in the same frame and slides one out
 * as the other slides in, both driven by CMS data. The constructor inflates the layout and then
 * sets the starting state: toolbox off-screen, car panel in "no car" mode. Callers then feed it in
 * any order. loadCar or showPriviRa supplies the current vehicle, setHomeCarInfoConfig supplies
 * the CMS list (car texts, welfare card, service entries) and setToolBoxListData supplies the
 * toolbox items. mPriviRaDetailModel and textColor are shared state: several methods reset or read
 * them, so the visible mode follows whichever call ran last.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.ui.text.format.TextFormatUtil;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.Activity.home.adapter.HomeToolBoxAdapter;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.cms.module.HomeCarAndToolBoxCmsModule;
import cn.DorteMex.Activity.home.view.transformerslayout.view.RecyclerViewScrollBar;
import cn.DorteMex.Service.CarServiceUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtil;

import com.airbnb.lottie.LottieCompositionFactory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.splitview.AEImageView;

import java.util.ArrayList;
import java.util.List;

import metrics.StatisticsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：首页车和工具箱模块
 *
 */
public class CmsModularCarAndToolboxView extends FrameLayout implements View.OnClickListener {

    public static String TAG= "";

    private LinearLayout layout_home_car_add;
    private ImageView iv_toolbox_circle;
    private TextView tv_no_car_title;  //无车提示
    private TextView tv_no_car_subtitle; //无车副标题
    private TextView tv_car_box;  //车柜文字
    private TextView icon_car_box; //车柜ICON
    private TextView arrow_car_big_title; //车辆名称旁边图标
    private TextView tv_car_big_title; //车辆名称
    private TextView tv_car_num; //车牌号
    private TextView tv_car_km; //公里数
    private TextView icon_car_km; //汽车图标

    private RelativeLayout btn_car_box;     //车柜按钮
    private RelativeLayout layout_home_car_left_root;       //工具箱区域
    private RelativeLayout layout_home_car_right_root;      //车辆信息（爱车）
    private LinearLayout layout_car_info;     //车具体信息
    private RelativeLayout layout_car_info_no;     //车无信息
    private ImageView iv_car_logo;
    private LinearLayout layout_car_km;
    private RelativeLayout btn_tool_box;    //工具箱按钮
    private TextView tv_tool_box;      //工具箱文字
    private TextView icon_tool_box; //工具箱ICON
    private RelativeLayout layout_tool_box_list; //工具箱父布局
    private RecyclerViewScrollBar slider_bottom;  //工具箱滚动
    private RecyclerView recyclerView; //工具箱
    /**
     * Holds the same two views as iv_home_head_1/2, in that order; setCarWithService addresses
     * them by entry index 0 or 1.
     */
    private AEImageView[] ae_img_home_head; //服务入口图标
    private AEImageView iv_home_head_1,iv_home_head_2; //服务入口图标

    /**
     * Parallel to ae_img_home_head: index 0 is ll_view_right_1 and index 1 is ll_view_right_2. Its
     * length of two caps how many service entries can be shown.
     */
    private LinearLayout[] rl_home_head; //服务入口
    private LinearLayout ll_view_right_2, ll_view_right_1;
    private TextView tv_home_head_2, tv_home_head_1;  //服务入口文字
    private ImageView iv_home_welfare;   //福利中心图标
    private TextView tv_welfare_sub_title;  //福利中心副标题
    private TextView iftv_sub_title_arrow;  //福利中心副标题箭头图标
    private RelativeLayout layout_welfare; //福利中心

    private String textColor;
    /**
     * Placeholder drawables for the static service icons, picked by entry index, so it must hold
     * at least as many entries as rl_home_head.
     */
    private int[] RightTabTwoResource = {R.drawable.youhuijiayou,R.drawable.chezhufuwu};

    private HomeToolBoxAdapter adapter;

    private final int DURATION_TIME = 300;
    /**
     * Read once from SpUtil in initData; decides whether the unread dot on the toolbox button is
     * shown.
     */
    private boolean HomeToolBoxFirstClick;
    //获取手机的宽度
    int width_X = ScreenUtil.screenWidth;

    private PriviRaDetailModel mPriviRaDetailModel;
    /**
     * Hash of the last toolbox data bound to the adapter, so identical CMS payloads do not rebind
     * the list.
     */
    private String mToolBoxDataHash = null;

    /**
     * Makes showDefaultCarConfig ask the car service for data only once per view instance.
     */
    private boolean isFirstLoadCar = false;

    public static final String defaultNoCarStr = "";

    public static final String defaultWelfareStr = "";

    public static final String defaultNoCarSubStr=   "";

    public static final String defaultTextColor = "";


    /**
     * initView must run before initData, because initData reads the views that initView looks up.
     */
    public CmsModularCarAndToolboxView(@NonNull Context context) {
        super(context);
        initView();
        initData();
    }

    /**
     * Wraps the vehicle id in a one-field JSON object and sends it as a statistics event. A
     * JSONException is only printed, and the event is still sent with whatever the object holds.
     */
    private void carIDLog(String carId) {
        JSONObject object = new JSONObject();
        try {
            object.put("", carId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsUtil.getInstance().logEvent("", object.toString());
    }

    private void initData() {
        // Starts the toolbox panel one screen width to the right, off-screen, so the car panel is
        // what the user sees first. It is made VISIBLE so later slide-ins need only animate
        // translationX.
        layout_home_car_left_root.setTranslationX(width_X);
        layout_home_car_left_root.setVisibility(VISIBLE);
        // Builds the index-addressed arrays after initView has filled the individual fields;
        // before this they would hold nulls.
        rl_home_head = new LinearLayout[]{ll_view_right_1, ll_view_right_2};
        ae_img_home_head = new AEImageView[]{iv_home_head_1, iv_home_head_2};
        slider_bottom.setTrackColor(getResources().getColor(R.color.colorD9D9D9)).setThumbColor(getResources().getColor(R.color.home_red)).setRadius(4f).apply(); //进度条
        adapter = new HomeToolBoxAdapter();
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutmanager);
        recyclerView.setAdapter(adapter);

        // The scroll bar only tracks the list if it is visible at this point. Making it visible
        // later in setToolBoxListData does not attach it.
        if (slider_bottom.getVisibility() == VISIBLE) {
            slider_bottom.attachRecyclerView(recyclerView);
        }

        // The dot stays visible until the toolbox button has been clicked once and the flag was
        // saved.
        HomeToolBoxFirstClick = SpUtil.getBoolean(getContext(), "", false);
        iv_toolbox_circle.setVisibility(HomeToolBoxFirstClick ? GONE : VISIBLE);
        // Starting state: no vehicle model, with the "no car" panel shown until loadCar or
        // showPriviRa provides a car.
        updateUInoCar();
        setFontColor();
    }

    private void initView() {
        // Inflates with this view as the parent and attaches the result, so every findViewById
        // below searches the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_home_car_and_toolbox, this);

        layout_home_car_left_root = findViewById(R.id.layout_home_car_left_root);

        btn_car_box = findViewById(R.id.btn_car_box);
        btn_car_box.setOnClickListener(this);
        btn_car_box.setContentDescription("");

        layout_home_car_right_root = findViewById(R.id.layout_home_car_right_root);
        layout_home_car_right_root.setOnClickListener(this);
        layout_home_car_right_root.setContentDescription("");


        layout_car_info = findViewById(R.id.layout_car_info);
        layout_car_info_no = findViewById(R.id.layout_car_info_no);

        btn_tool_box = findViewById(R.id.btn_tool_box);
        btn_tool_box.setOnClickListener(this);
        btn_tool_box.setContentDescription("");

        tv_tool_box = findViewById(R.id.tv_tool_box);
        icon_tool_box = findViewById(R.id.icon_tool_box);
        layout_tool_box_list = findViewById(R.id.layout_tool_box_list);

        recyclerView = findViewById(R.id.recyclerView);
        slider_bottom = findViewById(R.id.slider_bottom);

        layout_home_car_add = findViewById(R.id.layout_home_car_add);
        iv_toolbox_circle = findViewById(R.id.iv_toolbox_circle);// 工具箱未点击时显示圆点

        tv_no_car_title = findViewById(R.id.tv_no_car_title);
        tv_no_car_subtitle = findViewById(R.id.tv_no_car_subtitle);

        tv_car_box = findViewById(R.id.tv_car_box);
        icon_car_box = findViewById(R.id.icon_car_box);
        tv_car_big_title = findViewById(R.id.tv_car_big_title);
        arrow_car_big_title = findViewById(R.id.arrow_car_big_title);
        tv_car_num = findViewById(R.id.tv_car_num);
        tv_car_km = findViewById(R.id.tv_car_km);
        icon_car_km = findViewById(R.id.icon_car_km);

        ll_view_right_1 = findViewById(R.id.ll_view_right_1); // 服务入口
        ll_view_right_2 = findViewById(R.id.ll_view_right_2);
        iv_home_head_2 = findViewById(R.id.iv_home_head_2);
        tv_home_head_2 = findViewById(R.id.tv_home_head_2);
        iv_home_head_1 = findViewById(R.id.iv_home_head_1);
        tv_home_head_1 = findViewById(R.id.tv_home_head_1);

        layout_welfare = findViewById(R.id.layout_welfare);
        iv_home_welfare = findViewById(R.id.iv_home_welfare);
        tv_welfare_sub_title = findViewById(R.id.tv_welfare_sub_title);
        iftv_sub_title_arrow = findViewById(R.id.iftv_sub_title_arrow);
        iv_car_logo = findViewById(R.id.iv_car_logo);
        layout_car_km = findViewById(R.id.layout_car_km);
    }

    /**
     * Reads the current car from ModelsManager. With no car, it falls back to the defaults, which
     * may also start the car service once.
     */
    public void loadCar() {
        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        if (car != null) {
            showPriviRa(car);
        } else {
           showDefaultCarConfig();
        }

    }

    /**
     * 工具箱列表接口回调
     */
    public void setToolBoxListData(CMSModuleEntity cmsModuleEntity) {
        // Data counts only if the entity and its item list exist and the list is non-empty;
        // anything else hides the toolbox and its switch buttons.
        if (adapter != null && cmsModuleEntity != null && cmsModuleEntity.getItems() != null && cmsModuleEntity.getItems().size() != 0) {
            // Shown before the hash check, so a repeated payload still makes the toolbox visible
            // again after a previous hide.
            setToolBoxVisible(VISIBLE);
            // An unchanged hash means the adapter already holds these items, so it returns without
            // rebinding.
            if (StringUtil.isEqual(cmsModuleEntity.getHashCode(), mToolBoxDataHash)) {
                LogUtil.log("");
                return;
            }
            LogUtil.log("");
            mToolBoxDataHash = cmsModuleEntity.getHashCode();
            adapter.setData(cmsModuleEntity.getItems());
            if (cmsModuleEntity.getItems() != null && !cmsModuleEntity.getItems().isNullOrEmpty() && cmsModuleEntity.getItems().size() != 0) {
                slider_bottom.setVisibility(View.VISIBLE);
            }else{
                slider_bottom.setVisibility(View.GONE);
            }
        } else {
            // Replaces the remembered hash, so a later non-empty list that repeats the old hash is
            // bound again rather than skipped.
            mToolBoxDataHash = "";
            setToolBoxVisible(GONE);
        }
    }

    /**
     * Each branch reports its own tracking event, and every click, including ids not listed, is
     * passed to SensorsDataAutoTrackHelper at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_car_box:
                // 车按钮
                HomeTrackUtil.trackClick(new HomeTrackInfo("", ""));
                // Slides the toolbox out to the right and the car panel back to 0.
                setCarRightVisible();
                break;
            case R.id.btn_tool_box:
                // 工具箱按钮
                if (!HomeToolBoxFirstClick) {
                    SpUtil.putBoolean("", true);
                    iv_toolbox_circle.setVisibility(GONE);
                }
                HomeTrackUtil.trackClick(new HomeTrackInfo("", ""));
                // Slides the toolbox in from the right while the car panel moves one screen width
                // to the left, so both move left together.
                setCarLeftVisible();
                break;
            case R.id.layout_home_car_right_root:  //车区域
                LogUtil.log(HomeCarAndToolBoxCmsModule.Companion.getTag()+ "");
                // Reports whether a vehicle model is currently held. The cast needs the view's
                // context to be an Activity.
                HomeTrackUtil.trackCarAreaClick((Activity) getContext(), mPriviRaDetailModel == null ? false : true);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * @param carRemind
     * 车柜接口回调
     */
    public void setHomeCarInfoConfig(List<CmsItemsInfo> carRemind) {
        // Expected list layout: index 0 holds the car texts and text colour, index 1 is the
        // welfare card, and index 2 onwards are service entries. A null or empty list restores
        // every default.
        LogUtil.log(HomeCarAndToolBoxCmsModule.Companion.getTag()+ "");
        if (carRemind == null || carRemind.isEmpty()) {
            showDefaultCarConfig();
            return;
        }
        CmsItemsInfo car = carRemind.get(0);
        // The first entry's main-title colour becomes the colour setFontColor applies to all car
        // and toolbox labels.
        textColor = car.getMainTitleColor();
        tv_no_car_subtitle.setText(StringUtil.isNullOrEmpty(car.getMainTitle()) ? defaultNoCarSubStr : car.getMainTitle());
        setFontColor();
        // With only one entry, the welfare card keeps its previous content and setCarWithService
        // just hides both service entries.
        if (carRemind.size() >= 2) {
            CmsItemsInfo welfareInfo = carRemind.get(1);
            //无车区域
            tv_no_car_title.setText(defaultNoCarStr);
            //福利中心
            String icon = welfareInfo.getItemMaterials().getLocalIcon();
            if (!TextUtils.isEmpty(icon)) {
                iv_home_welfare.setVisibility(VISIBLE);
                ImageLoader.with(getContext()).loadImage(R.drawable.icon_welfare_center, icon, iv_home_welfare);
            } else {
                iv_home_welfare.setVisibility(GONE);
            }
            tv_welfare_sub_title.setText(StringUtil.isNullOrEmpty(welfareInfo.getSubTitle()) ? defaultWelfareStr : welfareInfo.getSubTitle());

            // The card's background comes from the entry. Without a background colour it is a
            // white-to-default gradient. With one, it runs from that colour to a second colour
            // that ColorUtil.getNextColor derives from it. The welfare card and the plate
            // background always get the same colours.
            if (StringUtil.isNullOrEmpty(welfareInfo.getBgColor())) {
                //字体颜色
                TextFormatUtil.applyTextColor(this, R.color.black_ued, welfareInfo.getSubTitleColor(), tv_welfare_sub_title);
                TextFormatUtil.applyTextColor(this, R.color.black_ued, welfareInfo.getSubTitleColor(), iftv_sub_title_arrow);
                //车牌号
                TextFormatUtil.applyTextColor(this, R.color.black_ued, welfareInfo.getMainTitleColor(), tv_car_num);
                // Casting the backgrounds requires the layout to give both views a
                // GradientDrawable; any other background type throws ClassCastException.
                GradientDrawable welfareBg = (GradientDrawable) layout_welfare.getBackground();
                GradientDrawable carNumBg = (GradientDrawable) tv_car_num.getBackground();
                welfareBg.setColors(new int[]{Color.WHITE, ColorUtil.getColor(this.getContext(), defaultTextColor)});
                carNumBg.setColors(new int[]{Color.WHITE, ColorUtil.getColor(this.getContext(), defaultTextColor)});
            } else {
                //字体颜色
                TextFormatUtil.applyTextColor(this, R.color.black_ued, welfareInfo.getSubTitleColor(), tv_welfare_sub_title);
                TextFormatUtil.applyTextColor(this, R.color.black_ued, welfareInfo.getSubTitleColor(), iftv_sub_title_arrow);
                //车牌号
                TextFormatUtil.applyTextColor(this, R.color.black_ued, welfareInfo.getMainTitleColor(), tv_car_num);
                //背景色
                GradientDrawable welfareBg = (GradientDrawable) layout_welfare.getBackground();
                GradientDrawable carNumBg = (GradientDrawable) tv_car_num.getBackground();
                String nextBgColor = ColorUtil.getNextColor(welfareInfo.getBgColor(), defaultTextColor);
                // An unparseable background colour falls back to white for the first stop.
                welfareBg.setColors(new int[]{ColorUtil.parseColor(welfareInfo.getBgColor(), Color.WHITE), ColorUtil.parseColor(nextBgColor,Color.parseColor(defaultTextColor))});
                carNumBg.setColors(new int[]{ColorUtil.parseColor(welfareInfo.getBgColor(), Color.WHITE), ColorUtil.parseColor(nextBgColor,Color.parseColor(defaultTextColor))});
            }
        }
        //设置服务入口
        setCarWithService(carRemind);
    }

    /**
     * 没车历史显示车的默认值
     */
    private void showDefaultCarConfig() {
        // Drops the vehicle model and restores the default colour and texts. It does not touch the
        // toolbox or the service entries.
        mPriviRaDetailModel = null;
        textColor = defaultTextColor;
        setFontColor();
        //无车
        tv_no_car_title.setText(defaultNoCarStr);
        tv_no_car_subtitle.setText(defaultNoCarSubStr);
        //福利中心
        tv_welfare_sub_title.setText(defaultWelfareStr);
        iv_home_welfare.setImageResource(R.drawable.icon_welfare_center);
        updateUInoCar();

        // The flag is set even when startUpdateCarService returns early for an empty user id, so a
        // later call made after login does not retry.
        if (!isFirstLoadCar) {
            startUpdateCarService(UserUtil.getInstance().getUserId(getContext()));
            isFirstLoadCar = true;
        }
    }

    private void startUpdateCarService(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Passes the user id in a Bundle to CarServiceUtil.start. An empty id skips the call
        // entirely.
        Bundle bundle = TextFormatUtil.createBundle("", userId);
        CarServiceUtil.start(getContext(), bundle);
    }

    /**
     * Both entries are hidden first, so a list of two items or fewer leaves none visible. Entries
     * from index 2 on map to positions 0 and 1. With five items, indices 2 and 3 are shown and
     * index 4 is ignored.
     */
    public void setCarWithService(List<CmsItemsInfo> infos) {
        rl_home_head[0].setVisibility(GONE);
        rl_home_head[1].setVisibility(GONE);
        if (infos == null || infos.isEmpty() || infos.size() <= 2) {
            return;
        }
        List<CmsItemsInfo> RightTabInfo = new ArrayList<>();
        for (int i = 2; i < infos.size(); i++) {
            RightTabInfo.add(infos.get(i));
        }
        for (int position = 0; position < RightTabInfo.size(); position++) {
            // Stops at the number of entry slots so that rl_home_head, ae_img_home_head and
            // RightTabTwoResource are never indexed past their length.
            if (position >= rl_home_head.length) {
                return;
            }

            final CmsItemsInfo info = RightTabInfo.get(position);
            rl_home_head[position].setVisibility(VISIBLE);
            if (position == 0) {
                tv_home_head_1.setText(StringUtil.safeText(info.getMainTitle()));
                TextFormatUtil.applyTextColor(this, R.color.black_ued, info.getMainTitleColor(), tv_home_head_1);
            } else if (position == 1) {
                tv_home_head_2.setText(StringUtil.safeText(info.getMainTitle()));
                TextFormatUtil.applyTextColor(this, R.color.black_ued, info.getMainTitleColor(), tv_home_head_2);
            }
            // A fast repeat click is still reported to analytics but does not navigate. Otherwise
            // it opens the entry's uri or link through ActivityJumpHelper, which needs the context
            // to be an Activity.
            rl_home_head[position].setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                ActivityJumpHelper.getInstance().trackAndJumpUrl((Activity) getContext(),info.getUri(), info.getItemMaterials().getLink());

                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            });

            int finalPosition1 = position;
            // Forwards each touch on the icon to its entry layout so that layout sees the same
            // events. Returning false leaves the icon's own handling in place.
            ae_img_home_head[position].setOnTouchListener(((v, event) -> {
                rl_home_head[finalPosition1].onTouchEvent(event);
                return false;
            }));

            String aeUrl = info.getItemMaterials().getLocalAEUrl("");
            if (!TextUtils.isEmpty(aeUrl)) {
                // The animation is reloaded only when the URL changes, so repeated CMS refreshes
                // don't restart a running animation.
                if (!StringUtil.isEqual(aeUrl, ae_img_home_head[position].getAeUrl())) {
                    ae_img_home_head[position].setAeUrl(aeUrl);
                    int finalPosition = position;
                    LottieCompositionFactory.fromUrl(TuHuApplication.getInstance(), aeUrl).addFailureListener(throwable -> {
                        // Both callbacks check that the view's current URL still matches, so a
                        // slow result for an older URL cannot overwrite a newer one.
                        if (!TextUtils.equals(aeUrl, ae_img_home_head[finalPosition].getAeUrl())) {
                            return;
                        }
                        ae_img_home_head[finalPosition].setVisibility(GONE);
                        // Clearing the stored URL after a failure lets the next refresh with the
                        // same URL try the load again.
                        ae_img_home_head[finalPosition].setAeUrl(null);
                    }).addListener(composition -> {
                        if (!TextUtils.equals(aeUrl, ae_img_home_head[finalPosition].getAeUrl())) {
                            return;
                        }
                        ae_img_home_head[finalPosition].setVisibility(VISIBLE);
                        // A repeat count of -1 loops the composition without end.
                        ae_img_home_head[finalPosition].setRepeatCount(-1);
                        ae_img_home_head[finalPosition].setComposition(composition);
                        ae_img_home_head[finalPosition].playAnimation();
                    });
                }
            } else {
                //aeUrl 为空，则显示图片
                String icon = info.getItemMaterials().getLocalIcon();
                if (!TextUtils.isEmpty(icon)) {
                    ae_img_home_head[position].setVisibility(VISIBLE);
                    // Loads the static icon with the position's placeholder drawable as the
                    // fallback image.
                    ImageLoader.with(getContext()).loadImage(RightTabTwoResource[position], icon, ae_img_home_head[position]);

                } else {
                    ae_img_home_head[position].setVisibility(GONE);
                }
            }
        }
    }


    /**
     * Applies the shared textColor to the ten car and toolbox labels. Callers set textColor first
     * and then call this.
     */
    private void setFontColor() {
        TextFormatUtil.setTextColor("",textColor,tv_no_car_title);
        TextFormatUtil.setTextColor("",textColor,tv_no_car_subtitle);
        TextFormatUtil.setTextColor("",textColor,tv_car_big_title);
        TextFormatUtil.setTextColor("",textColor,arrow_car_big_title);
        TextFormatUtil.setTextColor("",textColor,tv_car_km);
        TextFormatUtil.setTextColor("",textColor,icon_car_km);
        TextFormatUtil.setTextColor("",textColor,tv_tool_box);
        TextFormatUtil.setTextColor("",textColor,icon_tool_box);
        TextFormatUtil.setTextColor("",textColor,tv_car_box);
        TextFormatUtil.setTextColor("", textColor, icon_car_box);
    }

    /**
     * 展示车信息
     *
     * @param priviRa
     */
    public void showPriviRa(PriviRaDetailModel priviRa) {
        // A null model falls back to the defaults and the no-car panel. Otherwise the model is
        // stored before setCarOtherInfo, which reads the field.
        this.mPriviRaDetailModel = priviRa;
        if (this.mPriviRaDetailModel == null) {
            showDefaultCarConfig();
            setHasCarVisible(false);
            return;
        }
        setHasCarVisible(true);
        tv_car_big_title.setText(StringUtil.getCarDisplayName(priviRa));
        setCarOtherInfo();
        // With no logo URL, a placeholder drawable is shown instead of keeping the previous car's
        // logo.
        if (TextUtils.isEmpty(priviRa.getVehicleLogin())) {
            iv_car_logo.setImageResource(R.drawable.lable_zhanwei);
        } else {
            ImageLoader.with(getContext()).setAnimated(true).load(priviRa.getVehicleLogin(), iv_car_logo);
        }

        carIDLog(mPriviRaDetailModel.getVehicleID());
    }

    /**
     * 设置是否显示汽车详细信息
     * @param isLogin
     */
    private void setHasCarVisible(boolean isLogin) {
        // The car root is made visible in both cases; the flag only chooses between the detailed
        // block and the empty block.
        if (isLogin) {
            this.layout_home_car_right_root.setVisibility(View.VISIBLE);
            this.layout_car_info.setVisibility(View.VISIBLE);
            this.layout_car_info_no.setVisibility(View.GONE);
        } else {
            this.layout_home_car_right_root.setVisibility(View.VISIBLE);
            this.layout_car_info.setVisibility(View.GONE);
            this.layout_car_info_no.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置工具箱显示
     * @param visible
     */
    private void setToolBoxVisible(int visible) {
        // The car and toolbox buttons are hidden together with the list, so with no toolbox data
        // the panels cannot be switched.
        layout_tool_box_list.setVisibility(visible);
        btn_car_box.setVisibility(visible);
        btn_tool_box.setVisibility(visible);
    }

    /**
     * Mileage and plate number are shown only when both are non-empty, and then they replace the
     * welfare card. If either is missing, the welfare card shows and both are hidden.
     */
    public void setCarOtherInfo() {
        if (mPriviRaDetailModel == null) {
            layout_car_km.setVisibility(View.GONE);
            tv_car_num.setVisibility(View.GONE);
            layout_welfare.setVisibility(View.VISIBLE);
        } else {
            String tripDistance = mPriviRaDetailModel.getTripDistance();
            String carNum = StringUtil.getCarPlateNumber(mPriviRaDetailModel);
            boolean haveno = (!TextUtils.isEmpty(tripDistance) && !TextUtils.isEmpty(carNum));
            if (haveno) {
                layout_welfare.setVisibility(View.GONE);
                layout_car_km.setVisibility(View.VISIBLE);

                // Shows the trip distance with a suffix; the string is passed as given and is not
                // parsed as a number.
                TextFormatUtil.setTextWithSuffix(tripDistance, "", tv_car_km);

                tv_car_num.setVisibility(View.VISIBLE);
                tv_car_num.setText(carNum);
            } else {
                layout_welfare.setVisibility(View.VISIBLE);
                layout_car_km.setVisibility(View.GONE);
                tv_car_num.setVisibility(View.GONE);
            }
        }
    }

    private void setCarRightVisible() {

        // The toolbox leaves off the right edge (+width) and the car panel returns to 0.
        hideAnimateView(layout_home_car_left_root,DURATION_TIME,width_X);
        showAnimateView(layout_home_car_right_root,DURATION_TIME);
    }

    private void setCarLeftVisible() {

        showAnimateView(layout_home_car_left_root,DURATION_TIME);
        // The car panel leaves off the left edge (-width). With a width of 1080, the toolbox goes
        // from 1080 to 0 while the car panel goes from 0 to -1080, both over 300 ms.
        hideAnimateView(layout_home_car_right_root,DURATION_TIME,-width_X);
    }

    /**
     * Animates translationX to the given absolute offset at a constant speed, using a hardware
     * layer during the animation. A new call on the same view replaces the running animation.
     */
    private void hideAnimateView(View view, int time, int width) {
        view.animate()
                .setDuration(time)
                .translationX(width)
                .withLayer()
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    /**
     * Returns the view to translationX 0, its laid-out position, with the same timing as
     * hideAnimateView.
     */
    private void showAnimateView(View view,int time) {
        view.animate()
                .setDuration(time)
                .translationX(0)
                .withLayer()
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    /**
     * Clears the held vehicle model and switches to the empty-car block. Unlike
     * showDefaultCarConfig, it leaves texts and colours as they are.
     */
    public void updateUInoCar() {
        mPriviRaDetailModel = null;
        setHasCarVisible(false);
    }

}
