package cn.DorteMex.Activity.TirChoose;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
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
import cn.DorteMex.Activity.TirChoose.entity.LoadIndexEntity;
import cn.DorteMex.Activity.TirChoose.entity.PkProduct;
import cn.DorteMex.Activity.TirChoose.entity.SpeedLevelEntity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireBrandTexture;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.entity.TirePropertyEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireRofEntity;
import cn.DorteMex.Activity.TirChoose.entity.TireSeasonEntity;
import cn.DorteMex.Activity.TirChoose.filter.TireFilterHelper;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.presenter.tire.impl.TireListPresenter;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.search.adapter.BaseSearchAdapter;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.domain.tire.TireTrackData;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.PriceRangeBean;
import cn.DorteMex.domain.tireList.TireExtendInfoBean;
import cn.DorteMex.domain.tireList.TireListBrandBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PageTimeTracker;
import cn.DorteMex.util.sharetransition.AndroidVersionUtil;
import cn.DorteMex.widget.ScrollGridView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

@Router(value = "/tire",
        objectParams = {"carSize@cn.DorteMex.domain.PeltaVik",
                "car@cn.DorteMex.domain.PriviRaDetailModel"},
        stringParams = {"type", "topSortType", "topSortParameter",
                "peltaVik", "specialPeltaVik", "tireTagService", "brand",
                "tireRof", "tireSeason", "tireLoadIndex", "tireGUID",
                "tireSpeed", "tireProperty", "tirePattern",
                "tirePriceLow", "tirePriceHigh", "tireTopOe", "tireChooseId"},
        booleanParams = {"skipGuide"},
        interceptors = {"peltaVik", "tireGuideRouter"},
        transfer = {"spec=>carTypeSize"})

