package cn.DorteMex.Activity.TirChoose;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireTextureListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.search.adapter.BaseTagAdapter;
import cn.DorteMex.Activity.tireinfo.TireInfoPostHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.JsonTrackUtil;
import cn.DorteMex.util.ServiceLocator;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.countdown.CountdownListener;
import fastfilter.FastFilterUtil;
import freeinstall.FreeInstallDialogProvider;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import tirelist.TireListContract;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListView, CountdownListener {

    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();
    private List<String> mSelectedTireLoadIndexList = new ArrayList<>();
    private List<TireTagServiceBean> mTireTagServiceList;
    private List<String> mSelectedSpeedList = new ArrayList<>(),
            mSelectedTirePropertyList = new ArrayList<>(), mSelectedTireSeasonList = new ArrayList<>(),
            mSelectedTireRofList = new ArrayList<>();

    private List<FastFilterType> mChooseTypeList = new ArrayList<>();
    private int isROF = -1;
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
    private List<TireBrandTexture> mTempTireBrandTextureList = new ArrayList<>();
    private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
    private TireTextureListAdapter mTireTextureListAdapter;

    private BaseTagAdapter<TireFilterTagEntity> mTagAdapter;
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();

    private String mOriginalBrand, mOriginalTire, mPriceHigh, mPriceLow;
    private List<FastFilterType> mFastFilterTypes = new ArrayList<>();

    private String mTirePattern, mTireProperty, mTireSeason, mTopSortType, mTopSortParameter;

    private PriviRaDetailModel mCarModel;

    /**
     * Removes one applied filter chip and clears every piece of state that produced it, then
     * re-runs the query. Null entity or an empty tag list makes it a no-op, so no track, sensor
     * update or confirmConditions happens.
     */
    private void onFilterTagDelete(TireFilterTagEntity entity) {
        if (entity != null && mTireFilterTagList != null && !mTireFilterTagList.isEmpty()) {
            mTireFilterTagList.remove(entity);
            mTagAdapter.setTags(mTireFilterTagList);
            String text = entity.getShowText();
            // track 删除
            TireTrackUtil.track("delete_tire_filter_condition", text, null, null);
            // sensor profile unset
            if (mTireSensorParams != null) {
                mTireSensorParams.setUnFilterForSensor(entity.getFilterType(), text);
            }
            // 取消顶部筛选的选中状态
            unSelectTopFilter(entity);

            // The filter type decides which selection list and which option list to reset; the
            // chip text is the key matched against each option, compared with TextUtils.equals so
            // null texts compare without throwing.
            int type = entity.getFilterType();
            switch (type) {
                case 1:
                    if (mSelectedBrandList != null) {
                        mSelectedBrandList.remove(text);
                        processTireBrandClickedTexture(false, text);
                    }
                    if (mTireBrandList != null && !mTireBrandList.isEmpty()) {
                        // Only the first brand with a matching name is unselected; a duplicate
                        // name later in the list would stay selected.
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
                    // Temporary fast-filter entries are dropped when a brand goes, unless a
                    // still-selected texture has the same show tag, so textures chosen under
                    // another brand keep their quick tag.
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
                                            // No break here, the loop keeps scanning, but one
                                            // match is enough to keep the entry.
                                            isRemove = false;
                                        }
                                    }
                                }
                                if (isRemove) {
                                    // Removal goes through the iterator because removing from
                                    // mFastFilterTypes inside its own iteration would throw
                                    // ConcurrentModificationException.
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


                // Tags are stored as beans, not strings, so they are matched by show tag and every
                // match is removed, not just the first.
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
                // The price range has no option list; both bounds and both input boxes are cleared
                // together so the next confirmConditions sends no price.
                case 7:
                    mPriceLow = "";
                    mPriceHigh = "";
                    mEtPriceHigh.setText("");
                    mEtPriceLow.setText("");
                    break;


                // Every fast filter of type 26 is unselected, then the coupon-availability flag is
                // cleared so the request no longer asks for it.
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

                // Same pattern for type 27, whose state lives in mCouponGuid; nulling it drops the
                // coupon from the next query.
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

                // Only fast filters of type 23 whose content equals the current mOriginalBrand are
                // unselected. The field is nulled after the loop, because nulling it first would
                // match nothing.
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

                // Same order rule as type 23: match on mOriginalTire first, then clear it.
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

                // A choose-type entry can show either its show tag or its display tag as chip
                // text, so both are checked before removing.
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

                // A texture chip carries its grid and list position. They index straight into
                // mTempTireBrandTextureList and its texture list, so they must still be within
                // range when this runs, otherwise get throws.
                case 25:
                    int grid = entity.getGridPosition();
                    int list = entity.getListPosition();

                    if (mTempTireBrandTextureList != null && mTempTireBrandTextureList.size() > 0) {
                        TireBrandTexture tempBean = mTempTireBrandTextureList.get(list);
                        if (tempBean != null) {
                            List<TextureDetail> tempList = tempBean.getTireTextureList();
                            if (tempList != null && tempList.size() > 0) {
                                TextureDetail tireTextureList = tempList.get(grid);
                                if (tireTextureList != null) {
                                    tireTextureList.setListPosition(list);
                                    tireTextureList.setGridPosition(grid);
                                    // This toggles rather than forces false; it only clears the
                                    // texture if it is currently selected. The positions are
                                    // written back so the item stays consistent with its place in
                                    // the grid.
                                    tireTextureList.setSelect(!tireTextureList.isSelect());
                                }
                            }
                            mTireTextureListAdapter.notifyDataSetChanged();
                        }
                    }

                    // All selected textures with this name are removed, not only the one at the
                    // given position.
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
            // Runs once for every handled type, and also for types with no case, so deleting any
            // chip always refreshes the list.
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
        // A quick-filter tap replaces the current conditions instead of adding to them.
        // clearFiltrateCondition(false) runs first, and each case then leaves exactly one value in
        // its list.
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
            // Runflat also sets mTireRof, the single value later sent by postLog, as well as the
            // selection list.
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

            // Type 10 does not filter; it switches the top sort to the slogan tag with the tapped
            // text as parameter.
            case 10:
                mTopSortType = "TireSloganTag";
                mTopSortParameter = text;

                TireTrackUtil.track("tirelisting_recommendForYou", text, null, null);
                break;

            // Any other type resets pattern, property, season and ROF. mTireRof goes back to "ALL"
            // and isROF to -1, which are the unfiltered values.
            default:
                mTirePattern = "";
                isROF = -1;
                mTireProperty = "";
                mTireSeason = "";
                mTireRof = "ALL";
                break;
        }

        // A JSON error only reports and logs. The filter has already been applied and is still
        // confirmed below.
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

        // Temporary filters that are no longer selected are pruned before the query, so they don't
        // reappear in the quick filter bar.
        removeUnSelectTempFilter();
        confirmConditions();
    }

    /**
     * Filter options are fetched lazily; an empty brand list is taken as a sign they have not been
     * loaded yet. Page 2 and isDrawerShow are set even while that load is still running.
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

    private void postLog() {
        // With no car model the vehicle id is sent as null instead of skipping the log.
        String carCode = mCarModel != null ? mCarModel.getVehicleID() : null;
        TireInfoPostHelper postHelper = new TireInfoPostHelper(this);
        postHelper.postTireLog(carCode, carTypeSize, mSpeedRating, mBrand, mTireRof, null);
    }

    private String carTypeSize, mBrand, mSpeedRating, mTireRof, carType, mServiceInfoUrl;
    private Dialog mTireFreeInstallDialog;

    /**
     * 处理免费安装的点击事件
     */
    private void processClickFreeInstallHint() {
        // Tracking happens on every click, even when no dialog provider or dialog is available.
        CouponSelectionTracker.track(mBrand, carType, carTypeSize, BaseActivity.PreviousClassName);
        FreeInstallDialogProvider provider = ServiceLocator.get(FreeInstallDialogProvider.class);
        if (provider != null) {
            // The dialog reference lives only while it is showing. The dismiss listener nulls it,
            // so a non-null field means a dialog is currently up.
            mTireFreeInstallDialog = provider.createDialog(this, mServiceInfoUrl);
            if (mTireFreeInstallDialog != null) {
                mTireFreeInstallDialog.setOnDismissListener(dialog -> mTireFreeInstallDialog = null);
                mTireFreeInstallDialog.show();
            }
        }
    }

    private String mCouponGuid;
    private boolean isFilterAvailableCoupon;

    private DrawerLayout mDrawerLayout;
    private LinearLayout mLlDrawerContent;
    private TireFastFilter llFastFilter;

    private TireSensorParams mTireSensorParams;

    private EditText mEtPriceLow, mEtPriceHigh;

    // 当前页数
    private int mCurrentPage;
    // 是否打开了高级筛选功能
    private boolean isDrawerShow;

    private List<String> mSelectedBrandList = new ArrayList<>();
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

}
