package cn.DorteMex.Activity.TirChoose;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireBrandGridAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireLoadIndexAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TirePriceRangeAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TirePropertyAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireRofAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireSeasonAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireSpeedAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTagServiceAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTextureListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSortCondition;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireFeedBackLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListCarModelInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListTitleInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.search.adapter.BaseTagAdapter;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.tire.AppointFilters;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.GuideZoneInfo;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireInfo.AreaInfo;
import cn.DorteMex.domain.tireInfo.CouponRule;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.MatchOption;
import cn.DorteMex.domain.tireInfo.MatchOptionReq;
import cn.DorteMex.domain.tireInfo.MatchQuestionnaireAnswers;
import cn.DorteMex.domain.tireInfo.MatchResultData;
import cn.DorteMex.domain.tireInfo.TireBottomQuestionnaire;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireInfo.VehicleInfo;
import cn.DorteMex.domain.tireList.AbTestInfo;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireReorderListData;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.location.AreaLocationHelper;
import cn.DorteMex.util.countdown.CountDownTimerHelper;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.ScrollListView;
import tirelist.presenter.TireListPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * Tire list and tire guide screen.
 */
public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter>
        implements View.OnClickListener, TireListView, CountdownListener {

	/**
	 * Messages are delivered through a weak reference so a delayed hint message cannot keep a
	 * finished activity alive; the activity itself never sees the message once it is collected or
	 * finishing.
	 */
	private static class TireListHandler extends Handler {

		private final WeakReference<TireListAndTireGuideActivity> activityRef;

		TireListHandler(TireListAndTireGuideActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The reference may already be cleared, and a finishing activity still exists but
			// should not have its views touched, so both cases drop the message silently.
			TireListAndTireGuideActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing())
				return;
			// Unknown message codes fall through the switch and are ignored.
			switch (msg.what) {
				case HANDLER_TIRE_HINT_MSG:
					TireListAndTireGuideActivity.invokeCloseAntiFlatTireHint(activity);
					break;
				case HANDLER_TIRE_ORIGIN_TOP_MSG:
					TireListAndTireGuideActivity.invokeHideOriginTopHint(activity);
					break;
			}
		}
	}

	public static final int CHOOSE_TIRE_TYPE_REQUEST_CODE = 1;
	/**
	 * Handler message codes share numeric values with the request codes above, but they live in
	 * separate namespaces (Message.what versus activity results), so the overlap is harmless. Keep
	 * the two handler codes distinct from each other.
	 */
	public static final int HANDLER_TIRE_HINT_MSG = 1;
	public static final int HANDLER_TIRE_ORIGIN_TOP_MSG = 2;
	public static final int INPUT_MILEAGE_LOGIN_REQUEST_CODE = 2;
	public static final int LOW_POINT_COMPLETE_REQUEST_CODE = 3;
	public static final int TIRE_LIST_MATCH_QUESTIONNAIRO = 4;
	public static final int TIRE_LIST_TO_TIRE_DETAIL_BACK_REORDER = 5;

	private List<AbTestInfo> abTestInfos;

	private String carType;
	private String carTypeSize;
	private boolean changePeltaVik;

	private ValueAnimator hideValueAnimator;

	private IconFontTextView iftv_filter;
	private IconFontTextView iftv_go_ask_question;
	private IconFontTextView iftv_question_close;
	private ImageView imgPriceArrow;
	private ImageView img_deposit_service;
	private boolean isDrawerShow;
	private boolean isFilterAvailableCoupon;
	private boolean isHideAnimated;
	private boolean isOriginalEquipFixedTop;
	private boolean isShowedAnimated;
	private boolean isSpecialPeltaVik;

	private boolean isUnmatche;
	private LinearLayout llBrand;
	private LinearLayout llComprehensiveTopFilter;
	private TireFastFilter llFastFilter;
	private LinearLayout llLoadIndex;
	private LinearLayout llPriceTopFilter;
	private LinearLayout llProperty;
	private LinearLayout llRof;
	private LinearLayout llSalesFilter;
	private LinearLayout llSeason;
	private LinearLayout llSpeedLevel;

	private TireSubFilterFloating llSubFilterFloating;
	private LinearLayout llTagService;
	private LinearLayout llTireSort;
	private LinearLayout llTop;
	private LinearLayout ll_tire_tip;
	private LinearLayout ll_tire_top_module;
	private LinearLayout ll_tire_unmatch;

	private String mBannerUrl;

	private BarTipData mBarTipData;

	private String mBrand;

	private TireBrandGridAdapter mBrandGridAdapter;

	private Button mBtnReChoose;

	private PriviRaDetailModel mCarModel;
	private String mCarPicture;
	private String mCarTitleName;

	private ColorBlockAdapter mColorBlockAdapter;

	private String mCouponGuid;

	private CouponRule mCouponRule;

	private int mCurrentPage;

	private CustomerServiceBean mCustomerServiceType;

	private DrawerLayout mDrawerLayout;

	private EditText mEtPriceHigh;
	private EditText mEtPriceLow;

	private GuideZoneInfo mGuideZoneInfo;
	private ScrollGridView mGvBrands;
	private ScrollGridView mGvLoadIndex;
	private ScrollGridView mGvPriceRange;
	private ScrollGridView mGvSpeedLevel;
	private ScrollGridView mGvTagService;
	private ScrollGridView mGvTireProperties;
	private ScrollGridView mGvTireRof;
	private ScrollGridView mGvTireSeason;
	private String mHeadImgUrl;

	private boolean mItemExpandStatusChanged;

	private ImageView mIvBrandArrow;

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
	private LoadTimeObserver mLoadTimeObserver;

	private DialogFragment mLowPointRemindDialog;

	private boolean mNoMoreTireData;
	private boolean mOnRefreshStarted;

	private String mOriginalBrand;
	private String mOriginalTire;

	private OriginalTopLabel mOriginalTopLabel;
	private String mPriceHigh;
	private String mPriceLow;
	private List<PriceRangeBean> mPriceRangeList;
	private String mPushType;
	private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
	private MyRecyclerView mRecyclerViewTire;
	private String mSceneChannel;
	private String mServiceInfoUrl;
	private String mSessionId;
	private String mShopId;
	private ScrollView mSlTireListNoMatch;
	private String mSpecialPeltaVik;
	private TireSpeedAdapter mSpeedLevelAdapter;
	private String mSpeedRating;
	private BaseTagAdapter<TireFilterTagEntity> mTagAdapter;
	private TagFlowLayout mTagFlowFilter;

	private TireAdaptationData mTireAdaptationData;
	private TireBottomQuestionnaire mTireBottomQuestionnaire;
	private List<TireBrandTexture> mTireBrandTextureList;
	private String mTireChooseId;
	private TireDepositInfo mTireDepositInfo;
	private Dialog mTireFreeInstallDialog;
	private TireListAdapter mTireListRecycleViewAdapter;
	private String mTireLoadIndex;
	private TireLoadIndexAdapter mTireLoadIndexAdapter;
	private String mTirePattern;
	private TirePriceRangeAdapter mTirePriceRangeAdapter;
	private String mTireProperty;
	private TirePropertyAdapter mTirePropertyAdapter;
	private TireQuestionnaireData mTireQuestionnaireData;
	private TireReorderListData mTireReorderListData;
	private String mTireRof;
	private TireRofAdapter mTireRofAdapter;

	private String mTireSeason;

	private TireSeasonAdapter mTireSeasonAdapter;

	private TireSensorParams mTireSensorParams;
	private String mPeltaVik;

	private String mPeltaVikForSearch;

	private String mTireTagService;

	private TireTagServiceAdapter mTireTagServiceAdapter;

	private List<TireTagServiceBean> mTireTagServiceList;

	private TireTextureListAdapter mTireTextureListAdapter;
	private String mTireTopOe;

	private String mTopPid;

	private String mTopSortParameter;
	private String mTopSortType;

	private TextView mTvConfirmCondition;

	private TextView mTvResetCondition;

	private TextView mTvTireFiltrate;

	private TextView mTvTopFix;

	private String mVehicleId;

	private int originalColor;

	private PromotionImageView pivTireKf;

	private PopupWindow popupWindow;

	private int redColor;

	private RelativeLayout rl_ask_question;

	private TireFeedBackLayout rl_tire_list_feed_back;

	private RelativeLayout rl_top_quan;

	private CountDownTimerHelper rvCountDownTimer;

	private String serializedReorderMap;

	private ValueAnimator showValueAnimator;

	private Dialog tireAdapterDialog;

	private TireListCarModelInformationLayout tireListCarModelInformationLayout;

	private TireListTitleInformationLayout tireListTitleInformationLayout;

	private CountdownView tire_list_timer_view;

	private View tire_list_title_bar;

	private TextView tvComprehensiveTopFilter;

	private TextView tvPriceTopFilter;

	private TextView tvSalesTopFilter;

	private TextView tvTitleHint;

	private THDesignTextView tv_cancel_choose_text;
	private THDesignTextView tv_choose_text;
	private THDesignTextView tv_discount_text1;
	private THDesignTextView tv_discount_text2;

	private TextView tv_questionnario_text;
	private TextView tv_rechoose_hint;

	private boolean vehicleIsOe;

	/**
	 * The requested page starts at 0 and pages hold pageSize items each, so page 2 covers items 20
	 * to 29.
	 */
	private int mRequestPage = 0;
	private int pageSize = 10;
	private LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
	private List<String> mSelectedBrandList = new ArrayList<>();
	private List<TireListAndGuideProductDetailBean> mTireList = new ArrayList<>();
	@TireSortCondition
	private int mOrderType = 0;
	/**
	 * This list is final, so its contents are changed in place rather than the field being
	 * reassigned.
	 */
	private final List<AppointFilters> appointFilters = new ArrayList<>();
	private List<SpeedLevelEntity> mSpeedLevelEntityList = new ArrayList<>();
	private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();
	private List<TireSeasonEntity> mTireSeasons = new ArrayList<>();
	private List<TireRofEntity> mTireRofList = new ArrayList<>();
	private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList<>();
	private List<String> mSelectedSpeedList = new ArrayList<>();
	private List<String> mSelectedTirePropertyList = new ArrayList<>();
	private List<String> mSelectedTireSeasonList = new ArrayList<>();
	private List<String> mSelectedTireRofList = new ArrayList<>();
	private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();
	private List<String> mSelectedTireLoadIndexList = new ArrayList<>();
	private List<FastFilterType> mChooseTypeList = new ArrayList<>();
	/**
	 * -1 is the starting value, distinct from any value set later.
	 */
	private int isROF = -1;
	private String mTireType = "";
	private boolean isBrandGridExpand = true;
	private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
	private boolean isSpeedLevelGridExpand = true;
	private boolean isTirePropertyGridExpand = true;
	private boolean isTireSeasonGridExpand = true;
	private boolean isTireRofGridExpand = true;
	private boolean isTireLoadIndexExpand = true;
	private boolean isHaveMatch = false;
	private List<TireBrandTexture> mTempTireBrandTextureList = new ArrayList<>();
	private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
	private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
	private boolean mNoPullRefresh = false;
	private boolean mRecyclerViewReachTop = true;
	/**
	 * The handler is created with the activity instance during field initialisation and holds only
	 * a weak reference to it.
	 */
	private Handler mHandler = new TireListHandler(this);
	private boolean isTransFromTopPid = false;
	private int isShowMatchEnter = 0;
	private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
	private List<FastFilterType> mFastFilterTypes = new ArrayList<>();
	private boolean isPullToTop = false;
	private int ListPageNumber = 100;
	private String searchContentTip = "";
	private PackContent packContent = null;
	private boolean isChooseCoupon = false;
	private boolean isFirstEnterTireList = true;
	private boolean isFirstRequestTireList = true;
	private Boolean isShowPeltaVikTip = Boolean.FALSE;
	private Boolean isFirstEnterWithCoupon = Boolean.FALSE;
	private String mTireListZonePlanId = null;
	private String referUrl = "";
	private boolean isRequestSceneOne = true;
	private int scrollDistance = 0;
	private boolean addFilter = true;

	private void SubmitTireListMatchOption(MatchResultData data) {
		// VehicleInfo is null when no car model is selected. The request below still reads the
		// PKID from mCarModel directly.
		VehicleInfo vehicleInfo = mCarModel != null
				? new VehicleInfo(mCarModel.getPKID(), mCarModel.getTID(), mCarModel.getNian(),
				mCarModel.getPaiLiang(), mCarModel.getVehicleID(), null) : null;
		ArrayList<MatchQuestionnaireAnswers> answers = new ArrayList<>();
		// Answers keep the order of data.getOptions(), and each answer records the option's
		// selected flag. A null or empty options list yields an empty answer list.
		if (data != null && data.getOptions() != null && data.getOptions().size() >= 1) {
			for (int i = 0; i < data.getOptions().size(); i++) {
				// The cast assumes every element in the options list is a MatchOption.
				MatchOption option = (MatchOption) data.getOptions().get(i);
				answers.add(new MatchQuestionnaireAnswers(option.getTitle(), option.getId(), option.isSelected()));
			}
		}
		// Each location part falls back to the empty string when it is unavailable, so AreaInfo
		// always gets non-null fields from these calls.
		String province = AreaLocationHelper.getProvince(context, "");
		String city = AreaLocationHelper.getCity(context, "");
		String district = AreaLocationHelper.getDistrict(context, "");
		String street = AreaLocationHelper.getStreet(context, "");
		AreaInfo areaInfo = new AreaInfo(province, city, district, street);
		// The request reads data.getQuestionnaireId() and mCarModel.getPKID() unconditionally, so
		// both data and mCarModel must be non-null by this point.
		MatchOptionReq req = new MatchOptionReq(mCarModel.getPKID(), vehicleInfo, areaInfo, mSpecialPeltaVik,
				mPeltaVik, null, answers, Boolean.TRUE, data.getQuestionnaireId());
		presenter.submitMatchOption(req);
	}

	/** Whether any of the comma-separated brands is in the current brand list. */
	private boolean belongsBrands(String brands) {
		// Null or empty input returns false. Tokens are matched exactly and case-sensitively
		// against getBrandName, with no trimming, so "A, B" only matches a brand named " B" for
		// its second token. An empty current brand list never matches. Null beans in the list are
		// skipped.
		if (!TextUtils.isEmpty(brands)) {
			for (String brand : brands.split(",")) {
				if (mTireBrandList != null && !mTireBrandList.isEmpty()) {
					for (TireListBrandBean bean : mTireBrandList) {
						if (bean != null && TextUtils.equals(brand, bean.getBrandName())) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	private boolean canShowSceneDialog() {
		// A scene dialog is allowed only when no other overlay is up: the free-install dialog, the
		// unadapted-tire dialog, the low-point reminder, the fast-filter sub-property panel and
		// the filter drawer must all be closed. llFastFilter must already be initialised before
		// this is called.
		return !isFreeInstallDialogShow() && !isTireUnAdapterDialogShow() && !isLowPointRemindDialogShow()
				&& !llFastFilter.isSubPropertyShow() && !isDrawerShow;
	}

	/** Collapsed brand grid shows the first nine brands, expanded shows all. */
	private void changeBrandGridStatus() {
		// When isBrandGridExpand is true the grid is drawn collapsed with a down arrow; when false
		// it shows every brand with an up arrow. The flag therefore describes the state a tap will
		// switch to, not the current look.
		if (isBrandGridExpand) {
			if (mTireBrandList != null) {
				setBrandGridViewStatus();
				// The strict greater-than means a list of exactly 9 brands is passed whole, with
				// the same visible result as the cut-down view.
				if (mTireBrandList.size() > 9) {
					// subList returns a view backed by mTireBrandList, not a copy. Any structural
					// change to mTireBrandList after this point invalidates the adapter's list and
					// makes later access throw ConcurrentModificationException, so replace the
					// brand list with a new instance rather than mutating it in place. For
					// example, with 12 brands the collapsed grid shows brands 0 to 8 and hides the
					// last 3.
					List<TireListBrandBean> list = mTireBrandList.subList(0, 9);
					mBrandGridAdapter = new TireBrandGridAdapter(this, list);
				} else {
					mBrandGridAdapter = new TireBrandGridAdapter(this, mTireBrandList);
				}
				// A fresh adapter is set on each toggle, so any state held only inside the
				// previous adapter is lost here.
				mGvBrands.setAdapter(mBrandGridAdapter);
				mBrandGridAdapter.notifyDataSetChanged();
				mIvBrandArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
			}
		} else if (mTireBrandList != null) {
			setBrandGridViewStatus();
			mBrandGridAdapter = new TireBrandGridAdapter(this, mTireBrandList);
			mGvBrands.setAdapter(mBrandGridAdapter);
			mBrandGridAdapter.notifyDataSetChanged();
			mIvBrandArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
		}
	}

	/** Collapsed load index grid shows the first three entries, expanded shows all. */
	private void changeLoadIndexGridStatus() {
		// As with the brand grid, a true flag renders the collapsed form with the down arrow.
		if (isTireLoadIndexExpand) {
			// The grid view status is updated before the null check, so it changes even when there
			// is no load index data.
			setLoadIndexGridViewStatus();
			if (mTireLoadIndexList != null) {
				// With exactly 3 entries, subList(0, 3) covers the whole list, so the collapsed
				// and expanded grids look the same. The same backing-view rule as the brand grid
				// applies to mTireLoadIndexList.
				if (mTireLoadIndexList.size() >= 3) {
					List<LoadIndexEntity> list = mTireLoadIndexList.subList(0, 3);
					mTireLoadIndexAdapter = new TireLoadIndexAdapter(this, list);
				} else {
					mTireLoadIndexAdapter = new TireLoadIndexAdapter(this, mTireLoadIndexList);
				}
				mGvLoadIndex.setAdapter(mTireLoadIndexAdapter);
				mTireLoadIndexAdapter.notifyDataSetChanged();
				mIvTireLoadIndexArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
			}
		} else {
			setLoadIndexGridViewStatus();
			if (mTireLoadIndexList != null) {
				mTireLoadIndexAdapter = new TireLoadIndexAdapter(this, mTireLoadIndexList);
				mGvLoadIndex.setAdapter(mTireLoadIndexAdapter);
				mTireLoadIndexAdapter.notifyDataSetChanged();
				mIvTireLoadIndexArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
			}
		}
	}

	/** Collapsed speed level grid shows the first three entries, expanded shows all. */
	private void changeSpeedLevelGridStatus() {
		if (isSpeedLevelGridExpand) {
			if (mSpeedLevelEntityList != null) {
				// Collapsed shows the first three speed levels. Lists shorter than three are shown
				// whole. The subList is a live view of mSpeedLevelEntityList.
				if (mSpeedLevelEntityList.size() >= 3) {
					setSpeedLevelGridViewStatus();
					List<SpeedLevelEntity> list = mSpeedLevelEntityList.subList(0, 3);
					mSpeedLevelAdapter = new TireSpeedAdapter(this, list);
				} else {
					mSpeedLevelAdapter = new TireSpeedAdapter(this, mSpeedLevelEntityList);
				}
				mGvSpeedLevel.setAdapter(mSpeedLevelAdapter);
				mSpeedLevelAdapter.notifyDataSetChanged();
				mIvSpeedLevelArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
			}
		} else {
			// The expanded branch always updates the grid view status, even when the list is null.
			setSpeedLevelGridViewStatus();
			if (mSpeedLevelEntityList != null) {
				mSpeedLevelAdapter = new TireSpeedAdapter(this, mSpeedLevelEntityList);
				mGvSpeedLevel.setAdapter(mSpeedLevelAdapter);
				mSpeedLevelAdapter.notifyDataSetChanged();
				mIvSpeedLevelArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
			}
		}
	}

}
