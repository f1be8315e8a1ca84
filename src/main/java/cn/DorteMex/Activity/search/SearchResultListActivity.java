/*
 * Shows product search results for a keyword or category in one RecyclerView made of stacked
 * DelegateAdapter sections. Sort tabs, a two-level filter drawer, a quick-filter drop-down,
 * banners and a vehicle bar sit above the list. User actions go through getSearchResultData and
 * getFilter to the presenter, whose SearchResultView callbacks fill the adapters and clear the
 * loading flags. The search list and the maintenance-package request each post a message to
 * ActivityHandler when they finish. Only once both have arrived does dealRecommend request
 * fallback items, show them, or take the empty-result path, and most steps also emit analytics
 * built from shared state.
 */
package cn.DorteMex.Activity.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.preloader.PreLoader;
import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Adapter.RecommendProductAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.browse.MyBrowseHistory;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.search.adapter.EasyMaintenanceAdapter2;
import cn.DorteMex.Activity.search.adapter.FilterDrawerAdapter;
import cn.DorteMex.Activity.search.adapter.FilterItemListAdapter;
import cn.DorteMex.Activity.search.adapter.FilterMenuAdapter;
import cn.DorteMex.Activity.search.adapter.KeyChangeAdapter;
import cn.DorteMex.Activity.search.adapter.ResultGuideAdapter;
import cn.DorteMex.Activity.search.adapter.ResultListAdapter;
import cn.DorteMex.Activity.search.adapter.ResultRecommendListAdapter;
import cn.DorteMex.Activity.search.bean.ActivityBuildList;
import cn.DorteMex.Activity.search.been.ActivityFirmList;
import cn.DorteMex.Activity.search.bean.CategoryIndexItem;
import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.Activity.search.bean.ItemModel;
import cn.DorteMex.Activity.search.bean.Product;
import cn.DorteMex.Activity.search.bean.Product4Log;
import cn.DorteMex.Activity.search.bean.SearchActivity;
import cn.DorteMex.Activity.search.bean.SearchCategoryIndex;
import cn.DorteMex.Activity.search.bean.SearchEasyMaintenanceBean;
import cn.DorteMex.Activity.search.bean.SearchInfoParams;
import cn.DorteMex.Activity.search.bean.SearchLogEntity;
import cn.DorteMex.Activity.search.bean.SearchRequestInfoParams;
import cn.DorteMex.Activity.search.bean.SearchResultList;
import cn.DorteMex.Activity.search.holder.ResultDataViewHolder;
import cn.DorteMex.Activity.search.mvp.SearchResultPresenterImpl;
import cn.DorteMex.Activity.search.mvp.SearchView;
import cn.DorteMex.Activity.search.mvp.SearchResultView;
import cn.DorteMex.Activity.search.widget.CustomDrawerLayout;
import cn.DorteMex.Activity.search.widget.IndexBar;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ActivityJumpParam;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.SearchRecommendResBean;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.SensorsTrackUtils;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.StatusBarUtil2;
import cn.DorteMex.util.SensorCommonEventUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.SingleImageDialog;
import cn.DorteMex.widget.filterbar.FilterDropDownMenu;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.core.android.widget.iconfont.IconFontDrawable;
import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracking.TrackingManager;
import cn.DorteMex.util.TuHuLog;

/**
 * Two router paths lead here. The categoryName and ruleid parameters arrive as string extras that
 * getIntentData reads, and the keyword parameter is transferred to the "s" extra, which becomes
 * searchKeyStr.
 */
