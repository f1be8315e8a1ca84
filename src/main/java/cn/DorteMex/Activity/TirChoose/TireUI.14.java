package cn.DorteMex.Activity.TirChoose;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.common.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.TirChoose.adapter.TireListAdapter;
import cn.DorteMex.Activity.TirChoose.entity.PkProduct;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.tirelist.presenter.impl.TireListPresenter;
import cn.DorteMex.Activity.TirChoose.view.LowPointRemindView;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.PeltaVik;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireList.OriginalTopLabel;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireListFilterBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.location.LocationTip;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.config.ConfigHolder;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tracking.tool.ItemExposeOneTimeTracker;

/**
 * 类描述:轮胎列表页
 */
@Router(
        value = "/tire",
        interceptors = {"peltaVik", "tireGuideRouter"},
        objectParams = {"carSize@cn.DorteMex.domain.PeltaVik", "car@cn.DorteMex.domain.PriviRaDetailModel"},
        stringParams = {"type", "topSortType", "topSortParameter", "peltaVik", "specialPeltaVik", "tireTagService",
                "brand", "tireRof", "tireSeason", "tireLoadIndex", "tireGUID", "tireSpeed", "tireProperty",
                "tirePattern", "tirePriceLow", "tirePriceHigh", "tireTopOe", "tireChooseId"},
        booleanParams = {"skipGuide"}, transfer = {"spec=>carTypeSize"}
)
public class TireUI extends BaseCommonActivity<TireListPresenter> implements View.OnClickListener, TireListRequestView {
    private boolean changePeltaVik, vehicleIsOe;
    private boolean isOriginalEquipFixedTop;
    private ImageView imgPriceArrow;
    private TextView tvComprehensiveTopFilter, tvSalesTopFilter, tvPriceTopFilter, mTvTopFix;
    private String mCarTitleName, mVehicleId, mCustomerServiceId, mServiceInfoUrl;
    private OriginalTopLabel mOriginalTopLabel;
    private Dialog tireAdapterDialog;
    private TireSubFilterFloating llSubFilterFloating;//筛选弹窗
    private TireFastFilter llFastFilter;//筛选tab
    private boolean isSpecialPeltaVik;
    private String mSpecialPeltaVik;
    private int originalColor, redColor;
    private DrawerLayout mDrawerLayout;
    private LinearLayout mLlDrawerContent;
    private String mTireRof;
    private String mPeltaVik;
    private String mPeltaVikForSearch;
    private LowPointRemindView mLowPointRemindView;//底部浮标或者popupWindow 工具类
    private String carType;
    private int mRequestPage = 0;//请求页码
    private String carTypeSize, mBrand;//轮胎规格，品牌
    private List<TireProductDetailBean> mTireList = new ArrayList<>();//商品列表
    // Only the slogans list starts empty; the tag filter list starts null until data arrives.
    private List<TireListFilterBean> mTireFilterList, mSlogansFilterList = new ArrayList<>();//标签，slogans
    private TireListAdapter mTireListRecycleViewAdapter;
    private PriviRaDetailModel mCarModel;
    // Only 0 and 2 are checked. Back behaves differently on each.
    private int mCurrentPage;// 0=商品列表，2=筛选页
    private int isROF = -1;
    private boolean isBrandGridExpand = true;
    private boolean isSpeedLevelGridExpand = true;
    private boolean isTirePropertyGridExpand = true;
    private boolean isTireSeasonGridExpand = true;
    private boolean isTireRofGridExpand = true;
    private boolean isTireLoadIndexExpand = true;
    private Handler mHandler = new WeakUiHandler(this);

    private boolean isTirePK = false;
    private List<PkProduct> mPkTireList = new ArrayList<>();

    // List rows at these indexes carry the embedded tag filter (4) and slogans (2) blocks.
    private int listFilterPosition = 4;
    private int slogansPosition = 2;

    private ItemExposeOneTimeTracker exposeTimeTrackBinder = new ItemExposeOneTimeTracker();
    private TireSensorParams mTireSensorParams;

