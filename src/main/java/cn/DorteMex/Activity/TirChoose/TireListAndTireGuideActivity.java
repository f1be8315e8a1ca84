/*
 * Drives a tire list screen for the user's car. It works out the tire size from the route and the
 * car model, then loads filters, banners, adaptation and paged product data through the presenter.
 * Results show in a RecyclerView with a filter drawer, quick filter chips and removable filter
 * tags. Filter state is kept in parallel forms: comma-joined strings sent with requests, lists of
 * selected values, selection flags on entities, and chip lists. confirmConditions rebuilds the
 * strings and tags from the lists, and resetRequestData then reloads from page one. Presenter
 * callbacks such as getTireFilterItemSuccess and tireListAndGuideDataSuccess fill the views and
 * start further loads.
 */
package cn.DorteMex.Activity.TirChoose;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import cn.dortemex.router.api.newapi.RouterNavigator;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.View.HubTextFormatter;
import cn.DorteMex.Activity.JaldaTia.PriviRaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Activity.Preloaded.adapter.ColorBlockAdapter;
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
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSortCondition;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.TireListPresenterImpl;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireFeedBackLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListCarModelInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListItemAnimator;
import cn.DorteMex.Activity.TirChoose.view.TireListTitleInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.search.adapter.TagAdapter;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.Activity.tireinfo.TireInfoPostHelper;
import cn.DorteMex.Activity.tireinfo.fragments.CarMatchingResultFragment;
import cn.DorteMex.Activity.tireinfo.fragments.CarSceneMatchingFragment;
import cn.DorteMex.Activity.tireinfo.fragments.TireSceneMatchCallBack;
import cn.DorteMex.ImageLoadCallback;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.tire.AppointFilters;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tire.GuideZoneInfo;
import cn.DorteMex.domain.tire.TireCouponInfoBean;
import cn.DorteMex.domain.tire.TireFilterReq;
import cn.DorteMex.domain.tire.TireListBannerReq;
import cn.DorteMex.domain.tire.TireListTopCouponReq;
import cn.DorteMex.domain.tire.TireReqParams;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.domain.tire.TireTrackData;
import cn.DorteMex.domain.tireInfo.AreaInfo;
import cn.DorteMex.domain.tireInfo.CouponRule;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.MatchDegreeData;
import cn.DorteMex.domain.tireInfo.MatchOption;
import cn.DorteMex.domain.tireInfo.MatchOptionReq;
import cn.DorteMex.domain.tireInfo.MatchQuestionnaireAnswers;
import cn.DorteMex.domain.tireInfo.MatchResultData;
import cn.DorteMex.domain.tireInfo.TireBottomQuestionnaire;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireInfo.VehicleInfo;
import cn.DorteMex.domain.tireList.AbTestInfo;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.FifthVehicleTireSizesType;
import cn.DorteMex.domain.tireList.FrontPeltaVik;
import cn.DorteMex.domain.tireList.ListBarTipReq;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.RearPeltaVik;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireFilter;
import cn.DorteMex.domain.tireList.TireListAndGuideProductBean;
import cn.DorteMex.domain.tireList.TireListAndGuideProductData;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireListBannersData;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireListNewBean;
import cn.DorteMex.domain.tireList.TirePatternBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireReorderListData;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.location.AreaLocationHelper;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TaskCache;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.JsonTrackUtil;
import cn.DorteMex.util.countdown.CountDownTimerHelper;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PageLogHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ServiceLocator;
import cn.DorteMex.util.SharedPrefUtil;
import statusbar.StatusBarHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.NewColorCommonAlertDialog;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.util.Util;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.transition.Transition;
import com.dortemex.android.models.ModelsManager;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import freeinstall.FreeInstallDialogProvider;
import tiredialog.SmartCheckDialogProvider;
import tirefilter.FastFilterUtil;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.TireListPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import marketing.MarketingSceneListener;
import org.json.JSONException;

import tracking.TrackingSource;
import tracking.tool.ItemExposeOneTimeTracker;

/**
 * Tire list and tire guide screen.
 */
