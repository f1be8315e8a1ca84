package cn.DorteMex.Activity.TirChoose;
import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireFastFilterAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireFeedBackLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListCarModelInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListItemAnimator;
import cn.DorteMex.Activity.TirChoose.view.TireListTitleInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DensityUtil;
import tirelist.presenter.TireListPresenter;
import tirefilter.FastFilterUtil;
import java.util.Iterator;
import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter>
        implements View.OnClickListener, TireListView, CountdownListener {

    private TireListCarModelInformationLayout tireListCarModelInformationLayout;
    private TireListTitleInformationLayout tireListTitleInformationLayout;
    private CountdownView tire_list_timer_view;
    private TextView tv_questionnario_text;
    private THDesignTextView tv_discount_text1, tv_discount_text2, tv_choose_text, tv_cancel_choose_text;
    private LinearLayout ll_tire_tip, ll_tire_top_module, ll_tire_unmatch;
    private ImageView img_deposit_service;
    private RelativeLayout rl_top_quan;
    private RelativeLayout rl_ask_question;
    private IconFontTextView iftv_go_ask_question;
    private IconFontTextView iftv_question_close;
    private View tire_list_title_bar;
    private TireFeedBackLayout rl_tire_list_feed_back;
    private TireSubFilterFloating llSubFilterFloating;
    private MyRecyclerView mRecyclerViewTire;
    private TireListAdapter mTireListRecycleViewAdapter;
    private ColorBlockAdapter mColorBlockAdapter;

    private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
    private TireFastFilter llFastFilter;
    private LinearLayout llTireSort, llTop, mLlAntiFlatTireHint;

    private ImageView imgPriceArrow;

    private LinearLayout llComprehensiveTopFilter, llPriceTopFilter, llSalesFilter;
    private TextView tvComprehensiveTopFilter, tvPriceTopFilter, tvSalesTopFilter;


    private ScrollView mSlTireListNoMatch;
    private Button mBtnReChoose;
    private TextView mTvResetCondition;
    private TextView mTvConfirmCondition;
    private TextView tv_rechoose_hint;
    /**
     * 置顶原配
     */
    private TextView mTvTopFix;
    /**
     * 置顶原配
     */
    private LinearLayout mLlOriginalTire;
    /**
     * 主体内容
     */
    private LinearLayout mLlDrawerContent;
    /**
     * 筛选
     */
    private LinearLayout mLlTireFiltrate;
    /**
     * 筛选
     */
    private TextView mTvTireFiltrate;
    /**
     * 筛选
     */
    private IconFontTextView iftv_filter;
    /**
     * 周边产品
     */
    private ScrollGridView mGvTagService;
    /**
     * 花纹列表
     */
    private ScrollListView mListViewTexture;
    private TagFlowLayout mTagFlowFilter;
    /**
     * 顶部展示tip
     */
    private TextView tvTitleHint;
    /**
     * 筛选抽屉容器
     */
    private DrawerLayout mDrawerLayout;
    /**
     * 品牌筛选控件
     */
    private ScrollGridView mGvBrands;

    private ScrollGridView mGvPriceRange;
    private EditText mEtPriceLow;
    private EditText mEtPriceHigh;
    private LinearLayout llTagService;
    private LinearLayout llBrand;
    private LinearLayout llRof;
    private LinearLayout llSeason;
    private LinearLayout llLoadIndex;
    private LinearLayout llSpeedLevel;
    private LinearLayout llProperty;
    private ScrollGridView mGvTireRof;
    private ScrollGridView mGvLoadIndex;
    /**
     * 速度等级列表
     */
    private ScrollGridView mGvSpeedLevel;
    /**
     * 轮胎性能列表
     */
    private ScrollGridView mGvTireProperties;
    /**
     * 轮胎季节列表
     */
    private ScrollGridView mGvTireSeason;
    /**
     * 品牌筛选一栏
     */
    private ImageView mIvBrandArrow;
    /**
     * 轮胎花纹筛选一栏
     */
    private ImageView mIvTextureLevelArrow;
    /**
     * 轮胎花纹筛选一栏布局
     */
    private LinearLayout mLlTireTextureRoot;
    /**
     * 速度等级筛选一栏
     */
    private ImageView mIvSpeedLevelArrow;
    /**
     * 轮胎季节筛选一栏
     */
    private ImageView mIvTireSeasonArrow;
    /**
     * 轮胎Rof筛选一栏
     */
    private ImageView mIvTireRofArrow;
    /**
     * 轮胎承重指数筛选一栏
     */
    private ImageView mIvTireLoadIndexArrow;

    private PromotionImageView pivTireKf;

    private int redColor;
    /**
     * 车型图片
     */
    private String mCarPicture;

    private LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    private boolean isOriginalEquipFixedTop;
    private OriginalTopLabel mOriginalTopLabel;
    private Boolean isShowPeltaVikTip;
    private String mTireTopOe;

    @SuppressLint("ResourceType")
    private void initView() {
        mListViewTexture = findViewById(R.id.lv_activity_tire_list_tire_texture);
        ll_tire_top_module = findViewById(R.id.ll_tire_top_module);
        ll_tire_unmatch = findViewById(R.id.ll_tire_unmatch);
        ll_tire_tip = findViewById(R.id.ll_tire_tip);
        rl_top_quan = findViewById(R.id.rl_top_quan);
        tire_list_timer_view = findViewById(R.id.tire_list_timer_view);
        tire_list_timer_view.showTireListStyle();
        tv_discount_text1 = findViewById(R.id.tv_discount_text1);
        tv_discount_text2 = findViewById(R.id.tv_discount_text2);
        tv_choose_text = findViewById(R.id.tv_choose_text);
        tv_cancel_choose_text = findViewById(R.id.tv_cancel_choose_text);
        llTop = findViewById(R.id.ll_top);
        tire_list_title_bar = findViewById(R.id.tire_list_title_bar);
        // The title bar height is set from DensityUtil at runtime and not from the layout file, so
        // the bar always matches the title bar height computed for this device.
        RelativeLayout.LayoutParams linearParamsTitle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.getTitleBarHeight(this));
        tire_list_title_bar.setLayoutParams(linearParamsTitle);
        tireListCarModelInformationLayout = findViewById(R.id.tire_list_car_model_information_layout);
        // Front and rear wheel information is always hidden on this screen.
        tireListCarModelInformationLayout.setForeBackWheel(View.GONE);
        tireListCarModelInformationLayout.setShowPeltaVikTip(isShowPeltaVikTip);
        tireListTitleInformationLayout = findViewById(R.id.tire_list_title_information_layout);
        rl_ask_question = findViewById(R.id.rl_ask_question);
        tv_questionnario_text = findViewById(R.id.tv_questionnario_text);
        iftv_go_ask_question = findViewById(R.id.iftv_go_ask_question);
        iftv_question_close = findViewById(R.id.iftv_question_close);
        img_deposit_service = findViewById(R.id.img_deposit_service);
        // The car image is set only for a non-empty picture string. Otherwise the title layout
        // keeps whatever it shows by default.
        if (!mCarPicture.isEmpty()) {
            tireListTitleInformationLayout.setCarImage(mCarPicture, 0);
        }
        mEtPriceLow = findViewById(R.id.et_activity_tire_list_price_low);
        mEtPriceHigh = findViewById(R.id.et_activity_tire_list_price_high);

        mEtPriceLow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit, each preset price range is marked selected only when both
                // boxes exactly equal its min and max strings. For example, "200" and "400" match
                // a range of "200" to "400", but "200.0" does not, and neither does filling in
                // only one box.
                if (getPriceRangeList(TireListAndTireGuideActivity.this) != null
                        && !getPriceRangeList(TireListAndTireGuideActivity.this).isEmpty()) {
                    // All ranges are rewritten, not just the one that matches, so at most one
                    // preset ranges stays highlighted and typing a custom price clears the old
                    // highlight.
                    for (int i = 0; i < getPriceRangeList(TireListAndTireGuideActivity.this).size(); i++) {
                        PriceRangeBean priceRangeBean = (PriceRangeBean) getPriceRangeList(TireListAndTireGuideActivity.this).get(i);
                        if (priceRangeBean != null) {
                            if (TextUtils.equals(getEtPriceLow(TireListAndTireGuideActivity.this).getText().toString(), priceRangeBean.getMinPrice()) &&
                                    TextUtils.equals(getEtPriceHigh(TireListAndTireGuideActivity.this).getText().toString(), priceRangeBean.getMaxPrice())) {
                                priceRangeBean.setSelected(true);
                            } else {
                                priceRangeBean.setSelected(false);
                            }
                        }
                    }
                    // The grid is redrawn only when the range list is not empty. An empty list
                    // leaves the adapter untouched.
                    if (getTirePriceRangeAdapter(TireListAndTireGuideActivity.this) != null) {
                        getTirePriceRangeAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
                    }
                }
            }
        });

        mEtPriceHigh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This mirrors the low-price watcher, so the preset grid stays in step whichever
                // box is edited. Both boxes are read again on every edit.
                if (getPriceRangeList(TireListAndTireGuideActivity.this) != null
                        && !getPriceRangeList(TireListAndTireGuideActivity.this).isEmpty()) {
                    for (int i = 0; i < getPriceRangeList(TireListAndTireGuideActivity.this).size(); i++) {
                        PriceRangeBean priceRangeBean = (PriceRangeBean) getPriceRangeList(TireListAndTireGuideActivity.this).get(i);
                        if (priceRangeBean != null) {
                            if (TextUtils.equals(getEtPriceLow(TireListAndTireGuideActivity.this).getText().toString(), priceRangeBean.getMinPrice()) &&
                                    TextUtils.equals(getEtPriceHigh(TireListAndTireGuideActivity.this).getText().toString(), priceRangeBean.getMaxPrice())) {
                                priceRangeBean.setSelected(true);
                            } else {
                                priceRangeBean.setSelected(false);
                            }
                        }
                    }
                    if (getTirePriceRangeAdapter(TireListAndTireGuideActivity.this) != null) {
                        getTirePriceRangeAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
                    }
                }
            }
        });

        mLlTireTextureRoot = findViewById(R.id.ll_tire_texture_root);
        mLlAntiFlatTireHint = findViewById(R.id.ll_top_tip);
        // The anti-flat hint starts hidden and is shown only when something else makes it visible.
        if (mLlAntiFlatTireHint != null) {
            mLlAntiFlatTireHint.setVisibility(View.GONE);
        }
        tvTitleHint = findViewById(R.id.tv_top_tip_text);
        mTagFlowFilter = findViewById(R.id.tag_fl_filter);
        mSlTireListNoMatch = findViewById(R.id.sl_tire_list_no_match);
        rl_tire_list_feed_back = findViewById(R.id.rl_tire_list_feed_back);
        mBtnReChoose = findViewById(R.id.btn_activity_tire_list_rechoose);
        tv_rechoose_hint = findViewById(R.id.tv_rechoose_hint);
        mDrawerLayout = findViewById(R.id.drawer_layout_activity_tire_list);
        // The filter drawer is unlocked, so it can be opened by swipe as well as from code.
        if (mDrawerLayout != null)
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mIvBrandArrow = findViewById(R.id.iv_activity_tire_list_brands_expand);
        mIvSpeedLevelArrow = findViewById(R.id.iv_activity_tire_list_speed_level_expand);
        mIvTextureLevelArrow = findViewById(R.id.iv_activity_tire_list_speed_texture_expand);
        mIvTireSeasonArrow = findViewById(R.id.iv_activity_tire_list_season_expand);
        mIvTireRofArrow = findViewById(R.id.iv_activity_tire_list_rof_expand);
        mIvTireLoadIndexArrow = findViewById(R.id.iv_tire_load_index_expand);
        mLlDrawerContent = findViewById(R.id.ll_activity_tire_list_drawer);
        mLlTireFiltrate = findViewById(R.id.ll_activity_tire_filtrate);
        mTvTireFiltrate = findViewById(R.id.tv_activity_tire_filtrate);
        iftv_filter = findViewById(R.id.iftv_filter);
        mGvBrands = findViewById(R.id.gv_activity_tire_list_brands);
        mGvTagService = findViewById(R.id.gv_promotion);
        mGvPriceRange = findViewById(R.id.gv_price_range);
        mGvSpeedLevel = findViewById(R.id.gv_activity_tire_list_speed_level);
        mGvTireProperties = findViewById(R.id.gv_tire_properties);
        mGvTireSeason = findViewById(R.id.tire_season);
        mGvTireRof = findViewById(R.id.tire_rof);
        mGvLoadIndex = findViewById(R.id.gv_tire_load_index);
        llTagService = findViewById(R.id.ll_tag_service);
        llBrand = findViewById(R.id.ll_brand);
        llRof = findViewById(R.id.ll_rof);
        llSeason = findViewById(R.id.ll_season);
        llLoadIndex = findViewById(R.id.ll_load_index);
        llSpeedLevel = findViewById(R.id.ll_speed_level);
        llProperty = findViewById(R.id.ll_property);
        mTvResetCondition = findViewById(R.id.tv_activity_tire_list_reset_condition);
        mTvConfirmCondition = findViewById(R.id.tv_activity_tire_list_confirm_condition);
        mLlOriginalTire = findViewById(R.id.ll_activity_tire_list_top_fix);
        mTvTopFix = findViewById(R.id.tv_activity_tire_list_top_fix);

        // Original-equipment pinning is on only when mTireTopOe parses to a positive number. For
        // example, "1" turns it on, while "0" or text that is not a number leaves
        // isOriginalEquipFixedTop false and mOriginalTopLabel unset.
        if (StringUtil.toInt(mTireTopOe) > 0) {
            isOriginalEquipFixedTop = true;
            mTvTopFix.setTextColor(redColor);
            mTvTopFix.getPaint().setFakeBoldText(true);
            // The label keeps the parsed count together with the fixed text, so later code does
            // not have to parse mTireTopOe again.
            mOriginalTopLabel = new OriginalTopLabel("置顶原配", StringUtil.toInt(mTireTopOe));
        }

        llComprehensiveTopFilter = findViewById(R.id.ll_comprehensive_top_filter);
        tvComprehensiveTopFilter = findViewById(R.id.tv_comprehensive_top_filter);
        // The combined-sort tab starts out highlighted in red and bold, which marks it as the
        // default sort when the screen opens.
        tvComprehensiveTopFilter.setTextColor(redColor);
        tvComprehensiveTopFilter.getPaint().setFakeBoldText(true);
        llPriceTopFilter = findViewById(R.id.ll_price_top_filter);
        tvPriceTopFilter = findViewById(R.id.tv_price_top_filter);
        // The price sort text starts with tag 0, so any later read of its tag always finds an
        // Integer and never null.
        tvPriceTopFilter.setTag(0);
        imgPriceArrow = findViewById(R.id.img_price_arrow);
        llSalesFilter = findViewById(R.id.ll_sales_top_filter);
        tvSalesTopFilter = findViewById(R.id.tv_sales_top_filter);

        mRecyclerViewPullRefreshLayout = findViewById(R.id.prl_recycler_view_activity_tire_list);
        mRecyclerViewTire = findViewById(R.id.lv_activity_tire_list);
        if (mRecyclerViewTire != null) {
            mRecyclerViewTire.setHasFixedSize(true);
            mRecyclerViewTire.setLayoutManager(mLayoutManager);
            // The item animator is installed before its durations are set, so the calls below act
            // on this TireListItemAnimator and not on a default one.
            mRecyclerViewTire.setItemAnimator(new TireListItemAnimator(new OvershootInterpolator(1f)));
            if (mRecyclerViewTire.getItemAnimator() != null) {
                mRecyclerViewTire.getItemAnimator().y(500L);
                mRecyclerViewTire.getItemAnimator().C(500L);
                mRecyclerViewTire.getItemAnimator().z(0L);
                // With change animations turned off, a notifyItemChanged on a row redraws it in
                // place instead of cross-fading the old and new row.
                if (mRecyclerViewTire.getItemAnimator() instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) mRecyclerViewTire.getItemAnimator()).setSupportsChangeAnimations(false);
                }
            }
            // The tire adapter gets this activity twice, once as its context and once as the
            // listener it calls back into.
            mTireListRecycleViewAdapter = new TireListAdapter(this, this);

            mColorBlockAdapter = new ColorBlockAdapter(this);
            // The list first shows 10 skeleton rows from the colour-block adapter. The real tire
            // adapter is created just above but is not attached at this point.
            mColorBlockAdapter.setSkeletonLayout(10, R.layout.layout_tirelist_skeleton);
            mRecyclerViewTire.setAdapter(mColorBlockAdapter);
            //曝光统计
            exposeTimeTrackBinder.bindRecyclerView(mRecyclerViewTire);
            // The exposure tracker is bound to the tire list here and then handed to the activity
            // lifecycle, so it is attached only when the list view exists.
            getLifecycle().a(exposeTimeTrackBinder);
        }
        pivTireKf = findViewById(R.id.piv_tire_kf);
        pivTireKf.setOnClickListener(view -> onPivTireKfClick(view));

        llTireSort = findViewById(R.id.ll_tire_sort);
        llFastFilter = findViewById(R.id.ll_fast_filter);
        // The fast-filter bar is handed to scene marketing only when that manager exists.
        // Filtering still works without it.
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.bindFilterView(llFastFilter, 1);
        }
        llSubFilterFloating = findViewById(R.id.ll_sub_filter_floating);
        // The floating sub-filter and the fast-filter bar are linked in both directions: the
        // floating panel knows the sort row, and the bar knows the panel it opens.
        llSubFilterFloating.setLlTireSort(llTireSort);
        llFastFilter.setSubFilterFloating(llSubFilterFloating);

        llSubFilterFloating.setOnSubPropertyAction(new TireSubFilterFloating.SubFilterCallback() {
            @Override
            public void onFilterReset(FastFilterType filterType) {
                // Resetting one sub-filter only touches the names in that filter's own item list.
                // A null type, or an empty or null item list, does nothing.
                if (filterType != null) {
                    List<TireSubPropertyEntity> filterChild = filterType.getFilterItemList();
                    if (filterChild == null || filterChild.isEmpty()) {
                        return;
                    }
                    for (TireSubPropertyEntity child : filterChild) {
                        if (child == null) {
                            continue;
                        }
                        if (getSelectedTirePropertyList(TireListAndTireGuideActivity.this) != null) {
                            // Entries are removed through the iterator, so the selected list can
                            // shrink while it is being walked without a
                            // ConcurrentModificationException. Every entry with a matching name is
                            // removed, duplicates included.
                            Iterator<String> iterator = getSelectedTirePropertyList(TireListAndTireGuideActivity.this).iterator();
                            while (iterator.hasNext()) {
                                String selected = iterator.next();
                                if (TextUtils.equals(selected, child.getItemName())) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The drawer's property entities are unselected by name too, so the drawer
                        // and the floating panel agree after a reset.
                        if (getTirePropertyList(TireListAndTireGuideActivity.this) != null
                                && !getTirePropertyList(TireListAndTireGuideActivity.this).isEmpty()) {
                            for (TirePropertyEntity entity : (List<TirePropertyEntity>) getTirePropertyList(TireListAndTireGuideActivity.this)) {
                                if (entity != null && TextUtils.equals(entity.getProperty(), child.getItemName())) {
                                    entity.setSelected(false);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFilterConfirm(FastFilterType filterType, List<TireSubPropertyEntity> selectedItems) {
                // The filter type codes decide which pair of lists is synced: 5 uses tag services,
                // 4 properties, 1 brands, 2 ROF, 3 seasons, 8 load index, 9 speed level and 25
                // tread patterns. Any other code only reruns the query.
                if (selectedItems != null) {
                    if (filterType.getFilterType() == 5) {
                        FastFilterUtil.syncTagServiceSubFilter(filterType, getSelectedTireTagList(TireListAndTireGuideActivity.this),
                                getTireTagServiceList(TireListAndTireGuideActivity.this), selectedItems);
                    } else if (filterType.getFilterType() == 4) {
                        FastFilterUtil.syncSubFilterSelection(filterType, getSelectedTirePropertyList(TireListAndTireGuideActivity.this),
                                getTirePropertyList(TireListAndTireGuideActivity.this), selectedItems);
                    } else if (filterType.getFilterType() == 1) {
                        // Confirming brands also rebuilds the brand-related chips at the top, so
                        // the chips match the new brand selection.
                        FastFilterUtil.syncSubFilterSelection(filterType, getSelectedBrandList(TireListAndTireGuideActivity.this),
                                getTireBrandList(TireListAndTireGuideActivity.this), selectedItems);
                        //更新品牌相关的顶部筛选项
                        FastFilterUtil.updateBrandFilters(getFastFilterTypes(TireListAndTireGuideActivity.this),
                                getSelectedBrandList(TireListAndTireGuideActivity.this));
                    } else if (filterType.getFilterType() == 2) {
                        FastFilterUtil.syncSubFilterSelection(filterType, getSelectedTireRofList(TireListAndTireGuideActivity.this),
                                getTireRofList(TireListAndTireGuideActivity.this), selectedItems);
                    } else if (filterType.getFilterType() == 3) {
                        FastFilterUtil.syncSubFilterSelection(filterType, getSelectedTireSeasonList(TireListAndTireGuideActivity.this),
                                getTireSeasons(TireListAndTireGuideActivity.this), selectedItems);
                    } else if (filterType.getFilterType() == 8) {
                        FastFilterUtil.syncSubFilterSelection(filterType, getSelectedTireLoadIndexList(TireListAndTireGuideActivity.this),
                                getTireLoadIndexList(TireListAndTireGuideActivity.this), selectedItems);
                    } else if (filterType.getFilterType() == 9) {
                        FastFilterUtil.syncSubFilterSelection(filterType, getSelectedSpeedList(TireListAndTireGuideActivity.this),
                                getSpeedLevelEntityList(TireListAndTireGuideActivity.this), selectedItems);
                    } else if (filterType.getFilterType() == 25) {
                        //对花纹做特殊处理。
                        String patternBrandName = filterType.getPatternBrandName();
                        // Patterns are handled per brand. With no brand name, no selection
                        // changes, but the pattern section's visibility and the adapters are still
                        // refreshed.
                        if (!StringUtil.isEmpty(patternBrandName)) {
                            //先将已经选中的花纹都处理
                            List<TireSubPropertyEntity> filterChild = filterType.getFilterItemList();
                            if (filterChild != null && !filterChild.isEmpty()) {
                                // All patterns offered by this filter are cleared first, both from
                                // the selected list and from the brand's flags. After that only
                                // the items confirmed now stay selected, which is what replaces
                                // the old choice.
                                for (TireSubPropertyEntity entity : filterChild) {
                                    if (entity == null) {
                                        continue;
                                    }
                                    if (getSelectedTextureList2(TireListAndTireGuideActivity.this) != null) {
                                        Iterator<TextureDetail> iterator1 = getSelectedTextureList2(TireListAndTireGuideActivity.this).iterator();
                                        while (iterator1.hasNext()) {
                                            TextureDetail textureDetail = iterator1.next();
                                            if (TextUtils.equals(textureDetail.getName(), entity.getItemName())) {
                                                iterator1.remove();
                                            }
                                        }
                                    }
                                    if (getTireBrandTextureList(TireListAndTireGuideActivity.this) != null) {
                                        for (TireBrandTexture tireBrandTexture : (List<TireBrandTexture>) getTireBrandTextureList(TireListAndTireGuideActivity.this)) {
                                            if (tireBrandTexture != null && TextUtils.equals(patternBrandName, tireBrandTexture.getBrandName())) {
                                                List<TextureDetail> textureDetailList = tireBrandTexture.getTireTextureList();
                                                if (textureDetailList != null) {
                                                    for (int j = 0; j < textureDetailList.size(); j++) {
                                                        TextureDetail textureDetail = textureDetailList.get(j);
                                                        if (textureDetail != null && TextUtils.equals(entity.getItemName(), textureDetail.getName())) {
                                                            textureDetail.setSelect(false);
                                                        }
                                                    }
                                                }
                                                // Each brand name is expected to appear once, so the
                                                // search stops at the first brand that matches.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            //重新选择了某个品牌下的花纹进行了筛选
                            if (!selectedItems.isEmpty()) {
                                // Choosing a pattern also selects its brand, added once, so a
                                // pattern is never filtered without its brand.
                                if (getSelectedBrandList(TireListAndTireGuideActivity.this) != null
                                        && !getSelectedBrandList(TireListAndTireGuideActivity.this).contains(patternBrandName)) {
                                    getSelectedBrandList(TireListAndTireGuideActivity.this).add(patternBrandName);
                                }
                                if (getTireBrandTextureList(TireListAndTireGuideActivity.this) != null) {
                                    for (TireBrandTexture tireBrandTexture : (List<TireBrandTexture>) getTireBrandTextureList(TireListAndTireGuideActivity.this)) {
                                        if (tireBrandTexture != null && TextUtils.equals(patternBrandName, tireBrandTexture.getBrandName())) {
                                            //设置为展开
                                            tireBrandTexture.setExpand(true);
                                            // A brand added to the temp list gets its index as the
                                            // list position. For example, if 2 brands were already
                                            // there, it becomes item 3 and firstPosition is 2. A
                                            // brand that was already there keeps firstPosition 0.
                                            int firstPosition = 0;
                                            //未地方临时添加该品牌时，记录品牌所在list的位置
                                            if (getTempTireBrandTextureList(TireListAndTireGuideActivity.this) != null
                                                    && !getTempTireBrandTextureList(TireListAndTireGuideActivity.this).contains(tireBrandTexture)) {
                                                getTempTireBrandTextureList(TireListAndTireGuideActivity.this).add(tireBrandTexture);
                                                //添加在最后
                                                firstPosition = getTempTireBrandTextureList(TireListAndTireGuideActivity.this).size() - 1;
                                            }
                                            for (TireSubPropertyEntity entity : selectedItems) {
                                                List<TextureDetail> textureDetailList = tireBrandTexture.getTireTextureList();
                                                if (textureDetailList != null) {
                                                    for (int j = 0; j < textureDetailList.size(); j++) {
                                                        TextureDetail textureDetail = textureDetailList.get(j);
                                                        if (entity != null && textureDetail != null && TextUtils.equals(entity.getItemName(), textureDetail.getName())) {
                                                            textureDetail.setSelect(true);
                                                            // The list position and the grid index together
                                                            // record where the pattern sits in the drawer's
                                                            // brand-by-pattern grid.
                                                            textureDetail.setListPosition(firstPosition);
                                                            textureDetail.setGridPosition(j);
                                                            if (getSelectedTextureList2(TireListAndTireGuideActivity.this) != null
                                                                    && !getSelectedTextureList2(TireListAndTireGuideActivity.this).contains(textureDetail)) {
                                                                getSelectedTextureList2(TireListAndTireGuideActivity.this).add(textureDetail);
                                                            }
                                                        }
                                                    }
                                                    // One top chip is added for each confirmed item,
                                                    // including items whose name did not match any
                                                    // pattern of the brand.
                                                    if (entity != null) {
                                                        FastFilterUtil.addTextureFilter(getFastFilterTypes(TireListAndTireGuideActivity.this),
                                                                patternBrandName, entity.getItemName());
                                                    }
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                        //如果该品牌下有花纹，则显示花纹筛选框
                        if (getTempTireBrandTextureList(TireListAndTireGuideActivity.this) != null
                                && !getTempTireBrandTextureList(TireListAndTireGuideActivity.this).isEmpty()) {
                            getLlTireTextureRoot(TireListAndTireGuideActivity.this).setVisibility(View.VISIBLE);
                        } else {
                            getLlTireTextureRoot(TireListAndTireGuideActivity.this).setVisibility(View.GONE);
                        }
                        if (getTireTextureListAdapter(TireListAndTireGuideActivity.this) != null) {
                            getTireTextureListAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
                        }
                        if (getBrandGridAdapter(TireListAndTireGuideActivity.this) != null) {
                            getBrandGridAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
                        }
                    }
                }
                // The query always reruns after confirm, even when nothing was selected.
                invokeConfirmConditions(TireListAndTireGuideActivity.this);
            }

            @Override
            public void onSubFilterClosed() {
                // Closing the floating panel brings back the scene action.
                showSceneAction();
            }
        });

        llFastFilter.setOnFilterClickListener(new TireFastFilterAdapter.FastFilterClickListener() {
            @Override
            public void onTopFilterClicked(FastFilterType type, int topFilterMax, int topFilterMin,
                                           int topFilterExtra) {
                // A click with no filter type is reported and then ignored, so no query is run.
                if (type == null) {
                    ExceptionBranchReporter.report("fastFilterType为空，筛选点击无响应",
                            FilterRouterAtivityEnums.tireList.getFormat(), "");
                    return;
                }
                // selected holds the state after the click. It decides whether each branch below
                // adds or removes.
                boolean selected = type.isSelected();
                int filterType = type.getFilterType();
                String filterValue = type.getFilterContent();
                switch (filterType) {
                    case 5:
                        if (getTireTagServiceList(TireListAndTireGuideActivity.this) != null
                                && !getTireTagServiceList(TireListAndTireGuideActivity.this).isEmpty()) {
                            TireTagServiceBean selectTireTagServiceBean = null;
                            // The tag service is matched on its shown tag text, and only the first
                            // match is used.
                            for (TireTagServiceBean tireTagServiceBean : (List<TireTagServiceBean>) getTireTagServiceList(TireListAndTireGuideActivity.this)) {
                                if (tireTagServiceBean != null
                                        && TextUtils.equals(tireTagServiceBean.getShowTag(), filterValue)) {
                                    selectTireTagServiceBean = tireTagServiceBean;
                                    break;
                                }
                            }
                            if (selectTireTagServiceBean != null) {
                                //设置筛选项目中对应的选中状态
                                selectTireTagServiceBean.setSelected(selected);
                                if (selected) {
                                    // Adding is guarded against duplicates, so clicking the same
                                    // tag twice still leaves a single entry.
                                    if (!getSelectedTireTagList(TireListAndTireGuideActivity.this).contains(selectTireTagServiceBean)) {
                                        getSelectedTireTagList(TireListAndTireGuideActivity.this).add(selectTireTagServiceBean);
                                    }
                                } else {
                                    getSelectedTireTagList(TireListAndTireGuideActivity.this).remove(selectTireTagServiceBean);
                                }
                                //刷新筛选列表
                                if (getTireTagServiceAdapter(TireListAndTireGuideActivity.this) != null) {
                                    getTireTagServiceAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                    case 1:
                        if (getTireBrandList(TireListAndTireGuideActivity.this) != null
                                && !getTireBrandList(TireListAndTireGuideActivity.this).isEmpty()) {
                            TireListBrandBean selectTireBrandBean = null;
                            for (TireListBrandBean tireBrandBean : (List<TireListBrandBean>) getTireBrandList(TireListAndTireGuideActivity.this)) {
                                if (tireBrandBean != null
                                        && TextUtils.equals(tireBrandBean.getBrandName(), filterValue)) {
                                    selectTireBrandBean = tireBrandBean;
                                    break;
                                }
                            }
                            if (selectTireBrandBean != null) {
                                selectTireBrandBean.setSelected(selected);
                                //选中或取消选中的品牌名
                                String brandName = selectTireBrandBean.getBrandName();
                                // A brand with an empty name changes only its own flag and never
                                // the selected brand list.
                                if (!TextUtils.isEmpty(brandName)) {
                                    if (selected) {
                                        if (!getSelectedBrandList(TireListAndTireGuideActivity.this).contains(brandName)) {
                                            getSelectedBrandList(TireListAndTireGuideActivity.this).add(brandName);
                                        }
                                        //记录花纹选择情况，有花纹的需要展示
                                        invokeProcessTireBrandClickedTexture(TireListAndTireGuideActivity.this, true, brandName);
                                    } else {
                                        // Pattern cleanup runs only when the brand really was
                                        // selected. Removing its pattern chips from the top always
                                        // runs.
                                        if (getSelectedBrandList(TireListAndTireGuideActivity.this).contains(brandName)) {
                                            getSelectedBrandList(TireListAndTireGuideActivity.this).remove(brandName);
                                            //记录花纹选择情况，有花纹的需要展示
                                            invokeProcessTireBrandClickedTexture(TireListAndTireGuideActivity.this, false, brandName);
                                        }
                                        //此品牌已取消，對應其花紋需要更新。如果是在頂部點擊的需要更新
                                        FastFilterUtil.removeBrandTextureFilters(getFastFilterTypes(TireListAndTireGuideActivity.this), brandName);
                                    }
                                }
                                //刷新筛选列表
                                if (getBrandGridAdapter(TireListAndTireGuideActivity.this) != null) {
                                    getBrandGridAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                    case 2:
                        FastFilterUtil.toggleFilterSelection(type, getTireRofList(TireListAndTireGuideActivity.this),
                                getSelectedTireRofList(TireListAndTireGuideActivity.this),
                                getTireRofAdapter(TireListAndTireGuideActivity.this));
                        break;
                    case 3:
                        FastFilterUtil.toggleFilterSelection(type, getTireSeasons(TireListAndTireGuideActivity.this),
                                getSelectedTireSeasonList(TireListAndTireGuideActivity.this),
                                getTireSeasonAdapter(TireListAndTireGuideActivity.this));
                        break;
                    case 4:
                        FastFilterUtil.toggleFilterSelection(type, getTirePropertyList(TireListAndTireGuideActivity.this),
                                getSelectedTirePropertyList(TireListAndTireGuideActivity.this),
                                getTirePropertyAdapter(TireListAndTireGuideActivity.this));
                        break;
                    case 8:
                        FastFilterUtil.toggleFilterSelection(type, getTireLoadIndexList(TireListAndTireGuideActivity.this),
                                getSelectedTireLoadIndexList(TireListAndTireGuideActivity.this),
                                getTireLoadIndexAdapter(TireListAndTireGuideActivity.this));
                        break;
                    case 9:
                        FastFilterUtil.toggleFilterSelection(type, getSpeedLevelEntityList(TireListAndTireGuideActivity.this),
                                getSelectedSpeedList(TireListAndTireGuideActivity.this),
                                getSpeedLevelAdapter(TireListAndTireGuideActivity.this));
                        break;
                    //花纹按所属品牌处理
                    case 25:
                        // Clicking a pattern chip works on its brand. Selecting adds the brand and
                        // that one pattern. Unselecting drops the brand's whole block from the
                        // temp list, together with all of its selected patterns.
                        String patternBrandName = type.getPatternBrandName();
                        if (!StringUtil.isEmpty(patternBrandName)) {
                            if (selected) {
                                if (getSelectedBrandList(TireListAndTireGuideActivity.this) != null
                                        && !getSelectedBrandList(TireListAndTireGuideActivity.this).contains(patternBrandName)) {
                                    getSelectedBrandList(TireListAndTireGuideActivity.this).add(patternBrandName);
                                }
                                if (getTireBrandTextureList(TireListAndTireGuideActivity.this) != null) {
                                    for (TireBrandTexture tireBrandTexture : (List<TireBrandTexture>) getTireBrandTextureList(TireListAndTireGuideActivity.this)) {
                                        // This loop does not check for null entries, so every item
                                        // in the brand-pattern list must be non-null here.
                                        if (TextUtils.equals(patternBrandName, tireBrandTexture.getBrandName())) {
                                            //设置为展开
                                            tireBrandTexture.setExpand(true);
                                            int firstPosition = 0;
                                            //未地方临时添加该品牌时，记录品牌所在list的位置
                                            if (getTempTireBrandTextureList(TireListAndTireGuideActivity.this) != null
                                                    && !getTempTireBrandTextureList(TireListAndTireGuideActivity.this).contains(tireBrandTexture)) {
                                                getTempTireBrandTextureList(TireListAndTireGuideActivity.this).add(tireBrandTexture);
                                                //添加在最后
                                                firstPosition = getTempTireBrandTextureList(TireListAndTireGuideActivity.this).size() - 1;
                                            }
                                            List<TextureDetail> textureDetailList = tireBrandTexture.getTireTextureList();
                                            if (textureDetailList != null) {
                                                for (int j = 0; j < textureDetailList.size(); j++) {
                                                    TextureDetail textureDetail = textureDetailList.get(j);
                                                    if (textureDetail != null && TextUtils.equals(filterValue, textureDetail.getName())) {
                                                        textureDetail.setSelect(true);
                                                        textureDetail.setListPosition(firstPosition);
                                                        textureDetail.setGridPosition(j);
                                                        if (getSelectedTextureList2(TireListAndTireGuideActivity.this) != null
                                                                && !getSelectedTextureList2(TireListAndTireGuideActivity.this).contains(textureDetail)) {
                                                            getSelectedTextureList2(TireListAndTireGuideActivity.this).add(textureDetail);
                                                        }
                                                    }
                                                }
                                            }
                                            // The top chip for the pattern is added even when the
                                            // brand's pattern list is null or has no pattern with
                                            // that name.
                                            FastFilterUtil.addTextureFilter(getFastFilterTypes(TireListAndTireGuideActivity.this),
                                                    patternBrandName, filterValue);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                if (getTempTireBrandTextureList(TireListAndTireGuideActivity.this) != null) {
                                    Iterator<TireBrandTexture> iterator = getTempTireBrandTextureList(TireListAndTireGuideActivity.this).iterator();
                                    while (iterator.hasNext()) {
                                        TireBrandTexture tireBrandTexture = iterator.next();
                                        List<TextureDetail> textureDetailList = tireBrandTexture.getTireTextureList();
                                        if (textureDetailList != null) {
                                            if (TextUtils.equals(patternBrandName, tireBrandTexture.getBrandName())) {
                                                for (TextureDetail textureDetail : textureDetailList) {
                                                    // Every pattern of the brand is unselected, not only
                                                    // the one on the chip, and the entries in the list
                                                    // must be non-null.
                                                    textureDetail.setSelect(false);
                                                    if (getSelectedTextureList2(TireListAndTireGuideActivity.this) != null) {
                                                        getSelectedTextureList2(TireListAndTireGuideActivity.this).remove(textureDetail);
                                                    }
                                                }
                                                iterator.remove();
                                                break;
                                            }
                                        }
                                    }
                                }
                                FastFilterUtil.removeBrandTextureFilters(getFastFilterTypes(TireListAndTireGuideActivity.this), patternBrandName);
                            }
                            if (getTempTireBrandTextureList(TireListAndTireGuideActivity.this) != null
                                    && !getTempTireBrandTextureList(TireListAndTireGuideActivity.this).isEmpty()) {
                                getLlTireTextureRoot(TireListAndTireGuideActivity.this).setVisibility(View.VISIBLE);
                            } else {
                                getLlTireTextureRoot(TireListAndTireGuideActivity.this).setVisibility(View.GONE);
                            }
                            if (getTireTextureListAdapter(TireListAndTireGuideActivity.this) != null) {
                                getTireTextureListAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
                            }
                            if (getBrandGridAdapter(TireListAndTireGuideActivity.this) != null) {
                                getBrandGridAdapter(TireListAndTireGuideActivity.this).notifyDataSetChanged();
                            }
                        }
                        break;
                    case 23:
                        // Types 23, 24 and 27 pass a value only while selected. Passing null
                        // clears that condition.
                        setOriginalTire(TireListAndTireGuideActivity.this, selected ? filterValue : null);
                        break;
                    case 24:
                        setOriginalBrand(TireListAndTireGuideActivity.this, selected ? filterValue : null);
                        break;
                    case 26:
                        setHaveMatch(TireListAndTireGuideActivity.this, selected);
                        break;
                    case 27:
                        setCouponGuid(TireListAndTireGuideActivity.this, selected ? type.getTagValue() : null);
                        break;
                    case 28:
                        setFilterAvailableCoupon(TireListAndTireGuideActivity.this, selected);
                        break;
                    case 22:
                        // Type 22 chips are stored as whole objects. Removal depends on how
                        // FastFilterType compares objects for equality.
                        if (getChooseTypeList(TireListAndTireGuideActivity.this) != null) {
                            if (selected) {
                                getChooseTypeList(TireListAndTireGuideActivity.this).add(type);
                            } else {
                                getChooseTypeList(TireListAndTireGuideActivity.this).remove(type);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // The query always reruns after a click, for every type except the null case
                // above.
                invokeConfirmConditions(TireListAndTireGuideActivity.this);
            }

            @Override
            public void onTopFilterExpand(FastFilterType fastFilterType, int x, int y2, int width, int height, int gravity) {
            }

            @Override
            public void onTopFilterClear(FastFilterType fastFilterType) {
                if (fastFilterType != null) {
                    if (getFastFilterTypes(TireListAndTireGuideActivity.this) != null
                            && !getFastFilterTypes(TireListAndTireGuideActivity.this).isEmpty()) {
                        // The chip is taken out of the top list before its underlying selection is
                        // cleared, so the rebuild for type 1 below no longer sees it.
                        getFastFilterTypes(TireListAndTireGuideActivity.this).remove(fastFilterType);
                    }
                    String showTag = fastFilterType.getShowTag();
                    int filterType = fastFilterType.getFilterType();
                    switch (filterType) {
                        case 5:
                            if (getTireTagServiceList(TireListAndTireGuideActivity.this) != null
                                    && !getTireTagServiceList(TireListAndTireGuideActivity.this).isEmpty()) {
                                for (TireTagServiceBean tireTagServiceBean : (List<TireTagServiceBean>) getTireTagServiceList(TireListAndTireGuideActivity.this)) {
                                    // For tag services, clearing matches on the filter value,
                                    // while clicking matches on the shown tag text.
                                    if (tireTagServiceBean != null && TextUtils.equals(tireTagServiceBean.getFilterValue(), fastFilterType.getFilterValue())) {
                                        tireTagServiceBean.setSelected(false);
                                        if (getSelectedTireTagList(TireListAndTireGuideActivity.this) != null) {
                                            getSelectedTireTagList(TireListAndTireGuideActivity.this).remove(tireTagServiceBean);
                                        }
                                        break;
                                    }
                                }
                            }
                            break;
                        case 1:
                            //此品牌已取消，對應其花紋需要更新
                            invokeProcessTireBrandClickedTexture(TireListAndTireGuideActivity.this, false, showTag);
                            FastFilterUtil.clearFilterSelection(fastFilterType, getTireBrandList(TireListAndTireGuideActivity.this),
                                    getSelectedBrandList(TireListAndTireGuideActivity.this));
                            //更新品牌相关的顶部筛选项
                            FastFilterUtil.updateBrandFilters(getFastFilterTypes(TireListAndTireGuideActivity.this),
                                    getSelectedBrandList(TireListAndTireGuideActivity.this));
                            break;
                        case 2:
                            FastFilterUtil.clearFilterSelection(fastFilterType, getTireRofList(TireListAndTireGuideActivity.this),
                                    getSelectedTireRofList(TireListAndTireGuideActivity.this));
                            break;
                        case 3:
                            FastFilterUtil.clearFilterSelection(fastFilterType, getTireSeasons(TireListAndTireGuideActivity.this),
                                    getSelectedTireSeasonList(TireListAndTireGuideActivity.this));
                            break;
                        case 8:
                            FastFilterUtil.clearFilterSelection(fastFilterType, getTireLoadIndexList(TireListAndTireGuideActivity.this),
                                    getSelectedTireLoadIndexList(TireListAndTireGuideActivity.this));
                            break;
                        case 9:
                            FastFilterUtil.clearFilterSelection(fastFilterType, getSpeedLevelEntityList(TireListAndTireGuideActivity.this),
                                    getSelectedSpeedList(TireListAndTireGuideActivity.this));
                            break;
                        case 4:
                            FastFilterUtil.clearFilterSelection(fastFilterType, getTirePropertyList(TireListAndTireGuideActivity.this),
                                    getSelectedTirePropertyList(TireListAndTireGuideActivity.this));
                            break;
                        case 25:
                            // Clearing a pattern chip removes every selected pattern with that
                            // shown name, whatever brand it belongs to.
                            if (getSelectedTextureList2(TireListAndTireGuideActivity.this) != null) {
                                Iterator<TextureDetail> iterator = getSelectedTextureList2(TireListAndTireGuideActivity.this).iterator();
                                while (iterator.hasNext()) {
                                    TextureDetail textureDetail = iterator.next();
                                    if (textureDetail != null && TextUtils.equals(textureDetail.getName(), showTag)) {
                                        iterator.remove();
                                    }
                                }
                            }
                            break;
                        case 27:
                            setCouponGuid(TireListAndTireGuideActivity.this, null);
                            break;
                        case 22:
                            if (getChooseTypeList(TireListAndTireGuideActivity.this) != null) {
                                getChooseTypeList(TireListAndTireGuideActivity.this).remove(fastFilterType);
                            }
                            break;
                    }
                    // Clearing a chip always reruns the query, even for types this switch does not
                    // handle.
                    invokeConfirmConditions(TireListAndTireGuideActivity.this);
                }
            }

            @Override
            public void onSubFilterClose(FastFilterType filterType) {
            }

        });

    }
}
