package cn.DorteMex.Activity.TirChoose;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.base.RequestCallback;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.tirelist.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.view.LowPointRemindView;
import cn.DorteMex.Activity.TirChoose.view.RecyclerViewPullRefreshLayout;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.Activity.search.adapter.BaseSearchAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.domain.tireInfo.CouponRule;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireBean;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.GuideTireEntryData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireListFilterBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.config.ConfigHolder;
import cn.DorteMex.widget.ImageTarget;
import cn.DorteMex.widget.PromotionImageView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.ResponseBean;
import com.bumptech.glide.request.transition.Transition;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Route "/tire" with the parameter keys listed here; "spec" is mapped to "carTypeSize", and the
 * "peltaVik" and "tireGuideRouter" interceptors are attached to this route.
 */
@Router(
        transfer = "spec=>carTypeSize",
        value = "/tire",
        objectParams = {"carSize@cn.DorteMex.domain.PeltaVik", "car@cn.DorteMex.domain.PriviRaDetailModel"},
        booleanParams = {"skipGuide"},
        stringParams = {
                "type",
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
        interceptors = {"peltaVik", "tireGuideRouter"})
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListRequestView {

    private LinearLayout llTireSort;

    private TireFastFilter llFastFilter;

    private RecyclerViewPullRefreshLayout mRecyclerViewPullRefreshLayout;

    private TireListAdapter mTireListRecycleViewAdapter;

    private PromotionImageView pivGuideTireEntry;

    private ShadowLayout slTireGuide;

    private ShadowLayout slTirePk;

    private PromotionImageView pivTirePk;

    private List<TireProductDetailBean> mTireList = new ArrayList<>();

    private List<TireListFilterBean> mTireFilterList;
    private boolean isUnmatche;
    private List<TireListFilterBean> mSlogansFilterList = new ArrayList<>();

    /**
     * 标签列表
     */
    private List<TireTagServiceBean> mTireTagServiceList;

    private PriviRaDetailModel mCarModel;

    private BarTipData mBarTipData;
    private LowPointRemindView mLowPointRemindView;

    private String mLumbarTitle;
    private int lumbarType;
    private GuideTireEntryData mGuideTireEntryData;

    private String mCouponGuid;
    private CouponRule mCouponRule;

    private List<TireRofEntity> mTireRofList = new ArrayList<>();

    private List<String> mSelectedTireRofList = new ArrayList<>();

    // -1 means no anti-flat choice has been made yet; showAntiFlatTireHint changes it to 3 only
    // from this value.
    private int isROF = -1;

    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();

    private TireDepositInfo mTireDepositInfo;

    private CustomerServiceBean mCustomerServiceType;

    private List<FastFilterType> mFastFilterTypes;

    private ImageView mIvIncludeInstall;

    private LinearLayout llTop;

    private LinearLayout mLlAntiFlatTireHint;

    private TextView tvTitleHint;

    private TagFlowLayout mTagFlowFilter;
    private BaseSearchAdapter<TireFilterTagEntity> mTagAdapter;

    private TireQuestionnaireData mTireQuestionnaireData;

    // Message 1 is sent to this handler 3000 ms after the anti-flat hint is shown.
    private Handler mHandler = new WeakUiHandler(this);

    private boolean isTirePK = false;

    // List row that receives the questionnaire and the filter block; the list needs at least 5
    // items (size > 4) for them to be attached.
    private int listFilterPosition = 4;

    // List row that receives the slogans; the list needs at least 3 items (size > 2).
    private int slogansPosition = 2;

    private boolean vehicleIsOe;

    // When false, neither the filter block nor the slogans are attached in addFilterData.
    private boolean addFilter = true;

    // Rebuilds mSelectedTireRofList from scratch, and only the first ROF entry is looked at.
    private void showAntiFlatTireHint() {
        tvTitleHint.setText(getResources().getString(R.string.filter_anti_oe_tire));
        mLlAntiFlatTireHint.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(1, 3000);
        if (mSelectedTireRofList != null) {
            mSelectedTireRofList.clear();
            if (mTireRofList != null && !mTireRofList.isEmpty()) {
                TireRofEntity tireRofEntity = mTireRofList.get(0);
                // Auto-selects the first entry only for an OE vehicle with no earlier ROF choice,
                // so a value already set is kept.
                if (-1 == isROF && vehicleIsOe) {
                    isROF = 3;
                    tireRofEntity.setSelected(true);
                }
                if (tireRofEntity != null && tireRofEntity.isSelected()) {
                    mSelectedTireRofList.add(tireRofEntity.getRof());
                }
            } else {
                // With no ROF entries loaded, the fixed anti-flat label is used as the selection.
                mSelectedTireRofList.add("缺气保用(防爆)");
            }
        }
    }

    // The adapter is built once and then reused, so showTagServiceHint only rewrites tag texts on
    // the first call.
    private void showFilterTag() {
        if (mTagAdapter == null) {
            showTagServiceHint();
            mTagAdapter = new BaseSearchAdapter<TireFilterTagEntity>(mTireFilterTagList) {
                @Override
                protected View createItemView(ViewGroup parent, final int position, final TireFilterTagEntity entity) {
                    // Inflated without a parent, so the XML root layout params are dropped; they
                    // are set explicitly below.
                    View convertView = LayoutInflater.from(TireUI.this).inflate(R.layout.item_tire_list_filter, null);
                    TextView tvTagTitle = convertView.findViewById(R.id.tv_filter);
                    if (entity != null) {
                        tvTagTitle.setText(entity.getShowText());
                    }

                    IconFontTextView tvDelete = convertView.findViewById(R.id.tv_delete);
                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            onFilterTagDelete(entity);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // Each tag gets wrap-content size with a 10 dp bottom margin and an 8 dp right
                    // margin.
                    FlexboxLayoutManager.LayoutParams layoutParams = new FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.WRAP_CONTENT, FlexboxLayoutManager.LayoutParams.WRAP_CONTENT);
                    layoutParams.V(1.0F);
                    layoutParams.bottomMargin = DensityUtil2.dpToPx(TireUI.this, 10);
                    layoutParams.rightMargin = DensityUtil2.dpToPx(TireUI.this, 8);
                    convertView.setLayoutParams(layoutParams);
                    return convertView;
                }
            };
        }
        mTagFlowFilter.setTagAdapter(mTagAdapter);
        mTagFlowFilter.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ResourceType")
    private void showGuideTireEntry() {
        // The entry is hidden when the list is empty, there is no guide list or image, or in PK
        // mode; the image and its shadow container always change together.
        if (mTireList == null || mTireList.isEmpty() || mGuideTireEntryData == null || !mGuideTireEntryData.hasGuideList() || CarTextUtils.isEmptyOrNull(mGuideTireEntryData.getImageUrl()) || isTirePK) {
            pivGuideTireEntry.setVisibility(View.GONE);
            slTireGuide.setVisibility(View.GONE);
            return;
        }

        GlideImageLoader.with(TireUI.this).loadImage(mGuideTireEntryData.getImageUrl(), pivGuideTireEntry);
        pivGuideTireEntry.setVisibility(View.VISIBLE);
        slTireGuide.setVisibility(View.VISIBLE);
    }

    // Does nothing when serviceDescription is non-empty; the image path runs only when the
    // description is empty.
    private void showIncludeInstall(String imageUrl, String serviceDescription) {
        if (TextUtils.isEmpty(serviceDescription)) {
            if (!TextUtils.isEmpty(imageUrl)) {
                GlideImageLoader.with(TireUI.this)
                        .setLowQuality(true)
                        .loadDrawableWithParams(imageUrl, false, new ImageTarget<Drawable>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // On failure the layout falls back to the same animation target as
                                // when there is no URL.
                                mIvIncludeInstall.setVisibility(View.GONE);
                                initTopLayoutAnimator(llTop);
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                mIvIncludeInstall.setImageDrawable(resource);
                                mIvIncludeInstall.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTireSort.getLayoutParams();
                                // A negative 10 dp top margin pulls the sort bar up so it overlaps
                                // the loaded image.
                                layoutParams.setMargins(0, -DensityUtil2.dpToPx(TireUI.this, 10), 0, 0);
                                llTireSort.setLayoutParams(layoutParams);
                                initTopLayoutAnimator(mIvIncludeInstall);
                            }
                        });
            } else {
                mIvIncludeInstall.setVisibility(View.GONE);
                initTopLayoutAnimator(llTop);
            }
        }
    }

    // Needs both a rule text and a loaded fast-filter list; otherwise nothing changes.
    private void showSceneCoupon() {
        if (mCouponRule == null || CarTextUtils.isEmptyOrNull(mCouponRule.getRule()) || mFastFilterTypes == null) {
            return;
        }
        if (!CarTextUtils.isEmptyOrNull(mCouponGuid)) {
            mCouponRule.setGuid(mCouponGuid);
        }

        // The toast shows only when there is toast text and a received coupon guid.
        if (!CarTextUtils.isEmptyOrNull(mCouponRule.getToast()) && !CarTextUtils.isEmptyOrNull(mCouponGuid)) {
            Snackbar mSnackbar = NotifyMsgHelper.makeSnackbar(TireUI.this, mCouponRule.getToast(), false, Gravity.CENTER);
            if (mSnackbar != null) {
                mSnackbar.a0();
            }
        }
        // Any earlier coupon filter (type 27) is removed through the iterator before the new one
        // is added, so repeated calls leave exactly one coupon filter.
        Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
        while (iterator.hasNext()) {
            FastFilterType next = iterator.next();
            if (next.getFilterType() == 27) {
                iterator.remove();//删除券
            }
        }
        FastFilterType fastFilterType = new FastFilterType();
        // The coupon filter starts selected only when a coupon guid is present.
        fastFilterType.setSelected(!CarTextUtils.isEmptyOrNull(mCouponGuid));//券领取成功自动选中
        fastFilterType.setFilterType(27);
        fastFilterType.setShowTag(mCouponRule.getRule());
        fastFilterType.setIconUrl(mCouponRule.getIconUrl());
        // Takes the guid after the override above, so a received coupon guid wins over the rule's
        // own one.
        fastFilterType.setTagValue(mCouponRule.getGuid());
        TireSubPropertyEntity tireSubPropertyEntity = new TireSubPropertyEntity();
        tireSubPropertyEntity.setItemName(mCouponRule.getRule());
        // singletonList is immutable, so this item list cannot be added to later.
        fastFilterType.setFilterItemList(Collections.singletonList(tireSubPropertyEntity));
        // The coupon filter is always placed first.
        mFastFilterTypes.add(0, fastFilterType);
        llFastFilter.setData(mFastFilterTypes);
    }

    // Replaces a tag's show text with the service tag text when it equals the service filter
    // value; entities are changed in place.
    private void showTagServiceHint() {
        if (mTireTagServiceList == null
                || mTireTagServiceList.isEmpty()
                || mTireFilterTagList == null
                || mTireFilterTagList.isEmpty()) {
            return;
        }
        for (TireFilterTagEntity tireFilterTagEntity : mTireFilterTagList) {
            for (TireTagServiceBean tireTagServiceBean : mTireTagServiceList) {
                if (tireFilterTagEntity != null
                        && tireTagServiceBean != null
                        && TextUtils.equals(tireFilterTagEntity.getShowText(), tireTagServiceBean.getFilterValue())) {
                    tireFilterTagEntity.setShowText(tireTagServiceBean.getShowTag());
                }
            }
        }
    }

    private void showTireCheckGuideDialog() {
        if (mBarTipData == null || isTirePK) {
            return;
        }
        // The guide dialog is shown only while this preference is still false; the view gets its
        // data in both cases.
        boolean isFirstGuide = PreferenceUtil2.getBoolean(context, "show_tire_check_guide", false);
        mLowPointRemindView.setData(mBarTipData, isFirstGuide);
        if (isFirstGuide) {
            return;
        }

        // Deferred to the view's message queue rather than shown during this call.
        mLowPointRemindView.post(() -> showCheckGuideDialogLater());
    }

    // Deposit info belongs to the first adapter row, so only row 0 is refreshed.
    private void showTireDepositInfo() {
        if (mTireDepositInfo == null || mTireList == null || mTireList.isEmpty()) {
            return;
        }
        if (mTireListRecycleViewAdapter != null) {
            mTireListRecycleViewAdapter.setDepositInfo(mTireDepositInfo);
            mTireListRecycleViewAdapter.notifyItemChanged(0);
        }
    }

    private void showTirePKButton() {
        String tirePK = ConfigHolder.config.getTirePK();
        // The PK button shows only when the config value is exactly "1" and the page is not
        // already in PK mode.
        if (TextUtils.isEmpty(tirePK) || !TextUtils.equals(tirePK, "1") || isTirePK) {
            pivTirePk.setVisibility(View.GONE);
            slTirePk.setVisibility(View.GONE);
            return;
        }
        pivTirePk.setVisibility(View.VISIBLE);
        slTirePk.setVisibility(View.VISIBLE);
    }

    private void showTireRecommendDialog() {
        if (canShowSceneDialog()) {
            //是否展示轮胎场景化挽留
            showSceneAction();
        }
    }

    // Only changes the footer text; no request is started here.
    private void startRefresh() {
        if (mTireListRecycleViewAdapter != null) {
            mTireListRecycleViewAdapter.setFooterText("正在加载更多...");
        }
    }

    private void stopRefresh() {
        if (mHandler != null) {
            // Posted through the handler, and finishRefresh runs only if a refresh is still in
            // progress.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerViewPullRefreshLayout.isRefreshing()) {
                        mRecyclerViewPullRefreshLayout.finishRefresh();
                    }
                }
            });
        }
    }

    /**
     * 适配当前车
     */
    private void tireAdapter() {
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        // Without a current car nothing happens; otherwise the result comes back with request code
        // 1.
        if (currentCar != null) {
            Intent intent = new Intent(this, ChooseTyreTypeActivity.class);
            intent.putExtra("car", currentCar);
            intent.putExtra("intoType", "tire_adapter");
            startActivityForResult(intent, 1);
            overridePendingTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT);
        }
    }

    /**
     * 取消快捷筛选
     */
    private void unSelectTopFilter(TireFilterTagEntity entity) {
        if (entity == null) {
            return;
        }
        // Only these filter types are mirrored by fast filters; deleting any other tag leaves the
        // fast filters untouched.
        if (entity.getFilterType() != 1
                && entity.getFilterType() != 2
                && entity.getFilterType() != 3
                && entity.getFilterType() != 5
                && entity.getFilterType() != 25
                && entity.getFilterType() != 22
                && entity.getFilterType() != 8
                && entity.getFilterType() != 9) {
            return;
        }
        if (mFastFilterTypes == null || mFastFilterTypes.isEmpty()) {
            return;
        }

        Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
        while (iterator.hasNext()) {
            FastFilterType fastFilterType = iterator.next();
            if (fastFilterType == null) {
                continue;
            }
            // Matches on type plus either the show tag or the display tag; only the first match is
            // changed.
            if (fastFilterType.getFilterType() == entity.getFilterType()
                    && (TextUtils.equals(fastFilterType.getShowTag(), entity.getShowText())
                    || TextUtils.equals(fastFilterType.getDisplayTag(), entity.getShowText()))) {
                // Temporary fast filters are removed outright, while permanent ones are only
                // deselected.
                if (fastFilterType.isTemporary()) {
                    iterator.remove();
                } else {
                    fastFilterType.setSelected(false);
                }
                break;
            }
        }
        // The fast-filter bar is refreshed even when nothing matched.
        llFastFilter.setData(mFastFilterTypes);
    }

    private void updateCarModel(PeltaVik peltaVik, PriviRaDetailModel priviRaDetailModel) {
        // A special size leaves the normal size as it is, while a normal size clears any special
        // size.
        if (peltaVik.isSpecial()) {
            // 特殊轮胎规格
            priviRaDetailModel.setSpecialPeltaVikForSingle(peltaVik.getSize());
        } else {
            // 普通轮胎规格
            priviRaDetailModel.setPeltaVikForSingle(peltaVik.getSize());
            priviRaDetailModel.setSpecialPeltaVikForSingle(null);
        }
        // The update time is stored as a millisecond string, for example "1700000000000".
        priviRaDetailModel.setLastUpDateTime(System.currentTimeMillis() + "");
        ModelsManager.getInstance().submitCar(priviRaDetailModel);
        PriviRaDetailModel.updateCarByCarId(priviRaDetailModel, priviRaDetailModel.getVehicleID());
    }

    private void updateCarToServer(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel == null) {
            return;
        }

        // Without a login the car is only saved locally and no server request is made.
        if (!UserUtil.getInstance().checkLoggedIn(this)) {
            cn.DorteMex.Activity.JaldaTia.VehicleDataHelper.saveCarToModels(priviRaDetailModel, false);
            return;
        }

        new PriviRaDao(this).saveVehicle(priviRaDetailModel, false, new RequestCallback() {
            @Override
            public void getRes(ResponseBean entity) {
                // Only a successful server save updates the local copy; errors are ignored.
                if (entity != null && entity.isSuccessful()) {
                    cn.DorteMex.Activity.JaldaTia.VehicleDataHelper.saveCar(mCarModel);
                }
            }

            @Override
            public void error() {
            }
        });
    }

    // Attaches the questionnaire, the filter block and the slogans to fixed list rows, then
    // rebinds the list only if one of them was attached.
    public void addFilterData() {
        if (!checkFilterDataIsNone(true)) {
            return;
        }

        if (mTireQuestionnaireData != null) {
            // The outer questionnaire is skipped when isUnmatche is set.
            if (mTireListRecycleViewAdapter != null && mTireQuestionnaireData.getTireOuterQuestionnaire() != null && !isUnmatche) {
                mTireListRecycleViewAdapter.setOuterQuestionnaire(mTireQuestionnaireData.getTireOuterQuestionnaire());
            }

            if (mTireQuestionnaireData.getTireQuestionnaire() != null) {
                TireQuestionnaireBean tireQuestionnaire = mTireQuestionnaireData.getTireQuestionnaire();
                if (tireQuestionnaire != null && mTireList != null && mTireList.size() > listFilterPosition) {
                    TireProductDetailBean tireProductDetailBean = mTireList.get(listFilterPosition);
                    if (tireProductDetailBean != null) {
                        tireProductDetailBean.setTireQuestionnaire(tireQuestionnaire);
                    }
                }
            }
        }

        if (mTireListRecycleViewAdapter != null && mCustomerServiceType != null) {
            mTireListRecycleViewAdapter.setCustomerService(mCustomerServiceType);
        }

        // The filter block goes on the same row as the questionnaire.
        if (addFilter && mTireFilterList != null && mTireFilterList.size() > 0 && mTireList != null && mTireList.size() > listFilterPosition) {
            TireProductDetailBean tireProductDetailBean = mTireList.get(listFilterPosition);
            if (tireProductDetailBean != null) {
                tireProductDetailBean.setTireFilter(mTireFilterList);
            }
        }

        if (addFilter && mSlogansFilterList != null && mSlogansFilterList.size() > 0 && mTireList != null && mTireList.size() > slogansPosition) {
            TireProductDetailBean tireProductDetailBean = mTireList.get(slogansPosition);
            if (tireProductDetailBean != null) {
                tireProductDetailBean.setTireSlogans(mSlogansFilterList);
                tireProductDetailBean.setLumbarTitle(mLumbarTitle);
                tireProductDetailBean.setLumbarType(lumbarType);
            }
        }

        // If nothing was attached, the full rebind is skipped; setting the customer service alone
        // never triggers a refresh.
        if (((mTireQuestionnaireData == null || (mTireQuestionnaireData.getTireQuestionnaire() == null && mTireQuestionnaireData.getTireOuterQuestionnaire() == null)) && (!addFilter || mTireFilterList == null || mTireFilterList.size() <= 0)) && (!addFilter || (mSlogansFilterList == null || mSlogansFilterList.size() <= 0))) {
            return;
        }

        if (mTireListRecycleViewAdapter != null) {
            mTireListRecycleViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCouponRuleSuccess(CouponRule rule) {
        // showSceneCoupon returns early until the fast filters have loaded, so the coupon filter
        // only appears if they arrived first.
        mCouponRule = rule;
        showSceneCoupon();
    }

}