public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter>
        implements View.OnClickListener, TireListView, CountdownListener {

	/**
	 * Sends delayed messages back to the activity through a weak reference, so a pending hint
	 * timeout neither keeps a closed screen alive nor touches its views once it is finishing.
	 * Message 1 closes the anti-flat hint and message 2 clears the original-top tip on the first
	 * row.
	 */
	private static class TireListHandler extends Handler {

		private final WeakReference<TireListAndTireGuideActivity> activityRef;

		TireListHandler(TireListAndTireGuideActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			TireListAndTireGuideActivity activity = activityRef.get();
			// The message is dropped once the activity has been collected or is finishing, because
			// both handlers change views.
			if (activity == null || activity.isFinishing())
				return;
			switch (msg.what) {
				case HANDLER_TIRE_HINT_MSG:
					activity.closeAntiFlatTireHint();
					break;
				case HANDLER_TIRE_ORIGIN_TOP_MSG:
					activity.hideOriginTopHint();
					break;
			}
		}
	}

	/**
	 * Request codes checked in onActivityResult. 1 returns a chosen car and size from the size
	 * chooser. 2 and 3 both reload the default car and the mileage tip. 4 follows a login started
	 * from the match entry. 5 returns from a tire detail page and triggers the reorder insertion.
	 */
	public static final int CHOOSE_TIRE_TYPE_REQUEST_CODE = 1;
	/**
	 * Handler message codes. They reuse the values 1 and 2 but are only compared in
	 * TireListHandler, never with request codes; showTireListHint posts 1 and processTireList
	 * posts 2, each after three seconds.
	 */
	public static final int HANDLER_TIRE_HINT_MSG = 1;
	public static final int HANDLER_TIRE_ORIGIN_TOP_MSG = 2;
	public static final int INPUT_MILEAGE_LOGIN_REQUEST_CODE = 2;
	public static final int LOW_POINT_COMPLETE_REQUEST_CODE = 3;
	public static final int TIRE_LIST_MATCH_QUESTIONNAIRO = 4;
	public static final int TIRE_LIST_TO_TIRE_DETAIL_BACK_REORDER = 5;

	/**
	 * A/B test info taken from the first page response; used when building the no-match feedback
	 * view and when deciding whether the more-products tip row appears.
	 */
	private List<AbTestInfo> abTestInfos;

	// 车况相关参数
	private String carType;
	/**
	 * Size text shown in the title bar and car info layout; the size resolution methods keep it
	 * equal to mPeltaVik.
	 */
	private String carTypeSize;
	///改变轮胎规格
	private boolean changePeltaVik;

	private ValueAnimator hideValueAnimator;

	/**
	 * 筛选
	 */
	private IconFontTextView iftv_filter;
	private IconFontTextView iftv_go_ask_question;
	private IconFontTextView iftv_question_close;
	private ImageView imgPriceArrow;
	private ImageView img_deposit_service;
	// 是否打开了高级筛选功能
	private boolean isDrawerShow;
	/**
	 * 是否筛选可用优惠券
	 */
	private boolean isFilterAvailableCoupon;
	/**
	 * Guards that let each collapse or expand animation of the top area start only once per cycle;
	 * the end handler of each animator clears the other guard, so the two alternate.
	 */
	private boolean isHideAnimated;
	// 抽屉条件参数 ===END===
	private boolean isOriginalEquipFixedTop;
	private boolean isShowedAnimated;
	/**
	 * 是否是特殊轮胎尺寸
	 */
	private boolean isSpecialPeltaVik;

	//有无修改轮胎尺寸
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

	/**
	 * 品牌
	 */
	private String mBrand;

	private TireBrandGridAdapter mBrandGridAdapter;

	private Button mBtnReChoose;

	private PriviRaDetailModel mCarModel;
	/**
	 * 车型图片
	 */
	private String mCarPicture;
	//车型标题展示文案
	private String mCarTitleName;

	private ColorBlockAdapter mColorBlockAdapter;

	private String mCouponGuid;

	private CouponRule mCouponRule;

	// 当前页数
	private int mCurrentPage;

	private CustomerServiceBean mCustomerServiceType;

	/**
	 * 筛选抽屉容器
	 */
	private DrawerLayout mDrawerLayout;

	private EditText mEtPriceHigh;
	private EditText mEtPriceLow;

	private GuideZoneInfo mGuideZoneInfo;
	/**
	 * 品牌筛选控件
	 */
	private ScrollGridView mGvBrands;
	private ScrollGridView mGvLoadIndex;
	private ScrollGridView mGvPriceRange;
	/**
	 * 速度等级列表
	 */
	private ScrollGridView mGvSpeedLevel;
	/**
	 * 周边产品
	 */
	private ScrollGridView mGvTagService;
	/**
	 * 轮胎性能列表
	 */
	private ScrollGridView mGvTireProperties;
	private ScrollGridView mGvTireRof;
	/**
	 * 轮胎季节列表
	 */
	private ScrollGridView mGvTireSeason;
	private String mHeadImgUrl;

	private boolean mItemExpandStatusChanged;

	/**
	 * 品牌筛选一栏
	 */
	private ImageView mIvBrandArrow;

	/**
	 * 速度等级筛选一栏
	 */
	private ImageView mIvSpeedLevelArrow;

	/**
	 * 轮胎花纹筛选一栏
	 */
	private ImageView mIvTextureLevelArrow;

	/**
	 * 轮胎承重指数筛选一栏
	 */
	private ImageView mIvTireLoadIndexArrow;
	/**
	 * 轮胎Rof筛选一栏
	 */
	private ImageView mIvTireRofArrow;
	/**
	 * 轮胎季节筛选一栏
	 */
	private ImageView mIvTireSeasonArrow;
	/**
	 * 花纹列表
	 */
	private ScrollListView mListViewTexture;

	private LinearLayout mLlAntiFlatTireHint;
	/**
	 * 主体内容
	 */
	private LinearLayout mLlDrawerContent;
	/**
	 * 置顶原配
	 */
	private LinearLayout mLlOriginalTire;
	/**
	 * 筛选
	 */
	private LinearLayout mLlTireFiltrate;
	// 筛选弹窗
	private LinearLayout mLlTireTextureRoot;
	private LoadTimeObserver mLoadTimeObserver;

	/**
	 * 打开低点提醒窗
	 */
	private DialogFragment mLowPointRemindDialog;

	/**
	 * Set when the server's total page count has been reached; it blocks loading on scroll until
	 * resetRequestData clears it.
	 */
	private boolean mNoMoreTireData;
	/**
	 * True from the moment getTireData sends a request until the list response arrives, so the
	 * scroll listener does not start a second load for the same page.
	 */
	private boolean mOnRefreshStarted;

	/**
	 * 原品牌、原胎标签（类型 23、24）
	 */
	private String mOriginalBrand;
	/**
	 * 原始的轮胎规格
	 */
	private String mOriginalTire;

	// 原配轮胎 和 置顶 标示
	private OriginalTopLabel mOriginalTopLabel;
	private String mPriceHigh;
	/**
	 * 价格
	 */
	private String mPriceLow;
	private List<PriceRangeBean> mPriceRangeList;
	private String mPushType;
	private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
	private MyRecyclerView mRecyclerViewTire;
	private String mSceneChannel;
	//服务链接
	private String mServiceInfoUrl;
	private String mSessionId;
	private String mShopId;
	private ScrollView mSlTireListNoMatch;
	private String mSpecialPeltaVik;
	private TireSpeedAdapter mSpeedLevelAdapter;
	/**
	 * 速度等级
	 */
	private String mSpeedRating;
	private TagAdapter<TireFilterTagEntity> mTagAdapter;
	private TagFlowLayout mTagFlowFilter;

	private TireAdaptationData mTireAdaptationData;
	private TireBottomQuestionnaire mTireBottomQuestionnaire;
	private List<TireBrandTexture> mTireBrandTextureList;
	private String mTireChooseId;
	private TireDepositInfo mTireDepositInfo;
	private Dialog mTireFreeInstallDialog;
	// feed流参数
	private TireListAdapter mTireListRecycleViewAdapter;
	/**
	 * 轮胎标签-载重指数
	 */
	private String mTireLoadIndex;
	private TireLoadIndexAdapter mTireLoadIndexAdapter;
	/**
	 * 轮胎花纹
	 */
	private String mTirePattern;
	private TirePriceRangeAdapter mTirePriceRangeAdapter;
	/**
	 * 轮胎特性(纹理)
	 */
	private String mTireProperty;
	private TirePropertyAdapter mTirePropertyAdapter;
	private TireQuestionnaireData mTireQuestionnaireData;
	private TireReorderListData mTireReorderListData;
	/**
	 * 轮辋
	 */
	private String mTireRof;
	private TireRofAdapter mTireRofAdapter;

	/**
	 * 轮胎季节
	 */
	private String mTireSeason;

	private TireSeasonAdapter mTireSeasonAdapter;

	/**
	 * Tracking parameters refreshed from the current filter fields before each list request; they
	 * also hold the track data whose rank id goes into request params and click tracking.
	 */
	private TireSensorParams mTireSensorParams;
	/**
	 * 特殊轮胎尺寸或正常轮胎尺寸
	 */
	private String mPeltaVik;

	private String mPeltaVikForSearch;

	/**
	 * 轮胎标签-服务
	 */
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

	/**
	 * 筛选
	 */
	private TextView mTvTireFiltrate;

	/**
	 * 置顶原配
	 */
	private TextView mTvTopFix;

	// 轮胎尺寸
	private String mVehicleId;

	private int originalColor;

	private PromotionImageView pivTireKf;

	private PopupWindow popupWindow;

	private int redColor;

	private RelativeLayout rl_ask_question;

	private TireFeedBackLayout rl_tire_list_feed_back;

	private RelativeLayout rl_top_quan;

	private CountDownTimerHelper rvCountDownTimer;

	/**
	 * Reorder state from the last inserted reorder list; sent with every request and cleared by
	 * resetRequestData, so a fresh list starts without it.
	 */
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

	/**
	 * 顶部展示tip
	 */
	private TextView tvTitleHint;

	private THDesignTextView tv_cancel_choose_text;
	private THDesignTextView tv_choose_text;
	private THDesignTextView tv_discount_text1;
	private THDesignTextView tv_discount_text2;

	private TextView tv_questionnario_text;
	private TextView tv_rechoose_hint;

	private boolean vehicleIsOe;

	/**
	 * Last requested page, 0 meaning nothing loaded. getTireData increments it before sending, so
	 * the first request after a reset asks for page 1, and page-1 checks in the callbacks mean a
	 * fresh list.
	 */
	private int mRequestPage = 0;
	/**
	 * Page size sent with each request; replaced by the server's page size whenever a response
	 * reports a positive one.
	 */
	private int pageSize = 10;
	private LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
	// 轮胎
	private List<String> mSelectedBrandList = new ArrayList<>();
	private List<TireListAndGuideProductDetailBean> mTireList = new ArrayList<>();
	/**
	 * Sort code sent with requests: 0 is comprehensive, 1 is sales, 6 and 5 are the two price
	 * directions toggled by the price label.
	 */
	@TireSortCondition
	private int mOrderType = 0;
	/**
	 * Appointed filters for the filter request; getFilterData clears and refills this shared list
	 * on every call.
	 */
	private final List<AppointFilters> appointFilters = new ArrayList<>();
	// 轮胎速度等级
	private List<SpeedLevelEntity> mSpeedLevelEntityList = new ArrayList<>();
	// 轮胎特性
	private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();
	// 轮胎季节
	private List<TireSeasonEntity> mTireSeasons = new ArrayList<>();
	// 轮胎是否为runflat
	private List<TireRofEntity> mTireRofList = new ArrayList<>();
	// 载重指数数据
	private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList<>();
	//保存扬速和纹理的筛选项
	private List<String> mSelectedSpeedList = new ArrayList<>();
	private List<String> mSelectedTirePropertyList = new ArrayList<>();
	private List<String> mSelectedTireSeasonList = new ArrayList<>();
	private List<String> mSelectedTireRofList = new ArrayList<>();
	private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();
	private List<String> mSelectedTireLoadIndexList = new ArrayList<>();
	/**
	 * 快速选型
	 */
	private List<FastFilterType> mChooseTypeList = new ArrayList<>();
	/**
	 * Run-flat state. Clears that keep the filter shown set -1, and a full reset sets 3;
	 * checkFilterDataIsNone treats both as no filter.
	 */
	private int isROF = -1;
	private String mTireType = "";
	private boolean isBrandGridExpand = true;
	private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
	// 子抽屉tag 是否展开  值类型 默认展开
	private boolean isSpeedLevelGridExpand = true;
	/**
	 * 纹理的布局状态是否展开全部
	 */
	private boolean isTirePropertyGridExpand = true;
	/**
	 * 季节的布局状态是否展开全部
	 */
	private boolean isTireSeasonGridExpand = true;
	/**
	 * 轮辋的布局状态是否展开全部
	 */
	private boolean isTireRofGridExpand = true;
	private boolean isTireLoadIndexExpand = true;
	private boolean isHaveMatch = false;
	/**
	 * Brand texture groups shown in the drawer's texture list, in the order the brands were
	 * selected. The texture adapter is bound to this exact list, so it is changed in place and
	 * never replaced.
	 */
	private List<TireBrandTexture> mTempTireBrandTextureList = new ArrayList<>();
	/**
	 * Selected pattern entries across all brands; confirmConditions joins their names into
	 * mTirePattern and adds a type-25 tag for each.
	 */
	private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
	/**
	 * Removable filter tags shown in the tag flow layout. Each carries a type code such as 1
	 * brand, 2 rim, 7 price or 25 pattern, and confirmConditions rebuilds the list from scratch.
	 */
	private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
	private boolean mNoPullRefresh = false;
	private boolean mRecyclerViewReachTop = true;
	/**
	 * Carries the hint timeouts and delayed refresh callbacks; onDestroy empties and nulls it.
	 */
	private Handler mHandler = new TireListHandler(this);
	/**
	 * Set once a scene action brings a pack; only after that are the top pids and session id from
	 * the route sent with requests.
	 */
	private boolean isTransFromTopPid = false;
	/**
	 * Match entry mode from the banner response. 1 opens the scene matching sheet, after a login
	 * if needed, 2 opens the matching result sheet, and other values do nothing on click.
	 */
	private int isShowMatchEnter = 0;
	private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
	/**
	 * Quick filter chips from the filter response, with chips for already chosen values moved to
	 * the front; temporary chips are added and pruned as selections change.
	 */
	private List<FastFilterType> mFastFilterTypes = new ArrayList<>();
	/**
	 * True after the hide animation has collapsed the top area; a pull-down offset then starts the
	 * show animation.
	 */
	private boolean isPullToTop = false;
	/**
	 * Total page count from the last response. It starts at 100 so early requests are not capped,
	 * and getTireData refuses a page above it.
	 */
	private int ListPageNumber = 100;
	private String searchContentTip = "";
	private PackContent packContent = null;
	/**
	 * 优惠券弹窗是否选中
	 */
	private boolean isChooseCoupon = false;
	/**
	 * The first filter response is handled apart: initData has already requested page 1, so the
	 * list is reloaded only when that response carries a vehicle OE item.
	 */
	private boolean isFirstEnterTireList = true;
	/**
	 * True until a list response carries guide zone info; that info is then kept for click
	 * tracking and request params.
	 */
	private boolean isFirstRequestTireList = true;
	private Boolean isShowPeltaVikTip = Boolean.FALSE;
	/**
	 * The chained assignment also sets isShowPeltaVikTip to false, so both flags start false.
	 */
	private Boolean isFirstEnterWithCoupon = Boolean.FALSE;
	private String mTireListZonePlanId = null;
	private String referUrl = "";
	/**
	 * Lets only the first list response hand its rank id to the scene marketing manager.
	 */
	private boolean isRequestSceneOne = true;
	/**
	 * Vertical scroll in pixels added up since the last reset. It is compared with
	 * ScreenUtil.scrollThreshold to switch the title area between its gold and grey colour
	 * schemes.
	 */
	private int scrollDistance = 0;
	private boolean addFilter = true;

	/**
	 * Collects the questionnaire answers and the current location, then submits them with the car
	 * and size. On success the presenter calls SubmitTireListMatchOptionSuccess, which reloads the
	 * list and banners. Each option is copied with its title, id and selected flag, and each
	 * location part is read with an empty default.
	 */
	private void SubmitTireListMatchOption(MatchResultData data) {
		VehicleInfo vehicleInfo = mCarModel != null
				? new VehicleInfo(mCarModel.getPKID(), mCarModel.getTID(), mCarModel.getNian(),
				mCarModel.getPaiLiang(), mCarModel.getVehicleID(), null) : null;
		ArrayList<MatchQuestionnaireAnswers> answers = new ArrayList<>();
		if (data != null && data.getOptions() != null && data.getOptions().size() >= 1) {
			for (int i = 0; i < data.getOptions().size(); i++) {
				MatchOption option = (MatchOption) data.getOptions().get(i);
				answers.add(new MatchQuestionnaireAnswers(option.getTitle(), option.getId(), option.isSelected()));
			}
		}
		String province = AreaLocationHelper.getProvince(context, "");
		String city = AreaLocationHelper.getCity(context, "");
		String district = AreaLocationHelper.getDistrict(context, "");
		String street = AreaLocationHelper.getStreet(context, "");
		AreaInfo areaInfo = new AreaInfo(province, city, district, street);
		MatchOptionReq req = new MatchOptionReq(mCarModel.getPKID(), vehicleInfo, areaInfo, mSpecialPeltaVik,
				mPeltaVik, null, answers, Boolean.TRUE, data.getQuestionnaireId());
		presenter.submitMatchOption(req);
	}

	/** Whether any of the comma-separated brands is in the current brand list. */
	private boolean belongsBrands(String brands) {
		// For example "A,B" gives true when B is a listed brand name. An empty string, or an empty
		// brand list, gives false.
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

	/**
	 * Scene marketing may show only when the free install, unadapted tire and low point dialogs
	 * are all closed, the quick filter's sub panel is hidden and the drawer is shut.
	 */
	private boolean canShowSceneDialog() {
		return !isFreeInstallDialogShow() && !isTireUnAdapterDialogShow() && !isLowPointRemindDialogShow()
				&& !llFastFilter.isSubPropertyShow() && !isDrawerShow;
	}

	/** Collapsed brand grid shows the first nine brands, expanded shows all. */
	private void changeBrandGridStatus() {
		// A true isBrandGridExpand produces the short grid with a down arrow, and false the full
		// grid with an up arrow; for example 15 brands show 9 when true. Selection flags are
		// synced from mSelectedBrandList first, and a new adapter is built each time.
		if (isBrandGridExpand) {
			if (mTireBrandList != null) {
				setBrandGridViewStatus();
				if (mTireBrandList.size() > 9) {
					// subList is a view over mTireBrandList, so flags set through the short grid
					// land on the same beans the full grid shows.
					List<TireListBrandBean> list = mTireBrandList.subList(0, 9);
					mBrandGridAdapter = new TireBrandGridAdapter(this, list);
				} else {
					mBrandGridAdapter = new TireBrandGridAdapter(this, mTireBrandList);
				}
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
		// As with brands, true shows at most the first three load indexes and false shows all of
		// them. A list of exactly three looks the same in both forms.
		if (isTireLoadIndexExpand) {
			setLoadIndexGridViewStatus();
			if (mTireLoadIndexList != null) {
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
		// True shows the first three speed levels and false the whole list, each with its arrow
		// icon; a list shorter than three is shown whole either way.
		if (isSpeedLevelGridExpand) {
			if (mSpeedLevelEntityList != null) {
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
			setSpeedLevelGridViewStatus();
			if (mSpeedLevelEntityList != null) {
				mSpeedLevelAdapter = new TireSpeedAdapter(this, mSpeedLevelEntityList);
				mGvSpeedLevel.setAdapter(mSpeedLevelAdapter);
				mSpeedLevelAdapter.notifyDataSetChanged();
				mIvSpeedLevelArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
			}
		}
	}

	/**
	 * Applies the size from the adaptation data after a car change has been saved on the server.
	 * It takes that size and its special flag, clears all filters, and re-resolves the size. It
	 * then requests filters, adaptation, the bar tip and banners. changePeltaVik makes the coming
	 * filter response reload the list from page one.
	 */
	private void changeTireListPeltaVik(PriviRaDetailModel priviRaDetailModel) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (priviRaDetailModel != null && mTireAdaptationData != null) {
			// getFifthVehicleOriginalPeltaVik() is dereferenced without a null check, so
			// adaptation data without it throws here.
			isSpecialPeltaVik = mTireAdaptationData.getFifthVehicleOriginalPeltaVik().isSpecialPeltaVik();
			carTypeSize = mTireAdaptationData.getFifthVehicleOriginalPeltaVik().getPeltaVik();
			mPeltaVik = carTypeSize;
			// Filters are cleared before the reloads so that neither the filter request nor the
			// list request carries conditions chosen for the old size.
			clearFiltrateCondition(true);
			isROF = -1;
			mTireRof = "";
			mPeltaVikForSearch = null;
			mSpecialPeltaVik = null;
			changePeltaVik = true;
			if (!TextUtils.isEmpty(mPeltaVik)) {
				tireListTitleInformationLayout.setCarInformation(mCarTitleName, carTypeSize);
				tireListCarModelInformationLayout.setForeBackWheel(View.GONE);
				tireListCarModelInformationLayout.setCarTitleName(mCarTitleName);
				tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
			}

			initPeltaVik();
			getFilterData();

			getIsAdaptation();
			getListBarTip();
			getTireListBanners();
		}
	}


	/**
	 * True when no condition is active. Run-flat counts as unset when isROF is -1 or 3. When the
	 * caller passes false, mTireRof must also be empty or "ALL"; passing true ignores mTireRof.
	 * For example a brand of "A", or a non-null coupon guid, makes it false. A true result also
	 * sets addFilter.
	 */
	private boolean checkFilterDataIsNone(boolean isSpecialPeltaVik) {
		if ((isROF == -1 || isROF == 3)
				&& TextUtils.isEmpty(mBrand)
				&& TextUtils.isEmpty(mSpeedRating)
				&& TextUtils.isEmpty(mTirePattern)
				&& TextUtils.isEmpty(mTireProperty)
				&& mSelectedBrandList.size() == 0
				&& mSelectedSpeedList.size() == 0
				&& TextUtils.isEmpty(mPriceHigh)
				&& TextUtils.isEmpty(mTireSeason)
				&& (isSpecialPeltaVik || (TextUtils.isEmpty(mTireRof) || TextUtils.equals(mTireRof, "ALL")))
				&& TextUtils.isEmpty(mPriceLow)
				&& TextUtils.isEmpty(mTireTagService)
				&& TextUtils.isEmpty(mTireLoadIndex)
				&& mChooseTypeList.isEmpty()
				&& TextUtils.isEmpty(mCouponGuid)
				&& !isFilterAvailableCoupon
		) {
			addFilter = true;
			return true;
		}
		return false;
	}

	/**
	 * Resets every form of filter state: strings, selected lists, entity flags, chips, texture
	 * groups, price inputs, coupon choice and tags, then refreshes whichever adapters exist.
	 * isShowFilter only decides isROF: -1 for true, 3 for false. No request is sent here; callers
	 * reload afterwards when they need to.
	 */
	private void clearFiltrateCondition(boolean isShowFilter) {
		if (isShowFilter) {
			isROF = -1;
		} else {
			isROF = 3;
		}
		mBrand = null;
		mSpeedRating = null;
		mTirePattern = null;
		mTireProperty = null;
		mTireSeason = null;
		mTireTagService = null;
		mTireLoadIndex = null;
		// Set to "ALL" rather than null. changeTireListPeltaVik overwrites it with "" right after
		// calling this, and both values read as "no rim filter".
		mTireRof = "ALL";
		isHaveMatch = false;
		mOriginalTire = null;
		mOriginalBrand = null;
		mSelectedBrandList.clear();
		mSelectedSpeedList.clear();
		mSelectedTirePropertyList.clear();
		mSelectedTireSeasonList.clear();
		mSelectedTireRofList.clear();
		mSelectedTireTagList.clear();
		mSelectedTireLoadIndexList.clear();
		mChooseTypeList.clear();
		clearTireTagServiceStatus();
		clearTirePricePriceStatus();
		clearTireLoadIndexStatus();
		clearSelectedBrandStatus();
		clearSelectedSpeedLevelStatus();
		clearSelectedTextureLevelStatus();
		clearSelectedSeasonStatus();
		clearSelectedTireRofStatus();
		clearSelectedFastFilterStatus();

		initBrandGridViewStatus();

		if (mTireTagServiceAdapter != null) {
			mTireTagServiceAdapter.notifyDataSetChanged();
		}

		if (mTireLoadIndexAdapter != null) {
			mTireLoadIndexAdapter.notifyDataSetChanged();
		}

		if (mTirePriceRangeAdapter != null) {
			mTirePriceRangeAdapter.notifyDataSetChanged();
		}

		if (mBrandGridAdapter != null) {
			mBrandGridAdapter.notifyDataSetChanged();
		}

		if (mSpeedLevelAdapter != null) {
			mSpeedLevelAdapter.notifyDataSetChanged();
		}

		if (mTirePropertyAdapter != null) {
			mTirePropertyAdapter.notifyDataSetChanged();
		}

		if (mTireSeasonAdapter != null) {
			mTireSeasonAdapter.notifyDataSetChanged();
		}
		if (mTireRofAdapter != null) {
			mTireRofAdapter.notifyDataSetChanged();
		}

		// The texture groups are emptied in place because the texture adapter holds this same
		// list; the texture section is then hidden.
		if (mTempTireBrandTextureList != null) {
			mTempTireBrandTextureList.clear();
			if (mTireTextureListAdapter != null) {
				mTireTextureListAdapter.notifyDataSetChanged();
			}
			mLlTireTextureRoot.setVisibility(View.GONE);
		}

		mPriceLow = "";
		mPriceHigh = "";
		if (mEtPriceHigh != null) {
			mEtPriceHigh.setText("");
		}
		if (mEtPriceLow != null) {
			mEtPriceLow.setText("");
		}

		mSelectedTextureList.clear();

		addFilter = true;
		mTireFilterTagList.clear();
		isFilterAvailableCoupon = false;
		// Only when the coupon row is showing is its chosen look reverted and the cancellation
		// tracked, using the guid before it is cleared below.
		if (rl_top_quan.getVisibility() == View.VISIBLE) {
			tv_choose_text.setVisibility(View.VISIBLE);
			rl_top_quan.setBackgroundResource(R.drawable.bg_tire_list_and_guide_fast_filter);
			tv_cancel_choose_text.setVisibility(View.GONE);
			isChooseCoupon = false;
			CouponSelectHelper.cancelCouponSelection(mCouponGuid, "取消选中");
		}
		mCouponGuid = null;
		if (mTagAdapter != null) {
			mTagAdapter.setData(mTireFilterTagList);
		}
		// Rebinding the chips makes their cleared selection flags show.
		llFastFilter.setData(mFastFilterTypes);
	}

	/**
	 * 清空列表
	 */
	private void clearTireList() {
		if (mTireList != null) {
			mTireList.clear();
			if (mTireListRecycleViewAdapter != null) {
				mTireListRecycleViewAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 切换轮胎性状选项的下拉状态
	 */
	private void changeTirePropertyGridStatus() {
		// True shows the first four tire properties and false the whole list; shorter lists are
		// shown whole.
		if (isTirePropertyGridExpand) {
			setTextureLevelGridViewStatus();
			if (mTirePropertyList != null) {
				List<TirePropertyEntity> tirePropertyEntityList = null;
				// 收起时只展示前四项
				if (mTirePropertyList.size() >= 4) {
					tirePropertyEntityList = mTirePropertyList.subList(0, 4);
					mTirePropertyAdapter = new TirePropertyAdapter(TireListAndTireGuideActivity.this, tirePropertyEntityList);
				} else {
					mTirePropertyAdapter = new TirePropertyAdapter(TireListAndTireGuideActivity.this, mTirePropertyList);
				}
				mGvTireProperties.setAdapter(mTirePropertyAdapter);
				mTirePropertyAdapter.notifyDataSetChanged();
				mIvTextureLevelArrow.setImageResource(R.drawable.downarrow);
			}
		} else {
			setTextureLevelGridViewStatus();
			if (mTirePropertyList != null) {
				mTirePropertyAdapter = new TirePropertyAdapter(TireListAndTireGuideActivity.this, mTirePropertyList);
				mGvTireProperties.setAdapter(mTirePropertyAdapter);
				mTirePropertyAdapter.notifyDataSetChanged();
				mIvTextureLevelArrow.setImageResource(R.drawable.uparrow);
			}
		}
	}

	/**
	 * 切换轮胎轮辋选项的下拉状态
	 */
	private void changeTireRofGridStatus() {
		// True shows the first two rim entries and false the whole list.
		if (isTireRofGridExpand) {
			setTireRofLevelGridViewStatus();

			if (mTireRofList != null) {
				List<TireRofEntity> tireRofEntityList = null;
				int TIRE_ROF_LINE_NUMBER = 2;
				if (mTireRofList.size() >= TIRE_ROF_LINE_NUMBER) {
					tireRofEntityList = mTireRofList.subList(0, TIRE_ROF_LINE_NUMBER);
					mTireRofAdapter = new TireRofAdapter(TireListAndTireGuideActivity.this, tireRofEntityList);
				} else {
					mTireRofAdapter = new TireRofAdapter(TireListAndTireGuideActivity.this, mTireRofList);
				}
				mGvTireRof.setAdapter(mTireRofAdapter);
				mTireRofAdapter.notifyDataSetChanged();
				mIvTireRofArrow.setImageResource(R.drawable.downarrow);
			}
		} else {
			setTireRofLevelGridViewStatus();

			if (mTireRofList != null) {
				mTireRofAdapter = new TireRofAdapter(TireListAndTireGuideActivity.this, mTireRofList);
				mGvTireRof.setAdapter(mTireRofAdapter);
				mTireRofAdapter.notifyDataSetChanged();
				mIvTireRofArrow.setImageResource(R.drawable.uparrow);
			}
		}
	}

	/**
	 * 切换轮胎季节选项的下拉状态
	 */
	private void changeTireSeasonGridStatus() {
		// True shows the first three seasons and false the whole list.
		if (isTireSeasonGridExpand) {
			setSeasonGridViewStatus();

			if (mTireSeasons != null) {
				List<TireSeasonEntity> tireSeasonEntityList = null;
				if (mTireSeasons.size() >= 3) {
					tireSeasonEntityList = mTireSeasons.subList(0, 3);
					mTireSeasonAdapter = new TireSeasonAdapter(TireListAndTireGuideActivity.this, tireSeasonEntityList);
				} else {
					mTireSeasonAdapter = new TireSeasonAdapter(TireListAndTireGuideActivity.this, mTireSeasons);
				}
				mGvTireSeason.setAdapter(mTireSeasonAdapter);
				mTireSeasonAdapter.notifyDataSetChanged();
				mIvTireSeasonArrow.setImageResource(R.drawable.downarrow);
			}
		} else {
			setSeasonGridViewStatus();

			if (mTireSeasons != null) {
				mTireSeasonAdapter = new TireSeasonAdapter(TireListAndTireGuideActivity.this, mTireSeasons);
				mGvTireSeason.setAdapter(mTireSeasonAdapter);
				mTireSeasonAdapter.notifyDataSetChanged();
				mIvTireSeasonArrow.setImageResource(R.drawable.uparrow);
			}
		}
	}

	private void clearTireTagServiceStatus() {
		if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
			for (TireTagServiceBean item : mTireTagServiceList) {
				if (null != item) {
					item.setSelected(false);
				}
			}
		}
	}

	private void clearTirePricePriceStatus() {
		if (mPriceRangeList != null && !mPriceRangeList.isEmpty()) {
			for (PriceRangeBean item : mPriceRangeList) {
				if (null != item) {
					item.setSelected(false);
				}
			}
		}
	}

	private void clearTireLoadIndexStatus() {
		FastFilterUtil.clearSelected(mTireLoadIndexList);
	}

	private void clearSelectedBrandStatus() {
		FastFilterUtil.clearSelected(mTireBrandList);
	}

	private void clearSelectedSpeedLevelStatus() {
		FastFilterUtil.clearSelected(mSpeedLevelEntityList);
	}

	private void clearSelectedTextureLevelStatus() {
		FastFilterUtil.clearSelected(mTirePropertyList);
	}

	private void clearSelectedSeasonStatus() {
		FastFilterUtil.clearSelected(mTireSeasons);
	}

	private void clearSelectedTireRofStatus() {
		FastFilterUtil.clearSelected(mTireRofList);
	}

	/**
	 * 清空快速筛选状态
	 */
	private void clearSelectedFastFilterStatus() {
		// Each chip, its sub-items and its picked-sub-item summary are cleared, but temporary
		// chips stay in the list.
		if (null != mFastFilterTypes && !mFastFilterTypes.isEmpty()) {
			for (FastFilterType item : mFastFilterTypes) {
				if (null != item) {
					item.setSelected(false);
					item.setSelectedSubProperty(null);
					List<TireSubPropertyEntity> itemList = item.getFilterItemList();
					if (itemList != null && !itemList.isEmpty()) {
						for (TireSubPropertyEntity property : itemList) {
							if (property != null) {
								property.setSelected(false);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 根据匹配入口类型弹出车辆匹配弹窗，未登录时先跳转登录
	 */
	private void clickMatchEnter() {
		// Mode 1 needs a logged-in user. Otherwise login starts with request code 4, and
		// onActivityResult opens the sheet afterwards. Both sheets report back through
		// SubmitTireListMatchOption.
		if (isShowMatchEnter == 1) {
			if (UserUtil.getInstance().isLogin()) {
				CarSceneMatchingFragment fragmentNew = CarSceneMatchingFragment.Companion.newInstance(null, 1);
				fragmentNew.setTireSceneMatchCallBack(new TireSceneMatchCallBack() {
					@Override
					public void onSubmitMatchOption(MatchResultData matchResultData) {
						TireListAndTireGuideActivity.this.SubmitTireListMatchOption(matchResultData);
					}
				});
				fragmentNew.show(getSupportFragmentManager());
			} else {
				RouterBuilder.of(FilterRouterAtivityEnums.login.getFormat()).setRequestCode(4).setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).start(this);
			}
		} else if (isShowMatchEnter == 2) {
			CarMatchingResultFragment fragment = CarMatchingResultFragment.Companion.newInstance(null, null, 1);
			fragment.setTireSceneMatchCallBack(new TireSceneMatchCallBack() {
				@Override
				public void onSubmitMatchOption(MatchResultData matchResultData) {
					TireListAndTireGuideActivity.this.SubmitTireListMatchOption(matchResultData);
				}
			});
			fragment.show(getSupportFragmentManager());
		}
	}

	/**
	 * 点击轮胎条目
	 */
	private void clickTireListItem(TireListAndGuideProductDetailBean productDetail, int listPosition, int gridPosition, View view, boolean isLeftRecommend, boolean isRightRecommend, TireListNewBean tireListNewBean) {
		//点击日志
		JSONObject jsonPid = new JSONObject();
		// Logs the click, tracks it with guide zone info when known, and submits request params
		// for the clicked product with a one-based position. It then opens the detail page with
		// request code 5, so returning runs the reorder insertion in onActivityResult.
		TireListAndGuideProductBean tireGridProduct = productDetail.getProduct();
		jsonPid.put("Pid", tireGridProduct.getProductId() + "|" + tireGridProduct.getVariantId());
		jsonPid.put("Page", mRequestPage);
		jsonPid.put("Id", gridPosition);
		String json = JSON.toJSONString(jsonPid);
		PageLogHelper.getInstance().logEvent(null, BaseActivity.PreviousClassName, "TireListAndTireGuideActivity", "listingpage_click", json);
		//高价值
		JSONObject jsonHighValue = new JSONObject();
		// listPosition 1 to 3 is logged as itself and anything else as 0; for example listPosition
		// 2 logs isGuideProduct 2.
		if (listPosition == 1) jsonHighValue.put("isGuideProduct", 1);
		else if (listPosition == 2) jsonHighValue.put("isGuideProduct", 2);
		else if (listPosition == 3) jsonHighValue.put("isGuideProduct", 3);
		else jsonHighValue.put("isGuideProduct", 0);
		jsonHighValue.put("isMatch", tireListNewBean == null ? 0 : tireListNewBean.getRecommendGrade());
		// tireListNewBean may be null; its other fields are logged only when it is present.
		if (tireListNewBean != null) {
			jsonHighValue.put("PerformanceEnhancement", StringUtil.nullToEmpty(tireListNewBean.getMuteCottonAndSelfHealingShortTag()));
			jsonHighValue.put("PromotionTag", StringUtil.nullToEmpty(tireListNewBean.getPromotionTitle()));
			jsonHighValue.put("DiscountMoney", StringUtil.nullToEmpty(tireListNewBean.getCutPrice()));
		}
		// The recommended pid falls back to an empty string when the product has no recommendation
		// or the recommendation has no pid.
		String recommendPid = tireGridProduct.getRecommendProduct() != null && tireGridProduct.getRecommendProduct().getPid() != null ? tireGridProduct.getRecommendProduct().getPid() : "";
		// Click tracking needs track data from a list response. Before one arrives, the click is
		// only page-logged.
		if (mTireSensorParams != null && mTireSensorParams.getTireTrackData() != null) {
			if (mGuideZoneInfo != null) {
				CouponSelectionTracker.trackProductClick(tireGridProduct,
						mGuideZoneInfo,
						recommendPid,
						false,
						jsonHighValue.toJSONString(),
						mTireSensorParams.getTireTrackData().getRankId(),
						gridPosition,
						mRequestPage,
						productDetail.isNeedInsertPidForLog());
			} else {
				CouponSelectionTracker.trackProductClick(tireGridProduct,
						null,
						recommendPid,
						false,
						jsonHighValue.toJSONString(),
						mTireSensorParams.getTireTrackData().getRankId(),
						gridPosition,
						mRequestPage,
						productDetail.isNeedInsertPidForLog());
			}
		}
		Intent intent = new Intent();
		intent.putExtra("ProductID", tireGridProduct.getProductId());
		intent.putExtra("VariantID", tireGridProduct.getVariantId());
		intent.putExtra("closeExitElementAnim", false);
		intent.putExtra("carType", carType);
		intent.putExtra("activityId", tireGridProduct.getActivityId());
		intent.putExtra("carTypeSize", carTypeSize);
		intent.putExtra("PeltaVik", mPeltaVik);
		if (mCarModel != null) {
			intent.putExtra("carVid", mCarModel.getVehicleID());
		}
		intent.putExtra("VehicleId", mVehicleId);
		intent.putExtra("showCarInfo", true);
		intent.putExtra("tireStockout", tireGridProduct.isStockOut());
		intent.putExtra("shopId", mShopId);
		intent.putExtra("intoType", "tire_ui");
		TireProductDetailBean tireProductDetailBean = new TireProductDetailBean();
		tireProductDetailBean.setDisplayName(tireGridProduct.getDisplayName());
		tireProductDetailBean.setProductImage(tireGridProduct.getProductImage());
		intent.putExtra("tireDetail", tireProductDetailBean);
		PriceInfoBean priceInfoNew = tireGridProduct.getPriceInfo();
		intent.putExtra("placeHolderTitle", tireGridProduct.getDisplayName());
		intent.putExtra("placeHolderImage", tireGridProduct.getProductImage());
		if (priceInfoNew != null) {
			intent.putExtra("promotionType", String.valueOf(priceInfoNew.getTagType()));
			intent.putExtra("upstreamPrice", priceInfoNew.getTakePrice());
		}
		//提交所点商品的请求参数
		if (presenter != null) {
			// Position is gridPosition + 1, so the first grid cell is sent as 1.
			presenter.submitTireReqParams(getTireReqParams(tireListNewBean, gridPosition + 1));
		}
		//跳转
		if (view != null) {
			// With a source view, the product image animates into the detail page as the shared
			// element named shareImage.
			RouterBuilder.create(FilterRouterAtivityEnums.tire.getFormat())
					.setExtras(intent.getExtras())
					.setOptions(ActivityOptions.makeSceneTransitionAnimation(this, view, "shareImage").toBundle())
					.setRequestCode(5).start(this);
		} else {
			RouterBuilder.create(FilterRouterAtivityEnums.tire.getFormat())
					.setExtras(intent.getExtras())
					.setRequestCode(5).start(this);
		}
	}

	/**
	 * 点击轮胎推荐
	 */
	private void clickTireRecommendItem(TireListAndGuideProductBean tireListGridBean, int gridPosition, String recommendPid, View view) {
		//点击日志
		JSONObject jsonPid = new JSONObject();
		// Uses the same logging and detail extras as a list click, but is tracked as a
		// recommendation with isGuideProduct 0 and no guide zone. No request params are submitted,
		// and the page starts without a request code, so returning does not run the reorder
		// insertion.
		jsonPid.put("Pid", tireListGridBean.getProductId() + "|" + tireListGridBean.getVariantId());
		jsonPid.put("Page", mRequestPage);
		jsonPid.put("Id", gridPosition);
		String json = JSON.toJSONString(jsonPid);
		PageLogHelper.getInstance().logEvent(null, BaseActivity.PreviousClassName, "TireListAndTireGuideActivity", "listingpage_click", json);
		//高价值
		JSONObject jsonHighValue = new JSONObject();
		jsonHighValue.put("isGuideProduct", 0);
		if (mTireSensorParams != null && mTireSensorParams.getTireTrackData() != null) {
			CouponSelectionTracker.trackProductClick(tireListGridBean,
					null,
					recommendPid,
					true,
					jsonHighValue.toJSONString(),
					mTireSensorParams.getTireTrackData().getRankId(),
					gridPosition,
					mRequestPage, false);
		}
		Intent intent = new Intent();
		intent.putExtra("ProductID", tireListGridBean.getProductId());
		intent.putExtra("VariantID", tireListGridBean.getVariantId());
		intent.putExtra("closeExitElementAnim", false);
		intent.putExtra("carType", carType);
		intent.putExtra("activityId", tireListGridBean.getActivityId());
		intent.putExtra("carTypeSize", carTypeSize);
		intent.putExtra("PeltaVik", mPeltaVik);
		if (mCarModel != null) {
			intent.putExtra("carVid", mCarModel.getVehicleID());
		}
		intent.putExtra("VehicleId", mVehicleId);
		intent.putExtra("showCarInfo", true);
		intent.putExtra("tireStockout", tireListGridBean.isStockOut());
		intent.putExtra("shopId", mShopId);
		intent.putExtra("intoType", "tire_ui");
		TireProductDetailBean tireProductDetailBean = new TireProductDetailBean();
		tireProductDetailBean.setDisplayName(tireListGridBean.getDisplayName());
		tireProductDetailBean.setProductImage(tireListGridBean.getProductImage());
		intent.putExtra("placeHolderTitle", tireListGridBean.getDisplayName());
		intent.putExtra("placeHolderImage", tireListGridBean.getProductImage());
		intent.putExtra("tireDetail", tireProductDetailBean);
		PriceInfoBean priceInfoNew = tireListGridBean.getPriceInfo();
		if (null != priceInfoNew) {
			intent.putExtra("promotionType", String.valueOf(priceInfoNew.getTagType()));
			intent.putExtra("upstreamPrice", priceInfoNew.getTakePrice());
		}
		//跳转
		if (view != null) {
			RouterBuilder.create(FilterRouterAtivityEnums.tire.getFormat())
					.setExtras(intent.getExtras())
					.setOptions(ActivityOptions.makeSceneTransitionAnimation(this, view, "shareImage").toBundle())
					.start(this);
		} else {
			RouterBuilder.create(FilterRouterAtivityEnums.tire.getFormat())
					.setExtras(intent.getExtras())
					.start(this);
		}
	}

	/**
	 * Requests the filter options for the car and size; the size goes into the special or plain
	 * field according to isSpecialPeltaVik. Each comma-separated id in mTireChooseId becomes an
	 * appointed filter of kind 2, so "11,12" gives two entries.
	 */
	private void getFilterData() {
		TireFilterReq tireFilterReq = new TireFilterReq();
		//车辆信息
		if (mCarModel != null) {
			GuideTireVehicle vehicle = new GuideTireVehicle();
			vehicle.setDisplacement(mCarModel.getPaiLiang());
			vehicle.setNian(mCarModel.getNian());
			vehicle.setTid(mCarModel.getTID());
			vehicle.setVehicleId(mCarModel.getVehicleID());
			vehicle.setCarId(mCarModel.getPKID());
			tireFilterReq.setVehicle(vehicle);
		}
		//特殊轮胎尺寸或正常轮胎尺寸
		if (isSpecialPeltaVik) {
			tireFilterReq.setSpecialPeltaVik(mPeltaVik);
		} else {
			tireFilterReq.setPeltaVik(mPeltaVik);
		}
		appointFilters.clear();
		if (!StringUtil.isEmpty(mTireChooseId)) {
			String[] tireChooseIds = mTireChooseId.split(",");
			for (String tireChooseId : tireChooseIds) {
				appointFilters.add(new AppointFilters(2, tireChooseId));
			}
		}
		tireFilterReq.setAppointFilters(appointFilters);
		presenter.getTireFilter(tireFilterReq);
	}

	private void getListBarTip() {
		// Asks for the mileage tip with the car's trip distance and id. Without a car, or once the
		// activity is destroyed, the branch is reported instead and no request is sent.
		if (mCarModel != null && !Util.isActivityDestroyed(this)) {
			ListBarTipReq listBarTipReq = new ListBarTipReq();
			listBarTipReq.setDriveMileage(StringUtil.parseNumber(mCarModel.getTripDistance()));
			listBarTipReq.setCarId(StringUtil.nullToEmpty(mCarModel.getPKID()));
			presenter.getListBarTip(listBarTipReq);
		} else {
			ExceptionBranchReporter.report("低分提醒(里程检测数据)，车型为空或页面已销毁", FilterRouterAtivityEnums.tireList.getFormat(), "");
		}
	}

	/**
	 * 点击确定
	 */
	private void confirmConditions() {
		// Turns drawer and chip selections into the request strings and rebuilds the tag list in a
		// fixed order: tag service, brand, pattern, price, coupons, rim, season, load index,
		// speed, property, then original brand and tire. It then rebinds tags and chips, tracks,
		// reloads from page one and closes the drawer if it is open.
		mTireFilterTagList.clear();
		//车服
		mTireTagService = getTireTag(true);
		//品牌
		mBrand = getBrand(true);
		//花纹
		mTirePattern = getSelectedTextureList(mSelectedTextureList);
		// Price inputs are read as raw text. Text that is not an integer keeps its string but
		// counts as 0 in the swap check below.
		String priceLow = mEtPriceLow.getText().toString();
		String priceHigh = mEtPriceHigh.getText().toString();
		int lowValueNew = 0;
		if (!TextUtils.isEmpty(priceLow)) {
			mPriceLow = priceLow;
			try {
				lowValueNew = Integer.parseInt(priceLow);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			mPriceLow = "";
		}
		int highValueNew = 0;
		if (!TextUtils.isEmpty(priceHigh)) {
			mPriceHigh = priceHigh;
			try {
				highValueNew = Integer.parseInt(priceHigh);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else {
			mPriceHigh = "";
		}
		//最低价高于最高价时互换
		if ((lowValueNew > highValueNew) && lowValueNew != 0 && highValueNew != 0) {
			// Both bounds must be non-zero, so an empty or unparsable side never triggers the
			// swap. Example: low 500 and high 300 become 300 and 500, and the edit texts are
			// rewritten to match.
			mPriceLow = highValueNew + "";
			mPriceHigh = lowValueNew + "";
			mEtPriceLow.setText(mPriceLow);
			mEtPriceHigh.setText(mPriceHigh);
		}
		// A missing bound reads as 不限, so low 200 with no high gives the tag 200-不限; with both
		// missing no price tag is added.
		String price = (TextUtils.isEmpty(mPriceLow) ? "不限" : mPriceLow) + "-" + (TextUtils.isEmpty(mPriceHigh) ? "不限" : mPriceHigh);
		if (!TextUtils.equals(price, "不限-不限")) {
			mTireFilterTagList.add(new TireFilterTagEntity(7, price));
		}
		//优惠券
		if (isFilterAvailableCoupon) {
			// The label of the type-26 chip is looked up and added as a tag only when a selected
			// one is found.
			String coupon = FastFilterUtil.getSelectedLabel(mFastFilterTypes, 26);
			if (!StringUtil.isEmpty(coupon)) {
				mTireFilterTagList.add(new TireFilterTagEntity(26, coupon));
			}
		}
		// A chosen coupon adds a type-27 tag only when its rule text is known.
		if (!StringUtil.isEmpty(mCouponGuid) && mCouponRule != null && !StringUtil.isEmpty(mCouponRule.getRule())) {
			mTireFilterTagList.add(new TireFilterTagEntity(27, mCouponRule.getRule()));
		}
		//防爆胎
		mTireRof = getTireRof(true);
		//其他属性（季节、载重、速度级别、轮胎性能）
		mTireSeason = getTireSeason(true);
		// Rim was read just before through getTireRof, which yields ALL when nothing is selected,
		// so mTireRof always has text after a confirm.
		mTireLoadIndex = getTireLoadIndex(true);
		mSpeedRating = getSpeedRating(true);
		mTireProperty = getTireProperty(true);
		//添加原品牌、原胎标签
		getOriginalBrandTire();
		//更新标签
		if (mTagAdapter != null)
			mTagAdapter.setData(mTireFilterTagList);
		//更新快捷筛选并埋点
		llFastFilter.setData(mFastFilterTypes);
		CouponSelectionTracker.trackFilterConfirm(mBrand, carType, mSpeedRating, mTireRof, BaseActivity.PreviousClassName);
		//开始请求数据
		resetRequestData();
		if (mDrawerLayout.isDrawerOpen(mLlDrawerContent)) {
			mDrawerLayout.closeDrawer(mLlDrawerContent);
		}
	}

	/**
	 * Joins the selected brands for the request and, while confirming, adds brand tags. An empty
	 * result also clears the selection in the floating sub filter.
	 */
	private String getBrand(boolean isConfirmed) {
		String brandTag = FastFilterUtil.getSelectedTags(mFastFilterTypes, mTireFilterTagList, mSelectedBrandList, 1, isConfirmed);
		if (StringUtil.isEmpty(brandTag)) {
			llSubFilterFloating.clearSelectedFilter();
		}
		return brandTag;
	}

	/**
	 * Splits mBrand on commas and makes the result the selected brand list, so "A,B" gives [A, B].
	 * When mBrand is empty it returns null and leaves the current selection untouched.
	 */
	private List<String> getBrandList() {
		ArrayList<String> brandList = new ArrayList<>();
		if (TextUtils.isEmpty(mBrand)) {
			return null;
		}
		String[] brands = mBrand.split(",");
		for (String brand : brands) {
			brandList.add(brand);
		}
		mSelectedBrandList = brandList;
		return brandList;
	}

	/**
	 * Adds one type-25 tag per selected pattern, keeping its list and grid positions for later
	 * toggling, and returns the names joined by commas, such as "P1,P2". An empty or null list
	 * returns an empty string.
	 */
	private String getSelectedTextureList(List<TextureDetail> brandDetailList) {
		if (brandDetailList != null && !brandDetailList.isEmpty()) {
			StringBuilder strBuilder = new StringBuilder();
			for (int i = 0; i < brandDetailList.size(); i++) {
				TextureDetail brandDetail = brandDetailList.get(i);
				if (brandDetail != null) {
					TireFilterTagEntity entity = new TireFilterTagEntity(25, brandDetail.getName());
					entity.setListPosition(brandDetail.getListPosition());
					entity.setGridPosition(brandDetail.getGridPosition());
					mTireFilterTagList.add(entity);
					if (i == brandDetailList.size() - 1) {
						strBuilder.append(brandDetail.getName());
					} else {
						strBuilder.append(brandDetail.getName()).append(",");
					}
				}
			}
			return strBuilder.toString();
		} else {
			return "";
		}
	}


	/**
	 * Adds one tag of tagType per comma-separated value without touching any selection list; used
	 * for values that have no selection list of their own, such as tag services and patterns.
	 */
	private void getSelectedFilterTag(String param, List<TireFilterTagEntity> tireFilterTagList, int tagType) {
		if (!StringUtil.isEmpty(param)) {
			String[] stringList = param.split(",");
			for (String tireTag : stringList) {
				if (tireFilterTagList != null)
					tireFilterTagList.add(new TireFilterTagEntity(tagType, tireTag));
			}
		}
	}


	/**
	 * Always asks the presenter to check adaptation for the current size. The vehicle tire info
	 * request follows only when the car has a TID.
	 */
	private void getIsAdaptation() {
		PriviRaDetailModel carModel = mCarModel;
		String tid = "";
		String peltaVikForSingle = "";
		if (carModel != null && carModel.getTID() != null) {
			tid = mCarModel.getTID();
			peltaVikForSingle = mCarModel.getPeltaVikForSingle();
		}
		presenter.checkAdaptation(isSpecialPeltaVik, mPeltaVik, mCarModel);
		if (!TextUtils.isEmpty(tid)) {
			presenter.getVehicleTireInfo(tid, peltaVikForSingle);
		}
	}

	/**
	 * The original brand becomes a tag of type 23 and the original tire a tag of type 24, each
	 * only when set.
	 */
	private void getOriginalBrandTire() {
		if (!StringUtil.isEmpty(mOriginalBrand))
			mTireFilterTagList.add(new TireFilterTagEntity(23, mOriginalBrand));
		if (!StringUtil.isEmpty(mOriginalTire))
			mTireFilterTagList.add(new TireFilterTagEntity(24, mOriginalTire));
	}

	/**
	 * Logs the action with the whole filter state twice, to the page log and to the tracking sink;
	 * an empty action logs nothing. The size goes under the special or plain key according to
	 * isSpecialPeltaVik.
	 */
	private void doLogForTireList(String entnt, String pageName) {
		if (StringUtil.isEmpty(entnt)) {
			return;
		}
		JSONObject jsonPid = new JSONObject();
		JSONObject json = new JSONObject();
		json.put("BrandName", mBrand);
		json.put("TirePattern", mTirePattern);
		json.put("TireProperty", mTireProperty);
		json.put("TireSpeedRating", mSpeedRating);
		json.put("MinPrice", mPriceLow);
		json.put("MaxPrice", mPriceHigh);
		json.put("TireSeason", mTireSeason);
		json.put("TireRof", mTireRof);
		if (isSpecialPeltaVik) {
			json.put("SpecialPeltaVik", mPeltaVik);
		} else {
			json.put("PeltaVik", mPeltaVik);
		}
		jsonPid.put("filter", json);
		jsonPid.put("tireSpecification", carTypeSize);
		jsonPid.put("carType", carType);
		jsonPid.put("click", entnt);
		PageLogHelper.getInstance().logEvent(null, BaseActivity.PreviousClassName, "TireUI", pageName, JSON.toJSONString(jsonPid));


		try {
			org.json.JSONObject ta_json = new org.json.JSONObject();
			ta_json.put("TA_action", entnt);
			ta_json.put("TA_carName", carType);
			if (isSpecialPeltaVik) {
				ta_json.put("TA_specialPeltaVik", mPeltaVik);
			} else {
				ta_json.put("TA_peltaVik", mPeltaVik);
			}

			JSONObject ta_filter_json = new JSONObject();
			ta_filter_json.put("TA_tireBrand", mBrand);
			ta_filter_json.put("TA_tirePattern", mTirePattern);
			ta_filter_json.put("TA_tireProperty", mTireProperty);
			ta_filter_json.put("TA_tireSpeedRating", mSpeedRating);
			ta_filter_json.put("TA_minPrice", mPriceLow);
			ta_filter_json.put("TA_maxPrice", mPriceHigh);
			ta_filter_json.put("TA_tireSeason", mTireSeason);
			ta_filter_json.put("TA_tireRof", mTireRof);
			// The nested filter object is stored as a string, not as a JSON object.
			ta_json.put("TA_filter", ta_filter_json.toString());

			JsonTrackUtil.track("TA_" + pageName, ta_json);

		} catch (JSONException e) {
			DTReportAPI.reportError(e, null);
			e.printStackTrace();
		}
	}

	private void closeCountDownTimer() {
		if (rvCountDownTimer != null) {
			rvCountDownTimer.cancel();
		}
	}

	/**
	 * Runs when the coupon countdown ends. It drops the coupon, reloads from page one without it,
	 * hides the coupon row and shows a snackbar.
	 */
	private void couponTimeEnd() {
		mCouponGuid = null;
		resetRequestData();
		rl_top_quan.setVisibility(View.GONE);
		Snackbar show = NotifyMsgHelper.showSnackbar(this, "当前券已失效", false, Gravity.CENTER);
		if(show != null){
			show.show();
		}
	}

	/**
	 * Collapses the hint vertically while fading it to half opacity over 500 ms, then marks it
	 * gone. If the hint is already gone, the branch is only reported.
	 */
	private void closeAntiFlatTireHint() {
		if (mLlAntiFlatTireHint.getVisibility() == View.VISIBLE) {
			//创建一个ScaleAnimation，x轴不变，y轴缩放至0
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0f);
			/**创建一个渐变动画，从完全可见到半透明，再创建一个动画集
			 * 一起执行缩小动画和渐变动画
			 */
			AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.5f);

			AnimationSet set = new AnimationSet(this, null);
			set.addAnimation(scaleAnimation);
			set.addAnimation(mHiddenAction);
			set.setDuration(500);//动画执行时间
			mLlAntiFlatTireHint.clearAnimation();
			mLlAntiFlatTireHint.startAnimation(set);
			mLlAntiFlatTireHint.setVisibility(View.GONE);
		} else {
			ExceptionBranchReporter.report("view为gone，不执行动画", FilterRouterAtivityEnums.tireList.getFormat(), "");
		}
	}

	/**
	 * Joins the show tags of the selected services with commas for tracking, so two selections
	 * give "A,B". An empty or null list gives an empty string.
	 */
	private String getTagServiceForSensor() {

		if (mSelectedTireTagList == null || (mSelectedTireTagList != null && mSelectedTireTagList.isEmpty())) {
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();

		while (iterator.hasNext()) {
			TireTagServiceBean bean = iterator.next();
			if (bean != null) {
				stringBuilder.append(bean.getShowTag());
				if (iterator.hasNext()) {
					stringBuilder.append(",");
				}
			}
		}
		return stringBuilder.toString();
	}

	/**
	 * Requests the next page. The counter goes up first, so after resetRequestData the request is
	 * for page 1. A page above ListPageNumber is reported and nothing is sent. Before building the
	 * request, the tracking params are refreshed from the filter fields and the car.
	 */
	private void getTireData() {
		//当前请求页要在总页数内
		int currentPage = mRequestPage + 1;
		mRequestPage = currentPage;
		if (currentPage > ListPageNumber) {
			ExceptionBranchReporter.report("请求页大于总页数", FilterRouterAtivityEnums.tireList.getFormat(), "");
			return;
		}

		mOnRefreshStarted = true;

		// Page 1 means a fresh list. The skeleton adapter is shown until processTireList puts the
		// real adapter back, and load timing starts here.
		if (1 == currentPage) {

			startRefresh();
			if (!(mRecyclerViewTire.getAdapter() instanceof ColorBlockAdapter)){
				mRecyclerViewTire.setAdapter(mColorBlockAdapter);
			}
			mLoadTimeObserver.markStart();
		}

		if (mTireSensorParams == null) {
			mTireSensorParams = new TireSensorParams();
		}
		mTireSensorParams.setVehicleId(mVehicleId);
		mTireSensorParams.setTireSpec(mPeltaVik);
		mTireSensorParams.setBrandName(mBrand);
		mTireSensorParams.setTireSpeedRating(mSpeedRating);
		mTireSensorParams.setSort(mOrderType);
		mTireSensorParams.setTireRof(mTireRof);
		mTireSensorParams.setTirePattern(mTirePattern);
		mTireSensorParams.setTireProperty(mTireProperty);
		mTireSensorParams.setPriceLow(mPriceLow);
		mTireSensorParams.setPriceHigh(mPriceHigh);
		mTireSensorParams.setTireSeason(mTireSeason);
		mTireSensorParams.setTagService(getTagServiceForSensor());
		mTireSensorParams.setLoadIndex(mTireLoadIndex);
		mTireSensorParams.setCouponGuid(mCouponGuid);

		if (null != mCarModel) {

			String carSerial = "";
			String carName = ModelsManager.getInstance().getBrandSeries(mCarModel);
			String brand = ModelsManager.getInstance().getBrandSeries(mCarModel);
			// The brand-series name is split into brand and series only when it has exactly one
			// dash, so "X-Y" gives brand X and series Y. Otherwise the whole name is the brand and
			// the series stays empty.
			if (!TextUtils.isEmpty(carName) && carName.contains("-")) {
				String[] carStatus = carName.split("-");
				if (carStatus.length == 2) {
					brand = carStatus[0];
					carSerial = carStatus[1];
				}
			}

			mTireSensorParams.setTid(mCarModel.getTID());
			mTireSensorParams.setCarYear(mCarModel.getNian());
			mTireSensorParams.setCarDisplacement(mCarModel.getPaiLiang());
			mTireSensorParams.setCarBrand(brand);
			mTireSensorParams.setCarSeries(carSerial);
			mTireSensorParams.setCarEnginType(mCarModel.getLiYangName());
			mTireSensorParams.setCarID(mCarModel.getPKID());
		}

		if (presenter != null) {
			presenter.requestTireList(getTireReqParams(null, -1));
		}

	}

	/**
	 * Re-resolves the size first so the banner request carries the current special or plain size,
	 * then sends it with the car when there is one.
	 */
	private void getTireListBanners() {
		initPeltaVik();
		TireListBannerReq req = new TireListBannerReq();
		if (isSpecialPeltaVik) {
			req.setSpecialSize(mPeltaVik);
		} else {
			req.setPeltaVik(mPeltaVik);
		}

		if (mCarModel != null) {
			GuideTireVehicle vehicle = new GuideTireVehicle();
			vehicle.setDisplacement(mCarModel.getPaiLiang());
			vehicle.setNian(mCarModel.getNian());
			vehicle.setTid(mCarModel.getTID());
			vehicle.setVehicleId(mCarModel.getVehicleID());
			vehicle.setCarId(mCarModel.getPKID());

			req.setVehicle(vehicle);
		}
		presenter.requestTireListBanners(req);

	}

	/**
	 * Builds a list request from the current filter fields. tireListBean and position are set only
	 * by click submissions; list loads pass null and -1. The pids of every product already in
	 * mTireList are sent as showedPids.
	 */
	private TireReqParams getTireReqParams(TireListNewBean tireListBean, int position) {
		TireReqParams params = new TireReqParams();
		params.setTireListNewBean(tireListBean);
		params.setPosition(position);

		if (mGuideZoneInfo != null) {
			params.setZoneId(mGuideZoneInfo.getZoneId());
			params.setZoneType(mGuideZoneInfo.getZoneType());
		}
		params.setSerializedReorderMap(serializedReorderMap);
		ArrayList<String> showPidList = new ArrayList<>();
		for (TireListAndGuideProductDetailBean bean : mTireList) {
			if (bean != null && bean.getProduct() != null && bean.getProduct().getPid() != null) {
				showPidList.add(bean.getProduct().getPid());
			}
		}
		params.setShowedPids(showPidList);
		params.setPageSize(pageSize);
		params.setVehicleId(mVehicleId);
		params.setSpecialPeltaVik(isSpecialPeltaVik);
		params.setPeltaVik(mPeltaVik);
		params.setRequestPage(mRequestPage);
		params.setBrand(mBrand);
		params.setSpeedRating(mSpeedRating);
		params.setOrderType(mOrderType);
		params.setTireRof(mTireRof);
		params.setTirePattern(mTirePattern);
		params.setPriceLow(mPriceLow);
		params.setPriceHigh(mPriceHigh);
		params.setTireSeason(mTireSeason);
		params.setTireTagService(mTireTagService);
		params.setChooseTypes(mChooseTypeList);
		params.setTireLoadIndex(mTireLoadIndex);
		params.setTireProperty(mTireProperty);
		params.setTopSortType(mTopSortType);
		params.setTopSortParameter(mTopSortParameter);
		params.setRouterUrl("/tire");
		params.setRouterQuery(TaskCache.routerQuery);
		params.setOriginalBrand(mOriginalBrand);
		params.setOriginalTire(mOriginalTire);
		// The original-top type is sent only while the top-fix toggle is on and a label exists;
		// otherwise it is 0.
		params.setOriginalSetTopType(mOriginalTopLabel != null && isOriginalEquipFixedTop ? mOriginalTopLabel.getLabelValue() : 0);
		params.setOnlyOe(isOriginalEquipFixedTop);
		params.setFilterAvailableCoupon(isFilterAvailableCoupon);
		params.setCouponGuid(mCouponGuid);
		params.setSceneChannel(mSceneChannel);
		params.setHaveMatch(isHaveMatch);
		params.setTireListZonePlanId(mTireListZonePlanId);
		params.setReferUrl(referUrl);
		// Top pids and the session id from the route are sent only after a scene action has set
		// isTransFromTopPid.
		if (isTransFromTopPid){
			params.setTopPid(mTopPid);
			params.setSessionId(mSessionId);
		}
		params.setPushType(mPushType);
		if (mCarModel != null) {
			params.setPaiLiang(mCarModel.getPaiLiang());
			params.setNian(mCarModel.getNian());
			params.setTid(mCarModel.getTID());
			params.setCarId(mCarModel.getPKID());
			params.setBrandFullName(mCarModel.getBrand());
		}
		// mTireSensorParams must exist here; initData creates it before any request, and
		// getTireData recreates it if needed.
		TireTrackData tireTrackData = mTireSensorParams.getTireTrackData();
		if (tireTrackData != null) {
			params.setRankId(tireTrackData.getRankId());
		}
		return params;
	}


	/**
	 * Requests coupon details for one batch id, or with an empty id list when couponId is null.
	 */
	private void getTopCouponInformation(String couponId) {
		TireListTopCouponReq tireListTopCouponReq = new TireListTopCouponReq();
		ArrayList<String> batchIdList = new ArrayList<>();
		if (couponId != null) {
			batchIdList.add(couponId);
		}
		tireListTopCouponReq.setBatchIds(batchIdList);
		presenter.requestTopCoupons(tireListTopCouponReq);
	}

	private void hideAntiFlatTireHint() {
		if (mLlAntiFlatTireHint.getVisibility() == View.VISIBLE) {
			mLlAntiFlatTireHint.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs three seconds after a pinned original tire lands at the top. It clears the no-result
	 * tip on the first guide row and sets the adapter data again so the tip disappears.
	 */
	private void hideOriginTopHint() {
		if (mTireList == null || mTireList.isEmpty()) {
			return;
		}
		TireListAndGuideProductDetailBean listAndGuideProductDetailBean = mTireList.get(0);
		if (listAndGuideProductDetailBean != null && listAndGuideProductDetailBean.getProduct() != null) {
			if (listAndGuideProductDetailBean.getType() == 1 || listAndGuideProductDetailBean.getType() == 2) {
				SearchTireListResultTip searchTireListResultTip = listAndGuideProductDetailBean.getProduct().getSearchResultTip();
				if (searchTireListResultTip != null) {
					searchTireListResultTip.setOriginalTopNoResultTip(null);
				}
			}
		}
		mTireListRecycleViewAdapter.setData(mTireList);
	}


	/**
	 * Copies routing extras into the filter fields and builds searchContentTip from brand, rim,
	 * season, property and pattern; the first non-empty list response shows it once as a message.
	 * A routed brand clears addFilter, and a routed coupon guid marks entry with a coupon.
	 */
	private void initArguments(Intent intent) {
		carType = intent.getStringExtra("");
		carTypeSize = intent.getStringExtra("carTypeSize");
		mSpecialPeltaVik = intent.getStringExtra("specialPeltaVik");
		mBrand = intent.getStringExtra("brand");
		if (!TextUtils.isEmpty(mBrand)) {
			addFilter = false;
		}
		mShopId = intent.getStringExtra("shopId");
		mTopSortType = intent.getStringExtra("topSortType");
		mTopSortParameter = intent.getStringExtra("topSortParameter");
		mPeltaVikForSearch = intent.getStringExtra("peltaVik");
		mTireProperty = intent.getStringExtra("tireProperty");
		mTireTagService = intent.getStringExtra("tireTagService");
		mTireRof = intent.getStringExtra("");
		mTireSeason = intent.getStringExtra("tireSeason");
		mTireLoadIndex = intent.getStringExtra("tireLoadIndex");
		mSpeedRating = intent.getStringExtra("tireSpeed");
		mPriceLow = intent.getStringExtra("tirePriceLow");
		mPriceHigh = intent.getStringExtra("tirePriceHigh");
		mTirePattern = intent.getStringExtra("tirePattern");
		mTireTopOe = intent.getStringExtra("tireTopOe");
		mTireChooseId = intent.getStringExtra("tireChooseId");
		mCouponGuid = intent.getStringExtra("tireGUID");
		if (mCouponGuid != null) {
			isFirstEnterWithCoupon = true;
		}
		mSceneChannel = intent.getStringExtra("placeIdStr");
		mTireListZonePlanId = intent.getStringExtra("tireListZonePlanId");
		isShowPeltaVikTip = intent.getBooleanExtra("isShowPeltaVikTip", false);
		mTopPid = intent.getStringExtra("topPids");
		mSessionId = intent.getStringExtra("mktIntentSessionId");
		mPushType = intent.getStringExtra("pushtype");

		if (!TextUtils.isEmpty(mBrand)) {
			// The values are joined with no separator and formatted once at the end.
			searchContentTip += mBrand + "";
		}
		if (!TextUtils.isEmpty(mTireRof)) {
			searchContentTip += mTireRof + "";
		}
		if (!TextUtils.isEmpty(mTireSeason)) {
			searchContentTip += mTireSeason + "";
		}
		if (!TextUtils.isEmpty(mTireProperty)) {
			searchContentTip += mTireProperty + "";
		}
		if (!TextUtils.isEmpty(mTirePattern)) {
			searchContentTip += mTirePattern + "";
		}
		if (!TextUtils.isEmpty(searchContentTip)) {
			searchContentTip = HubTextFormatter.format(searchContentTip, -1, 0);
		}
	}

	/**
	 * Takes the car from the intent, else the current car. With neither, it starts car selection
	 * with request code 10002 and returns false, which makes setUpData finish the screen. After
	 * that, a search size and then a special size from the route override the car's size, in that
	 * order.
	 */
	private boolean initPriviRaModel(Intent intent) {
		boolean isHasPriviRa;
		mCarModel = (PriviRaDetailModel) intent.getSerializableExtra("");
		if (mCarModel != null) {
			isHasPriviRa = true;
			initCarInformation(mCarModel);
		} else {
			mCarModel = ModelsManager.getInstance().getCurrentCar();
			if (mCarModel != null) {
				isHasPriviRa = true;
				initCarInformation(mCarModel);
			} else {
				isHasPriviRa = false;
				// The car picker receives the brand, a car level of 2 and this page's url as its
				// source.
				Bundle intoBundle = cmbapi.k_2.a("intoType", "tyre_layout");
				intoBundle.putString("brand", mBrand);
				intoBundle.putInt("carLevel", 2);
				intoBundle.putString("source", getPvUrl());
				ModelsManager.getInstance().addOrUpdateCar(this, intoBundle, 10002);
			}
		}
		if (!TextUtils.isEmpty(mPeltaVikForSearch)) {
			carTypeSize = mPeltaVikForSearch;
			mPeltaVik = carTypeSize;
		}
		if (!StringUtil.isEmpty(mSpecialPeltaVik)) {
			carTypeSize = mSpecialPeltaVik;
			mPeltaVik = carTypeSize;
			isSpecialPeltaVik = true;
		}
		return isHasPriviRa;
	}

	/**
	 * Takes the car's special single size when it has one and marks the size special, otherwise
	 * its plain single size. Both branches set the brand series and the vehicle id.
	 */
	private void initCarInformation(PriviRaDetailModel data) {
		mCarPicture = data.getVehicleLogin();
		mCarTitleName = ModelsManager.getInstance().getDisplayName(data);
		String peltaVik = data.getSpecialPeltaVikForSingle();
		if (!TextUtils.isEmpty(peltaVik)) {
			carType = ModelsManager.getInstance().getBrandSeries(data);
			mVehicleId = data.getVehicleID();
			// has special tire size
			isSpecialPeltaVik = true;
			carTypeSize = peltaVik;
			mPeltaVik = carTypeSize;
		} else {
			isSpecialPeltaVik = false;
			carType = ModelsManager.getInstance().getBrandSeries(data);
			// not has special tire size
			carTypeSize = data.getPeltaVikForSingle();
			mPeltaVik = carTypeSize;
			mVehicleId = data.getVehicleID();
		}
	}

	/**
	 * Runs the first loads in order. Coupon info is fetched behind a user check, the title size is
	 * set, the first list page is requested only on first entry, then filters, banners and
	 * adaptation are requested and the scene listener is attached. The filter response later
	 * decides whether to reload; see getTireFilterItemSuccess.
	 */
	private void initData() {
		mTireSensorParams = new TireSensorParams();
		referUrl = ReferUrlHelper.buildReferUrl(TrackingSource.lastPageUrl);
		if (UserUtil.c().p()) {
			// With a routed coupon guid, the coupon starts chosen.
			if (!TextUtils.isEmpty(mCouponGuid)) {
				getTopCouponInformation(mCouponGuid);
				isChooseCoupon = true;
			} else {
				getTopCouponInformation(null);
			}
		}
		initTireTitle();
		if (isFirstEnterTireList) {
			getTireData();
		}
		getFilterData();
		getTireListBanners();
		getIsAdaptation();
		initSceneListener();
	}

	/**
	 * Applies a routed brand once brands are known, and does nothing if none of its names is
	 * listed. The routed names replace the selection. A selected brand past the ninth forces the
	 * full grid so it stays visible; for example a brand at index 12 sets isBrandGridExpand false.
	 * Each brand's texture group is then added.
	 */
	private void initDefaultBrandStatus() {
		// 没有品牌、或者品牌不属于默认品牌
		if (TextUtils.isEmpty(mBrand) || !belongsBrands(mBrand)) {
			return;
		}
		String[] brandStr = mBrand.split(",");

		if (mSelectedBrandList != null) {
			mSelectedBrandList.clear();
			mSelectedBrandList.addAll(Arrays.asList(brandStr));
			if (!mSelectedBrandList.isEmpty() && mTireBrandList != null && !mTireBrandList.isEmpty()) {
				for (int i = 0; i < mSelectedBrandList.size(); i++) {
					String selectedBrand = mSelectedBrandList.get(i);
					for (int j = 0; j < mTireBrandList.size(); j++) {
						TireListBrandBean tireBrandBean = mTireBrandList.get(j);
						if (j > 8 && tireBrandBean != null && TextUtils.equals(selectedBrand, tireBrandBean.getBrandName())) {
							isBrandGridExpand = false;
							break;
						}
					}
				}
			}
		}
		for (String brandName : brandStr) {
			processTireBrandClickedTexture(true, brandName);
		}
	}

	/**
	 * Marks every listed brand named in mBrand as selected and never unmarks. With an empty mBrand
	 * nothing changes; otherwise getBrandList also replaces mSelectedBrandList.
	 */
	private void initBrandGridViewStatus() {
		List<String> tireBrands = getBrandList();
		if (mTireBrandList != null) {
			for (TireListBrandBean brandBean : mTireBrandList) {
				String brandName = brandBean.getBrandName();
				if (tireBrands != null) {
					for (String tireBrand : tireBrands) {
						if (brandName.equals(tireBrand)) {
							brandBean.setSelected(true);
						}
					}
				}
			}
		}
	}

	private void initBrandsItemClickListener() {
		mGvBrands.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SensorsDataInstrumented
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mTireBrandList directly, which matches both grid forms
				// because the short grid is a prefix of the list. A click updates the bean flag,
				// the selected list and the brand's texture group together.
				if (TireListAndTireGuideActivity.this.mTireBrandList != null
						&& !TireListAndTireGuideActivity.this.mTireBrandList.isEmpty()) {
					TireListBrandBean tireListBrandBean =
							(TireListBrandBean) TireListAndTireGuideActivity.this.mTireBrandList.get(position);

					if (tireListBrandBean != null) {
						tireListBrandBean.setSelected(!tireListBrandBean.isSelected());

						String brandName = tireListBrandBean.getBrandName();
						if (!TextUtils.isEmpty(brandName)) {
							if (TireListAndTireGuideActivity.this.mSelectedBrandList.contains(brandName)) {
								TireListAndTireGuideActivity.this.mSelectedBrandList.remove(brandName);
								TireListAndTireGuideActivity.this.processTireBrandClickedTexture(false, brandName);
							} else {
								TireListAndTireGuideActivity.this.mSelectedBrandList.add(brandName);
								TireListAndTireGuideActivity.this.processTireBrandClickedTexture(true, brandName);
							}
						}
						TireListAndTireGuideActivity.this.mBrandGridAdapter.notifyDataSetChanged();
					}
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}


	private void initDrawerLayoutListener() {

		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				//滑动时调用
			}

			@Override
			@SensorsDataInstrumented
			public void onDrawerOpened(View drawerView) {
				// Page 2 makes the back key close the drawer, and each grid is rebuilt so it
				// reflects the current selection lists.
				TireListAndTireGuideActivity.this.isDrawerShow = true;
				TireListAndTireGuideActivity.this.mCurrentPage = 2;
				TireListAndTireGuideActivity.this.initTireTagServiceService();
				TireListAndTireGuideActivity.this.initTirePriceRange();
				TireListAndTireGuideActivity.this.changeBrandGridStatus();
				TireListAndTireGuideActivity.this.changeSpeedLevelGridStatus();
				TireListAndTireGuideActivity.this.changeTirePropertyGridStatus();
				TireListAndTireGuideActivity.this.changeTireSeasonGridStatus();
				TireListAndTireGuideActivity.this.changeTireRofGridStatus();
				TireListAndTireGuideActivity.this.changeLoadIndexGridStatus();
				SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
			}

			@Override
			@SensorsDataInstrumented
			public void onDrawerClosed(View drawerView) {
				// Page 0 restores normal back handling, then showSceneAction is called.
				TireListAndTireGuideActivity.this.isDrawerShow = false;
				TireListAndTireGuideActivity.this.mCurrentPage = 0;
				showSceneAction();
				SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerStateChanged(int newState) {
				//状态改变时
			}
		});
	}

	private void initListener() {
		mIvSpeedLevelArrow.setOnClickListener(this);
		mIvTextureLevelArrow.setOnClickListener(this);
		mIvTireSeasonArrow.setOnClickListener(this);
		mIvTireRofArrow.setOnClickListener(this);
		mIvBrandArrow.setOnClickListener(this);

		mBtnReChoose.setOnClickListener(this);
		mLlTireFiltrate.setOnClickListener(this);
		mIvTireLoadIndexArrow.setOnClickListener(this);
		mTvResetCondition.setOnClickListener(this);
		mTvConfirmCondition.setOnClickListener(this);
		mLlOriginalTire.setOnClickListener(this);
		llComprehensiveTopFilter.setOnClickListener(this);
		llPriceTopFilter.setOnClickListener(this);
		llSalesFilter.setOnClickListener(this);

		mRecyclerViewPullRefreshLayout.setPullRefreshListener(new RecyclerViewPullRefreshLayout.OnPullRefreshListener() {
			@Override
			public void onPullOffset(int startScrollY) {
				// Pulling down while the top area is collapsed starts the expand animation once.
				if (startScrollY > 0) {
					//下拉
					if (TireListAndTireGuideActivity.this.isPullToTop) {
						if (TireListAndTireGuideActivity.this.showValueAnimator != null
								&& !TireListAndTireGuideActivity.this.isShowedAnimated) {
							TireListAndTireGuideActivity.this.showValueAnimator.start();
							TireListAndTireGuideActivity.this.isShowedAnimated = true;
						}
					}
				}
			}

			@Override
			public void onRefresh() {
				// Pull to refresh hands the current params to the exposure tracker and reloads
				// from page one.
				TireListAndTireGuideActivity.this.mOnRefreshStarted = true;
				TireListAndTireGuideActivity.this.exposeTimeTrackBinder
						.loadTireData(TireListAndTireGuideActivity.this.mTireSensorParams, 0, false);
				TireListAndTireGuideActivity.this.resetRequestData();
			}
		});
		//手势监听
		initRecyclerViewScrollListener();
		initRecyclerViewItemClickListener();
		initDrawerLayoutListener();
		initTagServiceListener();
		initPriceRangeListener();
		initTireLoadIndexListener();
		initBrandsItemClickListener();
		initTextureLevelItemClickListener();
		initSpeedLevelItemClickListener();
		initSnowTireListener();
		initTireRofListener();
	}

	private void initPriceRangeListener() {
		mGvPriceRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (TireListAndTireGuideActivity.this.mPriceRangeList != null
						&& !TireListAndTireGuideActivity.this.mPriceRangeList.isEmpty()) {
					for (int i = 0; i < TireListAndTireGuideActivity.this.mPriceRangeList.size(); i++) {
						PriceRangeBean bean = (PriceRangeBean) TireListAndTireGuideActivity.this.mPriceRangeList.get(i);
						if (bean != null) {
							if (i == position) {
								bean.setSelected(!bean.isSelected());
								if (bean.isSelected()) {
									TireListAndTireGuideActivity.this.mEtPriceLow
											.setText(StringUtil.formatPrice(bean.getMinPrice()));
									TireListAndTireGuideActivity.this.mEtPriceHigh
											.setText(StringUtil.formatPrice(bean.getMaxPrice()));
								} else {
									TireListAndTireGuideActivity.this.mEtPriceLow.setText("");
									TireListAndTireGuideActivity.this.mEtPriceHigh.setText("");
								}
							} else {
								bean.setSelected(false);
							}
						}
					}
					if (TireListAndTireGuideActivity.this.mTirePriceRangeAdapter != null) {
						TireListAndTireGuideActivity.this.mTirePriceRangeAdapter.notifyDataSetChanged();
					}
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	//列表上的item点击事件
	private void initRecyclerViewItemClickListener() {

		if (mTireListRecycleViewAdapter != null) {
			// Wired once, to the adapter created in initView. onLoadMore clears mNoPullRefresh so
			// scrolling can load again, then requests the next page.
			mTireListRecycleViewAdapter.setGuideClickListener(new TireListAdapter.GuideClickListener() {
				@Override
				public void onServiceClick(String qq) {
					TireTrackUtil.trackClick("/tire", "底部客服", qq, "", "",
							TireListAndTireGuideActivity.this.mCarModel);
					processOnlineService(qq, "Page-Tire-listbottom");
				}

				@Override
				public void onRecommendItemClick(TireListAndGuideProductBean recommendBean, int recommendPosition, String typeRecommend, View itemView) {
					if (recommendBean != null) {
						TireListAndTireGuideActivity.this.clickTireRecommendItem(recommendBean, recommendPosition, typeRecommend, itemView);
					}
				}

				@Override
				public void onLoadMore() {
					TireListAndTireGuideActivity.this.mNoPullRefresh = false;
					TireListAndTireGuideActivity.this.getTireData();
				}

				@Override
				public void onItemClick(TireListAndGuideProductDetailBean bean, int position, int index, View itemView, boolean isIndirectClick, TireListNewBean tireListNewBean) {
					// Items without a product are ignored.
					if (bean.getProduct() != null) {
						TireListAndTireGuideActivity.this.clickTireListItem(bean, position, index, itemView, isIndirectClick, false, tireListNewBean);
					}
				}

				@Override
				public void onItemExpose(String typeRecommend) {

				}
			});

			mTireListRecycleViewAdapter.setBottomFilterClickListener(new TireListAdapter.BottomFilterClickListener() {
				@Override
				public void onBottomFilterClick(String filterStr, int filterType, int index) {
					TireListAndTireGuideActivity.this.onItemBottomFilterClick(filterStr, filterType, index);
				}

				@Override
				public void onCummerbundServiceClick(String serviceId) {
					TireTrackUtil.trackClick("/tire", "客服腰封", serviceId, "", "",
							TireListAndTireGuideActivity.this.mCarModel);
					processOnlineService(serviceId, "Page-Tire-listcummerbund");
				}
			});
		}
	}

	private void initRecyclerViewScrollListener() {
		mRecyclerViewTire.addOnScrollListener(new RecyclerView.OnScrollListener() {
			private int lastVisiblePosition;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// When a drag starts after an expand change, every selected and expanded guide row
				// is deselected. The adapter is refreshed only if at least one row changed, and
				// the flag is cleared either way.
				if (RecyclerView.SCROLL_STATE_DRAGGING == newState
						&& TireListAndTireGuideActivity.this.mTireList != null
						&& TireListAndTireGuideActivity.this.mItemExpandStatusChanged) {
					boolean isCollapseNeedNotify = false;
					for (int index = 0; index < TireListAndTireGuideActivity.this.mTireList.size(); index++) {
						TireListAndGuideProductDetailBean recommendDetailBean = (TireListAndGuideProductDetailBean) TireListAndTireGuideActivity
								.this.mTireList.get(index);
						if (recommendDetailBean != null && recommendDetailBean.getProduct() != null) {
							if (recommendDetailBean.getType() == 1 || recommendDetailBean.getType() == 2) {
								final TireListAndGuideProductBean recommendBean = recommendDetailBean.getProduct();
								if (recommendBean.isSelected() && recommendBean.isExpanded()) {
									recommendBean.setSelected(false);
									isCollapseNeedNotify = true;
								}
							}
						}
					}
					TireListAndTireGuideActivity.this.mItemExpandStatusChanged = false;
					if (isCollapseNeedNotify && TireListAndTireGuideActivity.this.mTireListRecycleViewAdapter != null) {
						TireListAndTireGuideActivity.this.mTireListRecycleViewAdapter.notifyDataSetChanged();
					}
				}
				//滚动到最后一个item，底部布局的逻辑
				if (TireListAndTireGuideActivity.this.mTireListRecycleViewAdapter != null
						&& RecyclerView.SCROLL_STATE_IDLE == newState) {
					// At rest on the last item, with more than two items, the next page loads
					// unless every page is in, a request is in flight, the list is empty or the
					// tip row has paused loading.
					int itemCount = TireListAndTireGuideActivity.this.mTireListRecycleViewAdapter.getItemCount();
					int lastItem = lastVisiblePosition + 1;
					if (lastItem == itemCount && itemCount > 2) {
						int size = (TireListAndTireGuideActivity.this.mTireList == null) ? 0
								: TireListAndTireGuideActivity.this.mTireList.size();
						if (!TireListAndTireGuideActivity.this.mNoMoreTireData
								&& !TireListAndTireGuideActivity.this.mOnRefreshStarted
								&& size > 0
								&& !TireListAndTireGuideActivity.this.mNoPullRefresh) {
							TireListAndTireGuideActivity.this.getTireData();
						}
					}
				}
				// The top is reached when the first item is fully visible and its top edge sits at
				// y 0.
				if (TireListAndTireGuideActivity.this.mRecyclerViewTire.getLayoutManager()!=null) {
					int position1 = ((LinearLayoutManager) TireListAndTireGuideActivity.this.mRecyclerViewTire
							.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
					if (TireListAndTireGuideActivity.this.mRecyclerViewTire.getChildCount() > 0
							&& TireListAndTireGuideActivity.this.mRecyclerViewTire.getChildAt(0).getY() == 0f
							&& position1 == 0) {
						TireListAndTireGuideActivity.this.mRecyclerViewReachTop = true;
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// A zero vertical move is ignored. Otherwise dy is added to scrollDistance, and
				// the last visible position is kept for the idle check.
				if (dy == 0) {
					return;
				}
				TireListAndTireGuideActivity activity = TireListAndTireGuideActivity.this;
				activity.scrollDistance = activity.scrollDistance + dy;
				lastVisiblePosition = TireListAndTireGuideActivity.this.mLayoutManager.findLastVisibleItemPosition();
				// At the very top and not dragging, an upward move while the top area is gone
				// changes nothing. Otherwise the area is made visible, but only when mBannerUrl
				// has no text.
				if (!TireListAndTireGuideActivity.this.mRecyclerViewTire.canScrollVertically(-1)) {
					boolean listState = recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING;
					if (listState) {
						boolean bannerState = TireListAndTireGuideActivity.this.llTop.getVisibility() == View.GONE && dy < 0;
						if (bannerState) {
							return;
						}
						if (recyclerView.getScrollState()!= RecyclerView.SCROLL_STATE_DRAGGING){
							if (!StringUtil.hasText(TireListAndTireGuideActivity.this.mBannerUrl)) {
								TireListAndTireGuideActivity.this.llTop.setVisibility(View.VISIBLE);
							}

						}
					}
				}
				// Flings and settling, not drags, drive the title style. Moving down collapses the
				// top area once and, past the threshold, switches to the grey scheme. Moving up
				// within the threshold expands the area, and beyond it keeps the grey scheme with
				// the car info showing.
				if (RecyclerView.SCROLL_STATE_DRAGGING != recyclerView.getScrollState()) {
					//向下滚动
					if (dy > 0) {
						if (TireListAndTireGuideActivity.this.hideValueAnimator != null
								&& !TireListAndTireGuideActivity.this.isHideAnimated) {
							TireListAndTireGuideActivity.this.hideValueAnimator.start();
							TireListAndTireGuideActivity.this.isHideAnimated = true;
						}
						if (TireListAndTireGuideActivity.this.scrollDistance > ScreenUtil.scrollThreshold) {
							TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setInstallImg(View.GONE);
							TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setMatchDegreeEnter(View.GONE);
							TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setShowCarOrMatch(View.GONE, View.VISIBLE);

							TireListAndTireGuideActivity.this.tireListTitleInformationLayout
									.setBgColor(Color.parseColor("#F4F4F4"), Color.parseColor("#050912"));
							TireListAndTireGuideActivity.this.ll_tire_top_module.setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.this.tire_list_title_bar.setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.this.ll_tire_unmatch.setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.this.ll_tire_tip.setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.this.llFastFilter.setFastFilterBackgroundColor(false);
						}
					}
					//向上滑动
					else {
						if (TireListAndTireGuideActivity.this.scrollDistance <= ScreenUtil.scrollThreshold) {
							if (TireListAndTireGuideActivity.this.showValueAnimator != null
									&& !TireListAndTireGuideActivity.this.isShowedAnimated) {
								TireListAndTireGuideActivity.this.showValueAnimator.start();
								TireListAndTireGuideActivity.this.isShowedAnimated = true;
							}
						}else {
							TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setInstallImg(View.GONE);
							TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setMatchDegreeEnter(View.GONE);
							TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setShowCarOrMatch(View.VISIBLE, View.GONE);

							TireListAndTireGuideActivity.this.tireListTitleInformationLayout
									.setBgColor(Color.parseColor("#F4F4F4"), Color.parseColor("#050912"));
							TireListAndTireGuideActivity.this.ll_tire_top_module.setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.this.tire_list_title_bar.setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.this.ll_tire_unmatch.setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.this.ll_tire_tip.setBackgroundColor(Color.parseColor("#F4F4F4"));
							TireListAndTireGuideActivity.this.llFastFilter.setFastFilterBackgroundColor(false);

						}
					}
				}
			}
		});
	}

	/**
	 * 处理路由传参中的筛选项
	 */
	private void initRouterFilter() {
		//根据筛选参数 初始化mTireFilterTagList
		getSelectedFilterTag(mTireTagService, mTireFilterTagList, 5);

		// Builds tags and selection lists from the routed strings. Brand, rim, season, load index,
		// speed and property fill both their lists and tags; tag services and patterns only get
		// tags.
		getSelectedFilterTag(mBrand, mSelectedBrandList, mTireFilterTagList, 1);
		getSelectedFilterTag(mTirePattern, mTireFilterTagList, 25);
		getSelectedFilterTag(mTireRof, mSelectedTireRofList, mTireFilterTagList, 2);
		getSelectedFilterTag(mTireSeason, mSelectedTireSeasonList, mTireFilterTagList, 3);
		getSelectedFilterTag(mTireLoadIndex, mSelectedTireLoadIndexList, mTireFilterTagList, 8);
		getSelectedFilterTag(mSpeedRating, mSelectedSpeedList, mTireFilterTagList, 9);
		getSelectedFilterTag(mTireProperty, mSelectedTirePropertyList, mTireFilterTagList, 4);
		// Routed choose-type ids become fast filter entries of kind 22 in mChooseTypeList.
		FastFilterUtil.addFilterType(mTireChooseId, mChooseTypeList, 22);

		// This follows the same price tag rule as confirmConditions: either bound alone still
		// yields a type-7 tag. Each expand flag becomes true when its value is present, which
		// selects the short grid.
		String priceRangeStr = (TextUtils.isEmpty(mPriceLow) ? "不限" : mPriceLow) + "-" + (TextUtils.isEmpty(mPriceHigh) ? "不限" : mPriceHigh);
		if (!TextUtils.equals(priceRangeStr, "不限-不限")) {
			mTireFilterTagList.add(new TireFilterTagEntity(7, priceRangeStr));
		}
		isBrandGridExpand = StringUtil.hasText(mBrand);
		isSpeedLevelGridExpand = StringUtil.hasText(mSpeedRating);
		isTirePropertyGridExpand = StringUtil.hasText(mTireProperty);
		isTireSeasonGridExpand = StringUtil.hasText(mTireSeason);
		isTireRofGridExpand = StringUtil.hasText(mTireRof);
		isTireLoadIndexExpand = StringUtil.hasText(mTireLoadIndex);
	}

	private void initSnowTireListener() {
		// A season click toggles the entity flag and the season value in the selection list
		// together; nothing is requested until a confirm.
		mGvTireSeason.setOnItemClickListener((parent, view, position, id) -> {
			if (this.mTireSeasons != null && !this.mTireSeasons.isEmpty()) {
				TireSeasonEntity mTireSeasonEntity = (TireSeasonEntity) this.mTireSeasons.get(position);
				if (mTireSeasonEntity != null) {
					mTireSeasonEntity.setSelected(!mTireSeasonEntity.isSelected());
					String mSeason = mTireSeasonEntity.getSeason();
					if (!TextUtils.isEmpty(mSeason)) {
						if (this.mSelectedTireSeasonList.contains(mSeason)) {
							this.mSelectedTireSeasonList.remove(mSeason);
						} else {
							this.mSelectedTireSeasonList.add(mSeason);
						}
					}

					if (this.mTireSeasonAdapter != null) {
						this.mTireSeasonAdapter.notifyDataSetChanged();
					}
				}
			}
			SensorsDataAutoTrackHelper.trackListView(parent, view, position);
		});
	}


	private void initSceneListener() {
		if (mSceneMarketingManager != null) {
			// Scene marketing asks this listener before showing, hiding or marking a scene shown,
			// and each answer also needs canShowSceneDialog.
			mSceneMarketingManager.setSceneListener(new MarketingSceneListener() {
				@Override
				public boolean canShowScene() {
					if (TireListAndTireGuideActivity.this.canShowSceneDialog())
						return mSceneMarketingManager.canShowScene();
					return false;
				}

				@Override
				public void onSceneAction(String eventAlias, ModuleActionList moduleActionList, String pids) {

					// Only actions with a template and a non-empty pack do anything, and the first
					// pack content is kept. Click chooses its coupon, shows the coupon row and
					// requests the coupon's details; close drops the coupon and reloads without
					// it. Both mark requests as coming from top pids.
					if (moduleActionList != null && moduleActionList.getTemplate() != null) {
						if (moduleActionList.getPack() != null && moduleActionList.getPack().getPackContent() != null && moduleActionList.getPack().getPackContent().size() > 0) {
							TireListAndTireGuideActivity.this.isTransFromTopPid = true;
							TireListAndTireGuideActivity.this.packContent = (PackContent) moduleActionList.getPack().getPackContent().get(0);
							if (eventAlias.equals("click")) {
								if (TireListAndTireGuideActivity.this.packContent != null) {
									TireListAndTireGuideActivity.this.isChooseCoupon = true;
									TireListAndTireGuideActivity.this.isFirstEnterWithCoupon = Boolean.TRUE;
									TireListAndTireGuideActivity.this.viewAnimation(TireListAndTireGuideActivity.this.packContent, moduleActionList.getMachineTime());
									TireListAndTireGuideActivity.this.getTopCouponInformation(TireListAndTireGuideActivity.this.packContent.getCouponId());
								}
							} else if (eventAlias.equals("close")) {
								if (TireListAndTireGuideActivity.this.packContent != null) {
									TireListAndTireGuideActivity.this.isChooseCoupon = false;
									TireListAndTireGuideActivity.this.isFirstEnterWithCoupon = Boolean.TRUE;
									TireListAndTireGuideActivity.this.mCouponGuid = null;
									TireListAndTireGuideActivity.this.getTopCouponInformation(null);
									TireListAndTireGuideActivity.this.resetRequestData();
								}
							}
						}
					}
				}

				@Override
				public void onSceneShown() {
					if (TireListAndTireGuideActivity.this.canShowSceneDialog())
						mSceneMarketingManager.handleSceneShown();
				}

				@Override
				public void onSceneHidden() {
					if (TireListAndTireGuideActivity.this.canShowSceneDialog())
						mSceneMarketingManager.handleSceneHidden();
				}

				@Override
				public void onSceneClosed() {
					TireListAndTireGuideActivity.this.resetRequestData();
				}

				@Override
				public void onCouponSelected(String couponCode) {
					// A non-empty code becomes the chosen coupon, its details are requested, and
					// the list reloads with it.
					if (!StringUtil.isEmpty(couponCode)) {
						TireListAndTireGuideActivity.this.getTopCouponInformation(couponCode);
						TireListAndTireGuideActivity.this.isChooseCoupon = true;
						TireListAndTireGuideActivity.this.mCouponGuid = couponCode;
						TireListAndTireGuideActivity.this.isFirstEnterWithCoupon = Boolean.TRUE;
						TireListAndTireGuideActivity.this.resetRequestData();
					}
				}
			});
		}

	}

	private void initTextureLevelItemClickListener() {
		// A property click toggles the entity and its value in the selection list together;
		// nothing is requested until a confirm.
		mGvTireProperties.setOnItemClickListener((parent, view, position, id) -> {
			if (this.mTirePropertyList != null && !this.mTirePropertyList.isEmpty()) {
				TirePropertyEntity mTirePropertyEntity = (TirePropertyEntity) this.mTirePropertyList.get(position);
				if (mTirePropertyEntity != null) {
					mTirePropertyEntity.setSelected(!mTirePropertyEntity.isSelected());
					String mProperty = mTirePropertyEntity.getProperty();
					if (!TextUtils.isEmpty(mProperty)) {
						if (this.mSelectedTirePropertyList.contains(mProperty)) {
							this.mSelectedTirePropertyList.remove(mProperty);
						} else {
							this.mSelectedTirePropertyList.add(mProperty);
						}
					}

					if (this.mTirePropertyAdapter != null) {
						this.mTirePropertyAdapter.notifyDataSetChanged();
					}
				}
			}
			SensorsDataAutoTrackHelper.trackListView(parent, view, position);
		});
	}

	private void initTireRofListener() {
		// A rim click toggles the entity and its value in the selection list together.
		mGvTireRof.setOnItemClickListener((parent, view, position, id) -> {
			if (this.mTireRofList != null && !this.mTireRofList.isEmpty()) {
				TireRofEntity mTireRofEntity = (TireRofEntity) this.mTireRofList.get(position);
				if (mTireRofEntity != null) {
					mTireRofEntity.setSelected(!mTireRofEntity.isSelected());
					String mRof = mTireRofEntity.getRof();
					if (!TextUtils.isEmpty(mRof)) {
						if (this.mSelectedTireRofList.contains(mRof)) {
							this.mSelectedTireRofList.remove(mRof);
						} else {
							this.mSelectedTireRofList.add(mRof);
						}
					}

					if (this.mTireRofAdapter != null) {
						this.mTireRofAdapter.notifyDataSetChanged();
					}
				}
			}
			SensorsDataAutoTrackHelper.trackListView(parent, view, position);
		});
	}

	private void initSpeedLevelItemClickListener() {
		// A speed click toggles the entity and its level in the selection list together.
		mGvSpeedLevel.setOnItemClickListener((parent, view, position, id) -> {
			if (this.mSpeedLevelEntityList != null && !this.mSpeedLevelEntityList.isEmpty()) {
				SpeedLevelEntity mSpeedLevelEntity = (SpeedLevelEntity) this.mSpeedLevelEntityList.get(position);
				if (mSpeedLevelEntity != null) {
					mSpeedLevelEntity.setSelected(!mSpeedLevelEntity.isSelected());
					String mLevel = mSpeedLevelEntity.getLevel();
					if (!TextUtils.isEmpty(mLevel)) {
						if (this.mSelectedSpeedList.contains(mLevel)) {
							this.mSelectedSpeedList.remove(mLevel);
						} else {
							this.mSelectedSpeedList.add(mLevel);
						}
					}

					if (this.mSpeedLevelAdapter != null) {
						this.mSpeedLevelAdapter.notifyDataSetChanged();
					}
				}
			}
			SensorsDataAutoTrackHelper.trackListView(parent, view, position);
		});
	}

	private void initTireLoadIndexListener() {
		// A load index click toggles the entity and its value in the selection list together.
		mGvLoadIndex.setOnItemClickListener((parent, v, position, id) -> {
			if (this.mTireLoadIndexList != null && !this.mTireLoadIndexList.isEmpty()) {
				LoadIndexEntity mLoadIndexEntity = (LoadIndexEntity) this.mTireLoadIndexList.get(position);
				if (mLoadIndexEntity != null) {
					mLoadIndexEntity.setSelected(!mLoadIndexEntity.isSelected());
					String mLoadIndex = mLoadIndexEntity.getLoadIndex();
					if (!TextUtils.isEmpty(mLoadIndex)) {
						if (this.mSelectedTireLoadIndexList.contains(mLoadIndex)) {
							this.mSelectedTireLoadIndexList.remove(mLoadIndex);
						} else {
							this.mSelectedTireLoadIndexList.add(mLoadIndex);
						}
					}

					if (this.mTireLoadIndexAdapter != null) {
						this.mTireLoadIndexAdapter.notifyDataSetChanged();
					}
				}
			}
			SensorsDataAutoTrackHelper.trackListView(parent, v, position);
		});
	}

	private void initTextColor() {
		// Must run before initView, which colours the top-fix and comprehensive sort labels with
		// redColor.
		Resources mResources = getResources();
		redColor = mResources.getColor(R.color.colorFF270A);
		originalColor = mResources.getColor(R.color.color050912);
	}

	private void initTagServiceListener() {
		// The bean objects themselves are kept in mSelectedTireTagList, so removal depends on the
		// same instance being in the list.
		mGvTagService.setOnItemClickListener((parent, view, position, id) -> {
			if (this.mTireTagServiceList != null && !this.mTireTagServiceList.isEmpty()) {
				TireTagServiceBean mTireTagServiceBean = (TireTagServiceBean) this.mTireTagServiceList.get(position);
				if (mTireTagServiceBean != null) {
					mTireTagServiceBean.setSelected(!mTireTagServiceBean.isSelected());
					if (this.mSelectedTireTagList.contains(mTireTagServiceBean)) {
						this.mSelectedTireTagList.remove(mTireTagServiceBean);
					} else {
						this.mSelectedTireTagList.add(mTireTagServiceBean);
					}
					this.mTireTagServiceAdapter.notifyDataSetChanged();
				}
			}
			SensorsDataAutoTrackHelper.trackListView(parent, view, position);
		});
	}

	/**
	 * Without ranges, the price grid is emptied.
	 */
	private void initTirePriceRange() {
		if (mPriceRangeList != null) {
			mTirePriceRangeAdapter = new TirePriceRangeAdapter(this,mPriceRangeList);
			mGvPriceRange.setAdapter(mTirePriceRangeAdapter);
			mTirePriceRangeAdapter.notifyDataSetChanged();
		} else {
			mGvPriceRange.setAdapter(null);
		}
	}

	private void initTireTagServiceService() {
		if (mTireTagServiceList != null) {
			mTireTagServiceAdapter = new TireTagServiceAdapter(this,mTireTagServiceList);
			mGvTagService.setAdapter(mTireTagServiceAdapter);
			mTireTagServiceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Repeats the size precedence of initPeltaVik (model special, model single, previous, search,
	 * then mSpecialPeltaVik) but keeps mCarTitleName as it is and does not touch the car image.
	 */
	private void initTireTitle() {
		if (mCarModel != null) {
			String more_intent_incoming_special_size = mCarModel.getSpecialPeltaVikForSingle();
			if (!TextUtils.isEmpty(more_intent_incoming_special_size)) {
				isSpecialPeltaVik = true;
				mPeltaVik = more_intent_incoming_special_size;
				carTypeSize = mPeltaVik;
			} else {
				isSpecialPeltaVik = false;
				String single_tire_size = mCarModel.getPeltaVikForSingle();
				if (!TextUtils.isEmpty(single_tire_size)) {
					mPeltaVik = single_tire_size;
					carTypeSize = mPeltaVik;
				} else {
					if (!TextUtils.isEmpty(carTypeSize)) {
						mPeltaVik = carTypeSize;
					}
				}
			}
		}

		// Search size beats the model size; mSpecialPeltaVik below beats both.
		if (!StringUtil.isEmpty(mPeltaVikForSearch)) {
			mPeltaVik = mPeltaVikForSearch;
			carTypeSize = mPeltaVik;
		}
		if (!StringUtil.isEmpty(mSpecialPeltaVik)) {
			isSpecialPeltaVik = true;
			mPeltaVik = mSpecialPeltaVik;
			carTypeSize = mPeltaVik;
		}
		tireListTitleInformationLayout.setCarInformation(mCarTitleName, carTypeSize);
		tireListCarModelInformationLayout.setCarTitleName(mCarTitleName);
		tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
	}


	/**
	 * Resolves the displayed tire size, later sources overriding earlier ones: the car model's
	 * special size, else its single size, else the previous carTypeSize; then mPeltaVikForSearch;
	 * then mSpecialPeltaVik, which always wins. For example, a model size "A" with a search size
	 * "B" shows "B", and a non-empty mSpecialPeltaVik "C" shows "C" with isSpecialPeltaVik set.
	 */
	private void initPeltaVik() {
		if (mCarModel != null) {
			mCarTitleName = ModelsManager.getInstance().getDisplayName(mCarModel);
			String more_intent_incoming_special_size = mCarModel.getSpecialPeltaVikForSingle();
			if (!TextUtils.isEmpty(more_intent_incoming_special_size)) {
				isSpecialPeltaVik = true;
				mPeltaVik = more_intent_incoming_special_size;
				carTypeSize = mPeltaVik;
			} else {
				// The special flag is cleared only here, when the model has no special size; a
				// non-empty mSpecialPeltaVik below sets it again, so the flag ends true whenever
				// the final size came from a special source.
				isSpecialPeltaVik = false;
				String single_tire_size = mCarModel.getPeltaVikForSingle();
				if (!TextUtils.isEmpty(single_tire_size)) {
					mPeltaVik = single_tire_size;
					carTypeSize = mPeltaVik;
				} else {
					if (!TextUtils.isEmpty(carTypeSize)) {
						mPeltaVik = carTypeSize;
					}
				}
			}
		}
		// A search size overrides anything taken from the car model but is itself overridden by
		// mSpecialPeltaVik below, so the order of these two blocks matters.
		if (!TextUtils.isEmpty(mPeltaVikForSearch)) {
			mPeltaVik = mPeltaVikForSearch;
			carTypeSize = mPeltaVik;
		}

		if (!StringUtil.isEmpty(mSpecialPeltaVik)) {
			isSpecialPeltaVik = true;
			mPeltaVik = mSpecialPeltaVik;
			carTypeSize = mPeltaVik;
		}
		tireListTitleInformationLayout.setCarInformation(mCarTitleName, carTypeSize);

		if (mCarModel != null && !TextUtils.isEmpty(mCarModel.getVehicleLogin())) {
			mCarPicture = mCarModel.getVehicleLogin();
			tireListTitleInformationLayout.setCarImage(mCarPicture, View.VISIBLE);
		} else {
			//没有车型图片时隐藏图片
			tireListTitleInformationLayout.setCarImage(null, View.GONE);

		}
		tireListCarModelInformationLayout.setCarTitleName(mCarTitleName);
		tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
	}

	/**
	 * Defers playTopLayoutAnimator by posting it to the view, so it runs after layout. A null view
	 * is reported instead.
	 */
	private void initTopLayoutAnimator(View view) {
		if (view == null) {
			ExceptionBranchReporter.report("view为空不初始化动画", FilterRouterAtivityEnums.tireList.getFormat(), "");
			return;
		}
		view.post(this::playTopLayoutAnimator);
	}

	/**
	 * Finds the views and sets their starting state. initTextColor must have run first because the
	 * top labels use redColor. The list starts on the skeleton adapter; the real TireListAdapter
	 * is created here but bound only when page 1 arrives.
	 */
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
		// The title bar height comes from DensityUtil.getTitleBarHeight.
		RelativeLayout.LayoutParams linearParamsTitle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.getTitleBarHeight(this));
		tire_list_title_bar.setLayoutParams(linearParamsTitle);
		tireListCarModelInformationLayout = findViewById(R.id.tire_list_car_model_information_layout);
		tireListCarModelInformationLayout.setForeBackWheel(View.GONE);
		tireListCarModelInformationLayout.setShowPeltaVikTip(isShowPeltaVikTip);
		tireListTitleInformationLayout = findViewById(R.id.tire_list_title_information_layout);
		rl_ask_question = findViewById(R.id.rl_ask_question);
		tv_questionnario_text = findViewById(R.id.tv_questionnario_text);
		iftv_go_ask_question = findViewById(R.id.iftv_go_ask_question);
		iftv_question_close = findViewById(R.id.iftv_question_close);
		img_deposit_service = findViewById(R.id.img_deposit_service);
		if (!TextUtils.isEmpty(mCarPicture)) {
			tireListTitleInformationLayout.setCarImage(mCarPicture, 0);
		}
		mEtPriceLow = findViewById(R.id.et_activity_tire_list_price_low);
		mEtPriceHigh = findViewById(R.id.et_activity_tire_list_price_high);

		// Any edit re-derives which range chip is selected. A range is selected only when both
		// inputs equal its min and max text exactly; for example inputs 200 and 400 select the 200
		// to 400 range, and typing 401 clears it.
		mEtPriceLow.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TireListAndTireGuideActivity.this.mPriceRangeList != null
						&& !TireListAndTireGuideActivity.this.mPriceRangeList.isEmpty()) {
					for (int i = 0; i < TireListAndTireGuideActivity.this.mPriceRangeList.size(); i++) {
						PriceRangeBean priceRangeBean = (PriceRangeBean) TireListAndTireGuideActivity.this.mPriceRangeList.get(i);
						if (priceRangeBean != null) {
							if (TextUtils.equals(TireListAndTireGuideActivity.this.mEtPriceLow.getText().toString(), priceRangeBean.getMinPrice()) &&
									TextUtils.equals(TireListAndTireGuideActivity.this.mEtPriceHigh.getText().toString(), priceRangeBean.getMaxPrice())) {
								priceRangeBean.setSelected(true);
							} else {
								priceRangeBean.setSelected(false);
							}
						}
					}
					if (TireListAndTireGuideActivity.this.mTirePriceRangeAdapter != null) {
						TireListAndTireGuideActivity.this.mTirePriceRangeAdapter.notifyDataSetChanged();
					}
				}
			}
		});

		// This uses the same matching as the low input, so editing either bound re-syncs the
		// chips.
		mEtPriceHigh.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (TireListAndTireGuideActivity.this.mPriceRangeList != null
						&& !TireListAndTireGuideActivity.this.mPriceRangeList.isEmpty()) {
					for (int i = 0; i < TireListAndTireGuideActivity.this.mPriceRangeList.size(); i++) {
						PriceRangeBean priceRangeBean = (PriceRangeBean) TireListAndTireGuideActivity.this.mPriceRangeList.get(i);
						if (priceRangeBean != null) {
							if (TextUtils.equals(TireListAndTireGuideActivity.this.mEtPriceLow.getText().toString(), priceRangeBean.getMinPrice()) &&
									TextUtils.equals(TireListAndTireGuideActivity.this.mEtPriceHigh.getText().toString(), priceRangeBean.getMaxPrice())) {
								priceRangeBean.setSelected(true);
							} else {
								priceRangeBean.setSelected(false);
							}
						}
					}
					if (TireListAndTireGuideActivity.this.mTirePriceRangeAdapter != null) {
						TireListAndTireGuideActivity.this.mTirePriceRangeAdapter.notifyDataSetChanged();
					}
				}
			}
		});

		mLlTireTextureRoot = findViewById(R.id.ll_tire_texture_root);
		mLlAntiFlatTireHint = findViewById(R.id.ll_top_tip);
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

		// A routed value above 0 turns the top-fix toggle on, with a label whose value is that
		// number.
		if (StringUtil.toInt(mTireTopOe) > 0) {
			isOriginalEquipFixedTop = true;
			mTvTopFix.setTextColor(redColor);
			mTvTopFix.getPaint().setFakeBoldText(true);
			mOriginalTopLabel = new OriginalTopLabel("置顶原配", StringUtil.toInt(mTireTopOe));
		}

		llComprehensiveTopFilter = findViewById(R.id.ll_comprehensive_top_filter);
		tvComprehensiveTopFilter = findViewById(R.id.tv_comprehensive_top_filter);
		tvComprehensiveTopFilter.setTextColor(redColor);
		tvComprehensiveTopFilter.getPaint().setFakeBoldText(true);
		llPriceTopFilter = findViewById(R.id.ll_price_top_filter);
		tvPriceTopFilter = findViewById(R.id.tv_price_top_filter);
		// The price label's tag holds the current price order, 0 for none; the price click handler
		// toggles it between 6 and 5.
		tvPriceTopFilter.setTag(0);
		imgPriceArrow = findViewById(R.id.img_price_arrow);
		llSalesFilter = findViewById(R.id.ll_sales_top_filter);
		tvSalesTopFilter = findViewById(R.id.tv_sales_top_filter);

		mRecyclerViewPullRefreshLayout = findViewById(R.id.prl_recycler_view_activity_tire_list);
		mRecyclerViewTire = findViewById(R.id.lv_activity_tire_list);
		if (mRecyclerViewTire != null) {
			mRecyclerViewTire.setHasFixedSize(true);
			mRecyclerViewTire.setLayoutManager(mLayoutManager);
			// Items animate in and out over 500 ms with an overshoot, while change animations are
			// switched off.
			mRecyclerViewTire.setItemAnimator(new TireListItemAnimator(new OvershootInterpolator(1f)));
			if (mRecyclerViewTire.getItemAnimator() != null) {
				mRecyclerViewTire.getItemAnimator().setAddDuration(500L);
				mRecyclerViewTire.getItemAnimator().setRemoveDuration(500L);
				mRecyclerViewTire.getItemAnimator().setChangeDuration(0L);
				if (mRecyclerViewTire.getItemAnimator() instanceof SimpleItemAnimator) {
					((SimpleItemAnimator) mRecyclerViewTire.getItemAnimator()).setSupportsChangeAnimations(false);
				}
			}
			// The real adapter is created now but bound later; until page 1 arrives, the skeleton
			// adapter with its skeleton layout fills the list.
			mTireListRecycleViewAdapter = new TireListAdapter(this, this);

			mColorBlockAdapter = new ColorBlockAdapter(this);
			mColorBlockAdapter.setSkeletonLayout(10, R.layout.layout_tirelist_skeleton);
			mRecyclerViewTire.setAdapter(mColorBlockAdapter);
			//曝光统计
			exposeTimeTrackBinder.bindRecyclerView(mRecyclerViewTire);
			// The exposure tracker is added as a lifecycle observer as well as being paused and
			// resumed by hand in onPause and onResume.
			getLifecycle().addObserver(exposeTimeTrackBinder);
		}
		pivTireKf = findViewById(R.id.piv_tire_kf);
		pivTireKf.setOnClickListener(view -> onPivTireKfClick(view));

		llTireSort = findViewById(R.id.ll_tire_sort);
		llFastFilter = findViewById(R.id.ll_fast_filter);
		if (mSceneMarketingManager != null) {
			mSceneMarketingManager.bindFilterView(llFastFilter, 1);
		}
		llSubFilterFloating = findViewById(R.id.ll_sub_filter_floating);
		llSubFilterFloating.setLlTireSort(llTireSort);
		llFastFilter.setSubFilterFloating(llSubFilterFloating);

		// The floating sub filter panel reports reset, confirm and close. Confirm copies the
		// picked items into the matching selection list and then runs confirmConditions.
		llSubFilterFloating.setOnSubPropertyAction(new TireSubFilterFloating.SubFilterCallback() {
			@Override
			public void onFilterReset(FastFilterType filterType) {
				// Each sub-item name is removed from the property selection, and the property
				// entity with that name is unselected.
				if (filterType != null) {
					List<TireSubPropertyEntity> filterChild = filterType.getFilterItemList();
					if (filterChild == null || filterChild.isEmpty()) {
						return;
					}
					for (TireSubPropertyEntity child : filterChild) {
						if (child == null) {
							continue;
						}
						if (TireListAndTireGuideActivity.this.mSelectedTirePropertyList != null) {
							Iterator<String> iterator = TireListAndTireGuideActivity.this.mSelectedTirePropertyList.iterator();
							while (iterator.hasNext()) {
								String selected = iterator.next();
								if (TextUtils.equals(selected, child.getItemName())) {
									iterator.remove();
								}
							}
						}
						if (TireListAndTireGuideActivity.this.mTirePropertyList != null
								&& !TireListAndTireGuideActivity.this.mTirePropertyList.isEmpty()) {
							for (TirePropertyEntity entity : (List<TirePropertyEntity>) TireListAndTireGuideActivity.this.mTirePropertyList) {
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
				if (selectedItems != null) {
					// Filter types map to their lists: 5 tag services, 4 properties, 1 brands
					// (also refreshing the brand chips), 2 rim, 3 season, 8 load index, 9 speed,
					// and 25 the patterns of one brand.
					if (filterType.getFilterType() == 5) {
						FastFilterUtil.syncTagServiceSubFilter(filterType, TireListAndTireGuideActivity.this.mSelectedTireTagList,
								TireListAndTireGuideActivity.this.mTireTagServiceList, selectedItems);
					} else if (filterType.getFilterType() == 4) {
						FastFilterUtil.syncSubFilterSelection(filterType, TireListAndTireGuideActivity.this.mSelectedTirePropertyList,
								TireListAndTireGuideActivity.this.mTirePropertyList, selectedItems);
					} else if (filterType.getFilterType() == 1) {
						FastFilterUtil.syncSubFilterSelection(filterType, TireListAndTireGuideActivity.this.mSelectedBrandList,
								TireListAndTireGuideActivity.this.mTireBrandList, selectedItems);
						//更新品牌相关的顶部筛选项
						FastFilterUtil.updateBrandFilters(TireListAndTireGuideActivity.this.mFastFilterTypes,
								TireListAndTireGuideActivity.this.mSelectedBrandList);
					} else if (filterType.getFilterType() == 2) {
						FastFilterUtil.syncSubFilterSelection(filterType, TireListAndTireGuideActivity.this.mSelectedTireRofList,
								TireListAndTireGuideActivity.this.mTireRofList, selectedItems);
					} else if (filterType.getFilterType() == 3) {
						FastFilterUtil.syncSubFilterSelection(filterType, TireListAndTireGuideActivity.this.mSelectedTireSeasonList,
								TireListAndTireGuideActivity.this.mTireSeasons, selectedItems);
					} else if (filterType.getFilterType() == 8) {
						FastFilterUtil.syncSubFilterSelection(filterType, TireListAndTireGuideActivity.this.mSelectedTireLoadIndexList,
								TireListAndTireGuideActivity.this.mTireLoadIndexList, selectedItems);
					} else if (filterType.getFilterType() == 9) {
						FastFilterUtil.syncSubFilterSelection(filterType, TireListAndTireGuideActivity.this.mSelectedSpeedList,
								TireListAndTireGuideActivity.this.mSpeedLevelEntityList, selectedItems);
					} else if (filterType.getFilterType() == 25) {
						//对花纹做特殊处理。
						String patternBrandName = filterType.getPatternBrandName();
						// Patterns belong to one brand. Every pattern of that brand listed in the
						// panel is first unselected, then the picked ones are selected again. The
						// brand is added to the selection, and its texture group is shown
						// expanded. For a brand newly added to the shown groups, its patterns
						// record the group's index as their list position.
						if (!StringUtil.isEmpty(patternBrandName)) {
							//先将已经选中的花纹都处理
							List<TireSubPropertyEntity> filterChild = filterType.getFilterItemList();
							if (filterChild != null && !filterChild.isEmpty()) {
								for (TireSubPropertyEntity entity : filterChild) {
									if (entity == null) {
										continue;
									}
									if (TireListAndTireGuideActivity.this.mSelectedTextureList != null) {
										Iterator<TextureDetail> iterator1 = TireListAndTireGuideActivity.this.mSelectedTextureList.iterator();
										while (iterator1.hasNext()) {
											TextureDetail textureDetail = iterator1.next();
											if (TextUtils.equals(textureDetail.getName(), entity.getItemName())) {
												iterator1.remove();
											}
										}
									}
									if (TireListAndTireGuideActivity.this.mTireBrandTextureList != null) {
										for (TireBrandTexture tireBrandTexture : (List<TireBrandTexture>) TireListAndTireGuideActivity.this.mTireBrandTextureList) {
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
												break;
											}
										}
									}
								}
							}
							//重新选择了某个品牌下的花纹进行了筛选
							if (!selectedItems.isEmpty()) {
								if (TireListAndTireGuideActivity.this.mSelectedBrandList != null
										&& !TireListAndTireGuideActivity.this.mSelectedBrandList.contains(patternBrandName)) {
									TireListAndTireGuideActivity.this.mSelectedBrandList.add(patternBrandName);
								}
								if (TireListAndTireGuideActivity.this.mTireBrandTextureList != null) {
									for (TireBrandTexture tireBrandTexture : (List<TireBrandTexture>) TireListAndTireGuideActivity.this.mTireBrandTextureList) {
										if (tireBrandTexture != null && TextUtils.equals(patternBrandName, tireBrandTexture.getBrandName())) {
											//设置为展开
											tireBrandTexture.setExpand(true);
											int firstPosition = 0;
											//未地方临时添加该品牌时，记录品牌所在list的位置
											if (TireListAndTireGuideActivity.this.mTempTireBrandTextureList != null
													&& !TireListAndTireGuideActivity.this.mTempTireBrandTextureList.contains(tireBrandTexture)) {
												TireListAndTireGuideActivity.this.mTempTireBrandTextureList.add(tireBrandTexture);
												//添加在最后
												firstPosition = TireListAndTireGuideActivity.this.mTempTireBrandTextureList.size() - 1;
											}
											for (TireSubPropertyEntity entity : selectedItems) {
												List<TextureDetail> textureDetailList = tireBrandTexture.getTireTextureList();
												if (textureDetailList != null) {
													for (int j = 0; j < textureDetailList.size(); j++) {
														TextureDetail textureDetail = textureDetailList.get(j);
														if (entity != null && textureDetail != null && TextUtils.equals(entity.getItemName(), textureDetail.getName())) {
															textureDetail.setSelect(true);
															textureDetail.setListPosition(firstPosition);
															textureDetail.setGridPosition(j);
															if (TireListAndTireGuideActivity.this.mSelectedTextureList != null
																	&& !TireListAndTireGuideActivity.this.mSelectedTextureList.contains(textureDetail)) {
																TireListAndTireGuideActivity.this.mSelectedTextureList.add(textureDetail);
															}
														}
													}
													if (entity != null) {
														FastFilterUtil.addTextureFilter(TireListAndTireGuideActivity.this.mFastFilterTypes,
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
						if (TireListAndTireGuideActivity.this.mTempTireBrandTextureList != null
								&& !TireListAndTireGuideActivity.this.mTempTireBrandTextureList.isEmpty()) {
							TireListAndTireGuideActivity.this.mLlTireTextureRoot.setVisibility(View.VISIBLE);
						} else {
							TireListAndTireGuideActivity.this.mLlTireTextureRoot.setVisibility(View.GONE);
						}
						if (TireListAndTireGuideActivity.this.mTireTextureListAdapter != null) {
							TireListAndTireGuideActivity.this.mTireTextureListAdapter.notifyDataSetChanged();
						}
						if (TireListAndTireGuideActivity.this.mBrandGridAdapter != null) {
							TireListAndTireGuideActivity.this.mBrandGridAdapter.notifyDataSetChanged();
						}
					}
				}
				TireListAndTireGuideActivity.this.confirmConditions();
			}

			@Override
			public void onSubFilterClosed() {
				showSceneAction();
			}
		});

		// Chip taps arrive already toggled, so selected is the chip's new state. Each type copies
		// that state into the drawer's entities and selection lists, then confirmConditions
		// reloads.
		llFastFilter.setOnFilterClickListener(new TireFastFilterAdapter.OnFilterClickListener() {
			@Override
			public void onTopFilterClicked(FastFilterType type, int topFilterMax, int topFilterMin,
										   int topFilterExtra) {
				if (type == null) {
					ExceptionBranchReporter.report("fastFilterType为空，筛选点击无响应",
							FilterRouterAtivityEnums.tireList.getFormat(), "");
					return;
				}
				boolean selected = type.isSelected();
				int filterType = type.getFilterType();
				String filterValue = type.getFilterContent();
				switch (filterType) {
					case 5:
						// Tag service chips match on the show tag; because the selection holds
						// bean instances, a contains check keeps duplicates out.
						if (TireListAndTireGuideActivity.this.mTireTagServiceList != null
								&& !TireListAndTireGuideActivity.this.mTireTagServiceList.isEmpty()) {
							TireTagServiceBean selectTireTagServiceBean = null;
							for (TireTagServiceBean tireTagServiceBean : (List<TireTagServiceBean>) TireListAndTireGuideActivity.this.mTireTagServiceList) {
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
									if (!TireListAndTireGuideActivity.this.mSelectedTireTagList.contains(selectTireTagServiceBean)) {
										TireListAndTireGuideActivity.this.mSelectedTireTagList.add(selectTireTagServiceBean);
									}
								} else {
									TireListAndTireGuideActivity.this.mSelectedTireTagList.remove(selectTireTagServiceBean);
								}
								//刷新筛选列表
								if (TireListAndTireGuideActivity.this.mTireTagServiceAdapter != null) {
									TireListAndTireGuideActivity.this.mTireTagServiceAdapter.notifyDataSetChanged();
								}
							}
						}
						break;
					case 1:
						// A brand chip also adds or drops the brand's texture group. Deselecting
						// drops that brand's pattern chips even if the brand was not in the
						// selection.
						if (TireListAndTireGuideActivity.this.mTireBrandList != null
								&& !TireListAndTireGuideActivity.this.mTireBrandList.isEmpty()) {
							TireListBrandBean selectTireBrandBean = null;
							for (TireListBrandBean tireBrandBean : (List<TireListBrandBean>) TireListAndTireGuideActivity.this.mTireBrandList) {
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
								if (!TextUtils.isEmpty(brandName)) {
									if (selected) {
										if (!TireListAndTireGuideActivity.this.mSelectedBrandList.contains(brandName)) {
											TireListAndTireGuideActivity.this.mSelectedBrandList.add(brandName);
										}
										//记录花纹选择情况，有花纹的需要展示
										TireListAndTireGuideActivity.this.processTireBrandClickedTexture(true, brandName);
									} else {
										if (TireListAndTireGuideActivity.this.mSelectedBrandList.contains(brandName)) {
											TireListAndTireGuideActivity.this.mSelectedBrandList.remove(brandName);
											//记录花纹选择情况，有花纹的需要展示
											TireListAndTireGuideActivity.this.processTireBrandClickedTexture(false, brandName);
										}
										//此品牌已取消，對應其花紋需要更新。如果是在頂部點擊的需要更新
										FastFilterUtil.removeBrandTextureFilters(TireListAndTireGuideActivity.this.mFastFilterTypes, brandName);
									}
								}
								//刷新筛选列表
								if (TireListAndTireGuideActivity.this.mBrandGridAdapter != null) {
									TireListAndTireGuideActivity.this.mBrandGridAdapter.notifyDataSetChanged();
								}
							}
						}
						break;
					case 2:
						// The shared toggle handles the types whose entities and selections are
						// plain strings.
						FastFilterUtil.toggleFilterSelection(type, TireListAndTireGuideActivity.this.mTireRofList,
								TireListAndTireGuideActivity.this.mSelectedTireRofList,
								TireListAndTireGuideActivity.this.mTireRofAdapter);
						break;
					case 3:
						FastFilterUtil.toggleFilterSelection(type, TireListAndTireGuideActivity.this.mTireSeasons,
								TireListAndTireGuideActivity.this.mSelectedTireSeasonList,
								TireListAndTireGuideActivity.this.mTireSeasonAdapter);
						break;
					case 4:
						FastFilterUtil.toggleFilterSelection(type, TireListAndTireGuideActivity.this.mTirePropertyList,
								TireListAndTireGuideActivity.this.mSelectedTirePropertyList,
								TireListAndTireGuideActivity.this.mTirePropertyAdapter);
						break;
					case 8:
						FastFilterUtil.toggleFilterSelection(type, TireListAndTireGuideActivity.this.mTireLoadIndexList,
								TireListAndTireGuideActivity.this.mSelectedTireLoadIndexList,
								TireListAndTireGuideActivity.this.mTireLoadIndexAdapter);
						break;
					case 9:
						FastFilterUtil.toggleFilterSelection(type, TireListAndTireGuideActivity.this.mSpeedLevelEntityList,
								TireListAndTireGuideActivity.this.mSelectedSpeedList,
								TireListAndTireGuideActivity.this.mSpeedLevelAdapter);
						break;
					//花纹按所属品牌处理
					case 25:
						// A pattern chip works through its brand. Selecting adds the brand and
						// opens its group with this pattern marked. Clearing unselects every
						// pattern of that brand and removes the group and its pattern chips.
						String patternBrandName = type.getPatternBrandName();
						if (!StringUtil.isEmpty(patternBrandName)) {
							if (selected) {
								if (TireListAndTireGuideActivity.this.mSelectedBrandList != null
										&& !TireListAndTireGuideActivity.this.mSelectedBrandList.contains(patternBrandName)) {
									TireListAndTireGuideActivity.this.mSelectedBrandList.add(patternBrandName);
								}
								if (TireListAndTireGuideActivity.this.mTireBrandTextureList != null) {
									for (TireBrandTexture tireBrandTexture : (List<TireBrandTexture>) TireListAndTireGuideActivity.this.mTireBrandTextureList) {
										if (TextUtils.equals(patternBrandName, tireBrandTexture.getBrandName())) {
											//设置为展开
											tireBrandTexture.setExpand(true);
											int firstPosition = 0;
											//未地方临时添加该品牌时，记录品牌所在list的位置
											if (TireListAndTireGuideActivity.this.mTempTireBrandTextureList != null
													&& !TireListAndTireGuideActivity.this.mTempTireBrandTextureList.contains(tireBrandTexture)) {
												TireListAndTireGuideActivity.this.mTempTireBrandTextureList.add(tireBrandTexture);
												//添加在最后
												firstPosition = TireListAndTireGuideActivity.this.mTempTireBrandTextureList.size() - 1;
											}
											List<TextureDetail> textureDetailList = tireBrandTexture.getTireTextureList();
											if (textureDetailList != null) {
												for (int j = 0; j < textureDetailList.size(); j++) {
													TextureDetail textureDetail = textureDetailList.get(j);
													if (textureDetail != null && TextUtils.equals(filterValue, textureDetail.getName())) {
														textureDetail.setSelect(true);
														textureDetail.setListPosition(firstPosition);
														textureDetail.setGridPosition(j);
														if (TireListAndTireGuideActivity.this.mSelectedTextureList != null
																&& !TireListAndTireGuideActivity.this.mSelectedTextureList.contains(textureDetail)) {
															TireListAndTireGuideActivity.this.mSelectedTextureList.add(textureDetail);
														}
													}
												}
											}
											FastFilterUtil.addTextureFilter(TireListAndTireGuideActivity.this.mFastFilterTypes,
													patternBrandName, filterValue);
											break;
										}
									}
								}
							} else {
								if (TireListAndTireGuideActivity.this.mTempTireBrandTextureList != null) {
									Iterator<TireBrandTexture> iterator = TireListAndTireGuideActivity.this.mTempTireBrandTextureList.iterator();
									while (iterator.hasNext()) {
										TireBrandTexture tireBrandTexture = iterator.next();
										List<TextureDetail> textureDetailList = tireBrandTexture.getTireTextureList();
										if (textureDetailList != null) {
											if (TextUtils.equals(patternBrandName, tireBrandTexture.getBrandName())) {
												for (TextureDetail textureDetail : textureDetailList) {
													textureDetail.setSelect(false);
													if (TireListAndTireGuideActivity.this.mSelectedTextureList != null) {
														TireListAndTireGuideActivity.this.mSelectedTextureList.remove(textureDetail);
													}
												}
												iterator.remove();
												break;
											}
										}
									}
								}
								FastFilterUtil.removeBrandTextureFilters(TireListAndTireGuideActivity.this.mFastFilterTypes, patternBrandName);
							}
							if (TireListAndTireGuideActivity.this.mTempTireBrandTextureList != null
									&& !TireListAndTireGuideActivity.this.mTempTireBrandTextureList.isEmpty()) {
								TireListAndTireGuideActivity.this.mLlTireTextureRoot.setVisibility(View.VISIBLE);
							} else {
								TireListAndTireGuideActivity.this.mLlTireTextureRoot.setVisibility(View.GONE);
							}
							if (TireListAndTireGuideActivity.this.mTireTextureListAdapter != null) {
								TireListAndTireGuideActivity.this.mTireTextureListAdapter.notifyDataSetChanged();
							}
							if (TireListAndTireGuideActivity.this.mBrandGridAdapter != null) {
								TireListAndTireGuideActivity.this.mBrandGridAdapter.notifyDataSetChanged();
							}
						}
						break;
					case 23:
						TireListAndTireGuideActivity.this.mOriginalTire = selected ? filterValue : null;
						break;
					case 24:
						TireListAndTireGuideActivity.this.mOriginalBrand = selected ? filterValue : null;
						break;
					case 26:
						TireListAndTireGuideActivity.this.isHaveMatch = selected;
						break;
					case 27:
						TireListAndTireGuideActivity.this.mCouponGuid = selected ? type.getTagValue() : null;
						break;
					case 28:
						TireListAndTireGuideActivity.this.isFilterAvailableCoupon = selected;
						break;
					// Choose-type chips are kept as chip objects in mChooseTypeList, which is sent
					// with requests.
					case 22:
						if (TireListAndTireGuideActivity.this.mChooseTypeList != null) {
							if (selected) {
								TireListAndTireGuideActivity.this.mChooseTypeList.add(type);
							} else {
								TireListAndTireGuideActivity.this.mChooseTypeList.remove(type);
							}
						}
						break;
					default:
						break;
				}
				TireListAndTireGuideActivity.this.confirmConditions();
			}

			@Override
			public void onTopFilterExpand(FastFilterType fastFilterType, int x, int y2, int width, int height, int gravity) {
			}

			@Override
			public void onTopFilterClear(FastFilterType fastFilterType) {
				if (fastFilterType != null) {
					if (TireListAndTireGuideActivity.this.mFastFilterTypes != null
							&& !TireListAndTireGuideActivity.this.mFastFilterTypes.isEmpty()) {
						TireListAndTireGuideActivity.this.mFastFilterTypes.remove(fastFilterType);
					}
					String showTag = fastFilterType.getShowTag();
					int filterType = fastFilterType.getFilterType();
					switch (filterType) {
						case 5:
							if (TireListAndTireGuideActivity.this.mTireTagServiceList != null
									&& !TireListAndTireGuideActivity.this.mTireTagServiceList.isEmpty()) {
								for (TireTagServiceBean tireTagServiceBean : (List<TireTagServiceBean>) TireListAndTireGuideActivity.this.mTireTagServiceList) {
									if (tireTagServiceBean != null && TextUtils.equals(tireTagServiceBean.getFilterValue(), fastFilterType.getFilterValue())) {
										tireTagServiceBean.setSelected(false);
										if (TireListAndTireGuideActivity.this.mSelectedTireTagList != null) {
											TireListAndTireGuideActivity.this.mSelectedTireTagList.remove(tireTagServiceBean);
										}
										break;
									}
								}
							}
							break;
						case 1:
							//此品牌已取消，對應其花紋需要更新
							TireListAndTireGuideActivity.this.processTireBrandClickedTexture(false, showTag);
							FastFilterUtil.clearFilterSelection(fastFilterType, TireListAndTireGuideActivity.this.mTireBrandList,
									TireListAndTireGuideActivity.this.mSelectedBrandList);
							//更新品牌相关的顶部筛选项
							FastFilterUtil.updateBrandFilters(TireListAndTireGuideActivity.this.mFastFilterTypes,
									TireListAndTireGuideActivity.this.mSelectedBrandList);
							break;
						case 2:
							FastFilterUtil.clearFilterSelection(fastFilterType, TireListAndTireGuideActivity.this.mTireRofList,
									TireListAndTireGuideActivity.this.mSelectedTireRofList);
							break;
						case 3:
							FastFilterUtil.clearFilterSelection(fastFilterType, TireListAndTireGuideActivity.this.mTireSeasons,
									TireListAndTireGuideActivity.this.mSelectedTireSeasonList);
							break;
						case 8:
							FastFilterUtil.clearFilterSelection(fastFilterType, TireListAndTireGuideActivity.this.mTireLoadIndexList,
									TireListAndTireGuideActivity.this.mSelectedTireLoadIndexList);
							break;
						case 9:
							FastFilterUtil.clearFilterSelection(fastFilterType, TireListAndTireGuideActivity.this.mSpeedLevelEntityList,
									TireListAndTireGuideActivity.this.mSelectedSpeedList);
							break;
						case 4:
							FastFilterUtil.clearFilterSelection(fastFilterType, TireListAndTireGuideActivity.this.mTirePropertyList,
									TireListAndTireGuideActivity.this.mSelectedTirePropertyList);
							break;
						case 25:
							if (TireListAndTireGuideActivity.this.mSelectedTextureList != null) {
								Iterator<TextureDetail> iterator = TireListAndTireGuideActivity.this.mSelectedTextureList.iterator();
								while (iterator.hasNext()) {
									TextureDetail textureDetail = iterator.next();
									if (textureDetail != null && TextUtils.equals(textureDetail.getName(), showTag)) {
										iterator.remove();
									}
								}
							}
							break;
						case 27:
							TireListAndTireGuideActivity.this.mCouponGuid = null;
							break;
						case 22:
							if (TireListAndTireGuideActivity.this.mChooseTypeList != null) {
								TireListAndTireGuideActivity.this.mChooseTypeList.remove(fastFilterType);
							}
							break;
					}
					TireListAndTireGuideActivity.this.confirmConditions();
				}
			}

			@Override
			public void onSubFilterClose(FastFilterType filterType) {
			}

		});

	}

	@SensorsDataInstrumented
	private void onOnlineServiceClick(View view) {
		processOnlineService("", "Page-Tire-list");
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Opens the manual size picker for the current car; it starts without a request code.
	 */
	private void jumpToChooseTireScaleActivity() {
		Intent intent = new Intent(TireListAndTireGuideActivity.this, ChooseTireScaleActivity.class);
		intent.putExtra("car", ModelsManager.getInstance().getCurrentCar());
		intent.putExtra("intoType", "tire_ui");
		startActivity(intent);
		overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
	}

	/**
	 * Opens the size chooser with request code 1; its result, a car and a size, is applied in
	 * onActivityResult.
	 */
	private void jumpToChoosePeltaVik() {
		Intent intent = new Intent();
		intent.putExtra("car", mCarModel);
		intent.putExtra("brand", mBrand);
		intent.putExtra("intoType", "tire_ui");
		RouterBuilder.build(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat()).setExtras(intent.getExtras()).setRequestCode(1).setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(this);
	}

	private void resetReachTop() {
		mRecyclerViewReachTop = true;
	}

	/**
	 * Sets the top area's height to the animator's current integer value, running from the cached
	 * full height down to 0.
	 */
	private void updateTopHeightOnHide(ValueAnimator valueAnimator) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTop
				.getLayoutParams();
		params.height = (int) valueAnimator.getAnimatedValue();
		llTop.setLayoutParams(params);
	}

	private void updateTopHeightOnShow(ValueAnimator valueAnimator) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llTop
				.getLayoutParams();
		params.height = (int) valueAnimator.getAnimatedValue();
		llTop.setLayoutParams(params);
	}

	/**
	 * Caches the measured height of the top area in its tag, so after it has collapsed to 0 the
	 * animators are still built from the full height. For example, a measured 240 and later 0
	 * still gives 240 to 0 and 0 to 240. Both animators run for 200 ms.
	 */
	private void prepareTopLayoutAnimator() {
		int height = llTop.getHeight();
		if (height > 0 || !(llTop.getTag() instanceof Integer)) {
			llTop.setTag(height);
		} else {
			height = (int) llTop.getTag();
		}

		hideValueAnimator = ValueAnimator.ofInt(height, 0).setDuration(200);
		hideValueAnimator.addUpdateListener((valueAnimator) -> updateTopHeightOnHide(valueAnimator));
		hideValueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// The tip row hides as the collapse starts. At the end, the collapse is recorded
				// and the gold or grey scheme is chosen by scrollDistance.
				TireListAndTireGuideActivity.this.ll_tire_tip.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				TireListAndTireGuideActivity.this.isPullToTop = true;
				TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setInstallImg(View.GONE);
				TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setMatchDegreeEnter(View.GONE);
				TireListAndTireGuideActivity.this.isShowedAnimated = false;
				if (TireListAndTireGuideActivity.this.scrollDistance <= ScreenUtil.scrollThreshold) {
					TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setInstallImg(View.GONE);
					TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setMatchDegreeEnter(View.GONE);
					TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setShowCarOrMatch(View.GONE,View.VISIBLE);
					TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setBgColor(Color.parseColor("#F5E4BE"),Color.parseColor("#C49E57"));
					TireListAndTireGuideActivity.this.ll_tire_top_module.setBackgroundColor(Color.parseColor("#F5E4BE"));
					TireListAndTireGuideActivity.this.ll_tire_unmatch.setBackgroundColor(Color.parseColor("#F5E4BE"));
					TireListAndTireGuideActivity.this.ll_tire_tip.setBackgroundColor(Color.parseColor("#F5E4BE"));
					TireListAndTireGuideActivity.this.llFastFilter.setFastFilterBackgroundColor(true);
				}else {
					TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setShowCarOrMatch(View.GONE,View.VISIBLE);
					TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setBgColor(Color.parseColor("#F4F4F4"),Color.parseColor("#050912"));
					TireListAndTireGuideActivity.this.ll_tire_top_module.setBackgroundColor(Color.parseColor("#F4F4F4"));
					TireListAndTireGuideActivity.this.ll_tire_unmatch.setBackgroundColor(Color.parseColor("#F4F4F4"));
					TireListAndTireGuideActivity.this.ll_tire_tip.setBackgroundColor(Color.parseColor("#F4F4F4"));
					TireListAndTireGuideActivity.this.llFastFilter.setFastFilterBackgroundColor(false);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});

		showValueAnimator = ValueAnimator.ofInt(0, height).setDuration(200);
		showValueAnimator.addUpdateListener((valueAnimator) -> updateTopHeightOnShow(valueAnimator));
		showValueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				// The expand restores the tip row and the gold scheme with the install image and
				// match entry. At its end the hide guard is cleared so a later scroll can collapse
				// the area again.
				TireListAndTireGuideActivity.this.ll_tire_tip.setVisibility(View.VISIBLE);
				TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setShowCarOrMatch(View.GONE,View.GONE);
				TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setInstallImg(View.VISIBLE);
				TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setMatchDegreeEnter(View.VISIBLE);
				TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setBgColor(Color.parseColor("#F5E4BE"),Color.parseColor("#C49E57"));
				TireListAndTireGuideActivity.this.ll_tire_top_module.setBackgroundColor(Color.parseColor("#F5E4BE"));
				TireListAndTireGuideActivity.this.tire_list_title_bar.setBackgroundColor(Color.parseColor("#F5E4BE"));
				TireListAndTireGuideActivity.this.ll_tire_unmatch.setBackgroundColor(Color.parseColor("#F5E4BE"));
				TireListAndTireGuideActivity.this.ll_tire_tip.setBackgroundColor(Color.parseColor("#F5E4BE"));
				TireListAndTireGuideActivity.this.llFastFilter.setFastFilterBackgroundColor(true);

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				TireListAndTireGuideActivity.this.isHideAnimated = false;
				TireListAndTireGuideActivity.this.isPullToTop = false;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
	}

	/**
	 * Shows the hint title and closes it after three seconds through handler message 1. hintInfo
	 * must not be null.
	 */
	private void showTireListHint(SearchTireListResultTip hintInfo) {
		if (Util.isActivityDestroyed(this)) {
			ExceptionBranchReporter.report("页面已经销毁", FilterRouterAtivityEnums.tireList.getFormat(), "");
			return;
		}
		tvTitleHint.setText(hintInfo.getTitle());
		mLlAntiFlatTireHint.setVisibility(View.VISIBLE);
		mHandler.sendEmptyMessageDelayed(1, 3000);
	}

	private boolean isTireUnAdapterDialogShow() {
		return (tireAdapterDialog != null && tireAdapterDialog.isShowing());
	}

	/**
	 * The low point dialog is a fragment, so being added counts as showing.
	 */
	private boolean isLowPointRemindDialogShow() {
		return (mLowPointRemindDialog != null && mLowPointRemindDialog.isAdded());
	}

	private boolean isFreeInstallDialogShow() {
		return mTireFreeInstallDialog != null && mTireFreeInstallDialog.isShowing();
	}

	private void onFreeInstallHintDismiss(DialogInterface dialog) {
		showSceneAction();
	}

	private void onTireUnMatchDismiss(DialogInterface dialog) {
		showSceneAction();
	}

	private void onHealthMonitorDismiss(DialogInterface dialog) {
		// 更新车型信息
		mCarModel = ModelsManager.getInstance().getCurrentCar();
		// 重新获取轮胎列表提示
		getListBarTip();
		// 重新触发场景弹窗
		showSceneAction();
	}

	private void onCouponDialogDismiss(DialogInterface dialog) {
		// 查询列表
		resetRequestData();
	}

	/**
	 * Flips the coupon choice and tracks it. tireTopCouponChoose updates the row's look and
	 * mCouponGuid, and the list reloads from page one with or without the coupon.
	 */
	@SensorsDataInstrumented
	private void onTopCouponClick(TireCouponInfoBean mCouponInfoBean,View view) {
		if (isChooseCoupon) {
			isChooseCoupon = false;
			CouponSelectHelper.trackCouponSelect(mCouponInfoBean.getBatchId(), "取消选中");
		} else {
			isChooseCoupon = true;
			CouponSelectHelper.trackCouponSelect(mCouponInfoBean.getBatchId(), "选中");
		}
		tireTopCouponChoose(isChooseCoupon,mCouponInfoBean.getBatchId());
		// 查询列表
		resetRequestData();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * The same toggle for a coupon coming from a scene pack, keyed by its coupon id.
	 */
	@SensorsDataInstrumented
	private void onPackCouponClick(PackContent mCouponInfoBean,View view) {
		if (isChooseCoupon) {
			isChooseCoupon = false;
			CouponSelectHelper.trackCouponSelect(mCouponInfoBean.getCouponId(), "取消选中");
		} else {
			isChooseCoupon = true;
			CouponSelectHelper.trackCouponSelect(mCouponInfoBean.getCouponId(), "选中");
		}
		tireTopCouponChoose(isChooseCoupon,mCouponInfoBean.getCouponId());
		// 查询列表
		resetRequestData();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	private static void reportTireListTime(long time) {
		JsonTrackUtil.trackInterfaceTime("/tire", time, "轮胎列表并行接口调用", true);
	}

	/**
	 * Opens the outer questionnaire url in a web view; the row is wired only when the
	 * questionnaire data has an outer questionnaire.
	 */
	@SensorsDataInstrumented
	private void onAskQuestionClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("Url", mTireQuestionnaireData.getTireOuterQuestionnaire().getUrl());
		RouterNavigator.of(FilterRouterAtivityEnums.webView.getFormat()).dispatch(bundle).navigate(context);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@SensorsDataInstrumented
	private void onAskQuestionCloseClick(View v) {
		rl_ask_question.setVisibility(View.GONE);
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Scales the coupon row from 0 to 32 dp by the animated fraction; for example 0.5 gives 16 dp
	 * in pixels.
	 */
	private void updateTopQuanHeight(LinearLayout.LayoutParams layoutParams, ValueAnimator animation) {
		float newHeight = ((float) animation.getAnimatedValue());
		layoutParams.height = (int) (newHeight * DensityUtil.dp2px(TireListAndTireGuideActivity.this, 32));
		rl_top_quan.setLayoutParams(layoutParams);
	}

	private void onTireDepositDialogDismiss(DialogInterface dialog) {
		showSceneAction();
	}

	/**
	 * Shows the free install dialog for the deposit jump url when one is set; dismissing it calls
	 * showSceneAction.
	 */
	@SensorsDataInstrumented
	private void onTireDepositClick(View v) {
		if (!StringUtil.isEmpty(mTireDepositInfo.getJumpUrl())) {
			FreeInstallDialogProvider instance = ServiceLocator.getService(FreeInstallDialogProvider.class);
			if (instance != null) {
				mTireFreeInstallDialog = instance.createDialog(this, mTireDepositInfo.getJumpUrl());
				if (mTireFreeInstallDialog != null) {
					mTireFreeInstallDialog.setOnDismissListener(dialog -> onTireDepositDialogDismiss(dialog));
					mTireFreeInstallDialog.show();
				}
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Removing a tag undoes that one condition. The tag goes, tracking is told, and the matching
	 * top chip is unselected, or dropped if temporary. The branch for its type clears the entity
	 * flag and the selection entry, then confirmConditions rebuilds the strings and tags and
	 * reloads.
	 */
	private void onFilterTagDelete(TireFilterTagEntity entity) {
		if (entity != null && mTireFilterTagList != null && !mTireFilterTagList.isEmpty()) {
			mTireFilterTagList.remove(entity);
			// The tag list is rebound at once, so the tag disappears before the reload.
			mTagAdapter.setData(mTireFilterTagList);
			String text = entity.getShowText();
			// track 删除
			TireTrackUtil.track("delete_tire_filter_condition", text, null, null);
			// sensor profile unset
			if (mTireSensorParams != null) {
				mTireSensorParams.setUnFilterForSensor(entity.getFilterType(), text);
			}
			// 取消顶部筛选的选中状态
			unSelectTopFilter(entity);

			int type = entity.getFilterType();
			switch (type) {
				case 1:
					if (mSelectedBrandList != null) {
						mSelectedBrandList.remove(text);
						processTireBrandClickedTexture(false, text);
					}
					if (mTireBrandList != null && !mTireBrandList.isEmpty()) {
						loop:
						for (int i = 0, size = mTireBrandList.size(); i < size; i++) {
							// 刷新brand list
							TireListBrandBean brandBean = mTireBrandList.get(i);
							if (brandBean != null && TextUtils.equals(brandBean.getBrandName(), text)) {
								brandBean.setSelected(false);
								break loop;
							}
						}
					}
					// Temporary chips whose name matches no selected pattern are dropped; this
					// check runs over every temporary chip, whatever its type.
					if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
						// 处理临时筛选标识
						Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
						FastFilterType type1;

						while (iterator.hasNext()) {
							type1 = iterator.next();
							if (type1 != null && type1.isTemporary()) {
								// 为临时标识
								boolean isRemove = true;
								if (mSelectedTextureList != null && !mSelectedTextureList.isEmpty()) {
									for (TextureDetail detail : mSelectedTextureList) {
										//  在已选轮胎纹路中能找到该标识，所以不要移除
										if (detail != null && TextUtils.equals(detail.getName(),
												type1.getShowTag())) {
											isRemove = false;
										}
									}
								}
								if (isRemove) {
									iterator.remove();
								}
							}
						}
					}
					break;


				case 2:
					if (mSelectedTireRofList != null) {
						mSelectedTireRofList.remove(text);
					}
					if (mTireRofList != null && !mTireRofList.isEmpty()) {
						loop:
						for (int i = 0, size = mTireRofList.size(); i < size; i++) {
							TireRofEntity rof = mTireRofList.get(i);
							if (rof != null && TextUtils.equals(rof.getRof(), text)) {
								rof.setSelected(false);
								break loop;
							}
						}
					}
					break;


				case 3:
					if (mSelectedTireSeasonList != null) {
						mSelectedTireSeasonList.remove(text);
					}
					if (mTireSeasons != null && !mTireSeasons.isEmpty()) {
						loop:
						for (int i = 0, size = mTireSeasons.size(); i < size; i++) {
							TireSeasonEntity season = mTireSeasons.get(i);
							if (season != null && TextUtils.equals(season.getSeason(), text)) {
								season.setSelected(false);
								break loop;
							}
						}
					}
					break;

				case 4:
					if (mSelectedTirePropertyList != null) {
						mSelectedTirePropertyList.remove(text);
					}
					if (mTirePropertyList != null && !mTirePropertyList.isEmpty()) {
						loop:
						for (int i = 0, size = mTirePropertyList.size(); i < size; i++) {
							TirePropertyEntity property = mTirePropertyList.get(i);
							if (property != null && TextUtils.equals(property.getProperty(), text)) {
								property.setSelected(false);
								break loop;
							}
						}
					}
					break;


				case 5:
					if (mSelectedTireTagList != null) {
						Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();
						TireTagServiceBean bean;
						while (iterator.hasNext()) {
							bean = iterator.next();
							if (bean != null && TextUtils.equals(bean.getShowTag(), text)) {
								iterator.remove();
							}
						}
					}
					if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
						loop:
						for (int i = 0, size = mTireTagServiceList.size(); i < size; i++) {
							TireTagServiceBean bean = mTireTagServiceList.get(i);
							if (bean != null && TextUtils.equals(bean.getShowTag(), text)) {
								bean.setSelected(false);
								break loop;
							}
						}
					}
					break;

				case 9:
					if (mSelectedSpeedList != null) {
						mSelectedSpeedList.remove(text);
					}
					if (mSpeedLevelEntityList != null && !mSpeedLevelEntityList.isEmpty()) {
						loop:
						for (int i = 0, size = mSpeedLevelEntityList.size(); i < size; i++) {
							SpeedLevelEntity level = mSpeedLevelEntityList.get(i);
							if (level != null && TextUtils.equals(level.getLevel(), text)) {
								level.setSelected(false);
								break loop;
							}
						}
					}
					break;
				case 8:
					if (mSelectedTireLoadIndexList != null) {
						mSelectedTireLoadIndexList.remove(text);
					}
					if (mTireLoadIndexList != null && !mTireLoadIndexList.isEmpty()) {
						loop:
						for (int i = 0, size = mTireLoadIndexList.size(); i < size; i++) {
							LoadIndexEntity entity1 = mTireLoadIndexList.get(i);
							if (entity1 != null && TextUtils.equals(entity1.getLoadIndex(), text)) {
								entity1.setSelected(false);
								break loop;
							}
						}
					}
					break;
				case 7:
					// Deleting the price tag empties both bounds and both inputs; the input
					// watchers then unselect any range chip.
					mPriceLow = "";
					mPriceHigh = "";
					mEtPriceHigh.setText("");
					mEtPriceLow.setText("");
					break;


				case 26:
					if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
						for (FastFilterType type1 : mFastFilterTypes) {
							if (type1 != null && type1.getFilterType() == 26) {
								type1.setSelected(false);
							}
						}
					}
					isFilterAvailableCoupon = false;
					break;

				case 27:
					if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
						for (FastFilterType type1 : mFastFilterTypes) {
							if (type1 != null && type1.getFilterType() == 27) {
								type1.setSelected(false);
							}
						}
					}
					mCouponGuid = null;
					break;

				case 23:
					if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
						for (FastFilterType type1 : mFastFilterTypes) {
							if (type1 != null && TextUtils.equals(mOriginalBrand, type1.getFilterContent())
									&& type1.getFilterType() == 23) {
								type1.setSelected(false);
							}
						}
					}
					mOriginalBrand = null;
					break;

				case 24:
					if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
						for (FastFilterType type1 : mFastFilterTypes) {
							if (type1 != null && TextUtils.equals(mOriginalTire, type1.getFilterContent())
									&& type1.getFilterType() == 24) {
								type1.setSelected(false);
							}
						}
					}
					mOriginalTire = null;
					break;

				case 22:
					if (mChooseTypeList != null && !mChooseTypeList.isEmpty()) {
						Iterator<FastFilterType> iterator = mChooseTypeList.iterator();
						FastFilterType type1;

						while (iterator.hasNext()) {
							type1 = iterator.next();
							if (type1 != null && (TextUtils.equals(type1.getShowTag(), text)
									|| TextUtils.equals(type1.getDisplayTag(), text))) {
								iterator.remove();
							}
						}
					}
					break;

				// The chip's stored positions can go stale when an earlier brand leaves the shown
				// list, so the selected pattern with this name is looked up again. When none is
				// shown, no texture is toggled.
				case 25:
					int grid = -1;
					int list = -1;
					if (mTempTireBrandTextureList != null) {
						for (int i = 0; i < mTempTireBrandTextureList.size() && list < 0; i++) {
							TireBrandTexture shownBean = mTempTireBrandTextureList.get(i);
							List<TextureDetail> shownList = shownBean == null ? null : shownBean.getTireTextureList();
							if (shownList == null) {
								continue;
							}
							for (int j = 0; j < shownList.size(); j++) {
								TextureDetail shownDetail = shownList.get(j);
								if (shownDetail != null && shownDetail.isSelect() && TextUtils.equals(shownDetail.getName(), text)) {
									list = i;
									grid = j;
									break;
								}
							}
						}
					}

					if (mTempTireBrandTextureList != null && list >= 0) {
						TireBrandTexture tempBean = mTempTireBrandTextureList.get(list);
						if (tempBean != null) {
							List<TextureDetail> tempList = tempBean.getTireTextureList();
							if (tempList != null && tempList.size() > grid) {
								TextureDetail tireTextureList = tempList.get(grid);
								if (tireTextureList != null) {
									tireTextureList.setListPosition(list);
									tireTextureList.setGridPosition(grid);
									tireTextureList.setSelect(!tireTextureList.isSelect());
								}
							}
							mTireTextureListAdapter.notifyDataSetChanged();
						}
					}

					if (mSelectedTextureList != null) {
						Iterator<TextureDetail> iterator = mSelectedTextureList.iterator();
						TextureDetail detail;

						while (iterator.hasNext()) {
							detail = iterator.next();
							if (detail != null && TextUtils.equals(detail.getName(), text)) {
								iterator.remove();
							}
						}
					}

					// 删除临时标志位
					FastFilterUtil.updateTempFilterSelected(mFastFilterTypes, text, false);
					// 更新临时标识UI
					llFastFilter.setData(mFastFilterTypes);
					break;

			}
			confirmConditions();
		}
	}


	/**
	 * 快速筛选区域点击事件
	 *
	 * @param text  筛选内容
	 * @param type  筛选类型
	 * @param index 埋点上报的位置
	 */
	private void onItemBottomFilterClick(String text, int type, int index) {
		// A filter suggested inside the list replaces all conditions. Everything is cleared with
		// isROF 3, and the one suggested value is selected by type: 1 brand, 2 rim, 3 season, 4
		// property, 10 a top sort. Temporary chips are pruned and confirmConditions reloads. Other
		// types only reset pattern, property, season and rim.
		clearFiltrateCondition(false);
		switch (type) {
			case 1:
				// 品牌推荐
				if (mSelectedBrandList != null) {
					// 清除其他品牌
					mSelectedBrandList.clear();
					mSelectedBrandList.add(text);
				}
				break;
			case 2:
				// runflat推荐
				mTireRof = text;
				if (mSelectedTireRofList != null) {
					mSelectedTireRofList.clear();
					mSelectedTireRofList.add(text);
				}
				break;

			case 3:
				// 季节推荐
				if (mSelectedTireSeasonList != null) {
					mSelectedTireSeasonList.clear();
					mSelectedTireSeasonList.add(text);
				}
				break;

			case 4:
				// 特殊胎推荐
				if (mSelectedTirePropertyList != null) {
					mSelectedTirePropertyList.clear();
					mSelectedTirePropertyList.add(text);
				}
				break;

			// Type 10 sorts rather than filters: the text becomes the top sort parameter sent with
			// requests.
			case 10:
				mTopSortType = "TireSloganTag";
				mTopSortParameter = text;

				TireTrackUtil.track("tirelisting_recommendForYou", text, null, null);
				break;

			default:
				mTirePattern = "";
				isROF = -1;
				mTireProperty = "";
				mTireSeason = "";
				mTireRof = "ALL";
				break;
		}

		try {
			org.json.JSONObject jsonObject = new org.json.JSONObject();
			jsonObject.put("filter", text);
			jsonObject.put("index", index);
			jsonObject.put("isNRTU", true);

			JsonTrackUtil.track("listingpage_click_filter", jsonObject);
		} catch (JSONException e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}

		removeUnSelectTempFilter();
		confirmConditions();
	}

	/**
	 * When no brands have loaded yet, filters and banners are requested again before the drawer
	 * opens; page 2 makes the back key close it.
	 */
	private void openDrawer() {
		if (mTireBrandList == null || mTireBrandList.isEmpty()) {
			getTireListBanners();
			getFilterData();
		}
		mDrawerLayout.openDrawer(mLlDrawerContent);
		mCurrentPage = 2;
		isDrawerShow = true;
	}

	/**
	 * Posts the car, size, speed, brand and rim behind a no-result page.
	 */
	private void postLog() {
		String carCode = mCarModel != null ? mCarModel.getVehicleID() : null;
		TireInfoPostHelper postHelper = new TireInfoPostHelper(this);
		postHelper.postTireLog(carCode, carTypeSize, mSpeedRating, mBrand, mTireRof, null);
	}

	/**
	 * 处理免费安装的点击事件
	 */
	private void processClickFreeInstallHint() {
		// Tracks the click and shows the free install dialog for the popup banner url. The field
		// is cleared on dismiss, so isFreeInstallDialogShow turns false.
		CouponSelectionTracker.track(mBrand, carType, carTypeSize, BaseActivity.PreviousClassName);
		FreeInstallDialogProvider provider = ServiceLocator.get(FreeInstallDialogProvider.class);
		if (provider != null) {
			mTireFreeInstallDialog = provider.createDialog(this, mServiceInfoUrl);
			if (mTireFreeInstallDialog != null) {
				mTireFreeInstallDialog.setOnDismissListener(dialog -> mTireFreeInstallDialog = null);
				mTireFreeInstallDialog.show();
			}
		}
	}

	/**
	 * Handles a tap on the mileage tip. A logged-out user whose tip status is 5 goes to login with
	 * request code 2. Otherwise, given a turn url, a car without a TID and not at level 5 is sent
	 * to complete its info; any other car opens the smart check dialog with that url.
	 */
	private void processClickHealthMonitor() {
		if (mBarTipData != null) {
			boolean isNotLogin = UserUtil.getInstance().isNotLogin();
			String tid = "";
			if (mCarModel != null && mCarModel.getTID() != null) {
				tid = mCarModel.getTID();
			}
			if (!isNotLogin || mBarTipData.getStatus() != 5) {
				if (!StringUtil.isEmpty(mBarTipData.getTurnUrl())) {
					int from = ModelsManager.getInstance()
							.getCarLevel(mCarModel);
					if (StringUtil.isEmpty(tid) && from != 5) {
						String content = getResources().getString(
								cn.DorteMex.android.tire.R.string.point_complete_car);
						showToast(content);
						ModelsManager.getInstance()
								.complementCarWithItem(this, mCarModel, getPvUrl(), 5, from,
										3);
					} else {
						SmartCheckDialogProvider dialogProvider = ServiceLocator.getService(
								SmartCheckDialogProvider.class);
						if (dialogProvider != null) {
							mLowPointRemindDialog = dialogProvider.createDialog(
									getResources().getString(
											cn.DorteMex.android.tire.R.string.smart_check),
									mBarTipData.getTurnUrl(),
									this::onHealthMonitorDialogAction);
							if (mLowPointRemindDialog != null) {
								mLowPointRemindDialog.show(getSupportFragmentManager(), mLowPointRemindDialog.getClass().getName());
							}
						}
					}
				}
			} else {
				RouterBuilder.build(FilterRouterAtivityEnums.login.getFormat())
						.setRequestCode(2).setAnimation(
						BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(this);
			}
		}
	}

	/**
	 * Shows the unadapted tire dialog from the provider and tracks its exposure even when no
	 * dialog could be built.
	 */
	private void processClickTireUnMatch() {
		FreeInstallDialogProvider dialogProvider = ServiceLocator.getService(
				FreeInstallDialogProvider.class);
		if (dialogProvider != null) {
			tireAdapterDialog = dialogProvider.createDialog(this);
			if (tireAdapterDialog != null) {
				tireAdapterDialog.setOnDismissListener(
						this::onTireUnMatchDialogDismiss);
				tireAdapterDialog.show();
			}
		}
		TireTrackUtil.trackShowElement("tire_incompatiblePromptPop", "a1.b16.c14.showElement1167");
	}

	private void processTireBrandClickedTexture(boolean isAdd, @NonNull String brand) {
		// Keeps the shown texture groups in step with brand selection, then shows the texture
		// section only while at least one group remains. An added group starts collapsed unless
		// one of its patterns is already selected.
		if (mTireBrandTextureList != null) {
			if (isAdd) {
				for (TireBrandTexture bt : mTireBrandTextureList) {
					// Only the group with exactly this brand name is added, matching the removal
					// below.
					if (brand.equals(bt.getBrandName())) {
						bt.setExpand(false);
						List<TextureDetail> texture = bt.getTireTextureList();
						for (TextureDetail detail : texture){
							if (mSelectedTextureList.contains(detail)){
								bt.setExpand(true);
								break;
							}
						}
						if (!mTempTireBrandTextureList.contains(bt)) {
							mTempTireBrandTextureList.add(bt);
						}
					}
				}
			} else {
				Iterator<TireBrandTexture> it = mTempTireBrandTextureList.iterator();
				while (it.hasNext()) {
					TireBrandTexture bt = it.next();
					List<TextureDetail> texture = bt.getTireTextureList();
					String bName = bt.getBrandName();
					// The brand's textures are unselected and their quick filter chips are dropped
					// before the group leaves the list.
					if (brand.equals(bName)) {
						for (TextureDetail detail : texture) {
							detail.setSelect(false);
							mSelectedTextureList.remove(detail);
						}
						FastFilterUtil.removeByBrand(mFastFilterTypes, brand);
						it.remove();
					}
				}
			}
		}
		if (mTempTireBrandTextureList.isEmpty()) {
			mLlTireTextureRoot.setVisibility(View.GONE);
		} else {
			mLlTireTextureRoot.setVisibility(View.VISIBLE);
		}
		if (mTireTextureListAdapter != null) {
			mTireTextureListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Appends a page to mTireList. On page 1 it starts a fresh group-buy countdown when the first
	 * product carries a type-41 tag with a countdown. When top-fix is on, the search tip is pinned
	 * to the first original product. Page 1 also binds the real adapter in place of the skeleton
	 * and resets exposure tracking.
	 */
	private void processTireList(List<TireListAndGuideProductDetailBean> listData, SearchTireListResultTip searchResultTips) {
		CouponSelectHelper.handleTireList(listData, mRequestPage);
		if (isUnmatche) {
			TireTrackUtil.trackShowElement("tire_incompatiblePrompt", "a1.b16.c14.showElement181");
		}
		if (mTireList != null) {
			mTireList.addAll(listData);
			boolean isGroupBuying = false;
			if (mTireList.size() > 0 && mTireList.get(0).getProduct() != null && mTireList.get(0).getProduct().getMktTags() != null && mTireList.get(0).getProduct().getMktTags().size() > 0) {
				for (int ii = 0; ii < mTireList.get(0).getProduct().getMktTags().size(); ii++) {
					if (mTireList.get(0).getProduct().getMktTags().get(ii).getType() == 41
							&& mTireList.get(0).getProduct().getMktTags().get(ii).getExtra() != null
							&& mTireList.get(0).getProduct().getMktTags().get(ii).getExtra().getCountdown() > 0) {
						isGroupBuying = true;
					}
				}
			}
			if (isGroupBuying && mRequestPage == 1) {
				closeCountDownTimer();
				rvCountDownTimer = new CountDownTimerHelper();
				rvCountDownTimer.start();
			}
			// pinDex ends as the index of the first guide row (type 1 or 2) whose original-set-top
			// type is below 2; for example types [3, 1] give index 1. The search runs only while
			// top-fix is on.
			int pinDex = -1;
			for (int i = 0; i < mTireList.size(); i++) {
				TireListAndGuideProductDetailBean tour = mTireList.get(i);
				if (tour != null && tour.getProduct() != null) {
					if (tour.getType() == 1 ||
							tour.getType() == 2) {
						TireListAndGuideProductBean bean = tour.getProduct();
						if (bean != null) {
							int pin = bean.getOriginalSetTopType();
							if (isOriginalEquipFixedTop && pinDex < 0) {
								if (i == 0 && pin < 2) {
									pinDex = 0;
								} else if (pin < 2) {
									pinDex = i;
								}
							}
						}
					}
				}
			}
			if (isOriginalEquipFixedTop && pinDex > -1 && searchResultTips != null && pinDex < mTireList.size()) {
				TireListAndGuideProductDetailBean entity = mTireList.get(pinDex);
				if (entity != null && entity.getProduct() != null) {
					if (entity.getType() == 1
							|| entity.getType() == 2) {
						entity.getProduct().setSearchResultTip(searchResultTips);
						//处理原车配固定在第一个的原车轮胎时
						if (pinDex == 0) {
							// Only a pin at the very top schedules message 2, which clears the tip
							// three seconds later.
							mHandler.sendEmptyMessageDelayed(2, 3000);
						}
					}
				}
			}
		}
		addFilterData();
		if (mTireListRecycleViewAdapter != null) {
			if (mRequestPage == 1) {
				if (mBarTipData == null) {
					getListBarTip();
				}
				if (!checkFilterDataIsNone(true)) {
					hideFilterData();
				}
				showTireDepositInfo();
				mRecyclerViewTire.setAdapter(mTireListRecycleViewAdapter);
				exposeTimeTrackBinder.reset();
			}
			mTireListRecycleViewAdapter.setData(mTireList);
		}
	}

	/**
	 * Binds the texture adapter to mTempTireBrandTextureList and wires its select and expand
	 * callbacks. It then builds one group per brand from the response, preselecting patterns named
	 * in mTirePattern. With no patterns in the response, mTireBrandTextureList keeps whatever it
	 * held before.
	 */
	private void processTireTexture(List<TirePatternBean> list) {
		mTireTextureListAdapter = new TireTextureListAdapter(this, mTempTireBrandTextureList);
		mListViewTexture.setAdapter(mTireTextureListAdapter);
		mTireTextureListAdapter.setOnTireTextureSelectedListener(new TireTextureListAdapter.OnTireTextureSelectedListener() {
			@Override
			public void onTireTextureSelected(int listPosition, int gridViewPosition) {
				if (mTempTireBrandTextureList != null
						&& mTempTireBrandTextureList.size() > 0) {
					TireBrandTexture tireBrandTexture = mTempTireBrandTextureList.get(listPosition);
					if (tireBrandTexture != null) {
						List<TextureDetail> textureList = tireBrandTexture.getTireTextureList();
						if (textureList != null && textureList.size() > 0) {
							TextureDetail textureDetail = textureList.get(gridViewPosition);
							if (textureDetail != null) {
								textureDetail.setListPosition(listPosition);
								textureDetail.setGridPosition(gridViewPosition);
								boolean isSelected = textureDetail.isSelect();
								textureDetail.setSelect(!isSelected);
								mTireTextureListAdapter.notifyDataSetChanged();
								// The selected list and the pattern's chip follow the new state;
								// tapping an unselected pattern adds it to mSelectedTextureList
								// and selects its chip.
								if (!isSelected) {
									if (!mSelectedTextureList.contains(textureDetail)) {
										mSelectedTextureList.add(textureDetail);
									}
								} else {
									mSelectedTextureList.remove(textureDetail);
								}
								FastFilterUtil.updateFilterSelect(mFastFilterTypes, textureDetail.getName(), textureDetail.isSelect());
								llFastFilter.setData(mFastFilterTypes);
							}
						}
					}
				}
			}
		});
		mTireTextureListAdapter.setOnTireTextureExpandClickListener(new TireTextureListAdapter.OnTireTextureExpandClickListener() {
			@Override
			public void onTireTextureExpandClick(int listPosition) {
				if (mTempTireBrandTextureList != null) {
					TireBrandTexture tireBrandTexture = mTempTireBrandTextureList.get(listPosition);
					boolean isExpand = tireBrandTexture.isExpand();
					tireBrandTexture.setExpand(!isExpand);
					mTireTextureListAdapter.notifyDataSetChanged();
				}
			}
		});
		if (list == null || list.isEmpty()) return;
		mTireBrandTextureList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			TirePatternBean bean = list.get(i);
			if (bean == null) continue;
			TireBrandTexture brandTexture = new TireBrandTexture();
			brandTexture.setBrandName(bean.getBrand());
			List<String> texture = bean.getTirePatterns();
			List<TextureDetail> detailList = new ArrayList<>();
			if (texture != null && !texture.isEmpty()) {
				for (int j = 0; j < texture.size(); j++) {
					TextureDetail textureDetail = new TextureDetail();
					textureDetail.setName(texture.get(j));
					textureDetail.setSelect(false);
					detailList.add(textureDetail);
				}
			}
			if (!StringUtil.isEmpty(mTirePattern)) {
				String[] s = mTirePattern.split(",");
				for (String tex : s) {
					for (TextureDetail detail : detailList) {
						if (detail == null) continue;
						if (TextUtils.equals(detail.getName(), tex)) {
							detail.setSelect(true);
							if (mSelectedTextureList != null
									&& !mSelectedTextureList.contains(detail)) {
								mSelectedTextureList.add(detail);
							}
						}
					}
				}
			}
			brandTexture.setTireTextureList(detailList);
			brandTexture.setExpand(false);
			mTireBrandTextureList.add(brandTexture);
		}
	}

	/**
	 * Removes the current element through the shared iterator when it is a temporary chip of this
	 * type whose show tag is not in lists. Because each call matches only its own type, at most
	 * one call in removeUnSelectTempFilter removes a given chip.
	 */
	private void removeTempFilter(Iterator<FastFilterType> iterator, FastFilterType fastFilterType, int type, List<String> lists) {
		if (iterator != null && fastFilterType != null
				&& fastFilterType.getFilterType() == type
				&& fastFilterType.isTemporary()) {
			boolean isRemove = true;
			if (lists != null && !lists.isEmpty()) {
				for (String list : lists) {
					if (TextUtils.equals(list, fastFilterType.getShowTag())) {
						isRemove = false;
					}
				}
			}
			if (isRemove){
				iterator.remove();
			}
		}
	}

	//删除未选中且有的临时筛选项
	private void removeUnSelectTempFilter() {
		// Drops temporary chips that no longer match a selection, type by type, then rebinds the
		// chips.
		if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
			Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
			while (iterator.hasNext()) {
				FastFilterType fastFilterType = iterator.next();
				removeTempFilter(iterator, fastFilterType, 1, mSelectedBrandList);
				removeTempFilter(iterator, fastFilterType, 2, mSelectedTireRofList);
				removeTempFilter(iterator, fastFilterType, 3, mSelectedTireSeasonList);
				removeTempFilter(iterator, fastFilterType, 8, mSelectedTireLoadIndexList);
				removeTempFilter(iterator, fastFilterType, 9, mSelectedSpeedList);
				removeTempFilter(iterator, fastFilterType, 4, mSelectedTirePropertyList);
				if (fastFilterType != null
						&& fastFilterType.getFilterType() == 5
						&& fastFilterType.isTemporary()) {
					boolean isRemove = true;
					if (mSelectedTireTagList != null && !mSelectedTireTagList.isEmpty()){
						for (TireTagServiceBean bean : mSelectedTireTagList){
							if (bean != null && TextUtils.equals(bean.getShowTag(), fastFilterType.getShowTag())){
								isRemove = false;
							}
						}
					}
					if (isRemove){
						iterator.remove();
					}
				}
				if (fastFilterType != null
						&& fastFilterType.getFilterType() == 25
						&& fastFilterType.isTemporary()) {
					boolean isRemove = true;
					if (mSelectedTextureList != null && !mSelectedTextureList.isEmpty()) {
						for (TextureDetail detail : mSelectedTextureList){
							if (detail != null && TextUtils.equals(detail.getName(), fastFilterType.getShowTag())) {
								isRemove = false;
							}
						}
					}
					if (isRemove) {
						iterator.remove();
					}
				}
			}
		}
		llFastFilter.setData(mFastFilterTypes);
	}


	/**
	 * Turns top-fix off and simulates a tap on comprehensive sort, which sets sort 0 and reloads.
	 */
	private void resetHead() {
		isOriginalEquipFixedTop = false;
		mTvTopFix.setTextColor(originalColor);
		llComprehensiveTopFilter.performClick();
	}

	/**
	 * Starts again from page one. It clears paging, scroll distance, reorder state and the visible
	 * list, then requests page 1. ListPageNumber goes back to 100 so a smaller total from an
	 * earlier result does not block the request.
	 */
	private void resetRequestData() {
		mNoMoreTireData = false;
		mRequestPage = 0;
		scrollDistance = 0;
		ListPageNumber = 100;
		serializedReorderMap = null;
		clearTireList();
		getTireData();
	}

	private void setBrandGridViewStatus() {
		FastFilterUtil.syncSelectStatus(mTireBrandList, mSelectedBrandList);
	}

	/**
	 * Colours the drawer button red when forced or when any condition is set. Empty brand, speed,
	 * season, tag service and load index fields are first filled from unconfirmed selections, and
	 * property and rim are always re-read. A brand counts only if listed, a property only if one
	 * is listed, and rim only when not ALL.
	 */
	private void setFiltrateTextColor(boolean isNeedToCalculate) {
		if (TextUtils.isEmpty(mBrand)) {
			mBrand = getBrand(false);
		}
		if (TextUtils.isEmpty(mSpeedRating)) {
			mSpeedRating = getSpeedRating(false);
		}
		mTireProperty = getTireProperty(false);
		if (TextUtils.isEmpty(mTireSeason)) {
			mTireSeason = getTireSeason(false);
		}
		if (TextUtils.isEmpty(mTireTagService)) {
			mTireTagService = getTireTag(false);
		}
		if (TextUtils.isEmpty(mTireLoadIndex)) {
			mTireLoadIndex = getTireLoadIndex(false);
		}
		mTireRof = getTireRof(false);
		boolean isDiffProperty = true;
		if (mSelectedTirePropertyList != null && !mSelectedTirePropertyList.isEmpty()) {
			for (String list : mSelectedTirePropertyList) {
				if (mTirePropertyList != null && !mTirePropertyList.isEmpty()) {
					for (TirePropertyEntity entity : mTirePropertyList) {
						if (entity != null && TextUtils.equals(entity.getProperty(), list)) {
							isDiffProperty = false;
							break;
						}
					}
				}
			}
		}
		if (isNeedToCalculate
				|| (!TextUtils.isEmpty(mBrand) && belongsBrands(mBrand))
				|| !TextUtils.isEmpty(mSpeedRating)
				|| (!TextUtils.isEmpty(mTireProperty) && !isDiffProperty)
				|| !TextUtils.isEmpty(mTireSeason)
				|| (!TextUtils.isEmpty(mTireRof) && !TextUtils.equals(mTireRof, "ALL"))
				|| !TextUtils.isEmpty(mPriceHigh)
				|| !TextUtils.isEmpty(mPriceLow)
				|| !TextUtils.isEmpty(mTireLoadIndex)
				|| !TextUtils.isEmpty(mTireTagService)) {
			mTvTireFiltrate.setTextColor(redColor);
			mTvTireFiltrate.getPaint().setFakeBoldText(true);
			iftv_filter.setTextColor(redColor);
		} else {
			mTvTireFiltrate.setTextColor(originalColor);
			mTvTireFiltrate.getPaint().setFakeBoldText(false);
			iftv_filter.setTextColor(Color.parseColor("#0F1B33"));
		}
	}

	private void setLoadIndexGridViewStatus() {
		FastFilterUtil.syncSelectStatus(mTireLoadIndexList, mSelectedTireLoadIndexList);
	}

	private void setSeasonGridViewStatus() {
		FastFilterUtil.syncSelectStatus(mTireSeasons, mSelectedTireSeasonList);
	}

	/**
	 * Records the sort and resets the look of the other sort labels; onClick styles the tapped
	 * label. 0 is comprehensive, 1 sales, and 5 and 6 price.
	 */
	private void setSortType(@TireSortCondition int sortType) {
		mOrderType = sortType;
		mCurrentPage = 0;

		//把综合字体变为默认色值
		if (mOrderType != 0) {
			tvComprehensiveTopFilter.setTextColor(originalColor);
			tvComprehensiveTopFilter.getPaint().setFakeBoldText(false);
		}

		if (mOrderType != 6 && mOrderType != 5) {
			//把价格颜色、标签还原
			tvPriceTopFilter.setTag(0);
			imgPriceArrow.setImageResource(R.drawable.img_tire_list_guide_price_default);
			tvPriceTopFilter.setTextColor(originalColor);
			tvPriceTopFilter.getPaint().setFakeBoldText(false);
		}

		if (mOrderType != 1) {
			tvSalesTopFilter.setTextColor(originalColor);
			tvSalesTopFilter.getPaint().setFakeBoldText(false);
		}

	}

	private void setSpeedLevelGridViewStatus() {
		FastFilterUtil.r(mSpeedLevelEntityList, mSelectedSpeedList);
	}

	private void setTextureLevelGridViewStatus() {
		FastFilterUtil.r(mTirePropertyList, mSelectedTirePropertyList);
	}

	private void setTireRofLevelGridViewStatus() {
		FastFilterUtil.r(mTireRofList, mSelectedTireRofList);
	}

	/**
	 * Created before the content view so getTireData can mark the load start on page 1; the list
	 * response marks the end.
	 */
	private void setTimeObserver() {
		mLoadTimeObserver = new LoadTimeObserver();
		mLoadTimeObserver.observe(time -> onLoadTimeObserved(time));
	}

	/**
	 * Creates the tag adapter on first use, after replacing service filter values with their show
	 * tags, and makes the tag flow visible. Each tag's delete icon calls onFilterTagDelete.
	 */
	private void showFilterTag() {
		if (mTagAdapter == null) {

			showTagServiceHint();
			mTagAdapter = new TagAdapter<TireFilterTagEntity>(mTireFilterTagList) {
				@Override
				protected View getView(ViewGroup parent, int position, TireFilterTagEntity s) {

					View view = LayoutInflater.from(TireListAndTireGuideActivity.this).inflate(R.layout.item_tire_list_filter, null);
					TextView tvFilter = view.findViewById(R.id.tv_filter);
					if (s != null) {
						tvFilter.setText(s.getShowText());
					}
					com.core.android.widget.iconfont.IconFontTextView tvDelete = view.findViewById(R.id.tv_delete);
					tvDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							TireListAndTireGuideActivity.this.onFilterTagDelete(s);
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
						}
					});

					// Tags grow to fill their row, with 10 dp bottom and 8 dp right margins.
					FlexboxLayoutManager.LayoutParams params = new FlexboxLayoutManager.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setFlexGrow(1);
					params.bottomMargin = DensityUtil.dp2px(TireListAndTireGuideActivity.this, 10);
					params.rightMargin = DensityUtil.dp2px(TireListAndTireGuideActivity.this, 8);
					view.setLayoutParams(params);
					return view;
				}
			};
		}
		mTagFlowFilter.setAdapter(mTagAdapter);
		mTagFlowFilter.setVisibility(View.VISIBLE);
	}

	/**
	 * Loads the top banner image into the title. When the load succeeds or fails, and when there
	 * is no url, the top area animator is prepared afterwards. After a success, the install image
	 * and match entry stay hidden if the area has already collapsed.
	 */
	private void showIncludeInstall(String installDesc, String imageUrl) {
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.withActivity(this).setCache(true).loadDrawable(imageUrl, false, new ImageLoadCallback<Drawable>() {
				@Override
				public void onResourceReady(@NonNull Drawable resource,
						@Nullable Transition<? super Drawable> transition) {
					TireListAndTireGuideActivity.this.tireListTitleInformationLayout
							.setInstallImgLoad(installDesc, imageUrl, resource);
					TireListAndTireGuideActivity activity = TireListAndTireGuideActivity.this;
					activity.initTopLayoutAnimator(activity.llTop);
					if (TireListAndTireGuideActivity.this.isHideAnimated) {
						TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setInstallImg(View.GONE);
						TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setMatchDegreeEnter(View.GONE);
					} else {
						TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setInstallImg(View.VISIBLE);
						TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setMatchDegreeEnter(View.VISIBLE);
					}
				}

				@Override
				public void onLoadFailed(@Nullable Drawable errorDrawable) {
					TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setInstallImg(View.GONE);
					TireListAndTireGuideActivity.this.tireListTitleInformationLayout.setMatchDegreeEnter(View.GONE);
					TireListAndTireGuideActivity activity = TireListAndTireGuideActivity.this;
					activity.initTopLayoutAnimator(activity.llTop);
				}

				@Override
				public void onLoadCleared(@Nullable Drawable placeholder) {
				}
			});
		} else {
			initTopLayoutAnimator(llTop);
			tireListTitleInformationLayout.setInstallImg(View.GONE);
			tireListTitleInformationLayout.setMatchDegreeEnter(View.GONE);
		}
	}

	/**
	 * Shows the deposit entry only when deposit info exists and the list has products.
	 */
	private void showTireDepositInfo() {
		if (mTireDepositInfo != null && mTireList != null && !mTireList.isEmpty()) {
			img_deposit_service.setVisibility(View.VISIBLE);
			ImageLoader.with(context).loadImage(mTireDepositInfo.getImageUrl(), img_deposit_service);
			img_deposit_service.setOnClickListener(view -> onDepositServiceClick(view));
		} else {
			img_deposit_service.setVisibility(View.GONE);
		}
	}

	/**
	 * Rewrites each tag whose text equals a service's filter value to that service's show tag, so
	 * routed values show as labels.
	 */
	private void showTagServiceHint() {
		if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()
				&& mTireFilterTagList != null && !mTireFilterTagList.isEmpty()) {
			for (TireFilterTagEntity entity : mTireFilterTagList
			) {
				for (TireTagServiceBean bean : mTireTagServiceList
				) {
					if (entity != null && bean != null && TextUtils.equals(entity.getShowText(), bean.getFilterValue())) {
						entity.setShowText(bean.getShowTag());
					}
				}
			}
		}
	}

	private void startRefresh() {
		if (mTireListRecycleViewAdapter != null) {
			mTireListRecycleViewAdapter.setLoadMoreText("正在加载更多...");
		}
	}

	/**
	 * The finish is posted to the handler and runs only if a pull refresh is in progress; once
	 * onDestroy has nulled the handler, nothing is posted.
	 */
	private void stopRefresh() {
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (TireListAndTireGuideActivity.this.mRecyclerViewPullRefreshLayout.isRefreshing()) {
						TireListAndTireGuideActivity.this.mRecyclerViewPullRefreshLayout.finishRefresh();
					}
				}
			});
		}
	}

	/**
	 * The coupon row's chosen look and mCouponGuid change together: chosen stores the guid, and
	 * not chosen clears it.
	 */
	private void tireTopCouponChoose(boolean choose, String couponGuid) {
		if (choose) {
			tv_choose_text.setVisibility(View.GONE);
			tv_cancel_choose_text.setVisibility(View.VISIBLE);
			rl_top_quan.setBackgroundResource(R.drawable.bg_tire_list_and_guide_fast_filter_choose);
			mCouponGuid = couponGuid;
		} else {
			tv_choose_text.setVisibility(View.VISIBLE);
			tv_cancel_choose_text.setVisibility(View.GONE);
			rl_top_quan.setBackgroundResource(R.drawable.bg_tire_list_and_guide_fast_filter);
			mCouponGuid = null;
		}
	}

	/**
	 * Writes the chosen size into the car. A special size sets only the special field; a plain
	 * size sets the single size and clears the special one. It then stamps the update time in
	 * milliseconds and saves the car and its id.
	 */
	private void updateCarModel(PeltaVik size, PriviRaDetailModel model) {
		if (size.isSpecial()) {
			model.setSpecialPeltaVikForSingle(size.getSize());
		} else {
			model.setPeltaVikForSingle(size.getSize());
			model.setSpecialPeltaVikForSingle(null);
		}
		model.setLastUpDateTime("" + System.currentTimeMillis());
		ModelsManager.getInstance().saveCarModel(model);
		String vehicleID = model.getVehicleID();
		ModelsManager.getInstance().updateCarId(model, vehicleID);
	}

	/**
	 * With no car the branch is reported, and when no user is logged in the car is only saved
	 * locally. Otherwise the car is updated on the server. On success it is saved with true, and
	 * update type 2 also applies the adaptation size through changeTireListPeltaVik. A failure or
	 * an empty response shows a snackbar.
	 */
	private void updateCarToServer(PriviRaDetailModel model, int updateType) {
		if (model == null) {
			ExceptionBranchReporter.reportBranch("\u8f66\u578b\u4e3a\u7a7a",
					FilterRouterAtivityEnums.tireList.getFormat(), "");
			return;
		}
		if (!UserUtil.getInstance().isLogin(this)) {
			ExceptionBranchReporter.reportBranch("\u672a\u767b\u5f55\uff0c\u4e0d\u8bf7\u6c42\u670d\u52a1\u8fdb\u884c\u66f4\u6539\u4fdd\u5b58\u5f53\u524d\u6570\u636e\u5e93",
					FilterRouterAtivityEnums.tireList.getFormat(), "");
			PriviRaUtil.savePriviRa(model, false);
			return;
		}
		new CarDao(this).updateCar(model, new ApiResCallback<AddOrUpdateCarBean>() {
			@Override
			public void onFailure(String message) {
				Snackbar snackbar = NotifyMsgHelper.makeSnackbar(TireListAndTireGuideActivity.this.context,
						"\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u5207\u6362\u89c4\u683c", false, 17);
				if (snackbar != null) {
					snackbar.show();
				}
			}

			@Override
			public void onSuccess(AddOrUpdateCarBean bean) {
				if (bean != null) {
					PriviRaUtil.savePriviRa(TireListAndTireGuideActivity.this.mCarModel, true);
					if (updateType == 2) {
						TireListAndTireGuideActivity activity = TireListAndTireGuideActivity.this;
						activity.changeTireListPeltaVik(activity.mCarModel);
					}
				} else {
					Snackbar snackbar = NotifyMsgHelper.makeSnackbar(TireListAndTireGuideActivity.this.context,
							"\u66f4\u65b0\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u5207\u6362\u89c4\u683c", false, 17);
					if (snackbar != null) {
						snackbar.show();
					}
				}
			}
		});
	}

	/**
	 * Shows a scene pack coupon in the coupon row. It stores the coupon id and applies the chosen
	 * state, and a snackbar appears when the coupon is chosen. The discount text comes from the
	 * threshold for promotion type 0 or the quota for type 4. The row animates open over 800 ms
	 * and the list reloads.
	 */
	private void viewAnimation(PackContent content, String serverTime) {
		if (content == null) {
			ExceptionBranchReporter.reportTrace("\u4f18\u60e0\u5238\u7b5b\u9009\u4fe1\u606f\u4e3a\u7a7a\uff0c\u4e0d\u5c55\u793a\u5238\u7b5b\u9009\u884c",
					FilterRouterAtivityEnums.tireList.getFormat(), "");
			return;
		}
		ArrayList<String> couponIds = new ArrayList<>();
		couponIds.add(StringUtil.safeString(content.getCouponId()));
		TireCouponHelper.setCouponIds(couponIds);
		if (isChooseCoupon) {
			Snackbar snackbar = NotifyMsgHelper.makeSnackbar(this, "\u5df2\u4e3a\u60a8\u8ba1\u7b97\u5238\u540e\u4ef7\u683c", false, 17);
			if (snackbar != null) {
				snackbar.show();
			}
		}
		tireTopCouponChoose(isChooseCoupon, content.getCouponId());
		if (content.getPromotionType() == 0) {
			tv_discount_text1.setText("\u8f6e\u80ce" + StringUtil.safeString(content.getPromotionThreshold()));
		} else if (content.getPromotionType() == 4) {
			tv_discount_text1.setText("\u8f6e\u80ce" + StringUtil.safeString(content.getPromotionQuota()) + "\u6298");
		}
		rl_top_quan.setOnClickListener(view -> onTopCouponClick(content, view));
		rl_top_quan.setVisibility(View.VISIBLE);
		// 券剩余时间 = 券结束时间 - 服务器当前时间
		long remainTime;
		// Remaining time is the coupon end minus the server time; missing or unparsable dates give
		// 0, which hides the countdown.
		if (content.getCouponEndTime() != null && serverTime != null && StringUtil.parseDate(content.getCouponEndTime()) != null
				&& StringUtil.parseDate(serverTime) != null) {
			remainTime = TimeUtil.toMillis(StringUtil.parseDate(content.getCouponEndTime())) - StringUtil.parseDate(serverTime).getTime();
		} else {
			remainTime = 0L;
		}
		// 不足两天时显示倒计时
		if (remainTime > 0L && remainTime < 172800000L) {
			// 172800000 ms is 48 hours; for example 30 hours left shows the countdown and 60 hours
			// left hides it.
			if (tire_list_timer_view != null) {
				tire_list_timer_view.setVisibility(View.VISIBLE);
				tv_discount_text2.setVisibility(View.VISIBLE);
				if (tire_list_timer_view.getTimer() != null) {
					tire_list_timer_view.getTimer().cancel();
				}
				tire_list_timer_view.initTimer(remainTime, () -> couponTimeEnd()).start();
			} else {
				tire_list_timer_view.getTimer().finish();
			}
		} else {
			tire_list_timer_view.setVisibility(View.GONE);
			tv_discount_text2.setVisibility(View.GONE);
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_top_quan.getLayoutParams();
		ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
		animator.addUpdateListener(valueAnimator -> onTopCouponAnimationUpdate(layoutParams, valueAnimator));
		animator.setDuration(800L);
		animator.start();
		resetRequestData();
	}

	/**
	 * Runs only when no filter is active. It shows the outer questionnaire row when one exists and
	 * the size is matched, and passes customer service and bottom questionnaire data to the
	 * adapter.
	 */
	public void addFilterData() {
		if (!checkFilterDataIsNone(true)) {
			return;
		}
		if (mTireQuestionnaireData != null && mTireQuestionnaireData.getTireOuterQuestionnaire() != null && !isUnmatche) {
			tv_questionnario_text.setText(StringUtil.safeString(mTireQuestionnaireData.getTireOuterQuestionnaire().getTitle()));
			rl_ask_question.setVisibility(View.VISIBLE);
			rl_ask_question.setOnClickListener(view -> onAskQuestionClick(view));
			iftv_question_close.setOnClickListener(view -> onQuestionCloseClick(view));
		} else {
			rl_ask_question.setVisibility(View.GONE);
		}
		if (mTireListRecycleViewAdapter != null && mCustomerServiceType != null) {
			mTireListRecycleViewAdapter.setCustomerServiceType(mCustomerServiceType);
		}
		if (mTireListRecycleViewAdapter != null && mTireBottomQuestionnaire != null) {
			mTireListRecycleViewAdapter.setBottomQuestionnaire(mTireBottomQuestionnaire);
		}
	}

	/**
	 * Only tag types that have a matching chip kind are handled. The first chip of that type whose
	 * show or display tag equals the tag text is removed if temporary, otherwise unselected, and
	 * the chips are rebound.
	 */
	private void unSelectTopFilter(TireFilterTagEntity tag) {
		if (tag == null || tag.getFilterType() != 1 && tag.getFilterType() != 2 && tag.getFilterType() != 3 &&
				tag.getFilterType() != 5 && tag.getFilterType() != 25 &&
				tag.getFilterType() != 22 && tag.getFilterType() != 8 && tag.getFilterType() != 9) {
			return;
		}
		if (mFastFilterTypes == null || mFastFilterTypes.isEmpty()) {
			return;
		}
		Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
		FastFilterType type;
		while (iterator.hasNext()) {
			type = iterator.next();
			if (type == null || type.getFilterType() != tag.getFilterType()) {
				continue;
			}
			if (TextUtils.equals(type.getShowTag(), tag.getShowText())
					|| TextUtils.equals(type.getDisplayTag(), tag.getShowText())) {
				if (type.isTemporary()) {
					iterator.remove();
				} else {
					type.setSelected(false);
				}
				break;
			}
		}
		llFastFilter.setData(mFastFilterTypes);
	}

	/**
	 * Rows ask for the shared group-buy countdown; position -1 gets none.
	 */
	@Nullable
	@Override
	public CountDownTimerHelper getCountDownTimer(int position) {
		if (position == -1) {
			return null;
		}
		return rvCountDownTimer;
	}

	/**
	 * After a match submission, the list and banners reload.
	 */
	@Override
	public void SubmitTireListMatchOptionSuccess(MatchDegreeData matchDegreeData) {
		resetRequestData();
		getTireListBanners();
	}

	@Override
	public void getListBarTipSuccess(BarTipData data) {
		// The tip is stored even when null, so processTireList and the empty-list path request it
		// again only while it is null.
		mBarTipData = data;
		if (data == null) {
			ExceptionBranchReporter.report(
					"里程检测数据为空",
					FilterRouterAtivityEnums.tireList.getFormat(),
					""
			);
			return;
		}
		tireListCarModelInformationLayout.setBarTipData(data, new TireListCarModelInformationLayout.BarTipListener() {
			@Override
			public void onBarTipClick() {
				TireListAndTireGuideActivity.this.processClickHealthMonitor();
			}
		});
	}

	/**
	 * Feeds the filter response into each drawer section and hides sections without options. It
	 * then builds the chips with chosen ones first and finally decides how to reload the list.
	 * Routed values are matched against the fresh options here.
	 */
	@Override
	public void getTireFilterItemSuccess(TireBrandData data, String derivativeCode) {
		if (data != null) {
			mOriginalTopLabel = data.getOriginalTopLabel();
			if (mOriginalTopLabel != null) {
				if (!TextUtils.isEmpty(mOriginalTopLabel.getLabelName())) {
					mTvTopFix.setText(mOriginalTopLabel.getLabelName());
					mLlOriginalTire.setVisibility(View.VISIBLE);
					TireTrackUtil.trackViewExposure(mLlOriginalTire, mOriginalTopLabel.getLabelName());
				}
			} else {
				mLlOriginalTire.setVisibility(View.GONE);
			}

			mTireTagServiceList = data.getTireTagList();
			// Routed tag service values are matched by filter value, and each matching bean is
			// added to the selection once.
			initTireTagServiceService();
			if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
				if (!StringUtil.isEmpty(mTireTagService)) {
					String[] tireTagArr = mTireTagService.split(",");
					for (String showText : tireTagArr) {
						for (TireTagServiceBean tireTagServiceBean : mTireTagServiceList) {
							if (tireTagServiceBean != null && TextUtils.equals(tireTagServiceBean.getFilterValue(), showText)) {
								tireTagServiceBean.setSelected(true);
								if (mSelectedTireTagList != null && !mSelectedTireTagList.contains(tireTagServiceBean)) {
									mSelectedTireTagList.add(tireTagServiceBean);
								}
							}
						}
					}
				}
				showTagServiceHint();
				llTagService.setVisibility(View.VISIBLE);
			} else {
				llTagService.setVisibility(View.GONE);
			}

			List<String> tireLoadIndexList = data.getTireLoadIndex();
			if (tireLoadIndexList == null || tireLoadIndexList.isEmpty()) {
				llLoadIndex.setVisibility(View.GONE);
			} else {
				// Entity lists are cleared and refilled in place because the adapters may hold
				// them; empty strings are skipped.
				mTireLoadIndexList.clear();
				for (String filterValue : tireLoadIndexList) {
					if (!StringUtil.isEmpty(filterValue)) {
						TireFilter tireFilter = new LoadIndexEntity(filterValue);
						tireFilter.setSelected(false);
						mTireLoadIndexList.add((LoadIndexEntity) tireFilter);
					}
				}
				changeLoadIndexGridStatus();
				llLoadIndex.setVisibility(View.VISIBLE);
			}

			mTireBrandList = data.getTireListBrandBeans();
			if (mTireBrandList == null || mTireBrandList.isEmpty()) {
				llBrand.setVisibility(View.GONE);
			} else {
				changeBrandGridStatus();
				llBrand.setVisibility(View.VISIBLE);
			}

			mPriceRangeList = data.getPriceRangeList();
			if (!StringUtil.isEmpty(mPriceLow)) {
				mEtPriceLow.setText(mPriceLow);
			}
			if (!StringUtil.isEmpty(mPriceHigh)) {
				mEtPriceHigh.setText(mPriceHigh);
			}
			initTirePriceRange();
			List<String> speedLevelList = data.getSpeedLevelList();
			if (speedLevelList == null || speedLevelList.isEmpty()) {
				llSpeedLevel.setVisibility(View.GONE);
			} else {
				mSpeedLevelEntityList.clear();
				for (String speed : speedLevelList) {
					if (!StringUtil.isEmpty(speed)) {
						TireFilter speedLevelEntity = new SpeedLevelEntity(speed);
						speedLevelEntity.setSelected(false);
						mSpeedLevelEntityList.add((SpeedLevelEntity) speedLevelEntity);
					}
				}
				changeSpeedLevelGridStatus();
				llSpeedLevel.setVisibility(View.VISIBLE);
			}

			// Patterns must be processed before initDefaultBrandStatus, which opens the texture
			// groups of routed brands.
			processTireTexture(data.getTirePatterns());
			initDefaultBrandStatus();
			List<String> seasons = data.getSeasons();
			if (seasons == null || seasons.isEmpty()) {
				llSeason.setVisibility(View.GONE);
			} else {
				mTireSeasons.clear();
				for (String seasonName : seasons) {
					if (!StringUtil.isEmpty(seasonName)) {
						TireFilter tireSeasonEntity = new TireSeasonEntity(seasonName);
						tireSeasonEntity.setSelected(false);
						mTireSeasons.add((TireSeasonEntity) tireSeasonEntity);
					}
				}
				changeTireSeasonGridStatus();
				llSeason.setVisibility(View.VISIBLE);
			}

			List<String> tireProperties = data.getTireProperties();
			if (tireProperties == null || tireProperties.isEmpty()) {
				llProperty.setVisibility(View.GONE);
			} else {
				if (mTirePropertyList != null) {
					mTirePropertyList.clear();
				}
				for (String propertyName : tireProperties) {
					if (!StringUtil.isEmpty(propertyName)) {
						TireFilter tirePropertyEntity = new TirePropertyEntity(propertyName);
						tirePropertyEntity.setSelected(false);
						mTirePropertyList.add((TirePropertyEntity) tirePropertyEntity);
					}
				}
				changeTirePropertyGridStatus();
				llProperty.setVisibility(View.VISIBLE);
			}

			List<String> tireRof = data.getTireRof();
			if (tireRof == null || tireRof.isEmpty()) {
				llRof.setVisibility(View.GONE);
			} else {
				if (mTireRofList != null) {
					mTireRofList.clear();
				}
				for (String tireRofStr : tireRof) {
					if (!StringUtil.isEmpty(tireRofStr)) {
						TireFilter tireRofEntity = new TireRofEntity(tireRofStr);
						tireRofEntity.setSelected(false);
						mTireRofList.add((TireRofEntity) tireRofEntity);
					}
				}
				llRof.setVisibility(View.VISIBLE);
			}
			mCustomerServiceType = data.getCustomerService();
			mTireListRecycleViewAdapter.setCustomerService(mCustomerServiceType);
			mTireListRecycleViewAdapter.notifyDataSetChanged();
			String vehicleOeItem = data.getVehicleOeItem();
			if (!StringUtil.isEmpty(vehicleOeItem)) {
				String[] vehicleOeItemArr = vehicleOeItem.split(",");
				if (!StringUtil.isEmpty(mTireRof)) {
					if (mSelectedTireRofList != null) {
						mSelectedTireRofList.clear();
					}

					// 合并已选的ROF与车型原配项，并移除对应的已选标签
					String[] rofArr = mTireRof.split(",");
					// Example: routed rim "X" and OE items "Y,X" give "X,Y". Tags with either text
					// are removed first, and getSelectedFilterTag below adds them back as type 2.
					// Without a routed rim, the OE items become the rim filter unchanged.
					ArrayList<String> rofList = new ArrayList<>(Arrays.asList(rofArr));
					for (String item : vehicleOeItemArr) {
						if (!rofList.contains(item)) {
							rofList.add(item);
						}
					}

					Iterator<String> iterator = rofList.iterator();
					StringBuilder tireRofStrBuilder = new StringBuilder();
					while (iterator.hasNext()) {
						String item = iterator.next();

						tireRofStrBuilder.append(item);
						if (iterator.hasNext()) {
							tireRofStrBuilder.append(",");
						}

						if (mTireFilterTagList != null) {
							Iterator<TireFilterTagEntity> iter = mTireFilterTagList.iterator();
							while (iter.hasNext()) {
								TireFilterTagEntity tireFilterTagEntity = iter.next();
								if (tireFilterTagEntity != null && TextUtils.equals(tireFilterTagEntity.getShowText(), item)) {
									iter.remove();
								}
							}
						}
					}
					mTireRof = tireRofStrBuilder.toString();
				} else {
					mTireRof = vehicleOeItem;
				}
				getSelectedFilterTag(mTireRof, mSelectedTireRofList, mTireFilterTagList, 2);
				// A rim value selects the full rim grid; none selects the short one.
				isTireRofGridExpand = StringUtil.isEmpty(mTireRof);
			}

			if (mTagAdapter != null) {
				mTagAdapter.setData(mTireFilterTagList);
			}
			changeTireRofGridStatus();

			mFastFilterTypes = data.getFastFilterTypes();
			if (mFastFilterTypes == null || mFastFilterTypes.isEmpty()) {
				llFastFilter.setData(null);
			} else {
				// Chips matching values already chosen are collected here and put at the front, so
				// chosen chips lead the row.
				ArrayList<FastFilterType> fastFilterTypes = new ArrayList<>();
				FastFilterUtil.addSelectedTagServiceType(
						mTireTagService,
						mFastFilterTypes,
						mTireTagServiceList,
						fastFilterTypes
				);
				FastFilterUtil.addSelectedFilterType(
						mBrand,
						mFastFilterTypes,
						fastFilterTypes,
						1
				);
				FastFilterUtil.addSelectedFilterType(
						mTirePattern,
						mFastFilterTypes,
						fastFilterTypes,
						25
				);
				FastFilterUtil.addSelectedFilterType(
						mTireProperty,
						mFastFilterTypes,
						fastFilterTypes,
						4
				);
				if (!StringUtil.isEmpty(mTireRof) && !TextUtils.equals(mTireRof, "ALL")) {
					FastFilterUtil.addSelectedFilterType(
							mTireRof,
							mFastFilterTypes,
							fastFilterTypes,
							2
					);
				}
				FastFilterUtil.addSelectedFilterType(
						mTireSeason,
						mFastFilterTypes,
						fastFilterTypes,
						3
				);
				FastFilterUtil.addSelectedFilterType(
						mTireLoadIndex,
						mFastFilterTypes,
						fastFilterTypes,
						8
				);
				FastFilterUtil.addSelectedFilterType(
						mSpeedRating,
						mFastFilterTypes,
						fastFilterTypes,
						9
				);
				FastFilterUtil.syncChooseTypes(
						mFastFilterTypes,
						mChooseTypeList,
						22
				);
				FastFilterUtil.setFilterTypeSelected(
						mFastFilterTypes,
						26,
						isFilterAvailableCoupon
				);
				FastFilterUtil.setFilterTypeValue(
						mFastFilterTypes,
						27,
						mCouponGuid
				);
				if (!fastFilterTypes.isEmpty()) {
					mFastFilterTypes.addAll(0, fastFilterTypes);
				}
				llFastFilter.setData(mFastFilterTypes);
				// The chip row uses the plain background while the top area is collapsed.
				if (isPullToTop) {
					llFastFilter.setFastFilterBackgroundColor(false);
				} else {
					llFastFilter.setFastFilterBackgroundColor(true);
				}
				llFastFilter.setVisibility(View.VISIBLE);
				llFastFilter.showLastSelectedItem();
			}
			// toast提示
			if (!StringUtil.isEmpty(data.getToast())) {
				Snackbar snackbar = NotifyMsgHelper.makeSnackbar(this, data.getToast(), false, 17);
				if (snackbar != null) {
					snackbar.show();
				}
			}
		}
		// Decides how the list reloads. On first entry initData already asked for page 1, so only
		// a response with OE items reloads. After a size change the list restarts from page one.
		// Otherwise the next page is requested.
		if (isFirstEnterTireList) {
			isFirstEnterTireList = false;
			if (data != null && data.getVehicleOeItem() != null) {
				resetRequestData();
			}
		} else if (changePeltaVik) {
			changePeltaVik = false;
			resetRequestData();
		} else {
			getTireData();
		}
	}

	@Override
	public void getTireDepositInfoSuccess(TireDepositInfo tireDepositInfo) {
		mTireDepositInfo = tireDepositInfo;
		showTireDepositInfo();
	}

	/**
	 * Stores the questionnaire data and hands its bottom questionnaire to the adapter, then runs
	 * addFilterData again so the outer questionnaire row can appear.
	 */
	@Override
	public void getListQuestionnaireSuccess(TireQuestionnaireData data) {
		mTireQuestionnaireData = data;
		if (mTireQuestionnaireData != null) {
			if (mTireQuestionnaireData.getTireOuterQuestionnaire() != null) {
				TireTrackUtil.trackShowElement(
						getString(R.string.tire_questionnaire),
						"a1.b16.c14.showElement184"
				);
			}
			if (mTireQuestionnaireData.getTireBottomQuestionnaire() != null) {
				mTireBottomQuestionnaire = mTireQuestionnaireData.getTireBottomQuestionnaire();
				if (mTireListRecycleViewAdapter != null && mTireBottomQuestionnaire != null) {
					mTireListRecycleViewAdapter.setBottomQuestionnaire(mTireBottomQuestionnaire);
				}
			}
		}
		addFilterData();
	}

	/**
	 * The wheel label is touched only when both front and rear sizes are present; equal sizes hide
	 * it.
	 */
	@Override
	public void getExactPeltaVikSuccess(FifthVehiclePeltaVikData data) {
		if (data != null) {
			FifthVehicleTireSizesType fifthVehicleTireSizesType = data.getFifthVehicleTireSizesType();
			FrontPeltaVik frontPeltaVik = null;
			RearPeltaVik rearPeltaVik = null;
			if (fifthVehicleTireSizesType != null) {
				frontPeltaVik = fifthVehicleTireSizesType.getFrontPeltaVik();
				rearPeltaVik = fifthVehicleTireSizesType.getRearPeltaVik();
			}
			if (frontPeltaVik != null && rearPeltaVik != null) {
				String frontTire = frontPeltaVik.getPeltaVik();
				String rearTire = rearPeltaVik.getPeltaVik();
				if (!TextUtils.equals(frontTire, rearTire)) {
					// The current mPeltaVik decides which wheel is meant. If it matches neither
					// size, the title shows the size alone and mTireType becomes empty, which also
					// hides the wheel label below.
					if (TextUtils.equals(frontTire, mPeltaVik)) {
						tireListTitleInformationLayout.setCarInformation(
								mCarTitleName,
								"前轮 " + carTypeSize
						);
						mTireType = "前轮";
					} else if (TextUtils.equals(rearTire, mPeltaVik)) {
						tireListTitleInformationLayout.setCarInformation(
								mCarTitleName,
								"后轮 " + carTypeSize
						);
						mTireType = "后轮";
					} else {
						tireListTitleInformationLayout.setCarInformation(
								mCarTitleName,
								carTypeSize
						);
						mTireType = "";
					}
					tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
					if (mTireType.equals("")) {
						tireListCarModelInformationLayout.setForeBackWheel(View.GONE);
					} else {
						tireListCarModelInformationLayout.setForeBackWheel(View.VISIBLE);
						tireListCarModelInformationLayout.setForeBackWheelText(mTireType);
					}
				} else {
					tireListCarModelInformationLayout.setForeBackWheel(View.GONE);
				}
			}
		}
	}

	/**
	 * Delegates to FastFilterUtil for type 9 with the selected speeds, passing isReset through; an
	 * empty result clears the floating panel's selection.
	 */
	public String getSpeedRating(boolean isReset) {
		String speedLevelStr = FastFilterUtil.getSelectedFilterValue(
				mFastFilterTypes,
				mTireFilterTagList,
				mSelectedSpeedList,
				9,
				isReset
		);
		if (StringUtil.isEmpty(speedLevelStr)) {
			llSubFilterFloating.clearSelectedFilter();
		}
		return speedLevelStr;
	}

	public String getTireProperty(boolean isReset) {
		String tirePropertyStr = FastFilterUtil.getSelectedFilterValue(
				mFastFilterTypes,
				mTireFilterTagList,
				mSelectedTirePropertyList,
				4,
				isReset
		);
		if (StringUtil.isEmpty(tirePropertyStr)) {
			llSubFilterFloating.clearSelectedFilter();
		}
		return tirePropertyStr;
	}

	public String getTireSeason(boolean isReset) {
		String tireSeasonStr = FastFilterUtil.getSelectedFilterValue(
				mFastFilterTypes,
				mTireFilterTagList,
				mSelectedTireSeasonList,
				3,
				isReset
		);
		if (StringUtil.isEmpty(tireSeasonStr)) {
			llSubFilterFloating.clearSelectedFilter();
		}
		return tireSeasonStr;
	}

	/**
	 * An empty selection returns ALL rather than an empty string; ALL is the value every check
	 * treats as no rim filter.
	 */
	public String getTireRof(boolean isReset) {
		String tireRofStr = FastFilterUtil.getSelectedFilterValue(
				mFastFilterTypes,
				mTireFilterTagList,
				mSelectedTireRofList,
				2,
				isReset
		);
		if (StringUtil.isEmpty(tireRofStr)) {
			llSubFilterFloating.clearSelectedFilter();
		}
		if (StringUtil.isEmpty(tireRofStr)) {
			return "ALL";
		} else {
			return tireRofStr;
		}
	}

	public String getTireLoadIndex(boolean isReset) {
		String loadIndexStr = FastFilterUtil.getSelectedFilterValue(
				mFastFilterTypes,
				mTireFilterTagList,
				mSelectedTireLoadIndexList,
				8,
				isReset
		);
		if (StringUtil.isEmpty(loadIndexStr)) {
			llSubFilterFloating.clearSelectedFilter();
		}
		return loadIndexStr;
	}

	/**
	 * Joins the filter values of the selected services, so two beans with values a and b give
	 * "a,b". With fromFilter it also resets every type-5 chip, stores the picked sub-items' show
	 * tags joined by 、 as the chip summary, and adds a type-5 tag per service. In both modes,
	 * chips and sub-items matching a selected service are marked selected.
	 */
	public String getTireTag(boolean fromFilter) {
		Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();
		StringBuilder filterValue = new StringBuilder();
		StringBuilder selectedSubFilterTag;
		if (fromFilter) {
			if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
				for (FastFilterType typeEntity : mFastFilterTypes) {
					if (typeEntity != null) {
						if (typeEntity.getFilterType() == 5) {
							typeEntity.setSelected(false);
							List<TireSubPropertyEntity> itemList = typeEntity.getFilterItemList();
							if (itemList != null && !itemList.isEmpty()) {
								for (TireSubPropertyEntity propertyEntity : itemList) {
									if (propertyEntity != null) {
										propertyEntity.setSelected(false);
									}
								}
							}
							selectedSubFilterTag = new StringBuilder();
							for (int i = 0; i < mSelectedTireTagList.size(); i++) {
								TireTagServiceBean tireTagServiceBean = mSelectedTireTagList.get(i);
								if (tireTagServiceBean != null && itemList != null && !itemList.isEmpty()) {
									for (TireSubPropertyEntity propertyEntity : itemList) {
										if (propertyEntity != null) {
											if (TextUtils.equals(tireTagServiceBean.getShowTag(), propertyEntity.getItemName())) {
												if (!StringUtil.isEmpty(tireTagServiceBean.getShowTag())) {
													// A separator is added only after the first bean,
													// and only once the summary has text.
													if (i != 0 && !StringUtil.isEmpty(selectedSubFilterTag.toString())) {
														selectedSubFilterTag.append("、");
													}
													selectedSubFilterTag.append(StringUtil.getStrNotNull(tireTagServiceBean.getShowTag()));
												}
											}
										}
									}
								}

							}
							typeEntity.setSelectedSubProperty(selectedSubFilterTag.toString());
						}
					}
				}
			}
		}
		while (iterator.hasNext()) {
			TireTagServiceBean next = iterator.next();
			if (next == null) {
				continue;
			}
			if (fromFilter) {
				mTireFilterTagList.add(new TireFilterTagEntity(5, next.getShowTag()));
			}

			filterValue.append(next.getFilterValue());
			if (iterator.hasNext()) {
				filterValue.append(",");
			}
			if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
				for (FastFilterType typeEntity : mFastFilterTypes) {
					if (typeEntity != null) {
						if (typeEntity.getFilterType() == 5) {
							if (TextUtils.equals(typeEntity.getFilterContent(), next.getShowTag())) {
								typeEntity.setSelected(true);
							}
							List<TireSubPropertyEntity> itemList = typeEntity.getFilterItemList();
							if (itemList != null && !itemList.isEmpty()) {
								for (int position = 0; position < itemList.size(); position++) {
									TireSubPropertyEntity propertyEntity = itemList.get(position);
									if (propertyEntity != null) {
										if (TextUtils.equals(propertyEntity.getItemName(), next.getShowTag())) {
											propertyEntity.setSelected(true);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if (StringUtil.isEmpty(filterValue.toString())) {
			llSubFilterFloating.clearSelectedFilter();
		}
		return filterValue.toString();
	}

	public void hideFilterData() {
		if (mTireListRecycleViewAdapter != null) {
			mTireListRecycleViewAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Dispatches on request code. 1 applies a chosen car and size, and 10002 forwards a newly
	 * picked car to the size chooser with code 1. 2 and 3 reload the default car and the mileage
	 * tip, and 4 opens the matching sheet after login. 5 inserts reorder products, and anything
	 * else reloads the default car and recolours the filter button.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && 1 == requestCode) {
			PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");// 获取车辆缓存对象
			mCarModel = car;
			if (car != null) {
				mVehicleId = car.getVehicleID();
				mCarTitleName = ModelsManager.getInstance().getDisplayName(mCarModel);
			}

			carType = data.getStringExtra("carType");// 获取车辆类型
			// The size must be present; without it the method stops after adopting the car and
			// dismissing the unadapted dialog.
			PeltaVik peltaVik = (PeltaVik) data.getSerializableExtra("carSize");// 获取可用的尺寸
			if (null != tireAdapterDialog)
				tireAdapterDialog.dismiss();

			if (peltaVik == null) {
				ExceptionBranchReporter.reportError(
						"轮胎规格为空", FilterRouterAtivityEnums.tireList.getFormat(), "");
				return;
			}
			String strSize = peltaVik.getSize();
			if (TextUtils.isEmpty(strSize)) {
				ExceptionBranchReporter.reportError(
						"轮胎规格为空", FilterRouterAtivityEnums.tireList.getFormat(), "");
				return;
			}
			// Keeps the text after the first ":", e.g. "轮胎规格: 205/55R16" becomes "205/55R16", and
			// writes it back so later reads of peltaVik see the plain size.
			if (strSize.contains("轮胎规格:")) {
				strSize = strSize.split(":")[1].trim();
				peltaVik.setSize(strSize);
			}

			// These two labels mean no usable size, so the size picker is opened instead of saving
			// the car. The code below still runs with the label as mPeltaVik.
			if (strSize.equals("自选规格") || strSize.equals("找不到该车辆轮胎规格")) {
				jumpToChooseTireScaleActivity();
			} else {
				if (mCarModel != null) {
					updateCarModel(peltaVik, mCarModel);
					updateCarToServer(mCarModel, 1);
				}
			}
			// The size is adopted, filters are cleared with isROF -1 and the routed sizes are
			// dropped, so initPeltaVik below resolves the size from the car alone.
			isSpecialPeltaVik = peltaVik.isSpecial();
			mPeltaVik = carTypeSize = peltaVik.getSize();
			mBrand = data.getStringExtra("brand");
			// 选择车辆后 清空抽屉条件
			clearFiltrateCondition(true);
			isROF = -1;// 默认不传
			mTireRof = "";
			mPeltaVikForSearch = null;//选中新车后将纯规格赋值为空
			mSpecialPeltaVik = null;
			// changePeltaVik makes the coming filter response reload from page one.
			changePeltaVik = true;
			if (!TextUtils.isEmpty(mPeltaVik)) {
				tireListTitleInformationLayout.setCarInformation(mCarTitleName, carTypeSize);
				tireListCarModelInformationLayout.setForeBackWheel(View.GONE);// 隐藏前后轮胎
				tireListCarModelInformationLayout.setCarTitleName(mCarTitleName);
				tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
			}
			//初始化轮胎规格
			initPeltaVik();
			getFilterData();
			getIsAdaptation();
			getListBarTip();
			getTireListBanners();
			return;
		} else if (data != null && requestCode == 10002) {//车型选择结果页 返回的 车信息
			PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
			String brand = data.getStringExtra("brand");
			String intoType = data.getStringExtra("intoType");
			// 传入高阶 车型选择 页面
			Intent intent = new Intent();
			intent.putExtra("car", priviRaDetailModel);
			intent.putExtra("brand", brand);
			intent.putExtra("intoType", intoType);
			RouterBuilder.build(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat())
					.setExtras(intent.getExtras())
					.requestCode(1)
					.setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
					.open(this);
			return;
		} else if (data != null && (requestCode == 2 || requestCode == 3)) {
			//自选页反馈修改
			mCarModel = ModelsManager.getInstance().getDefaultCar();
			getListBarTip();
			return;
		} else if (data != null && requestCode == 4) {
			mCarModel = ModelsManager.getInstance().getDefaultCar();
			CarSceneMatchingFragment carSceneMatchingFragment = CarSceneMatchingFragment.Companion.newInstance(null, 1);
			carSceneMatchingFragment.setTireSceneMatchCallBack(new TireSceneMatchCallBack() {
				@Override
				public void onSubmitMatchOption(MatchResultData data) {
					TireListAndTireGuideActivity.this.SubmitTireListMatchOption(data);
				}
			});
			carSceneMatchingFragment.show(getSupportFragmentManager());
			return;
		} else if (requestCode == 5) {
			// 把重排的商品插到融合商品之后
			if (mTireList != null && mTireReorderListData != null && mTireReorderListData.getFusePid() != null && mTireReorderListData.getReorderList() != null && mTireReorderListData.getReorderList().size() > 0) {
				// Example: list [A, F, B, C], reorder list [C, B] and fuse pid F. B and C are
				// removed, F is found at index 1, and the reorder list goes in after it, giving
				// [A, F, C, B]. The reordered rows are flagged for pid insertion, which click
				// tracking reports.
				for (int i = 0; i < mTireReorderListData.getReorderList().size(); i++) {
					TireListAndGuideProductDetailBean oldDetailBean = mTireReorderListData.getReorderList().get(i);
					if (oldDetailBean.getProduct() != null && oldDetailBean.getProduct().getPid() != null) {
						oldDetailBean.setNeedInsertPid(true);
						oldDetailBean.setNeedInsertPidForLog(true);
						for (Iterator<TireListAndGuideProductDetailBean> iterator = mTireList.iterator(); iterator.hasNext(); ) {
							TireListAndGuideProductDetailBean next = iterator.next();
							if (next != null && next.getProduct() != null && next.getProduct().getPid() != null) {
								if (TextUtils.equals(oldDetailBean.getProduct().getPid(), next.getProduct().getPid())) {
									iterator.remove();
								}
							}
						}
					}
				}
				int index = 0;
				for (int i = 0; i < mTireList.size(); i++) {
					TireListAndGuideProductDetailBean oldDetailBean = mTireList.get(i);
					if (oldDetailBean != null && oldDetailBean.getProduct() != null && oldDetailBean.getProduct().getPid() != null) {
						if (TextUtils.equals(oldDetailBean.getProduct().getPid(), mTireReorderListData.getFusePid())) {
							index = i + 1;
							break;
						}
					}
				}
				if (index > 0) {
					mTireList.addAll(index, mTireReorderListData.getReorderList());
					mTireListRecycleViewAdapter.setData(mTireList);
					serializedReorderMap = mTireReorderListData.getSerializedReorderMap();
				}
			}
			// Reorder data is used for one return only.
			mTireReorderListData = null;
		} else {
			//车型信息结果页 反馈修改
			mCarModel = ModelsManager.getInstance().getDefaultCar();
			// The filter button is forced red only on page 1 with an OE vehicle and isROF -1.
			setFiltrateTextColor(1 == mRequestPage && vehicleIsOe && -1 == isROF);
		}

	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {

		// While the floating sub panel is open, a tap on the filter button only closes the panel.
		// Otherwise the drawer opens and the location is checked.
		if (v.getId() == R.id.ll_activity_tire_filtrate) {//抽屉筛选
			if (llSubFilterFloating.getVisibility() == View.VISIBLE) {
				llSubFilterFloating.onSubFilterClose();
				ExceptionBranchReporter.reportInfo("抽屉筛选布局已打开",
						FilterRouterAtivityEnums.tireList.getFormat(), "");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			doLogForTireList("筛选", "listingpage_fclick");
			openDrawer();
			// 加载位置信息
			LocationTip.Companion.checkLocation(this);
		} else if (v.getId() == R.id.iv_activity_tire_list_speed_level_expand) {//速度等级 所有展开
			// Each arrow flips its grid between the short and full form.
			isSpeedLevelGridExpand = !isSpeedLevelGridExpand;
			changeSpeedLevelGridStatus();
		} else if (v.getId() == R.id.iv_activity_tire_list_speed_texture_expand) {//胎面花纹 所有展开
			isTirePropertyGridExpand = !isTirePropertyGridExpand;
			changeTirePropertyGridStatus();
		} else if (v.getId() == R.id.iv_activity_tire_list_season_expand) {//季节所有展开
			isTireSeasonGridExpand = !isTireSeasonGridExpand;
			changeTireSeasonGridStatus();
		} else if (v.getId() == R.id.iv_activity_tire_list_brands_expand) {// 品牌
			isBrandGridExpand = !isBrandGridExpand;
			changeBrandGridStatus();
		} else if (v.getId() == R.id.iv_activity_tire_list_rof_expand) { //ROF 所有展开
			isTireRofGridExpand = !isTireRofGridExpand;
			changeTireRofGridStatus();
		} else if (v.getId() == R.id.tv_activity_tire_list_reset_condition) {// 重置所有条件
			// 清空所有筛选条件
			clearFiltrateCondition(false);
		} else if (v.getId() == R.id.iv_tire_load_index_expand) {//载重指数
			isTireLoadIndexExpand = !isTireLoadIndexExpand;
			changeLoadIndexGridStatus();
		} else if (v.getId() == R.id.ll_activity_tire_list_top_fix) {//原配置顶点击事件
			if (llSubFilterFloating.getVisibility() == View.VISIBLE) {
				llSubFilterFloating.onSubFilterClose();
				ExceptionBranchReporter.reportInfo("抽屉布局打开后，置顶原配轮胎点击无效",
						FilterRouterAtivityEnums.tireList.getFormat(), "");
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				return;
			}
			String labelName = null;
			if (mOriginalTopLabel != null) labelName = mOriginalTopLabel.getLabelName();
			// Top fix toggles, restyles its label, tracks with the label name and reloads.
			if (isOriginalEquipFixedTop) {
				isOriginalEquipFixedTop = false;
				mTvTopFix.setTextColor(originalColor);
				mTvTopFix.getPaint().setFakeBoldText(false);
				CouponSelectHelper.track("取消选中");
				doLogForTireList("取消" + labelName, "listingpage_fclick");
			} else {
				isOriginalEquipFixedTop = true;
				mTvTopFix.setTextColor(redColor);
				mTvTopFix.getPaint().setFakeBoldText(true);
				CouponSelectHelper.track("选中");
				doLogForTireList(labelName, "listingpage_fclick");
			}
			resetRequestData();
		} else if (v.getId() == R.id.ll_comprehensive_top_filter) {// 综合排序
			tvComprehensiveTopFilter.setTextColor(redColor);
			tvComprehensiveTopFilter.getPaint().setFakeBoldText(true);
			setSortType(0);
			resetRequestData();
		} else if (v.getId() == R.id.ll_price_top_filter) {// 价格排序
			// Price sort cycles: from any state but 6 it becomes 6 with the up arrow, and from 6
			// it becomes 5 with the down arrow, so taps go 0, 6, 5, 6.
			if (tvPriceTopFilter.getTag() instanceof Integer) {
				int orderType;
				if ((int) tvPriceTopFilter.getTag() != 6) {
					orderType = 6;
					tvPriceTopFilter.setTag(6);
					imgPriceArrow.setImageResource(R.drawable.img_arrow_price_up);
				} else {
					orderType = 5;
					tvPriceTopFilter.setTag(5);
					imgPriceArrow.setImageResource(R.drawable.img_arrow_price_down);
				}
				tvPriceTopFilter.setTextColor(redColor);
				tvPriceTopFilter.getPaint().setFakeBoldText(true);
				setSortType(orderType);
				resetRequestData();
			}
		} else if (v.getId() == R.id.ll_sales_top_filter) {// 销量排序
			tvSalesTopFilter.setTextColor(redColor);
			tvSalesTopFilter.getPaint().setFakeBoldText(true);
			setSortType(1);
			resetRequestData();
		} else if (v.getId() == R.id.tv_activity_tire_list_confirm_condition) {// 确认按钮
			// Confirm prunes temporary chips that are no longer selected before building the
			// conditions.
			removeUnSelectTempFilter();
			// 重置筛选条件
			confirmConditions();
		} else if (v.getId() == R.id.btn_activity_tire_list_rechoose) {// 重新选择
			// Rechoose on the no-result page logs, clears every condition, and resets top fix and
			// sort, whose simulated click reloads.
			postLog();
			doLogForTireList("重新选择", "listingpage_failer");
			clearFiltrateCondition(false);
			removeUnSelectTempFilter();
			resetHead();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Removes pending hint messages and drops the handler, so delayed callbacks and stopRefresh no
	 * longer run, and cancels the group-buy countdown.
	 */
	@Override
	public void onDestroy() {
		KeFuHelper.getInstance().setRequesting(false);
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		closeCountDownTimer();
		super.onDestroy();
	}

	/**
	 * The delete key is not handled. Back on the list only logs before the default handling, and
	 * back with the drawer open closes it and consumes the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			return false;
		} else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mCurrentPage == 0) {// 导购页返回键
				doLogForTireList("返回", "listingpage_fclick");
			} else if (mCurrentPage == 2) {// 筛选框返回键
				mDrawerLayout.closeDrawer(mLlDrawerContent);
				mCurrentPage = 0;
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reuses the screen for a new route. It clears filters, re-reads the arguments and the car,
	 * and applies an explicit carTypeSize and carType. When a car exists it reloads filters,
	 * adaptation, banners and the bar tip. A size in the intent is then saved into the car, as
	 * with a chosen size.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		clearFiltrateCondition(true);

		if (intent != null) {
			initArguments(intent);
			initRouterFilter();

			boolean hasHistoryInfo = initPriviRaModel(intent);

			String carTypeSize = intent.getStringExtra("carTypeSize");
			if (!TextUtils.isEmpty(carTypeSize)) {
				this.carTypeSize = carTypeSize;
				tireListTitleInformationLayout.setCarInformation(mCarTitleName, carTypeSize);
				tireListCarModelInformationLayout.setCarTitleName(mCarTitleName);
				tireListCarModelInformationLayout.setForeBackWheel(View.GONE);
				tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
			}
			String carType = intent.getStringExtra("carType");
			if (!TextUtils.isEmpty(carType)) {
				this.carType = carType;
			}
			mBrand = intent.getStringExtra("brand");

			// The coming filter response then reloads from page one.
			changePeltaVik = true;

			if (hasHistoryInfo) {
				getFilterData();
				getIsAdaptation();
				getTireListBanners();
				getListBarTip();
			}
			PeltaVik carSize = (PeltaVik) intent.getSerializableExtra("carSize");
			if (carSize == null) {
				ExceptionBranchReporter.report("轮胎规格为空", FilterRouterAtivityEnums.tireList.getFormat(),"");
				return;
			}
			String size = carSize.getSize();
			if (TextUtils.isEmpty(size)) {
				ExceptionBranchReporter.report("轮胎规格为空", FilterRouterAtivityEnums.tireList.getFormat(),"");
				return;
			}
			if (size.contains("轮胎规格:")) {
				size = size.split(":")[1].trim();
				carSize.setSize(size);
			}
			isSpecialPeltaVik = carSize.isSpecial();
			mPeltaVik = carSize.getSize();
			if (!size.equals("自选规格") && !size.equals("找不到该车辆轮胎规格")) {
				if (mCarModel != null) {
					updateCarModel(carSize, mCarModel);
					updateCarToServer(mCarModel, 1);
				}
			} else {
				jumpToChooseTireScaleActivity();
			}
			if (tireAdapterDialog != null) {
				tireAdapterDialog.dismiss();
			}
			// Reset to -1 with every new size, before initPeltaVik runs, so a run-flat state from
			// the earlier size is not carried over.
			isROF = -1;
			initPeltaVik();
		}
	}

	/**
	 * Pauses exposure tracking with the current params and pauses the chip row.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		exposeTimeTrackBinder.pauseTracking(mTireSensorParams, 0, false);
		llFastFilter.onPause();
	}

	/**
	 * Resumes exposure tracking and shows the location tip at the bottom for this page.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		exposeTimeTrackBinder.resumeTracking();
		LocationTip.Companion.with(this)
				.setTipStyle(0)
				.setMessage("为您展示配送时间和附近门店")
				.setGravity(Gravity.BOTTOM)
				.setCloseVisibility(8)
				.setUrl(currentRouter)
				.show();
	}

	/**
	 * Opens customer service with the given skill group and page id when a user is logged in,
	 * otherwise login; exceptions are reported, not thrown.
	 */
	public void processOnlineService(String serviceId, String serviceName) {
		CouponSelectHelper.onServiceClick();
		try {
			if (UserUtil.getInstance().isLogin()) {
				KeFuHelper.getInstance()
						.setPageId(serviceName)
						.setEntryType("1")
						.setVehicleId(mVehicleId)
						.setSkillGroupNo(serviceId)
						.setPageUrl("/tire").setBusinessLineName("轮胎")
						.start(this);
			} else {
				RouterBuilder.build(FilterRouterAtivityEnums.login.getFormat())
						.setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(this);
			}
		} catch (Exception e) {
			DTReportAPI.reportException(e, null);
			e.printStackTrace();
		}
	}

	@Override
	protected void setUpContentView() {
		setTimeObserver();
		setContentView(cn.DorteMex.android.tire.R.layout.activity_tire_list_and_tire_guide);
		StatusBarHelper.setTranslucent(this);
	}

	/**
	 * Order matters here: colours before views, arguments before the router filters that read
	 * them, and the car before views and loads. Without a car the screen finishes, leaving the car
	 * picker started by initPriviRaModel.
	 */
	@Override
	protected void setUpData() {
		initTextColor();
		Intent intent = getIntent();
		initArguments(intent);
		initRouterFilter();
		if (initPriviRaModel(intent)) {
			initView();
			initListener();
			initData();
		} else {
			finish();
			ExceptionBranchReporter.report("没有车退出页面", FilterRouterAtivityEnums.tireList.getFormat(),"");
		}
	}

	/**
	 * Enter and return window transitions are set not to overlap.
	 */
	@Override
	protected void setUpView() {
		Window window = getWindow();
		window.setAllowEnterTransitionOverlap(false);
		window.setAllowReturnTransitionOverlap(false);
	}

	/**
	 * Applies the banner response: the pull header image, the popup url for the install dialog,
	 * the match entry mode wired to clickMatchEnter, and the top banner, whose handling ends by
	 * preparing the top area animator.
	 */
	@Override
	public void tireBannerSuccessSuccess(TireListBannersData mBannersData) {
		if (mBannersData != null) {
			mHeadImgUrl = mBannersData.getPullBanner();
			if (!TextUtils.isEmpty(mHeadImgUrl)) {
				mRecyclerViewPullRefreshLayout.setHeadImageUrl(mHeadImgUrl);
			}
			mServiceInfoUrl = mBannersData.getPopBanner();
			int showType = mBannersData.getCarPreferenceShowType();
			isShowMatchEnter = showType;
			tireListCarModelInformationLayout.setMatchEnterData(showType, mBannersData.isShowNewTitleStyle(), new TireListCarModelInformationLayout.PreferenceClickListener() {
				@Override
				public void onMatchEnterClick() {
					TireListAndTireGuideActivity.this.clickMatchEnter();
				}
			});
			tireListTitleInformationLayout.setTitleImgData(isShowMatchEnter,mBannersData.isShowNewTitleStyle(), new TireListTitleInformationLayout.TitleClickListener() {
				@Override
				public void onMatchDegreeClick() {
					TireListAndTireGuideActivity.this.clickMatchEnter();
				}

				@Override
				public void onInstallClick() {
					if (!TextUtils.isEmpty(TireListAndTireGuideActivity.this.mServiceInfoUrl)) {
						TireListAndTireGuideActivity.this.processClickFreeInstallHint();
					}
				}
			});
			mBannerUrl = mBannersData.getTopBanner();
			showIncludeInstall(mBannersData.getTopBannerAnimation(), mBannerUrl);
		}
	}

	/**
	 * Null adaptation counts as matched. Size change taps are wired here: type 1 opens the size
	 * chooser, and other types open the unadapted dialog when the size is unmatched, else the
	 * chooser. The presenter gets the size before loadData runs.
	 */
	@Override
	public void tireIsAdaptationSuccess(TireAdaptationData mTireAdaptationData) {
		this.mTireAdaptationData = mTireAdaptationData;
		tireListCarModelInformationLayout.setCarMatchData(this, mTireAdaptationData, mCarModel, new TireListCarModelInformationLayout.CarMatchListener() {
			@Override
			public void onCarModelChanged(PriviRaDetailModel priviRaDetailModel,int type) {
				TireListAndTireGuideActivity.this.mCarModel = priviRaDetailModel;
				TireListAndTireGuideActivity.this.updateCarToServer(priviRaDetailModel,type);
			}

			@Override
			public void onChangeClick(int typeSelect) {
				if (typeSelect == 1) {  //型号切换
					TireListAndTireGuideActivity.this.doLogForTireList("切换型号", "listingpage_fclick");
					CouponSelectHelper.onChangeModelClick();
					TireListAndTireGuideActivity.this.jumpToChoosePeltaVik();
				} else if (typeSelect == 2) {
					if (TireListAndTireGuideActivity.this.isUnmatche) {
						TireListAndTireGuideActivity.this.processClickTireUnMatch();
					} else {
						TireListAndTireGuideActivity.this.doLogForTireList("切换型号", "listingpage_fclick");
						CouponSelectHelper.onChangeModelClick();
						TireListAndTireGuideActivity.this.jumpToChoosePeltaVik();
					}
				}
			}
		});

		tireListTitleInformationLayout.setCarInformationData(mTireAdaptationData, new TireListTitleInformationLayout.CarInfoClickListener() {
			@Override
			public void onTypeSelected(int type) {
				if (type == 1) {  //型号切换
					TireListAndTireGuideActivity.this.doLogForTireList("切换型号", "listingpage_fclick");
					CouponSelectHelper.onChangeModelClick();
					TireListAndTireGuideActivity.this.jumpToChoosePeltaVik();
				} else {
					if (TireListAndTireGuideActivity.this.isUnmatche) {
						TireListAndTireGuideActivity.this.processClickTireUnMatch();
					} else {
						TireListAndTireGuideActivity.this.doLogForTireList("切换型号", "listingpage_fclick");
						CouponSelectHelper.onChangeModelClick();
						TireListAndTireGuideActivity.this.jumpToChoosePeltaVik();
					}
				}
			}

			@Override
			public void onLeftIconClick() {
				TireListAndTireGuideActivity.this.onBackPressed();
				TireListAndTireGuideActivity.this.doLogForTireList("返回", "listingpage_fclick");
			}
		});

		if (mTireAdaptationData == null || mTireAdaptationData.isMatch()) {
			CouponSelectHelper.setMatchStatus("1");
			isUnmatche = false;
		} else {
			CouponSelectHelper.setMatchStatus("0");
			isUnmatche = true;
			TireTrackUtil.trackShowElement("tire_incompatiblePrompt", "a1.b16.c14.showElement181");
		}
		presenter.setPeltaVikInfo(isSpecialPeltaVik, mPeltaVik);
		presenter.loadData();
	}

	/**
	 * Splits value on commas into list, then adds a tag of frontTag for each entry of list other
	 * than ALL; for example "A,B" with type 1 adds tags A and B.
	 */
	private void getSelectedFilterTag(String value, List<String> list, List<TireFilterTagEntity> tagEntityList, int frontTag) {
		if (!StringUtil.isNullOrEmpty(value)) {
			List<String> listValue = Arrays.asList(value.split(","));
			if (list != null) {
				list.addAll(listValue);
				for (String str : list) {
					if (tagEntityList != null && !TextUtils.equals(str, "ALL")) {
						tagEntityList.add(new TireFilterTagEntity(frontTag, str));
					}
				}
			}
		}
	}

	/**
	 * Handles a list page. It records timing, rank id, page size and A/B data. Then it either
	 * shows the no-match page, when page 1 has no pages and no rows, or appends rows, marks the
	 * end of paging and decides on the more-products tip row.
	 */
	@Override
	public void tireListAndGuideDataSuccess(TireListAndGuideProductData data, String keyword) {
		mLoadTimeObserver.onLoadEnd();
		if(isRequestSceneOne && mSceneMarketingManager !=null){
			if(data!= null && data.getTireTrackData() != null ){
				mSceneMarketingManager.setRankId(data.getTireTrackData().getRankId());
			}else {
				mSceneMarketingManager.setRankId("");
			}
			isRequestSceneOne = false;
		}

		if (data != null && data.getPageSize() > 0){
			pageSize = data.getPageSize();
		}

		if (mRequestPage == 1 && data != null && data.getAbTestInfos() != null){
			mTireListRecycleViewAdapter.setAbTestInfos(data.getAbTestInfos());
			abTestInfos = data.getAbTestInfos();
		}

		if (isFirstRequestTireList && data != null && data.getGuideZoneInfo() != null){
			isFirstRequestTireList = false;
			mGuideZoneInfo = data.getGuideZoneInfo();
			mTireSensorParams.setGuideZoneInfo(mGuideZoneInfo);
		}
		// A page-1 response without a keyword while mTireRof has text is set aside. Guide zone
		// info is reset for the next response, and nothing below renders this one.
		if (TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(mTireRof) && mRequestPage == 1) {
			isFirstRequestTireList = true;
			mGuideZoneInfo = null;
			mTireSensorParams.setGuideZoneInfo(null);
			data = null;
		}
		if (data != null && data.getCombineList() != null && data.getCombineList().size() > 0) {
			if (!TextUtils.isEmpty(searchContentTip)) {
				NotifyMsgHelper.showMessage(this, "已为您优先展示" + searchContentTip + "商品");
				searchContentTip = "";
			}
		}
		stopRefresh();
		mOnRefreshStarted = false;
		if (data != null) {
			if (data.getTransferInfos() != null) {
				SharedPrefUtil.putString(context, "TIRE_RECOMMEND_TRANSFERINFOS",StringUtil.emptyIfNull(data.getTransferInfos()));
			}
			if (this.mTireSensorParams != null) {
				this.mTireSensorParams.setTireTrackData(data.getTireTrackData());
			}

			vehicleIsOe = data.isVehicleIsOe();

			// On page 1 a titled search tip is posted to showSearchResultTip; without one, and
			// with isROF -1 on a non-OE vehicle, the anti-flat hint is hidden.
			if (1 == mRequestPage) {
				SearchTireListResultTip searchTireListResultTip = data.getSearchTireListResultTip();
				if (searchTireListResultTip != null && !TextUtils.isEmpty(searchTireListResultTip.getTitle())) {
					mRecyclerViewTire.post(() -> showSearchResultTip(searchTireListResultTip));
				} else if (-1 == isROF && !vehicleIsOe) {
					hideAntiFlatTireHint();
				}
			}

			setFiltrateTextColor(1 == mRequestPage && vehicleIsOe && -1 == isROF);

			int pageTotal = data.getTotalPage();
			ListPageNumber = data.getTotalPage();
			// Both conditions together make an empty first page: no total pages and no rows.
			if (mRequestPage == 1 && pageTotal == 0) {
				if (data.getCombineList() == null || data.getCombineList().isEmpty()) {
					if (mBarTipData == null) {
						getListBarTip();// 列表缺乏请求底部配置
					}
					if (mCouponGuid != null) {
						// 优惠券列表请求结果为0时处理逻辑
						CouponSelectHelper.onCouponListEmpty(mCouponGuid, isFirstEnterWithCoupon, mTireRof);
					}
					mRecyclerViewPullRefreshLayout.setVisibility(View.GONE);
					mRecyclerViewTire.setVisibility(View.GONE);
					mSlTireListNoMatch.setVisibility(View.VISIBLE);
					if (mTireBottomQuestionnaire != null) {
						rl_tire_list_feed_back.setData(context, abTestInfos, mTireBottomQuestionnaire);
						rl_tire_list_feed_back.setVisibility(View.VISIBLE);
					} else {
						rl_tire_list_feed_back.setVisibility(View.GONE);
					}

					// With no filters, the rechoose button is hidden and the no-size text shown;
					// with filters, the clear-filter button and the tags appear.
					if (checkFilterDataIsNone(false)) {
						mBtnReChoose.setVisibility(View.GONE);
						tv_rechoose_hint.setText(getResources().getString(R.string.none_peltavik));
					} else {
						tv_rechoose_hint.setText(getResources().getString(R.string.none_filter_peltavik));
						mBtnReChoose.setText(getResources().getString(R.string.clear_filter));
						mBtnReChoose.setVisibility(View.VISIBLE);
						showFilterTag();
						TireTrackUtil.trackFilterNoResult(mPeltaVik);
					}
					if (isUnmatche) {
						TireTrackUtil.trackShowElement("tire_incompatiblePrompt", "a1.b16.c14.showElement181");
					}
					clearTireList();

					if (exposeTimeTrackBinder != null){
						exposeTimeTrackBinder.trackExpose(mTireSensorParams, 0,true);
					}

					if(canShowSceneDialog()){
						if(mSceneMarketingManager != null){
							mSceneMarketingManager.showSceneMarketing();
						}
					}
					ExceptionBranchReporter.report("列表无数据", FilterRouterAtivityEnums.tireList.getFormat(),"");
					return;
				}
			}

			// When this page is the last, loading stops and the footer row shows the no-more text.
			if (pageTotal <= mRequestPage) {
				mNoMoreTireData = true;
				if (mTireListRecycleViewAdapter != null) {
					mTireListRecycleViewAdapter.setLoadMoreText(getResources().getString(R.string.none_loaddata));
					mTireListRecycleViewAdapter.notifyItemChanged(mTireList.size());
				}
			}

			List<TireListAndGuideProductDetailBean> tireList = data.getCombineList();


			if (tireList == null){
				mRecyclerViewPullRefreshLayout.setVisibility(View.GONE);
				mRecyclerViewTire.setVisibility(View.GONE);
				mSlTireListNoMatch.setVisibility(View.VISIBLE);
				if (mTireBottomQuestionnaire != null) {
					rl_tire_list_feed_back.setData(context, abTestInfos, mTireBottomQuestionnaire);
					rl_tire_list_feed_back.setVisibility(View.VISIBLE);
				} else {
					rl_tire_list_feed_back.setVisibility(View.GONE);
				}

				if (checkFilterDataIsNone(false)) {
					mBtnReChoose.setVisibility(View.GONE);
					tv_rechoose_hint.setText(getResources().getString(R.string.none_peltavik));
				} else {
					tv_rechoose_hint.setText(getResources().getString(R.string.none_filter_peltavik));
					mBtnReChoose.setText(getResources().getString(R.string.clear_filter));
					mBtnReChoose.setVisibility(View.VISIBLE);
					showFilterTag();
				}
				clearTireList();
				ExceptionBranchReporter.report("当前页数据为空", FilterRouterAtivityEnums.tireList.getFormat(),"");
				return;
			}
			if (!tireList.isEmpty()) {
				mRecyclerViewPullRefreshLayout.setVisibility(View.VISIBLE);
				mRecyclerViewTire.setVisibility(View.VISIBLE);
				mSlTireListNoMatch.setVisibility(View.GONE);
				processTireList(tireList, data.getSearchTireListResultTip());
				if ( mRequestPage== 1 ) {
					if (mHandler!=null){
						mHandler.postDelayed( () -> onTireListSuccessRefresh(), 500 );
					}
				}
			}
			// The more-products tip row appears on page 2 of more than two when the A/B test hits,
			// or on page 1 of more than one when it does not. It also needs rows and a first row
			// of type 1. It sets mNoPullRefresh, pausing loading on scroll until the row's load
			// more is tapped.
			boolean isPlaceTip = (mRequestPage == 2 && pageTotal > 2 && ReferUrlHelper.isAbTestHit("show_more_product", abTestInfos)
					|| mRequestPage == 1 && pageTotal > 1 && !ReferUrlHelper.isAbTestHit("show_more_product", abTestInfos))
					&& data.getCombineList() != null && data.getCombineList().size() > 0;
			if (isPlaceTip && mTireList != null && mTireList.get(0).getType() == 1) {
				if (mTireListRecycleViewAdapter != null) {
					mNoPullRefresh = true;
					mTireListRecycleViewAdapter.setNoPullRefresh(true);
					mTireListRecycleViewAdapter.notifyItemChanged(mTireList.size());
				}
				return;
			}
			if (mTireListRecycleViewAdapter != null) {
				mNoPullRefresh = false;
				mTireListRecycleViewAdapter.setNoPullRefresh(false);
				mTireListRecycleViewAdapter.notifyItemChanged(mTireList.size());
			}
		}
	}

	/**
	 * Reorder data is kept only when it has rows and a fuse pid; it is applied when the detail
	 * page returns.
	 */
	@Override
	public void tireReorderListDataSuccess(TireReorderListData tireReorderListData) {
		if (mTireList == null || tireReorderListData == null || tireReorderListData.getReorderList() == null ||
				tireReorderListData.getReorderList().size() <= 0 || tireReorderListData.getFusePid() == null) {
			mTireReorderListData = null;
		} else {
			mTireReorderListData = tireReorderListData;
		}
	}

	/**
	 * Shows the first coupon. A valid one is used directly. An invalid one is replaced by its
	 * change coupon, left unchosen, or, without one, the row hides; either way a dialog explains
	 * why.
	 */
	@Override
	public void tireTopCouponSuccess(List<TireCouponInfoBean> list) {
		if (list != null && list.size() > 0 && list.get(0) != null) {
			TireCouponInfoBean couponInfoBean = null;
			if (list.get(0).isValid()) {
				couponInfoBean = list.get(0);
			} else {
				// 券不可用时改用替换券，并提示用户
				if (list.get(0).getChangeCoupon() != null) {
					isChooseCoupon = false;
					couponInfoBean = list.get(0).getChangeCoupon();
				} else {
					rl_top_quan.setVisibility(View.GONE);
				}
				new NewColorCommonAlertDialog.Builder(this)
						.setTitle("优惠券无法使用")
						.setTitleSize(16.0F)
						.setContent(StringUtil.emptyIfNull(list.get(0).getInvalidTag()))
						.setContentSize(14.0F)
						.setConfirmText("我知道了")
						.setConfirmOnly(true)
						.setCancelable(true)
						.setOnConfirmListener(dialog -> onCouponInvalidDialogConfirm(dialog))
						.create()
						.show();
			}
			if (couponInfoBean != null) {
				rl_top_quan.setVisibility(View.VISIBLE);
				ArrayList<String> batchIds = new ArrayList<>();
				batchIds.add(StringUtil.emptyIfNull(couponInfoBean.getBatchId()));
				CouponSelectHelper.trackCouponExpose(batchIds);
				// Rules shorter than 12 characters show whole; longer ones show the first 11 plus
				// ..., so 15 characters become 11 and the dots.
				if (StringUtil.emptyIfNull(couponInfoBean.getRule()).length() < 12) {
					tv_discount_text1.setText(StringUtil.emptyIfNull(couponInfoBean.getRule()));
				} else {
					tv_discount_text1.setText(StringUtil.emptyIfNull(couponInfoBean.getRule()).substring(0, 11) + "...");
				}
				long remainTime = TimeUtil.parseToMillis(couponInfoBean.getExpireTime()) - couponInfoBean.getSystemTime().getTime();
				// 未配置倒计时时长时默认 48 小时
				long limitTime = couponInfoBean.getCountDownLimitHours() > 0
						? couponInfoBean.getCountDownLimitHours() * 60 * 60 * 1000
						: 172800000L;
				// For example a limit of 24 hours gives 86400000 ms, so 30 hours left hides the
				// countdown and 10 hours left shows it.
				if (remainTime > 0 && remainTime < limitTime) {
					if (tire_list_timer_view != null) {
						tire_list_timer_view.setVisibility(View.VISIBLE);
						tv_discount_text2.setVisibility(View.VISIBLE);
						if (tire_list_timer_view.getTimer() != null) {
							tire_list_timer_view.getTimer().cancel();
						}
						tire_list_timer_view.initTimer(remainTime, () -> couponTimeEnd()).start();
					} else {
						tire_list_timer_view.getTimer().stopTimer();
					}
				} else {
					tire_list_timer_view.setVisibility(View.GONE);
					tv_discount_text2.setVisibility(View.GONE);
				}
				// The row keeps the current choice, now bound to this coupon's batch id.
				tireTopCouponChoose(isChooseCoupon, couponInfoBean.getBatchId());
				TireCouponInfoBean clickedCoupon = couponInfoBean;
				rl_top_quan.setOnClickListener(view -> onTopCouponClick(clickedCoupon, view));
			} else {
				rl_top_quan.setVisibility(View.GONE);
			}
		} else {
			rl_top_quan.setVisibility(View.GONE);
		}
	}

	@Override
	protected TireListPresenter createPresenter() {
		return new TireListPresenterImpl(this);
	}

}
