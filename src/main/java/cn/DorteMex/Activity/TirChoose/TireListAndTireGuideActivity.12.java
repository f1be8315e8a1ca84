package cn.DorteMex.Activity.TirChoose;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireListCarModelInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListTitleInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.search.adapter.BaseTagAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.TireBottomQuestionnaire;
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.FifthVehicleTireSizesType;
import cn.DorteMex.domain.tireList.FrontPeltaVik;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.RearPeltaVik;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireDepositInfo;
import cn.DorteMex.domain.tireList.TireFilter;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import tirefilter.FastFilterUtil;
import tirelist.TireListContract;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListContract.TireListPresenter>
        implements View.OnClickListener,
        TireListView,
        CountdownListener {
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
    private String mTireType = "";
    private String carTypeSize;
    private LinearLayout llBrand;
    private LinearLayout llRof;
    private LinearLayout llLoadIndex;
    private LinearLayout llSpeedLevel;
    private LinearLayout llProperty;
    private LinearLayout llSeason;
    private LinearLayout llTagService;
    private TireListTitleInformationLayout tireListTitleInformationLayout;
    private TireListCarModelInformationLayout tireListCarModelInformationLayout;
    private String mCarTitleName;
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
    private boolean isTireRofGridExpand = true;
    private EditText mEtPriceLow;
    private EditText mEtPriceHigh;
    private List<PriceRangeBean> mPriceRangeList;
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
    private BaseTagAdapter<TireFilterTagEntity> mTagAdapter;
    private String mCouponGuid;
    private String mTireSeason;
    private List<TireTagServiceBean> mTireTagServiceList;
    private String mTireTagService;
    private String mTireLoadIndex;
    private CustomerServiceBean mCustomerServiceType;
    private String mBrand;
    private String mPriceLow;
    private String mPriceHigh;
    private String mSpeedRating;
    private String mTireProperty;
    private String mTirePattern;
    private String mPeltaVik;
    private List<FastFilterType> mFastFilterTypes = new ArrayList<>();
    private TireFastFilter llFastFilter;
    private TireSubFilterFloating llSubFilterFloating;
    private TireListAdapter mTireListRecycleViewAdapter;
    private BarTipData mBarTipData;
    private TireQuestionnaireData mTireQuestionnaireData;
    private TireBottomQuestionnaire mTireBottomQuestionnaire;
    private String mTireRof;
    private boolean changePeltaVik;
    private boolean isPullToTop = false;
    private LinearLayout mLlOriginalTire;
    private TextView mTvTopFix;
    private OriginalTopLabel mOriginalTopLabel;
    private boolean isFilterAvailableCoupon;
    private TireDepositInfo mTireDepositInfo;
    private boolean isFirstEnterTireList = true;

    @Override
    public void getListBarTipSuccess(BarTipData data) {
        mBarTipData = data;
        // A null result is reported and stored as null, and the tip is not updated. Any previously
        // shown tip view is left unchanged.
        if (data == null) {
            ExceptionBranchReporter.report(
                    "里程检测数据为空",
                    FilterRouterAtivityEnums.tireList.getFormat(),
                    ""
            );
            return;
        }
        // Tapping the tip opens the health monitor flow with this activity as context.
        tireListCarModelInformationLayout.setBarTipData(data, new TireListCarModelInformationLayout.BarTipListener() {
            @Override
            public void onBarTipClick() {
                TireListAndTireGuideActivity.invokeProcessClickHealthMonitor(TireListAndTireGuideActivity.this);
            }
        });
    }

    @Override
    public void getTireFilterItemSuccess(TireBrandData data, String derivativeCode) {
        if (data != null) {
            mOriginalTopLabel = data.getOriginalTopLabel();
            // When a label object is present but its name is empty, the original tire row keeps
            // whatever visibility it already had. It is hidden only when there is no label at all.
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
            initTireTagServiceService();
            // Previously chosen tag services arrive as a comma separated string of filter values.
            // Each one is matched against the fresh tag list, marked selected, and added to the
            // selection at most once.
            if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
                if (!StringUtil.isEmpty(mTireTagService)) {
                    String[] tireTagArr = mTireTagService.split(",");
                    for (String showText : tireTagArr) {
                        for (TireTagServiceBean tireTagServiceBean : mTireTagServiceList) {
                            if (tireTagServiceBean != null && TextUtils.equals(tireTagServiceBean.getFilterValue(), showText)) {
                                tireTagServiceBean.setSelected(true);
                                // The contains check keeps repeated responses from adding the same
                                // bean twice.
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
                // The old entries are cleared before rebuilding, so a repeated response does not
                // append duplicates. Blank values are skipped, and every entry starts unselected;
                // the change...GridStatus call afterwards applies the actual selection.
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

            // The saved low and high prices are written into the inputs before initTirePriceRange
            // runs, so the range setup sees the user's values.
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
                // Unlike the other groups, the ROF grid is not refreshed here.
                // changeTireRofGridStatus runs later, after the OE merge has settled mTireRof.
                llRof.setVisibility(View.VISIBLE);
            }
            mCustomerServiceType = data.getCustomerService();
            // The adapter is refreshed in full because the customer service entry can change rows
            // across the whole list.
            mTireListRecycleViewAdapter.setCustomerService(mCustomerServiceType);
            mTireListRecycleViewAdapter.notifyDataSetChanged();
            String vehicleOeItem = data.getVehicleOeItem();
            if (!StringUtil.isEmpty(vehicleOeItem)) {
                String[] vehicleOeItemArr = vehicleOeItem.split(",");
                if (!StringUtil.isEmpty(mTireRof)) {
                    if (mSelectedTireRofList != null) {
                        // The selected ROF list is cleared before the merge. getSelectedFilterTag
                        // then refills it from the merged string, so stale selections do not
                        // survive.
                        mSelectedTireRofList.clear();
                    }

                    // 合并已选的ROF与车型原配项，并移除对应的已选标签
                    String[] rofArr = mTireRof.split(",");
                    // Order matters here. The user's existing ROF values come first, and OE items
                    // are appended only when they are not already present. For example, "A,B"
                    // merged with OE "B,C" gives "A,B,C", with no duplicate "B".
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
                        // The comma goes only between items, so the joined string never ends with
                        // a trailing comma.
                        if (iterator.hasNext()) {
                            tireRofStrBuilder.append(",");
                        }

                        // Every merged ROF value also drops any filter tag whose show text equals
                        // it. getSelectedFilterTag below can then rebuild those tags from mTireRof
                        // without leaving duplicates.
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
                    // With no prior ROF selection, the OE items become the ROF value exactly as
                    // received, still comma separated.
                    mTireRof = vehicleOeItem;
                }
                getSelectedFilterTag(mTireRof, mSelectedTireRofList, mTireFilterTagList, 2);
                // The ROF grid starts expanded only when no ROF value ended up selected.
                isTireRofGridExpand = StringUtil.isEmpty(mTireRof);
            }

            if (mTagAdapter != null) {
                mTagAdapter.setData(mTireFilterTagList);
            }
            changeTireRofGridStatus();

            mFastFilterTypes = data.getFastFilterTypes();
            // With no quick filter types, the bar gets null data rather than an empty list.
            if (mFastFilterTypes == null || mFastFilterTypes.isEmpty()) {
                llFastFilter.setData(null);
            } else {
                // This list collects quick filter entries for the values already chosen. Each call
                // receives the current filter string paired with the type code that the getter
                // methods below also use, for example 2 for ROF and 9 for speed rating.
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
                // "ALL" is what getTireRof returns when nothing is selected. It is excluded here
                // so that it never appears as a selected quick filter chip.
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
                // The selected filter types built above are put in front of the server-provided
                // quick filters. This keeps the user's current choices first in the quick filter
                // bar.
                if (!fastFilterTypes.isEmpty()) {
                    mFastFilterTypes.addAll(0, fastFilterTypes);
                }
                llFastFilter.setData(mFastFilterTypes);
                // After the list has been pulled to the top, the quick filter bar is drawn without
                // its background colour. Otherwise the background is shown.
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
        // The next request depends on how this screen got here. On the first entry, the list is
        // reset only when the response carries a vehicle OE item. After a tire size change, the
        // reset runs once and the flag is cleared. In every other case the tire list is fetched
        // with the current filters. This also runs when data is null, so the list request still
        // goes out when the filter request returns nothing.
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
        // The deposit info is stored before it is shown, and a null value is passed on unchanged
        // to showTireDepositInfo.
        mTireDepositInfo = tireDepositInfo;
        showTireDepositInfo();
    }

    @Override
    public void getListQuestionnaireSuccess(TireQuestionnaireData data) {
        mTireQuestionnaireData = data;
        // addFilterData runs whether or not questionnaire data arrived. A missing questionnaire
        // therefore does not block the filter setup.
        if (mTireQuestionnaireData != null) {
            if (mTireQuestionnaireData.getTireOuterQuestionnaire() != null) {
                TireTrackUtil.trackShowElement(
                        getString(R.string.tire_questionnaire),
                        "a1.b16.c14.showElement184"
                );
            }
            if (mTireQuestionnaireData.getTireBottomQuestionnaire() != null) {
                mTireBottomQuestionnaire = mTireQuestionnaireData.getTireBottomQuestionnaire();
                // The bottom questionnaire is handed to the adapter only when the adapter already
                // exists.
                if (mTireListRecycleViewAdapter != null && mTireBottomQuestionnaire != null) {
                    mTireListRecycleViewAdapter.setBottomQuestionnaire(mTireBottomQuestionnaire);
                }
            }
        }
        addFilterData();
    }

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
            // The front/rear label is used only when both sizes are known and they differ. When
            // the front and rear sizes are equal, the wheel label is hidden. When either size is
            // missing, nothing on the screen changes.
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
     * Each getter returns the selected values for one filter type code. When the result is empty,
     * the floating sub filter selection is cleared so it does not show a stale choice. The isReset
     * flag is passed through to FastFilterUtil unchanged.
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
     * An empty ROF selection is returned as "ALL" rather than an empty string. Callers therefore
     * always receive a non-empty ROF value.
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
}
