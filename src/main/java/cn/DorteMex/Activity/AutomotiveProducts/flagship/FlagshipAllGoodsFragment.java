/*
 * Shows a store's product list with sort tabs, a car-model bar and, outside home mode, a search
 * box above a RecyclerView whose top padding tracks the visible header parts. onViewCreated reads
 * the newInstance arguments and arranges the header for home or search mode, then builds the list.
 * lazyLoad runs once to resolve the default car, read the stored location and request the first
 * page. Sort taps, search submits and car results from onActivityResult all lead to
 * refreshProductList, which resets paging before getProductList. The car fields filled by
 * updateCarInfo drive both the car bar text and the completion level used when the bar is tapped.
 */
package cn.DorteMex.Activity.AutomotiveProducts.flagship;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.DorteMex.Activity.AutomotiveProducts.adapter.FlagshipListAdapter;
import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.search.ScrollToggleListener;
import cn.DorteMex.Activity.search.bean.ItemModel;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.holder.SearchResultBaseViewHolder;
import cn.DorteMex.Activity.search.widget.GridSpaceItemDecoration;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import dimen.DimenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import keyboard.KeyboardUtil;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

/**
 * 旗舰店 - 全部商品列表
 *
 */
public class FlagshipAllGoodsFragment extends Base2Fragment implements LoadMoreListener, View.OnClickListener, SearchResultBaseViewHolder.SearchResultItemListener {
    /**
     * Current car; getCarInfo replaces it whenever the garage default is a different object, and
     * onActivityResult may set it from a returned "car" extra.
     */
    private PriviRaDetailModel carInfo;
    private List<Product> product;
    private String peltaVik;
    private String VehicleID;
    private ScrollToggleListener mHidingScrollListener;

    private String mSearchKey;
    private boolean mIsFirstVisible = true;
    private FlagshipListAdapter mResultListAdapter;
    private GridSpaceItemDecoration itemDecoration;
    private View mContentView;
    private TextView mTvSortAll;
    private LinearLayout mLayoutSortAll;
    private TextView mTvSortSales;
    private LinearLayout mLayoutSortSales;
    private TextView mTvSortPrice;
    private RelativeLayout mLayoutSortPrice;
    private IconFontTextView if_arrow_up;
    private IconFontTextView if_arrow_down;
    private LinearLayout mLayoutSortFilter;
    private TextView mTvCarInfo;
    private RelativeLayout mLayoutCarInfoBar;
    private ImageView mImgCarInfoTips;
    private LinearLayout mLayoutCarInfoTips;
    private FrameLayout mLayoutHeadContainer;
    private LinearLayout mLayoutCarInfoContainer;
    /**
     * Scroll distance accumulated since the list was last at its top; onScrollDelta resets it to 0
     * at the top and compares it with a threshold before hiding the car container.
     */
    private int disy;
    private LinearLayout mLayoutHeadFilterTab;
    private View mFilterTopDivider;
    private View mCarInfoBottomDivider;
    private XRecyclerView mRecyclerView;
    /**
     * Whether the car tips row may be shown; the close button clears it, and updateCarInfo sets it
     * again from the car on every dealWithCar call, including each onResume.
     */
    private boolean isShowCarTips = true;
    /**
     * Result of completeCarInfo: 0 means the car needs no completion, otherwise it is the stage
     * onClick opens when the car bar is tapped.
     */
    private int completelevel = 0;
    /**
     * -1 turns off the cap in completeCarInfo; any other value limits completelevel to that value.
     */
    private int setCarLevelBySearchAPI = -1;
    private String carBrandNameStr = "";
    private String carPaiLiang = "";
    private String carNian = "";
    private String carTID = "";
    private String carWuJiName = "";
    private boolean isSpecialTires = false;
    private String mBrandParam;
    private TextView mTvChooseAgain;
    private LinearLayout mLayoutNoData;
    // 是否首页调入
    private boolean mIsHome;
    private FrameLayout mLayoutHeadSearchBox;
    private ImageView mImgBack;
    private FrameLayout mFlBack;
    private EditText mEditShopSearch;
    private RelativeLayout mBtnDelete;
    private TextView mBtnCancel;
    private View mCoverView;
    private ImageView mImgListOrGrid;
    /**
     * page counts pages already requested and totalPage stays -1 until known; getProductList stops
     * once page reaches totalPage and both are set.
     */
    private int page = 0;
    private int totalPage = -1;
    private boolean isSearchLoading = false;
    /**
     * True means the next price tap sorts with orderBy 5; each price tap flips it, and the other
     * tabs set it back to true.
     */
    private boolean priceASC = true;
    // 综合 0，销量 1，价格 5、6
    private int orderBy = 0;
    //商品的筛选
    private List<ItemModel> filter_list_item = new ArrayList<>();
    /**
     * Default price range, restored by refreshProductListByResetFilter.
     */
    private String mPriceMinStr = "0";
    private String mPriceMaxStr = "9999";
    private String categoryStr = "";
    // 一行显示的数据
    private int viewSpan = 1;
    /**
     * One request code for both login launches (car bar and collect); onActivityResult handles
     * both in the same branch.
     */
    private static int SEARCH_LOGIN_TAG = 39527;
    private String mCity;
    private String mProvince;
    private String mCityId;
    private String mProvinceId;
    //需要加入收藏的商品
    private Product editItem;