    // Removes the embedded filter and slogans blocks from their list rows. A row is touched only
    // when its data exists and the list is long enough to contain that index.
    public void hideFilterData() {
        hideQuestionnaireAndCustomerService();
        if (mTireFilterList != null && mTireFilterList.size() > 0) {
            if (mTireList != null && mTireList.size() > listFilterPosition) {
                TireProductDetailBean tireProductDetailBean = mTireList.get(listFilterPosition);
                if (tireProductDetailBean != null) {
                    tireProductDetailBean.setTireFilter(null);
                }
            }
        }

        if (mSlogansFilterList != null && mSlogansFilterList.size() > 0) {
            if (mTireList != null && mTireList.size() > slogansPosition) {
                TireProductDetailBean tireProductDetailBean = mTireList.get(slogansPosition);
                if (tireProductDetailBean != null) {
                    tireProductDetailBean.setTireSlogans(null);
                }
            }
        }

        if (mTireListRecycleViewAdapter != null) {
            mTireListRecycleViewAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && 1 == requestCode) {
            mCarModel = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (mCarModel != null) {
                mVehicleId = mCarModel.getVehicleID();
                mCarTitleName = CarTextUtils.getCarTitleName(mCarModel);
            }
            carType = data.getStringExtra("carType");
            PeltaVik peltaVik = (PeltaVik) data.getSerializableExtra("carSize");
            if (tireAdapterDialog != null) {
                tireAdapterDialog.dismiss();
            }
            if (peltaVik == null) {
                return;
            }
            String size = peltaVik.getSize();
            if (TextUtils.isEmpty(size)) {
                return;
            }
            // Strips the label prefix, e.g. "轮胎规格: 205/55R16" becomes "205/55R16". The split is on
            // the ASCII colon, so the prefix check and the split must use the same colon.
            if (size.contains("轮胎规格:")) {
                size = size.split(":")[1].trim();
                peltaVik.setSize(size);
            }
            // These two values are placeholders, not real sizes, so the user is sent to pick a
            // size manually and the car model is not updated.
            if (size.equals("自选规格") || size.equals("找不到该车辆轮胎规格")) {
                jumpToChooseTireScaleActivity();
            } else {
                if (mCarModel != null) {
                    updateCarModel(peltaVik, mCarModel);
                    updateCarToServer(mCarModel);
                }
            }
            isSpecialPeltaVik = peltaVik.isSpecial();
            mPeltaVik = peltaVik.getSize();
            carTypeSize = peltaVik.getSize();
            mBrand = data.getStringExtra("brand");
            // A new size invalidates earlier run-flat and search-size state. The filters are
            // cleared before the list is reloaded, so the reload does not carry the old
            // conditions.
            isROF = -1;
            mTireRof = "";
            mPeltaVikForSearch = null;
            mSpecialPeltaVik = null;
            changePeltaVik = true;
            if (!TextUtils.isEmpty(mPeltaVik)) {
                titleBar.setTitleBarCenterView(mCarTitleName + " " + mPeltaVik);
            }
            mLowPointRemindView.resetAnimator();
            clearFiltrateCondition(true);
            // A config switch chooses between guide data and plain activity data as the next load
            // step.
            if (ConfigHolder.KefuConfig.isTireGuideList()) {
                getTirGuideData();
            } else {
                getTireActivityData();
            }
            getGuideRouter();
        } else if (data != null && 10002 == requestCode) {
            PriviRaDetailModel intentCar = (PriviRaDetailModel) data.getSerializableExtra("car");
            String intentBrand = data.getStringExtra("brand");
            String intentDetail = data.getStringExtra("intoType");
            // Request 10002 only forwards the returned car and brand to ChooseTyreTypeActivity
            // under request code 1, so that page's result comes back through the first branch.
            Intent carDetailIntent = new Intent(TireUI.this, ChooseTyreTypeActivity.class);
            carDetailIntent.putExtra("car", intentCar);
            carDetailIntent.putExtra("brand", intentBrand);
            carDetailIntent.putExtra("intoType", intentDetail);
            startActivityForResult(carDetailIntent, 1);
        } else if (data != null && (2 == requestCode || 3 == requestCode)) {
            mCarModel = ModelsManager.getInstance().getDefaultCar();
            getListBarTip();
        } else {
            // This also runs when data is null, e.g. after a cancelled child page. The filter
            // label is highlighted only on page 1 with an OE vehicle and no run-flat choice.
            mCarModel = ModelsManager.getInstance().getDefaultCar();
            setFiltrateTextColor(1 == mRequestPage && vehicleIsOe && -1 == isROF);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_tire_list_show_include_install) {//安装提示弹框
            if (!TextUtils.isEmpty(mServiceInfoUrl)) {
                processClickFreeInstallHint();
            }
        } else if (viewId == R.id.ll_fragment_tire_info_unmatch) {//底部提示
            processClickTireUnMatch();
        } else if (viewId == R.id.ll_activity_tire_filtrate) {//去筛选
            // While the floating sub-filter is open, a tap only closes it. The click is tracked
            // here because the early return skips the tracking call at the end.
            if (llSubFilterFloating.getVisibility() == View.VISIBLE) {
                llSubFilterFloating.onSubFilterClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            doLogForTireList("筛选", "listingpage_fclick");
            openDrawer();
            LocationTip.Companion.hide(this);
        } else if (viewId == R.id.iv_activity_tire_list_speed_level_expand) {//速度级别
            isSpeedLevelGridExpand = !isSpeedLevelGridExpand;
            changeSpeedLevelGridStatus();
        } else if (viewId == R.id.iv_activity_tire_list_speed_texture_expand) {//胎胚，普通/防爆
            isTirePropertyGridExpand = !isTirePropertyGridExpand;
            changeTirePropertyGridStatus();
        } else if (viewId == R.id.iv_activity_tire_list_season_expand) {//季节，宽温，三季，冬季等
            isTireSeasonGridExpand = !isTireSeasonGridExpand;
            changeTireSeasonGridStatus();
        } else if (viewId == R.id.iv_activity_tire_list_brands_expand) {//品牌,朝阳，马牌，玲珑等
            isBrandGridExpand = !isBrandGridExpand;
            changeBrandGridStatus();
        } else if (viewId == R.id.iv_activity_tire_list_rof_expand) {//防爆胎
            isTireRofGridExpand = !isTireRofGridExpand;
            changeTireRofGridStatus();
        } else if (viewId == R.id.tv_activity_tire_list_reset_condition) {//重置筛选条件
            clearFiltrateCondition(false);
        } else if (viewId == R.id.iv_tire_load_index_expand) {//载重
            isTireLoadIndexExpand = !isTireLoadIndexExpand;
            changeLoadIndexGridStatus();
        } else if (viewId == R.id.ll_activity_tire_list_top_fix) {
            if (llSubFilterFloating.getVisibility() == View.VISIBLE) {
                llSubFilterFloating.onSubFilterClose();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String labelName = null;
            if (mOriginalTopLabel != null) {
                labelName = mOriginalTopLabel.getLabelName();
            }
            if (isOriginalEquipFixedTop) {
                isOriginalEquipFixedTop = false;
                mTvTopFix.setTextColor(originalColor);
                mTvTopFix.getPaint().setFakeBoldText(false);
                doLogForTireList("取消" + labelName, "listingpage_fclick");
            } else {
                isOriginalEquipFixedTop = true;
                mTvTopFix.setTextColor(redColor);
                mTvTopFix.getPaint().setFakeBoldText(true);
                doLogForTireList(labelName, "listingpage_fclick");
            }
            // Any change to the top toggle or the sort order restarts the request from scratch.
            resetRequestData();
        } else if (viewId == R.id.ll_comprehensive_top_filter) {
            tvComprehensiveTopFilter.setTextColor(redColor);
            tvComprehensiveTopFilter.getPaint().setFakeBoldText(true);
            setSortType(0);
            resetRequestData();
        } else if (viewId == R.id.ll_price_top_filter) {
            // The tag holds the current price sort type. A tap flips 6 to 5 and anything else to
            // 6, and the arrow icon follows. A non-Integer tag makes the tap do nothing.
            if (tvPriceTopFilter.getTag() instanceof Integer) {
                int tag = (int) tvPriceTopFilter.getTag();
                int sortType;
                if (tag == 6) {//价格升序
                    tvPriceTopFilter.setTag(5);
                    imgPriceArrow.setImageResource(R.drawable.img_arrow_price_down);
                    sortType = 5;
                } else {
                    tvPriceTopFilter.setTag(6);
                    imgPriceArrow.setImageResource(R.drawable.img_arrow_price_up);
                    sortType = 6;
                }
                tvPriceTopFilter.setTextColor(redColor);
                tvPriceTopFilter.getPaint().setFakeBoldText(true);
                setSortType(sortType);
                resetRequestData();
            }
        } else if (viewId == R.id.ll_sales_top_filter) {
            tvSalesTopFilter.setTextColor(redColor);
            tvSalesTopFilter.getPaint().setFakeBoldText(true);
            setSortType(1);
            resetRequestData();
        } else if (viewId == R.id.tv_activity_tire_list_confirm_condition) {
            removeUnSelectTempFilter();
            confirmConditions();
        } else if (viewId == R.id.btn_activity_tire_list_rechoose) {
            postLog();
            doLogForTireList("重新选择", "listingpage_failer");
            clearFiltrateCondition(false);
            removeUnSelectTempFilter();
            resetHead();
        } else if (viewId == R.id.ll_tire_pk) {
            // Comparison needs between one and four selected products.
            if (mPkTireList.size() == 0) {
                NotifyMsgHelper.showTip(TireUI.this, "请先选择商品", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mPkTireList.size() > 4) {
                NotifyMsgHelper.showTip(TireUI.this, "最多选择四个商品", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Triggers the title bar's right button before leaving, the same action back uses in
            // PK mode.
            titleBar.getTitleBarRightView().performClick();
            Intent intent = new Intent(TireUI.this, TirePkActivity.class);
            StringBuilder pid = new StringBuilder();
            // Joins pids with commas, e.g. three products A, B, C give "A,B,C". Null entries are
            // skipped.
            for (int i = 0; i < mPkTireList.size(); i++) {
                PkProduct PkProduct = mPkTireList.get(i);
                if (PkProduct != null) {
                    pid.append(PkProduct.getPid());
                    if (i != mPkTireList.size() - 1) {
                        pid.append(",");
                    }
                }
            }
            intent.putExtra("pid", pid.toString());
            intent.putExtra("products", (Serializable) mPkTireList);
            intent.putExtra("isSpecialPeltaVik", isSpecialPeltaVik);
            intent.putExtra("peltaVik", mPeltaVik);
            startActivity(intent);
            // The selection is emptied only after the comparison page has been started with it.
            mPkTireList.clear();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        KeFuHelper.getInstance().setRequesting(false);//把客服入口的点击事件置为可以点击
        if (mHandler != null) {
            // Pending messages are dropped so none run against a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delete key is swallowed here and never reaches the default handling.
        if (keyCode != KeyEvent.KEYCODE_DEL) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mCurrentPage == 0) {
                    doLogForTireList("返回", "listingpage_fclick");
                } else if (mCurrentPage == 2) {
                    mDrawerLayout.closeDrawer(mLlDrawerContent);
                    mCurrentPage = 0;
                    return true;
                }
                // In PK mode, back leaves that mode through the title bar button instead of
                // closing the page.
                if (isTirePK) {
                    titleBar.getTitleBarRightView().performClick();
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Filters are cleared before the null check, so even a null intent resets them.
        clearFiltrateCondition(true);
        if (null == intent) return;
        initArguments(intent);
        initRouterFilter();
        boolean initSuccess = initPriviRaModel(intent);
        String size = intent.getStringExtra("carTypeSize");
        if (!TextUtils.isEmpty(size)) {
            this.carTypeSize = size;
            titleBar.setTitleBarCenterView(mCarTitleName + " " + mPeltaVik);
        }
        String type = intent.getStringExtra("carType");
        if (!TextUtils.isEmpty(type)) {
            this.carType = type;
        }
        String brand = intent.getStringExtra("brand");
        this.mBrand = brand;
        changePeltaVik = true;
        // The fetches run only when a car model could be set up. The tire size handling below runs
        // either way.
        if (initSuccess) { //初始化成功
            getFilterData();
            getIsAdaptation();
            getGuideRouter();
            getTireListBanners();
        }
        // An intent without a usable carSize keeps the values set above and does not reload the
        // list.
        PeltaVik peltaVik = (PeltaVik) intent.getSerializableExtra("carSize");
        if (peltaVik == null) {
            return;
        }
        String tsize = peltaVik.getSize();
        if (TextUtils.isEmpty(tsize)) {
            return;
        }
        if (tsize.contains("轮胎规格:")) {
            tsize = tsize.split(":")[1].trim();
            peltaVik.setSize(tsize);
        }
        isSpecialPeltaVik = peltaVik.isSpecial();
        mPeltaVik = peltaVik.getSize();
        if (tsize.equals("自选规格") || tsize.equals("找不到该车辆轮胎规格")) {
            jumpToChooseTireScaleActivity();
        } else {
            updateCarModel(peltaVik, mCarModel);
            updateCarToServer(mCarModel);
        }
        if (tireAdapterDialog != null) {
            tireAdapterDialog.dismiss();
        }
        isROF = -1;
        if (ConfigHolder.KefuConfig.isTireGuideList()) {
            getTirGuideData();
        } else {
            getTireActivityData();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the exposures collected while visible; resume starts tracking the visible items
        // again.
        exposeTimeTrackBinder.trackTireListWithRn(mTireSensorParams, 0, false);
        llFastFilter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        exposeTimeTrackBinder.retrackVisible();
        // Gravity 80 is Gravity.BOTTOM, so the tip shows at the bottom with an offset of 8.
        LocationTip.Companion.with(this)
                .setStyle(0)
                .setTip("为您展示配送时间和附近门店")
                .setGravity(80)
                .setOffset(8)
                .setPageRouter(currentRouter)
                .show();
    }

    @Override
    public void postTireGuideAbTestSuccess(TireAbTestGuide bean, String subSiteTag) {
        // A redirect is attempted only when the guide bean is present and its origin flag is 0;
        // any other value keeps the native list.
        if (bean != null && bean.getIsTurnOrigin() == 0) {
            WebViewPlusConfigEntity config = AppHolder.getInstance().getPreloadConfig();
            if (config == null) {
                getTireActivityData();
                return;
            }
            // The callback writes into a one-element array because a lambda cannot assign a local.
            // The value is read on the very next line, so the redirect only happens if the group
            // result is delivered before notifyGroupResult returns; otherwise it stays false.
            final boolean[] daogouEnabled = {false};
            ABTestManager.getInstance(this).notifyGroupResult("tirelistdaogouen", new ABTestCallback() {

                @Override
                public void onGroupResult(String abTest, int testRange) {
                    daogouEnabled[0] = testRange == 1;
                }
            });
            if (daogouEnabled[0]) {
                RouterNavigator.of(FilterRouterAtivityEnums.guideTireList.getFormat())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigate(this);
            } else {
                // The web list is used only when the preloaded bundle's index.html exists on disk;
                // otherwise the native list loads instead.
                if (StringUtils.fileExists(config.getLocalPath() + "index.html")) {
                    Bundle bundle = StringUtils.newBundleString("url", "tirelist");
                    RouterNavigator.of(FilterRouterAtivityEnums.enhancedWebView.getFormat())
                            .putExtras(bundle)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigate(this);
                } else {
                    getTireActivityData();
                    return;
                }
            }
            // This is reached only after one of the two redirects was launched, so the native list
            // closes behind it. Both fallback paths return before this line, which keeps this page
            // open and loads it normally.
            finish();
        } else {
            getTireActivityData();
        }

    }

    public void processOnlineService(String text) {
        try {
            if (UserUtil.getInstance().isLoggedIn()) {
                KeFuHelper helper = KeFuHelper.getInstance()
                        .setSkillGroupId("1")
                        .setPid("1")
                        .setVehicleId(mVehicleId)
                        .setAutoSendMsg(text)
                        .setSourceUrl("/tire").setSourceText("轮胎");
                // Without a customer service id a general session is started; otherwise the chat
                // opens with that agent.
                if (TextUtils.isEmpty(mCustomerServiceId)) {
                    helper.startSession(TireUI.this);
                } else {
                    helper.startImService(TireUI.this, mCustomerServiceId, null);
                }
            } else {
                // A user who is not logged in is sent to login, and the prepared message is not
                // sent.
                RouterNavigator.of(FilterRouterAtivityEnums.login.getFormat())
                        .setAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .navigate(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setUpContentView() {
        setTimeObserver();
        setContentView(R.layout.activity_tire_list, R.string.empty);
    }

    @Override
    protected void setUpData() {
        initTextColor();
        Intent mIntent = getIntent();
        initArguments(mIntent);
        initRouterFilter();
        // Without a car model the page closes before any view is set up.
        if (!initPriviRaModel(mIntent)) {
            finish();
            return;
        }
        initView();
        initListener();
        initData();
    }

}
