/*
 * Shows maintenance as a choice among three plan rows (base, recommend, depth) plus a custom plan,
 * on top of BaseMaintenanceFragment, with many of the base page's hooks left empty here.
 * buildPlanCategories turns loaded categories into one list per plan, stores each with its total
 * price in planCache, picks the plan to show, tracks it, redraws the rows and returns that plan's
 * list. A row click goes through clickPlan: recommend and depth need a trip distance, or else the
 * distance input view replaces the list; with custom edits present, resetToDefault clears them and
 * sets keepSelectedPlan so the next buildPlanCategories keeps the clicked plan.
 * updatePlanSelection redraws the rows through bindPlanView, which, when asked to load, gives the
 * adapter the chosen plan's list and merges or requests level-up products.
 */
package cn.DorteMex.Activity.NewMaintenance.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.NewMaintenance.MaintenancePlanEnum;
import cn.DorteMex.Activity.NewMaintenance.adapter.BaseMaintenanceAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePlanCacheBean;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NoticeSetting;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.VideoDescriptionBean;
import cn.DorteMex.widget.dialogfragment.VideoPlayerDialogFragment;
import cn.DorteMex.domain.activity.ActivityCenterResBean;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceDataProcessHelper;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceTrackHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.RouterUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenancePlanFragment extends BaseMaintenanceFragment {

    /**
     * Number of plan rows updatePlanSelection draws, indices 0, 1 and 2 for base, recommend and
     * depth; the custom plan has no row and is not counted.
     */
    private static final int PLAN_TYPE_COUNT = 3;
    /**
     * These names are shown as the selected plan name and also passed as the plan name to
     * MaintenanceTrackHelper.
     */
    private static final String BASE_PLAN_NAME = "基础方案";
    private static final String RECOMMEND_PLAN_NAME = "推荐方案";
    private static final String DEPTH_PLAN_NAME = "深度方案";
    private static final String CUSTOM_PLAN_NAME = "自定义方案";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plan_maintenance;
    }

    protected float getTopOffset() {
        return 16;
    }

    @BindView(R.id.ll_edit_distance_view)
    LinearLayout llEditDistanceView;
    @BindView(R.id.tv_input_distance)
    TextView tvInputDistance;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.ll_base_plan)
    LinearLayout llBasePlan;
    @BindView(R.id.tv_base_plan)
    TextView tvBasePlan;
    @BindView(R.id.tv_base_plan_price)
    TextView tvBasePlanPrice;
    @BindView(R.id.ll_recommend_plan)
    LinearLayout llRecommendPlan;
    @BindView(R.id.tv_recommend_plan)
    TextView tvRecommendPlan;
    @BindView(R.id.tv_recommend_plan_price)
    TextView tvRecommendPlanPrice;
    @BindView(R.id.ll_depth_plan)
    LinearLayout llDepthPlan;
    @BindView(R.id.tv_depth_plan)
    TextView tvDepthPlan;
    @BindView(R.id.tv_depth_plan_price)
    TextView tvDepthPlanPrice;

    /**
     * 是否有方案价格
     */
    private boolean hasPlanPrice;
    /**
     * key:方案类型,value:方案数据缓存
     */
    private Map<MaintenancePlanEnum, MaintenancePlanCacheBean> planCache = new HashMap<>();

    /**
     * The user's own edits of the plan (products, package types, properties, services). The
     * built page hands none in, so they stay empty until a plan change clears them.
     */
    String customProducts = "";
    String customPackageTypes = "";
    String customProperties = "";
    String customServices = "";
    /** The plan shown, its name, and the name of the row last clicked. */
    MaintenancePlanEnum selectedPlanType;
    String selectedPlanName = "";
    /**
     * Set by clickPlan and read by buildPlanCategories only when keepSelectedPlan is true; a
     * reload that does not keep the selection clears it.
     */
    String clickedPlanName = "";
    /** Tells buildPlanCategories to keep the selected plan after a reload. */
    boolean keepSelectedPlan;
    /** Extra value sent with the plan tracking. */
    String trackExtra = "";
    /** Activity centre data whose icon is shown; null when there is none. */
    private ActivityCenterResBean activityData;

    @Override
    public void setActivityCenterSetting(boolean isSuccess, ActivityCenterResBean activityCenter) {
        super.setActivityCenterSetting(isSuccess, activityCenter);
        // The data is kept only if the base call left the icon visible, which lets
        // switchDistanceInputView bring the icon back after hiding it for the distance input.
        activityData = ivActivity.getVisibility() == View.VISIBLE ? activityCenter : null;
    }

    /**
     * 清除自定义编辑
     */
    private void clearCustomEdits() {
        customProducts = "";
        customPackageTypes = "";
        customProperties = "";
        customServices = "";
    }

    // The plan page has no title, summary, total or last-distance views of its own, and no easy
    // flow to switch to: these hooks of the base page do nothing here.
    @Override
    protected void switchToEasyProcess() {
    }

    @Override
    protected void setLastDistance(int distance) {
    }

    @Override
    protected void refreshTitle() {
    }

    @Override
    protected void refreshSummary() {
    }

    @Override
    protected void onScrollIdle() {
    }

    @Override
    protected void updateTotalView() {
    }

    // The base page leaves these two callbacks of its adapter to the page; as in MaintenanceFragment.
    @Override
    public void onProductSelected(NewProduct product, String actionFrom, int position, int childPosition, int groupPosition, NewMaintenanceItem newMaintenanceItem, NewCategoryItem newCategoryItem) {
        replaceProduct(actionFrom, newMaintenanceItem, newCategoryItem, product, position, childPosition, groupPosition);
    }

    @Override
    public void playVideo(VideoDescriptionBean videoDescription) {
        // Only the video URL of the description is passed to the player dialog.
        VideoPlayerDialogFragment.newInstance(videoDescription.getVideoUrl()).show(getFragmentManager());
    }

    protected void onStatusChanged(int status) {

    }

    @Override
    protected void setErrorVisibility(int error) {

    }

    @Override
    protected void setNavData(List<NavBeen> data) {

    }

    @Override
    protected void setNoticeSetting(NoticeSetting noticeSetting) {

    }

    protected void onPreLoad() {

    }

    @Override
    protected void setCategoryData(List<NewMaintenanceCategory> items) {

    }

    protected void onDataLoaded() {

    }

    protected void onLoadFailed() {

    }

    protected void onPageRefresh() {

    }

    /**
     * Builds all plan lists from one load and returns the list of the plan to show. Example: trip
     * distance "5000", no custom edits and no kept selection give RECOMMEND_PLAN, named 推荐方案, with
     * prices computed for base, recommend and depth.
     */
    protected List<NewMaintenanceCategory> buildPlanCategories(List<NewMaintenanceCategory> items, Map<String, List<String>> keyInfos, String recommendPiRid) {
        // Null or empty input comes back unchanged, and planCache and the selection keep their
        // previous state.
        if (items == null || items.size() == 0) {
            return items;
        }
        // Entries from an earlier load are removed so every plan below is rebuilt from these
        // items.
        if (planCache == null) {
            planCache = new HashMap<>();
        } else {
            planCache.clear();
        }
        // A known trip distance makes recommend the default plan and is what lets the three plan
        // prices be computed; without it the default is base and each price stays empty, which
        // bindPlanView shows as 暂无推荐项目.
        boolean isCurrentStatus = !TextUtils.isEmpty(car.getTripDistance());
        MaintenancePlanEnum tempSelectPlanType;
        if (isCurrentStatus) {
            tempSelectPlanType = MaintenancePlanEnum.RECOMMEND_PLAN;
        } else {
            tempSelectPlanType = MaintenancePlanEnum.BASE_PLAN;
        }
        // Any non-empty custom edit overrides that default with the custom plan.
        if (!TextUtils.isEmpty(customProducts) || !TextUtils.isEmpty(customPackageTypes) || !TextUtils.isEmpty(customProperties) || !TextUtils.isEmpty(customServices)) {
            tempSelectPlanType = MaintenancePlanEnum.CUSTOM_PLAN;
        }
        // The custom plan is stored without applyMaintenancePlan and with an empty price. Each
        // plan below gets its own list from filterCategories before applyMaintenancePlan works on
        // it.
        List<NewMaintenanceCategory> customPlanCateList = filterCategories(items);
        planCache.put(MaintenancePlanEnum.CUSTOM_PLAN, new MaintenancePlanCacheBean(customPlanCateList, ""));
        // Null when there is no page external data; the same value goes to all three
        // applyMaintenancePlan calls.
        String[] recommendStrategyPackageTypes = pageExternalData != null ? pageExternalData
                .getRecommendStrategyPackageTypes() : null;
        //基础方案
        List<NewMaintenanceCategory> basePlanCateList = filterCategories(items);
        MaintenanceDataProcessHelper.applyMaintenancePlan(recommendStrategyPackageTypes, basePlanCateList, MaintenancePlanEnum.BASE_PLAN, isCurrentStatus,  packageTypeRelations);
        planCache.put(MaintenancePlanEnum.BASE_PLAN, new MaintenancePlanCacheBean(basePlanCateList, isCurrentStatus ?
                MaintenanceDataProcessHelper.calculateTotalPrice(basePlanCateList, false) : ""));
        //推荐方案
        List<NewMaintenanceCategory> recommendPlanCateList = filterCategories(items);
        MaintenanceDataProcessHelper.applyMaintenancePlan(recommendStrategyPackageTypes, recommendPlanCateList, MaintenancePlanEnum.RECOMMEND_PLAN, isCurrentStatus,  packageTypeRelations);
        planCache.put(MaintenancePlanEnum.RECOMMEND_PLAN, new MaintenancePlanCacheBean(recommendPlanCateList, isCurrentStatus ?
                MaintenanceDataProcessHelper.calculateTotalPrice(recommendPlanCateList, false) : ""));
        //深度方案
        List<NewMaintenanceCategory> deepPlanCateList = filterCategories(items);
        MaintenanceDataProcessHelper.applyMaintenancePlan(recommendStrategyPackageTypes, deepPlanCateList, MaintenancePlanEnum.DEPTH_PLAN, isCurrentStatus,  packageTypeRelations);
        planCache.put(MaintenancePlanEnum.DEPTH_PLAN, new MaintenancePlanCacheBean(deepPlanCateList, isCurrentStatus ?
                MaintenanceDataProcessHelper.calculateTotalPrice(deepPlanCateList, false) : ""));

        //已经选中的类型
        if (selectedPlanType == null) {
            keepSelectedPlan = false;
        }
        // The flag set by resetToDefault is used once and cleared. selectedPlanType stays as
        // updatePlanSelection left it and only the name is chosen: the custom name for the custom
        // plan, otherwise the clicked row's name, or the previous name if none was clicked.
        if (keepSelectedPlan) {
            keepSelectedPlan = false;
            if (MaintenancePlanEnum.CUSTOM_PLAN == selectedPlanType) {
                selectedPlanName = CUSTOM_PLAN_NAME;
            } else {
                selectedPlanName = TextUtils.isEmpty(clickedPlanName) ? selectedPlanName : clickedPlanName;
            }
        } else {
            // Without a kept selection the default chosen above wins: custom and base pass through
            // and any other value becomes RECOMMEND_PLAN, and the name follows, e.g. BASE_PLAN
            // gives 基础方案.
            clickedPlanName = "";
            tempSelectPlanType = MaintenancePlanEnum.CUSTOM_PLAN == tempSelectPlanType ?
                    tempSelectPlanType : MaintenancePlanEnum.BASE_PLAN == tempSelectPlanType ?
                    tempSelectPlanType : MaintenancePlanEnum.RECOMMEND_PLAN;
            selectedPlanName = tempSelectPlanType == MaintenancePlanEnum.CUSTOM_PLAN ? CUSTOM_PLAN_NAME :
                    tempSelectPlanType == MaintenancePlanEnum.BASE_PLAN ? BASE_PLAN_NAME : RECOMMEND_PLAN_NAME;
            selectedPlanType = tempSelectPlanType;
        }
        // Tracked with source "default"; rows are redrawn with isLoadData false, since here the
        // list is returned instead of being set on the adapter by bindPlanView.
        trackPlan(selectedPlanType, "default");
        updatePlanSelection(selectedPlanType, false);

        //获取最新数据
        MaintenancePlanCacheBean cacheBean = planCache.get(selectedPlanType);
        return filterCategories(cacheBean == null ? items : cacheBean.getCategoryList());
    }

    /**
     * 逐项处理分类，跳过为空的项
     */
    private List<NewMaintenanceCategory> filterCategories(List<NewMaintenanceCategory> categoryList) {
        // categoryList must not be null, as the loop would throw; null entries and entries for
        // which toCategory returns null are left out, so the result can be shorter than the input
        // or empty.
        List<NewMaintenanceCategory> list = new ArrayList<>();
        for (NewMaintenanceCategory category : categoryList) {
            if (category == null) {
                continue;
            }
            NewMaintenanceCategory maintenanceCategory = toCategory(category);
            if (maintenanceCategory == null) {
                continue;
            }
            list.add(maintenanceCategory);
        }
        return list;
    }

    /**
     * Type 0 shows the distance input with the car name and current trip distance and hides the
     * list, pay bar, bottom notice and activity icon; any other value, such as the 8 clickPlan
     * passes, undoes that.
     */
    protected void switchDistanceInputView(int type) {
        if (type == 0) {
            llEditDistanceView.setVisibility(View.VISIBLE);
            tvCarName.setText(StringUtils.getCarName(car));
            updateDistanceView(car.getTripDistance());
            pullRefreshLayout.setVisibility(View.GONE);
            llPay.setVisibility(View.GONE);
            bottomNoticeView.setVisibility(View.GONE);
            ivActivity.setVisibility(View.GONE);
        } else {
            llEditDistanceView.setVisibility(View.GONE);
            pullRefreshLayout.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.VISIBLE);
            // The notice and activity icon come back only if their data is present; activityData
            // is non-null only if the icon was visible when the activity centre setting arrived.
            bottomNoticeView.setVisibility(bottomNotice != null ? View.VISIBLE : View.GONE);
            ivActivity.setVisibility(activityData != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unlike the direct updatePlanSelection calls, this one lets bindPlanView load the selected
     * plan's list into the adapter.
     */
    protected void selectPlan(MaintenancePlanEnum planType) {
        updatePlanSelection(planType, true);
    }

    @OnClick({R.id.ll_base_plan, R.id.ll_recommend_plan, R.id.ll_depth_plan, R.id.tv_input_distance, R.id.tv_maintenance_manual})
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The base onClick runs first for every click; the click is reported to Sensors analytics
        // at the end, after every case.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_base_plan:
                clickPlan(MaintenancePlanEnum.BASE_PLAN);
                break;
            case R.id.ll_recommend_plan:
                clickPlan(MaintenancePlanEnum.RECOMMEND_PLAN);
                break;
            case R.id.ll_depth_plan:
                clickPlan(MaintenancePlanEnum.DEPTH_PLAN);
                break;
            case R.id.tv_input_distance:
                showDistanceKeyboard();
                break;
            case R.id.tv_maintenance_manual:
                // Opens the maintenance manual route with selectIndex "0" added by
                // buildUrlWithParams and the car passed along.
                Bundle bundle = new Bundle();
                bundle.putString("selectIndex", "0");
                RouterUtil.openWithModel(activity, RouterUtil.buildUrlWithParams(bundle, "/carProfile/maintenanceManualNew"), car);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void setUpView(View view) {
        super.setUpView(view);
        // Pull to refresh is turned off here, though the layout is still shown and hidden by
        // switchDistanceInputView.
        pullRefreshLayout.setEnabled(false);
    }

    /**
     * 更新里程
     *
     * @param distance 里程
     */
    protected void updateDistanceView(String distance) {
        // An empty distance shows a grey hint at 13sp; a set one shows the value in dark grey at
        // 14sp.
        if (TextUtils.isEmpty(distance)) {
            tvInputDistance.setText("请输入公里数");
            tvInputDistance.setTextColor(Color.parseColor("#999999"));
            tvInputDistance.setTextSize(13);
        } else {
            tvInputDistance.setText(distance);
            tvInputDistance.setTextColor(Color.parseColor("#333333"));
            tvInputDistance.setTextSize(14);
        }
    }

    private void clickPlan(MaintenancePlanEnum type) {
        // Clicks are ignored while requesting is true, so no plan can be switched then.
        if (requesting) {
            return;
        }
        // Tracked with the clicked plan's cached list before any edits are cleared, so
        // customPackageTypes still holds its edited value.
        trackPlan(type, "click");
        boolean isEditItems = false;
        if (!TextUtils.isEmpty(customProducts) || !TextUtils.isEmpty(customPackageTypes)
                || !TextUtils.isEmpty(customProperties) || !TextUtils.isEmpty(customServices)) {
            isEditItems = true;
        }
        // The base plan never needs a trip distance. With custom edits present the plan is reset
        // and reloaded through resetToDefault; otherwise its cached list is loaded right away.
        if (MaintenancePlanEnum.BASE_PLAN == type) {
            clickedPlanName = BASE_PLAN_NAME;
            switchDistanceInputView(8);
            if (isEditItems) {
                resetToDefault(type);
            } else {
                selectPlan(MaintenancePlanEnum.BASE_PLAN);
            }
        } else {
            // Recommend and depth need a trip distance. Without one the row is only highlighted,
            // without loading its list, and the distance input view replaces the list;
            // clickedPlanName is still set.
            boolean hasTripDistance = !TextUtils.isEmpty(car.getTripDistance());
            clickedPlanName = MaintenancePlanEnum.RECOMMEND_PLAN == type ? RECOMMEND_PLAN_NAME : DEPTH_PLAN_NAME;
            if (hasTripDistance) {
                switchDistanceInputView(8);
                if (isEditItems) {
                    resetToDefault(type);
                } else {
                    selectPlan(type);
                }
            } else {
                updatePlanSelection(type, false);
                switchDistanceInputView(0);
            }
        }
    }

    /**
     * 重置为默认状态
     */
    private void resetToDefault(MaintenancePlanEnum type) {
        // The row is highlighted, edits are cleared so the next buildPlanCategories does not
        // choose the custom plan, and keepSelectedPlan makes that build keep this type and the
        // clicked name; then default prices are requested.
        updatePlanSelection(type, false);
        clearCustomEdits();
        keepSelectedPlan = true;
        requestDefaultPrice(false, "默认");
    }

    private void trackPlan(MaintenancePlanEnum type, String trackSource) {
        // Nothing is tracked before planCache is filled or when the plan's list is missing or
        // empty, e.g. a click before the first buildPlanCategories.
        if (type == null || planCache == null || planCache.isEmpty()) {
            return;
        }
        MaintenancePlanCacheBean cacheBean = planCache.get(type);
        if (cacheBean == null || cacheBean.getCategoryList() == null || cacheBean.getCategoryList().isEmpty()) {
            return;
        }

        List<NewMaintenanceCategory> categoryList = cacheBean.getCategoryList();
        switch (type) {
            case BASE_PLAN:
                MaintenanceTrackHelper.getInstance().trackMaintenancePlan(BASE_PLAN_NAME, trackSource, categoryList, customPackageTypes, "", car, trackExtra);
                break;
            case DEPTH_PLAN:
                MaintenanceTrackHelper.getInstance().trackMaintenancePlan(DEPTH_PLAN_NAME, trackSource, categoryList, customPackageTypes, "", car, trackExtra);
                break;
            case RECOMMEND_PLAN:
                MaintenanceTrackHelper.getInstance().trackMaintenancePlan(RECOMMEND_PLAN_NAME, trackSource, categoryList, customPackageTypes, "", car, trackExtra);
                break;
            // Only the custom plan sends customProducts; the other plans send an empty string in
            // its place.
            case CUSTOM_PLAN:
                MaintenanceTrackHelper.getInstance().trackMaintenancePlan(CUSTOM_PLAN_NAME, trackSource, categoryList, customPackageTypes, customProducts, car, trackExtra);
                break;
        }
    }

    private void updatePlanSelection(MaintenancePlanEnum selectPlanType, boolean isLoadData) {
        // selectedPlanType changes here, before any row is drawn. hasPlanPrice is reset and set
        // again by bindPlanView if any row has a price.
        selectedPlanType = selectPlanType;
        int planTypeCount = PLAN_TYPE_COUNT;
        hasPlanPrice = false;
        // Rows are drawn in order base (0), recommend (1), depth (2); each is selected only if its
        // type matches, so with CUSTOM_PLAN no row is selected.
        for (int i = 0; i < planTypeCount; i++) {
            if (i == 0) {
                bindPlanView(llBasePlan, tvBasePlan, tvBasePlanPrice, planCache.get(MaintenancePlanEnum.BASE_PLAN),
                        (MaintenancePlanEnum.BASE_PLAN == selectPlanType), isLoadData);
            } else if (i == 1) {
                bindPlanView(llRecommendPlan, tvRecommendPlan, tvRecommendPlanPrice, planCache.get(MaintenancePlanEnum.RECOMMEND_PLAN),
                        (MaintenancePlanEnum.RECOMMEND_PLAN == selectPlanType), isLoadData);
            } else {
                bindPlanView(llDepthPlan, tvDepthPlan, tvDepthPlanPrice, planCache.get(MaintenancePlanEnum.DEPTH_PLAN),
                        (MaintenancePlanEnum.DEPTH_PLAN == selectPlanType), isLoadData);
            }
        }
        // With the custom plan selected and at least one custom edit, every price label is hidden
        // even if rows have prices.
        if (((!TextUtils.isEmpty(customProducts) || !TextUtils.isEmpty(customPackageTypes) || !TextUtils.isEmpty(customProperties)
                || !TextUtils.isEmpty(customServices))) && selectPlanType == MaintenancePlanEnum.CUSTOM_PLAN) {
            hasPlanPrice = false;
        }
        // Price labels are shown or hidden together: one priced row shows all three, and unpriced
        // rows then show 暂无推荐项目.
        tvBasePlanPrice.setVisibility(hasPlanPrice ? View.VISIBLE : View.GONE);
        tvRecommendPlanPrice.setVisibility(hasPlanPrice ? View.VISIBLE : View.GONE);
        tvDepthPlanPrice.setVisibility(hasPlanPrice ? View.VISIBLE : View.GONE);
    }

    private void bindPlanView(LinearLayout llPlan, TextView tvPlan, TextView tvPrice, MaintenancePlanCacheBean cacheBean, boolean isSelected, boolean isLoadData) {

        // A missing cache entry, an empty price or "0.00" shows 暂无推荐项目 at 10sp and leaves
        // hasPlanPrice alone; any other value, e.g. "268.00", is shown as ¥ followed by
        // StringUtils.formatPrice of it at 12sp and sets hasPlanPrice.
        String price = cacheBean != null ? cacheBean.getPlanPrice() : "";
        if (TextUtils.isEmpty(price) || TextUtils.equals(price, "0.00")) {
            tvPrice.setText("暂无推荐项目");
            tvPrice.setTextSize(10);
        } else {
            tvPrice.setText(new StringBuilder("¥").append(StringUtils.formatPrice(price)).toString());
            tvPrice.setTextSize(12);
            hasPlanPrice = true;
        }

        // Selected rows use bg_shape_red_radius_20 with white text, others
        // bg_shape_white_solid_radius_20 with gray_66 text; setSelected mirrors the choice on the
        // view.
        if (isSelected) {
            llPlan.setBackgroundResource(R.drawable.bg_shape_red_radius_20);
            tvPlan.setTextColor(getResources().getColor(R.color.white));
            tvPrice.setTextColor(getResources().getColor(R.color.white));
        } else {
            llPlan.setBackgroundResource(R.drawable.bg_shape_white_solid_radius_20);
            tvPlan.setTextColor(getResources().getColor(R.color.gray_66));
            tvPrice.setTextColor(getResources().getColor(R.color.gray_66));
        }
        llPlan.setSelected(isSelected);

        // Only the selected row with isLoadData true, as through selectPlan, puts a plan list into
        // the adapter, and only if the plan has a cache entry.
        if (isSelected && isLoadData && cacheBean != null) {
            MaintenancePageExternalBeen externalBeen = pageExternalData;
            // A new list is built from the cached one, and level-up flags from the page external
            // data are applied to it before it reaches the adapter.
            List<NewMaintenanceCategory> categoryList = filterCategories(cacheBean.getCategoryList());
            MaintenanceDataProcessHelper.applyLevelUpFlags(externalBeen, categoryList);
            // Level-up products already loaded are merged right away. Otherwise the list is set and
            // a request is sent built from the new plan's categories.
            if (levelUpProducts != null && !levelUpProducts.isEmpty()) {
                BaseMaintenanceAdapter adapter = this.adapter;
                MaintenanceDataProcessHelper.applyLevelUpToAll(levelUpProducts, categoryList);
                adapter.setCategories(categoryList);
            } else {
                adapter.setCategories(categoryList);
                // The package string for the request is built from the list just set.
                getPresenter().loadLevelUpProductsDefault(activity, car, activityId, MaintenanceDataProcessHelper.buildLevelUpPackageString(pageExternalData, categoryList));
            }
            // The footer is refreshed in both branches once the adapter has the new list.
            refreshFooter();
        }
    }
}
