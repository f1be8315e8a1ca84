package cn.DorteMex.Activity.TirChoose;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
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
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireBrandGridAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireFastFilterAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireLoadIndexAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TirePriceRangeAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TirePropertyAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireRofAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireSeasonAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireSpeedAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTagServiceAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTextureListAdapter;
import cn.DorteMex.Activity.TirChoose.tirelist.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.filter.TireFilterHelper;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.view.LowPointRemindView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.OvershootItemAnimator;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.view.recyclerview.PlainItemAnimator;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Route "/tire". Two interceptors run first, a "spec" extra is delivered as carTypeSize, and the
 * listed object, boolean and string extras are accepted as route parameters.
 */
@Router(interceptors = {
        "peltaVik",
        "tireGuideRouter"
},
        value = "/tire",
        objectParams = {
                "carSize@cn.DorteMex.domain.PeltaVik",
                "car@cn.DorteMex.domain.PriviRaDetailModel"},
        booleanParams = "skipGuide",
        stringParams = {"type",
                "topSortType",
                "topSortParameter",
                "peltaVik",
                "specialPeltaVik",
                "tireTagService",
                "brand",
                "tireRof",
                "tireSeason",
                "tireLoadIndex",
                "tireGUID",
                "tireSpeed",
                "tireProperty",
                "tirePattern",
                "tirePriceLow",
                "tirePriceHigh",
                "tireTopOe",
                "tireChooseId"
        },
        transfer = "spec=>carTypeSize")
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListRequestView {
	// Starts at 0. The compare-mode click treats a value of 1 as the first page when it decides
	// whether to hide the anti-flat hint.
	private int mRequestPage = 0;
	private LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
	private List<String> mSelectedBrandList = new ArrayList<>();
	private LinearLayout llTagService, llBrand, llRof, llSeason, llLoadIndex, llSpeedLevel, llProperty, llTop;
	private String carTypeSize;
	private ImageView imgPriceArrow;
	private boolean isFilterAvailableCoupon;
	private boolean isOriginalEquipFixedTop;
	private boolean isUnmatche;
	private LinearLayout llComprehensiveTopFilter;
	private TireFastFilter llFastFilter;
	private LinearLayout llPriceTopFilter;
	private LinearLayout llSalesFilter;
	private TireSubFilterFloating llSubFilterFloating;
	private LinearLayout llTirePk;
	private LinearLayout llTireSort;
	private TireBrandGridAdapter mBrandGridAdapter;
	private Button mBtnReChoose;
	private String mCarTitleName;
	private ColorBlockAdapter mColorBlockAdapter;
	private String mCouponGuid;
	private DrawerLayout mDrawerLayout;
	private EditText mEtPriceHigh;
	private EditText mEtPriceLow;
	private List<FastFilterType> mFastFilterTypes;
	private ScrollGridView mGvBrands;
	private ScrollGridView mGvLoadIndex;
	private ScrollGridView mGvPriceRange;
	private ScrollGridView mGvSpeedLevel;
	private ScrollGridView mGvTagService;
	private ScrollGridView mGvTireProperties;
	private ScrollGridView mGvTireRof;
	private ScrollGridView mGvTireSeason;
	private ImageView mIvBrandArrow;
	private ImageView mIvIncludeInstall;
	private ImageView mIvSpeedLevelArrow;
	private ImageView mIvTextureLevelArrow;
	private ImageView mIvTireLoadIndexArrow;
	private ImageView mIvTireRofArrow;
	private ImageView mIvTireSeasonArrow;
	private ScrollListView mListViewTexture;
	private LinearLayout mLlAntiFlatTireHint;
	private LinearLayout mLlDrawerContent;
	private LinearLayout mLlOriginalTire;
	private LinearLayout mLlTireFiltrate;
	private LinearLayout mLlTireTextureRoot;
	private LowPointRemindView mLowPointRemindView;
	private String mOriginalBrand;
	private String mOriginalTire;
	private List<PriceRangeBean> mPriceRangeList;
	private PromotionImageView mPromotionImageView;
	private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
	private MyRecyclerView mRecyclerViewTire;
	private RelativeLayout mRlUnmatchedTire;
	private ScrollView mSlTireListNoMatch;
	private TireSpeedAdapter mSpeedLevelAdapter;
	private TagFlowLayout mTagFlowFilter;
	private List<TireBrandTexture> mTireBrandTextureList;
	private TireListAdapter mTireListRecycleViewAdapter;
	private TireLoadIndexAdapter mTireLoadIndexAdapter;
	private TirePriceRangeAdapter mTirePriceRangeAdapter;
	private TirePropertyAdapter mTirePropertyAdapter;
	private TireRofAdapter mTireRofAdapter;
	private TireSeasonAdapter mTireSeasonAdapter;
	private TireTagServiceAdapter mTireTagServiceAdapter;
	private List<TireTagServiceBean> mTireTagServiceList;
	private TireTextureListAdapter mTireTextureListAdapter;
	private String mTireTopOe;
	private TextView mTvConfirmCondition;
	private TextView mTvResetCondition;
	private TextView mTvTireFiltrate;
	private TextView mTvTopFix;
	private TextView mTvUnmatched;
	private PromotionImageView pivGuideTireEntry;
	private PromotionImageView pivTirePk;
	private int redColor;
	private ShadowLayout slTireGuide;
	private ShadowLayout slTirePk;
	private TextView tvComprehensiveTopFilter;
	private TextView tvPkNum;
	private TextView tvPriceTopFilter;
	private TextView tvSalesTopFilter;
	private TextView tvTitleHint;
	private TextView tv_rechoose_hint;
	private boolean vehicleIsOe;
	private List<SpeedLevelEntity> mSpeedLevelEntityList = new ArrayList<>();
	private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();
	private List<TireSeasonEntity> mTireSeasons = new ArrayList<>();
	private List<TireRofEntity> mTireRofList = new ArrayList<>();
	private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList<>();
	private List<String> mSelectedSpeedList = new ArrayList<>();
	private List<String> mSelectedTirePropertyList = new ArrayList<>();

	@SuppressLint("ResourceType")
	private void initView() {
		mListViewTexture = (ScrollListView) findViewById(R.id.lv_activity_tire_list_tire_texture);
		llTop = (LinearLayout) findViewById(R.id.ll_top);
		mIvIncludeInstall = (ImageView) findViewById(R.id.iv_tire_list_show_include_install);
		mRlUnmatchedTire = (RelativeLayout) findViewById(R.id.ll_fragment_tire_info_unmatch);
		mRlUnmatchedTire.setVisibility(View.GONE);
		mTvUnmatched = (TextView) findViewById(R.id.tv_fragment_tire_info_unmatch_hint);
		titleBar.setTitleBarCenterView(mCarTitleName + " " + carTypeSize);
		titleBar.getTitleBarCenterView().getPaint().setFakeBoldText(true);
		titleBar.setTitleBarRightView(R.string.icon_change, true);
		titleBar.getTitleBarRightView().setTextColor(getResources().getColor(R.color.gray66));
		titleBar.getTitleBarBottomLine().setVisibility(View.GONE);
		mEtPriceLow = (EditText) findViewById(R.id.et_activity_tire_list_price_low);
		mEtPriceHigh = (EditText) findViewById(R.id.et_activity_tire_list_price_high);
		mEtPriceLow.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A price-range chip counts as selected only when both boxes hold exactly its min
				// and max strings. Any other text, including an empty box, clears every chip.
				if (mPriceRangeList != null && !mPriceRangeList.isEmpty()) {
					for (int i = 0; i < mPriceRangeList.size(); i++) {
						PriceRangeBean item = mPriceRangeList.get(i);
						if (item != null) {
							if (TextUtils.equals(mEtPriceLow.getText().toString(), item.getMinPrice())
									&& TextUtils.equals(mEtPriceHigh.getText().toString(), item.getMaxPrice())) {
								item.setSelected(true);
							} else {
								item.setSelected(false);
							}
						}
					}
					if (mTirePriceRangeAdapter != null) {
						mTirePriceRangeAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		// This must stay identical to the low-price watcher. Editing either box re-evaluates both
		// bounds against every range.
		mEtPriceHigh.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mPriceRangeList != null && !mPriceRangeList.isEmpty()) {
					for (int i = 0; i < mPriceRangeList.size(); i++) {
						PriceRangeBean item = mPriceRangeList.get(i);
						if (item != null) {
							if (TextUtils.equals(mEtPriceLow.getText().toString(), item.getMinPrice())
									&& TextUtils.equals(mEtPriceHigh.getText().toString(), item.getMaxPrice())) {
								item.setSelected(true);
							} else {
								item.setSelected(false);
							}
						}
					}
					if (mTirePriceRangeAdapter != null) {
						mTirePriceRangeAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		mLlTireTextureRoot = (LinearLayout) findViewById(R.id.ll_tire_texture_root);
		mLlAntiFlatTireHint = (LinearLayout) findViewById(R.id.ll_activity_tire_list_anti_flat_tire_hint);
		if (mLlAntiFlatTireHint != null) {
			mLlAntiFlatTireHint.setVisibility(View.GONE);
		}
		tvTitleHint = (TextView) findViewById(R.id.tv_title_hint);
		mTagFlowFilter = (TagFlowLayout) findViewById(R.id.tag_fl_filter);
		mSlTireListNoMatch = (ScrollView) findViewById(R.id.sl_tire_list_no_match);
		mBtnReChoose = (Button) findViewById(R.id.btn_activity_tire_list_rechoose);
		tv_rechoose_hint = (TextView) findViewById(R.id.tv_rechoose_hint);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_activity_tire_list);
		if (mDrawerLayout != null) {
			mDrawerLayout.X(0);
		}
		mIvBrandArrow = (ImageView) findViewById(R.id.iv_activity_tire_list_brands_expand);
		mIvSpeedLevelArrow = (ImageView) findViewById(R.id.iv_activity_tire_list_speed_level_expand);
		mIvTextureLevelArrow = (ImageView) findViewById(R.id.iv_activity_tire_list_speed_texture_expand);
		mIvTireSeasonArrow = (ImageView) findViewById(R.id.iv_activity_tire_list_season_expand);
		mIvTireRofArrow = (ImageView) findViewById(R.id.iv_activity_tire_list_rof_expand);
		mIvTireLoadIndexArrow = (ImageView) findViewById(R.id.iv_tire_load_index_expand);
		mLlDrawerContent = (LinearLayout) findViewById(R.id.ll_activity_tire_list_drawer);
		mLlTireFiltrate = (LinearLayout) findViewById(R.id.ll_activity_tire_filtrate);
		mTvTireFiltrate = (TextView) findViewById(R.id.tv_activity_tire_filtrate);
		// setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
		// its intrinsic size first. Without that the icon is not drawn.
		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_unfilter);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		mTvTireFiltrate.setCompoundDrawables(null, null, drawable, null);
		mGvBrands = (ScrollGridView) findViewById(R.id.gv_activity_tire_list_brands);
		mGvTagService = (ScrollGridView) findViewById(R.id.gv_promotion);
		mGvPriceRange = (ScrollGridView) findViewById(R.id.gv_price_range);
		mGvSpeedLevel = (ScrollGridView) findViewById(R.id.gv_activity_tire_list_speed_level);
		mGvTireProperties = (ScrollGridView) findViewById(R.id.gv_tire_properties);
		mGvTireSeason = (ScrollGridView) findViewById(R.id.tire_season);
		mGvTireRof = (ScrollGridView) findViewById(R.id.tire_rof);
		mGvLoadIndex = (ScrollGridView) findViewById(R.id.gv_tire_load_index);

		llTagService = (LinearLayout) findViewById(R.id.ll_tag_service);
		llBrand = (LinearLayout) findViewById(R.id.ll_brand);
		llRof = (LinearLayout) findViewById(R.id.ll_rof);
		llSeason = (LinearLayout) findViewById(R.id.ll_season);
		llLoadIndex = (LinearLayout) findViewById(R.id.ll_load_index);
		llSpeedLevel = (LinearLayout) findViewById(R.id.ll_speed_level);
		llProperty = (LinearLayout) findViewById(R.id.ll_property);

		mTvResetCondition = (TextView) findViewById(R.id.tv_activity_tire_list_reset_condition);
		mTvConfirmCondition = (TextView) findViewById(R.id.tv_activity_tire_list_confirm_condition);
		mLlOriginalTire = (LinearLayout) findViewById(R.id.ll_activity_tire_list_top_fix);
		mTvTopFix = (TextView) findViewById(R.id.tv_activity_tire_list_top_fix);
		// A positive tireTopOe turns on original-equipment pinning and shows the pin label as
		// active: red and bold.
		if (CarTextUtils.parseIntegerSafe(mTireTopOe) > 0) {
			isOriginalEquipFixedTop = true;
			mTvTopFix.setTextColor(redColor);
			mTvTopFix.getPaint().setFakeBoldText(true);
		}
		llComprehensiveTopFilter = (LinearLayout) findViewById(R.id.ll_comprehensive_top_filter);
		tvComprehensiveTopFilter = (TextView) findViewById(R.id.tv_comprehensive_top_filter);
		// The comprehensive sort starts out highlighted as the default sort.
		tvComprehensiveTopFilter.setTextColor(redColor);
		tvComprehensiveTopFilter.getPaint().setFakeBoldText(true);
		llPriceTopFilter = (LinearLayout) findViewById(R.id.ll_price_top_filter);
		tvPriceTopFilter = (TextView) findViewById(R.id.tv_price_top_filter);
		// The price sort state is kept as an Integer tag starting at 0. Readers of the tag must
		// cast it to Integer.
		tvPriceTopFilter.setTag(0);
		imgPriceArrow = (ImageView) findViewById(R.id.img_price_arrow);

		llSalesFilter = (LinearLayout) findViewById(R.id.ll_sales_top_filter);
		tvSalesTopFilter = (TextView) findViewById(R.id.tv_sales_top_filter);
		mRecyclerViewPullRefreshLayout = (RecyclerViewPullRefreshLayout) findViewById(R.id.prl_recycler_view_activity_tire_list);
		mRecyclerViewTire = (MyRecyclerView) findViewById(R.id.lv_activity_tire_list);
		if (mRecyclerViewTire != null) {
			// A private pool for this list keeps up to 10 recycled holders of view type 3, instead
			// of the default per-type limit.
			RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
			pool.setMaxRecycledViews(3, 10);
			mRecyclerViewTire.setRecycledViewPool(pool);
			mRecyclerViewTire.setHasFixedSize(true);
			mRecyclerViewTire.setLayoutManager(mLayoutManager);
			mRecyclerViewTire.setItemAnimator(new OvershootItemAnimator(new OvershootInterpolator(1f)));
			if (mRecyclerViewTire.getItemAnimator() != null) {
				mRecyclerViewTire.getItemAnimator().y(500);
				mRecyclerViewTire.getItemAnimator().C(500);
				mRecyclerViewTire.getItemAnimator().z(0);
				// With change animations off, a notifyItemChanged rebinds the row in place. No
				// cross-fade is run.
				if (mRecyclerViewTire.getItemAnimator() instanceof SimpleItemAnimator) {
					((SimpleItemAnimator) mRecyclerViewTire.getItemAnimator()).setSupportsChangeAnimations(false);
				}
			}
			mTireListRecycleViewAdapter = new TireListAdapter(this);
			// The list starts on the skeleton adapter with ten placeholder rows of
			// layout_tirelist_skeleton. mTireListRecycleViewAdapter is built here but not attached
			// to the RecyclerView.
			mColorBlockAdapter = new ColorBlockAdapter(this);
			mColorBlockAdapter.addLayoutIds(10, R.layout.layout_tirelist_skeleton);
			mRecyclerViewTire.setAdapter(mColorBlockAdapter);
			// Exposure tracking is bound only when the RecyclerView exists.
			exposeTimeTrackBinder.bind(mRecyclerViewTire);
			getLifecycle().a(exposeTimeTrackBinder);
		}
		// This view is created in code and hidden. It is not added to the layout here.
		mPromotionImageView = new PromotionImageView(this);
		mPromotionImageView.setVisibility(View.GONE);
		mLowPointRemindView = findViewById(R.id.piv_low_point_entry);
		mLowPointRemindView.setVisibility(View.GONE);
		mLowPointRemindView.setOnBarTipClickListener(this::onLowPointTipClick);
		pivTirePk = (PromotionImageView) findViewById(R.id.piv_tire_pk);
		// The click handler below uses llTirePk, slTirePk, slTireGuide, pivGuideTireEntry, llTop
		// and llFastFilter. These are only assigned further down in initView, so the handler must
		// not run before initView returns.
		pivTirePk.setScrollType(1)
				.setHideAnimationEnable(false)
				.setRecyclerView(mRecyclerViewTire)
				.expandPromotionIcon()
				.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						// Entering compare (PK) mode. isTirePK must be set before
						// setCompareMode(isTirePK) further down, so the adapter receives true.
						isTirePK = true;
						titleBar.setTitleBarCenterView("选择轮胎");
						titleBar.getTitleBarCenterView().setCompoundDrawables(null, null, null, null);
						titleBar.setTitleBarRightView(R.string.cancel, false);
						llTirePk.setVisibility(View.VISIBLE);
						titleBar.setTitleBarLeftView(R.string.empty);
						pivTirePk.setVisibility(View.GONE);
						slTirePk.setVisibility(View.GONE);
						pivGuideTireEntry.setVisibility(View.GONE);
						slTireGuide.setVisibility(View.GONE);
						mLowPointRemindView.setVisibility(View.GONE);
						// The unmatched-tire banner is hidden only when it is showing and the
						// result was flagged unmatched.
						if (mRlUnmatchedTire.getVisibility() == View.VISIBLE && isUnmatche) {
							mRlUnmatchedTire.setVisibility(View.GONE);
						}
						llTop.setVisibility(View.GONE);
						llFastFilter.setVisibility(View.GONE);
						// The anti-flat hint is hidden only under this same condition: first page,
						// isROF of -1 and an OE vehicle.
						if (1 == mRequestPage && -1 == isROF && vehicleIsOe) {
							mLlAntiFlatTireHint.setVisibility(View.GONE);
						}
						if (mDrawerLayout != null) {
							mDrawerLayout.X(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
						}
						hideFilterData();
						mRecyclerViewPullRefreshLayout.setHeaderImageUrl(null);
						// The overshoot animator is replaced here. The durations and the
						// change-animation setting from initView belonged to the old animator and
						// do not carry over to this one.
						mRecyclerViewTire.setItemAnimator(new PlainItemAnimator());
						mTireListRecycleViewAdapter.setCompareMode(isTirePK);
						mTireListRecycleViewAdapter.setBannerUrl(null);
						mTireListRecycleViewAdapter.notifyDataSetChanged();
						// A comparison always starts with an empty selection.
						mPkTireList.clear();
						doTireListLog("tire_startPK");
						LocationTip.Companion.dismiss(TireUI.this);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
		TireTrackingHelper.setPkViewId(pivTirePk);
		pivGuideTireEntry = (PromotionImageView) findViewById(R.id.piv_tire_kf);
		pivGuideTireEntry.setScrollType(1).setHideAnimationEnable(false)
				.setRecyclerView(mRecyclerViewTire).expandPromotionIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				guideTireEntry();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		TireTrackingHelper.setSelectiveViewId(pivGuideTireEntry);
		slTireGuide = (ShadowLayout) findViewById(R.id.sl_tire_guide);
		slTirePk = (ShadowLayout) findViewById(R.id.sl_tire_pk);
		llTirePk = (LinearLayout) findViewById(R.id.ll_tire_pk);
		tvPkNum = (TextView) findViewById(R.id.tv_pk_num);
		llTireSort = (LinearLayout) findViewById(R.id.ll_tire_sort);
		llFastFilter = (TireFastFilter) findViewById(R.id.ll_fast_filter);
		llSubFilterFloating = (TireSubFilterFloating) findViewById(R.id.ll_sub_filter_floating);
		// The floating sub-filter needs the sort bar, and the fast filter needs the floating
		// sub-filter. Both links are made before any listener can fire.
		llSubFilterFloating.setLlTireSort(llTireSort);
		llFastFilter.setSubFilterFloating(llSubFilterFloating);
		llSubFilterFloating.setOnSubPropertyAction(new TireSubFilterFloating.SubPropertyAction() {
			@Override
			public void onReset(FastFilterType fastFilterType) {
				// Reset removes every item name of this filter, including repeated entries, from
				// the selected property names. It also clears the matching property entities,
				// whatever the filter type.
				if (fastFilterType == null) {
					return;
				}
				List<TireSubPropertyEntity> propertyList = fastFilterType.getFilterItemList();
				if (propertyList == null || propertyList.isEmpty()) {
					return;
				}
				for (TireSubPropertyEntity subModel : propertyList) {
					if (subModel == null) {
						continue;
					}
					if (mSelectedTirePropertyList != null) {
						Iterator<String> iterator = mSelectedTirePropertyList.iterator();
						while (iterator.hasNext()) {
							String temp = iterator.next();
							if (TextUtils.equals(temp, subModel.getItemName())) {
								iterator.remove();
							}
						}
					}
					if (mTirePropertyList != null && !mTirePropertyList.isEmpty()) {
						for (TirePropertyEntity entity : mTirePropertyList) {
							if (entity != null && TextUtils.equals(entity.getProperty(), subModel.getItemName())) {
								entity.setSelected(false);
							}
						}
					}
				}
			}

			@Override
			public void onConfirm(FastFilterType fastFilterType, List<TireSubPropertyEntity> subPropertyEntityList) {
				// Filter type codes used here: 1 brand, 2 run-flat, 3 season, 4 property, 5
				// tag/service, 8 load index, 9 speed level, 25 tread pattern of one brand. A null
				// item list skips syncing, but conditions are still confirmed below.
				if (subPropertyEntityList != null) {
					if (fastFilterType.getFilterType() == 5) {
						TireFilterHelper.syncTagSelection(fastFilterType,
								mSelectedTireTagList, mTireTagServiceList, subPropertyEntityList);
					} else if (fastFilterType.getFilterType() == 4) {
						TireFilterHelper.syncFilterSelection(fastFilterType,
								mSelectedTirePropertyList, mTirePropertyList, subPropertyEntityList);
					} else if (fastFilterType.getFilterType() == 1) {
						TireFilterHelper.syncFilterSelection(fastFilterType,
								mSelectedBrandList, mTireBrandList, subPropertyEntityList);
						// After a brand sync, brand filters whose brand is not in the selected
						// brand list are reset.
						TireFilterHelper.resetUnlistedBrandFilters(mFastFilterTypes, mSelectedBrandList);
					} else if (fastFilterType.getFilterType() == 2) {
						TireFilterHelper.syncFilterSelection(fastFilterType,
								mSelectedTireRofList, mTireRofList, subPropertyEntityList);
					} else if (fastFilterType.getFilterType() == 3) {
						TireFilterHelper.syncFilterSelection(fastFilterType,
								mSelectedTireSeasonList, mTireSeasons, subPropertyEntityList);
					} else if (fastFilterType.getFilterType() == 8) {
						TireFilterHelper.syncFilterSelection(fastFilterType,
								mSelectedTireLoadIndexList, mTireLoadIndexList, subPropertyEntityList);
					} else if (fastFilterType.getFilterType() == 9) {
						TireFilterHelper.syncFilterSelection(fastFilterType,
								mSelectedSpeedList, mSpeedLevelEntityList, subPropertyEntityList);
					} else if (fastFilterType.getFilterType() == 25) {
						// Pattern filters only act when the chip names its brand.
						String tireBrand = fastFilterType.getPatternBrandName();
						if (!CarTextUtils.isEmptyOrNull(tireBrand)) {
							List<TireSubPropertyEntity> propertyList = fastFilterType.getFilterItemList();
							if (propertyList != null && !propertyList.isEmpty()) {
								// First pass: this filter's previous item names are removed from
								// the selected textures and deselected in the brand's texture
								// list, so the confirmed list fully replaces them.
								for (TireSubPropertyEntity subPropertyEntity : propertyList) {
									if (subPropertyEntity == null) {
										continue;
									}
									if (mSelectedTextureList != null) {
										Iterator<TextureDetail> iterator = mSelectedTextureList.iterator();
										while (iterator.hasNext()) {
											TextureDetail temp = iterator.next();
											if (TextUtils.equals(temp.getName(), subPropertyEntity.getItemName())) {
												iterator.remove();
											}
										}
									}
									if (mTireBrandTextureList != null) {
										for (TireBrandTexture tireBrandTexture : mTireBrandTextureList) {
											if (tireBrandTexture == null) {
												continue;
											}
											if (TextUtils.equals(tireBrand, tireBrandTexture.getBrandName())) {
												List<TextureDetail> textureList = tireBrandTexture.getTireTextureList();
												if (textureList != null) {
													for (int j = 0; j < textureList.size(); j++) {
														TextureDetail textureDetail = textureList.get(j);
														if (textureDetail != null &&
																TextUtils.equals(subPropertyEntity.getItemName(), textureDetail.getName())) {
															textureDetail.setSelect(false);
														}
													}
												}
												break;
											}
										}
									}
								}
							}
							// An empty confirmed list only deselects. The brand stays in
							// mSelectedBrandList.
							if (!subPropertyEntityList.isEmpty()) {
								if (mSelectedBrandList != null && !mSelectedBrandList.contains(tireBrand)) {
									mSelectedBrandList.add(tireBrand);
								}
								if (mTireBrandTextureList != null) {
									for (TireBrandTexture brandTexture : mTireBrandTextureList) {
										if (brandTexture == null) {
											continue;
										}
										if (TextUtils.equals(tireBrand, brandTexture.getBrandName())) {
											brandTexture.setExpand(true);
											// When the brand is appended to the shown texture
											// list, listPosition is its new last index: two brands
											// already shown gives 2. When the brand is already
											// shown, listPosition stays 0.
											int listPosition = 0;
											if (mTempTireBrandTextureList != null && !mTempTireBrandTextureList.contains(brandTexture)) {
												mTempTireBrandTextureList.add(brandTexture);
												listPosition = mTempTireBrandTextureList.size() - 1;
											}
											List<TireSubPropertyEntity> modelList = subPropertyEntityList;
											for (TireSubPropertyEntity subPropertyEntity : modelList) {
												List<TextureDetail> textureList = brandTexture.getTireTextureList();
												if (textureList != null) {
													for (int j = 0; j < textureList.size(); j++) {
														TextureDetail detail = textureList.get(j);
														if (subPropertyEntity != null && detail != null
																&& TextUtils.equals(subPropertyEntity.getItemName(), detail.getName())) {
															detail.setSelect(true);
															detail.setListPosition(listPosition);
															// gridPosition is the pattern's index j inside the
															// brand's texture list.
															detail.setGridPosition(j);
															if (mSelectedTextureList != null && !mSelectedTextureList.contains(detail)) {
																mSelectedTextureList.add(detail);
															}
														}
													}
													// The fast-filter chip is updated once for every
													// confirmed item, and only when the brand has a
													// texture list.
													if (subPropertyEntity != null) {
														TireFilterHelper.selectBrandSubItem(mFastFilterTypes,
																tireBrand, subPropertyEntity.getItemName());
													}
												}
											}
											break;
										}
									}
								}
							}
						}
						// The texture panel is shown only while at least one brand's patterns are
						// shown.
						if (mTempTireBrandTextureList != null && !mTempTireBrandTextureList.isEmpty()) {
							mLlTireTextureRoot.setVisibility(View.VISIBLE);
						} else {
							mLlTireTextureRoot.setVisibility(View.GONE);
						}
						if (mTireTextureListAdapter != null) {
							mTireTextureListAdapter.notifyDataSetChanged();
						}
						if (mBrandGridAdapter != null) {
							mBrandGridAdapter.notifyDataSetChanged();
						}
					}
				}
				// Conditions are confirmed on every confirm, including when nothing was synced.
				confirmConditions();
			}

			@Override
			public void onClose() {
				showSceneAction();
			}
		});


		llFastFilter.setOnFilterClickListener(new TireFastFilterAdapter.OnFilterClickListener() {
			@Override
			public void onTopFilterExpand(FastFilterType fastFilterType, int action, int height, int subWidth, int subPropertyCount, int centerRightFactor) {
			}

			@Override
			public void onSubFilterClose(FastFilterType fastFilterType) {
			}

			@Override
			public void onTopFilterClear(FastFilterType fastFilterType) {
				if (fastFilterType == null) {
					return;
				}
				if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
					// The cleared chip leaves the fast filter list before the per-type cleanup
					// runs.
					mFastFilterTypes.remove(fastFilterType);
				}
				// Show tag is the name used to match brands and patterns when clearing.
				String filterName = fastFilterType.getShowTag();
				switch (fastFilterType.getFilterType()) {
					case 4: {
						TireFilterHelper.deselectFilter(fastFilterType,
								mTirePropertyList, mSelectedTirePropertyList);
						break;
					}
					case 3: {
						TireFilterHelper.deselectFilter(fastFilterType,
								mTireSeasons, mSelectedTireSeasonList);
						break;
					}
					case 8: {
						TireFilterHelper.deselectFilter(fastFilterType,
								mTireLoadIndexList, mSelectedTireLoadIndexList);
						break;
					}
					case 9: {
						TireFilterHelper.deselectFilter(fastFilterType,
								mSpeedLevelEntityList, mSelectedSpeedList);
						break;
					}
					case 2: {
						TireFilterHelper.deselectFilter(fastFilterType, mTireRofList, mSelectedTireRofList);
						break;
					}
					case 1: {
						// The brand's textures are processed before its brand selection is
						// removed. After that, brand filters for unselected brands are reset.
						processTireBrandClickedTexture(false, filterName);
						TireFilterHelper.deselectFilter(fastFilterType, mTireBrandList, mSelectedBrandList);
						TireFilterHelper.resetUnlistedBrandFilters(mFastFilterTypes, mSelectedBrandList);
						break;
					}
					case 27: {
						// Type 27 is the coupon filter. Clearing it drops the coupon guid.
						mCouponGuid = null;
						break;
					}
					case 22: {
						if (mChooseTypeList != null) {
							mChooseTypeList.remove(fastFilterType);
						}
						break;
					}
					case 5: {
						// Tags are matched here by filter value, and only the first match is
						// cleared.
						if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
							for (TireTagServiceBean tagService : mTireTagServiceList) {
								if (tagService != null && TextUtils.equals(tagService.getFilterValue(),
										fastFilterType.getFilterValue())) {
									tagService.setSelected(false);
									if (mSelectedTireTagList != null) {
										mSelectedTireTagList.remove(tagService);
									}
									break;
								}
							}
						}
						break;
					}
					case 25: {
						// Selected patterns are removed by name alone, across all brands.
						if (mSelectedTextureList != null) {
							Iterator<TextureDetail> iterator = mSelectedTextureList.iterator();
							while (iterator.hasNext()) {
								TextureDetail temp = iterator.next();
								if (temp != null && TextUtils.equals(temp.getName(), filterName)) {
									iterator.remove();
								}
							}
						}
						break;
					}
					default:
						break;
				}
				// Every clear re-runs the conditions, including unknown types.
				confirmConditions();
			}

			/**
			 * 顶部筛选的点击
			 */
			@Override
			public void onTopFilterClicked(FastFilterType fastFilterType, int positionInGrid,
										   int outsideIndex, int insideIndex) {
				if (fastFilterType == null) {
					return;
				}
				// The chip's own selected flag is applied to the matching entity. This handler
				// does not toggle it.
				boolean selected = fastFilterType.isSelected();
				int filterType = fastFilterType.getFilterType();
				String filterContent = fastFilterType.getFilterContent();
				switch (filterType) {
					case 22: {
						if (mChooseTypeList != null) {
							if (selected) {
								mChooseTypeList.add(fastFilterType);
							} else {
								mChooseTypeList.remove(fastFilterType);
							}
						}
						break;
					}
					case 27: {
						// Type 27 takes the coupon guid from the chip's tag value while the chip
						// is selected.
						mCouponGuid = selected ? fastFilterType.getTagValue() : null;
						break;
					}
					case 4: {
						TireFilterHelper.updateFilterSelection(fastFilterType,
								mTirePropertyList, mSelectedTirePropertyList, mTirePropertyAdapter);
						break;
					}
					case 3: {
						TireFilterHelper.updateFilterSelection(fastFilterType,
								mTireSeasons, mSelectedTireSeasonList, mTireSeasonAdapter);
						break;
					}
					case 8: {
						TireFilterHelper.updateFilterSelection(fastFilterType,
								mTireLoadIndexList, mSelectedTireLoadIndexList, mTireLoadIndexAdapter);
						break;
					}
					case 9: {
						TireFilterHelper.updateFilterSelection(fastFilterType,
								mSpeedLevelEntityList, mSelectedSpeedList, mSpeedLevelAdapter);
						break;
					}
					case 2: {
						TireFilterHelper.updateFilterSelection(fastFilterType,
								mTireRofList, mSelectedTireRofList, mTireRofAdapter);
						break;
					}
					case 1: {
						// A brand is matched by name, and the first match wins. With an empty or
						// null brand list nothing changes.
						if(mTireBrandList != null && !mTireBrandList.isEmpty()) {
							TireListBrandBean tireBrandItem = null;
							for (TireListBrandBean brandBean : mTireBrandList) {
								if (brandBean != null && TextUtils.equals(brandBean.getBrandName(), filterContent)) {
									tireBrandItem = brandBean;
									break;
								}
							}
							if (tireBrandItem != null) {
								tireBrandItem.setSelected(selected);
								String brandName = tireBrandItem.getBrandName();
								if (!TextUtils.isEmpty(brandName)) {
									if (selected) {
										if (!mSelectedBrandList.contains(brandName)) {
											mSelectedBrandList.add(brandName);
										}
										processTireBrandClickedTexture(true, brandName);
									} else {
										// The brand's textures are processed only if the brand was
										// selected. The brand's fast filter is reset either way.
										if (mSelectedBrandList.contains(brandName)) {
											mSelectedBrandList.remove(brandName);
											processTireBrandClickedTexture(false, brandName);
										}
										TireFilterHelper.resetBrandFilter(mFastFilterTypes, brandName);
									}
								}
								if (mBrandGridAdapter != null) {
									mBrandGridAdapter.notifyDataSetChanged();
								}
							}
						}
						break;
					}
					case 5: {
						TireTagServiceBean tagService = null;
						if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
							for (TireTagServiceBean item : mTireTagServiceList) {
								// Here tags are matched by show tag, unlike the clear path, which
								// matches by filter value.
								if (item != null && TextUtils.equals(item.getShowTag(), filterContent)) {
									tagService = item;
									break;
								}
							}
							if (tagService != null) {
								tagService.setSelected(selected);
								if (selected) {
									if (!mSelectedTireTagList.contains(tagService)) {
										mSelectedTireTagList.add(tagService);
									}
								} else {
									mSelectedTireTagList.remove(tagService);
								}
								if (mTireTagServiceAdapter != null) {
									mTireTagServiceAdapter.notifyDataSetChanged();
								}
							}
						}
						break;
					}
					case 25: {
						String tireBrand = fastFilterType.getPatternBrandName();
						if (!CarTextUtils.isEmptyOrNull(tireBrand)) {
							if (selected) {
								// Selecting a pattern also selects its brand, expands the brand
								// and shows its patterns. listPosition follows the same rule as on
								// confirm.
								if (mSelectedBrandList != null && !mSelectedBrandList.contains(tireBrand)) {
									mSelectedBrandList.add(tireBrand);
								}
								if (mTireBrandTextureList != null) {
									TireBrandTexture brandTexture = null;
									for (TireBrandTexture tireBrandTexture : mTireBrandTextureList) {
										if (TextUtils.equals(tireBrand, tireBrandTexture.getBrandName())) {
											brandTexture = tireBrandTexture;
											break;
										}
									}
									if (brandTexture != null) {
										brandTexture.setExpand(true);
										int listPosition = 0;
										if (mTempTireBrandTextureList != null && !mTempTireBrandTextureList.contains(brandTexture)) {
											mTempTireBrandTextureList.add(brandTexture);
											listPosition = mTempTireBrandTextureList.size() - 1;
										}
										List<TextureDetail> textureList = brandTexture.getTireTextureList();
										if (textureList != null) {
											for (int j = 0; j < textureList.size(); j++) {
												TextureDetail textureDetail = textureList.get(j);
												if (textureDetail != null && TextUtils.equals(filterContent, textureDetail.getName())) {
													textureDetail.setSelect(true);
													textureDetail.setListPosition(listPosition);
													textureDetail.setGridPosition(j);
													if (mSelectedTextureList != null && !mSelectedTextureList.contains(textureDetail)) {
														mSelectedTextureList.add(textureDetail);
													}
												}
											}
										}
										TireFilterHelper.selectBrandSubItem(mFastFilterTypes, tireBrand, filterContent);
									}
								}
							} else {
								// Deselecting one pattern drops the whole brand from the shown
								// texture list and deselects all of its patterns, not just the
								// clicked one.
								if (mTempTireBrandTextureList != null) {
									Iterator<TireBrandTexture> iterator = mTempTireBrandTextureList.iterator();
									while (iterator.hasNext()) {
										TireBrandTexture tireBrandTexture = iterator.next();
										List<TextureDetail> textureList = tireBrandTexture.getTireTextureList();
										if (textureList != null && TextUtils.equals(tireBrand, tireBrandTexture.getBrandName())) {
											for (TextureDetail textureDetail : textureList) {
												textureDetail.setSelect(false);
												if (mSelectedTextureList != null) {
													mSelectedTextureList.remove(textureDetail);
												}
											}
											iterator.remove();
											break;
										}
									}
								}
								TireFilterHelper.resetBrandFilter(mFastFilterTypes, tireBrand);
							}
							// Panel visibility and both adapters are refreshed after either path,
							// so the grid and the texture list stay in step.
							if (mTempTireBrandTextureList != null && !mTempTireBrandTextureList.isEmpty()) {
								mLlTireTextureRoot.setVisibility(View.VISIBLE);
							} else {
								mLlTireTextureRoot.setVisibility(View.GONE);
							}
							if (mTireTextureListAdapter != null) {
								mTireTextureListAdapter.notifyDataSetChanged();
							}
							if (mBrandGridAdapter != null) {
								mBrandGridAdapter.notifyDataSetChanged();
							}
						}
						break;
					}
					case 23: {
						// Types 23 and 24 keep the original brand or tire name only while
						// selected, otherwise null.
						mOriginalBrand = selected ? filterContent : null;
						break;
					}
					case 24: {
						mOriginalTire = selected ? filterContent : null;
						break;
					}
					case 26: {
						// Type 26 is a plain on/off coupon-availability flag.
						isFilterAvailableCoupon = selected;
						break;
					}
					default:
						break;
				}
				// Conditions are confirmed after every click, whatever the type.
				confirmConditions();
			}
		});
	}

}
