package cn.DorteMex.Activity.TirChoose;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.adapter.TireTextureListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.MyRecyclerView;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tireList.BarTipData;
import cn.DorteMex.domain.tireList.SearchTireListResultTip;
import cn.DorteMex.domain.tireList.TireListAndGuideProductBean;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TirePatternBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.countdown.CountDownTimerHelper;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.TireTrackUtil;
import cn.DorteMex.util.ServiceLocator;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ScrollListView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import com.dortemex.android.models.ModelsManager;
import tirelist.presenter.TireListPresenter;
import tirefilter.FastFilterUtil;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tiredialog.FreeInstallDialogProvider;
import tiredialog.SmartCheckDialogProvider;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * 轮胎列表页面 - 列表和推荐融合
 */
public class TireListAndTireGuideActivity extends
        BaseCommonActivity<TireListPresenter>
        implements View.OnClickListener, TireListView, CountdownListener {
    private PriviRaDetailModel mCarModel;
    private IconFontTextView iftv_filter;
    private TextView mTvTireFiltrate, mTvTopFix;
    private LinearLayout llComprehensiveTopFilter;
    private boolean isUnmatche;
    private TireFastFilter llFastFilter;
    private MyRecyclerView mRecyclerViewTire;
    private String mSpeedRating, mTireProperty, mTireSeason, mTireRof, mPriceLow, mPriceHigh, mTireLoadIndex, mTireTagService;
    private String mBrand;
    private CountDownTimerHelper rvCountDownTimer;
    private boolean mNoMoreTireData;
    private Dialog tireAdapterDialog;
    private DialogFragment mLowPointRemindDialog;
    private int mRequestPage = 0;
    private String serializedReorderMap;
    private List<String> mSelectedBrandList = new ArrayList<>();
    private List<TireListAndGuideProductDetailBean> mTireList = new ArrayList<>();
    private boolean isOriginalEquipFixedTop;
    private TireListAdapter mTireListRecycleViewAdapter;
    private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();
    private List<TireSeasonEntity> mTireSeasons = new ArrayList<>();
    private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList<>();
    private LinearLayout mLlTireTextureRoot;
    private List<String> mSelectedSpeedList = new ArrayList<>();
    private List<String> mSelectedTirePropertyList = new ArrayList<>();
    private List<String> mSelectedTireSeasonList = new ArrayList<>();
    private List<String> mSelectedTireRofList = new ArrayList<>();
    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();
    private List<String> mSelectedTireLoadIndexList = new ArrayList<>();
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();
    private List<TireBrandTexture> mTireBrandTextureList, mTempTireBrandTextureList=new ArrayList<>();
    private String mTirePattern;
    private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
    private ScrollListView mListViewTexture;
    private TireTextureListAdapter mTireTextureListAdapter;
    private int originalColor, redColor;
    private BarTipData mBarTipData;
    private int scrollDistance = 0;
    private Handler mHandler = new TireListHandler(this);
    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
    private List<FastFilterType> mFastFilterTypes = new ArrayList<>();
    private int ListPageNumber = 100;

    private void processClickHealthMonitor() {
        if (mBarTipData != null) {
            boolean isNotLogin = UserUtil.getInstance().isNotLogin();
            String tid = "";
            if (mCarModel != null && mCarModel.getTID() != null) {
                tid = mCarModel.getTID();
            }
            // This branch is taken unless a logged-out user meets a tip with status 5; only that
            // case goes to the login route with request code 2.
            if (!isNotLogin || mBarTipData.getStatus() != 5) {
                if (!StringUtil.isEmpty(mBarTipData.getTurnUrl())) {
                    int from = ModelsManager.getInstance()
                            .getCarLevel(mCarModel);
                    // If there is no TID and the car level from ModelsManager is not 5, the user
                    // is asked to complete the car info first instead of seeing the smart check
                    // dialog.
                    if (StringUtil.isEmpty(tid) && from != 5) {
                        String content = getResources().getString(
                                cn.DorteMex.android.tire.R.string.point_complete_car);
                        showToast(content);
                        ModelsManager.getInstance()
                                .goCompleteCarInfo(this, mCarModel, getPvUrl(), 5, from,
                                        3);
                    } else {
                        SmartCheckDialogProvider dialogProvider = ServiceLocator.getService(
                                SmartCheckDialogProvider.class);
                        // Both the service lookup and the created dialog may be null; in that case
                        // the click does nothing visible.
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
        // The show event is tracked even when no provider or dialog is available, so it counts
        // clicks, not dialogs actually shown.
        TireTrackUtil.trackShowElement("tire_incompatiblePromptPop", "a1.b16.c14.showElement1167");
    }

    private void processTireBrandClickedTexture(boolean isAdd, @NonNull String brand) {
        if (mTireBrandTextureList != null) {
            if (isAdd) {
                for (TireBrandTexture bt : mTireBrandTextureList) {
                    // The match is a substring test, so a passed brand string that holds several
                    // brand names, or a longer name, can add more than one texture group.
                    if (brand.contains(bt.getBrandName())) {
                        // Collapse first, then expand only if one of the group's textures is
                        // already selected, so reselecting a brand keeps earlier picks visible.
                        bt.setExpand(false);
                        List<TextureDetail> texture = bt.getTireTextureList();
                        for (TextureDetail detail : texture){
                            if (mSelectedTextureList.contains(detail)){
                                bt.setExpand(true);
                                break;
                            }
                        }
                        // The contains check keeps each group in the temp list once, even when the
                        // same brand is added twice.
                        if (!mTempTireBrandTextureList.contains(bt)) {
                            mTempTireBrandTextureList.add(bt);
                        }
                    }
                }
            } else {
                // An explicit iterator is needed because entries are removed while looping; a
                // for-each with list.remove would throw ConcurrentModificationException.
                Iterator<TireBrandTexture> it = mTempTireBrandTextureList.iterator();
                while (it.hasNext()) {
                    TireBrandTexture bt = it.next();
                    List<TextureDetail> texture = bt.getTireTextureList();
                    String bName = bt.getBrandName();
                    // Removal uses exact equality, unlike the substring match used when adding.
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
        // The texture panel is shown only while at least one brand group is in the temp list.
        if (mTempTireBrandTextureList.isEmpty()) {
            mLlTireTextureRoot.setVisibility(View.GONE);
        } else {
            mLlTireTextureRoot.setVisibility(View.VISIBLE);
        }
        if (mTireTextureListAdapter != null) {
            mTireTextureListAdapter.notifyDataSetChanged();
        }
    }

    private void processTireList(List<TireListAndGuideProductDetailBean> listData, SearchTireListResultTip searchResultTips) {
        // This runs before the new page is appended and is given the current page number, so it
        // sees only the incoming items.
        CouponSelectHelper.handleTireList(listData, mRequestPage);
        if (isUnmatche) {
            TireTrackUtil.trackShowElement("tire_incompatiblePrompt", "a1.b16.c14.showElement181");
        }
        if (mTireList != null) {
            // Pages are appended, so mTireList must be cleared (resetRequestData does this through
            // clearTireList) before a fresh first page, or old rows stay in front.
            mTireList.addAll(listData);
            boolean isGroupBuying = false;
            // Only the first item of the accumulated list is checked, so group buying is decided
            // by the head of the list, not by the page just added.
            if (mTireList.size() > 0 && mTireList.get(0).getProduct() != null && mTireList.get(0).getProduct().getMktTags() != null && mTireList.get(0).getProduct().getMktTags().size() > 0) {
                for (int ii = 0; ii < mTireList.get(0).getProduct().getMktTags().size(); ii++) {
                    if (mTireList.get(0).getProduct().getMktTags().get(ii).getType() == 41
                            && mTireList.get(0).getProduct().getMktTags().get(ii).getExtra() != null
                            && mTireList.get(0).getProduct().getMktTags().get(ii).getExtra().getCountdown() > 0) {
                        isGroupBuying = true;
                    }
                }
            }
            // The countdown timer is rebuilt only on page 1, and only if the first accumulated
            // item has a tag of type 41 with a positive countdown. The old helper is closed first
            // so two timers never run side by side.
            if (isGroupBuying && mRequestPage == 1) {
                closeCountDownTimer();
                rvCountDownTimer = new CountDownTimerHelper();
                rvCountDownTimer.start();
            }
            int pinDex = -1;
            // The scan covers the whole accumulated list, not just the new page, so a pin found on
            // page one keeps winning on later pages and the search tip is reattached to that same
            // entry.
            for (int i = 0; i < mTireList.size(); i++) {
                TireListAndGuideProductDetailBean tour = mTireList.get(i);
                if (tour != null && tour.getProduct() != null) {
                    if (tour.getType() == 1 ||
                            tour.getType() == 2) {
                        TireListAndGuideProductBean bean = tour.getProduct();
                        if (bean != null) {
                            int pin = bean.getOriginalSetTopType();
                            if (isOriginalEquipFixedTop && pinDex < 0) {
                                // Both branches assign the same value; because pinDex is set only
                                // while it is still negative, the first type 1 or 2 product with
                                // an original set-top type below 2 wins. Example: pin values [3,
                                // 1, 0] at indexes 0 to 2 give pinDex 1.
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
                            // When the pinned original-equipment tire sits at index 0 and gets the
                            // search tip, message 2 is posted to mHandler after 3000 ms; a later
                            // request that pins at index 0 posts another, since nothing here
                            // removes the earlier one.
                            mHandler.sendEmptyMessageDelayed(2, 3000);
                        }
                    }
                }
            }
        }
        addFilterData();
        if (mTireListRecycleViewAdapter != null) {
            // The adapter is set again and exposure tracking is reset only on the first page;
            // later pages just push the grown list through setData, which keeps the scroll
            // position.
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

    private void processTireTexture(List<TirePatternBean> list) {
        // The adapter and listeners are installed before the empty-input return, so the texture
        // list is always bound to the temp list even when no patterns came back.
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
                                // The adapter is refreshed as soon as the flag flips; the selected
                                // list and the quick filter bar are then updated from the same new
                                // state.
                                mTireTextureListAdapter.notifyDataSetChanged();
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
                    // Unlike the selection listener, this does not check size or null entries;
                    // listPosition must be a valid index into the temp list.
                    TireBrandTexture tireBrandTexture = mTempTireBrandTextureList.get(listPosition);
                    boolean isExpand = tireBrandTexture.isExpand();
                    tireBrandTexture.setExpand(!isExpand);
                    mTireTextureListAdapter.notifyDataSetChanged();
                }
            }
        });
        // With null or empty input, mTireBrandTextureList keeps its earlier value, which may still
        // be null, and brand clicks then change nothing but panel visibility.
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
                // mTirePattern is a comma-separated list of pattern names; each one that exactly
                // matches a detail name starts selected. Example: "A,B" selects details named A
                // and B in every brand that has them.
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
     * A chip is removed only if it has the given type, is temporary, and its show tag is not in
     * the selected list; a null or empty list removes every temporary chip of that type.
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
        if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
            Iterator<FastFilterType> iterator = mFastFilterTypes.iterator();
            while (iterator.hasNext()) {
                FastFilterType fastFilterType = iterator.next();
                // Every check gets the same iterator and element. At most one check can remove the
                // element, because each needs a different filter type and a second remove would
                // throw IllegalStateException.
                removeTempFilter(iterator, fastFilterType, 1, mSelectedBrandList);
                removeTempFilter(iterator, fastFilterType, 2, mSelectedTireRofList);
                removeTempFilter(iterator, fastFilterType, 3, mSelectedTireSeasonList);
                removeTempFilter(iterator, fastFilterType, 8, mSelectedTireLoadIndexList);
                removeTempFilter(iterator, fastFilterType, 9, mSelectedSpeedList);
                removeTempFilter(iterator, fastFilterType, 4, mSelectedTirePropertyList);
                // Tag chips (type 5) and texture chips (type 25) are matched against bean fields
                // rather than strings, so they are handled inline rather than through
                // removeTempFilter.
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
        // The bar is refreshed even when nothing was removed or the list was empty.
        llFastFilter.setData(mFastFilterTypes);
    }


    private void resetHead() {
        isOriginalEquipFixedTop = false;
        mTvTopFix.setTextColor(originalColor);
        // The programmatic click runs the comprehensive filter's click handling, so the pin flag
        // and color must be reset before it fires.
        llComprehensiveTopFilter.performClick();
    }

    private void resetRequestData() {
        mNoMoreTireData = false;
        mRequestPage = 0;
        scrollDistance = 0;
        // Every field that paging depends on is restored before clearing and requesting, so the
        // next response is handled as page one again.
        ListPageNumber = 100;
        serializedReorderMap = null;
        clearTireList();
        getTireData();
    }

    private void setBrandGridViewStatus() {
        FastFilterUtil.syncSelectStatus(mTireBrandList, mSelectedBrandList);
    }

    private void setFiltrateTextColor(boolean isNeedToCalculate) {
        // Brand, speed, season, tag and load index are recomputed only when empty, but property
        // and ROF are always recomputed from the current selection.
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
        // This stays true unless some selected property is found in mTirePropertyList, so a
        // selected property counts only if it is among the listed properties.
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
        // Any condition turns the filter label red and bold. ROF counts only when it is set to
        // something other than "ALL", and brand counts only if belongsBrands accepts it.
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
}
