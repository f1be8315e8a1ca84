package cn.DorteMex.Activity.TirChoose;
import android.text.TextUtils;
import android.view.Gravity;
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
import cn.DorteMex.Activity.TirChoose.helper.TireFilterHelper;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.presenter.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.search.adapter.BaseSearchAdapter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireList.ListFilterBean;
import cn.DorteMex.domain.tireList.LumbarPitBean;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireBrandData;
import cn.DorteMex.domain.tireList.TireFilter;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireListFilterBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@Router(
        value = {"/tire"},
        stringParams = {"type", "topSortType", "topSortParameter", "peltaVik", "specialPeltaVik", "tireTagService", "brand", "tireRof", "tireSeason", "tireLoadIndex", "tireGUID", "tireSpeed", "tireProperty", "tirePattern", "tirePriceLow", "tirePriceHigh", "tireTopOe", "tireChooseId"},
        objectParams = {"carSize@cn.DorteMex.domain.PeltaVik", "car@cn.DorteMex.domain.PriviRaDetailModel"},
        transfer = {"spec=>carTypeSize"},
        booleanParams = {"skipGuide"},
        interceptors = {"peltaVik","tireGuideRouter"}
)
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListRequestView {

    private boolean changePeltaVik;

    private LinearLayout llBrand;
    private LinearLayout llLoadIndex;
    private LinearLayout llSeason;
    private LinearLayout llSpeedLevel;
    private LinearLayout llProperty;
    private LinearLayout llRof;
    private LinearLayout llTagService;

    private boolean isFilterAvailableCoupon;
    private String mCouponGuid;
    private String mBrand;

    private List<SpeedLevelEntity> mSpeedLevelEntityList = new ArrayList<>();

    private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();

    private List<TireSeasonEntity> mTireSeasons = new ArrayList<>();
    private List<TireRofEntity> mTireRofList = new ArrayList<>();
    private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList<>();

    private List<String> mSelectedTirePropertyList = new ArrayList<>();
    private List<String> mSelectedTireSeasonList = new ArrayList<>();
    private List<String> mSelectedTireRofList = new ArrayList<>();
    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();
    private List<String> mSelectedTireLoadIndexList = new ArrayList<>();

    private List<FastFilterType> mChooseTypeList = new ArrayList<>();

    private String mSpeedRating;//速度级别

    private LinearLayout mLlOriginalTire;
    private TextView mTvTopFix;
    private OriginalTopLabel mOriginalTopLabel;
    private String mPriceLow, mPriceHigh;
    private List<PriceRangeBean> mPriceRangeList;
    private EditText mEtPriceLow, mEtPriceHigh;

    private TireSubFilterFloating llSubFilterFloating;

    private TireFastFilter llFastFilter;

    private List<FastFilterType> mFastFilterTypes;

    private List<TireTagServiceBean> mTireTagServiceList;
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
    // Starts expanded. It becomes false once the vehicle's OE items set an ROF value.
    private boolean isTireRofGridExpand = true;

    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
    private List<TireListFilterBean> mTireFilterList;
    private String mTireTagService;
    private String mTirePattern;
    private String mTireRof;
    private String mTireSeason;
    private String mTireLoadIndex;
    private String mTireProperty;

    private BaseSearchAdapter<TireFilterTagEntity> mTagAdapter;
    private TireListAdapter mTireListRecycleViewAdapter;
    private String mCustomerServiceId;
    private CustomerServiceBean mCustomerServiceType;
    private PriviRaDetailModel mCarModel;

    private List<TireListFilterBean> mSlogansFilterList = new ArrayList<>();
    private String mLumbarTitle;
    // These are zero-based positions. They are replaced only by a server position of 1 or more.
    private int lumbarType, listFilterPosition = 4, slogansPosition = 2;

    // Applies the filter metadata from the server to each filter section, showing a section only
    // when it has options. It then restores the incoming selections and finally triggers the tire
    // list request.
    @Override
    public void getTireFilterItemSuccess(TireBrandData tireBrandData, String message) {
        if (tireBrandData != null) {
            mOriginalTopLabel = tireBrandData.getOriginalTopLabel();
            // A label that is present but has an empty name leaves the sticky view's visibility
            // unchanged. Only a null label hides it.
            if (mOriginalTopLabel != null) {
                if (!TextUtils.isEmpty(mOriginalTopLabel.getLabelName())) {
                    mTvTopFix.setText(mOriginalTopLabel.getLabelName());
                    mLlOriginalTire.setVisibility(View.VISIBLE);
                    TrackUtil.bindTireStickyView(mLlOriginalTire, mOriginalTopLabel.getLabelName());
                }
            } else {
                mLlOriginalTire.setVisibility(View.GONE);
            }

            mTireTagServiceList = tireBrandData.getTireTagList();

            // The tag section is initialised before the incoming selection is applied to it.
            initTireTagServiceService();
            if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {

                // mTireTagService is a comma-separated list of filter values. Each matching bean
                // is marked selected and added to the selected list once. Tags that match nothing
                // are ignored.
                if (!CarTextUtils.isEmptyOrNull(mTireTagService)) {
                    String[] selectTagArray = mTireTagService.split(",");
                    for (String tagV : selectTagArray) {
                        for (TireTagServiceBean bean : mTireTagServiceList) {
                            if (bean != null && TextUtils.equals(bean.getFilterValue(), tagV)) {
                                bean.setSelected(true);
                                if (mSelectedTireTagList != null && !mSelectedTireTagList.contains(bean)) {
                                    mSelectedTireTagList.add(bean);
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

            List<String> tireLoadIndex = tireBrandData.getTireLoadIndex();
            if (tireLoadIndex != null && !tireLoadIndex.isEmpty()) {
                // Each option list is rebuilt only when the server sends entries. Otherwise the
                // old entries stay in memory and only the section is hidden. Blank strings are
                // skipped, and every entry starts unselected.
                mTireLoadIndexList.clear();
                for (String pattern : tireLoadIndex) {
                    if (!CarTextUtils.isEmptyOrNull(pattern)) {
                        TireFilter tireFilter = new LoadIndexEntity(pattern);
                        tireFilter.setSelected(false);
                        mTireLoadIndexList.add((LoadIndexEntity) tireFilter);
                    }
                }
                changeLoadIndexGridStatus();
                llLoadIndex.setVisibility(View.VISIBLE);
            } else {
                llLoadIndex.setVisibility(View.GONE);
            }

            mTireBrandList = tireBrandData.getTireListBrandBeans();
            if (mTireBrandList != null && !mTireBrandList.isEmpty()) {
                changeBrandGridStatus();
                llBrand.setVisibility(View.VISIBLE);
            } else {
                llBrand.setVisibility(View.GONE);
            }

            mPriceRangeList = tireBrandData.getPriceRangeList();

            if (!CarTextUtils.isEmptyOrNull(mPriceLow)) {
                mEtPriceLow.setText(mPriceLow);
            }

            if (!CarTextUtils.isEmptyOrNull(mPriceHigh)) {
                mEtPriceHigh.setText(mPriceHigh);
            }

            initTirePriceRange();

            List<String> speedLevelList = tireBrandData.getSpeedLevelList();
            if (speedLevelList != null && !speedLevelList.isEmpty()) {
                mSpeedLevelEntityList.clear();
                for (String pattern : speedLevelList) {
                    if (!CarTextUtils.isEmptyOrNull(pattern)) {
                        TireFilter tireFilter = new SpeedLevelEntity(pattern);
                        tireFilter.setSelected(false);
                        mSpeedLevelEntityList.add((SpeedLevelEntity) tireFilter);
                    }
                }

                changeSpeedLevelGridStatus();
                llSpeedLevel.setVisibility(View.VISIBLE);
            } else {
                llSpeedLevel.setVisibility(View.GONE);
            }

            processTireTexture(tireBrandData.getTirePatterns());
            initDefaultBrandStatus();
            List<String> tireSeason = tireBrandData.getSeasons();
            if (tireSeason != null && !tireSeason.isEmpty()) {
                mTireSeasons.clear();
                for (String pattern : tireSeason) {
                    if (!CarTextUtils.isEmptyOrNull(pattern)) {
                        TireFilter tireFilter = new TireSeasonEntity(pattern);
                        tireFilter.setSelected(false);
                        mTireSeasons.add((TireSeasonEntity) tireFilter);
                    }
                }
                changeTireSeasonGridStatus();
                llSeason.setVisibility(View.VISIBLE);
            } else {
                llSeason.setVisibility(View.GONE);
            }

            List<String> prefs = tireBrandData.getTireProperties();
            if (prefs != null && !prefs.isEmpty()) {
                if (mTirePropertyList != null) {
                    mTirePropertyList.clear();
                }
                for (String pf : prefs) {
                    if (!CarTextUtils.isEmptyOrNull(pf)) {
                        TireFilter tireFilter = new TirePropertyEntity(pf);
                        tireFilter.setSelected(false);
                        mTirePropertyList.add((TirePropertyEntity) tireFilter);
                    }
                }
                changeTirePropertyGridStatus();
                llProperty.setVisibility(View.VISIBLE);
            } else {
                llProperty.setVisibility(View.GONE);
            }

            List<String> prefs2 = tireBrandData.getTireRof();
            if (prefs2 != null && !prefs2.isEmpty()) {
                if (mTireRofList != null) {
                    mTireRofList.clear();
                }
                for (String pf : prefs2) {
                    if (!CarTextUtils.isEmptyOrNull(pf)) {
                        TireFilter tireFilter = new TireRofEntity(pf);
                        tireFilter.setSelected(false);
                        mTireRofList.add((TireRofEntity) tireFilter);
                    }
                }
                llRof.setVisibility(View.VISIBLE);
            } else {
                llRof.setVisibility(View.GONE);
            }

            LumbarPitBean lumbarPitBean = tireBrandData.getLumbarPit();
            if (lumbarPitBean != null) {
                mLumbarTitle = lumbarPitBean.getTitle();
                lumbarType = lumbarPitBean.getType();
                List<String> pits = lumbarPitBean.getPits();
                if (pits != null && !pits.isEmpty()) {
                    if (mSlogansFilterList != null) {
                        mSlogansFilterList.clear();
                    }
                    for (String pit : pits) {
                        if (!CarTextUtils.isEmptyOrNull(pit)) {
                            TireListFilterBean filterBean = new TireListFilterBean();
                            filterBean.setShowText(pit);
                            filterBean.setSelected(false);
                            mSlogansFilterList.add(filterBean);
                        }
                    }
                    // The server position is 1-based and is stored 0-based. For example, position
                    // 3 gives index 2. A position below 1 keeps the previous index, which starts
                    // at 2.
                    slogansPosition = lumbarPitBean.getPosition() >= 1 ? lumbarPitBean.getPosition() - 1 : slogansPosition;
                    // Only type 2 records the customer-service impression, and it sends the raw
                    // pits list.
                    if (lumbarType == 2) {
                        TrackUtil.trackConsultingServiceShown("/tire", "客服腰封", pits, "", "", mCarModel);
                    }
                } else if (mSlogansFilterList != null) {
                    mSlogansFilterList.clear();
                }
            } else if (mSlogansFilterList != null) {
                mSlogansFilterList.clear();
                mLumbarTitle = null;
                lumbarType = 0;
            }

            ListFilterBean listFilterBean = tireBrandData.getListFilter();
            if (listFilterBean != null) {
                mTireFilterList = listFilterBean.getFilterItems();
                // Same 1-based to 0-based conversion as for the slogans. A position below 1 keeps
                // the previous index, which starts at 4.
                listFilterPosition = listFilterBean.getPosition() >= 1 ? listFilterBean.getPosition() - 1 : listFilterPosition;
            } else if (mTireFilterList != null) {
                mTireFilterList.clear();
            }
            // addFilterData runs once if either the slogans or the list filters have entries. It
            // does not run twice when both do.
            if (mSlogansFilterList != null && !mSlogansFilterList.isEmpty()) {
                addFilterData();
            } else if (mTireFilterList != null && !mTireFilterList.isEmpty()) {
                addFilterData();
            }

            mCustomerServiceId = tireBrandData.getCustomerServiceId();
            mCustomerServiceType = tireBrandData.getCustomerService();
            // mTireListRecycleViewAdapter is used without a null check, so it must exist before
            // this callback arrives.
            mTireListRecycleViewAdapter.setCustomerService(mCustomerServiceType);
            mTireListRecycleViewAdapter.notifyDataSetChanged();

            // The vehicle's OE items are merged into the ROF selection without duplicates, keeping
            // the existing order first. For example, mTireRof "A,B" and vehicleOeItem "B,C" give
            // "A,B,C".
            String vehicleOeItem = tireBrandData.getVehicleOeItem();
            if (!CarTextUtils.isEmptyOrNull(vehicleOeItem)) {
                String[] rofArray = vehicleOeItem.split(",");
                // mSelectedTireRofList is cleared only on this merge path. When mTireRof was
                // empty, the list is left as is and getSelectedFilterTag fills it from
                // vehicleOeItem alone.
                if (!CarTextUtils.isEmptyOrNull(mTireRof)) {
                    if (mSelectedTireRofList != null) {
                        mSelectedTireRofList.clear();
                    }
                    String[] r_Array = mTireRof.split(",");
                    ArrayList<String> mergeRofList = new ArrayList<>(Arrays.asList(r_Array));
                    for (String rof : rofArray) {
                        if (!mergeRofList.contains(rof)) {
                            mergeRofList.add(rof);
                        }
                    }
                    Iterator<String> iterator = mergeRofList.iterator();
                    StringBuilder stringBuilder = new StringBuilder();
                    while (iterator.hasNext()) {
                        String rof = iterator.next();
                        stringBuilder.append(rof);
                        if (iterator.hasNext()) {
                            stringBuilder.append(",");
                        }
                        // Tag chips whose text equals a merged ROF value are dropped here so that
                        // getSelectedFilterTag below can add them again once, with type 2, rather
                        // than twice.
                        if (mTireFilterTagList != null) {
                            Iterator<TireFilterTagEntity> tagEntityIterator = mTireFilterTagList.iterator();
                            while (tagEntityIterator.hasNext()) {
                                TireFilterTagEntity tagEntity = tagEntityIterator.next();
                                if (tagEntity != null && TextUtils.equals(tagEntity.getShowText(), rof)) {
                                    tagEntityIterator.remove();
                                }
                            }
                        }
                    }

                    mTireRof = stringBuilder.toString();
                } else {
                    mTireRof = vehicleOeItem;
                }

                getSelectedFilterTag(mTireRof, mSelectedTireRofList, mTireFilterTagList, 2);

                // The ROF grid starts collapsed once an ROF value is preset, and stays expanded
                // only when mTireRof is empty.
                isTireRofGridExpand = CarTextUtils.isEmptyOrNull(mTireRof);
            }

            // The tag adapter is refreshed only after the ROF chips have been rebuilt, so it shows
            // the merged list.
            if (mTagAdapter != null) {
                mTagAdapter.setItems(mTireFilterTagList);
            }
            changeTireRofGridStatus();

            mFastFilterTypes = tireBrandData.getFastFilterTypes();
            if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {

                List<FastFilterType> addList = new ArrayList<>();
                // Each incoming comma-separated value is paired with its filter type code. A value
                // that matches no existing fast filter is collected in addList.
                TireFilterHelper.appendTemporaryTagFilters(mTireTagService, mFastFilterTypes, mTireTagServiceList, addList);

                // 解析传入的品牌
                TireFilterHelper.appendTemporaryFilters(mBrand, mFastFilterTypes, addList, 1);

                // 解析传入的花纹
                TireFilterHelper.appendTemporaryFilters(mTirePattern, mFastFilterTypes, addList, 25);

                TireFilterHelper.appendTemporaryFilters(mTireProperty, mFastFilterTypes, addList, 4);

                // "ALL" is what getTireRof returns when nothing is chosen, so it must not become a
                // temporary fast-filter chip.
                if (!CarTextUtils.isEmptyOrNull(mTireRof) && !TextUtils.equals(mTireRof, "ALL")) {
                    TireFilterHelper.appendTemporaryFilters(mTireRof, mFastFilterTypes, addList, 2);
                }

                // 解析传入的季节
                TireFilterHelper.appendTemporaryFilters(mTireSeason, mFastFilterTypes, addList, 3);

                // 解析传入的载重指数
                TireFilterHelper.appendTemporaryFilters(mTireLoadIndex, mFastFilterTypes, addList, 8);

                TireFilterHelper.appendTemporaryFilters(mSpeedRating, mFastFilterTypes, addList, 9);

                // These calls restore the selection state for types 22, 26 and 27 from the current
                // fields, so a reload keeps the user's choice, coupon flag and coupon guid.
                TireFilterHelper.mergeSelectedByType(mFastFilterTypes, mChooseTypeList, 22);

                TireFilterHelper.setSelectedByType(mFastFilterTypes, 26, isFilterAvailableCoupon);

                TireFilterHelper.setSelectedIfNotEmpty(mFastFilterTypes, 27, mCouponGuid);

                // Chips built from the incoming route values go in front of the server's fast
                // filters. This is why every append call above must run before this insert.
                if (!addList.isEmpty()) {
                    mFastFilterTypes.addAll(0, addList);
                }
                llFastFilter.setData(mFastFilterTypes);
                llFastFilter.setVisibility(View.VISIBLE);
                llFastFilter.showLastSelectedItem();
            } else {
                llFastFilter.setData(null);
                llFastFilter.setVisibility(View.GONE);
            }

            if (!CarTextUtils.isEmptyOrNull(tireBrandData.getToast())) {
                // makeSnackbar may return null, in which case no toast is shown.
                Snackbar snackbar = NotifyMsgHelper.makeSnackbar(TireUI.this, tireBrandData.getToast(), false, Gravity.CENTER);
                if (snackbar != null) {
                    snackbar.show();
                }
            }
        }
        // This runs even when tireBrandData is null, so a size change always clears its flag and
        // resets the request instead of only fetching the next page of tires.
        if (changePeltaVik) {
            changePeltaVik = false;
            resetRequestData();
        } else {
            getTireData();
        }
    }

    // Builds the comma-separated selection for filter type 8, adding chips when isAddTag is set.
    // An empty result also clears the floating sub-filter's selection.
    public String getTireLoadIndex(boolean isAddTag) {
        String selFilter = TireFilterHelper.buildFilterTagString(mFastFilterTypes, mTireFilterTagList, mSelectedTireLoadIndexList, 8, isAddTag);
        if (CarTextUtils.isEmptyOrNull(selFilter)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return selFilter;
    }

    public String getTireProperty(boolean isAddTag) {
        String selFilter = TireFilterHelper.buildFilterTagString(mFastFilterTypes, mTireFilterTagList, mSelectedTirePropertyList, 4, isAddTag);
        if (CarTextUtils.isEmptyOrNull(selFilter)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return selFilter;
    }

    public String getTireRof(boolean isAddTag) {
        String selFilter = TireFilterHelper.buildFilterTagString(mFastFilterTypes, mTireFilterTagList, mSelectedTireRofList, 2, isAddTag);
        if (CarTextUtils.isEmptyOrNull(selFilter)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        // An empty ROF selection is sent as "ALL", not as an empty string. The other getters
        // return an empty string instead.
        return CarTextUtils.isEmptyOrNull(selFilter) ? "ALL" : selFilter;
    }

    public String getTireSeason(boolean isAddTag) {
        String selFilter = TireFilterHelper.buildFilterTagString(mFastFilterTypes, mTireFilterTagList, mSelectedTireSeasonList, 3, isAddTag);
        if (CarTextUtils.isEmptyOrNull(selFilter)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return selFilter;
    }

    // Returns the selected tags' filter values joined by commas, for example "x,y", or an empty
    // string when none are selected. With isAddTag, every type-5 fast filter and its items are
    // unselected first and then reselected from the current tags. Without it, matching filters are
    // only set selected and are never cleared.
    public String getTireTag(boolean isAddTag) {
        Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();
        StringBuilder tagBuilder = new StringBuilder();
        if (isAddTag && mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
            for (FastFilterType filterType : mFastFilterTypes) {
                if (filterType != null && filterType.getFilterType() == 5) {
                    filterType.setSelected(false);
                    List<TireSubPropertyEntity> filterItemList = filterType.getFilterItemList();
                    if (filterItemList != null && !filterItemList.isEmpty()) {
                        for (TireSubPropertyEntity filterItemEntity : filterItemList) {
                            if (filterItemEntity != null) {
                                filterItemEntity.setSelected(false);
                            }
                        }
                    }
                    // Holds the names of the selected tags that exist in this filter's items,
                    // joined with "、". The separator is added only after some text is already
                    // present, so a skipped first tag leaves no leading separator.
                    StringBuilder selectedBuilder = new StringBuilder();

                    for (int i = 0; i < mSelectedTireTagList.size(); i++) {
                        TireTagServiceBean selectedBean = mSelectedTireTagList.get(i);
                        if (selectedBean != null) {
                            if (filterItemList != null && !filterItemList.isEmpty()) {
                                for (TireSubPropertyEntity filterItemEntity : filterItemList) {
                                    if (filterItemEntity != null && TextUtils.equals(selectedBean.getShowTag(), filterItemEntity.getItemName()) && !CarTextUtils.isEmptyOrNull(selectedBean.getShowTag())) {
                                        if (i != 0 && !CarTextUtils.isEmptyOrNull(selectedBuilder.toString())) {
                                            selectedBuilder.append("、");
                                        }
                                        selectedBuilder.append(CarTextUtils.emptyIfBlank(selectedBean.getShowTag()));
                                    }
                                }
                            }
                        }
                    }
                    filterType.setSelectedSubProperty(selectedBuilder.toString());
                }

            }
        }
        while (iterator.hasNext()) {
            TireTagServiceBean next = iterator.next();
            if (next != null) {
                if (isAddTag) {
                    // One type-5 chip is added per selected tag on each call with isAddTag.
                    // mTireFilterTagList is not cleared here.
                    mTireFilterTagList.add(new TireFilterTagEntity(5, next.getShowTag()));
                }
                tagBuilder.append(next.getFilterValue());
                if (iterator.hasNext()) {
                    tagBuilder.append(",");
                }
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    for (FastFilterType filterType : mFastFilterTypes) {
                        if (filterType != null && filterType.getFilterType() == 5) {
                            // A type-5 fast filter is selected when its own content matches the
                            // tag, and separately each of its items is selected when the item name
                            // matches.
                            if (TextUtils.equals(filterType.getFilterContent(), next.getShowTag())) {
                                filterType.setSelected(true);
                            }
                            List<TireSubPropertyEntity> filterItemList = filterType.getFilterItemList();
                            if (filterItemList != null && !filterItemList.isEmpty()) {
                                for (int i = 0; i < filterItemList.size(); i++) {
                                    TireSubPropertyEntity filterItemEntity = filterItemList.get(i);
                                    if (filterItemEntity != null && TextUtils.equals(filterItemEntity.getItemName(), next.getShowTag())) {
                                        filterItemEntity.setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (CarTextUtils.isEmptyOrNull(tagBuilder.toString())) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return tagBuilder.toString();
    }

}
