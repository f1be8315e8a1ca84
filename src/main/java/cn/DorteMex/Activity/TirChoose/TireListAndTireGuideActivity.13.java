package cn.DorteMex.Activity.TirChoose;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.TireListCarModelInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireListTitleInformationLayout;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.tireinfo.fragments.CarSceneMatchingFragment;
import cn.DorteMex.Activity.tireinfo.fragments.OnSubmitMatchOptionListener;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.TireSubPropertyEntity;
import cn.DorteMex.domain.tireInfo.MatchResultData;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireReorderListData;
import cn.DorteMex.domain.tireList.TireTagServiceBean;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import tirelist.presenter.TireListPresenter;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter>
        implements View.OnClickListener, TireListView, CountdownListener {

    private int mRequestPage = 0;

    private List<TireTagServiceBean> mSelectedTireTagList = new ArrayList<>();

    // 抽屉中数据条件参数 ===BEGIN===
    private String mPeltaVik;
    private String mPeltaVikForSearch;
    private String mSpecialPeltaVik;

    private String mBrand;// 品牌
    private String  mTireRof;
    private int     isROF              = -1;            // 默认不传
    private boolean isBrandGridExpand  = true;          // 品牌是否展开，默认展开
    // 子抽屉tag 是否展开  值类型 默认展开
    private boolean isSpeedLevelGridExpand = true;
    private boolean isTirePropertyGridExpand = true;
    private boolean isTireSeasonGridExpand = true;
    private boolean isTireRofGridExpand = true;
    private boolean isTireLoadIndexExpand = true;
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();

    // 原配轮胎 和 置顶 标示
    private OriginalTopLabel mOriginalTopLabel;
    // 抽屉条件参数 ===END===
    private boolean isOriginalEquipFixedTop;// 是否固定置顶

    private List<TireListAndGuideProductDetailBean> mTireList = new ArrayList<>();

    private Handler mHandler = new TireListHandler(this);

    // 车况相关参数
    private String mCarTitleName, carTypeSize, carType;
    private PriviRaDetailModel mCarModel;
    private TireListCarModelInformationLayout tireListCarModelInformationLayout;
    private TireListTitleInformationLayout tireListTitleInformationLayout;
    // 轮胎尺寸
    private String                mVehicleId;
    private Dialog tireAdapterDialog;

    // 页面与抽屉
    private int mCurrentPage;
    private DrawerLayout mDrawerLayout;
    private LinearLayout mLlDrawerContent;
    private TireSubFilterFloating llSubFilterFloating;

    // 顶部排序与置顶
    private TextView mTvTopFix;
    private TextView tvComprehensiveTopFilter;
    private TextView tvPriceTopFilter;
    private TextView tvSalesTopFilter;
    private ImageView imgPriceArrow;
    private int originalColor;
    private int redColor;

    // feed流参数
    private TireListAdapter mTireListRecycleViewAdapter;
    private boolean isSpecialPeltaVik;//是否是特殊轮胎规格
    private boolean vehicleIsOe;//当前车型是否是OE轮胎
    private boolean changePeltaVik;
    private String  serializedReorderMap;// 漏斗标识标识
    private TireReorderListData mTireReorderListData;

    private List<FastFilterType> mFastFilterTypes = new ArrayList<>();

    /**
     * Builds the comma-joined filter values of mSelectedTireTagList, skipping null entries; e.g.
     * values "a" and "b" give "a,b". When fromFilter is true it also rebuilds the selection state
     * of every fast filter of type 5 and appends one TireFilterTagEntity per tag to
     * mTireFilterTagList.
     */
    public String getTireTag(boolean fromFilter) {
        Iterator<TireTagServiceBean> iterator = mSelectedTireTagList.iterator();
        StringBuilder filterValue = new StringBuilder();
        StringBuilder selectedSubFilterTag;
        if (fromFilter) {
            // First pass clears every type-5 fast filter and its items, so a tag dropped from the
            // selection does not stay highlighted from an earlier call.
            if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                for (FastFilterType typeEntity : mFastFilterTypes) {
                    if (typeEntity != null) {
                        if (typeEntity.getFilterType() == 5) {
                            typeEntity.setSelected(false);
                            List<TireSubPropertyEntity> itemList = typeEntity.getFilterItemList();
                            if (itemList != null && !itemList.isEmpty()) {
                                for (TireSubPropertyEntity propertyEntity : itemList) {
                                    if (propertyEntity != null) {
                                        propertyEntity.setSelected(false);
                                    }
                                }
                            }
                            // Collects the shown names of the selected tags that match an item of
                            // this filter, joined by "、", for the filter's summary text.
                            selectedSubFilterTag = new StringBuilder();
                            for (int i = 0; i < mSelectedTireTagList.size(); i++) {
                                TireTagServiceBean tireTagServiceBean = mSelectedTireTagList.get(i);
                                if (tireTagServiceBean != null && itemList != null && !itemList.isEmpty()) {
                                    for (TireSubPropertyEntity propertyEntity : itemList) {
                                        if (propertyEntity != null) {
                                            if (TextUtils.equals(tireTagServiceBean.getShowTag(), propertyEntity.getItemName())) {
                                                if (!StringUtil.isEmpty(tireTagServiceBean.getShowTag())) {
                                                    // The separator goes in only once something has been
                                                    // appended; a first match at a later index would
                                                    // otherwise start the text with "、".
                                                    if (i != 0 && !StringUtil.isEmpty(selectedSubFilterTag.toString())) {
                                                        selectedSubFilterTag.append("、");
                                                    }
                                                    selectedSubFilterTag.append(StringUtil.getStrNotNull(tireTagServiceBean.getShowTag()));
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            typeEntity.setSelectedSubProperty(selectedSubFilterTag.toString());
                        }
                    }
                }
            }
        }
        // Second pass runs for both callers and re-marks as selected each type-5 filter and item
        // whose name equals a selected tag's shown name.
        while (iterator.hasNext()) {
            TireTagServiceBean next = iterator.next();
            if (next == null) {
                continue;
            }
            if (fromFilter) {
                // Entries are added without clearing mTireFilterTagList here, so each call with
                // fromFilter true appends the full set again.
                mTireFilterTagList.add(new TireFilterTagEntity(5, next.getShowTag()));
            }

            filterValue.append(next.getFilterValue());
            // A comma goes in only when another element follows; a trailing null element still
            // leaves a trailing comma.
            if (iterator.hasNext()) {
                filterValue.append(",");
            }
            if (mFastFilterTypes != null && !mFastFilterTypes.isEmpty()) {
                for (FastFilterType typeEntity : mFastFilterTypes) {
                    if (typeEntity != null) {
                        if (typeEntity.getFilterType() == 5) {
                            if (TextUtils.equals(typeEntity.getFilterContent(), next.getShowTag())) {
                                typeEntity.setSelected(true);
                            }
                            List<TireSubPropertyEntity> itemList = typeEntity.getFilterItemList();
                            if (itemList != null && !itemList.isEmpty()) {
                                for (int position = 0; position < itemList.size(); position++) {
                                    TireSubPropertyEntity propertyEntity = itemList.get(position);
                                    if (propertyEntity != null) {
                                        if (TextUtils.equals(propertyEntity.getItemName(), next.getShowTag())) {
                                            propertyEntity.setSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // No usable filter value means nothing is selected, so the floating sub-filter row drops
        // its selection as well.
        if (StringUtil.isEmpty(filterValue.toString())) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return filterValue.toString();
    }

    public void hideFilterData() {
        if (mTireListRecycleViewAdapter != null) {
            mTireListRecycleViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns the chosen car and size. Every path that gets past the size checks
        // resets the drawer conditions and reloads filter data, adaptation, bar tip and banners
        // for the new size.
        if (data != null && 1 == requestCode) {
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");// 获取车辆缓存对象
            mCarModel = car;
            if (car != null) {
                mVehicleId = car.getVehicleID();
                mCarTitleName = ModelsManager.getInstance().getCarTitle(mCarModel);
            }

            carType = data.getStringExtra("carType");// 获取车辆类型
            PeltaVik peltaVik = (PeltaVik) data.getSerializableExtra("carSize");// 获取可用的尺寸
            // The size dialog is closed before validation, so it is gone even when the size turns
            // out empty and the method returns early.
            if (null != tireAdapterDialog)
                tireAdapterDialog.dismiss();

            // A missing or empty size is reported and the rest is skipped, which leaves the
            // earlier size and filters in place.
            if (peltaVik == null) {
                ExceptionBranchReporter.reportError(
                        "轮胎规格为空", FilterRouterAtivityEnums.tireList.getFormat(), "");
                return;
            }
            String strSize = peltaVik.getSize();
            if (TextUtils.isEmpty(strSize)) {
                ExceptionBranchReporter.reportError(
                        "轮胎规格为空", FilterRouterAtivityEnums.tireList.getFormat(), "");
                return;
            }
            // Keeps the text after the first ":", e.g. "轮胎规格: 205/55R16" becomes "205/55R16", and
            // writes it back so later reads of peltaVik see the plain size.
            if (strSize.contains("轮胎规格:")) {
                strSize = strSize.split(":")[1].trim();
                peltaVik.setSize(strSize);
            }

            // These two labels mean no usable size, so the size picker is opened instead of saving
            // the car. The code below still runs with the label as mPeltaVik.
            if (strSize.equals("自选规格") || strSize.equals("找不到该车辆轮胎规格")) {
                jumpToChooseTireScaleActivity();
            } else {
                if (mCarModel != null) {
                    updateCarModel(peltaVik, mCarModel);
                    updateCarToServer(mCarModel, 1);
                }
            }
            isSpecialPeltaVik = peltaVik.isSpecial();
            mPeltaVik = carTypeSize = peltaVik.getSize();
            mBrand = data.getStringExtra("brand");
            // 选择车辆后 清空抽屉条件
            clearFiltrateCondition(true);
            // Reset after clearFiltrateCondition so the new car starts with no ROF choice and no
            // search or special size left from the previous car.
            isROF = -1;// 默认不传
            mTireRof = "";
            mPeltaVikForSearch = null;//选中新车后将纯规格赋值为空
            mSpecialPeltaVik = null;
            changePeltaVik = true;
            if (!TextUtils.isEmpty(mPeltaVik)) {
                tireListTitleInformationLayout.setCarInformation(mCarTitleName, carTypeSize);
                tireListCarModelInformationLayout.setForeBackWheel(View.GONE);// 隐藏前后轮胎
                tireListCarModelInformationLayout.setCarTitleName(mCarTitleName);
                tireListCarModelInformationLayout.setCarTypeSize(carTypeSize);
            }
            //初始化轮胎规格
            initPeltaVik();
            getFilterData();
            getIsAdaptation();
            getListBarTip();
            getTireListBanners();
            return;
        } else if (data != null && requestCode == 10002) {//车型选择结果页 返回的 车信息
            PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            String brand = data.getStringExtra("brand");
            String intoType = data.getStringExtra("intoType");
            // 传入高阶 车型选择 页面
            Intent intent = new Intent();
            intent.putExtra("car", priviRaDetailModel);
            intent.putExtra("brand", brand);
            intent.putExtra("intoType", intoType);
            RouterBuilder.build(FilterRouterAtivityEnums.ChooseTyreTypeActivity.getFormat())
                    .requestCode(1)
                    .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .open(this);
            return;
        } else if (data != null && (requestCode == 2 || requestCode == 3)) {
            //自选页反馈修改
            mCarModel = ModelsManager.getInstance().getDefaultCar();
            getListBarTip();
            return;
        } else if (data != null && requestCode == 4) {
            mCarModel = ModelsManager.getInstance().getDefaultCar();
            // After request 4 the scene matching sheet opens; the submitted choice is passed on
            // through invokeSubmitTireListMatchOption with this activity.
            CarSceneMatchingFragment carSceneMatchingFragment = CarSceneMatchingFragment.Companion.newInstance(null, 1);
            carSceneMatchingFragment.setOnSubmitMatchOptionListener(new OnSubmitMatchOptionListener() {
                @Override
                public void onSubmitMatchOption(MatchResultData data) {
                    invokeSubmitTireListMatchOption(TireListAndTireGuideActivity.this, data);
                }
            });
            carSceneMatchingFragment.show(getSupportFragmentManager());
            return;
        } else if (requestCode == 5) {
            // 把重排的商品插到融合商品之后
            if (mTireList != null && mTireReorderListData != null && mTireReorderListData.getFusePid() != null && mTireReorderListData.getReorderList() != null && mTireReorderListData.getReorderList().size() > 0) {
                for (int i = 0; i < mTireReorderListData.getReorderList().size(); i++) {
                    TireListAndGuideProductDetailBean oldDetailBean = mTireReorderListData.getReorderList().get(i);
                    if (oldDetailBean.getProduct() != null && oldDetailBean.getProduct().getPid() != null) {
                        oldDetailBean.setNeedInsertPid(true);
                        oldDetailBean.setNeedInsertPidForLog(true);
                        for (Iterator<TireListAndGuideProductDetailBean> iterator = mTireList.iterator(); iterator.hasNext(); ) {
                            TireListAndGuideProductDetailBean next = iterator.next();
                            if (next != null && next.getProduct() != null && next.getProduct().getPid() != null) {
                                if (TextUtils.equals(oldDetailBean.getProduct().getPid(), next.getProduct().getPid())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
                // Insertion point is just after the fused product. For example, with the fuse pid
                // at position 2, the reorder items go in from index 3. If the fused product is
                // absent, index stays 0, nothing is inserted and the removals above still stand.
                int index = 0;
                for (int i = 0; i < mTireList.size(); i++) {
                    TireListAndGuideProductDetailBean oldDetailBean = mTireList.get(i);
                    if (oldDetailBean != null && oldDetailBean.getProduct() != null && oldDetailBean.getProduct().getPid() != null) {
                        if (TextUtils.equals(oldDetailBean.getProduct().getPid(), mTireReorderListData.getFusePid())) {
                            index = i + 1;
                            break;
                        }
                    }
                }
                if (index > 0) {
                    mTireList.addAll(index, mTireReorderListData.getReorderList());
                    mTireListRecycleViewAdapter.setData(mTireList);
                    // The reorder map is kept only when the insert happened.
                    serializedReorderMap = mTireReorderListData.getSerializedReorderMap();
                }
            }
            mTireReorderListData = null;
        } else {
            //车型信息结果页 反馈修改
            mCarModel = ModelsManager.getInstance().getDefaultCar();
            // The filter text is highlighted only on request page 1, for an OE vehicle, with no
            // ROF choice made (-1).
            setFiltrateTextColor(1 == mRequestPage && vehicleIsOe && -1 == isROF);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (v.getId() == R.id.ll_activity_tire_filtrate) {//抽屉筛选
            // While the sub-filter floating layer is open, the tap only closes it and the drawer
            // does not open. The click is tracked here because the early return skips the tracking
            // at the end.
            if (llSubFilterFloating.getVisibility() == View.VISIBLE) {
                llSubFilterFloating.onSubFilterClose();
                ExceptionBranchReporter.reportInfo("抽屉筛选布局已打开",
                        FilterRouterAtivityEnums.tireList.getFormat(), "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            doLogForTireList("筛选", "listingpage_fclick");
            openDrawer();
            // 加载位置信息
            LocationTip.Companion.checkLocation(this);
        } else if (v.getId() == R.id.iv_activity_tire_list_speed_level_expand) {//速度等级 所有展开
            isSpeedLevelGridExpand = !isSpeedLevelGridExpand;
            changeSpeedLevelGridStatus();
        } else if (v.getId() == R.id.iv_activity_tire_list_speed_texture_expand) {//胎面花纹 所有展开
            isTirePropertyGridExpand = !isTirePropertyGridExpand;
            changeTirePropertyGridStatus();
        } else if (v.getId() == R.id.iv_activity_tire_list_season_expand) {//季节所有展开
            isTireSeasonGridExpand = !isTireSeasonGridExpand;
            changeTireSeasonGridStatus();
        } else if (v.getId() == R.id.iv_activity_tire_list_brands_expand) {// 品牌
            isBrandGridExpand = !isBrandGridExpand;
            changeBrandGridStatus();
        } else if (v.getId() == R.id.iv_activity_tire_list_rof_expand) { //ROF 所有展开
            isTireRofGridExpand = !isTireRofGridExpand;
            changeTireRofGridStatus();
        } else if (v.getId() == R.id.tv_activity_tire_list_reset_condition) {// 重置所有条件
            // 清空所有筛选条件
            clearFiltrateCondition(false);
        } else if (v.getId() == R.id.iv_tire_load_index_expand) {//载重指数
            isTireLoadIndexExpand = !isTireLoadIndexExpand;
            changeLoadIndexGridStatus();
        } else if (v.getId() == R.id.ll_activity_tire_list_top_fix) {//原配置顶点击事件
            if (llSubFilterFloating.getVisibility() == View.VISIBLE) {
                llSubFilterFloating.onSubFilterClose();
                ExceptionBranchReporter.reportInfo("抽屉布局打开后，置顶原配轮胎点击无效",
                        FilterRouterAtivityEnums.tireList.getFormat(), "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String labelName = null;
            if (mOriginalTopLabel != null) labelName = mOriginalTopLabel.getLabelName();
            // Toggles pinning of original-equipment tyres. Either way, the request data is reset
            // so the list reloads with the new flag.
            if (isOriginalEquipFixedTop) {
                isOriginalEquipFixedTop = false;
                mTvTopFix.setTextColor(originalColor);
                mTvTopFix.getPaint().setFakeBoldText(false);
                CouponSelectHelper.track("取消选中");
                doLogForTireList("取消" + labelName, "listingpage_fclick");
            } else {
                isOriginalEquipFixedTop = true;
                mTvTopFix.setTextColor(redColor);
                mTvTopFix.getPaint().setFakeBoldText(true);
                CouponSelectHelper.track("选中");
                doLogForTireList(labelName, "listingpage_fclick");
            }
            resetRequestData();
        } else if (v.getId() == R.id.ll_comprehensive_top_filter) {// 综合排序
            tvComprehensiveTopFilter.setTextColor(redColor);
            tvComprehensiveTopFilter.getPaint().setFakeBoldText(true);
            setSortType(0);
            resetRequestData();
        } else if (v.getId() == R.id.ll_price_top_filter) {// 价格排序
            // The price tag flips between 6 and 5 (arrow up and down) and starts as 6 from any
            // other value. A tag that is not an Integer makes the tap do nothing.
            if (tvPriceTopFilter.getTag() instanceof Integer) {
                int orderType;
                if ((int) tvPriceTopFilter.getTag() != 6) {
                    orderType = 6;
                    tvPriceTopFilter.setTag(6);
                    imgPriceArrow.setImageResource(R.drawable.img_arrow_price_up);
                } else {
                    orderType = 5;
                    tvPriceTopFilter.setTag(5);
                    imgPriceArrow.setImageResource(R.drawable.img_arrow_price_down);
                }
                tvPriceTopFilter.setTextColor(redColor);
                tvPriceTopFilter.getPaint().setFakeBoldText(true);
                setSortType(orderType);
                resetRequestData();
            }
        } else if (v.getId() == R.id.ll_sales_top_filter) {// 销量排序
            tvSalesTopFilter.setTextColor(redColor);
            tvSalesTopFilter.getPaint().setFakeBoldText(true);
            setSortType(1);
            resetRequestData();
        } else if (v.getId() == R.id.tv_activity_tire_list_confirm_condition) {// 确认按钮
            // Unconfirmed temporary filters are dropped before the conditions are applied.
            removeUnSelectTempFilter();
            // 重置筛选条件
            confirmConditions();
        } else if (v.getId() == R.id.btn_activity_tire_list_rechoose) {// 重新选择
            postLog();
            doLogForTireList("重新选择", "listingpage_failer");
            clearFiltrateCondition(false);
            removeUnSelectTempFilter();
            resetHead();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        // Pending handler messages are removed and the handler is nulled before the countdown
        // stops, so no queued callback reaches the destroyed activity.
        KeFuHelper.getInstance().setActive(false);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        closeCountDownTimer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delete key is swallowed here and never reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mCurrentPage == 0) {// 导购页返回键
                doLogForTireList("返回", "listingpage_fclick");
            } else if (mCurrentPage == 2) {// 筛选框返回键
                mDrawerLayout.closeDrawer(mLlDrawerContent);
                mCurrentPage = 0;
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
