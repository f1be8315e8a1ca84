package cn.DorteMex.Activity.TirChoose;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTextureListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSortCondition;
import cn.DorteMex.Activity.TirChoose.filter.TireFilterHelper;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.presenter.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TirePatternBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.PageTimeTracker;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * 轮胎搜索页 / 轮胎列表
 */
@Router(
        value = "/tire",
        stringParams = {"type", "topSortType", "topSortParameter", "peltaVik", "specialPeltaVik", "tireTagService", "brand", "tireRof", "tireSeason", "tireLoadIndex", "tireGUID", "tireSpeed", "tireProperty", "tirePattern", "tirePriceLow", "tirePriceHigh", "tireTopOe", "tireChooseId"},
        objectParams = {
                "carSize@cn.DorteMex.domain.PeltaVik",
                "car@cn.DorteMex.domain.PriviRaDetailModel"
        },
        transfer = "spec=>carTypeSize",
        booleanParams = {"skipGuide"},
        interceptors = {"peltaVik", "tireGuideRouter"}
)
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListRequestView {
    private int originalColor, redColor;
    private boolean isOriginalEquipFixedTop;//原厂配套是否置顶
    private String vehicleBanner;

    private TextView tvComprehensiveTopFilter, tvPriceTopFilter, tvSalesTopFilter, mTvTopFix,
            mTvTireFiltrate;
    private LinearLayout llComprehensiveTopFilter;
    private ImageView imgPriceArrow;
    private TireFastFilter llFastFilter;
    private RelativeLayout mRlUnmatchedTire;

    private ScrollListView mListViewTexture;
    private LinearLayout mLlTireTextureRoot;
    private TireTextureListAdapter mTireTextureListAdapter;

    private MyRecyclerView mRecyclerViewTire;
    private TireListAdapter mTireListRecycleViewAdapter;

    private String mBrand;//品牌
    private String mTireRof;
    private int mCurrentPage, mRequestPage = 0;//轮胎列表当前页和请求页
    private String mTireSeason, mTireTagService, mTirePattern;
    private String mTireProperty, mSpeedRating, mTireLoadIndex;
    private String mPriceHigh, mPriceLow;//价格的最大/小值

    private boolean mNoMoreTireData; // 没有更多的数据
    private boolean isUnmatche;
    private boolean isTirePK = false;
    private List<String> mSelectedBrandList = new ArrayList<>();
    private List<TireProductDetailBean> mTireList = new ArrayList<>();
    private @TireSortCondition
    int mOrderType = 0;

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

    private LoadTimeObserver mLoadTimeObserver;

    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
    private List<TireBrandTexture> mTireBrandTextureList;
    private List<TireBrandTexture> mTempTireBrandTextureList = new ArrayList<>();

    //筛选分类所需数据
    private List<FastFilterType> mFastFilterTypes;

    //筛选的花纹列表
    private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
    private BarTipData mBarTipData;

    private Handler mHandler = new WeakUiHandler(this);

    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();

    /**
     * 轮胎花纹的筛选功能
     * 显示 or 隐藏花纹列表
     */
    private void processTireBrandClickedTexture(boolean isChecked, @NonNull String brandName) {
        if (mTireBrandTextureList != null) {
            if (isChecked) {
                for (TireBrandTexture temp : mTireBrandTextureList) {
                    // One brandName can add several brands here. A brand starts collapsed and is
                    // expanded only if one of its patterns is already selected.
                    if (brandName.contains(temp.getBrandName())) {
                        temp.setExpand(false);
                        List<TextureDetail> list = temp.getTireTextureList();
                        for (TextureDetail textureDetail : list) {
                            if (mSelectedTextureList.contains(textureDetail)) {
                                temp.setExpand(true);
                                break;
                            }
                        }
                        // Guards against showing a brand twice when the same brand chip is checked
                        // again.
                        if (!mTempTireBrandTextureList.contains(temp)) {
                            mTempTireBrandTextureList.add(temp);
                        }
                    }
                }
            } else {
                // Removal goes through the iterator so the list can shrink during the loop without
                // a ConcurrentModificationException.
                Iterator<TireBrandTexture> iteratorTexture = mTempTireBrandTextureList.iterator();
                while (iteratorTexture.hasNext()) {
                    TireBrandTexture texture = iteratorTexture.next();
                    List<TextureDetail> list = texture.getTireTextureList();
                    if (brandName.equals(texture.getBrandName())) {
                        // Clears each pattern's selection and drops it from mSelectedTextureList
                        // before the brand leaves the panel, so no hidden pattern stays selected.
                        for (TextureDetail textureDetail : list) {
                            textureDetail.setSelect(false);
                            mSelectedTextureList.remove(textureDetail);
                        }
                        TireFilterHelper.resetBrandFilter(mFastFilterTypes ,brandName);
                        iteratorTexture.remove();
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

    // resultList must be non-null. Null beans are skipped for tracking but still appended to
    // mTireList. Pages accumulate in mTireList until it is cleared.
    private void processTireList(List<TireProductDetailBean> resultList, SearchTireListResultTip searchResultTip) {
        ArrayList<String> pids = new ArrayList<>();
        ArrayList<String> isSharing = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            TireProductDetailBean bean = resultList.get(i);
            if (bean == null) {
                continue;
            }
            String pid = bean.getPid();
            if (TextUtils.isEmpty(pid)) {
                continue;
            }
            pids.add(pid);
            // Kept index-aligned with pids. Each pid gets "true" when the bean has a member-plus
            // price. Beans without a pid add to neither list.
            isSharing.add(TextUtils.isEmpty(bean.getMemberPlusPrice()) ? "false" : "true");
        }
        doTireListSensorsData(pids, isSharing, mRequestPage);
        if (isUnmatche && !isTirePK) {
            mRlUnmatchedTire.setVisibility(View.VISIBLE);
            TrackUtil.trackElementShown("tire_incompatiblePrompt");
        }
        if (mTireList != null) {
            mTireList.addAll(resultList);
            int originalEquipPosition = -1;
            for (int i = 0; i < mTireList.size(); i++) {
                TireProductDetailBean bean = mTireList.get(i);
                if (bean == null) {
                    continue;
                }
                int originalSetTopType = bean.getOriginalSetTopType();// 是否原厂配套
                // 置顶
                if (isOriginalEquipFixedTop && originalEquipPosition < 0) {
                    if (i == 0) {
                        if (originalSetTopType < 2) {
                            originalEquipPosition = 0;
                        }
                    } else if (originalSetTopType < 2) {
                        originalEquipPosition = i;
                    }
                }
            }
            // The tip is attached only when a search tip was passed in. The scan covers all
            // accumulated pages, so a later page can place the tip on an earlier bean.
            if (isOriginalEquipFixedTop && originalEquipPosition > -1 && searchResultTip != null
                    && originalEquipPosition < mTireList.size()) {
                TireProductDetailBean bean = mTireList.get(originalEquipPosition);
                if (bean != null) {
                    bean.setSearchResultTip(searchResultTip);
                }
                if (originalEquipPosition == 0) {
                    // Sends message 2 after 3 * 1000 = 3000 ms, only when the original-equipment
                    // tire is the very first row.
                    mHandler.sendEmptyMessageDelayed(2, 3 * 1000);
                }
            }
        }
        if (!isTirePK) {
            addFilterData();
        }
        if (mTireListRecycleViewAdapter != null) {
            // First-page work happens once per fresh search: header entries, bar tip, filter
            // visibility and a fresh adapter binding. Exposure tracking is re-armed so rows
            // visible on the new binding count again.
            if (mRequestPage == 1) {
                showTirePKButton();
                showGuideTireEntry();
                if (mBarTipData == null) {
                    getListBarTip();
                }
                if (!checkFilterDataIsNone(true)) {
                    hideFilterData();
                }
                showTireDepositInfo();
                mRecyclerViewTire.setAdapter(mTireListRecycleViewAdapter);
                exposeTimeTrackBinder.retrackVisible();
            }
            if (!isTirePK) {
                mTireListRecycleViewAdapter.setBannerUrl(vehicleBanner);
            }
            // The whole accumulated list is passed each time, not just the new page.
            mTireListRecycleViewAdapter.setData(mTireList);
        }
    }

    // Listeners are attached before the empty check, so the pattern panel works even with no
    // pattern data. In that case mTireBrandTextureList keeps its previous value.
    private void processTireTexture(List<TirePatternBean> tPatternData) {
        mTireTextureListAdapter = new TireTextureListAdapter(this, mTempTireBrandTextureList);
        mListViewTexture.setAdapter(mTireTextureListAdapter);
        mTireTextureListAdapter.setOnTireTextureSelectedListener(new TireTextureListAdapter.TextureSelectedListener() {

            @Override
            public void onTextureSelected(int groupPosition, int childPosition) {
                if (mTempTireBrandTextureList == null || mTempTireBrandTextureList.size() <= 0) {
                    return;
                }
                // Only emptiness is checked. groupPosition and childPosition are assumed to come
                // from the adapter's own rows.
                TireBrandTexture brandTexture = mTempTireBrandTextureList.get(groupPosition);
                if (brandTexture == null) {
                    return;
                }
                List<TextureDetail> list = brandTexture.getTireTextureList();
                if (list == null || list.size() <= 0) {
                    return;
                }
                TextureDetail textureDetail = list.get(childPosition);
                if (textureDetail == null) {
                    return;
                }
                textureDetail.setListPosition(groupPosition);
                textureDetail.setGridPosition(childPosition);
                // The old state is captured before toggling. The selected list is updated from it,
                // and the fast-filter bar is then synced to the new state.
                boolean isSelect = textureDetail.isSelect();
                textureDetail.setSelect(!isSelect);
                mTireTextureListAdapter.notifyDataSetChanged();
                if (!isSelect) {
                    if (!mSelectedTextureList.contains(textureDetail)) {
                        mSelectedTextureList.add(textureDetail);
                    }
                } else {
                    mSelectedTextureList.remove(textureDetail);
                }
                TireFilterHelper.setBrandSubItemSelected(mFastFilterTypes, textureDetail.getName(), textureDetail.isSelect());
                llFastFilter.setData(mFastFilterTypes);
            }
        });
        mTireTextureListAdapter.setOnTireTextureExpandClickListener(new TireTextureListAdapter.OnExpandClickListener() {
            @Override
            public void onExpandClick(int groupPosition) {
                if (mTempTireBrandTextureList != null) {
                    TireBrandTexture texture = mTempTireBrandTextureList.get(groupPosition);
                    texture.setExpand(!texture.isExpand());
                    mTireTextureListAdapter.notifyDataSetChanged();
                }
            }
        });
        if (tPatternData == null || tPatternData.isEmpty()) {
            return;
        }
        mTireBrandTextureList = new ArrayList<>();
        for (int i = 0; i < tPatternData.size(); i++) {
            TirePatternBean temp = tPatternData.get(i);
            if (temp == null) {
                continue;
            }
            TireBrandTexture v = new TireBrandTexture();
            v.setBrandName(temp.getBrand());
            List<String> re = temp.getTirePatterns();
            ArrayList<TextureDetail> list = new ArrayList<>();

            if (re != null && !re.isEmpty()) {
                for (int j = 0; j < re.size(); j++) {
                    TextureDetail detail = new TextureDetail();
                    detail.setName(re.get(j));
                    detail.setSelect(false);
                    list.add(detail);
                }
            }
            // mTirePattern is comma-separated. For example, "A,B" preselects every pattern named A
            // or B in every brand and records each in mSelectedTextureList.
            if (!CarTextUtils.isEmptyOrNull(mTirePattern)) {
                String[] arr = mTirePattern.split(",");
                for (String str : arr) {
                    for (TextureDetail detail : list) {
                        if (detail != null) {
                            if (TextUtils.equals(detail.getName(), str)) {
                                detail.setSelect(true);
                                if (mSelectedTextureList != null && !mSelectedTextureList.contains(detail)) {
                                    mSelectedTextureList.add(detail);
                                }
                            }
                        }
                    }
                }
            }
            v.setTireTextureList(list);
            v.setExpand(false);
            mTireBrandTextureList.add(v);
        }
    }

    // Removes the current element only when it is a temporary filter of the given type whose
    // showTag matches none of tempTags. A null or empty tempTags removes every temporary filter of
    // that type.
    private void removeTempFilter(Iterator<FastFilterType> iterator, FastFilterType fastFilterType, int type, List<String> tempTags) {
        if (iterator != null
                && fastFilterType != null
                && fastFilterType.getFilterType() == type
                && fastFilterType.isTemporary()) {
            boolean filterState = true;// 删除 or 不删除（true=删除，false=不删除）
            if (tempTags != null && !tempTags.isEmpty()) {
                for (String tag : tempTags) {
                    if (TextUtils.equals(tag, fastFilterType.getShowTag())) {
                        filterState = false;
                        break;
                    }
                }
            }
            if (filterState) {
                iterator.remove();
            }
        }
    }

    // Each element's filterType matches at most one of the checks below, so iterator.remove() runs
    // at most once per next(). A second call would throw IllegalStateException.
    private void removeUnSelectTempFilter() {
        if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
            Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
            while (iterator.hasNext()) {
                FastFilterType item = iterator.next();
                removeTempFilter(iterator, item, 1, mSelectedBrandList);
                removeTempFilter(iterator, item, 2, mSelectedTireRofList);
                removeTempFilter(iterator, item, 3, mSelectedTireSeasonList);
                removeTempFilter(iterator, item, 8, mSelectedTireLoadIndexList);
                removeTempFilter(iterator, item, 9, mSelectedSpeedList);
                removeTempFilter(iterator, item, 4, mSelectedTirePropertyList);

                // Tag filters compare the selected service beans' showTag with the chip's showTag.
                if (item != null && item.getFilterType() == 5 && item.isTemporary()) {
                    boolean filterState = true;
                    if (mSelectedTireTagList != null && !mSelectedTireTagList.isEmpty()) {
                        for (TireTagServiceBean serviceBean : mSelectedTireTagList) {
                            if (serviceBean != null) {
                                if (TextUtils.equals(serviceBean.getShowTag(), item.getShowTag())) {
                                    filterState = false;
                                }
                            }
                        }
                    }
                    if (filterState) {
                        iterator.remove();
                    }
                }

                // Pattern filters compare the selected pattern's name with the chip's showTag.
                if (item != null && item.getFilterType() == 25 && item.isTemporary()) {
                    boolean filterState = true;
                    if (mSelectedTextureList != null && !mSelectedTextureList.isEmpty()) {
                        for (TextureDetail serviceBean : mSelectedTextureList) {
                            if (serviceBean != null) {
                                if (TextUtils.equals(serviceBean.getName(), item.getShowTag())) {
                                    filterState = false;
                                }
                            }
                        }
                    }
                    if (filterState) {
                        iterator.remove();
                    }
                }
            }
        }
        // Runs even when nothing was removed or mFastFilterTypes is null, so the bar always
        // reflects the current list.
        llFastFilter.setData(mFastFilterTypes);
    }

    private void resetHead() {
        isOriginalEquipFixedTop = false;
        mTvTopFix.setTextColor(originalColor);
        // Triggers the comprehensive sort header's click handling after the pin flag and colour
        // are reset.
        llComprehensiveTopFilter.performClick();
    }

    // The page and the no-more flag are reset before the list is cleared and refetched, so the
    // request starts from the first page and paging is not blocked.
    private void resetRequestData() {
        mNoMoreTireData = false;
        mRequestPage = 0;
        clearTireList();
        getTireData();
    }

    private void setBrandGridViewStatus() {
        TireFilterHelper.selectByContents(mTireBrandList, mSelectedBrandList);
    }

    // Brand, speed, season, tag and load index are read from the selectors only when still empty.
    // Property and run-flat are always re-read.
    private void setFiltrateTextColor(boolean hasSelected) {
        // 先判断当前页面是否有其他筛选条件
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

        boolean shouldSetRed = false;

        // 已选的性能属性是否都不在当前属性列表中
        boolean mTirePropertyIsNone = true;
        if (mSelectedTirePropertyList != null && !mSelectedTirePropertyList.isEmpty()) {
            for (String p : mSelectedTirePropertyList) {
                if (mTirePropertyList != null && !mTirePropertyList.isEmpty()) {
                    for (TirePropertyEntity temp : mTirePropertyList) {
                        if (temp != null) {
                            if (TextUtils.equals(temp.getProperty(), p)) {
                                mTirePropertyIsNone = false;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Any single active condition turns the label red. A run-flat value of "ALL" counts as no
        // filter, and a brand counts only when belongsBrands accepts it.
        if (hasSelected) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mBrand) && belongsBrands(mBrand)) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mSpeedRating)) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mTireProperty) && !mTirePropertyIsNone) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mTireSeason)) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mTireRof) && !TextUtils.equals(mTireRof, "ALL")) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mPriceHigh) || !TextUtils.isEmpty(mPriceLow)) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mTireLoadIndex)) {
            shouldSetRed = true;
        } else if (!TextUtils.isEmpty(mTireTagService)) {
            shouldSetRed = true;
        }

        if (shouldSetRed) {
            mTvTireFiltrate.setTextColor(this.redColor);
            mTvTireFiltrate.getPaint().setFakeBoldText(true);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_filter);
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set
            // first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvTireFiltrate.setCompoundDrawables(null, null, drawable, null);
        } else {
            mTvTireFiltrate.setTextColor(this.originalColor);
            mTvTireFiltrate.getPaint().setFakeBoldText(false);
            Drawable drawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.icon_unfilter);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvTireFiltrate.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void setLoadIndexGridViewStatus() {
        TireFilterHelper.selectByContents(mTireLoadIndexList, mSelectedTireLoadIndexList);
    }

    private void setSeasonGridViewStatus() {
        TireFilterHelper.selectByContents(mTireSeasons, mSelectedTireSeasonList);
    }

    // Only resets the headers that are not the new sort: 0 for comprehensive, 5 or 6 for price, 1
    // for sales. Highlighting the chosen header is left to the caller.
    private void setSortType(@TireSortCondition int sortType) {
        mOrderType = sortType;
        mCurrentPage = 0;// 排序时重置为第0页
        if (mOrderType != 0) {
            tvComprehensiveTopFilter.setTextColor(this.originalColor);
            tvComprehensiveTopFilter.getPaint().setFakeBoldText(false);
        }
        if (mOrderType != 6 && mOrderType != 5) {
            // Tag 0 together with the default arrow marks the price header as not sorting.
            tvPriceTopFilter.setTag(0);
            imgPriceArrow.setImageResource(R.drawable.img_arrow_price_default);
            tvPriceTopFilter.setTextColor(this.originalColor);
            tvPriceTopFilter.getPaint().setFakeBoldText(false);
        }
        if (mOrderType != 1) {
            tvSalesTopFilter.setTextColor(this.originalColor);
            tvSalesTopFilter.getPaint().setFakeBoldText(false);
        }
    }

    private void setSpeedLevelGridViewStatus() {
        TireFilterHelper.selectByContents(mSpeedLevelEntityList, mSelectedSpeedList);
    }

    private void setTextureLevelGridViewStatus() {
        TireFilterHelper.selectByContents(mTirePropertyList, mSelectedTirePropertyList);
    }

    private void setTimeObserver() {
        mLoadTimeObserver = new LoadTimeObserver();
        // Load time is reported under "/tire", the same path this activity is routed by.
        mLoadTimeObserver.setListener(timeData -> PageTimeTracker.trackPageLoadTime("/tire", timeData));
    }

    private void setTireRofLevelGridViewStatus() {
        TireFilterHelper.selectByContents(mTireRofList, mSelectedTireRofList);
    }

}
