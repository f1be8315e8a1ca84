package cn.DorteMex.Activity.TirChoose;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.drawerlayout.widget.DrawerLayout;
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
import cn.DorteMex.Activity.TirChoose.filter.TireFilterHelper;
import cn.DorteMex.Activity.TirChoose.list.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.search.adapter.BaseSearchAdapter;
import cn.DorteMex.Activity.tireinfo.CommentVoteHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.PageTimeTracker;
import cn.DorteMex.util.ServiceLoaderUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.dortemex.annotation.lib_router_annotation.Router;
import com.dortemex.lib_interfaces.ModuleService;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * This class is routed at "/tire". The router maps "spec" onto carTypeSize, passes the listed
 * string, object and boolean params, and runs the "peltaVik" and "tireGuideRouter" interceptors.
 */
@Router(value = "/tire",
        transfer = "spec=>carTypeSize",
        stringParams = {"type", "topSortType", "topSortParameter", "peltaVik", "specialPeltaVik", "tireTagService", "brand", "tireRof", "tireSeason", "tireLoadIndex", "tireGUID", "tireSpeed", "tireProperty", "tirePattern", "tirePriceLow", "tirePriceHigh", "tireTopOe", "tireChooseId"},
        objectParams = {"carSize@cn.DorteMex.domain.PeltaVik", "car@cn.DorteMex.domain.PriviRaDetailModel"},
        interceptors = {"peltaVik", "tireGuideRouter"},
        booleanParams = "skipGuide"
)
/**
 * 轮胎列表
 */
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener,
        TireListRequestView {
    private TireSensorParams mTireSensorParams;
    private DrawerLayout mDrawerLayout;

    private LinearLayout mLlDrawerContent;
    private BaseSearchAdapter<TireFilterTagEntity> mTagAdapter;
    private EditText mEtPriceLow, mEtPriceHigh;
    private Dialog tireAdapterDialog, mTireFreeInstallDialog;
    private boolean isDrawerShow, isFilterAvailableCoupon;
    private String mOriginalBrand, mOriginalTire, mCouponGuid, mServiceInfoUrl, carTypeSize;
    private TireFastFilter llFastFilter;
    private List<FastFilterType> mFastFilterTypes;
    private String mBrand;
    private PriviRaDetailModel mCarModel;
    private int mCurrentPage;
    private String mPriceHigh, mPriceLow;
    private String mSpeedRating;
    private String mTirePattern, mTireProperty, mTireRof, mTireSeason;
    private List<TireTagServiceBean> mTireTagServiceList;
    private TireTextureListAdapter mTireTextureListAdapter;
    private String mTopSortParameter, mTopSortType;
    private List<String> mSelectedBrandList = new ArrayList<>();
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
    // -1 is both the starting value and the value restored when a bottom filter hits the default
    // case.
    private int isROF = -1;
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
    private List<TireBrandTexture> mTempTireBrandTextureList = new ArrayList<>();
    private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();

    /**
     * 处理点击轮胎无匹配弹框
     */
    private void processClickTireUnMatch() {
        ModuleService moduleService = ServiceLoaderUtil.loadService(ModuleService.class);
        if (moduleService != null) {
            // A dialog appears only when both the service and its dialog exist. The
            // incompatibility prompt is tracked as shown even when neither does.
            tireAdapterDialog = moduleService.createDialog(this);
            if (tireAdapterDialog != null) {
                // The dismiss listener is attached before show so that dismissal is always
                // observed.
                tireAdapterDialog.setOnDismissListener(new TireUiSceneDismissListener(this));
                tireAdapterDialog.show();
            }
        }
        TrackingHelper.trackShow("tire_incompatiblePromptPop");
    }

    /**
     * 处理点击免费安装提示弹框
     */
    private void processClickFreeInstallHint() {
        // The free-install event is logged even if no dialog can be created. The dialog content
        // comes from mServiceInfoUrl.
        logForTireFreeInstall();
        ModuleService moduleService = ServiceLoaderUtil.loadService(ModuleService.class);
        if (moduleService != null) {
            mTireFreeInstallDialog = moduleService.createMessageDialog(this, mServiceInfoUrl);
            if (mTireFreeInstallDialog != null) {
                mTireFreeInstallDialog.setOnDismissListener(new TireUiDismissListener(this));
                mTireFreeInstallDialog.show();
            }
        }
    }

    /**
     * 处理点击筛选框底部指定点击事件
     *
     * @param topSortParameter 接口排序参数
     * @param mCurrentPage     上划筛选页面
     * @param position         点击位置
     */
    private void onItemBottomFilterClick(String topSortParameter, int mCurrentPage, int position) {
        // Clearing the previous conditions first means the tapped item becomes the only active
        // filter. Each case below then leaves a single value in its list.
        clearFiltrateCondition(false);
        // This switches on the parameter, which shadows the field of the same name. The field
        // keeps its value, and openDrawer sets the field to 2.
        switch (mCurrentPage) {//上划筛选页面
            case 1://品牌
                // The selected lists are created non-null at declaration, so these checks only
                // matter if a list is later set to null.
                if (mSelectedBrandList != null) {
                    mSelectedBrandList.clear();
                    mSelectedBrandList.add(topSortParameter);
                }
                break;
            case 2://ROF
                // ROF is the only page that sets both the single-value field and the selected
                // list.
                mTireRof = topSortParameter;
                if (mSelectedTireRofList != null) {
                    mSelectedTireRofList.clear();
                    mSelectedTireRofList.add(topSortParameter);
                }
                break;
            case 3://季节
                if (mSelectedTireSeasonList != null) {
                    mSelectedTireSeasonList.clear();
                    mSelectedTireSeasonList.add(topSortParameter);
                }
                break;
            case 4://属性
                if (mSelectedTirePropertyList != null) {
                    mSelectedTirePropertyList.clear();
                    mSelectedTirePropertyList.add(topSortParameter);
                }
                break;
            case 10:
                // A recommendation tap is sent as a top sort of type "TireSloganTag", not as a
                // filter list entry.
                mTopSortType = "TireSloganTag";
                mTopSortParameter = topSortParameter;
                TrackingHelper.trackEvent("tirelisting_recommendForYou", topSortParameter);
                break;
            default:
                // Any page number not listed lands here and resets pattern, ROF flag, property and
                // season. mTireRof goes back to "ALL" rather than empty, and isROF goes back to
                // its initial -1.
                mTirePattern = "";
                isROF = -1;
                mTireProperty = "";
                mTireSeason = "";
                mTireRof = "ALL";
                break;
        }

        // JSONObject.put declares JSONException, so the tracking payload is built in its own try.
        // A failure there is only printed, and the filter is still applied below.
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("filter", topSortParameter);
            jsonObject.put("index", position);
            jsonObject.put("isNRTU", true);
            PageTimeTracker.trackEvent("listingpage_click_filter", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Temporary filters that are not selected are removed before confirmConditions. This keeps
        // them out of the conditions that get applied.
        removeUnSelectTempFilter();
        confirmConditions();
    }

    private void openDrawer() {
        // Banners and filter data are requested only while no brands are loaded. The drawer opens
        // at once either way, so it may show before that data arrives.
        if (mTireBrandList == null || mTireBrandList.isEmpty()) {
            getTireListBanners();
            getFilterData();
        }
        mDrawerLayout.openDrawer(mLlDrawerContent);
        mCurrentPage = 2;
        isDrawerShow = true;
    }

    private void postLog() {
        // Without a car model the log is posted with a null vehicle ID.
        String carid = mCarModel != null ? mCarModel.getVehicleID() : null;
        new CommentVoteHelper(this).postTireListLog(carid, carTypeSize, mSpeedRating, mBrand, mTireRof, null);
    }

    private void onFilterTagDelete(TireFilterTagEntity tireFilterTag) {
        // Nothing happens without a tag or when no tags are shown. The tag is then removed by
        // equals and the chip list is refreshed before the selection state is undone.
        if (tireFilterTag == null || mTireFilterTagList == null || mTireFilterTagList.isEmpty()) {
            return;
        }
        mTireFilterTagList.remove(tireFilterTag);
        mTagAdapter.setItems(mTireFilterTagList);
        String deleteText = tireFilterTag.getShowText();
        TrackingHelper.trackEvent("delete_tire_filter_condition", deleteText);
        if (mTireSensorParams != null) {
            // The sensor params hear about the removal by filter type and shown text before the
            // local lists change.
            mTireSensorParams.setUnFilterForSensor(tireFilterTag.getFilterType(),deleteText);
        }
        // The matching top filter is unselected before the per-type cleanup. Types without a case
        // still reach confirmConditions.
        unSelectTopFilter(tireFilterTag);
        switch (tireFilterTag.getFilterType()) {
            case 1:
                if (mSelectedBrandList != null) {
                    mSelectedBrandList.remove(deleteText);
                    // The brand's textures are updated with false for the deleted brand. This
                    // happens only when the selected brand list exists.
                    processTireBrandClickedTexture(false, deleteText);
                }
                if (mTireBrandList != null && !mTireBrandList.isEmpty())
                    for (TireListBrandBean mTireBrandBean : mTireBrandList) {
                        // Only the first brand bean with this name is unselected. Later duplicates
                        // keep their flag.
                        if (mTireBrandBean != null && TextUtils.equals(mTireBrandBean.getBrandName(), deleteText)) {
                            mTireBrandBean.setSelected(false);
                            break;
                        }
                    }
                // Temporary fast filters come from brand textures. A temporary entry survives only
                // if its show tag still matches a selected texture name, so deleting a brand also
                // drops its orphaned texture chips.
                if (null != mFastFilterTypes && !mFastFilterTypes.isEmpty()) {
                    Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
                    while (iterator.hasNext()) {
                        FastFilterType fastFilterType = iterator.next();
                        if (null != fastFilterType && fastFilterType.isTemporary()) {//去掉品牌筛选
                            String showTag = fastFilterType.getShowTag();
                            boolean isRemoveFlag = true;
                            if (mSelectedTextureList != null && !mSelectedTextureList.isEmpty()) {
                                for (TextureDetail mTextureDetail : mSelectedTextureList) {//去掉未选中的临时标签
                                    if (mTextureDetail != null && TextUtils.equals(mTextureDetail.getName(), showTag)) {
                                        isRemoveFlag = false;
                                    }
                                }
                            }
                            if (isRemoveFlag) {
                                // Entries are removed through the iterator. Calling List.remove
                                // inside the loop would throw ConcurrentModificationException.
                                iterator.remove();
                            }
                        }
                    }
                }
                break;
            case 2:
                if (mSelectedTireRofList != null)
                    mSelectedTireRofList.remove(deleteText);
                if (mTireRofList != null && !mTireRofList.isEmpty()) {
                    for (TireRofEntity mTireRofEntity : mTireRofList) {
                        if (mTireRofEntity != null && TextUtils.equals(mTireRofEntity.getRof(), deleteText)) {
                            mTireRofEntity.setSelected(false);
                            break;
                        }
                    }
                }
                break;
            case 3:
                if (mSelectedTireSeasonList != null)
                    mSelectedTireSeasonList.remove(deleteText);
                if (mTireSeasons != null && !mTireSeasons.isEmpty())
                    for (TireSeasonEntity mTireSeasonBean : mTireSeasons) {
                        if (mTireSeasonBean != null && TextUtils.equals(mTireSeasonBean.getSeason(), deleteText)) {
                            mTireSeasonBean.setSelected(false);
                            break;
                        }
                    }
                break;
            case 4:
                if (mSelectedTirePropertyList != null)
                    mSelectedTirePropertyList.remove(deleteText);
                if (mTirePropertyList != null && !mTirePropertyList.isEmpty()) {
                    for (TirePropertyEntity mTirePropertyBean : mTirePropertyList) {
                        if (mTirePropertyBean != null && TextUtils.equals(mTirePropertyBean.getProperty(), deleteText)) {
                            mTirePropertyBean.setSelected(false);
                            break;
                        }
                    }
                }
                break;
            case 5:
                if (mSelectedTireTagList != null) {
                    // All selected tags with this show text are removed, but below only the first
                    // matching service tag is unselected.
                    Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();
                    while (iterator.hasNext()) {
                        TireTagServiceBean mTireTagServiceBean = iterator.next();
                        if (mTireTagServiceBean != null && TextUtils.equals(mTireTagServiceBean.getShowTag(), deleteText)) {
                            iterator.remove();
                        }
                    }
                }

                if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
                    for (TireTagServiceBean mTireTagServiceBean : mTireTagServiceList) {
                        if (mTireTagServiceBean != null && TextUtils.equals(mTireTagServiceBean.getShowTag(), deleteText)) {
                            mTireTagServiceBean.setSelected(false);
                            break;
                        }
                    }
                }
                break;
            case 7:
                // Clearing a price tag empties both bounds and both input fields together, never
                // just one side.
                mPriceLow = "";
                mPriceHigh = "";
                mEtPriceHigh.setText("");
                mEtPriceLow.setText("");
                break;
            case 8:
                if (mSelectedTireLoadIndexList != null)
                    mSelectedTireLoadIndexList.remove(deleteText);
                if (mTireLoadIndexList != null && !mTireLoadIndexList.isEmpty()) {
                    for (LoadIndexEntity mLoadIndexBean : mTireLoadIndexList) {
                        if (mLoadIndexBean != null && TextUtils.equals(mLoadIndexBean.getLoadIndex(), deleteText)) {
                            mLoadIndexBean.setSelected(false);
                            break;
                        }
                    }
                }
                break;
            case 9:
                if (mSelectedSpeedList != null)
                    mSelectedSpeedList.remove(deleteText);
                if (mSpeedLevelEntityList != null && !mSpeedLevelEntityList.isEmpty()) {
                    for (SpeedLevelEntity mSpeedLevelEntity : mSpeedLevelEntityList) {
                        if (mSpeedLevelEntity != null && TextUtils.equals(mSpeedLevelEntity.getLevel(), deleteText)) {
                            mSpeedLevelEntity.setSelected(false);
                            break;
                        }
                    }
                }
                break;
            case 23:
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    for (FastFilterType mFastFilterType : mFastFilterTypes) {
                        if (mFastFilterType != null &&
                                TextUtils.equals(mOriginalBrand, mFastFilterType.getFilterContent()) &&
                                mFastFilterType.getFilterType() == 23) {
                            mFastFilterType.setSelected(false);
                        }
                    }
                }
                mOriginalBrand = null;
                break;
            case 24:
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    for (FastFilterType mFastFilterType : mFastFilterTypes) {
                        if (mFastFilterType != null &&
                                TextUtils.equals(mOriginalTire, mFastFilterType.getFilterContent()) &&
                                mFastFilterType.getFilterType() == 24) {
                            mFastFilterType.setSelected(false);
                        }
                    }
                }
                mOriginalTire = null;
                break;
            case 27://优惠券
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    for (FastFilterType mFastFilterType : mFastFilterTypes) {
                        // Every type-27 entry is unselected regardless of content, and the stored
                        // coupon GUID is dropped.
                        if (mFastFilterType != null && mFastFilterType.getFilterType() == 27) {
                            mFastFilterType.setSelected(false);
                        }
                    }
                }
                mCouponGuid = null;
                break;
            case 26://有优惠券
                if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                    for (FastFilterType mFastFilterType : mFastFilterTypes) {
                        if (mFastFilterType != null && mFastFilterType.getFilterType() == 26) {
                            mFastFilterType.setSelected(false);
                        }
                    }
                }
                isFilterAvailableCoupon = false;
                break;
            case 22:
                if (mChooseTypeList != null && !mChooseTypeList.isEmpty()) {
                    Iterator<FastFilterType> iterator = mChooseTypeList.iterator();
                    while (iterator.hasNext()) {
                        FastFilterType fastFilterType = iterator.next();
                        // A chosen type is removed when either its show tag or its display tag
                        // equals the deleted text.
                        if (fastFilterType != null &&
                                (TextUtils.equals(fastFilterType.getShowTag(), deleteText)
                                        || TextUtils.equals(fastFilterType.getDisplayTag(), deleteText))) {
                            iterator.remove();
                        }
                    }
                }
                break;
            case 25:
                // These positions are used directly as indexes. Only emptiness of the lists is
                // checked, so they must lie within the texture lists or get() throws.
                int listPosition = tireFilterTag.getListPosition();
                int gridPosition = tireFilterTag.getGridPosition();
                if (mTempTireBrandTextureList != null && mTempTireBrandTextureList.size() > 0) {
                    TireBrandTexture tireBrandTexture = mTempTireBrandTextureList.get(listPosition);
                    if (tireBrandTexture != null) {
                        List<TextureDetail> mTextureDetailList = tireBrandTexture.getTireTextureList();
                        if (mTextureDetailList != null && mTextureDetailList.size() > 0) {
                            TextureDetail mTextureDetail = mTextureDetailList.get(gridPosition);
                            if (mTextureDetail != null) {
                                mTextureDetail.setListPosition(listPosition);
                                mTextureDetail.setGridPosition(gridPosition);
                                // This toggles rather than clears. It unselects the texture only
                                // if it is currently selected.
                                mTextureDetail.setSelect(!mTextureDetail.isSelect());
                            }
                        }
                        // Notifying only when the brand entry exists keeps the texture grid in
                        // step with the flag change above.
                        mTireTextureListAdapter.notifyDataSetChanged();
                    }
                }

                // Every selected texture with the deleted name is removed, since the loop does not
                // stop at the first match.
                if (mSelectedTextureList != null) {
                    for (Iterator<TextureDetail> iterator = mSelectedTextureList.iterator(); iterator.hasNext(); ) {
                        TextureDetail mTextureDetail = iterator.next();
                        if (mTextureDetail != null && TextUtils.equals(mTextureDetail.getName(), deleteText)) {
                            iterator.remove();
                        }
                    }
                }
                // The fast filter bar is handed the updated list so the brand sub-item appears
                // unselected.
                TireFilterHelper.setBrandSubItemSelected(mFastFilterTypes, deleteText, false);
                llFastFilter.setData(mFastFilterTypes);

                break;
        }
        // The list is re-requested after every deletion, including types that have no case above.
        confirmConditions();
    }

}