    /**
     * @param isHome 是否首页调入
     */
    public static FlagshipAllGoodsFragment newInstance(boolean isHome, String strSearchKey, String brandName, String category) {
        FlagshipAllGoodsFragment fragment = new FlagshipAllGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", isHome);
        bundle.putString("searchKey", strSearchKey);
        bundle.putString("brandName", brandName);
        bundle.putString("category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Views are bound here so they exist before onViewCreated, where setUpView uses them.
        View view = inflater.inflate(R.layout.fragment_flagship_all_goods, container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are read before setUpView because its layout depends on mIsHome and
        // mSearchKey.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mBrandParam = bundle.getString("brandName");
            categoryStr = bundle.getString("category");
            mSearchKey = bundle.getString("searchKey");
            mIsHome = bundle.getBoolean("isHome");
        }
        mContentView = view;
        setUpView();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Home mode hides the search box and puts the car container below the filter tab. Search mode
     * shows the box, pushes layout_top down 50dp and puts the filter tab below the car container.
     * The dividers are swapped so locateRecyclerView counts only the one that is visible.
     */
    public void setUpView() {

        if (mIsHome) {
            mTvChooseAgain.setVisibility(View.VISIBLE);
            mLayoutHeadSearchBox.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutCarInfoContainer.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.filter_tab);
            mLayoutCarInfoContainer.setLayoutParams(lp);
            mFilterTopDivider.setVisibility(View.VISIBLE);
            mCarInfoBottomDivider.setVisibility(View.GONE);
        } else {
            mTvChooseAgain.setVisibility(View.GONE);
            mLayoutHeadSearchBox.setVisibility(View.VISIBLE);
            mImgBack.setImageResource(cmbapi.R.drawable.back);
            if (mSearchKey != null) {
                mEditShopSearch.setText(mSearchKey);
            }
            initEditView();
            // The top margin of 50dp matches the 50 that locateRecyclerView adds for the visible
            // search box.
            RelativeLayout layoutTop = (RelativeLayout) getView(mContentView, cn.dortemex.kf.R.id.layout_top);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutTop.getLayoutParams();
            layoutParams.topMargin = DimenUtil.dp2px(50.0f);
            layoutTop.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) mLayoutHeadFilterTab.getLayoutParams();
            l.addRule(RelativeLayout.BELOW, R.id.layout_car_info_container);
            mLayoutHeadFilterTab.setLayoutParams(l);
            mFilterTopDivider.setVisibility(View.GONE);
            mCarInfoBottomDivider.setVisibility(View.VISIBLE);
        }

        // Padding is computed only after the visibilities above are settled. initRecyclerView
        // creates mHidingScrollListener, which refreshProductList needs later from lazyLoad.
        locateRecyclerView();
        initRecyclerView();
        mImgCarInfoTips.setOnClickListener(this);
        mLayoutCarInfoBar.setOnClickListener(this);
        mLayoutSortAll.setOnClickListener(this);
        mLayoutSortSales.setOnClickListener(this);
        mLayoutSortPrice.setOnClickListener(this);
        mLayoutSortFilter.setOnClickListener(this);
        mTvChooseAgain.setOnClickListener(this);
    }