@Router(value = {"/searchResult", "/accessory/category" }, stringParams = {"categoryName", "ruleid" }, transfer = {"keyword=>s", "category=>Oid" })
public class SearchResultListActivity extends BaseRxActivity implements
        View.OnClickListener,
        LoadMoreListener,
        ResultDataViewHolder.OnProductActionListener,
        SearchResultView {

    private final String PAGE_URL = "/searchResult";
    private static final String TO_NEXT_INTOTYPE = "rl_car_info_home_search";
    // One request code serves the three login launches (footprint, car bar and collect).
    // onActivityResult also requires the intoType extra to equal TO_NEXT_INTOTYPE before it treats
    // the result as a login started from this page.
    private static int SEARCH_LOGIN_TAG = 0x9A67;
    private final String BUSINESS_ENTRY_ELEMENT = "search_business_entry";
    // resultListEmpty puts this value on the business-entry view as a tag before calling
    // performClick. onClick checks the tag to tell an automatic jump from a user tap, and clears
    // it so the next real tap is logged as a click.
    private final String BUSINESS_ENTRY_AUTO_CLICK = "auto_click";

    private EditText auto_search;
    private TextView tv_change_list_style;

    private View view_eshop_banner;
    private ImageView img_ehsop_logo;
    private TextView eshop_name;
    private TextView ehsop_tips;
    private ImageView flagshipShopBanner;
    private ImageView iv_banner;
    private RelativeLayout rl_banner_action;
    private ImageView ivTitle;
    private TextView tvActionTitle;
    private TextView tvActionIntro;
    private LinearLayout ll_car_info_container;
    private LinearLayout ll_car_info_bar;
    private ImageView iv_car_icon;
    private TextView tv_car_info;
    private IconFontTextView tv_change_car;
    private LinearLayout ll_car_info_tips;

    private TextView tv_cart_num;
    private XRecyclerView mRV;
    private AppBarLayout app_bar;
    private RelativeLayout layoutNoData;
    private ItemExposeSearchOneTimeTracker exposeTimeTrackBinder;//列表曝光计时
    private final int FILTER_BAR_HEIGHT = DensityUtil.dp2px(44f);
    private LoadTimeObserver mLoadTimeObserver;
    // Holds the product whose action needed a login; addProduct2Collect replays it after a
    // successful login and then nulls it.
    private Product editItem;

    /**************** 适配器部分 *************/
    private DelegateAdapter delegateAdapter;
    private FootAdapter mFootAdapter;
    private KeyChangeAdapter mKeyChangeAdapter;
    // 保养套餐
    private EasyMaintenanceAdapter2 mEasyMaintAdapter;

    // 搜索结果
    private ResultGuideAdapter mResultGuideAdapter;// 商品名称引导
    private ResultListAdapter mResultListAdapter;// 商品结果
    private ResultRecommendListAdapter mResultRecommendListAdapter;// 商品结果-兜底推荐
    private RecommendProductAdapter mGuessULikeAdapter;// 猜你喜欢

    // The order of this list is the top-to-bottom order of the RecyclerView: key change,
    // maintenance package, guide products, products, fallback recommendation, guess-you-like,
    // footer. setSearchKeyChange submits the same list again to rebuild the layout helpers.
    private List<DelegateAdapter.Adapter> mAdapterList = new ArrayList<>();
    private FilterDropDownMenu dropDownMenu;
    private FilterMenuAdapter dropMenuFilterAdapter;
    private View mIvBackAct;
    private View mTvSearchResultFootprint;
    private TextView tv_search_result_back2top;
    private DrawerLayout mDrawerLayout;
    private CustomDrawerLayout mChildDrawerLayout;
    private TuhuBoldTextView rv_reset;
    private TuhuBoldTextView rv_ok;

    //筛选
    private RecyclerView rv_category_filter_list; // 一级父列表
    private FilterDrawerAdapter searchFilterAdapter; // 一级父adapter
    private TextView page_title; // 二级父列表标题
    private ListView lv_child_filter_list; // 二级子列表
    private FilterItemListAdapter filterItemListAdapter; // 二级子列表adapter
    private TextView tv_child_filter_letter;
    private IndexBar bar_child_filter_letters;

    private SearchView presenter;
    private View mIvCarInfoTips;
    private TextView tvAll, tvSales, tvPrice, tvFilter;// 全部 销量 价格 筛选
    private IconFontTextView if_arrow_down;
    private IconFontTextView if_arrow_up;
    private View mIvBack;
    private View mTvOk;
    private View mTvSearchResultCart;
    private View mLlFilter;
    private View mLlAll;
    private View mLlSales;
    private View mLlPrice;
    private int img_banner_height;
    private int mRecommendType = -1;  // 推荐类型，由搜索接口返回，默认-1
    private int resultTryAdapterStatus = 0;// 0:不调整  1:默认选中第一个品牌 2:清空已选品牌
    private String tireCarInfoLog;

    // Set by updateCarInfo when the car has a special tire spec; getParams passes it to the older
    // search API together with peltaVik.
    private boolean isSpecialTires = false;// 是否使用特殊规格轮胎

    private GlideImageLoader mGlide;
    private Context context;

    /************** data **************/
    private ActivityBuildList mActivityBuildList;
    private ActivityFirmList mActivityFirmList;
    private ActivityFirmList mEShopInfo;
    // Current vehicle. Only dealWithCar replaces it, and it feeds the car bar, the maintenance
    // request, the fallback request and every analytics payload.
    private PriviRaDetailModel carInfo;

    private boolean isShowBannerShop = false, isShowBannerImg = false,
            isShowBannerAction = false, isShowCarInfo = true, isShowCarTips = true;
    // completeCarInfo computes this level. 0 means nothing is left to complete; the car-bar click
    // uses the value to choose between changing, adding or complementing the car.
    private int completeLevel = 0;

    // 搜索接口限定的车型完善等级
    private int setCarLevelBySearchAPI = -1;

    private String defaultKeyword;
    private String searchKeyStr;
    private String peltaVik;// 轮胎规格
    private String vehicleID;
    private String carBrandNameStr = "";
    private String carPaiLiang = "";
    private String carNian = "";
    private String carTID = "";
    private String carWuJiName = "";// 力洋车型名称
    private String originalCategory;
    // Only read by the analytics and logEvent payloads, where it is reported as 1 or "1x1" for
    // list layout.
    private boolean isList = true;
    private boolean priceASC = true;
    private int orderBy = 0;  //0默认，1销量，5价格高到低，6价格低到高
    // totalPage stays -1 until a result reports it. page is incremented before each request, so
    // page 0 with totalPage -1 means nothing has loaded yet, and load-more is allowed in that
    // state.
    private int totalPage = -1;// 总页数
    private int page = 0;// 当前页码
    // Stops overlapping result requests. getSearchResultData sets it, and getResultListSuccess or
    // getResultListError clears it.
    private boolean isSearchLoading;
    // Guards getFilter. Only setFilterList or getFilterError clears it, so a second filter request
    // waits until the first one has answered.
    private boolean isFilterLoading;
    private boolean showTvWithFilter = false;
    // True when the shown results come from the user's filter choices. resultListEmpty then shows
    // the no-data layout instead of loading suggestions.
    private boolean withFilterResult;

    private String firstCategory = "";
    private String categoryChecked = "";
    private String categoryStr = "";
    private List<ItemModel> selectFilterItems = new ArrayList<>();  //筛选选中items
    // These hold the price bounds actually sent with the last request; categoryStr and
    // selectFilterItems hold its category and items. getSearchResultData compares new choices
    // against them to skip re-searches that change nothing. The defaults match the unfiltered
    // range used there.
    private String priceMinStr = "0", priceMaxStr = "99999";  //价格筛选价格
    // Raw text from the drawer's price inputs. onPriceChanged sets it and setFilterList clears it;
    // an empty value means no bound was entered.
    private String headerPriceLeft, headerPriceRight;
    private List<Product> product;
    // True when the page was opened with a category and no keyword. Reset actions then refetch
    // filters for that entry category instead of for none.
    private boolean intoOnlyCategory = false;
    private SearchLogEntity logEntity;
    private int originResearch = 0;// 是否原搜索进入, 0为原搜，1为二次,默认为原搜
    // Values copied from the shop banner, the activity banner and the business entry, sent only in
    // the searchInfoLog record.
    private String flagshipStr = "", promotionStr = "", serverStr = "";
    private String couponRuleId;

    // Used only to hide the index letter overlay after a delay. It is kept apart from myHandler so
    // that clearing it cannot drop the completion messages.
    private Handler mHandler = new Handler();
    // Lets onResume skip the car refresh on the first resume, because onCreate has already handled
    // the default car through initData.
    private boolean isOnCreate = true;


    /**
     * 是否已设置券后价展示
     */
    private boolean isShowAnim = false;

    // Stays -1 until a coupon callback answers: success stores the usable count and error stores
    // 0. Only a value above 0 makes analytics report coupon prices, and any value above -1 tells
    // showProductList that page-1 logging can go ahead.
    private int godCouponId = -1;

    // Scroll distance in pixels added up since the list was last at its top. It decides when the
    // back-to-top button fades in or out.
    private int disy;
    private boolean isBtn2TopShow;

    // Read from the intent; when true, leaving the page through onBackPressed skips the exit
    // transition.
    private boolean exitWithoutAnim;

    /***************************** Sensor埋点数据 *****************************/
    private String referUrl;
    // Marks whether the most recent search event described fallback items. sensorSearchList passes
    // it along with the exposure report.
    private boolean isRecall;
    // Package ids of the shown maintenance package, at most one entry. showSearchEasyMaintenance
    // refills it and getSearchRecommendProduct sends it.
    private List<String> easyPackageIds = new ArrayList<>();
    // Reset by refreshCar when the car changes and set by showSearchRecommendList. While a
    // recommend type exists, checkNoSearchRecommend waits for this flag before deciding anything.
    private boolean hasSearchRecommendResult;// 是否已返回搜索推荐数据
    private SearchRecommendResBean<List<Product>,List<SearchEasyMaintenanceBean>> searchRecommendData;//搜索推荐数据

    // Receives the two completion messages, 101 after the maintenance package and 102 after the
    // search list, and runs dealRecommend for each. The weak reference and the finishing check
    // stop work on a page that is closing. The flags it sets belong to the enclosing activity.
    private class ActivityHandler extends Handler {
        WeakReference<SearchResultListActivity> activityRef;

        ActivityHandler(SearchResultListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchResultListActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 101:
                    // 保养完成
                    isMaintenanceCompletion = true;
                    dealRecommend();
                    break;
                case 102:
                    // 搜索完成
                    isSearchCompletion = true;
                    dealRecommend();
                    break;
            }
        }
    }

    // Does nothing until both flags are true, so the later of the two messages is the one that
    // acts. If the server gave a recommend type and no fallback data has arrived yet, it requests
    // that data, hiding the footer when both product sections are empty. Otherwise
    // checkNoSearchRecommend shows any fallback data, and the empty-result path runs only when
    // there is none and the lists are empty.
    private void dealRecommend(){
        if (isMaintenanceCompletion & isSearchCompletion) {// 保养套餐和搜索商品均已返回
            if (mRecommendType >=0 && !hasSearchRecommendResult){// 服务端没有返回推荐结果
                if (mResultListAdapter.isEmpty() && mResultGuideAdapter.isEmpty()) {
                    mFootAdapter.setEnabledFoot(false);
                }
                getSearchRecommendProduct();
            }else if (checkNoSearchRecommend()) {
                if (mResultListAdapter.isEmpty() && mResultGuideAdapter.isEmpty()) {
                    resultListEmpty();
                }
            }
        }
    }

    // Created during field initialisation, so it already exists when initData posts messages from
    // onCreate.
    private ActivityHandler myHandler = new ActivityHandler(this);
    // 请求是否完成
    private boolean isMaintenanceCompletion;
    private boolean isSearchCompletion;
    // True while a preloaded maintenance package is awaited. sensorSearchInfo holds back the
    // non-recall search event until the PreLoader callback clears this flag and reports it.
    private boolean isWaitingEasyMaint;

    /*********************************************************************************************************************************
     * 点击事件
     *****************************************************************************************************************************/
    @Override
    public void onClick(View v) {
        // A tap while the quick-filter drop-down is open only closes the drop-down. Each early
        // return below still records the click with the analytics helper, just like the call at
        // the end of the method.
        if (dropDownMenu.close()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.auto_search: {
                Bundle b = new Bundle();
                // The current hint is passed as the search prefill; it holds either the keyword or
                // a suggested keyword. Zero transitions make the switch instant.
                b.putString("searchWord", CarTextUtils.emptyIfNull(auto_search.getHint().toString()));
                ActivityJumpHelper.getInstance().routeWithBundle(this,
                        "搜索", FilterRouterAtivityEnums.search.getFormat(), b);
                overridePendingTransition(0, 0);
                break;
            }
            case R.id.ll_filter:
                // Opening the filter drawer is blocked while a search is loading, and so are the
                // three sort tabs below.
                if (isSearchLoading) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TrackingHelper.trackClick("search_result_filter_btn");
                mDrawerLayout.openDrawer(GravityCompat.END);
                SearchListClickLog("筛选");
                break;
            case R.id.rv_reset:
                // Reset clears the brand adjustment and refetches filter data for the entry
                // category on a category-only entry, or for no category otherwise. setFilterList
                // then rebuilds the drawer content.
                resultTryAdapterStatus = 0;
                if (intoOnlyCategory) {
                    getFilter(originalCategory, false, true);
                } else {
                    getFilter("", true, true);
                }
                break;
            case R.id.tv_ok:
                // Commits the child list's selections into its parent filter group, then falls
                // through on purpose to the rv_ok and iv_back cases. Those run onBackPressed,
                // which closes the child drawer first.
                if (filterItemListAdapter != null) {
                    searchFilterAdapter.updateSelectedItem(
                            filterItemListAdapter.getParentPosition(),
                            filterItemListAdapter.getFinalSelectItems());
                }
            // Confirm and back both go through onBackPressed. When that closes the parent drawer,
            // onDrawerClosed runs the filtered search.
            case R.id.rv_ok:
            case R.id.iv_back: {
                onBackPressed();
            }
            break;

            case R.id.iv_back_act:
                onBackPressed();
                break;
            case R.id.ll_all:
                if (isSearchLoading) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The default and sales tabs also set priceASC back to true, so the next tap on
                // price always starts with order 5.
                orderBy = 0;
                priceASC = true;
                setIconStyle();
                SearchListClickLog("默认排序");
                break;
            case R.id.ll_sales:
                if (isSearchLoading) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                orderBy = 1;
                priceASC = true;
                setIconStyle();
                SearchListClickLog("销量排序");
                break;
            case R.id.ll_price:
                if (isSearchLoading) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Price switches between the two price orders: the first tap sets 5 and clears
                // priceASC, the next sets 6 and restores it. setIconStyle then colours the tabs
                // and forces a new search.
                if (priceASC) {
                    orderBy = 5;
                    priceASC = false;
                } else {
                    orderBy = 6;
                    priceASC = true;
                }
                setIconStyle();
                SearchListClickLog("价格排序");
                break;
            case R.id.tv_search_result_cart:
            case R.id.tv_cart_num:// 购物车
                RouterUtil.open(SearchResultListActivity.this, RouterUtil.buildUrlWithParams(null, "/cart"));
                break;
            case R.id.tv_search_result_footprint:// 足迹
                // Logged-in users open browse history. Everyone else goes to login with the shared
                // request code, and the history page is not opened after the login returns.
                if (!UserUtil.getInstance().isNotLogin()) {
                    Intent i = new Intent(SearchResultListActivity.this, MyBrowseHistory.class);
                    startActivity(i);
                } else {
                    Intent intent = new Intent(SearchResultListActivity.this, LoginActivity.class);
                    intent.putExtra("intoType", TO_NEXT_INTOTYPE);
                    startActivityForResult(intent, SEARCH_LOGIN_TAG);
                }
                break;
            case R.id.tv_search_result_back2top:// 回到顶部
                // Expands the app bar, hides the button at once without waiting for the scroll
                // listener, and scrolls to the first item.
                app_bar.setExpanded(true);
                isBtn2TopShow = false;
                showOrHideBtn2Top(false);

                initRVState();
                break;
            case R.id.iv_car_info_tips:// 完善车型点击X
                // Hides the tip for the current car only. updateCarInfo sets isShowCarTips again
                // when a car without a model name is loaded.
                isShowCarTips = false;
                setRVMargin();
                break;
            case R.id.view_eshop_banner:// 旗舰店
                if (null != mEShopInfo && !TextUtils.isEmpty(mEShopInfo.getLink())) {
                    String url = mEShopInfo.getLink();
                    searchClickLog("flagshipStore", 1, "", "", "", url);
                    sensorModuleClick("旗舰店",false,url);
                    if (TextUtils.indexOf(url, "http://") == 0
                            || TextUtils.indexOf(url, "https://") == 0) {
                        startActivity(new Intent(SearchResultListActivity.this, AutomotiveProductsWebViewUI.class).putExtra("Url", url));
                    } else {
                        RouterUtil.open(SearchResultListActivity.this, url);
                    }
                }
                break;
            case R.id.iv_banner:// 活动
                if (mActivityBuildList != null && !TextUtils.isEmpty(mActivityBuildList.getActivityUrl())) {
                    String url = mActivityBuildList.getActivityUrl();
                    sensorModuleClick("banner位",false,url);
                    searchClickLog("pomotion", 1, "", url, "", "");
                    SensorCommonEventUtil.trackBannerClick("", "search_result_top", mActivityBuildList.getSelKeyImage(), url, 0);

                    if (TextUtils.indexOf(url, "http://") == 0
                            || TextUtils.indexOf(url, "https://") == 0) {
                        startActivity(new Intent(SearchResultListActivity.this, AutomotiveProductsWebViewUI.class).putExtra("Url", url));
                    } else {
                        RouterUtil.open(SearchResultListActivity.this, url);
                    }
                }
                break;
            case R.id.rl_banner_action: {// 运营入口
                if (mActivityFirmList == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                boolean isAuto = false;
                String actionTitle = "点击";
                // A tag equal to auto_click means resultListEmpty triggered this click. The tag is
                // cleared so that a later user tap is logged as a click.
                if (rl_banner_action.getTag() != null && TextUtils
                        .equals(BUSINESS_ENTRY_AUTO_CLICK, rl_banner_action.getTag().toString())){
                    isAuto = true;
                    actionTitle = "自动跳转";
                    rl_banner_action.setTag("");
                }
                // The link field takes priority over the Android process value. With a link the
                // page opens it directly; without one, the process value and the communication
                // value are parsed into a jump parameter that opens with the current car.
                String link = mActivityFirmList.getAndroidProcessValue();
                String url = mActivityFirmList.getLink();
                if (!TextUtils.isEmpty(url)) {
                    searchClickLog("server", 1, "", url, "", "");
                    TrackingHelper.trackKeywordElementClick(BUSINESS_ENTRY_ELEMENT, searchKeyStr, url, actionTitle);
                    sensorModuleClick("运营入口",isAuto,url);
                    if (TextUtils.indexOf(url, "http://") == 0
                            || TextUtils.indexOf(url, "https://") == 0) {
                        startActivity(new Intent(SearchResultListActivity.this, AutomotiveProductsWebViewUI.class).putExtra("Url", url));
                    } else {
                        RouterUtil.open(SearchResultListActivity.this, url);
                    }
                } else if (!TextUtils.isEmpty(link)) {
                    searchClickLog("server", 1, "", "", link, "");
                    TrackingHelper.trackKeywordElementClick(BUSINESS_ENTRY_ELEMENT, searchKeyStr, link, actionTitle);
                    sensorModuleClick("运营入口",isAuto,link);
                    String paramM = mActivityFirmList.getAndroidCommunicationValue();
                    ActivityJumpParam jumpParam = ActivityJumpHelper.getInstance().parseJumpParam(link, paramM);
                    if (jumpParam != null && !TextUtils.isEmpty(url)) {
                        jumpParam.setJumph5url(url);
                    }
                    ActivityJumpHelper.getInstance().jumpWithModel(this, jumpParam, carInfo);
                }
                break;
            }
            case R.id.ll_car_info_bar: {// 车型条
                SearchListClickLog("车型条");
                Intent carBar = new Intent();
                // Users who are not logged in go to login first. A logged-in user without a car
                // adds one (request 10002). Level 0 changes the car by code (10009), level 5
                // complements it with a fixed level 2, and any other level complements it with
                // completeLevel itself, both under 10002.
                if (!UserUtil.getInstance().isLogin()) {
                    carBar.setClass(SearchResultListActivity.this,
                            LoginActivity.class);
                    ActivityAnimUtil.setPendingAnim(R.anim.push_left_in,
                            R.anim.push_left_out);
                    carBar.putExtra("intoType", TO_NEXT_INTOTYPE);
                    startActivityForResult(carBar, SEARCH_LOGIN_TAG);
                } else {
                    if (carInfo == null) {
                        ModelsManager.getInstance().addCarWithSource(SearchResultListActivity.this,
                                PAGE_URL, 5,
                                10002);
                    } else if (completeLevel == 0) {// 车型完善等级为0的时候  更换车型
                        ModelsManager.getInstance().changeCarByCode(SearchResultListActivity.this,
                                PAGE_URL, 5, 10009);
                    } else if (completeLevel == 5) {
                        ModelsManager.getInstance().complementCarWithItem(
                                SearchResultListActivity.this, carInfo,
                                PAGE_URL, 5, 2, 10002);
                    } else {
                        ModelsManager.getInstance().complementCarWithItem(
                                SearchResultListActivity.this, carInfo,
                                PAGE_URL, 5, completeLevel,
                                10002);
                    }
                }
                break;
            }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 运营入口、banner、旗舰店点击事件
     *
     * @param moduleType 模块类型
     * @param isAuto 是否自动跳转
     * @param clickUrl 跳转地址
     */
    private void sensorModuleClick(String moduleType,boolean isAuto,String clickUrl){
        // Builds on the shared payload so module clicks carry the same keyword, car and filter
        // context as the other search events. A JSON error drops the event after a debug log.
        try {
            JSONObject jsonObject = getCommonSensorInfo();
            jsonObject.put("moduleType", CarTextUtils.emptyIfNull(moduleType));
            jsonObject.put("clickUrl", CarTextUtils.emptyIfNull(clickUrl));
            jsonObject.put("isAuto", isAuto);
            EventTracker.getInstance().track("searchResultClick", jsonObject);
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        }
    }

    // Checks the car fields in order and stops at the first missing one: no brand gives 1, no
    // displacement 3, no year 4, neither TID nor model name 5, and all present 0. Example: brand
    // and displacement set, year empty, API cap 3 gives 4, which is lowered to 3. A car marked
    // isOnlyHasTwo that has a brand forces 0 and turns tips off.
    private void completeCarInfo() {
        completeLevel = 0;
        if (TextUtils.isEmpty(carBrandNameStr)) {
            completeLevel = 1;
        } else if (TextUtils.isEmpty(carPaiLiang)) {
            completeLevel = 3;
        } else if (TextUtils.isEmpty(carNian)) {
            completeLevel = 4;
        } else if (TextUtils.isEmpty(carTID) && TextUtils.isEmpty(carWuJiName)) {
            completeLevel = 5;
        }

        if (setCarLevelBySearchAPI != -1) {
            if (completeLevel > setCarLevelBySearchAPI) {
                completeLevel = setCarLevelBySearchAPI;
            }
        }

        if (carInfo != null && carInfo.isOnlyHasTwo() && !TextUtils.isEmpty(carBrandNameStr)) {
            isShowCarTips = false;
            completeLevel = 0;
        }
    }

    // The label uses the model display name first, then brand plus model name, then brand,
    // displacement and year joined by spaces. With a car, the action text says complete car while
    // tips are on and change car otherwise. Without a car, the label asks the user to choose one
    // and an arrow icon replaces the action text.
    private void setCarBar() {
        if (carInfo != null) {
            String carName = TextUtils.isEmpty(carInfo.getModelDisplayName())
                    ? (TextUtils.isEmpty(carWuJiName) ? carBrandNameStr + " " + carPaiLiang + " " + carNian
                    : carBrandNameStr + " " + carWuJiName)
                    : carInfo.getModelDisplayName();
            tv_car_info.setText(carName);
            iv_car_icon.setVisibility(View.VISIBLE);
            String vehicleLogo = carInfo.getVehicleLogin();
            if (!TextUtils.isEmpty(vehicleLogo)) {
                mGlide.load(vehicleLogo, iv_car_icon);
            }
            // completeCarInfo has to run before the visibility check, because it may lower
            // completeLevel or switch isShowCarTips off.
            completeCarInfo();
            if (isShowCarTips) {
                tv_change_car.setText("完善车型");
                if (completeLevel == 0) {
                    ll_car_info_tips.setVisibility(View.GONE);
                } else {
                    ll_car_info_tips.setVisibility(View.VISIBLE);
                }
            } else {
                tv_change_car.setText("换车");
                ll_car_info_tips.setVisibility(View.GONE);
            }
        } else {
            iv_car_icon.setVisibility(View.GONE);
            tv_car_info.setText(getResources().getString(R.string.search_choose_car_tips));
            tv_change_car.setText("");
            // Bounds are set by hand because setCompoundDrawables draws with the bounds as given;
            // a drawable with empty bounds would not show.
            IconFontDrawable drawable = IconFontDrawable.inflate(context, R.xml.icon_font_next_arrow);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tv_change_car.setCompoundDrawables(null, null, drawable, null);
            }
            if (isShowCarTips) {
                ll_car_info_tips.setVisibility(View.VISIBLE);
            }
        }
    }

    // Highlights the tab for orderBy, with the down arrow red for 5 and the up arrow red for 6,
    // and greys the other tabs. It then returns the list to the top and calls getSearchResultData
    // with noEquals set, so the request goes out even though the filters did not change.
    private void setIconStyle() {
        switch (orderBy) {
            case 0:
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.home_red));
                tvSales.setTextColor(ContextCompat.getColor(this, R.color.color050912));
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color050912));
                if_arrow_up.setTextColor(ContextCompat.getColor(this, R.color.colorABAFB8));
                if_arrow_down.setTextColor(ContextCompat.getColor(this, R.color.colorABAFB8));
                break;
            case 1:
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.color050912));
                tvSales.setTextColor(ContextCompat.getColor(this, R.color.home_red));
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.color050912));
                if_arrow_up.setTextColor(ContextCompat.getColor(this, R.color.colorABAFB8));
                if_arrow_down.setTextColor(ContextCompat.getColor(this, R.color.colorABAFB8));
                break;
            case 5:
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.color050912));
                tvSales.setTextColor(ContextCompat.getColor(this, R.color.color050912));
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.home_red));
                if_arrow_up.setTextColor(ContextCompat.getColor(this, R.color.colorABAFB8));
                if_arrow_down.setTextColor(ContextCompat.getColor(this, R.color.home_red));
                break;
            case 6:
                tvAll.setTextColor(ContextCompat.getColor(this, R.color.color050912));
                tvSales.setTextColor(ContextCompat.getColor(this, R.color.color050912));
                tvPrice.setTextColor(ContextCompat.getColor(this, R.color.home_red));
                if_arrow_up.setTextColor(ContextCompat.getColor(this, R.color.home_red));
                if_arrow_down.setTextColor(ContextCompat.getColor(this, R.color.colorABAFB8));
                break;
            default:
                break;
        }
        initRVState();
        getSearchResultData(false, true, false, false);
    }

    /**
     * 跳转登录页
     *
     * @param product  商品数据
     */
    @Override
    public void addToCollectNeedLogin(Product product) {
        // The product is kept so it can be replayed after login; the login result comes back in
        // onActivityResult under the shared request code.
        editItem = product;
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("intoType", TO_NEXT_INTOTYPE);
        startActivityForResult(intent, SEARCH_LOGIN_TAG);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    // Replays the action that addToCollectNeedLogin deferred until after login. Clearing editItem
    // makes it run at most once per deferred product.
    private void addProduct2Collect() {
        if (null == editItem) {
            return;
        }
        presenter.saveSearchRecord(editItem.getProductID(), editItem.getVariantID(), editItem.getActivityID());
        editItem = null;
    }

    /*********************************************************************************************************************************
     * bindView|init
     *****************************************************************************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before this page registers itself, so the value reported as the source is the
        // page the user came from.
        referUrl = TrackingManager.pageName;
        Window window = this.getWindow();
        // requestFeature must be called before setContentView, or Android throws. The two overlap
        // flags make the enter and return transitions run one after the other.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setAllowEnterTransitionOverlap(false);
            window.setAllowReturnTransitionOverlap(false);
        }
        setTimeObserver();
        setContentView(R.layout.search_result_list_act);
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil2.applyStatusBar(this);
        bindView();
        context = this;
        mGlide = GlideImageLoader.fromActivity(this);
        presenter = new SearchResultPresenterImpl(this, this);
        // When these AppConfig fields are not positive, they are filled with the display width and
        // height in pixels. initViews uses the first for the banner height, and the scroll
        // listener uses twice the second as the back-to-top threshold.
        if (AppConfig.launchCount <= 0) {
            AppConfig.launchCount = getWindowManager().getDefaultDisplay().getWidth();
        }
        if (AppConfig.versionCode <= 0) {
            AppConfig.versionCode = getWindowManager().getDefaultDisplay().getHeight();
        }
        Intent intent = getIntent();
        // Without an intent there is nothing to search, so the page closes before any request
        // starts.
        if (intent == null) {
            finish();
            return;
        }
        // bindView has already run, which getIntentData needs because it writes the search hint.
        // context is also set, which initData needs because its car handling inflates an icon with
        // it.
        getIntentData(intent);
        initViews();
        initListAdapter();
        // initData runs last because it uses the adapters created in initListAdapter and the
        // drawer adapter created in initViews.
        initData();
    }

    // Reads the keyword from "s", lets shared text override it, and shows the result as the hint.
    // A missing ru_key extra is filled with this page's path so the intent always carries one.
    private void getIntentData(@NonNull Intent intent) {
        searchKeyStr = intent.getStringExtra("s");
        getSendData();
        if (!TextUtils.isEmpty(searchKeyStr)) {
            auto_search.setHint(searchKeyStr);
        }
        if (TextUtils.isEmpty(intent.getStringExtra("ru_key"))) {
            intent.putExtra("ru_key", PAGE_URL);
        }
        couponRuleId = intent.getStringExtra("ruleid");
        originalCategory = intent.getStringExtra("categoryName");
        defaultKeyword = intent.getStringExtra("defaultKeyword");
        logEntity = intent.getParcelableExtra("searchLogEntity");
        exitWithoutAnim = intent.getBooleanExtra("exitWithoutAnim", false);
    }

    // 外部分享文本作为搜索词
    private void getSendData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (TextUtils.equals(action, "android.intent.action.SEND") && type != null && "text/plain".equals(type)) {
            String sharedText = intent.getStringExtra("android.intent.extra.TEXT");
            if (!TextUtils.isEmpty(sharedText)) {
                searchKeyStr = sharedText;
            }
        }
    }

    // Uses results handed over in the intent or sends a fresh request. The car's maintenance
    // package is fetched unless handed-over results came with a preload id; in that case PreLoader
    // delivers the package, the callback reports the search event that sensorSearchInfo held back,
    // and then posts the maintenance message. Filter data and the floating activity are requested
    // in both cases.
    private void initData() {
        Intent intent = getIntent();
        boolean hasResult = false;
        int preSearchEasyMaintId = -1;
        if (intent != null) {
            hasResult = intent.hasExtra("searchResultList");
            preSearchEasyMaintId = intent.getIntExtra("preSearchEasyMaintId", -1);
        }
        dealWithCar(ModelsManager.getInstance().getDefaultCar(), !hasResult || preSearchEasyMaintId == -1);
        // normal interface
        presenter.getSearchFloating(searchKeyStr);
        presenter.clearSearchCache();
        // A category without a keyword marks a category-only entry, which changes what the reset
        // actions request.
        if (!TextUtils.isEmpty(originalCategory) && TextUtils.isEmpty(searchKeyStr)) {
            intoOnlyCategory = true;
        }
        getFilter(originalCategory, true, false);
        // result
        if (hasResult) {
            if (preSearchEasyMaintId != -1){
                isWaitingEasyMaint = true;
                isMaintenanceCompletion = false;
                PreLoader.listenData(preSearchEasyMaintId, (SearchEasyMaintenanceBean bean) -> {
                    if (bean != null) {
                        showSearchEasyMaintenance(bean);
                    }
                    isWaitingEasyMaint = false;
                    if (product != null && !product.isEmpty()){
                        isRecall = false;
                        sensorSearchInfo(false);
                    }
                    // 保养套餐已返回
                    sendEasyMaintenanceMsg();
                });
            }
            // Handed-over results count as page 1, the same value a normal request reaches through
            // page++ from 0. The load timer starts here so that showProductList can end it.
            page = 1;
            mLoadTimeObserver.start();
            SearchResultList resultList = (SearchResultList) getIntent().getSerializableExtra("searchResultList");
            presenter.showSearchResult(resultList, page);

        } else {
            getSearchResultData(false, false, false, true);
        }
    }

    // Returns false while fallback recommendation is in play: either the data is still awaited, or
    // it arrived with products or packages. In the second case the data is shown, the exposure
    // timer is reset, the recall search event is sent and the footer is switched. Returns true
    // when no recommend type was given or the data came back empty, so the caller can take the
    // empty-result path.
    private boolean checkNoSearchRecommend(){
        if (mRecommendType >= 0){
            if (!hasSearchRecommendResult){
                return false;
            }
            if (!recommendDataIsEmpty(searchRecommendData)) {
                showAreaRefreshLayout(false, false);
                // The keyword is handed over only when both normal product sections are empty,
                // that is, when the whole search found nothing.
                mResultRecommendListAdapter.setKeyword(mResultListAdapter.isEmpty() && mResultGuideAdapter.isEmpty() ? searchKeyStr : null);
                mResultRecommendListAdapter.setRecommendData(searchRecommendData);
                if (null != exposeTimeTrackBinder) {
                    exposeTimeTrackBinder.reset();
                }
                isRecall = true;
                sensorSearchInfo(true);
                mFootAdapter.setEnabledFoot(true);
                mFootAdapter.setFootType(51);
                return false;
            }
        }
        return true;
    }

    // Every clickable view found here is given onClick, which branches on the view id.
    private void bindView() {
        auto_search = findViewById(R.id.auto_search);
        tv_change_list_style = findViewById(R.id.tv_change_list_style);
        view_eshop_banner = findViewById(R.id.view_eshop_banner);
        iv_banner = findViewById(R.id.iv_banner);
        rl_banner_action = findViewById(R.id.rl_banner_action);
        ivTitle = findViewById(R.id.iv_title);
        img_ehsop_logo = findViewById(R.id.img_ehsop_logo);
        flagshipShopBanner = findViewById(R.id.flag_shop_banner);
        tvActionTitle = findViewById(R.id.tv_action_title);
        eshop_name = findViewById(R.id.eshop_name);
        tvActionIntro = findViewById(R.id.tv_action_intro);
        ehsop_tips = findViewById(R.id.ehsop_tips);
        ll_car_info_container = findViewById(R.id.ll_car_info_container);
        ll_car_info_bar = findViewById(R.id.ll_car_info_bar);
        iv_car_icon = findViewById(R.id.iv_car_icon);
        tv_car_info = findViewById(R.id.tv_car_info);
        tv_change_car = findViewById(R.id.tv_change_car);
        ll_car_info_tips = findViewById(R.id.ll_car_info_tips);
        tvAll = findViewById(R.id.tv_all);
        tvSales = findViewById(R.id.tv_sales);
        tvPrice = findViewById(R.id.tv_price);
        if_arrow_up = findViewById(R.id.if_arrow_up);
        if_arrow_down = findViewById(R.id.if_arrow_down);
        tvFilter = findViewById(R.id.tv_filter);
        mRV = findViewById(R.id.rv_list);
        layoutNoData = findViewById(R.id.layout_no_data);
        app_bar = findViewById(R.id.app_bar);
        tv_cart_num = findViewById(R.id.tv_cart_num);
        mDrawerLayout = findViewById(R.id.dl_search);
        mChildDrawerLayout = findViewById(R.id.filter_drawlayout);
        rv_reset = findViewById(R.id.rv_reset);
        rv_ok = findViewById(R.id.rv_ok);
        rv_category_filter_list = findViewById(R.id.rv_index);
        page_title = findViewById(R.id.page_title);
        lv_child_filter_list = findViewById(R.id.lv);
        tv_child_filter_letter = findViewById(R.id.tv_letter);
        bar_child_filter_letters = findViewById(R.id.index_bar);
        dropDownMenu = findViewById(R.id.filter_drop_down_menu_searchList);
        mIvBackAct = findViewById(R.id.iv_back_act);
        mTvSearchResultFootprint = findViewById(R.id.tv_search_result_footprint);
        tv_search_result_back2top = findViewById(R.id.tv_search_result_back2top);
        mLlFilter = findViewById(R.id.ll_filter);
        mLlAll = findViewById(R.id.ll_all);
        mLlSales = findViewById(R.id.ll_sales);
        mLlPrice = findViewById(R.id.ll_price);
        mIvCarInfoTips = findViewById(R.id.iv_car_info_tips);
        view_eshop_banner = findViewById(R.id.view_eshop_banner);
        iv_banner = findViewById(R.id.iv_banner);
        rl_banner_action = findViewById(R.id.rl_banner_action);
        rv_reset = findViewById(R.id.rv_reset);
        rv_ok = findViewById(R.id.rv_ok);
        mIvBack = findViewById(R.id.iv_back);
        mTvOk = findViewById(R.id.tv_ok);
        mTvSearchResultCart = findViewById(R.id.tv_search_result_cart);
        tv_cart_num = findViewById(R.id.tv_cart_num);

        mIvBackAct.setOnClickListener(this);
        mTvSearchResultFootprint.setOnClickListener(this);
        tv_search_result_back2top.setOnClickListener(this);
        auto_search.setOnClickListener(this);
        mLlFilter.setOnClickListener(this);
        mLlAll.setOnClickListener(this);
        mLlSales.setOnClickListener(this);
        mLlPrice.setOnClickListener(this);
        ll_car_info_bar.setOnClickListener(this);
        mIvCarInfoTips.setOnClickListener(this);
        view_eshop_banner.setOnClickListener(this);
        iv_banner.setOnClickListener(this);
        rl_banner_action.setOnClickListener(this);
        rv_reset.setOnClickListener(this);
        rv_ok.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mTvSearchResultCart.setOnClickListener(this);
        tv_cart_num.setOnClickListener(this);
    }

    // The observer is started before each request and ended in the result callbacks; its listener
    // reports the measured load time under this page's path.
    private void setTimeObserver() {
        mLoadTimeObserver = new LoadTimeObserver();
        mLoadTimeObserver.setListener(loadTime -> SensorsTrackUtils.trackPagePerformance(PAGE_URL, loadTime));
    }

    private void initViews() {
        //filter
        initDrawerLayout();
        initChildDrawerIndex();
        initQuickFilterMenuBar();
        // other
        auto_search.clearFocus();
        //图片Banner默认高度逻辑
        int minHeight = (AppConfig.launchCount - DensityUtil2.dp2px(16.0f) * 2) / 3;
        int maxHeight = minHeight + DensityUtil2.dp2px(16.0f);
        iv_banner.setMaxHeight(maxHeight);

        mRV.addOnScrollListener(new ScrollToggleListener(this) {
            @Override
            public void onOffsetChanged(int verticalOffset) {

            }

            @Override
            public void onScrollDelta(int dy) {
                super.onScrollDelta(dy);

                // With four or fewer items in all, the list is too short for the button. It is
                // hidden and disy is not updated.
                int productCount = getTotalProductCount();
                if (productCount + mGuessULikeAdapter.getItemCount() <= 4) {
                    isBtn2TopShow = false;
                    tv_search_result_back2top.setVisibility(View.INVISIBLE);
                    return;
                }
                // Scrolling up while the list is at its top resets the distance. Otherwise the
                // button appears once disy goes above twice AppConfig.versionCode and hides again
                // when it falls below. The check uses the distance from before this delta is
                // added. Example: a value of 2000 shows the button after more than 4000px of
                // downward scroll.
                if (dy <= 0 && isAtTop(mRV)) {
                    disy = 0;
                } else {
                    if (disy > AppConfig.versionCode * 2 && !isBtn2TopShow) {
                        isBtn2TopShow = true;
                        showOrHideBtn2Top(true);
                    }

                    if (disy < AppConfig.versionCode * 2 && isBtn2TopShow) {
                        isBtn2TopShow = false;
                        showOrHideBtn2Top(false);
                    }
                }

                disy += (dy);// 累加滚动距离
            }

            @Override
            public void onExpand() {
            }

            @Override
            public void onCollapse() {

            }

        });
    }

    /**
     * 二级菜单选择监听
     */
    private void initChildDrawerIndex() {
        // The child drawer is locked closed, so only onFilterItemClick opens it and a swipe
        // cannot.
        mChildDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        lv_child_filter_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        filterItemListAdapter = new FilterItemListAdapter(this);
        // The adapter's checked-one callback commits the selection into the parent group and
        // closes the child drawer, the same steps as the tv_ok button.
        filterItemListAdapter.setCheckedOneListener(() -> {
            if (filterItemListAdapter != null) {
                searchFilterAdapter.updateSelectedItem(filterItemListAdapter.getParentPosition(),
                    filterItemListAdapter.getFinalSelectItems());
            }
            onBackPressed();
        });
        lv_child_filter_list.setAdapter(filterItemListAdapter);
        bar_child_filter_letters.setOnLetterSelectedListener((position, letter) -> {
            List<SearchCategoryIndex> data = filterItemListAdapter.getData();
            // Ignores a pick when there is no data or the bar position is past the end of the
            // list. Otherwise it jumps to the first item whose letter starts with the chosen
            // character. A letter with no matching item moves nothing.
            if (data == null || data.isEmpty() || position >= data.size()) {
                return;
            }
            showTextView(letter);
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(letter, String.valueOf(data.get(i).getLetter().charAt(0)))) {
                    lv_child_filter_list.setSelection(i);
                    return;
                }
            }
        });
    }

    // Clearing pending callbacks on mHandler restarts the 500 ms hide timer, so the letter stays
    // visible while the user drags across the bar.
    private void showTextView(String letter) {
        tv_child_filter_letter.setVisibility(View.VISIBLE);
        tv_child_filter_letter.setText(letter);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> tv_child_filter_letter.setVisibility(View.INVISIBLE), 500);
    }

    /**
     * 一级筛选监听
     */
    private void initDrawerLayout() {
        // Locked closed so that only the filter button in onClick opens the drawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        DrawerLayout.DrawerListener listener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Closing the drawer searches with show set, so getSearchResultData sends nothing
                // when the category, prices and selected items equal the last request.
                KeyboardUtil.hideKeyboard(drawerView);
                //关闭筛选自动搜索刷新接口
                getSearchResultData(true, false, false, false);
                if (dropDownMenu!=null){
                    dropDownMenu.notifyTitleChanged();
                }
                SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        };
        mDrawerLayout.addDrawerListener(listener);
        searchFilterAdapter = new FilterDrawerAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);       //设置为垂直布局
        rv_category_filter_list.setLayoutManager(layoutManager);
        rv_category_filter_list.setHasFixedSize(true);
        rv_category_filter_list.setAdapter(searchFilterAdapter);
        searchFilterAdapter.setFilterListener(new FilterDrawerAdapter.FilterListener() {

            @Override
            public void onPriceChanged(boolean isLeft, String str) {
                // Prices are only stored here; getSearchResultData reads them when the drawer
                // closes.
                if (isLeft) {
                    headerPriceLeft = str;
                } else {
                    headerPriceRight = str;
                }
            }

            @Override
            public void onFilterItemClick(FilterList filterList, int position) {
                page_title.setText(filterList.getName());
                // The child drawer opens only when fillChildDrawerList found items for the group.
                boolean status = fillChildDrawerList(filterList, position);
                if (status) {
                    mChildDrawerLayout.openDrawer(GravityCompat.END);
                }
            }

            @Override
            public void onCategoryClick(String categoryName, boolean isChecked) {
                resultTryAdapterStatus = 0;
                if (isChecked) {
                    // 点击类目
                    categoryChecked = CarTextUtils.emptyIfNull(categoryName);
                    searchFilterAdapter.setSelectedCategory(categoryChecked);
                } else {
                    if (TextUtils.isEmpty(categoryName)) {
                        // 重置
                        if (intoOnlyCategory) {
                            getFilter(originalCategory, false, true);
                        } else {
                            getFilter("", true, true);
                        }
                    } else {
                        // 取消已选
                        getFilter(categoryName, false, true);
                    }
                }
            }

            @Override
            public void onFirstCategoryClick(String categoryName) {
                firstCategory = CarTextUtils.emptyIfNull(categoryName);
                presenter.requestSearch(searchKeyStr, firstCategory, couponRuleId, carInfo, false, false);
            }
        });
    }

    private void initListAdapter() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRV.setLayoutManager(layoutManager);
        // Stable ids are switched on before the adapter is attached, because RecyclerView throws
        // if this changes while the adapter has observers.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setHasStableIds(true);
        mRV.setAdapter(delegateAdapter);

        // 关键字及搜索提示
        mKeyChangeAdapter = new KeyChangeAdapter((result, etHint) -> {
            if (originResearch != 1) {
                originResearch = 1;
                if (!TextUtils.isEmpty(result)) {
                    auto_search.setHint(result);
                }
                shenCeStillSearch(result,etHint);
                getSearchResultData(false, true, false, false);
            }
        });

        // 保养套餐
        mEasyMaintAdapter = new EasyMaintenanceAdapter2(this,
                (bean, position, isRecall) -> sensorItemClick(null, bean, position, isRecall));

        // normal list
        mResultGuideAdapter = new ResultGuideAdapter(this);
        mResultListAdapter = new ResultListAdapter(this, this);

        // 搜索兜底推荐（保养套餐和商品）
        mResultRecommendListAdapter = new ResultRecommendListAdapter(this,
                (bean, position, isRecall) -> sensorItemClick(null, bean, position, isRecall),
                this);
        mGuessULikeAdapter = new RecommendProductAdapter(this, "search");
        mFootAdapter = new FootAdapter(this, this, delegateAdapter);

        mAdapterList.add(mKeyChangeAdapter);
        mAdapterList.add(mEasyMaintAdapter);
        mAdapterList.add(mResultGuideAdapter);
        mAdapterList.add(mResultListAdapter);
        mAdapterList.add(mResultRecommendListAdapter);
        mAdapterList.add(mGuessULikeAdapter);
        mAdapterList.add(mFootAdapter);
        delegateAdapter.setAdapters(mAdapterList);

        // Connects the footer with this activity as LoadMoreListener; its onLoadMore starts the
        // next page.
        mRV.initLoadMore(layoutManager, delegateAdapter, mFootAdapter, this);

        // The exposure tracker follows the activity lifecycle. It is reset whenever a new first
        // page or fallback data is shown, and again on each resume.
        exposeTimeTrackBinder = new ItemExposeSearchOneTimeTracker();
        exposeTimeTrackBinder.bindRecyclerView(mRV);
        getLifecycle().addObserver(exposeTimeTrackBinder);
    }

    private void initQuickFilterMenuBar() {
        dropMenuFilterAdapter = new FilterMenuAdapter();
        dropDownMenu.setMenuAdapter(dropMenuFilterAdapter);
        // Closing the quick-filter menu searches with unchanged-request skipping. It then
        // refreshes the drawer, because setFilterList gives both views the same FilterList
        // objects.
        dropDownMenu.setMenuListener(new FilterDropDownMenu.MenuListener() {

            @Override
            public void onMenuClosed() {
                getSearchResultData(true, false, false, false);
                if (searchFilterAdapter != null){
                    searchFilterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMenuOpened() {
            }
        });
    }

    // Also refreshes banner and car-row visibility through setRVMargin, and the callers that
    // change those flags rely on that.
    private void initRVState() {
        setRVMargin();
        mRV.stopScroll();
        mRV.scrollToPosition(0);
    }

    /*********************************************************************************************************************************
     * LC
     *****************************************************************************************************************************/
    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes pick up a default car that was changed elsewhere. refreshCar only
        // refetches filters and the maintenance package when the car is different.
        if (!isOnCreate) {
            refreshCar(ModelsManager.getInstance().getDefaultCar());
        }
        isOnCreate = false;
        presenter.getUnifyCartCount();
        //从后台返回或者从后续页面返回，再次拉起埋点
        exposeTimeTrackBinder.reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports list exposure every time the page leaves the foreground.
        sensorSearchList();
    }

    @Override
    protected void onDestroy() {
        if (mResultListAdapter != null) {
            // 释放列表适配器资源
            mResultListAdapter.releasePlayers();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes layers from the inside out: child drawer, parent drawer, drop-down menu, and only
        // then the page, with no exit transition when the intent asked for that.
        if (mChildDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mChildDrawerLayout.closeDrawers();
            return;
        }
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
        } else if (!dropDownMenu.close()) {
            super.onBackPressed();
            if (exitWithoutAnim) {
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // isLoginSuccess defaults to true when it is missing. A deferred collect runs first. A
        // changed default car then triggers a full re-search with dropChange set, which drops
        // filter choices.
        if (SEARCH_LOGIN_TAG == requestCode
                && TO_NEXT_INTOTYPE.equals(data.getStringExtra("intoType"))
                && data.getBooleanExtra("isLoginSuccess", true)) {
            if (editItem != null) {
                addProduct2Collect();
            }
            if (refreshCar(ModelsManager.getInstance().getDefaultCar())) {
                //搜索 筛选 请求
                getSearchResultData(false, false, false, true);
            }
        }
        // 10002 returns a car that was picked or completed. If the car has only two levels of data
        // and a PKID, completeLevel is set to 0 and the car bar is clicked in code. For a
        // logged-in user with a car, that click leads to changeCarByCode under 10009.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            PriviRaDetailModel car;
            car = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (refreshCar(car)) {
                getSearchResultData(false, false, false, true);
            }
            if (car != null && car.isOnlyHasTwo() && !TextUtils.isEmpty(car.getPKID())) {
                completeLevel = 0;
                ll_car_info_bar.performClick();
            }
        }
        if (requestCode == 10009 && resultCode == RESULT_OK) {
            if (refreshCar((PriviRaDetailModel) data.getSerializableExtra("car"))) {
                getSearchResultData(false, false, false, true);
            }
        }
    }

    // Returns whether the car changed. On a change, old fallback data is marked as absent and
    // filters are requested again for the entry category; dealWithCar has already refetched the
    // maintenance package.
    private boolean refreshCar(PriviRaDetailModel car) {
        boolean isCarChanged = dealWithCar(car, true);
        if (isCarChanged) {
            hasSearchRecommendResult = false;
            getFilter(originalCategory, true, false);
        }
        return isCarChanged;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        if (data == null) {
            return;
        }
        int postion = data.getIntExtra("sharePostion", -1);
        String imageUrl = data.getStringExtra("imageUrl");
        if (null != mRV && postion >= 0 && !TextUtils.isEmpty(imageUrl)) {
            LogUtil2.info("MHSJIHLJKS: " + postion + " ,url= " + imageUrl);
            if (!imageUrl.startsWith("https://") && !imageUrl.startsWith("http://")) {
                return;
            }
            RecyclerView.ViewHolder holder = mRV.findViewHolderForAdapterPosition(postion);
            if (holder == null) {
                return;
            }
            View itemView = holder.itemView;
            if (itemView == null) {
                return;
            }
            ImageView imageView = itemView.findViewById(R.id.iv_goods);
            LogUtil2.info("MHSJIHLJKS: imageView=" + (imageView != null));
            GlideImageLoader.with(this).loadWithError(R.drawable.def_image, imageUrl, imageView);
        }
    }

    /*********************************************************************************************************************************
     * HTTP
     *****************************************************************************************************************************/

    private void getFilter(String categoryName, boolean firstPage, boolean fromFilter) {

        // Drops the call while a filter request is pending. Otherwise it stores the category as
        // checked and marks it in the drawer before sending, so the drawer shows the choice during
        // loading.
        if (isFilterLoading) {
            return;
        }

        categoryChecked = CarTextUtils.emptyIfNull(categoryName);

        searchFilterAdapter.setSelectedCategory(categoryChecked);

        isFilterLoading = true;

        presenter.requestSearch(searchKeyStr, categoryName, couponRuleId, carInfo,
                firstPage, fromFilter);
    }

    // Needs a car with a LiYang id or a TID. A preference flag chooses between the domain-result
    // request and the older call. Without such a car the section is hidden and the maintenance
    // message is sent at once, so dealRecommend is not left waiting.
    private void getSearchEasyMaintenance() {
        if (carInfo !=null && (!TextUtils.isEmpty(carInfo.getLiYangID()) || !TextUtils.isEmpty(carInfo.getTID()))) {
            isMaintenanceCompletion = false;
            if (PreferenceUtil2.getBoolean("isNewSearchApi")) {
                presenter.requestDomainResult(getDomainParams(), page,true);
            } else {
                presenter.savePriviRa(searchKeyStr, carInfo);
            }
        } else {
            mEasyMaintAdapter.setHidden(true);
            mEasyMaintAdapter.setEasyMaintenanceBean(null);
            sendEasyMaintenanceMsg();
            getTrackHeadCount();
        }
    }

    // 重置列表
    private void firstPageInit() {
        // Resets paging so the following page++ gives 1. It reports exposure for guide items
        // before clearing them, hides the maintenance section until results arrive, and shows the
        // loading dialog. The product section itself is cleared in showProductList when page 1
        // arrives.
        page = 0;
        totalPage = -1;
        mKeyChangeAdapter.setFlags(false, true);
        if (mResultGuideAdapter != null && mResultGuideAdapter.getItemCount() > 0) {
            sensorSearchList();// 搜索-列表曝光
            mResultGuideAdapter.clear();
        }
        mEasyMaintAdapter.setHidden(true);
        getTrackHeadCount();
        mResultRecommendListAdapter.clear();
        mGuessULikeAdapter.clear();
        mFootAdapter.setResetFootType(true);
        mFootAdapter.setFootType(17);
        mFootAdapter.setEnabledFoot(false);
        showAreaRefreshLayout(true, false);
    }

    // The domain request carries the filter state but no car fields, unlike getParams.
    private SearchRequestInfoParams getDomainParams() {
        SearchRequestInfoParams params = new SearchRequestInfoParams(originResearch,
            searchKeyStr, couponRuleId, orderBy, page);
        params.setFilterInfo(categoryStr, priceMinStr, priceMaxStr, selectFilterItems);
        return params;
    }

    // show skips the request when nothing changed, noEquals forces it anyway, isLoadMore fetches
    // the next page with the current filters, and dropChange goes back to the entry category with
    // no price or item filters. Every call except load-more stores the new filter state and resets
    // to the first page. page is then incremented and sent through the API that the preference
    // flag selects.
    private void getSearchResultData(boolean show, boolean noEquals, boolean isLoadMore, boolean dropChange) {
        if (isSearchLoading) {
            return;
        }
        String categoryName;
        String priceLeft;
        String priceRight;
        List<ItemModel> selectItemForRequest;
        if (isLoadMore) {
            // Load-more stops at the last page: page 3 with totalPage 3 sets the end footer and
            // returns, while page 2 of 3 continues.
            if (!(page < totalPage || page == 0 || totalPage == -1)) {
                mFootAdapter.setFootType(51);
                isSearchLoading = false;
                return;
            }
        } else {
            categoryName = originalCategory;
            priceLeft = "0";
            priceRight = "99999";
            selectItemForRequest = new ArrayList<>();
            // dropChange ignores the drawer state: the category returns to the entry one, and the
            // filter button is highlighted only if that category is not empty.
            if (dropChange) {
                boolean isNotEmpty = !TextUtils.isEmpty(categoryName);
                showTvFilterStyle(isNotEmpty);
                withFilterResult = false;
                categoryChecked = CarTextUtils.emptyIfNull(originalCategory);
            } else {
                if (!TextUtils.isEmpty(categoryChecked)) {
                    categoryName = categoryChecked;
                }
                if (!TextUtils.isEmpty(headerPriceLeft)) {
                    priceLeft = headerPriceLeft;
                }
                if (!TextUtils.isEmpty(headerPriceRight)) {
                    priceRight = headerPriceRight;
                }
                selectItemForRequest = getSelectItemForRequest();
                boolean tvSelectCategory = !MyCenterUtil.isNullOrEmpty(categoryName);
                boolean tvSelectFilter = isSelectedFilter(selectItemForRequest);
                boolean isHighLight = tvSelectFilter || tvSelectCategory;
                showTvFilterStyle(isHighLight);
                withFilterResult = isHighLight;

                // 未选筛选项且类目与进入时一致，不视为筛选结果
                if (!tvSelectFilter && !TextUtils.isEmpty(originalCategory)
                        && TextUtils.equals(originalCategory, categoryName)) {
                    withFilterResult = false;
                }
            }
            // Only the drawer and menu close handlers pass show without noEquals. With no brand
            // adjustment pending and the same price, category and items, no request is sent.
            // compare sorts both lists in place.
            if (show && !noEquals && !dropChange && resultTryAdapterStatus == 0) {
                if (TextUtils.equals(priceMinStr, priceLeft)
                        && TextUtils.equals(priceMaxStr, priceRight)
                        && TextUtils.equals(categoryName, categoryStr)
                        && compare(selectFilterItems, selectItemForRequest)) {
                    return;
                }
            }
            priceMinStr = priceLeft;
            priceMaxStr = priceRight;
            this.categoryStr = categoryName;
            selectFilterItems = selectItemForRequest;
            firstPageInit();
        }
        isSearchLoading = true;
        mLoadTimeObserver.start();
        // page moves forward before the request goes out, and getResultListError undoes that on
        // failure.
        page++;
        isSearchCompletion = false;
        if (PreferenceUtil2.getBoolean("isNewSearchApi")){
            presenter.requestDomainResult(getDomainParams(), page, false);
        } else {
            presenter.requestSearchResult(getParams(dropChange), page);
        }
    }

    // first receives dropChange from the caller, so it marks requests that reset the filters to
    // the entry state.
    private SearchInfoParams getParams(boolean first) {
        SearchInfoParams tempDomain =
                new SearchInfoParams(originResearch, searchKeyStr, couponRuleId, orderBy, page);
        tempDomain.setCarInfo(vehicleID, peltaVik, isSpecialTires, carTID, carWuJiName);
        tempDomain.setFilterInfo(categoryStr, priceMinStr, priceMaxStr, selectFilterItems);
        tempDomain.setFirstLoad(first);
        return tempDomain;
    }

    // Sends the pid/vid strings of the current page, any maintenance package ids and the car
    // details, from which the server builds fallback items. A null car sends an empty object. A
    // property list that is not a JSON array is left out after a debug log.
    private void getSearchRecommendProduct() {
        List<String> pidVidList = new ArrayList<>();
        if (product != null && !product.isEmpty()) {
            for (Product tempProduct : product) {
                if (tempProduct != null) {
                    pidVidList.add(tempProduct.getPidVidStr());
                }
            }
        }
        JSONObject inputMaterial = new JSONObject();
        try {
            if (carInfo != null) {
                inputMaterial.put("VehicleId", vehicleID);
                inputMaterial.put("PaiLiang", carPaiLiang);
                inputMaterial.put("Nian", carNian);
                inputMaterial.put("Tid", carTID);
                inputMaterial.put("SpecialPeltaVik", CarTextUtils.emptyIfNull(carInfo.getSpecialPeltaVikForSingle()));
                inputMaterial.put("PeltaVik", CarTextUtils.emptyIfNull(carInfo.getPeltaVikForSingle()));
                inputMaterial.put("Vehicle", CarTextUtils.emptyIfNull(carInfo.getVehicleName()));
                inputMaterial.put("CarName", CarTextUtils.emptyIfNull(carInfo.getCarName()));
                inputMaterial.put("OnRoadTime", CarTextUtils.emptyIfNull(carInfo.getOnRoadMonth()));
                inputMaterial.put("TotalMileage", CarTextUtils.emptyIfNull(carInfo.getTripDistance()));
                if (!TextUtils.isEmpty(carInfo.getPropertyList())) {
                    inputMaterial.put("Properties", new JSONArray(carInfo.getPropertyList()));
                }
            }
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        }
        presenter.requestRecommendList(searchKeyStr, mRecommendType, pidVidList, easyPackageIds, inputMaterial);
    }

    /*********************************************************************************************************************************
     * 接口回调
     *****************************************************************************************************************************/

    @Override
    public void getFilterError() {
        // Clears the pending flag so filters can be requested again. It also empties both drawer
        // lists and the quick-filter menu and returns the list to the top.
        isFilterLoading = false;
        searchFilterAdapter.clear();
        filterItemListAdapter.clear();
        bar_child_filter_letters.setVisibility(View.GONE);
        dropMenuFilterAdapter.setItems(null);
        initRVState();
    }

    @Override
    public void setSearchKeyChange(String keyword, String hintKeyword, String helpChooseName, int helpChooseId) {
        // helpChooseId 3 switches products to the compact layout. Like id 1, it replaces the hint
        // with the suggested keyword.
        mResultListAdapter.setCompact(helpChooseId == 3);
        mKeyChangeAdapter.setContent(keyword, hintKeyword, helpChooseName, helpChooseId);
        if (!TextUtils.isEmpty(hintKeyword) && (helpChooseId == 3 || helpChooseId == 1)) {
            auto_search.setHint(hintKeyword);
        }
        // Submitting the same adapter list again makes DelegateAdapter read each adapter's layout
        // helper once more. That happens only when the key-change section's helper is sticky while
        // the id is not 3, or not sticky while it is 3.
        if (helpChooseId == 3) {
            if (!(mKeyChangeAdapter.getLayoutHelper() instanceof StickyLayoutHelper)) {
                if (delegateAdapter != null && mAdapterList != null) {
                    delegateAdapter.setAdapters(mAdapterList);
                }
            }
        } else {
            if (mKeyChangeAdapter.getLayoutHelper() instanceof StickyLayoutHelper) {
                if (delegateAdapter != null && mAdapterList != null) {
                    delegateAdapter.setAdapters(mAdapterList);
                }
            }
        }
    }

    @Override
    public void getResultListSuccess(int totalPage) {
        this.isSearchLoading = false;
        this.totalPage = totalPage;
    }

    @Override
    public void getResultListError() {
        // Handles a failure the way an empty result affects the layout: the maintenance section
        // hides if nothing is listed, and the empty path may run. The failed page number is then
        // given back, the error footer shown, and the search message sent so that dealRecommend
        // can still complete.
        mEasyMaintAdapter.setHidden(mResultListAdapter.isEmpty() && mResultGuideAdapter.isEmpty());
        getTrackHeadCount();
        if (checkNoSearchRecommend()) {
            if (mResultListAdapter.isEmpty() && mResultGuideAdapter.isEmpty()) {
                resultListEmpty();
            }
        }
        if (page==1&&godCouponId!=-1){
            adjustGodCouponId();
        }
        mFootAdapter.setFootType(68);
        page--;
        isSearchLoading = false;
        mLoadTimeObserver.end();
        sendSearchMsg();
    }

    @Override
    public void showProductList(List<Product> product) {
        // Products are split by itemType: AUTO_GUIDE entries go to the guide section and the rest
        // to the list. Page 1 replaces the list after reporting its exposure, and later pages add
        // to it.
        this.product = product;
        // 神策
        shenCeProductList();
        // For page 1 the search event waits until a coupon callback has replaced the -1. Together
        // with getGodCouponSuccess and getGodCouponError, this logs the event whichever answer
        // comes first.
        if (page != 1 ||godCouponId>-1){
            searchInfoLog();
            isRecall = false;
            sensorSearchInfo(false);
        }

        if (page <= 1) {
            if (mResultListAdapter != null && mResultListAdapter.getItemCount() > 0){
                sensorSearchList();// 搜索-列表曝光
                mResultListAdapter.clear();
            }
        }

        if (product != null && !product.isEmpty()) {
            showAreaRefreshLayout(false, false);

            // 导购商品与普通商品分开展示
            List<Product> listLL = new ArrayList<>();
            List<Product> listL = new ArrayList<>();
            for (Product bin : product) {
                if (TextUtils.equals(bin.getItemType(), "AUTO_GUIDE")) {
                    listLL.add(bin);
                } else {
                    listL.add(bin);
                }
            }
            mResultGuideAdapter.addData(listLL);
            mResultGuideAdapter.setCarModel(carInfo);
            mResultListAdapter.addData(listL);
            if (page == 1) {
                mFootAdapter.setEnabledFoot(true);
                exposeTimeTrackBinder.reset();
            }

            // The end footer shows once the last page is reached: page 2 of totalPage 2 gives the
            // end type, and page 1 of 2 gives the load-more type.
            if (page >= totalPage && page != 0 && totalPage != -1) {
                mFootAdapter.setFootType(51);
            } else {
                mFootAdapter.setFootType(34);
            }
            mKeyChangeAdapter.setFlags(false,false);
        }
        // The maintenance section only appears next to products, so it is hidden when both product
        // sections are empty.
        mEasyMaintAdapter.setHidden(mResultListAdapter.isEmpty() && mResultGuideAdapter.isEmpty());
        getTrackHeadCount();
        sendSearchMsg();
        mLoadTimeObserver.end();
    }

    @Override
    public void showSearchEasyMaintenance(SearchEasyMaintenanceBean easyMaintenanceData) {
        // Hides the section while a search is still loading or nothing is listed; showProductList
        // shows it later. The package id is kept for the fallback request, and the maintenance
        // message is sent even for a null bean.
        if (isSearchLoading || mResultListAdapter.isEmpty() && mResultGuideAdapter.isEmpty()) {
            mEasyMaintAdapter.setHidden(true);
            getTrackHeadCount();
        }
        easyPackageIds.clear();
        if (easyMaintenanceData != null && !TextUtils.isEmpty(easyMaintenanceData.getPackageId())) {
            easyPackageIds.add(easyMaintenanceData.getPackageId());
        }
        mEasyMaintAdapter.setEasyMaintenanceBean(easyMaintenanceData);
        getTrackHeadCount();
        sendEasyMaintenanceMsg();
    }

    @Override
    public void getRecommendProductError() {
        showAreaRefreshLayout(false, true);
        mLoadTimeObserver.end();
    }

    // Counts only the product sections; the scroll listener adds the guess-you-like items itself.
    private int getTotalProductCount() {
        int productCount = mResultGuideAdapter.getItemCount()
            + mResultListAdapter.getItemCount()
            + mResultRecommendListAdapter.getItemCount();

        return productCount;
    }

    // An empty filtered search shows the no-data layout. Otherwise a business entry replaces
    // suggestions and, when its jump flag is set, opens itself through a tagged performClick. With
    // neither, the key-change section is flagged and the presenter loads suggestion products for
    // the current car, answered by getRecommendProductSuccess or getRecommendProductError.
    private void resultListEmpty() {
        mFootAdapter.setEnabledFoot(false);
        if (withFilterResult) {
            showAreaRefreshLayout(false, true);
        } else if (mActivityFirmList != null) {
            showAreaRefreshLayout(false, true);
            mKeyChangeAdapter.setFlags(false, true);
            if (mActivityFirmList.isJump()) {
                rl_banner_action.setTag(BUSINESS_ENTRY_AUTO_CLICK);
                rl_banner_action.performClick();// 自动跳转
            }
        } else {
            mKeyChangeAdapter.setFlags(true, true);
            mLoadTimeObserver.start();
            presenter.showSuggestion(vehicleID,carTID);
        }
    }

    @Override
    public void showSearchRecommendList(SearchRecommendResBean<List<Product>, List<SearchEasyMaintenanceBean>> mRecommendResBean) {
        // Stores the fallback data and runs the same decision as dealRecommend again, now that a
        // result exists.
        this.searchRecommendData = mRecommendResBean;
        hasSearchRecommendResult = true;
        if (checkNoSearchRecommend()) {
            if (mResultListAdapter.isEmpty() && mResultGuideAdapter.isEmpty()) {
                resultListEmpty();
            }
        }
    }

    @Override
    public void setFlagShop(ActivityFirmList shop) {
        // Sets isShowBannerShop, which setRVMargin weighs against the other banners. The shop link
        // is kept for the searchInfoLog record.
        mEShopInfo = shop;
        if (mEShopInfo != null) {
            isShowBannerShop = true;
            if (!TextUtils.isEmpty(mEShopInfo.getLink())) {
                flagshipStr = mEShopInfo.getLink();
            }
            if (!TextUtils.isEmpty(mEShopInfo.getImage())) {
                mGlide.load(R.drawable.def_image, mEShopInfo.getImage(), img_ehsop_logo);
            }
            if (!TextUtils.isEmpty(mEShopInfo.getName())) {
                eshop_name.setText(mEShopInfo.getName());
            }
            if (!TextUtils.isEmpty(mEShopInfo.getDescription())) {
                ehsop_tips.setText(mEShopInfo.getDescription());
            }
        } else {
            isShowBannerShop = false;
        }
    }

    @Override
    public void showTvCartNum(int visibility, String tvCartNum) {
        tv_cart_num.setVisibility(visibility);
        tv_cart_num.setText(tvCartNum);
    }

    @Override
    public boolean setBusinessEntry(ActivityFirmList entryBean) {
        // serverStr becomes the link followed by the process value when both exist: link "L" and
        // process "P" give "LP". The link sent for exposure tracking prefers the link as well.
        // Returns whether an entry is shown.
        mActivityFirmList = entryBean;
        if (mActivityFirmList != null) {
            isShowBannerAction = true;
            String link = "";
            if (!TextUtils.isEmpty(mActivityFirmList.getAndroidProcessValue())) {
                serverStr = mActivityFirmList.getAndroidProcessValue();
                link = mActivityFirmList.getAndroidProcessValue();
            }
            if (!TextUtils.isEmpty(mActivityFirmList.getLink())) {
                serverStr = mActivityFirmList.getLink() + serverStr;
                link = mActivityFirmList.getLink();
            }
            mGlide.loadWithError(R.drawable.def_image, mActivityFirmList.getImage(), ivTitle);
            tvActionTitle.setText(mActivityFirmList.getName());
            tvActionIntro.setText(mActivityFirmList.getDescription());
            TrackingHelper.trackKeywordElementShown(BUSINESS_ENTRY_ELEMENT, searchKeyStr, link);
        } else {
            isShowBannerAction = false;
        }
        return isShowBannerAction;
    }

    @Override
    public void setActivityBanner(ActivityBuildList activityBanner, boolean isEshopIsNull) {
        mActivityBuildList = activityBanner;
        // A banner counts only when it has an image. Bottom padding is added only when a shop
        // banner exists, and the image's real height is read after layout.
        if (null != mActivityBuildList && !TextUtils.isEmpty(activityBanner.getSelKeyImage())) {
            isShowBannerImg = true;
            String banner = mActivityBuildList.getSelKeyImage();// banner 图

            String link = mActivityBuildList.getActivityUrl();// banner跳转
            SensorCommonEventUtil.trackBannerShow("", "search_result_top", banner, link, 0);
            if (!TextUtils.isEmpty(link)) {
                promotionStr = link;
            }

            if (isEshopIsNull) {
                iv_banner.setPadding(DensityUtil2.dp2px(16f), 0, DensityUtil2.dp2px(16f), 0);
            } else {
                iv_banner.setPadding(DensityUtil2.dp2px(16f), 0, DensityUtil2.dp2px(16f), DensityUtil2.dp2px(16f));
            }

            GlideImageLoader.with(this).loadRoundedFull(banner, iv_banner, 4, GlideRoundTransform.CornerType.ALL,
                new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
                            boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model,
                            Target target, DataSource dataSource, boolean isFirstResource) {
                        // The one-time layout listener removes itself first so it runs just once.
                        // When the measured height differs from the stored one, it is written into
                        // the layout params and the list is reset to the top.
                        iv_banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                iv_banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int imageHeight = iv_banner.getMeasuredHeight();
                                if (imageHeight > 0 && imageHeight != img_banner_height) {
                                    img_banner_height = imageHeight;
                                    iv_banner.getLayoutParams().height = img_banner_height;
                                    initRVState();
                                }
                            }
                        });
                        return false;
                    }
                });
        } else {
            isShowBannerImg = false;
        }
    }

    @Override
    public void showActivityDialog(SearchActivity searchActivity) {
        // Only an activity with an image shows the dialog, which cannot be cancelled. Type "1"
        // passes page index 2 to the pop-layer listener and every other type passes 1. On tap,
        // type "2" opens its link through the router and type "1" asks the presenter for the
        // promotion, each with a logEvent click record.
        if (searchActivity != null && !TextUtils.isEmpty(searchActivity.getImage())) {
            int pageIndex = TextUtils.equals("1",searchActivity.getActivityType())?2:1;
            new SingleImageDialog.Builder(SearchResultListActivity.this, SingleImageDialog.STYLE_B)
                    .setImageUrl(searchActivity.getImage())
                    .setActivityId("" + searchActivity.getId())
                    .setShowClose(true)
                    .setOnImageClickListener(new OnPopLayerImageClickListener(pageIndex) {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            if ("2".equalsIgnoreCase(searchActivity.getActivityType())) {
                                if (!TextUtils.isEmpty(searchActivity.getLink())){
                                    RouterUtil.open(SearchResultListActivity.this, RouterUtil.buildUrlWithParams(null, searchActivity.getLink()));
                                }
                                dialogClickLog("url", "" + searchActivity.getLink());
                            } else if ("1".equalsIgnoreCase(searchActivity.getActivityType())) {
                                presenter.getPromotion(searchActivity.getPromotionId());
                                dialogClickLog("promotionId", "" + searchActivity.getPromotionId());
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }).setShowListener(() -> {
                dialogShowLog();
            })
                    .setCancelable(false)
                    .build()
                    .show();
        }
    }

    @Override
    public void setCategoryList(List<CategoryIndexItem> list) {
        // categoryChecked is passed so the list marks a category chosen before the data arrived.
        searchFilterAdapter.setCategories(list, categoryChecked);
    }

    @Override
    public void getGodCouponSuccess(int couponCanUseCount) {
        godCouponId = couponCanUseCount;
        if (isSearchLoading) {
            return;
        }
        adjustGodCouponId();
        if (page == 1) {
            searchInfoLog();
            isRecall = false;
            sensorSearchInfo(false);
        }
    }

    // isShowAnim is never cleared, so this runs at most once per activity. A positive count
    // highlights guide items and turns on selection mode for products; zero or less turns both
    // off.
    private void adjustGodCouponId() {
        if (isShowAnim) {
            return;
        }
        isShowAnim = true;
        mResultGuideAdapter.setHighlighted(godCouponId >0);
        mResultListAdapter.setSelectionMode(godCouponId >0);
    }


    @Override
    public void getGodCouponError() {
        // Storing 0 lets showProductList log without waiting, and analytics use coupon prices only
        // for counts above 0.
        godCouponId = 0;
        if (isSearchLoading) {
            return;
        }
        if (page == 1){
            searchInfoLog();
            isRecall = false;
            sensorSearchInfo(false);
        }
    }

    @Override
    public void showFistPageStyle(int category, int cartag, int change, int flag) {
        if (godCouponId!=-1){
            adjustGodCouponId();
        }
        isShowCarInfo = (cartag != 3);
        if (isShowCarInfo) {
            if (setCarLevelBySearchAPI != category) {
                setCarLevelBySearchAPI = category;
                setCarBar();
            }
        }
        mRecommendType = change;
        resultTryAdapterStatus = flag;
        setSelectDefaultFilter(searchFilterAdapter.getData(), true);
        initRVState();
    }

    // True when any filter item is selected or any price bound is entered; callers check the
    // category separately.
    private boolean isSelectedFilter(List<ItemModel> selectItemForRequest) {
        return selectItemForRequest != null && !selectItemForRequest.isEmpty()
                || !TextUtils.isEmpty(headerPriceLeft) || !TextUtils.isEmpty(headerPriceRight);
    }

    @Override
    public void getRecommendProductSuccess(List<RecommendProduct> recommendProduct) {
        // Hides the loading state, logs exposure, and replaces the guess-you-like content without
        // a separate clear notification.
        showAreaRefreshLayout(false, false);
        logGuessULike(recommendProduct);
        mGuessULikeAdapter.clearProductsSilently();
        mGuessULikeAdapter.appendProducts(recommendProduct);
        mLoadTimeObserver.end();
    }

    @Override
    public void setFilterList(int category, int cartag, List<FilterList> change) {
        isFilterLoading = false;
        headerPriceRight = "";
        headerPriceLeft = "";
        searchFilterAdapter.refreshHeader();
        setSelectDefaultFilter(change, false);
        searchFilterAdapter.setData(change);

        /* 快筛 */
        List<FilterList> list = new ArrayList<>();
        if (change != null && !change.isEmpty()) {
            for (FilterList filterList: change) {
                if (filterList != null && filterList.isQuickFilterBar()) {
                    list.add(filterList);
                }
            }
        }
        dropMenuFilterAdapter.setItems(list);

        initRVState();
    }

    private void setSelectDefaultFilter(List<FilterList> filterData, boolean isFinishFirstFilter) {
        // Status 1 selects the first brand of the brand group if it is not already selected,
        // status 2 clears a selected brand, and 0 returns at once. The drawer and menu titles
        // refresh only for a real change with isFinishFirstFilter set. The selected items are then
        // read again from the drawer adapter so the next search uses them.
        if (resultTryAdapterStatus == 0) {
            return;
        }

        FilterList brandFilter = null;
        if (filterData != null && !filterData.isEmpty()) {
            for (FilterList filter : filterData) {
                if (filter.isFilterBrand()) {
                    brandFilter = filter;
                    break;
                }
            }
        }

        if (brandFilter != null) {
            boolean isSelect = false;
            if (resultTryAdapterStatus == 1) {// 默认选中第一个品牌
                List<SearchCategoryIndex> filterBrands = brandFilter.getSplitNameItemList();
                if (!filterBrands.isEmpty()) {
                    String selectKey = filterBrands.get(0).getName();
                    if (!TextUtils.equals(selectKey, brandFilter.getSelectItem())) {
                        brandFilter.setSelectItem(selectKey);
                        showTvFilterStyle(true);
                        isSelect = true;
                    }
                }
            } else if (resultTryAdapterStatus == 2) {
                if (!TextUtils.isEmpty(brandFilter.getSelectItem())) {
                    brandFilter.setSelectItem("");
                    showTvFilterStyle(isSelectedFilter(getSelectItemForRequest()));
                    isSelect = true;
                }
            }

            if (isFinishFirstFilter && isSelect) {
                searchFilterAdapter.notifyDataSetChanged();
                dropDownMenu.notifyTitleChanged();
            }
        }

        selectFilterItems = getSelectItemForRequest();
    }

    /*********************************************************************************************************************************
     * private
     *****************************************************************************************************************************/
    private void SearchListClickLog(String clickItem) {
        // Click record with the sort order and the layout code (1 for list, 2 otherwise); a null
        // car is sent as an empty string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("click", clickItem);
            jsonObject.put("orderby", orderBy);
            jsonObject.put("isList", isList ? 1 : 2);
            if (carInfo != null) {
                jsonObject.put("car", carInfo.toString());
            } else {
                jsonObject.put("car", "");
            }

        } catch (JSONException e) {
            e.getMessage();
        }
        TuHuLog.getInstance().logEvent(context,
                BaseActivity.PreviousClassName, "SearchResultListActivity",
                "search_listclick", jsonObject.toString());
    }

    @NonNull
    private JSONObject getCommonSensorInfo(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", CarTextUtils.emptyIfNull(searchKeyStr));
            jsonObject.put("isSearchHot", logEntity != null ? logEntity.isSearchHot() : false);
            jsonObject.put("hotIndex", logEntity != null ? logEntity.getHotIndex() : -1);
            jsonObject.put("isDefault", logEntity != null ? logEntity.isDefault() : false);
            jsonObject.put("isSuggest", logEntity != null ? logEntity.isSuggest() : false);
            jsonObject.put("isHistory", logEntity != null ? logEntity.isHistory() : false);
            jsonObject.put("isBrand", logEntity != null ? logEntity.isBrand() : false);
            jsonObject.put("vehicleId", CarTextUtils.emptyIfNull(vehicleID));
            String carBrand = carBrandNameStr;
            String carModel = "";
            // The brand is split on '-' only when exactly two parts result. "X-Y" gives brand X
            // and series Y, while "X-Y-Z" keeps the whole string as the brand with an empty
            // series.
            if (!TextUtils.isEmpty(carBrandNameStr) && carBrandNameStr.contains("-")){
                String[] split = carBrandNameStr.split("-");
                if (split.length == 2) {
                    carBrand = split[0];
                    carModel = split[1];
                }
            }
            jsonObject.put("carBrand", CarTextUtils.emptyIfNull(carBrand));
            jsonObject.put("carSeries", CarTextUtils.emptyIfNull(carModel));
            jsonObject.put("carDisplacement", CarTextUtils.emptyIfNull(carPaiLiang));
            jsonObject.put("carYear", CarTextUtils.emptyIfNull(carNian));
            jsonObject.put("carEnginType", CarTextUtils.emptyIfNull(carWuJiName));
            jsonObject.put("tid", CarTextUtils.emptyIfNull(carTID));
            jsonObject.put("tireSpec", CarTextUtils.emptyIfNull(peltaVik));
            jsonObject.put("sortBy", orderBy);
            jsonObject.put("listStyle", isList ? "1x1" : "1x2");
            jsonObject.put("category", CarTextUtils.emptyIfNull(categoryStr));
            jsonObject.put("maxPrice",CarTextUtils.parseDoubleSafe(headerPriceRight));
            jsonObject.put("minPrice",CarTextUtils.parseDoubleSafe(headerPriceLeft));
            jsonObject.put("isOriginalTireFirst", false);
            JSONObject paramObj = null;
            // The filter goes out as a JSON object mapping each key to its value, or as an empty
            // string when nothing is selected. A TopOe key marks original-part-first.
            if (selectFilterItems != null && selectFilterItems.size() > 0) {
                paramObj = new JSONObject();
                for (ItemModel model : selectFilterItems) {
                    if (model == null){
                        continue;
                    }
                    paramObj.put(CarTextUtils.emptyIfNull(model.getKey()), CarTextUtils.emptyIfNull(model.getValue()));
                    //原配件
                    if (TextUtils.equals(model.getKey(), "TopOe")){
                        jsonObject.put("isOriginalTireFirst", true);
                    }
                }
            }
            if (mEShopInfo !=null && !TextUtils.isEmpty(mEShopInfo.getName())){
                jsonObject.put("flagshopName", mEShopInfo.getName());
            }
            jsonObject.put("filter",paramObj == null ? "" : paramObj.toString());
            jsonObject.put("saleRuleId",CarTextUtils.emptyIfNull(couponRuleId));
            String strategy = "";//策略
            if (!isShowCarInfo){
               strategy = "去车型";
            }
            jsonObject.put("strategy", strategy);
            jsonObject.put("isNRTU",true);
        } catch (JSONException e) {
        }

        return jsonObject;
    }

    /**
     * 上报列表曝光
     */
    private void sensorSearchList(){
        // Reports exposure of guide and list products together with the maintenance package and
        // the fallback data. It returns without reporting if the adapters do not exist yet.
        if (mEasyMaintAdapter == null || mResultRecommendListAdapter == null || mResultGuideAdapter == null || mResultListAdapter==null) {
            return;
        }
        ArrayList<Product> expose= new ArrayList<>();
        expose.addAll(mResultGuideAdapter.getData());
        expose.addAll(mResultListAdapter.getData());
        exposeTimeTrackBinder.reportListingExposure(PAGE_URL, getCommonSensorInfo(), expose,
            mEasyMaintAdapter.getEasyMaintenanceBean(), mResultRecommendListAdapter.getRecommendData(), isRecall,
            godCouponId, referUrl);
    }

    private void sensorSearchInfo(boolean isRecall){
        // Non-recall events wait while a preloaded package is pending, so that the event includes
        // it. Recall events are always sent.
        if (!isRecall && isWaitingEasyMaint){
            //保养套餐未返回不上报
            return;
        }
        JSONObject jsonObject = getSensorJsonObject(isRecall);
        EventTracker.getInstance().track("search", jsonObject);
    }

    private boolean recommendDataIsEmpty(SearchRecommendResBean<List<Product>,List<SearchEasyMaintenanceBean>> recommendResBean) {
        // Counts as empty when the bean is null or its products and packages add up to 0; either
        // list may be null.
        if (recommendResBean == null) {
            return true;
        }
        int productCount = 0;
        if (recommendResBean.getData() != null) {
            productCount += recommendResBean.getData().size();
        }
        if (recommendResBean.getPackages() != null){
            productCount += recommendResBean.getPackages().size();
        }
        if (productCount > 0) {
            return false;
        }
        return true;
    }

    @NotNull
    private JSONObject getSensorJsonObject(boolean isRecall) {
        JSONObject jsonObject = getCommonSensorInfo();
        try {
            if (!isRecall) {
                JSONArray flagShopNameList = new JSONArray();
                JSONArray moduleTypes = new JSONArray();
                JSONArray pidList = new JSONArray();
                JSONArray originalPriceList = new JSONArray();
                JSONArray marketingPriceList = new JSONArray();
                JSONArray hasAfterCouponPriceList = new JSONArray();
                JSONArray sellPriceList = new JSONArray();
                JSONArray compatibleList = new JSONArray();
                JSONArray shortTags = new JSONArray();
                JSONArray rankListIds = new JSONArray();
                JSONArray rankIndexs = new JSONArray();
                if (product != null && !product.isEmpty()) {
                    for (Product pg : product) {
                        //商家名称
                        if (pg.getFlagshipStore() != null && !TextUtils.isEmpty(pg.getFlagshipStore().getFlagshipName())) {
                            flagShopNameList.put(pg.getFlagshipStore().getFlagshipName());
                        } else {
                            flagShopNameList.put("");
                        }

                        //PIDStr
                        String pidStr = pg.getProductID() + "|";
                        if (!TextUtils.isEmpty(pg.getVariantID())) {
                            pidStr += pg.getVariantID();
                        }
                        pidList.put(pidStr);
                        // Show types 1004 to 1006 are reported as guide items with their template
                        // appended; every other type is reported as a product.
                        if (pg.getItemShowType() == 1004
                            || pg.getItemShowType() == 1005
                            || pg.getItemShowType() == 1006) {
                            moduleTypes.put("导购" + pg.getShowTemplate());

                        } else {
                            moduleTypes.put("商品");
                        }
                        originalPriceList.put(CarTextUtils.emptyIfNull(pg.getPrice()));
                        marketingPriceList.put(CarTextUtils.emptyIfNull(pg.getMarketingPrice()));
                        //实际销售价格
                        double oldPrice = CarTextUtils.toDouble(pg.getPrice());
                        double newPrice = CarTextUtils.toDouble(pg.getPriceUseCoupon());
                        // The coupon price is used only when a usable coupon exists and the price
                        // is positive and lower. Price 100, coupon price 80 and count 2 give flag
                        // "1" with sell price 80. A coupon price of 0 or 120 gives "0" with 100.
                        if (godCouponId > 0 && newPrice > 0 && newPrice < oldPrice) {
                            //券后价
                            hasAfterCouponPriceList.put("1");
                            sellPriceList.put(CarTextUtils.emptyIfNull(pg.getPriceUseCoupon()));
                        } else {
                            hasAfterCouponPriceList.put("0");
                            sellPriceList.put(CarTextUtils.emptyIfNull(pg.getPrice()));
                        }
                        //适配信息
                        String tagString = "不适配";
                        // Original-fit tags win over fit tags; a product without either is
                        // reported as not fit.
                        List<String> tagsOnPicture = pg.getTagsOnPicture();
                        if (tagsOnPicture != null && !tagsOnPicture.isEmpty()) {
                            if (tagsOnPicture.contains("yuan_pei") || tagsOnPicture.contains("oil_yuan_pei")) {
                                tagString = "原配";
                            } else if (tagsOnPicture.contains("shi_pei") || tagsOnPicture.contains("oil_shi_pei")) {
                                tagString = "适配";
                            }
                        }
                        compatibleList.put(tagString);

                        //短标签
                        List<Label> tabs = pg.getTabs();
                        // Short tabs are joined with ':', so the tabs "A" and "B" give "A:B".
                        StringBuilder shortTag = new StringBuilder();
                        if (tabs != null && !tabs.isEmpty()) {
                            for (int i = 0; i < tabs.size(); i++) {
                                if (!TextUtils.isEmpty(tabs.get(i).getShortTab())) {
                                    if (i == 0) {
                                        shortTag = new StringBuilder(tabs.get(i).getShortTab());
                                    } else {
                                        shortTag.append(":").append(tabs.get(i).getShortTab());
                                    }
                                }
                            }
                        }
                        shortTags.put(shortTag.toString());

                        Product.RankInfo rankInfo = pg.getRankInfo();
                        if (rankInfo != null) {
                            rankListIds.put(rankInfo.getRankId()+"");
                            rankIndexs.put(rankInfo.getRankValue()+"");
                        } else {
                            rankListIds.put("");
                            rankIndexs.put("");
                        }
                    }
                }

                jsonObject.put("pidList", pidList);
                jsonObject.put("moduleTypes",moduleTypes);
                jsonObject.put("hasAfterCouponPriceList", hasAfterCouponPriceList);
                jsonObject.put("originalPriceList", originalPriceList);
                jsonObject.put("marketingPriceList", marketingPriceList);
                jsonObject.put("sellPriceList", sellPriceList);
                jsonObject.put("compatibleList", compatibleList);
                jsonObject.put("shortTags", shortTags);
                jsonObject.put("flagShopNameList",flagShopNameList);
                jsonObject.put("pageIndex",isRecall?0:page - 1);
                jsonObject.put("countPerPage",20);
                jsonObject.put("isRecall",isRecall);
                jsonObject.put("rankListIds",rankListIds);
                jsonObject.put("rankIndexs",rankIndexs);
                SearchEasyMaintenanceBean easyMaintenanceBean = mEasyMaintAdapter.getEasyMaintenanceBean();
                String easyMaintEasyPackageId = "";
                if (easyMaintenanceBean != null){
                    easyMaintEasyPackageId = CarTextUtils.emptyIfNull(easyMaintenanceBean.getPackageId());
                }
                jsonObject.put("maintEasyPackageId", easyMaintEasyPackageId);

            } else {
                //兜底数据上报在此完成
                if (mResultRecommendListAdapter != null) {
                    JSONArray flagShopNameList = new JSONArray();
                    JSONArray moduleTypes = new JSONArray();
                    JSONArray pidList = new JSONArray();
                    JSONArray originalPriceList = new JSONArray();
                    JSONArray marketingPriceList = new JSONArray();
                    JSONArray hasAfterCouponPriceList = new JSONArray();
                    JSONArray sellPriceList = new JSONArray();
                    JSONArray compatibleList = new JSONArray();
                    JSONArray shortTags = new JSONArray();
                    JSONArray rankListIds = new JSONArray();
                    JSONArray rankIndexs = new JSONArray();
                    SearchRecommendResBean<List<Product>,List<SearchEasyMaintenanceBean>> resBean = mResultRecommendListAdapter.getRecommendData();
                    if (resBean != null) {
                        List<SearchEasyMaintenanceBean> easyDataList = resBean.getPackages();
                        List<Product> productList = resBean.getData();
                        // Package entries carry only their id and blanks for the price, fit, tag
                        // and shop fields.
                        if (easyDataList != null && !easyDataList.isEmpty()) {
                            for (SearchEasyMaintenanceBean seb : easyDataList) {
                                if (seb != null) {
                                    pidList.put(seb.getPackageId());
                                    moduleTypes.put("保养套餐");
                                    originalPriceList.put("");
                                    hasAfterCouponPriceList.put("");
                                    sellPriceList.put("");
                                    compatibleList.put("");
                                    shortTags.put("");
                                    flagShopNameList.put("");
                                }
                            }
                        }
                        if (productList != null && !productList.isEmpty()) {
                            for (Product pg : productList) {
                                //商家名称
                                if (pg.getFlagshipStore() != null && !TextUtils.isEmpty(pg.getFlagshipStore().getFlagshipName())) {
                                    flagShopNameList.put(pg.getFlagshipStore().getFlagshipName());
                                } else {
                                    flagShopNameList.put("");
                                }

                                //PIDStr
                                String pidStr = pg.getProductID() + "|";
                                if (!TextUtils.isEmpty(pg.getVariantID())) {
                                    pidStr += pg.getVariantID();
                                }
                                pidList.put(pidStr);
                                if (pg.getItemShowType() == 1004
                                        || pg.getItemShowType() == 1005
                                        || pg.getItemShowType() == 1006) {
                                    moduleTypes.put("导购" + pg.getShowTemplate());

                                } else {
                                    moduleTypes.put("商品");
                                }
                                originalPriceList.put(CarTextUtils.emptyIfNull(pg.getPrice()));
                                //实际销售价格
                                double oldPrice = CarTextUtils.toDouble(pg.getPrice());
                                double newPrice = CarTextUtils.toDouble(pg.getPriceUseCoupon());
                                if (godCouponId > 0 && newPrice > 0 && newPrice < oldPrice) {
                                    //券后价
                                    hasAfterCouponPriceList.put("1");
                                    sellPriceList.put(CarTextUtils.emptyIfNull(pg.getPriceUseCoupon()));
                                } else {
                                    hasAfterCouponPriceList.put("0");
                                    sellPriceList.put(CarTextUtils.emptyIfNull(pg.getPrice()));
                                }
                                //适配信息
                                String tagString = "不适配";
                                List<String> tagsOnPicture = pg.getTagsOnPicture();
                                if (tagsOnPicture != null && !tagsOnPicture.isEmpty()) {
                                    if (tagsOnPicture.contains("yuan_pei") || tagsOnPicture.contains("oil_yuan_pei")) {
                                        tagString = "原配";
                                    } else if (tagsOnPicture.contains("shi_pei") || tagsOnPicture.contains("oil_shi_pei")) {
                                        tagString = "适配";
                                    }
                                }
                                compatibleList.put(tagString);

                                //短标签
                                List<Label> tabs = pg.getTabs();
                                StringBuilder shortTag = new StringBuilder();
                                if (tabs != null && !tabs.isEmpty()) {
                                    for (int i = 0; i < tabs.size(); i++) {
                                        if (!TextUtils.isEmpty(tabs.get(i).getShortTab())) {
                                            if (i == 0) {
                                                shortTag = new StringBuilder(tabs.get(i).getShortTab());
                                            } else {
                                                shortTag.append(":").append(tabs.get(i).getShortTab());
                                            }
                                        }
                                    }
                                }
                                shortTags.put(shortTag.toString());

                                Product.RankInfo rankInfo = pg.getRankInfo();
                                if (rankInfo != null) {
                                    rankListIds.put(rankInfo.getRankId()+"");
                                    rankIndexs.put(rankInfo.getRankValue()+"");
                                } else {
                                    rankListIds.put("");
                                    rankIndexs.put("");
                                }
                            }
                        }
                    }
                    jsonObject.put("pidList", pidList);
                    jsonObject.put("moduleTypes",moduleTypes);
                    jsonObject.put("hasAfterCouponPriceList", hasAfterCouponPriceList);
                    jsonObject.put("originalPriceList", originalPriceList);
                    jsonObject.put("marketingPriceList", marketingPriceList);
                    jsonObject.put("sellPriceList", sellPriceList);
                    jsonObject.put("compatibleList", compatibleList);
                    jsonObject.put("shortTags", shortTags);
                    jsonObject.put("flagShopNameList",flagShopNameList);
                    jsonObject.put("pageIndex",isRecall?0:page - 1);
                    jsonObject.put("countPerPage",20);
                    jsonObject.put("isRecall",isRecall);
                    jsonObject.put("rankListIds",rankListIds);
                    jsonObject.put("rankIndexs",rankIndexs);
                }
            }
            // The source is the page name captured in onCreate, added to both the recall and the
            // non-recall payloads.
            jsonObject.put("source",referUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    // 猜你喜欢曝光上报
    private void logGuessULike(List<RecommendProduct> recommendProduct) {
        // Sends comma-joined pids and tags, each followed by a comma, so p1 and p2 give "p1,p2,".
        // The same list then goes to the analytics event as arrays.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("page", "search");
        StringBuilder pids = new StringBuilder();
        StringBuilder relateTags = new StringBuilder();
        for (RecommendProduct product : recommendProduct) {
            pids.append(product.getPid());
            pids.append(",");
            relateTags.append(product.getRelateTag());
            relateTags.append(",");
        }
        jsonObject.put("pids", pids.toString());
        jsonObject.put("relateTags", relateTags.toString());
        TrackingManager.getInstance().trackClick("my_guess_show", JSON.toJSONString(jsonObject));
        sensorLogGuessULike(recommendProduct, "search");
    }

    /**
     * 上报猜你喜欢
     * @param recommendProduct 推荐商品
     * @param page 页面
     */
    private void sensorLogGuessULike(List<RecommendProduct> recommendProduct, String page){
        // Null products are skipped and null fields become empty strings, so both arrays stay the
        // same length.
        try {
            JSONArray pids = new JSONArray();
            JSONArray relateTags = new JSONArray();
            if (recommendProduct != null && !recommendProduct.isEmpty()){
                for (RecommendProduct product:recommendProduct){
                    if (product == null){
                        continue;
                    }
                    pids.put(CarTextUtils.emptyIfNull(product.getPid()));
                    relateTags.put(CarTextUtils.emptyIfNull(product.getRelateTag()));
                }
            }

            JSONObject sensorInfo = new JSONObject();
            sensorInfo.put("page",page);
            sensorInfo.put("pidList",pids);
            sensorInfo.put("relateTagList",relateTags);
            EventTracker.getInstance().track("showDradeRex",sensorInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void shenCeProductList() {
        // One pid|vid entry per product of the current page, sent with the page number as it is,
        // not zero-based.
        JSONArray pids = new JSONArray();
        if (product != null && !product.isEmpty()) {
            for (Product item : product) {
                String pidStr = item.getProductID() + "|";
                if (!TextUtils.isEmpty(item.getVariantID())) {
                    pidStr = pidStr + item.getVariantID();
                }
                pids.put(pidStr);
            }
        }
        try {
            JSONObject addInfo = new JSONObject();
            addInfo.put("pids", pids);
            addInfo.put("pageIndex", page);
            addInfo.put("activityId", "");
            addInfo.put("productLine", "车品");
            addInfo.put("keyword", CarTextUtils.emptyIfNull(searchKeyStr));
            EventTracker.getInstance().track("productListing", addInfo);
        } catch (JSONException e) {
            LogUtil2.debug(e.toString());
        }
    }

    /**********************************************************************************************************************
     * 旧tuhu埋点
     ******************************/

    // 点击上报
    private void searchClickLog(String key, int type, String classID, String promotionID, String serviceIDs, String flagshipIDs) {
        // isSuggest is true for either a suggestion or a history entry. Each selected filter item
        // is added under its own key beside the fixed fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("searchkey", searchKeyStr);
            jsonObject.put("isHot", logEntity != null ? logEntity.isSearchHot() : false);
            jsonObject.put("isDefaultKeyword", logEntity != null ? logEntity.isDefault() : false);
            jsonObject.put("isSuggest", logEntity != null ? logEntity.isSuggest() || logEntity.isHistory() : false);
            jsonObject.put("category", key);
            jsonObject.put("orderby", orderBy);
            jsonObject.put("position", "" + type);
            jsonObject.put("PID", "" + classID);
            jsonObject.put("pomotion", "" + promotionID);
            jsonObject.put("server", "" + serviceIDs);
            jsonObject.put("flagship", "" + flagshipIDs);
            if (selectFilterItems != null && selectFilterItems.size() > 0) {
                for (int i = 0; i < selectFilterItems.size(); i++) {
                    jsonObject.put(selectFilterItems.get(i).getKey(), selectFilterItems.get(i).getValue());
                }
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        TuHuLog.getInstance().logEvent(context,
                BaseActivity.PreviousClassName, "SearchResultListActivity",
                "search_click", jsonObject.toString());
    }

    // 本次搜索情况上报一次数据
    private void searchInfoLog() {
        // Prices are parsed as floats; a parse failure leaves 0, which turns off the coupon price
        // for that product. Filter items are added afterwards in a separate try, so a bad key
        // loses only the items that follow it.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("searchkey", searchKeyStr);
            jsonObject.put("defaultKeyword", defaultKeyword);
            jsonObject.put("isHot", logEntity != null ? logEntity.isSearchHot() : false);
            jsonObject.put("isDefaultKeyword", logEntity != null ? logEntity.isDefault() : false);
            jsonObject.put("isSuggest", logEntity != null ? logEntity.isSuggest() || logEntity.isHistory() : false);
            jsonObject.put("isBrand", logEntity != null && logEntity.isBrand() ? 1 : 0);
            jsonObject.put("flagship", flagshipStr);
            jsonObject.put("pomotion", promotionStr);
            jsonObject.put("server", serverStr);
            jsonObject.put("carInfo", tireCarInfoLog);
            jsonObject.put("MinPrice", CarTextUtils.emptyIfNull(headerPriceLeft));
            jsonObject.put("MaxPrice", CarTextUtils.emptyIfNull(headerPriceRight));
            jsonObject.put("Category", categoryStr);
            jsonObject.put("orderby", orderBy);
            jsonObject.put("isList", isList ? 1 : 2);
            jsonObject.put("pageIndex", page - 1);
            List<Product4Log> prod4Logs = new ArrayList<>();
            if (product != null && !product.isEmpty()) {
                for (int i = 0; i < product.size(); i++) {
                    Product mSearchProduct = product.get(i);
                    Product4Log l = new Product4Log();
                    l.setProductID(mSearchProduct.getProductID());
                    l.setVariantID(mSearchProduct.getVariantID());
                    l.setOriginalPrice(mSearchProduct.getPrice());
                    float originalPrice = 0f;
                    try {
                        originalPrice = Float.parseFloat(CarTextUtils.emptyIfNull(mSearchProduct.getPrice()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    float newPrice = 0f;
                    try {
                        newPrice = Float.parseFloat(CarTextUtils.emptyIfNull(mSearchProduct.getPriceUseCoupon()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (godCouponId > 0 && newPrice > 0 && newPrice < originalPrice) {
                        //券后价
                        l.setHasAfterCouponPrice(1);
                        l.setSellPrice(mSearchProduct.getPriceUseCoupon());
                    } else {
                        l.setHasAfterCouponPrice(0);
                        l.setSellPrice(mSearchProduct.getPrice());
                    }

                    prod4Logs.add(l);
                }
            }
            Gson gson = new Gson();
            String json = gson.toJson(prod4Logs);
            jsonObject.put("product", json);
        } catch (JSONException e) {
            e.getMessage();
        }

        try {
            if (selectFilterItems != null && selectFilterItems.size() > 0) {
                for (int i = 0; i < selectFilterItems.size(); i++) {
                    jsonObject.put(selectFilterItems.get(i).getKey(), selectFilterItems.get(i).getValue());
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        TuHuLog.getInstance().logEvent(context,
                BaseActivity.PreviousClassName, "SearchResultListActivity",
                "search", jsonObject.toString());
    }

    public void dialogClickLog(String key, String label) {
        // Records which target the pop-up tap used, under the key url or promotionId.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("click", "点击浮层");
        jsonObject.put("keyword", searchKeyStr);
        jsonObject.put(key, label);
        TuHuLog.getInstance().logEvent(this,
                BaseActivity.PreviousClassName,
                "SearchResultListActivity",
                "search_mactivity_click", JSON.toJSONString(jsonObject));
    }

    // 列表商品点击
    @Override
    public void onItemClickLog(Product product, int index, boolean isRecall) {
        // Null products are ignored. The logEvent record is written only for normal results, while
        // analytics cover both normal and fallback items.
        if (product == null) {
            return;
        }
        if (!isRecall) {
            searchClickLog(categoryStr, index, product.getPid(), "", "", "");
        }
        sensorItemClick(product,null,index,isRecall);
    }

    /**
     * 搜索列表商品、保养套餐点击上报
     * @param product 商品
     * @param bean 保养套餐
     * @param position 位置
     * @param isRecall 是否兜底推荐
     */
    private void sensorItemClick(@Nullable Product product, SearchEasyMaintenanceBean bean, int position, boolean isRecall){
        // moduleType is overwritten step by step: product first, guide for show types 1004 to
        // 1006, then maintenance package when a bean is given. PID falls back to the pid|vid
        // string, and the algorithm id comes from the stored query-id preference.
        try {
            JSONObject commonSensorInfo = getCommonSensorInfo();
            commonSensorInfo.put("position",position);
            commonSensorInfo.put("isRecall", isRecall);
            if (product != null) {
                commonSensorInfo.put("moduleType", "商品");
                commonSensorInfo.put("PID", TextUtils.isEmpty(product.getPid())? product.getPidVidStr() : product.getPid());
                commonSensorInfo.put("originalPrice", CarTextUtils.emptyIfNull(product.getPrice()));
                commonSensorInfo.put("marketingPrice", CarTextUtils.emptyIfNull(product.getMarketingPrice()));
                double oldPrice = CarTextUtils.toDouble(product.getPrice());
                double newPrice = CarTextUtils.toDouble(product.getPriceUseCoupon());
                if (godCouponId > 0 && newPrice > 0 && newPrice < oldPrice) {
                    //券后价
                    commonSensorInfo.put("hasAfterCouponPrice", true);
                    commonSensorInfo.put("sellPrice", CarTextUtils.emptyIfNull(product.getPriceUseCoupon()));
                } else {
                    commonSensorInfo.put("hasAfterCouponPrice", false);
                    commonSensorInfo.put("sellPrice", CarTextUtils.emptyIfNull(product.getPrice()));
                }
                //适配信息
                String tagString = "不适配";
                List<String> tagsOnPicture = product.getTagsOnPicture();
                if (tagsOnPicture != null && !tagsOnPicture.isEmpty()) {
                    if (tagsOnPicture.contains("yuan_pei") || tagsOnPicture.contains("oil_yuan_pei")) {
                        tagString = "原配";
                    } else if (tagsOnPicture.contains("shi_pei") || tagsOnPicture.contains("oil_shi_pei")) {
                        tagString = "适配";
                    }
                }
                commonSensorInfo.put("compatible", tagString);

                //短标签
                List<Label> tabs = product.getTabs();
                StringBuilder shortTag = new StringBuilder();
                if (tabs != null && !tabs.isEmpty()) {
                    for (int i = 0; i < tabs.size(); i++) {
                        if (!TextUtils.isEmpty(tabs.get(i).getShortTab())) {
                            if (i == 0) {
                                shortTag = new StringBuilder(tabs.get(i).getShortTab());
                            } else {
                                shortTag.append(":").append(tabs.get(i).getShortTab());
                            }
                        }
                    }
                }
                commonSensorInfo.put("shortTag", shortTag.toString());
                if (product.getFlagshipStore() != null) {
                    commonSensorInfo.put("flagshopName", CarTextUtils.emptyIfNull(product.getFlagshipStore().getFlagshipName()));
                }
                if (product.getRankInfo() != null) {
                    commonSensorInfo.put("rankListId", product.getRankInfo().getRankId());
                    commonSensorInfo.put("rankIndex", product.getRankInfo().getRankValue());
                }

                if (product.getItemShowType() == 1004
                        || product.getItemShowType() == 1005
                        || product.getItemShowType() == 1006) {
                    commonSensorInfo.put("moduleType", "导购" + product.getShowTemplate());
                }
            }

            if (bean != null ) {
                commonSensorInfo.put("moduleType", "保养套餐");
                commonSensorInfo.put("maintEasyPackageId", CarTextUtils.emptyIfNull(bean.getPackageId()));
            }
            String algorithmResultId = PreferenceUtil.getString2(AppContextHolder.getContext(), "SEARCH_QUERY_ID", "", PreferenceUtil.SP_KEY.SP_NAME);
            commonSensorInfo.put("algorithmRankId",algorithmResultId);
            EventTracker.getInstance().track("searchResultClick", commonSensorInfo);
        } catch (JSONException e) {
            LogUtil2.debug(e.getMessage());
        }
    }

    private void shenCeStillSearch(String result, String etHint) {
        try {
            JSONObject addInfo = new JSONObject();
            addInfo.put("keyword", result);
            addInfo.put("synonymKeyword", etHint);
            EventTracker.getInstance().track("clickStillSearchOriginalKeywords", addInfo);
        } catch (JSONException e) {
            LogUtil2.debug(e.toString());
        }
    }

    public void dialogShowLog() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("keyword", searchKeyStr);
        TuHuLog.getInstance().logEvent(this,
                BaseActivity.PreviousClassName,
                "SearchResultListActivity",
                "search_mactivity", JSON.toJSONString(jsonObject));
    }

    private Dialog mDialog;

    @Override
    public void showDialog(boolean flag) {
        // The dialog is created on first use. Nothing happens once the activity is finishing, and
        // show or dismiss is skipped when the dialog is already in that state.
        if (mDialog == null) {
            mDialog = LoadingDialogUtil.createLoadingDialog(this);
        }
        if (mDialog == null || isFinishing()) {
            return;
        }
        if (flag) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    // 分页：滚动底部触发
    @Override
    public void onLoadMore() {
        // When fallback items are shown, the list has no further pages to load.
        if (mResultRecommendListAdapter.getItemCount() > 0){
            //存在兜底推荐不加载更多
            return;
        }
        getSearchResultData(false, false, true, false);
    }

    private List<ItemModel> getSelectItemForRequest() {
        // One item per filter group that has a selection, keyed by the group's parameter name and
        // kept in drawer order.
        List<ItemModel> itemModels = new ArrayList<>();
        List<FilterList> filterData = searchFilterAdapter.getData();
        for (int i = 0; i < filterData.size(); i++) {
            ItemModel bb = new ItemModel();
            if (!TextUtils.isEmpty(filterData.get(i).getSelectItem())) {
                bb.setKey(filterData.get(i).getParamName());
                bb.setValue(filterData.get(i).getSelectItem());
                itemModels.add(bb);
            }
        }
        return itemModels;
    }

    public static boolean compare(List<ItemModel> list1, List<ItemModel> list2) {
        // Sorts both lists in place by ItemModel's ordering, then compares only the values,
        // position by position. Different sizes count as unequal, and two empty lists count as
        // equal.
        if (list1.size() == 0 && list2.size() == 0) {
            return true;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        Collections.sort(list1);
        Collections.sort(list2);
        for (int i = 0; i < list1.size(); i++) {
            if (!TextUtils.equals(list1.get(i).getValue(), list2.get(i).getValue())) {
                return false;
            }
        }
        return true;
    }

    /*********************************************************************************************************************************
     * View
     *****************************************************************************************************************************/
    private void showTvFilterStyle(boolean higthLight) {
        // Skips the work when the state has not changed. The filter icon is swapped with explicit
        // bounds because setCompoundDrawables draws with the bounds as given.
        if (showTvWithFilter == higthLight) return;
        showTvWithFilter = higthLight;
        Drawable drawable;
        if (higthLight) {
            tvFilter.setTextColor(ContextCompat.getColor(this, R.color.home_red));
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_filter_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFilter.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvFilter.setTextColor(ContextCompat.getColor(this, R.color.color050912));
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_filter_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFilter.setCompoundDrawables(null, null, drawable, null);
        }
    }

    // 填充二级子列表
    private boolean fillChildDrawerList(FilterList item, int position) {

        // Groups with tag 1 allow one choice and the rest allow many. Returns false for a group
        // without items so the child drawer stays closed. Items and letters are sorted, the
        // current selection is passed in, and the letter bar shows only for more than five items.
        if (item.getTag() == 1) {
            lv_child_filter_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            lv_child_filter_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        lv_child_filter_list.clearChoices();
        bar_child_filter_letters.setVisibility(View.GONE);
        filterItemListAdapter.clear();
        filterItemListAdapter.setParentFilterPosition(lv_child_filter_list.getChoiceMode(), position);

        List<SearchCategoryIndex> resultItem = item.getSplitNameItemList();
        List<String> letterList = item.getItemLetterList();
        if (resultItem.isEmpty()) {
            return false;
        }
        //排序
        Collections.sort(resultItem);
        Collections.sort(letterList);
        //是否选中
        filterItemListAdapter.setSelectItems(item.getSelectItem() + "");
        filterItemListAdapter.setData(resultItem);
        bar_child_filter_letters.setLetters(letterList);

        bar_child_filter_letters.setVisibility(resultItem.size() > 5 ? View.VISIBLE : View.GONE);
        return true;
    }


    public void showAreaRefreshLayout(boolean isLoading, boolean show) {
        // Loading hides the no-data layout whatever show says and shows the loading dialog.
        // Otherwise the dialog is hidden and show alone decides.
        layoutNoData.setVisibility(show ? View.VISIBLE : View.GONE);
        if (isLoading) {
            layoutNoData.setVisibility(View.GONE);
            showLoadingDialog(true);
        } else {
            showLoadingDialog(false);
        }
    }

    private void setRVMargin() {
        // The shop banner appears only when neither the image banner nor the business entry is
        // shown.
        if (!isShowBannerImg && !isShowBannerAction && isShowBannerShop) {
            view_eshop_banner.setVisibility(View.VISIBLE);
        } else {
            view_eshop_banner.setVisibility(View.GONE);
        }

        if (isShowBannerImg) {
            iv_banner.setVisibility(View.VISIBLE);
        } else {
            iv_banner.setVisibility(View.GONE);
        }

        if (isShowBannerAction) {
            rl_banner_action.setVisibility(View.VISIBLE);
        } else {
            rl_banner_action.setVisibility(View.GONE);
        }

        if (isShowCarInfo) {
            ll_car_info_container.setVisibility(View.VISIBLE);
            if (isShowCarTips) {
                // With tips on, they appear when there is no car or the car is incomplete.
                if (carInfo != null && completeLevel == 0) {
                    ll_car_info_tips.setVisibility(View.GONE);
                } else {
                    //未完善车型展示提示
                    ll_car_info_tips.setVisibility(View.VISIBLE);
                }
            } else {
                ll_car_info_tips.setVisibility(View.GONE);
            }
        } else {
            ll_car_info_container.setVisibility(View.GONE);
        }

        // The top padding equals the drop-down's tab bar height while it is visible, so the first
        // item does not sit under the bar.
        int topMargin = dropDownMenu.getVisibility() == View.VISIBLE ? dropDownMenu.getTabBarHeight() : 0;

        mRV.setPadding(mRV.getPaddingLeft(), topMargin,
                mRV.getPaddingRight(), mRV.getPaddingBottom());
    }

    // 回到顶部按钮渐显渐隐
    private void showOrHideBtn2Top(boolean isShow) {
        // Fades over 500 ms; INVISIBLE keeps the button's space in the layout while hidden.
        Animation aa;
        if (isShow) {
            aa = new AlphaAnimation(0, 1);
        } else {
            aa = new AlphaAnimation(1, 0);
        }
        aa.setDuration(500);
        tv_search_result_back2top.startAnimation(aa);
        tv_search_result_back2top.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean dealWithCar(PriviRaDetailModel tempCar, boolean getEasyMaint) {
        // An unchanged car still posts the maintenance message so dealRecommend is not blocked. A
        // change rewrites the car fields, redraws the bar and banners and, when asked, refetches
        // the maintenance package, which posts the message itself.
        if (!VehicleDataHelper.isCarChanged(carInfo, tempCar)) {
            sendEasyMaintenanceMsg();
            return false;
        }
        carInfo = tempCar;
        updateCarInfo(carInfo);
        setCarBar();
        setRVMargin();
        if (getEasyMaint){
            getSearchEasyMaintenance();
        }
        return true;
    }

    private void sendSearchMsg(){
        // Message.obtain takes a message from the shared pool; 102 marks the search as finished.
        Message msg = Message.obtain();
        msg.what = 102;
        if (myHandler!=null){
            myHandler.sendMessage(msg);
        }
    }


    private void sendEasyMaintenanceMsg() {
        // 101 marks the maintenance package as finished for ActivityHandler.
        Message msg = Message.obtain();
        msg.what = 101;
        if (myHandler != null) {
            myHandler.sendMessage(msg);
        }
    }

    /**
     * 更新车信息
     *
     * @param car 主用车信息
     */
    private void updateCarInfo(PriviRaDetailModel car) {
        // Every car field is cleared first, so a null car leaves empty strings and a log line with
        // blank tire values. A special spec wins over the normal one. A normal spec with '/' and
        // 'R' is split: "205/55R16" gives width 205, ratio 55 and rim 16. A model name turns tips
        // off, and its absence turns them on again.
        String tireAspectRatio = "";
        vehicleID = "";
        peltaVik = "";
        carWuJiName = "";
        carTID = "";
        carNian = "";
        carPaiLiang = "";
        carBrandNameStr = "";
        if (car == null) {
            tireCarInfoLog = getCarInfoLog("", "", "");
            return;
        }
        String tireWidth = "";
        String tireRim = "";
        if (!CarTextUtils.isEmptyOrNull(car.getSpecialPeltaVikForSingle())) {
            isSpecialTires = true;
            peltaVik = car.getSpecialPeltaVikForSingle();
        } else {
            isSpecialTires = false;
            if (!CarTextUtils.isEmptyOrNull(car.getPeltaVikForSingle())) {
                peltaVik = car.getPeltaVikForSingle();
                if (!peltaVik.equals("其他规格")
                        && peltaVik.contains("/") && peltaVik.contains("R")) {
                    tireWidth = peltaVik.substring(0, peltaVik.indexOf("/"));

                    tireAspectRatio = peltaVik.substring(peltaVik.indexOf("/") + 1, peltaVik.indexOf("R"));

                    tireRim = peltaVik.substring(peltaVik.indexOf("R") + 1);
                }
            }
        }

        vehicleID = CarTextUtils.emptyIfNull(car.getVehicleID());
        carBrandNameStr = CarTextUtils.getBrandAndModel(car);
        carPaiLiang = CarTextUtils.emptyIfNull(car.getPaiLiang());
        carNian = CarTextUtils.emptyIfNull(car.getNian());
        carTID = CarTextUtils.emptyIfNull(car.getTID());

        if (!TextUtils.isEmpty(car.getLiYangName())) {
            carWuJiName = car.getLiYangName();
            isShowCarTips = false;
        } else {
            isShowCarTips = true;
        }

        tireCarInfoLog = getCarInfoLog(tireAspectRatio, tireRim, tireWidth);
    }

    private String getCarInfoLog(String tireAspectRatio, String tireRim, String tireWidth) {
        // Example: ratio 55, rim 16, width 205, vehicle V1, TID T1 and an empty model name give
        // "tireAspectRatio:55|tireRim:16|tireWidth:205|VehicleID:V1|TID:T1|LiYangName:".
        return "tireAspectRatio:" + tireAspectRatio + "|tireRim:" + tireRim
                + "|tireWidth:" + tireWidth + "|VehicleID:" + vehicleID + "|TID:"
                + carTID + "|LiYangName:" + carWuJiName;
    }

    private void getTrackHeadCount() {
        // The key-change and maintenance items sit above the products; the exposure tracker uses
        // this count to skip them when it computes product positions.
        if (mKeyChangeAdapter != null && mEasyMaintAdapter != null && exposeTimeTrackBinder!=null) {
            int headCount = mKeyChangeAdapter.getItemCount()
                    + mEasyMaintAdapter.getItemCount();
            exposeTimeTrackBinder.setHeadCount(headCount);
        }

    }
}