public class TireUI extends BaseCommonActivity<TireListPresenter> implements
        View.OnClickListener, TireListRequestView{

    private BaseSearchAdapter<TireFilterTagEntity> mTagAdapter;
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();

    private TireFastFilter llFastFilter;
    private List<FastFilterType> mFastFilterTypes;//快捷筛选选项

    private List<PriceRangeBean> mPriceRangeList;//价格区间选项
    private List<TireListBrandBean> mTireBrandList = new ArrayList<>();//品牌选项
    private List<TireTagServiceBean> mTireTagServiceList;//特色服务选项
    private List<SpeedLevelEntity> mSpeedLevelEntityList = new ArrayList<>();//速度级别选项
    private List<TireSeasonEntity> mTireSeasons = new ArrayList<>();//季节选项
    private List<TirePropertyEntity> mTirePropertyList = new ArrayList<>();//轮胎性能选项
    private List<TireRofEntity> mTireRofList = new ArrayList<>();//镂空胎选项
    private List<LoadIndexEntity> mTireLoadIndexList = new ArrayList<>(); //载重指数选项

    private boolean isTireSeasonGridExpand = true;    //季节高级筛选是否展开

    private ScrollGridView mGvTireSeason;//季节
    private EditText mEtPriceLow, mEtPriceHigh;//自定义区间
    private ImageView mIvTireSeasonArrow;

    private TireTagServiceAdapter mTireTagServiceAdapter; //特色服务    adapter
    private TirePriceRangeAdapter mTirePriceRangeAdapter;//价格区间adapter
    private TireBrandGridAdapter mBrandGridAdapter;//品牌选项adapter
    private TireSeasonAdapter mTireSeasonAdapter;//季节选项adapter
    private TireRofAdapter mTireRofAdapter;//镂空胎选项adapter
    private TireLoadIndexAdapter mTireLoadIndexAdapter;//载重指数adapter
    private TireSpeedAdapter mSpeedLevelAdapter;//速度等级adapter
    private TirePropertyAdapter mTirePropertyAdapter;//轮胎性能adapter
    private TireListAdapter mTireListRecycleViewAdapter;//轮胎列表adapter
    private TireTextureListAdapter mTireTextureListAdapter;//纹理adapter
    // Holds one entry per picked product, capped at four by clickTireListItemPK.
    private List<PkProduct> mPkTireList = new ArrayList<>();//已选的可以pk得轮胎

    // This value is sent as "Page" in the list click event.
    private int mRequestPage = 0;
    private String mTireLoadIndex, mSpeedRating, carType, carTypeSize, mPeltaVik, mVehicleId, mTireTagService, mBrand, mTireRof, mTireSeason, mTireProperty, mTirePattern, mOriginalTire, mOriginalBrand, mPriceLow, mPriceHigh, mCouponGuid, mShopId;//请求所带的参数
    private PriviRaDetailModel mCarModel;
    private boolean isFilterAvailableCoupon;//优惠券可用轮胎
    private boolean isUnmatche;

    private List<String> mSelectedBrandList = new ArrayList<>();//已选的品牌
    private List<String> mSelectedSpeedList = new ArrayList<>();//已选的速度等级
    private List<String> mSelectedTirePropertyList = new ArrayList<>();//已选的轮胎性能
    private List<String> mSelectedTireSeasonList = new ArrayList<>();//已选的季节
    private List<String> mSelectedTireRofList = new ArrayList<>();//已选的镂空胎
    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>(); //已经选中的特色服务
    private List<String> mSelectedTireLoadIndexList = new ArrayList<>(); //已经选中的载重指数

    private TextView tvPkNum;
    private LinearLayout mLlTireTextureRoot;//纹理
    private List<TireBrandTexture> mTempTireBrandTextureList = new ArrayList<>();//胎纹临时数据
    private List<TextureDetail> mSelectedTextureList = new ArrayList<>();//已选的纹理数据

    private List<TireProductDetailBean> mTireList = new ArrayList<>();//tireList  tireAdapter的数据源
    private LinearLayout mLlAntiFlatTireHint;
    private List<FastFilterType> mChooseTypeList = new ArrayList<>(); //快捷筛选已选择的数据
    private int isROF = -1; //镂空胎筛选状态，-1 或 3 时视为未筛选

    private TireSensorParams mTireSensorParams;

    /**
     * 季节
     * 点击显示更多
     */
    private void changeTireSeasonGridStatus() {
        if (isTireSeasonGridExpand) {
            setSeasonGridViewStatus();
            if (mTireSeasons != null) {
                // Collapsed view shows only the first three seasons. subList is a view backed by
                // mTireSeasons; changing that list's size later makes access through this
                // adapter's data throw ConcurrentModificationException.
                if (mTireSeasons.size() >= 3) {
                    List<TireSeasonEntity> tireSeasonList = mTireSeasons.subList(0,3);
                    // A new adapter is built on each toggle rather than swapping data, so any
                    // selection state must live in the entities, not the adapter.
                    mTireSeasonAdapter = new TireSeasonAdapter(this, tireSeasonList);
                } else {
                    mTireSeasonAdapter = new TireSeasonAdapter(this, mTireSeasons);
                }
                mGvTireSeason.setAdapter(mTireSeasonAdapter);
                mTireSeasonAdapter.notifyDataSetChanged();
                mIvTireSeasonArrow.setImageResource(R.drawable.downarrow);
            }
        } else {
            // This branch shows the full season list with an up arrow; the other shows at most
            // three with a down arrow.
            setSeasonGridViewStatus();
            if (mTireSeasons != null) {
                mTireSeasonAdapter = new TireSeasonAdapter(TireUI.this, mTireSeasons);
                mGvTireSeason.setAdapter(mTireSeasonAdapter);
                mTireSeasonAdapter.notifyDataSetChanged();
                mIvTireSeasonArrow.setImageResource(R.drawable.uparrow);
            }
        }
    }

    /**
     * 判断筛选条件是否为空
     */
    private boolean checkFilterDataIsNone(boolean isRofAll) {
        // isROF -1 and 3 both count as unfiltered, matching the two values clearFiltrateCondition
        // assigns. A rof of "ALL" also counts as empty, and isRofAll lets the caller ignore rof
        // entirely. Besides returning true, this sets addFilter.
        if (((isROF == -1) || (isROF == 3))
                && TextUtils.isEmpty(mBrand)
                && TextUtils.isEmpty(mSpeedRating)
                && TextUtils.isEmpty(mTirePattern)
                && TextUtils.isEmpty(mTireProperty)
                && mSelectedBrandList.size() == 0
                && mSelectedSpeedList.size() == 0
                && TextUtils.isEmpty(mPriceHigh)
                && TextUtils.isEmpty(mTireSeason)
                && (isRofAll || TextUtils.isEmpty(mTireRof) || TextUtils.equals(mTireRof,"ALL"))
                && TextUtils.isEmpty(mPriceLow)
                && TextUtils.isEmpty(mTireTagService)
                && TextUtils.isEmpty(mTireLoadIndex)
                && mChooseTypeList.isEmpty()
                && TextUtils.isEmpty(mCouponGuid)
                && !isFilterAvailableCoupon) {
            addFilter = true;
            return true;
        }
        return false;
    }

    /**
     * 重置筛选条件
     */
    private void clearFiltrateCondition(boolean isShow) {
        // Either branch leaves a value that checkFilterDataIsNone treats as "no rof filter";
        // isShow only chooses which of the two.
        if (isShow) {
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
        // "ALL" rather than null. checkFilterDataIsNone accepts both, so the reset still reads as
        // empty.
        mTireRof = "ALL";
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
        //特色服务
        clearTireTagServiceStatus();
        //价格区间
        clearTirePricePriceStatus();
        //清除载重指数
        clearTireLoadIndexStatus();
        //清除已选品牌状态
        clearSelectedBrandStatus();
        //清除已选速度等级状态
        clearSelectedSpeedLevelStatus();
        //清除已选胎纹状态
        clearSelectedTextureLevelStatus();
        //清除已选季节状态
        clearSelectedSeasonStatus();
        //清除已选镂空胎状态
        clearSelectedTireRofStatus();
        //清空快捷筛选的状态
        clearSelectedFastFilterStatus();

        // This runs after clearSelectedBrandStatus, so the brand grid is rebuilt from entries that
        // are already unselected.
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
        // The texture data is emptied and its section hidden, so a stale pattern list is not shown
        // after a reset.
        if (mTempTireBrandTextureList != null) {
            mTempTireBrandTextureList.clear();
            if (mTireTextureListAdapter != null) {
                mTireTextureListAdapter.notifyDataSetChanged();
            }
            mLlTireTextureRoot.setVisibility(View.GONE);
        }

        // An empty string and null are both empty to TextUtils.isEmpty, so the empty check sees no
        // price range either way.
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
        // The tag adapter is handed the now-empty list so the chips disappear along with the
        // cleared state.
        mTireFilterTagList.clear();
        isFilterAvailableCoupon = false;
        mCouponGuid = null;
        if (mTagAdapter != null) {
            mTagAdapter.setItems(mTireFilterTagList);
        }

        // This must run after clearSelectedFastFilterStatus, so the bar redraws with every option
        // and sub-option unselected.
        llFastFilter.setData(mFastFilterTypes);
    }

    /**
     * 清除已选品牌状态
     */
    private void clearSelectedBrandStatus() {
        TireFilterHelper.clearSelection(mTireBrandList);
    }

    /**
     * 清除已选速度等级状态
     */
    private void clearSelectedSpeedLevelStatus() {
        TireFilterHelper.clearSelection(mSpeedLevelEntityList);
    }

    /**
     * 清除胎纹level状态
     */
    private void clearSelectedTextureLevelStatus() {
        TireFilterHelper.clearSelection(mTirePropertyList);
    }

    /**
     * 清除季节状态
     */
    private void clearSelectedSeasonStatus() {
        TireFilterHelper.clearSelection(mTireSeasons);
    }

    /**
     * 清除镂空胎状态
     */
    private void clearSelectedTireRofStatus() {
        TireFilterHelper.clearSelection(mTireRofList);
    }

    /**
     * 清除载重指数状态
     */
    private void clearTireLoadIndexStatus() {
        TireFilterHelper.clearSelection(mTireLoadIndexList);
    }

    /**
     * 清空轮胎列表数据
     */
    private void clearTireList() {
        // Clearing the list also drops all PK picks, since their rows are gone.
        if (mTireList != null) {
            mTireList.clear();
            mPkTireList.clear();
            if (mTireListRecycleViewAdapter != null) {
                mTireListRecycleViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 清空胎价格区间状态
     */
    private void clearTirePricePriceStatus() {
        // Null or empty option lists are skipped, and null items inside them are ignored.
        if (mPriceRangeList != null && !mPriceRangeList.isEmpty()) {
            for (PriceRangeBean item : mPriceRangeList) {
                if (item != null) {
                    item.setSelected(false);
                }
            }
        }
    }

    /**
     * 清空快捷筛选的状态
     */
    private void clearSelectedFastFilterStatus(){
        if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()){
            for (FastFilterType mFastFilterType : mFastFilterTypes) {
                if (mFastFilterType != null){
                    mFastFilterType.setSelected(false);
                    // A reset clears the type flag, its chosen sub-property and every sub item, so
                    // no partial selection survives.
                    mFastFilterType.setSelectedSubProperty(null);
                    List<TireSubPropertyEntity> filterItemList = mFastFilterType.getFilterItemList();
                    if (filterItemList != null && !filterItemList.isEmpty()){
                        for (TireSubPropertyEntity mTireSubPropertyEntity: filterItemList){
                            if (mTireSubPropertyEntity != null){
                                mTireSubPropertyEntity.setSelected(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 清空胎特色服务状态
     */
    private void clearTireTagServiceStatus() {
        if (mTireTagServiceList != null && !mTireTagServiceList.isEmpty()) {
            for (TireTagServiceBean item : mTireTagServiceList) {
                if (item != null) {
                    item.setSelected(false);
                }
            }
        }
    }

    // Shown code sets this to true both on a filter reset and when checkFilterDataIsNone finds
    // nothing selected.
    private boolean addFilter = true;

    /**
     * 轮胎列表
     * 点击item
     */
    private void clickTireListItem(TireProductDetailBean data, int position,
                                   View chooseLook, boolean isRecommend,boolean isShowRank) {
        JSONObject object = new JSONObject();
        // The product is logged as "productId|variantId", e.g. product 12 with variant 3 gives
        // "12|3". The same form is used for TA_pid below.
        object.put("Pid",
                data.getProductID() + "|" + data.getVariantID());
        // This records the page counter as it stands at click time.
        object.put("Page", mRequestPage);
        object.put("Id", position);
        String Pid = JSON.toJSONString(object);
        EventTracker2.getInstance().sendRawEvent(null, BaseActivity.PreviousClassName, "TireUI", "listingpage_click", Pid);
        // org.json put can throw a checked JSONException. Catching it here means a tracking
        // failure never stops the navigation below.
        try {
            org.json.JSONObject object1 = new org.json.JSONObject();
            object1.put("TA_pid", data.getProductID() + "|" + data.getVariantID());
            object1.put("TA_Id", position);
            object1.put("TA_RN", isShowRank);
            PageTimeTracker.trackEvent("TA_listingpage_click", object1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Extra click tracking runs only when both the sensor params and their track data exist.
        if (mTireSensorParams != null) {
            TireTrackData tireTrackData = mTireSensorParams.getTireTrackData();
            if (null != tireTrackData) {
                //埋点
                TireTrackingHelper.trackTireItemClick(data, tireTrackData.getRankId(), position, mRequestPage);
            }
        }
        Intent intent = new Intent(TireUI.this, TireInfoUI.class);
        intent.putExtra("ProductID", data.getProductID());
        intent.putExtra("VariantID", data.getVariantID());
        intent.putExtra("closeExitElementAnim", false);
        TireExtendInfoBean tireExtendInfo = data.getTireExtendInfo();
        // rankListId is added only when extend info exists, so the detail page must tolerate its
        // absence.
        if (tireExtendInfo != null) intent.putExtra("rankListId", tireExtendInfo.getRankListId());
        intent.putExtra("producer", data.getProductRefer());
        intent.putExtra("carType", carType);
        intent.putExtra("activityId", data.getFlashSaleID());
        intent.putExtra("carTypeSize", carTypeSize);
        intent.putExtra("PeltaVik", mPeltaVik);
        // carVid is sent only when a car model is set; VehicleId below is sent regardless.
        if (mCarModel != null)
            intent.putExtra("carVid", mCarModel.getVehicleID());
        intent.putExtra("VehicleId", mVehicleId);
        intent.putExtra("showCarInfo", true);
        intent.putExtra("tireStockout", data.isStockOut());
        intent.putExtra("shopId", mShopId);
        intent.putExtra("intoType", "tire_ui");
        intent.putExtra("recommend", isRecommend);// 是否推荐轮胎
        intent.putExtra("tireDetail", data);
        PriceInfoBean priceInfoBean = data.getPriceInfo();
        if (priceInfoBean != null) {
            // The tag type is sent as a String, not an int.
            intent.putExtra("promotionType", String.valueOf(priceInfoBean.getTagType()));
            intent.putExtra("upstreamPrice", priceInfoBean.getTakePrice());
        }
        // When isUnmatche is set, the detail page is opened for a result with request code 1;
        // otherwise no result comes back. The shared-element transition is used only on Lollipop
        // or later, for non-recommended items, with a view to animate from.
        if (isUnmatche) {
            if (AndroidVersionUtil.sdkAtLeastLollipop() && !isRecommend && chooseLook != null) {
                AndroidVersionUtil.startActivityForResultWithTransition(intent, this, chooseLook, 1);
            } else {
                startActivityForResult(intent, 1);
            }
        } else if (AndroidVersionUtil.sdkAtLeastLollipop() && !isRecommend && chooseLook != null) {
            AndroidVersionUtil.startActivityWithTransition(intent, this, chooseLook);
        } else {
            startActivity(intent);
        }
    }

    /**
     * 轮胎列表
     * 点击PK选择
     */
    private void clickTireListItemPK(TireProductDetailBean data, int position) {
        if (data.isSelected()) {
            data.setSelected(false);
            // The iterator lets entries be removed while looping without a
            // ConcurrentModificationException. Every entry with a matching pid is removed, not
            // just the first.
            Iterator<PkProduct> iterator = mPkTireList.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getPid(), data.getPid())) {
                    iterator.remove();
                }
            }
        } else {
            // At most four products can be compared. The check returns before the selection flag
            // is set, so a fifth tap leaves both the item and mPkTireList unchanged.
            if (mPkTireList.size() >= 4) {
                NotifyMsgHelper.showToastText(this, "最多选择四个商品", false);
                return;
            }
            data.setSelected(true);//是否被选中
            mPkTireList.add(new PkProduct(data.getPid(), data.getFlashSaleID()));
        }
        // The label shows the count only when something is picked, e.g. two picks give the
        // start_pk text followed by "(2)".
        if (mPkTireList.size() == 0) {
            tvPkNum.setText(getResources().getString(R.string.start_pk));
        } else {
            tvPkNum.setText(getResources().getString(R.string.start_pk) + "(" + mPkTireList.size() + ")");
        }
        // The adapter index runs one ahead of the data position, so position 0 refreshes item 1
        // and position 4 refreshes item 5. Dropping the +1 would redraw the wrong row.
        mTireListRecycleViewAdapter.notifyItemChanged(1 + position);
    }

    /**
     * 收起抗扎胎的提示
     */
    private void closeAntiFlatTireHint() {
        // Returning early keeps an already hidden hint from replaying the collapse animation.
        if (mLlAntiFlatTireHint.getVisibility() != View.VISIBLE) {
            return;
        }
        // Height shrinks from full to zero while width stays the same. With the default pivot at
        // the top-left, the hint folds up toward its top edge. Alpha fades to half, and both last
        // 500 ms.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1, 1, 1, 0);
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(1, 0.5F);
        AnimationSet animationSet = new AnimationSet(this, null);
        animationSet.addAnimation(mScaleAnimation);
        animationSet.addAnimation(mAlphaAnimation);
        animationSet.setDuration(500);
        // Any animation still running is cancelled first so the two do not overlap.
        mLlAntiFlatTireHint.clearAnimation();
        mLlAntiFlatTireHint.startAnimation(animationSet);
        mLlAntiFlatTireHint.setVisibility(View.GONE);
    }

}