    // 初始化搜索框
    private void initEditView() {
        mFlBack.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mCoverView.setOnClickListener(this);

        // Touching the box shows cancel and the cover and hides back. Returning false lets the
        // EditText still take focus and place the cursor.
        mEditShopSearch.setOnTouchListener((v, event) -> {
            mBtnCancel.setVisibility(View.VISIBLE);
            mCoverView.setVisibility(View.VISIBLE);
            mFlBack.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mEditShopSearch.getText().toString())) {
                mBtnDelete.setVisibility(View.VISIBLE);
            }
            return false;
        });

        // Only the IME search action is handled. Blank or whitespace-only text shows a message and
        // returns false. Otherwise the untrimmed text becomes mSearchKey, the filters reset and a
        // refresh follows, and true consumes the action.
        mEditShopSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSearch = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String strSearch = mEditShopSearch.getText().toString();
                if (TextUtils.isEmpty(strSearch.trim())) {
                    NotifyMsgHelper.showMessage(mActivity, "请输入搜索内容", false);
                } else {
                    hideKeyBoardState();
                    mSearchKey = strSearch;
                    refreshProductListByResetFilter();
                    isSearch = true;
                }
            }
            return isSearch;
        });

        mEditShopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String editStr = mEditShopSearch.getText().toString();
                //如果搜索框有内容检索
                if (!TextUtils.isEmpty(editStr)) {
                    mBtnDelete.setVisibility(View.VISIBLE);
                    // count equals the full length only when the whole text arrived in one change.
                    // For example, setText("abc") has count 3 and length 3, so the cursor moves to
                    // the end. Typing one character into "ab" has count 1 and length 3, so the
                    // cursor stays.
                    if (count == s.length()) {
                        mEditShopSearch.setSelection(editStr.length());
                    }
                } else {
                    mBtnDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 隐藏键盘和遮罩
     */
    private void hideKeyBoardState() {
        // Undoes the editing state set by the touch listener.
        KeyboardUtil.hideSoftInput(mEditShopSearch);
        mCoverView.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        mFlBack.setVisibility(View.VISIBLE);
        mBtnDelete.setVisibility(View.GONE);
    }

    /**
     * IDs come from two R classes, so each id must exist in the class it is read from.
     */
    private void bindView(View view) {
        mTvSortAll = (TextView) view.findViewById(R.id.tv_all);
        mLayoutSortAll = (LinearLayout) view.findViewById(R.id.ll_all);
        mTvSortSales = (TextView) view.findViewById(R.id.tv_sales);
        mLayoutSortSales = (LinearLayout) view.findViewById(R.id.ll_sales);
        mTvSortPrice = (TextView) view.findViewById(cn.dortemex.kf.R.id.tv_price);
        mLayoutSortPrice = (RelativeLayout) view.findViewById(cn.dortemex.kf.R.id.ll_price);
        if_arrow_up = (IconFontTextView) view.findViewById(R.id.if_arrow_up);
        if_arrow_down = (IconFontTextView) view.findViewById(R.id.if_arrow_down);
        mLayoutSortFilter = (LinearLayout) view.findViewById(R.id.ll_filter);
        // 不显示筛选入口
        mLayoutSortFilter.setVisibility(View.GONE);
        mTvCarInfo = (TextView) view.findViewById(R.id.tv_car_info);
        mLayoutCarInfoBar = (RelativeLayout) view.findViewById(R.id.rl_car_info_bar);
        mImgCarInfoTips = (ImageView) view.findViewById(R.id.iv_car_info_tips);
        mLayoutCarInfoTips = (LinearLayout) view.findViewById(R.id.ll_car_info_tips);
        mLayoutHeadContainer = (FrameLayout) view.findViewById(R.id.fl_head_container);
        mLayoutCarInfoContainer = (LinearLayout) view.findViewById(R.id.layout_car_info_container);
        mLayoutHeadFilterTab = (LinearLayout) view.findViewById(R.id.filter_tab);
        mFilterTopDivider = view.findViewById(R.id.filter_tab_divider);
        mCarInfoBottomDivider = view.findViewById(R.id.car_info_bottom_divider);
        mRecyclerView = (XRecyclerView) view.findViewById(cn.dortemex.kf.R.id.rv_list);
        mTvChooseAgain = (TextView) view.findViewById(R.id.tv_choose_again);
        mLayoutNoData = (LinearLayout) view.findViewById(R.id.layout_no_data);
        mLayoutHeadSearchBox = (FrameLayout) view.findViewById(R.id.layout_search_box);
        mImgBack = (ImageView) view.findViewById(R.id.img_back);
        mFlBack = (FrameLayout) view.findViewById(R.id.fl_back);
        mEditShopSearch = (EditText) view.findViewById(R.id.et_shop_search);
        mBtnDelete = (RelativeLayout) view.findViewById(R.id.btn_delete_container);
        mBtnCancel = (TextView) view.findViewById(cn.dortemex.kf.R.id.btn_cancel);
        mCoverView = view.findViewById(R.id.cover_view);
    }

    @SuppressLint("NonConstantResourceId")
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // onBackPressed here always returns false, so the back tap finishes the host
                // activity whenever one is attached.
                if (!onBackPressed()) {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
                break;
            case R.id.iv_car_info_tips:
                // 车型提示关闭按钮
                mLayoutCarInfoTips.setVisibility(View.GONE);
                isShowCarTips = false;
                locateRecyclerView();
                break;
            case R.id.rl_car_info_bar:
                // A logged-out user is sent to login under SEARCH_LOGIN_TAG; onActivityResult then
                // re-syncs the car and refreshes on success.
                if (UserUtil.getInstance().isNotLoggedIn()) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    ActivityAnimUtil.setPendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
                    startActivityForResult(intent, SEARCH_LOGIN_TAG);
                } else {
                    String source;
                    // The source path tells the car screens which mode launched them.
                    if (mIsHome) {
                        source = "/accessory_flagship_shop";
                    } else {
                        source = "/accessory_flagship_shop/search";
                    }
                    if (carInfo == null) {
                        // 没有添加过车型, 跳转到添加车型页面
                        ModelsManager.getInstance().addCarByCodeFromFragment(this, source,
                                5, 10002);
                    } else {
                        // completelevel comes from the last setCarBar. At 0 the car is complete,
                        // so the user is offered a car change, whose result returns as 10009.
                        // Otherwise the completion screen opens at that stage. For example, level
                        // 3 is sent as CurrentItem 3, while level 5 is sent as CurrentItem 2.
                        if (completelevel == 0) {
                            ModelsManager.getInstance().changeCarFromFragment(this, source,
                                    5, 10009);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("source", source);
                            bundle.putInt("carLevel", 5);
                            bundle.putBoolean("isBYAdd", true);
                            bundle.putSerializable("car", carInfo);
                            if (completelevel == 5) {
                                bundle.putInt("CurrentItem", 2);
                            } else {
                                bundle.putInt("CurrentItem", completelevel);
                            }
                            ModelsManager.getInstance().complementFromFragment(this, bundle, 10002);
                        }
                    }
                }
                break;
            case R.id.ll_all:
                // Resetting priceASC here makes the next price tap start at orderBy 5.
                orderBy = 0;
                priceASC = true;
                setIconStyle();
                refreshProductList();
                break;
            case cn.dortemex.kf.R.id.ll_price:

                // 降序
                if (priceASC) {
                    // The first price tap gives orderBy 5 with priceASC false. The next gives 6
                    // with priceASC true, and the taps keep alternating.
                    orderBy = 5;
                    priceASC = false;
                } else {
                    // 升序
                    orderBy = 6;
                    priceASC = true;
                }
                setIconStyle();
                refreshProductList();
                break;
            case R.id.ll_sales:
                orderBy = 1;
                priceASC = true;
                setIconStyle();
                refreshProductList();
                break;
            case R.id.btn_delete_container:
                // Clearing the text fires onTextChanged, which hides the delete button.
                mEditShopSearch.setText("");
                break;
            case cn.dortemex.kf.R.id.btn_cancel:
            case R.id.cover_view:
                // Cancel and the cover both restore the last submitted key, dropping any
                // unsubmitted edits.
                String cancelStr = mSearchKey != null ? mSearchKey : "";
                mEditShopSearch.setText(cancelStr);
                hideKeyBoardState();
                break;
            case R.id.tv_choose_again:
                // Resets the filters, then runs the sort-all tab, which refreshes the list.
                refreshProductListByResetFilter();
                break;
        }
        // Reports the click to the analytics helper after every case, including ids not handled
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint("AutoDispose")
    private void addProduct2Collect() {
        // Consumes the pending item exactly once: it is cleared before the request, so a later
        // login result cannot send it again.
        if (editItem == null) {
            return;
        }
        String pId = editItem.getProductID();
        String vId = editItem.getVariantID();
        String sId = editItem.getActivityID();
        editItem = null;
        AppState.isCityChanged = true;
        HashMap<String, Object> collecItemsParam = new HashMap<>();
        List<HashMap<String, String>> addDetailList = new ArrayList<>();
        HashMap<String, String> paramMap = new HashMap<>();
        // The product and variant IDs are joined with "|" and nulls become empty strings; for
        // example, "P1" with a null variant gives "P1|". The body is JSON of the form
        // {"addDetailList":[{"productId":…,"flashSaleId":…}]}.
        paramMap.put("productId", TextUtil.nullToEmpty(pId) + "|" + TextUtil.nullToEmpty(vId));
        paramMap.put("flashSaleId", TextUtil.nullToEmpty(sId));
        addDetailList.add(paramMap);
        collecItemsParam.put("addDetailList", addDetailList);
        RequestBody requestBody = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), JsonUtil.toJson(collecItemsParam));
        // The request runs on the IO scheduler and its result is delivered on the main thread.
        RetrofitManager.getInstance(9)
                .createService(CollectionCommonService.class)
                .takeCollectionProducts(requestBody)
                .subscribeOn(RxSchedulers.io())
                .filter(new CustomPredicate<Response>())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseMaybeObserver<Response>(null) {

                    @Override
                    public void onResponse(boolean success, Response response) {
                        // The response can arrive after the activity is gone, so the UI is left
                        // untouched in that case.
                        if (Util.isContextInvalid(FlagshipAllGoodsFragment.this.mActivity)) {
                            return;
                        }
                        if (success && response != null && response.isSuccessful()) {
                            NotifyMsgHelper.showMessage(FlagshipAllGoodsFragment.this.mActivity, "添加成功", false);
                        }
                    }
                });
    }

    /**
     * Always false, so the back button in onClick always falls through to finishing the activity.
     */
    public boolean onBackPressed() {
        return false;
    }

    private void getCarInfo() {
        // 车库默认车型有变化时同步
        if (carInfo != ModelsManager.getInstance().getDefaultCar()) {
            carInfo = ModelsManager.getInstance().getDefaultCar();
            if (carInfo == null) {
                return;
            }
        }
        //如果搜索页传过来的车为空，那就初始化为车库中的车
        if (carInfo == null && ModelsManager.getInstance().getDefaultCar() != null) {
            carInfo = ModelsManager.getInstance().getDefaultCar();
        }
        // 已登录且仍无车型时，再取一次默认车型
        if (!(carInfo != null || UserUtil.getInstance().isNotLoggedIn())) {
            carInfo = ModelsManager.getInstance().getDefaultCar();
        }
    }

    /**
     * update_type 1 always reloads the default car. dealWithCar passes 0, so the car is loaded
     * from the garage only when carInfo is null.
     */
    private void updateCarInfo(int update_type) {
        if (carInfo == null) {
            carInfo = ModelsManager.getInstance().getDefaultCar();
        }
        if (update_type == 1) {
            carInfo = ModelsManager.getInstance().getDefaultCar();
        }
        if (null != carInfo) {
            // The special peltaVik is preferred over the single one, and isSpecialTires records
            // which was used. The literal string "null" counts as empty, as does an empty value.
            if (!TextUtils.isEmpty(carInfo.getSpecialPeltaVikForSingle())
                    && !"null".equals(carInfo.getSpecialPeltaVikForSingle())) {
                isSpecialTires = true;
                peltaVik = carInfo.getSpecialPeltaVikForSingle();
            } else {
                isSpecialTires = false;
                if (!TextUtils.isEmpty(carInfo.getPeltaVikForSingle())
                        && !"null".equals(carInfo.getPeltaVikForSingle())) {
                    peltaVik = carInfo.getPeltaVikForSingle();
                } else {
                    peltaVik = "";
                }
            }
            // VehicleID is overwritten only when the car supplies one, so a null keeps the
            // previous car's value.
            if (null != carInfo.getVehicleID()) {
                VehicleID = carInfo.getVehicleID();
            }
            // 品牌名称
            carBrandNameStr = ModelsManager.getInstance().getBrandSeries(carInfo);
            // 排量
            if (!TextUtils.isEmpty(carInfo.getPaiLiang())) {
                carPaiLiang = carInfo.getPaiLiang();
            } else {
                carPaiLiang = "";
            }
            //年份
            if (!TextUtils.isEmpty(carInfo.getNian())) {
                carNian = carInfo.getNian();
            } else {
                carNian = "";
            }
            // 车辆ID
            if (!TextUtils.isEmpty(carInfo.getTID())) {
                carTID = carInfo.getTID();
            } else {
                carTID = "";
            }
            // 车辆配置
            if (!TextUtils.isEmpty(carInfo.getLiYangName())) {
                carWuJiName = carInfo.getLiYangName();
                isShowCarTips = false;
            } else {
                carWuJiName = "";
                isShowCarTips = true;
            }
        } else {
            // With no car, the text fields are cleared, but isShowCarTips and isSpecialTires keep
            // their last values.
            VehicleID = "";
            peltaVik = "";
            carWuJiName = "";
            carTID = "";
            carNian = "";
            carPaiLiang = "";
            carBrandNameStr = "";
        }
    }

    /**
     * Order matters: resolve the car, copy its fields, then draw the bar from those fields.
     */
    private void dealWithCar(boolean getCar) {
        if (getCar) {
            // 获取车型
            getCarInfo();
        }
        // 更新车型信息
        updateCarInfo(0);
        // 设置车型bar
        setCarBar();
    }

    /**
     * Every tab and arrow is first reset to neutral, then the tab for orderBy is highlighted. An
     * orderBy outside 0, 1, 5 and 6 leaves everything neutral.
     */
    private void setIconStyle() {
        int color_red = ContextCompat.getColor(mActivity, cn.dortemex.kf.R.color.home_red);
        int color_bb = ContextCompat.getColor(mActivity, cn.dortemex.kf.R.color.color050912);
        mTvSortAll.setTextColor(color_bb);
        mTvSortSales.setTextColor(color_bb);
        mTvSortPrice.setTextColor(color_bb);
        if_arrow_up.setTextColor(ContextCompat.getColor(mActivity, cn.dortemex.kf.R.color.colorABAFB8));
        if_arrow_down.setTextColor(ContextCompat.getColor(mActivity, cn.dortemex.kf.R.color.colorABAFB8));
        switch (orderBy) {
            case 0:
                mTvSortAll.setTextColor(color_red);
                break;
            case 1:
                mTvSortSales.setTextColor(color_red);
                break;
            case 6:
                mTvSortPrice.setTextColor(color_red);
                if_arrow_up.setTextColor(ContextCompat.getColor(mActivity, cn.dortemex.kf.R.color.home_red));
                if_arrow_down.setTextColor(ContextCompat.getColor(mActivity, cn.dortemex.kf.R.color.colorABAFB8));
                break;
            case 5:
                mTvSortPrice.setTextColor(color_red);
                if_arrow_up.setTextColor(ContextCompat.getColor(mActivity, cn.dortemex.kf.R.color.colorABAFB8));
                if_arrow_down.setTextColor(ContextCompat.getColor(mActivity, cn.dortemex.kf.R.color.home_red));
                break;
        }
    }

    /**
     * @return 车型补全等级，0 表示无需补全
     */
    private int completeCarInfo(String brandName, String pl, String nian, String vehicleId, String liYangname) {
        completelevel = 0;
        //判断一级车型
        if (TextUtils.isEmpty(brandName)) {
            completelevel = 1;
        } else if (TextUtils.isEmpty(pl)) {
            completelevel = 3;
        } else if (TextUtils.isEmpty(nian)) {
            completelevel = 4;
        } else if (TextUtils.isEmpty(vehicleId) && TextUtils.isEmpty(liYangname)) {
            completelevel = 5;
        }
        // 搜索接口指定的等级上限
        if (setCarLevelBySearchAPI != -1 && completelevel > setCarLevelBySearchAPI) {
            completelevel = setCarLevelBySearchAPI;
        }
        //如果车库只有两级车型
        if (carInfo != null && carInfo.isOnlyHasTwo()) {
            if (!TextUtils.isEmpty(brandName)) {
                isShowCarTips = false;
                completelevel = 0;
            }
        }
        return completelevel;
    }

    /**
     * With a configuration name the text is brand plus that name. Otherwise it is brand,
     * displacement and year; for example, "B", "P" and "N" give "B P N", and empty parts leave
     * double spaces. completeCarInfo receives carTID as its vehicle ID.
     */
    private void setCarBar() {
        // 设置车型bar
        if (carInfo != null) {
            String text;
            if (TextUtils.isEmpty(carWuJiName)) {
                text = carBrandNameStr + " " + carPaiLiang + " " + carNian;
            } else {
                text = carBrandNameStr + " " + carWuJiName;
            }
            mTvCarInfo.setGravity(Gravity.START);
            mTvCarInfo.setText(Html.fromHtml("<font color='#666666'>车型： </font><font color='#333333'>" + text + "</font>"));
            completeCarInfo(carBrandNameStr, carPaiLiang, carNian, carTID, carWuJiName);
            if (isShowCarTips && completelevel != 0) {
                mLayoutCarInfoTips.setVisibility(View.VISIBLE);
            } else {
                mLayoutCarInfoTips.setVisibility(View.GONE);
            }
        } else {
            // With no car, this branch can show the tips row but never hides it.
            mTvCarInfo.setText(getResources().getString(R.string.search_choose_car_tips));
            mTvCarInfo.setGravity(Gravity.CENTER);
            if (isShowCarTips) {
                mLayoutCarInfoTips.setVisibility(View.VISIBLE);
            }
        }
        locateRecyclerView();
    }

    private void initLocation() {
        // Each value defaults to an empty string when nothing is stored.
        mProvince = LocationPrefs.getPp(mActivity, "");
        mCity = LocationPrefs.getPc(mActivity, "");
        mProvinceId = LocationPrefs.getProvinceId(mActivity, "");
        mCityId = LocationPrefs.getCityId(mActivity, "");
    }


    // 初始化列表显示
    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mResultListAdapter = new FlagshipListAdapter(mActivity, this, this);
        mRecyclerView.init(mResultListAdapter, this);
        // The list starts at one column with viewSpan 1.
        mRecyclerView.setSpanCount(1);
        viewSpan = 1;
        final GridLayoutManager gridManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mResultListAdapter.getItemViewType(position);
                // Type 9999 takes the full row. Other items take spanCount - viewSpan + 1 spans.
                // For example, with 2 spans, viewSpan 2 gives 1 span (two per row) and viewSpan 1
                // gives 2 spans (one per row).
                if (itemViewType == 9999) {
                    // 无数据占满一行
                    return gridManager.getSpanCount();
                } else {
                    // item 所占比例由每行显示数 viewSpan 决定
                    return gridManager.getSpanCount() - viewSpan + 1;
                }
            }
        });
        // 增加分割线
        itemDecoration = new GridSpaceItemDecoration(DisplayUtil.dpToPx(mActivity, 6f), 2, true);
        // 滑动隐藏搜索栏
        mHidingScrollListener = new ScrollToggleListener(mActivity) {
            @Override
            public void onExpand() {
                // In home mode the header never moves.
                if (mIsHome) {
                    return;
                }
                // 如果列表无数据则不执行动画
                if (mResultListAdapter.getNewItemCount() <= 3) {
                    return;
                }
                // When the list can still scroll up, the header slides fully back. At the top it
                // is moved up by margin_50.
                if (mRecyclerView.canScrollVertically(-1)) {
                    mLayoutHeadContainer.animate().translationY(0f).start();
                } else {
                    mLayoutHeadContainer.animate().translationY(-(int) FlagshipAllGoodsFragment.this.mActivity.getResources().getDimension(cn.dortemex.kf.R.dimen.margin_50)).start();
                }
            }

            @Override
            public void onOffsetChanged(int distance) {
                if (mIsHome) {
                    return;
                }
                // 如果列表无数据则不执行动画
                if (mResultListAdapter.getNewItemCount() <= 3) {
                    return;
                }
                // The header follows the scroll offset directly.
                mLayoutHeadContainer.setTranslationY(-distance);
            }

            @Override
            public void onCollapse() {
                if (mIsHome) {
                    return;
                }
                mLayoutHeadContainer.animate().translationY(0f).start();
            }

            @Override
            public void onScrollDelta(int dy) {
                // 如果列表无数据则不执行动画
                if (mResultListAdapter.getNewItemCount() <= 3) {
                    return;
                }
                // At the top, the car container is shown again, an upward fling is stopped and
                // snapped to position 0, and disy restarts at 0. Further down, a downward scroll
                // while disy is below AppState.lastVersionCode / 3 hides the container. Either way
                // the padding is recomputed.
                if (!mRecyclerView.canScrollVertically(-1)) {
                    // 车信息显示
                    mLayoutCarInfoContainer.setVisibility(View.VISIBLE);
                    locateRecyclerView();
                    if (dy < 0) {
                        mRecyclerView.stopScroll();
                        mRecyclerView.scrollToPosition(0);
                    }
                    disy = 0;
                } else {
                    if (dy > 0 && disy < AppState.lastVersionCode / 3) {
                        mLayoutCarInfoContainer.setVisibility(View.GONE);
                        locateRecyclerView();
                    }
                }
                disy += dy;
            }
        };
        mRecyclerView.addOnScrollListener(mHidingScrollListener);
    }

    /**
     * Sums the dp heights of the visible header parts: search box 50 (search mode only), car bar
     * 50, tips 40 and car divider 10 (counted only inside a visible car container), and filter tab
     * 44 plus its top divider 10. For example, search mode with bar, tips, divider and tab gives
     * 50+50+40+10+44 = 194dp.
     */
    private void locateRecyclerView() {
        int height = 0;
        if (!mIsHome) {
            if (mLayoutHeadSearchBox.getVisibility() == View.VISIBLE) {
                height += 50;
            }
        }
        if (mLayoutCarInfoContainer.getVisibility() == View.VISIBLE) {
            if (mLayoutCarInfoBar.getVisibility() == View.VISIBLE) {
                height += 50;
            }
            if (mLayoutCarInfoTips.getVisibility() == View.VISIBLE) {
                height += 40;
            }
            if (mCarInfoBottomDivider.getVisibility() == View.VISIBLE) {
                height += 10;
            }
        }
        if (mLayoutHeadFilterTab.getVisibility() == View.VISIBLE) {
            height += 44;
            if (mFilterTopDivider.getVisibility() == View.VISIBLE) {
                height += 10;
            }
        }
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), DimenUtil.dp2px(height), mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
    }

    /**
     * Runs its body only on the first call, guarded by mIsFirstVisible.
     */
    @Override
    public void lazyLoad() {
        if (!mIsFirstVisible) {
            return;
        }
        mIsFirstVisible = false;
        dealWithCar(true);
        initLocation();
        refreshProductList();
    }

    // 刷新商品列表
    private void refreshProductList() {
        // Resets paging, slides the header back and forces the car container visible before
        // recomputing padding. mHidingScrollListener must already exist, so initRecyclerView has
        // to run first.
        page = 0;
        totalPage = -1;
        mHidingScrollListener.collapse();
        mLayoutCarInfoContainer.setVisibility(View.VISIBLE);
        locateRecyclerView();
        getProductList();
    }

    // 重置筛选条件
    private void refreshProductListByResetFilter() {
        // performClick goes through onClick's sort-all case, which sets orderBy 0, resets priceASC
        // and refreshes. It also fires the click tracking.
        categoryStr = "";
        mPriceMinStr = "0";
        mPriceMaxStr = "9999";
        filter_list_item.clear();
        mLayoutSortAll.performClick();
    }

    private void getProductList() {
        // A request already marked as loading, or a missing or finishing activity, stops the call.
        if (isSearchLoading
                || mActivity == null
                || mActivity.isFinishing()) {
            return;
        }
        // Stops at the end; for example, with totalPage 3 and page 3 the footer type is set to 51.
        // While page is 0 or totalPage is -1, the call always continues.
        if (page >= totalPage && page != 0 && totalPage != -1) {
            mResultListAdapter.setFootType(51);
            isSearchLoading = false;
            return;
        }
        // The first page empties the adapter and sets the footer type to 17.
        if (page == 0) {
            // 清空列表
            totalPage = -1;
            mResultListAdapter.clear();
            mResultListAdapter.setFootType(17);
        }
        // page advances before any response, so the next call asks for the following page, and
        // isSearchLoading blocks re-entry from onLoadMore.
        page++;
        isSearchLoading = true;
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        getProductList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-resolves the car on every resume, so garage changes show in the bar.
        dealWithCar(true);
    }

    @Override
    public void laviesad() {

    }

    @Override
    public void onItemClickLog(Product info, int position, int rank, boolean isDetailTireNeedReload) {

    }

    // 商品收藏
    @Override
    public void addToCollectNeedLogin(Product info) {
        // The item is kept until login returns, and onActivityResult then calls
        // addProduct2Collect.
        editItem = info;
        Intent intent_login = new Intent(mActivity, LoginActivity.class);
        startActivityForResult(intent_login, SEARCH_LOGIN_TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling for every request code, even when resultCode is RESULT_OK.
        if (data == null) {
            return;
        }
        // After a successful login, any pending collect is sent, the default car is adopted and
        // the list refreshes. It returns early if there is still no car.
        if (requestCode == SEARCH_LOGIN_TAG && !UserUtil.getInstance().isNotLoggedIn()) {
            // 登录完成后继续添加收藏
            if (editItem != null) {
                addProduct2Collect();
            }
            if (ModelsManager.getInstance().getDefaultCar() != null) {
                carInfo = ModelsManager.getInstance().getDefaultCar();
            }
            if (carInfo == null) {
                return;
            }
            dealWithCar(false);
            refreshProductList();
        }

        // 添加车型页
        if (requestCode == 10002
                && resultCode == Activity.RESULT_OK) {
            // Uses the returned car, falling back to the garage default.
            carInfo = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (carInfo == null) {
                carInfo = ModelsManager.getInstance().getDefaultCar();
            }
            if (carInfo == null) {
                return;
            }
            // A two-level car with a PKID sets completelevel to 0 and taps the bar. If the user is
            // logged in, onClick then opens the car change screen, whose result returns under
            // 10009.
            if (carInfo.isOnlyHasTwo()) {
                if (!TextUtils.isEmpty(carInfo.getPKID())) {
                    completelevel = 0;
                    mLayoutCarInfoBar.performClick();
                    return;
                }
            }
            dealWithCar(false);
            refreshProductList();
        }

        // 点击车型条编辑车型页
        if (requestCode == 10009
                && resultCode == Activity.RESULT_OK) {
            PriviRaDetailModel mod = (PriviRaDetailModel) data.getSerializableExtra("car");
            // A car that JaldaTiaUtil.isDifferentCar reports as unchanged is ignored. A null car
            // re-enables tips, and dealWithCar then loads the default car through updateCarInfo.
            if (!JaldaTiaUtil.isDifferentCar(carInfo, mod)) {
                return;
            }
            carInfo = mod;
            if (carInfo == null) {
                isShowCarTips = true;
            }
            dealWithCar(false);
            refreshProductList();
        }
    }

}
