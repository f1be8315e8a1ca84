package cn.DorteMex.Activity.TirChoose;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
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
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireListCarModelInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListTitleInformationLayout;
import cn.DorteMex.Activity.tireinfo.fragments.CarMatchingResultFragment;
import cn.DorteMex.Activity.tireinfo.fragments.CarSceneMatchingFragment;
import cn.DorteMex.Activity.tireinfo.fragments.OnSubmitMatchOptionListener;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.domain.tireInfo.MatchResultData;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ScrollGridView;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import contract.TireListContract;
import selection.FastFilterUtil;
import java.util.ArrayList;
import java.util.List;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListContract.TireListPresenter>
        implements View.OnClickListener, TireListView, CountdownListener {
    ///改变轮胎规格
    private boolean changePeltaVik;
    /**
     * 品牌
     */
    private String mBrand;
    /**
     * 速度等级
     */
    private String mSpeedRating;
    /**
     * 轮胎花纹
     */
    private String mTirePattern;
    /**
     * 轮胎特性(纹理)
     */
    private String mTireProperty;
    /**
     * 轮胎季节
     */
    private String mTireSeason;
    /**
     * 轮辋
     */
    private String mTireRof;
    private List<String> mSelectedBrandList = new ArrayList<>();
    private List<TireListAndGuideProductDetailBean> mTireList = new ArrayList<>();
    private List<SpeedLevelEntity> mSpeedLevelEntityList = new ArrayList<>();
    private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();
    private List<TireSeasonEntity> mTireSeasons = new ArrayList<>();
    private List<TireRofEntity> mTireRofList = new ArrayList<>();
    private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList<>();
    private List<String> mSelectedSpeedList = new ArrayList<>();
    private List<String> mSelectedTirePropertyList = new ArrayList<>();
    private List<String> mSelectedTireSeasonList = new ArrayList<>();
    private List<String> mSelectedTireRofList = new ArrayList<>();

    /**
     * 轮胎标签-服务
     */
    private String mTireTagService;
    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();
    private List<TireTagServiceBean> mTireTagServiceList;

    /**
     * 轮胎标签-载重指数
     */
    private String mTireLoadIndex;
    private List<String> mSelectedTireLoadIndexList = new ArrayList<>();

    /**
     * 快速选型
     */
    private List<FastFilterType> mChooseTypeList = new ArrayList<>();
    private List<FastFilterType> mFastFilterTypes = new ArrayList<>();
    private TireFastFilter llFastFilter;

    /**
     * 价格
     */
    private String mPriceLow;
    private String mPriceHigh;
    private EditText mEtPriceLow;
    private EditText mEtPriceHigh;
    private List<PriceRangeBean> mPriceRangeList;

    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();

    private TireBrandGridAdapter mBrandGridAdapter;
    private TireSpeedAdapter mSpeedLevelAdapter;
    private TirePropertyAdapter mTirePropertyAdapter;
    private TireSeasonAdapter mTireSeasonAdapter;
    private TireRofAdapter mTireRofAdapter;
    private TireLoadIndexAdapter mTireLoadIndexAdapter;

    private TireTagServiceAdapter mTireTagServiceAdapter;
    private TireTextureListAdapter mTireTextureListAdapter;
    private TirePriceRangeAdapter mTirePriceRangeAdapter;
    private TireListAdapter mTireListRecycleViewAdapter;

    private PopupWindow popupWindow;
    // 筛选弹窗
    private LinearLayout mLlTireTextureRoot;
    private RelativeLayout rl_top_quan;

    private ImageView mIvTireSeasonArrow;
    private THDesignTextView tv_choose_text, tv_cancel_choose_text;

    private ImageView mIvTextureLevelArrow;
    private ScrollGridView mGvTireProperties;
    private ScrollGridView mGvTireSeason;
    /**
     * 纹理的布局状态是否展开全部
     */
    private boolean isTirePropertyGridExpand = true;


    /**
     * 季节的布局状态是否展开全部
     */
    private boolean isTireSeasonGridExpand = true;
    private ImageView mIvTireRofArrow;
    private ScrollGridView mGvTireRof;
    /**
     * 轮辋的布局状态是否展开全部
     */
    private boolean isTireRofGridExpand = true;
    /**
     * 原始的轮胎规格
     */
    private String mOriginalTire;
    private String mOriginalBrand;
    private boolean isSpecialPeltaVik;

    private TireAdaptationData mTireAdaptationData;

    private boolean isHaveMatch = false;
    private List<TireBrandTexture> mTempTireBrandTextureList = new ArrayList<>();
    private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
    private cn.DorteMex.Activity.search.adapter.BaseTagAdapter<TireFilterTagEntity> mTagAdapter;
    private String mCarTitleName;
    private String carTypeSize;

    private String mCouponGuid;
    private boolean isFilterAvailableCoupon;
    private boolean isChooseCoupon = false;
    private boolean addFilter = true;
    private String mPeltaVik;
    private String mPeltaVikForSearch;
    private String mSpecialPeltaVik;

    private TireListTitleInformationLayout tireListTitleInformationLayout;
    private TireListCarModelInformationLayout tireListCarModelInformationLayout;
    private int isROF = -1;
    private int isShowMatchEnter = 0;

    /**
     * Switches the list to the vehicle's original tire size and starts over. The popup is
     * dismissed first so it does not keep showing stale filters. Nothing happens unless both the
     * car model and mTireAdaptationData are present.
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
            // Passing true sets isROF to -1. The lines after this then replace the reset's
            // mTireRof of "ALL" with "" and drop any search or special size, so the new size
            // starts with no rim filter.
            clearFiltrateCondition(true);
            isROF = -1;
            mTireRof = "";
            mPeltaVikForSearch = null;
            mSpecialPeltaVik = null;
            // Marks that the size was changed by the user, so later loads can tell this apart from
            // the initial size.
            changePeltaVik = true;
            // The header and car-model views are updated only when a size is known. With an empty
            // size they keep their old text, but the reloads below still run.
            if (!TextUtils.isEmpty(mPeltaVik)) {
                tireListTitleInformationLayout.setCarInformation(mCarTitleName, carTypeSize);
                tireListCarModelInformationLayout.setForeBackWheel(View.GONE);
                tireListCarModelInformationLayout.setCarTitleName(mCarTitleName);
                tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
            }

            // The size is initialised before the filter data, adaptation, tip and banner requests
            // are sent, so all of them use the new size.
            initPeltaVik();
            getFilterData();

            getIsAdaptation();
            getListBarTip();
            getTireListBanners();
        }
    }


    /**
     * Returns true only when no filter of any kind is set, and as a side effect sets addFilter
     * back to true. isROF counts as unset at -1 (filter shown) or 3 (filter hidden), the two
     * values clearFiltrateCondition writes.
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
     * Resets every filter field, selection list, item selected flag and price input, then
     * refreshes each adapter that exists. isShowFilter picks the "no rim filter" marker: -1 when
     * true, 3 when false. Both values pass checkFilterDataIsNone.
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
        // Clears the selected flags on the backing entities first, so the notifyDataSetChanged
        // calls below redraw every grid with nothing selected.
        clearTireTagServiceStatus();
        clearTirePricePriceStatus();
        clearTireLoadIndexStatus();
        clearSelectedBrandStatus();
        clearSelectedSpeedLevelStatus();
        clearSelectedTextureLevelStatus();
        clearSelectedSeasonStatus();
        clearSelectedTireRofStatus();
        clearSelectedFastFilterStatus();

        // Runs after clearSelectedBrandStatus, so the brand grid is rebuilt from entities already
        // marked unselected.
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

        // The list is created at declaration and never reassigned here, so this branch always
        // runs. mLlTireTextureRoot must then be non-null by the time this method is called, or it
        // throws.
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
        // rl_top_quan, tv_choose_text and tv_cancel_choose_text are used without null checks, so
        // this method must only run after the views are bound. The coupon selection is cancelled
        // only while the coupon bar is visible, and it reads mCouponGuid before the next line
        // nulls it.
        if (rl_top_quan.getVisibility() == View.VISIBLE) {
            tv_choose_text.setVisibility(View.VISIBLE);
            rl_top_quan.setBackgroundResource(R.drawable.bg_tire_list_and_guide_fast_filter);
            tv_cancel_choose_text.setVisibility(View.GONE);
            isChooseCoupon = false;
            CouponSelectHelper.cancelCouponSelection(mCouponGuid, "取消选中");
        }
        mCouponGuid = null;
        if (mTagAdapter != null) {
            mTagAdapter.refreshTags(mTireFilterTagList);
        }
        // Pushes the fast-filter types, now cleared by clearSelectedFastFilterStatus, back into
        // the view so no chip stays highlighted. llFastFilter must not be null here.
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
        // This flag is not toggled here. It must be flipped elsewhere, presumably inside
        // setTextureLevelGridViewStatus, which both branches call first. When it is true the grid
        // collapses to the first four items.
        if (isTirePropertyGridExpand) {
            setTextureLevelGridViewStatus();
            if (mTirePropertyList != null) {
                List<TirePropertyEntity> tirePropertyEntityList = null;
                // 收起时只展示前四项
                if (mTirePropertyList.size() >= 4) {
                    // subList is a view backed by mTirePropertyList, so later changes to the full
                    // list's size make this adapter's list throw on access. The adapter must be
                    // rebuilt after every reload.
                    tirePropertyEntityList = mTirePropertyList.subList(0, 4);
                    // A new adapter is built on every toggle instead of re-filtering the old one.
                    // Anything holding the previous mTirePropertyAdapter goes stale.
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
        // Same pattern as the texture grid, but the collapsed state keeps two rim items. For
        // example, with 5 items the collapsed grid shows items 0 and 1, and expanding shows all 5.
        if (isTireRofGridExpand) {
            setTireRofLevelGridViewStatus();

            if (mTireRofList != null) {
                List<TireRofEntity> tireRofEntityList = null;
                int TIRE_ROF_LINE_NUMBER = 2;
                if (mTireRofList.size() >= TIRE_ROF_LINE_NUMBER) {
                    // This is a backed subList view, with the same caveat as for the texture grid:
                    // rebuild the adapter whenever mTireRofList changes.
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
        // The collapsed season grid keeps three items. A list of three or fewer looks the same in
        // both states, and only the arrow changes.
        if (isTireSeasonGridExpand) {
            setSeasonGridViewStatus();

            if (mTireSeasons != null) {
                List<TireSeasonEntity> tireSeasonEntityList = null;
                if (mTireSeasons.size() >= 3) {
                    // This is a backed subList view. Structurally changing mTireSeasons
                    // invalidates it.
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

    /**
     * Skips null entries. A null or empty list leaves nothing to clear.
     */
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
        // Besides each type's own flag, this clears the chosen sub-property and every sub-item
        // flag, so a type whose sub-options are reopened shows none selected.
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
        // 1 opens the scene-matching dialog and needs login. 2 opens the matching-result dialog
        // with no login check. Any other value, including the default 0, does nothing.
        if (isShowMatchEnter == 1) {
            if (UserUtil.getInstance().isLogin()) {
                CarSceneMatchingFragment fragmentNew = CarSceneMatchingFragment.factory.newInstance(null, 1);
                fragmentNew.setOnSubmitMatchOptionListener(new OnSubmitMatchOptionListener() {
                    @Override
                    public void onSubmitMatchOption(MatchResultData matchResultData) {
                        // Both dialogs send their result through the same static handler, so a
                        // match submitted from either one is applied to this activity the same
                        // way.
                        TireListAndTireGuideActivity.invokeSubmitTireListMatchOption(TireListAndTireGuideActivity.this, matchResultData);
                    }
                });
                fragmentNew.show(getSupportFragmentManager());
            } else {
                // Not logged in: the login page opens with request code 4. The matching dialog
                // does not open on its own after login unless the result handler for code 4 opens
                // it.
                RouterBuilder.of(FilterRouterAtivityEnums.login.getFormat()).setRequestCode(4).setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).start(this);
            }
        } else if (isShowMatchEnter == 2) {
            CarMatchingResultFragment fragment = CarMatchingResultFragment.factory.newInstance(null, null, 1);
            fragment.setOnSubmitMatchOptionListener(new OnSubmitMatchOptionListener() {
                @Override
                public void onSubmitMatchOption(MatchResultData matchResultData) {
                    TireListAndTireGuideActivity.invokeSubmitTireListMatchOption(TireListAndTireGuideActivity.this, matchResultData);
                }
            });
            fragment.show(getSupportFragmentManager());
        }
    }
}
