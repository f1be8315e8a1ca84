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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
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
import cn.DorteMex.Activity.TirChoose.tirelist.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.PkProduct;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSortCondition;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.view.LowPointRemindView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.colorblock.adapter.ColorBlockAdapter;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.search.adapter.BaseSearchAdapter;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.Activity.tireinfo.fragments.TireCheckGuideDialogFragment;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.AppointFilters;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireInfo.CouponRule;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.GuideTireEntryData;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireListFilterBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * Registers this page under the "/tire" route, together with the parameter names it accepts,
 * grouped by type.
 */
@Router(objectParams = {"carSize@cn.DorteMex.domain.PeltaVik", "car@cn.DorteMex.domain.PriviRaDetailModel"},
        booleanParams = {"skipGuide"},
        interceptors = {"peltaVik", "tireGuideRouter"},
        stringParams = {
                "type", "topSortType", "topSortParameter", "peltaVik", "specialPeltaVik",
                "tireTagService", "brand", "tireRof", "tireSeason", "tireLoadIndex", "tireGUID",
                "tireSpeed", "tireProperty", "tirePattern", "tirePriceLow", "tirePriceHigh", "tireTopOe","tireChooseId"
        },
        transfer = "spec=>carTypeSize",
        value = {"/tire"})
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListRequestView {

    // Handler message codes. They share numbers with the request codes below but go through a
    // different channel, so the overlap does not clash.
    public static final int HANDLER_TIRE_ORIGIN_TOP_MSG = 2;
    public static final int HANDLER_TIRE_HINT_MSG = 1;

    // Request codes for results returned to this page. They must stay distinct from one another.
    public static final int LOW_POINT_COMPLETE_REQUEST_CODE = 3;
    public static final int CHOOSE_TIRE_TYPE_REQUEST_CODE = 1;
    public static final int INPUT_MILEAGE_LOGIN_REQUEST_CODE = 2;
    private boolean addFilter = true;

    // Static nested handler that holds the activity only weakly, so queued delayed messages do not
    // keep a closed page in memory.
    private static class WeakUiHandler extends Handler {

        private final WeakReference<TireUI> uiRef;

        WeakUiHandler(TireUI tireUI) {
            uiRef = new WeakReference<>(tireUI);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The referent may already be collected; a null or finishing activity drops the
            // message instead of touching views.
            TireUI tireUI = uiRef.get();
            if (tireUI != null && !tireUI.isFinishing()) {
                // Unknown message codes fall through and are ignored.
                switch (msg.what) {
                    case HANDLER_TIRE_HINT_MSG:
                        tireUI.closeAntiFlatTireHint();
                        break;
                    case HANDLER_TIRE_ORIGIN_TOP_MSG:
                        tireUI.hideOriginTopHint();
                        break;
                }
            }
        }
    }

    /**
     * 品牌Adapter
     */
    private TireBrandGridAdapter mBrandGridAdapter;
    private Button mBtnReChoose;
    private PriviRaDetailModel mCarModel;
    private String mCarTitleName;
    private ColorBlockAdapter mColorBlockAdapter;
    private String mCouponGuid;
    private int mCurrentPage;
    private String mCustomerServiceId;
    private CustomerServiceBean mCustomerServiceType;
    private DrawerLayout mDrawerLayout;

    private ScrollGridView mGvBrands, mGvTireSeason,
            mGvLoadIndex, mGvPriceRange, mGvSpeedLevel, mGvTireProperties, mGvTagService,mGvTireRof;
    private String mHeadImgUrl;
    //车Id
    private String mVehicleId;
    private boolean mItemExpandStatusChanged;
    //品牌View
    private ImageView mIvBrandArrow, mIvTextureLevelArrow,
            mIvSpeedLevelArrow,
            mIvTireSeasonArrow,
            mIvTireLoadIndexArrow,
             mIvTireRofArrow;
    private ScrollView mSlTireListNoMatch;
    private LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    private LinearLayout mLlTireTextureRoot,mLlDrawerContent, mLlTireFiltrate, mLlOriginalTire;
    private LinearLayout mLlAntiFlatTireHint;
    private LinearLayout llBrand, llComprehensiveTopFilter, llLoadIndex, llPriceTopFilter, llProperty,
            llRof, llSalesFilter, llSeason, llSpeedLevel, llTagService, llTireSort;
    private RelativeLayout mRlUnmatchedTire;
    // Names of the brands currently selected in the filter drawer. They are kept apart from
    // mTireBrandList, which holds every brand on offer.
    private List<String> mSelectedBrandList = new ArrayList<>();

    private List<TireProductDetailBean> mTireList = new ArrayList<>();
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
    // mOrderType is constrained by @TireSortCondition and starts at 0.
    @TireSortCondition
    private int mOrderType = 0;
    // This is a final list, so it is cleared and refilled rather than replaced.
    private final List<AppointFilters> appointFilters = new ArrayList<>();
    private ScrollListView mListViewTexture;
    //原厂胎信息
    private String mOriginalBrand;
    private OriginalTopLabel mOriginalTopLabel;

    private List<PriceRangeBean> mPriceRangeList;
    //轮胎高低价
    private String mPriceLow, mPriceHigh;

    private EditText mEtPriceLow, mEtPriceHigh;
    private List<SpeedLevelEntity> mSpeedLevelEntityList = new ArrayList<>();

    private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();

    private List<TireListFilterBean> mSlogansFilterList = new ArrayList<>();

    private List<TireSeasonEntity> mTireSeasons = new ArrayList<>();

    private List<TireRofEntity> mTireRofList = new ArrayList<>();


    private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList<>();

    // Selected values for each drawer filter group, held as plain strings, one list per group.
    private List<String> mSelectedSpeedList = new ArrayList<>(),
            mSelectedTirePropertyList = new ArrayList<>(),
            mSelectedTireSeasonList = new ArrayList<>(),
            mSelectedTireRofList = new ArrayList<>(),
            mSelectedTireLoadIndexList = new ArrayList<>();
    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();

    private List<FastFilterType> mChooseTypeList = new ArrayList<>();


    private int isROF = -1;
    private boolean isBrandGridExpand = true, isSpeedLevelGridExpand = true,
            isTirePropertyGridExpand = true,
            isTireLoadIndexExpand = true,
            isTireSeasonGridExpand = true,
            isTireRofGridExpand = true;
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
    private LoadTimeObserver mLoadTimeObserver;
    private List<TireBrandTexture> mTempTireBrandTextureList = new ArrayList<>();
    private List<TireBrandTexture> mTireBrandTextureList;
    private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
    private TirePriceRangeAdapter mTirePriceRangeAdapter;
    private TireSpeedAdapter mSpeedLevelAdapter;
    private TirePropertyAdapter mTirePropertyAdapter;
    private TireSeasonAdapter mTireSeasonAdapter;
    private TireRofAdapter mTireRofAdapter;
    private TireLoadIndexAdapter mTireLoadIndexAdapter;
    private TireTextureListAdapter mTireTextureListAdapter;
    private TireListAdapter mTireListRecycleViewAdapter;
    private int mRequestPage = 0;
    private boolean mNoMoreTireData;
    private TextView mTvConfirmCondition, mTvResetCondition;
    private TextView mTvTireFiltrate, mTvUnmatched;
    private TextView tvComprehensiveTopFilter, tvPriceTopFilter, tvSalesTopFilter, tvTitleHint, tv_rechoose_hint;
    private BaseSearchAdapter<TireFilterTagEntity> mTagAdapter;
    private TagFlowLayout mTagFlowFilter;
    private TextView mTvTopFix;
    private Dialog tireAdapterDialog;//提示去首页适配轮胎弹窗
    private String mTireChooseId;//轮胎多维筛选id
    private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;
    private MyRecyclerView mRecyclerViewTire;
    private DialogFragment mLowPointRemindDialog;
    private LowPointRemindView mLowPointRemindView;
    private TireCheckGuideDialogFragment mTireCheckGuideDialog;
    private String carType, mPeltaVik, mBrand;//规格品牌
    //特殊轮胎规格
    private String mSpecialPeltaVik;
    private String mBannerUrl;
    private boolean isSpecialPeltaVik;

    private String carTypeSize;

    private boolean isOriginalEquipFixedTop;
    private boolean isUnmatche;
    private String mSpeedRating;
    private boolean vehicleIsOe;
    private int mGodCouponId;
    private String vehicleBanner;
    private boolean isDrawerShow;
    private List<FastFilterType> mFastFilterTypes;
    private GuideTireEntryData mGuideTireEntryData;
    private TireSubFilterFloating llSubFilterFloating;
    private TireFastFilter llFastFilter;

    private String mTireTagService;  //服务标签
    private TireTagServiceAdapter mTireTagServiceAdapter;
    private List<TireTagServiceBean> mTireTagServiceList;
    private String mTopSortType;
    private String mTopSortParameter;
    private boolean mOnScrollStateChanged;
    private ValueAnimator hideValueAnimator;
    private ValueAnimator showValueAnimator;
    private boolean isHideAnimated, isShowedAnimated;
    private boolean changePeltaVik;

    private String mLumbarTitle;
    private String mOriginalTire;

    private String mTireTopOe;
    private String mTirePattern;
    private String mTireProperty;
    private String mTireRof;
    private String mTireSeason;
    private TireSensorParams mTireSensorParams;
    private String mServiceInfoUrl;
    private int lumbarType;

    private boolean isFilterAvailableCoupon;
    private LinearLayout llTirePk;
    private TextView tvPkNum;


    private Dialog mTireFreeInstallDialog;
    private ImageView mIvIncludeInstall;

    private TireQuestionnaireData mTireQuestionnaireData;

    private ShadowLayout slTireGuide, slTirePk;
    private List<PkProduct> mPkTireList = new ArrayList<>();
    private String mShopId;
    private PromotionImageView pivTirePk, pivGuideTireEntry;

    private CouponRule mCouponRule;
    private PromotionImageView mPromotionImageView;
    private boolean isTirePK=false;
    private String mSceneChannel;
    private int listFilterPosition = 4;
    private int slogansPosition = 2;
    private LinearLayout llTop;

    private boolean mOnRefreshStarted;
    // The list starts at its top position before any scroll event has arrived.
    private boolean mRecyclerViewReachTop = true;
    // Created with the field initializers, so it exists before any setup code posts messages to
    // it.
    private Handler mHandler = new WeakUiHandler(this);
    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    private int originalColor;
    private int redColor;

    private ImageView imgPriceArrow;

    private List<TireListFilterBean> mTireFilterList;
    private String mPeltaVikForSearch;
    private BarTipData mBarTipData;
    private TireDepositInfo mTireDepositInfo;
    private String mTireLoadIndex;

    // A scene dialog may open only when nothing else is covering the page: no other dialog, no
    // promotion popup, no sub-property panel and no open drawer. mPromotionImageView and
    // llFastFilter must already be bound, or this call fails on null.
    private boolean canShowSceneDialog() {
        return !isFreeInstallDialogShow() && !isTireUnAdapterDialogShow() && !isLowPointRemindDialogShow()
                && !isTireCheckGuideDialogShow()
                && !mPromotionImageView.isShowPromotionDialog()
                && !llFastFilter.isSubPropertyShow()
                && !isDrawerShow;
    }

    // When isSpeedLevelGridExpand is true, at most the first 3 speed levels are shown with the
    // down arrow. When it is false, the full list is shown with the up arrow. A null list leaves
    // the grid and arrow untouched.
    private void changeSpeedLevelGridStatus() {
        if (isSpeedLevelGridExpand) {
            if (mSpeedLevelEntityList != null) {
                // The grid status setter runs only when there are at least 3 entries here, but it
                // runs on every pass through the other branch.
                if (mSpeedLevelEntityList.size() >= 3) {
                    setSpeedLevelGridViewStatus();
                    // subList is a view backed by mSpeedLevelEntityList, not a copy. Structurally
                    // changing that list while this adapter holds the view makes later reads of
                    // the view throw ConcurrentModificationException. The same holds for every
                    // subList in the methods below.
                    List<SpeedLevelEntity> mTempSpeedLevelEntityList = mSpeedLevelEntityList.subList(0, 3);
                    mSpeedLevelAdapter = new TireSpeedAdapter(this, mTempSpeedLevelEntityList);
                } else {
                    mSpeedLevelAdapter = new TireSpeedAdapter(this, mSpeedLevelEntityList);
                }
                // A new adapter is built on each toggle, so the grid always reflects the current
                // list and limit.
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

    // Same toggle pattern for tire properties, with a limit of 4. For example, 6 properties show 4
    // when collapsed and 6 when expanded. The status setter runs before the null check in both
    // branches.
    private void changeTirePropertyGridStatus() {
        if (isTirePropertyGridExpand) {
            setTextureLevelGridViewStatus();
            if (mTirePropertyList != null) {
                // With exactly 4 entries, subList(0, 4) covers the whole list, so both paths show
                // the same items.
                if (mTirePropertyList.size() >= 4) {
                    List<TirePropertyEntity> tempTirePropertyList = mTirePropertyList.subList(0, 4);
                    mTirePropertyAdapter = new TirePropertyAdapter(this, tempTirePropertyList);
                } else {
                    mTirePropertyAdapter = new TirePropertyAdapter(this, mTirePropertyList);
                }
                mGvTireProperties.setAdapter(mTirePropertyAdapter);
                mTirePropertyAdapter.notifyDataSetChanged();
                mIvTextureLevelArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
            }
        } else {
            setTextureLevelGridViewStatus();
            if (mTirePropertyList != null) {
                mTirePropertyAdapter = new TirePropertyAdapter(this, mTirePropertyList);
                mGvTireProperties.setAdapter(mTirePropertyAdapter);
                mTirePropertyAdapter.notifyDataSetChanged();
                mIvTextureLevelArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
            }
        }
    }

    // Same toggle pattern for load indexes, with a limit of 3. The status setter runs even when
    // the list is null.
    private void changeLoadIndexGridStatus() {
        if (isTireLoadIndexExpand) {
            setLoadIndexGridViewStatus();
            if (mTireLoadIndexList != null) {
                if (mTireLoadIndexList.size() >= 3) {
                    List<LoadIndexEntity> tempTireLoadIndexList = mTireLoadIndexList.subList(0, 3);
                    mTireLoadIndexAdapter = new TireLoadIndexAdapter(this, tempTireLoadIndexList);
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

    // Same toggle pattern for run-flat options, with a limit of 2. For example, 5 options show 2
    // when collapsed and 5 when expanded.
    private void changeTireRofGridStatus() {
        if (isTireRofGridExpand) {
            setTireRofLevelGridViewStatus();
            if (mTireRofList != null) {
                if (mTireRofList.size() >= 2) {
                    List<TireRofEntity> moreTireRofList = mTireRofList.subList(0, 2);
                    mTireRofAdapter = new TireRofAdapter(this, moreTireRofList);
                } else {
                    mTireRofAdapter = new TireRofAdapter(this, mTireRofList);
                }
                mGvTireRof.setAdapter(mTireRofAdapter);
                mTireRofAdapter.notifyDataSetChanged();
                mIvTireRofArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
            }
        } else {
            setTireRofLevelGridViewStatus();
            if (mTireRofList != null) {
                mTireRofAdapter = new TireRofAdapter(this, mTireRofList);
                mGvTireRof.setAdapter(mTireRofAdapter);
                mTireRofAdapter.notifyDataSetChanged();
                mIvTireRofArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
            }
        }
    }


    // Same toggle pattern for brands, with a limit of 9. For example, 12 brands show 9 when
    // collapsed and 12 when expanded. The status setter runs only when the brand list is not null.
    private void changeBrandGridStatus() {
        if (isBrandGridExpand) {
            if (mTireBrandList != null) {
                setBrandGridViewStatus();
                List<TireListBrandBean> moreTireBrandList = mTireBrandList;
                // Uses a strict "greater than", so a list of exactly 9 takes the full-list path.
                // The visible result is the same either way.
                if (moreTireBrandList.size() > 9) {
                    moreTireBrandList = moreTireBrandList.subList(0, 9);
                    mBrandGridAdapter = new TireBrandGridAdapter(this, moreTireBrandList);
                } else {
                    mBrandGridAdapter = new TireBrandGridAdapter(this, mTireBrandList);
                }
                mGvBrands.setAdapter(mBrandGridAdapter);
                mBrandGridAdapter.notifyDataSetChanged();
                mIvBrandArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.downarrow);
            }
        } else {
            if (mTireBrandList != null) {
                setBrandGridViewStatus();
                mBrandGridAdapter = new TireBrandGridAdapter(this, mTireBrandList);
                mGvBrands.setAdapter(mBrandGridAdapter);
                mBrandGridAdapter.notifyDataSetChanged();
                mIvBrandArrow.setImageResource(cn.DorteMex.android.tire.R.drawable.uparrow);
            }
        }
    }


    // Returns true if any comma-separated name in inStr exactly matches the name of a loaded
    // brand. For example, "A,B" against brands [B, C] returns true on "B". Null or empty input, or
    // a null or empty brand list, gives false.
    private boolean belongsBrands(String inStr) {
        if (!TextUtils.isEmpty(inStr)) {
            // split(",") does not trim spaces. " B" therefore does not match "B", and trailing
            // empty pieces are dropped.
            for (String brandName : inStr.split(",")) {
                if (mTireBrandList != null && !mTireBrandList.isEmpty()) {
                    for (TireListBrandBean brandBean : mTireBrandList) {
                        // Null brand entries are skipped. TextUtils.equals compares
                        // case-sensitively and treats two nulls as equal, so a brand with a null
                        // name cannot match a non-null piece.
                        if (brandBean != null && TextUtils.equals(brandName, brandBean.getBrandName())) {
                            return true;
                        }
                    }
                }
            }
        }
        // Reached only when no piece matched any brand.
        return false;
    }
}
