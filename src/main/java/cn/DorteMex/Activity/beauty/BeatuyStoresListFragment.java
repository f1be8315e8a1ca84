/*
 * Shows a paged list of beauty-service shops under a sticky category header, driven by the device
 * location and by user filters. A location fix reaches LocationHandler, and handleLocationResult
 * resets the list state and asks the presenter for the area; onAreaSelected then requests
 * categories, and onCategoriesLoaded puts the single header row in place. Store pages are fetched
 * by requestStores on a filter change, on reloadStores and on load-more. Each page is appended and
 * followed by a coupon-price request, whose result patches product prices and, on page 1 with no
 * hot categories yet, asks for the hot-category row at index 1. The paging and filter fields are
 * shared by all these callbacks, and the click handlers route to detail pages while sending
 * tracking events.
 */
package cn.DorteMex.Activity.beauty;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Base.BaseCommonFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.entity.BeautyCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyCouponPrice;
import cn.DorteMex.Activity.beauty.entity.BeautyDialogData;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyStoreListDataBean;
import cn.DorteMex.Activity.beauty.entity.BeautyStores;
import cn.DorteMex.Activity.beauty.entity.FilterData;
import cn.DorteMex.Activity.beauty.entity.ShopProductsRequestData;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategoriesViewBinder;
import cn.DorteMex.Activity.beauty.entity.HeaderData;
import cn.DorteMex.Activity.beauty.entity.HeaderViewBinder;
import cn.DorteMex.Activity.beauty.entity.BeautyStoresViewBinder;
import cn.DorteMex.Activity.beauty.mvp.BeautyStoresLisetActionPresenterImpl;
import cn.DorteMex.Activity.beauty.mvp.BeautyStoresListView;
import cn.DorteMex.Activity.beauty.view.BeautyHotCategoriesListener;
import cn.DorteMex.Activity.beauty.view.OnHotCategoriesSelectListener;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.StickyHeaderView;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.OnLoadMoreListener;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.StickyHeaderViewAdapter;
import cn.DorteMex.Activity.beauty.view.stickyheaderview.adapter.DataBean;
import cn.DorteMex.Activity.beauty.viewholder.CategoryHeaderViewHolder;
import cn.DorteMex.Activity.beauty.viewholder.StoresListViewHolder;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ActivityHelper;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.baseutility.util.LocationModelIF;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import cn.DorteMex.widget.store.DropDownMenu;

import com.dortemex.android.models.ModelsManager;

import app.router3.RouteBuilder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tracking.tool.ItemExposeOneTimeTracker;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Acts as the presenter's view and as the listener for shop rows, the category header, its
 * drop-down menu and the hot-category row, so every one of these callbacks reads and changes the
 * same paging and filter fields.
 */
public class BeatuyStoresListFragment extends BaseCommonFragment<BeautyStoresLisetActionPresenterImpl>
        implements BeautyStoresListView, StoresListViewHolder.StoreActionListener,
        CategoryHeaderViewHolder.HotCategoryListener,
        OnHotCategoriesSelectListener, BeautyHotCategoriesListener, DropDownMenu.MenuListener {

    private LocationModel locationHelper;
    private BeatuyStoresListFragment.LocationHandler locationHandler;
    private int selectedTab = 0;
    /**
     * Normalized city and district of the last fix; handleLocationResult compares each new fix
     * against them to decide whether the host activity reloads its configuration.
     */
    private String lastCity;
    private String lastDistrict;
    private String lastDistrictName = "";
    /**
     * District picked in the filter; when empty, isLocationUnchanged compares against the
     * normalized located district instead.
     */
    private String filterDistrict;
    /**
     * Sort key sent with each page request; resetListState sets it back to Default, and an empty
     * sort from onFilterChanged keeps the previous one.
     */
    private String sortType = "Default";
    private List<FilterData> filterList = new ArrayList<>();
    /**
     * One-based page number; load-more raises it, and the reset paths set it back to 1. Hot
     * categories are requested only while it is 1.
     */
    private int pageIndex = 1;
    private StickyHeaderViewAdapter adapter;
    /**
     * Holds just categoriesHeader once categories load; adapter index 0 is set back to its first
     * element before the hot-category row is placed at index 1.
     */
    private List<DataBean> headerList = new ArrayList<>();
    private HeaderData categoriesHeader = new HeaderData();


    private RecyclerView storesListView;
    private HeaderViewBinder categoryAdapter;
    private RefreshLayout refreshLayout;
    private LinearLayout emptyView;
    private String lastLocation = "";
    /**
     * The what values LocationHandler switches on; the location callback sends them.
     */
    private static final int MSG_LOCATION_OK = 1;
    private static final int MSG_LOCATION_ERROR = 2;
    private String moduleId;
    private String categoryId;
    private String placeType;
    private StickyHeaderView stickyHeaderView;
    private Dialog loadingDialog;
    /**
     * Shop id of the last shop on the final page, reported on pause; it stays zero until the final
     * page loads and is zeroed again by a filter change.
     */
    private int lastShopId;
    private BeautyHotCategories hotCategories;
    /**
     * Name reported with the shop-list sensor event; set by a hot-category selection or by a
     * non-empty tag.
     */
    private String hotCategoryName;
    private BeautyHotCategoriesViewBinder headerAdapter;
    /**
     * Records item exposures for the list; it is bound to the RecyclerView and observes the
     * fragment lifecycle.
     */
    private ItemExposeOneTimeTracker exposeTracker = new ItemExposeOneTimeTracker();


    /**
     * The bundle supplies the moduleId, categoryId and placeType strings that setUpView reads
     * back.
     */
    public static BeatuyStoresListFragment newInstance(Bundle bundle) {
        BeatuyStoresListFragment fragment = new BeatuyStoresListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.beatuy_stores_list_layout;
    }

    @Override
    protected BeautyStoresLisetActionPresenterImpl createPresenter() {
        return new BeautyStoresLisetActionPresenterImpl(this);
    }

    @Override
    protected void setUpView(View view) {
        loadingDialog = DialogUtil.createLoadingDialog(activity);
        storesListView = view.findViewById(R.id.beauty_stores_listview);
        stickyHeaderView = view.findViewById(R.id.stickyHeaderView);
        emptyView = view.findViewById(R.id.ll_activity_beauty_empty_view);
        emptyView.setVisibility(View.GONE);
        // The ids are read before initRecyclerView because the header binder receives moduleId and
        // categoryId there, and selectHotCategory later matches against them.
        moduleId = getArguments().getString("moduleId");
        categoryId = getArguments().getString("categoryId");
        placeType = getArguments().getString("placeType");
        initRecyclerView();
        ActivityHelper.register(this);
    }

    /**
     * Returns the adapter index of the first shop row, or 0 when the adapter or its data is null
     * or no shop is listed. The click handlers use it to turn an adapter position into a shop
     * rank.
     */
    private int findFirstShopIndex() {
        if (adapter == null || adapter.getDataBeans() == null) {
            return 0;
        }
        if (adapter.getDataBeans() != null) {
            for (int i = 0; i < adapter.size(); i++) {
                if (adapter.getDataBeans().get(i) instanceof BeautyStores.ShopsEntity) {
                    return i;
                }
            }
        }
        return 0;
    }

    @SuppressLint("AutoDispose")
    private void selectHotCategory() {
        // After 300 ms, on the main thread, picks the hot category whose moduleId and id equal the
        // fragment arguments, marks it selected and updates both header views; only the first
        // match counts. The subscription is bound to the view's and the fragment's destroy events.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(bindUntilEvent(CommonViewEvent.DESTROY)).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                if (hotCategories != null && hotCategories.getHotBeautyCategories() != null
                        && !hotCategories.getHotBeautyCategories().isEmpty()) {
                    for (BeautyHotCategories.HotBeautyCategoriesEntity entity : hotCategories.getHotBeautyCategories()) {
                        // The empty-string concatenation turns the id into text, so an id of 12
                        // matches a categoryId of "12".
                        if (TextUtils.equals(moduleId, entity.getModuleId()) && TextUtils.equals(categoryId, entity.getId() + "")) {
                            // scroll is false here, so an automatic pick does not move the page to
                            // the list.
                            onHotCategorySelected(entity, false);
                            entity.setIsSelect(true);
                            onHotCategoryChanged(entity, false, entity.getName());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the list. The adapter starts from headerList and renders the category header, the
     * hot-category row and the shop rows through the three registered binders.
     */
    private void initRecyclerView() {
        // Minified add and remove duration setters (the change duration stays at its default).
        storesListView.getItemAnimator().setAddDuration(300L);
        storesListView.getItemAnimator().setRemoveDuration(300L);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TuHuApplication.getInstance());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        storesListView.setLayoutManager(mLayoutManager);
        storesListView.setHasFixedSize(true);
        BeautyStoresViewBinder storeHeaderAdapter = new BeautyStoresViewBinder(activity);
        storeHeaderAdapter.setShopItemListener(this);
        categoryAdapter = new HeaderViewBinder();
        // The header binder hands title and subtitle to the header as its module id and category id.
        categoryAdapter.setHeaderTitle(moduleId);
        categoryAdapter.setHeaderSubtitle(categoryId);
        categoryAdapter.setDropDownChangeListener(this);
        categoryAdapter.setHotCategoriesListener(this);
        categoryAdapter.setMenuListener(this);
        headerAdapter = new BeautyHotCategoriesViewBinder();
        headerAdapter.setHotCategoriesListener(this);
        adapter = new StickyHeaderViewAdapter(headerList).registerViewBinder(categoryAdapter).registerViewBinder(headerAdapter).registerViewBinder(storeHeaderAdapter);
        exposeTracker.bindRecycleView(storesListView);
        storesListView.setAdapter(adapter);
        getLifecycle().addObserver(exposeTracker);
        // Reaching the end requests the next page; pageIndex is raised before the request, so
        // onStoreListLoaded sees the page the result belongs to.
        storesListView.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex += 1;
                requestStores();
            }
        });
        // Jumping to the top and then scrolling 10 pixels makes the RecyclerView dispatch a
        // scroll, so its scroll listeners run once without any user input.
        storesListView.scrollToPosition(0);
        storesListView.smoothScrollBy(0, 10);
    }

    /**
     * Receives location results as Messages and calls handleLocationResult or onLocationError on
     * the looper of the thread that created it in refreshLocation.
     */
    private class LocationHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOCATION_OK:
                    // Only city and district travel in the message bundle; the callback drops the
                    // province.
                    Bundle bundle = msg.getData();
                    String city = bundle.getString("city");
                    String district = bundle.getString("district");
                    handleLocationResult(city, district);
                    break;
                case MSG_LOCATION_ERROR:
                    onLocationError();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A new LocationModel is created and started on every call. Its results reach the fragment
     * only while locationHandler is non-null, so once onDestroy clears the handler any late
     * callback is dropped.
     */
    private void startLocation() {
        // One-shot fix; the callback takes city, province, district in this order.
        locationHelper = LocationModel.createSimple(activity, new LocationModel.LocationCallback2() {
            @Override
            public void onLocationError() {
                Message msg = new Message();
                msg.what = MSG_LOCATION_ERROR;
                if (locationHandler != null) {
                    locationHandler.sendMessage(msg);
                }
            }

            @Override
            public void onLocationOK(String city, String provice, String district) {
                Message msg = new Message();
                msg.what = MSG_LOCATION_OK;
                Bundle data = new Bundle();
                data.putString("city", city);
                data.putString("district", district);
                msg.setData(data);
                if (locationHandler != null) {
                    locationHandler.sendMessage(msg);
                }
            }
        });
        locationHelper.startLocation();
    }

    /**
     * Returns paging, sort, district filter and filter chips to their defaults and empties the
     * list. Clearing hotCategories makes the next page-1 coupon callback ask for hot categories
     * again, and the category header binder is given setBound(false).
     */
    private void resetListState() {
        pageIndex = 1;
        sortType = "Default";
        filterDistrict = "";
        filterList.clear();
        hotCategories = null;
        if (categoryAdapter != null) {
            categoryAdapter.setBound(false);
        }
        if (adapter != null && storesListView != null) {
            adapter.clearAll(storesListView);
        }
    }

    /**
     * True only when the stored province and city equal their normalized forms and the stored
     * district equals the filter district, or its own normalized form when no filter district is
     * set. onPause reports the result.
     */
    private boolean isLocationUnchanged() {
        return TextUtils.equals(
                LocationUtil.normalizeProvince(activity, LocationModelIF.getProvince()),
                LocationModelIF.getProvince()) &&
                TextUtils.equals(LocationUtil.normalizeCity(activity, LocationModelIF.getCity()),
                        LocationModelIF.getCity())
                && TextUtils.equals(LocationModelIF.getDistrict(), TextUtils.isEmpty(filterDistrict)
                ? LocationUtil.normalizeDistrict(activity, LocationModelIF.getDistrict()) : filterDistrict);
    }

    /**
     * Sends the current sort, district filter, filter list and page to the presenter; the page
     * comes back through onStoreListLoaded.
     */
    private void requestStores() {
        presenter.loadStoreList(sortType, filterDistrict, filterList, pageIndex);
    }

    /**
     * Ends any pull-to-refresh first, and a fix with both city and district empty does nothing
     * more. If the normalized city or district differs from the last fix, both are stored, the
     * host reloads its configuration unless it is finishing, and the list is reset; otherwise only
     * the list is reset. Both paths then ask for the area, which restarts the header and list
     * chain.
     */
    private void handleLocationResult(String city, String district) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (!TextUtils.isEmpty(city) || !TextUtils.isEmpty(district)) {
            if (!TextUtils.equals(LocationUtil.normalizeCity(activity, city), lastCity)
                    || !TextUtils.equals(LocationUtil.normalizeDistrict(activity, district), lastDistrict)) {
                if (activity != null) {
                    lastCity = LocationUtil.normalizeCity(activity, city);
                    lastDistrict = LocationUtil.normalizeDistrict(activity, district);
                    // Requires the host to be BeautyHomeActivity.
                    BeautyHomeActivity beautyActivity = (BeautyHomeActivity) this.activity;
                    if (beautyActivity.isFinishing()) {
                        return;
                    }
                    beautyActivity.getConfigData();
                    resetListState();
                    if (presenter != null) {
                        presenter.loadArea();
                    }
                }
            } else {
                // The place is the same as before, so lastCity and lastDistrict are kept and only
                // the list and area reload.
                if (presenter != null) {
                    resetListState();
                    presenter.loadArea();
                }
            }
        }
    }

    /**
     * Called by the host's pull-to-refresh; the layout is kept so that either location outcome can
     * finish the refresh.
     */
    public void onRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        refreshLocation();
    }

    /**
     * Patches coupon prices into the shops at adapter indices positions[0] to positions[1], the
     * range computed in onStoreListLoaded. The map is keyed by shop id. When the list, the map or
     * the range is empty or short, and after a successful patch, hot categories are requested if
     * none are loaded and this is page 1.
     */
    @Override
    public void onCouponPrices(HashMap<Integer, List<BeautyCouponPrice.BeautyCouponPriceEntity.ProductsEntity>> entity, int[] positions) {
        List<DataBean> items = adapter.getDataBeans();
        if (items == null || items.isEmpty()) {
            if (hotCategories == null && pageIndex == 1) {
                presenter.getHotBeautyCategories();
            }
            return;
        }
        if (entity == null || entity.isEmpty()) {
            if (hotCategories == null && pageIndex == 1) {
                presenter.getHotBeautyCategories();
            }
            return;
        }
        if (positions.length < 2) {
            if (hotCategories == null && pageIndex == 1) {
                presenter.getHotBeautyCategories();
            }
            return;
        }
        int start = positions[0];
        // The end is clamped to the last adapter index; for example, positions {2, 11} with 8
        // items gives an end of 7, so indices 2 to 7 are patched.
        int end = Math.min(positions[1], items.size() - 1);
        // A start past the clamped end, such as {9, 11} with 8 items, returns without the
        // hot-category request.
        if (start < 0 || start > end) {
            return;
        }
        while (start <= end) {
            // The cast relies on the range covering only the shop rows appended by
            // onStoreListLoaded.
            BeautyStores.ShopsEntity shop = (BeautyStores.ShopsEntity) items.get(start);
            if (shop == null) {
                start++;
                continue;
            }
            BeautyStores.ShopsEntity.ShopEntity item = shop.getShop();
            if (item == null) {
                start++;
                continue;
            }
            int shopId = item.getShopId();
            if (!entity.containsKey(shopId)) {
                start++;
                continue;
            }
            List<StoreBeautify> products = shop.getProducts();
            // Each product is compared with each priced entry of its shop; only a match on both
            // pid and salesStrategyType sets the price, as text, and the promotion code.
            for (StoreBeautify product : products) {
                for (BeautyCouponPrice.BeautyCouponPriceEntity.ProductsEntity data : entity.get(shopId)) {
                    if (TextUtils.equals(product.getPid(), data.getPid())) {
                        if (TextUtils.equals(product.getSalesStrategyType(), data.getSalesStrategyType())) {
                            product.setCouponPrice("" + data.getCouponPrice());
                            product.setPromotionCode(data.getPromotionCode());
                        }

                    }
                }
            }
            start++;
        }
        adapter.notifyDataSetChanged();
        if (hotCategories == null && pageIndex == 1) {
            presenter.getHotBeautyCategories();
        }
    }

    /**
     * Appends a page of shops and starts the coupon-price request for them, then shows the empty
     * view when the page brought no shops.
     */
    @Override
    public void onStoreListLoaded(BeautyStoreListDataBean data) {
        boolean storeIsEmpty = true;
        if (data != null && data.getData() != null) {
            BeautyStores beautyStores = data.getData();
            if (beautyStores != null) {
                if (beautyStores.getShops() != null && !beautyStores.getShops().isEmpty()) {
                    storeIsEmpty = false;
                    // After removeNonSticky the adapter holds just the header. When hot categories
                    // were loaded earlier, or this is a later page, the header slot is refreshed
                    // and the hot-category row is put back at index 1 before the shops are added.
                    if (hotCategories != null || pageIndex != 1) {
                        if (adapter.getDataBeans().size() == 1) {
                            adapter.getDataBeans().set(0, headerList.get(0));
                            adapter.insertItem(1, hotCategories);
                        }
                    }
                    // The positions are taken before append, so they name the indices the new
                    // shops will occupy. With header and hot-category rows (size 2) and 10 shops,
                    // the range is {2, 11}.
                    int startPosition = adapter.size();
                    // One request entry per shop, listing each product's pid and sales strategy; a
                    // shop with null products sends an empty list.
                    ShopProductsRequestData requestData = new ShopProductsRequestData();
                    ArrayList<ShopProductsRequestData.ShopProducts> shopProducts = new ArrayList<>();
                    for (BeautyStores.ShopsEntity shops : beautyStores.getShops()) {
                        BeautyStores.ShopsEntity.ShopEntity shopEntity = shops.getShop();
                        ShopProductsRequestData.ShopProducts item = new ShopProductsRequestData.ShopProducts();
                        item.setShopId(shopEntity.getShopId());
                        ArrayList<ShopProductsRequestData.ShopProducts.Products> products = new ArrayList<>();
                        List<StoreBeautify> items = shops.getProducts();
                        if (items != null) {
                            for (StoreBeautify shopEntity1 : items) {
                                ShopProductsRequestData.ShopProducts.Products product = new ShopProductsRequestData.ShopProducts.Products();
                                product.setPid(shopEntity1.getPid());
                                product.setSalesStrategyType(shopEntity1.getSalesStrategyType());
                                products.add(product);
                            }
                        }
                        item.setProducts(products);
                        shopProducts.add(item);
                    }
                    requestData.setShopProducts(shopProducts);
                    int endPosition = startPosition + beautyStores.getShops().size() - 1;
                    int[] positions = new int[]{startPosition, endPosition};
                    // The coupon request goes out before append, and onCouponPrices finds the rows
                    // by these indices.
                    presenter.loadCouponPrices(requestData, positions);
                    adapter.append(beautyStores.getShops());
                    BeautyTracker.trackShopsShown(beautyStores.getShops(), filterList, sortType, pageIndex);
                    // lastShopId is set only when this page equals the reported total page count,
                    // meaning the last page has been loaded.
                    if (pageIndex == beautyStores.getTotalPage()) {
                        if (beautyStores.getShops() != null && !beautyStores.getShops().isEmpty()) {
                            BeautyStores.ShopsEntity store = beautyStores.getShops().get(beautyStores.getShops().size() - 1);
                            lastShopId = store.getShop().getShopId();
                        }
                    }
                }
            }
        }
        storesListView.smoothScrollBy(0, 10);
        if (storeIsEmpty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the enhanced web view for the product with its shop id, pid, sale type, activity id
     * and promotion code; salesStrategyType falls back to Default when empty. The click is then
     * tracked and reported.
     */
    @Override
    public void onProductClick(StoreBeautify product, BeautyStores.ShopsEntity.ShopEntity shop, int position) {
        String shopId = shop.getShopId() + "";
        String productId = product.getPid();
        String saleStatus = product.getSalesStrategyType();
        String activityId = product.getActivityId();
        String promotionCode = product.getPromotionCode();
        Bundle data = BundleFactory.create("shopId", shopId, "pid", productId);
        data.putString("type", saleStatus);
        data.putString("activityId", activityId);
        data.putString("promotionCode", promotionCode);
        data.putString("url", "beautyDetail");
        data.putString("salesStrategyType", TextUtils.isEmpty(saleStatus) ? "Default" : saleStatus);
        RouteBuilder router = RouteFactory.buildRoute(FilterRouterAtivityEnums.enhancedWebView, data);
        router.start(activity);
        // position counted from the first shop item, 0 when no shop item is listed
        int shopIndex = findFirstShopIndex();
        // For example, with the first shop at index 2, position 4 gives rank 3; when the first
        // shop sits at index 0, the rank is also 0 because shopIndex > 0 fails.
        int shopPosition = shopIndex > 0 ? position - shopIndex + 1 : 0;
        BeautyTracker.trackShopClick("服务详情", "", product.getShopId() + "", product.getPid(), shop.getDistance(), shopPosition);
        reportProductClick(shop, product, "查看服务详情", position);
    }

    /**
     * Opens the shop's jump URL and reports the click with an empty area; the rank is computed as
     * in onProductClick.
     */
    @Override
    public void onStoreClick(BeautyStores.ShopsEntity shops, int position) {
        String shopUrl = shops.getShop().getJumpUrl();
        int shopIndex = findFirstShopIndex();
        int shopPosition = shopIndex > 0 ? position - shopIndex + 1 : 0;
        RouterUtil.open(activity, shopUrl);
        BeautyTracker.trackShopClick("", shopUrl, shops.getShop().getShopId() + "", "", shops.getShop().getDistance(), shopPosition);
        reportShopClick(shops.getShop(), "", position);
    }

    /**
     * Tracks the buy tap, then hands the product and shop to the host's getCouponData, which
     * requires the host to be BeautyHomeActivity.
     */
    @Override
    public void onProductBuy(StoreBeautify product, BeautyStores.ShopsEntity.ShopEntity shop, int position) {
        int shopIndex = findFirstShopIndex();
        int shopPosition = shopIndex > 0 ? position - shopIndex + 1 : 0;
        BeautyTracker.trackShopClick("购买", "", product.getShopId() + "", product.getPid(), shop.getDistance(), shopPosition);
        reportProductClick(shop, product, "", position);
        BeautyHomeActivity beautyHomeActivity = (BeautyHomeActivity) this.activity;
        beautyHomeActivity.getCouponData(product, shop);
    }

    /**
     * Opens the city chooser tagged with intoType beauty_list.
     */
    @Override
    public void onChangeCity() {
        Intent changeCity = new Intent(activity, ChoiceCityActivity.class);
        changeCity.putExtra("intoType", "beauty_list");
        activity.startActivity(changeCity);
    }

    /**
     * Stores the chosen area in the shared header data and asks for categories, which arrive in
     * onCategoriesLoaded.
     */
    @Override
    public void onAreaSelected(BeautyArea area) {
        categoriesHeader.setArea(area);
        presenter.loadCategories();
    }

    /**
     * Categories are stored even when null; only non-null data rebuilds the list to the single
     * header row and refreshes the sticky header view.
     */
    @Override
    public void onCategoriesLoaded(BeautyCategories data) {
        categoriesHeader.setCategories(data);
        if (data != null) {
            headerList.clear();
            headerList.add(categoriesHeader);
            adapter.replaceAll(headerList);
            stickyHeaderView.updateHeaderView(categoriesHeader);
        }
    }

    /**
     * Scrolls the page to the list when the drop-down opens and switches the promotion image state
     * on; onMenuClosed switches it off.
     */
    @Override
    public void onMenuOpened() {
        if (storesListView != null) {
            ((BeautyHomeActivity) activity).scrollToTarget(storesListView);
        }
        ((BeautyHomeActivity) activity).changePromotionImageViewStatus(true);
    }

    /**
     * Keeps non-empty hot categories, puts the header back at index 0 and places the hot-category
     * row at index 1, inserting it only when index 1 is not already one. set(0) throws on an empty
     * list; this and any other exception is reported and swallowed.
     */
    @Override
    public void onHotCategoriesLoaded(BeautyHotCategories data) {
        try {
            if (data != null && data.getHotBeautyCategories() != null && !data.getHotBeautyCategories().isEmpty()) {
                hotCategories = data;
                adapter.getDataBeans().set(0, headerList.get(0));
                // With only the header present nothing is inserted here; onStoreListLoaded adds
                // the row when the next page arrives.
                if (adapter.getDataBeans().size() > 1) {
                    if (adapter.getDataBeans().get(1) instanceof BeautyHotCategories) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.insertItem(1, data);
                        adapter.notifyDataSetChanged();
                    }
                    storesListView.smoothScrollBy(0, 10);
                    Util.isActivityInvalid(activity);
                }
                // Selection runs whenever non-empty data arrives, even if the row was not
                // inserted.
                selectHotCategory();
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    @Override
    public void onStoreEvent(BeautyStores.ShopsEntity shops) {
        String shopUrl = shops.getShop().getJumpUrl();
        RouterUtil.open(activity, shopUrl);
    }

    /**
     * Applies new filters and reloads from page 1. An empty sort or district keeps the current
     * value, while the filter list is replaced in full, so an empty list clears all filters.
     * lastShopId is zeroed because the final page has to be reached again.
     */
    @Override
    public void onFilterChanged(String district, String sortType, List<FilterData> filterList) {
        filterList.toString();
        pageIndex = 1;
        lastShopId = 0;
        if (!TextUtils.isEmpty(sortType)) {
            this.sortType = sortType;
        }
        if (!TextUtils.isEmpty(district)) {
            this.filterDistrict = district;
        }
        this.filterList.clear();
        if (!filterList.isEmpty()) {
            this.filterList.addAll(filterList);
        }
        // The list falls back to its sticky header before page 1 of the new filter is appended.
        adapter.removeNonSticky();
        requestStores();
        this.filterList.toString();
    }

    @Override
    public void onMenuClosed() {
        ((BeautyHomeActivity) activity).changePromotionImageViewStatus(false);
    }

    /**
     * Stores the name for reporting and passes the category to the hot-category row; forceScroll
     * sends null instead of the category.
     */
    @Override
    public void onHotCategoryChanged(BeautyHotCategories.HotBeautyCategoriesEntity hotCategory, boolean forceScroll, String name) {
        hotCategoryName = name;
        if (headerAdapter != null && headerAdapter.getViewHolder() != null) {
            headerAdapter.getViewHolder().onHotCategoryChanged(forceScroll ? null : hotCategory);
        }
    }

    /**
     * Does nothing until the category header view holder exists. A url-type category with a
     * non-empty url is opened as a link and not shown; otherwise the header shows it, its name is
     * kept for reporting, and scroll brings the list into view.
     */
    @Override
    public void onHotCategorySelected(BeautyHotCategories.HotBeautyCategoriesEntity category, boolean scroll) {
        if (categoryAdapter != null && categoryAdapter.getViewHolder() != null) {
            if (TextUtils.equals(category.getRelationType(), "url")) {
                if (!TextUtils.isEmpty(category.getUrl())) {
                    RouterUtil.open(getActivity(), category.getUrl());
                    return;
                }
            }
            categoryAdapter.getViewHolder().showHotCategory(category);
            hotCategoryName = category.getName();
            if (scroll) {
                if (storesListView != null) {
                    ((BeautyHomeActivity) activity).scrollToTarget(storesListView);
                }
            }
        }
    }

    @Override
    public void onHotCategorySelectedWithTag(BeautyHotCategories.HotBeautyCategoriesEntity category, boolean scroll, String selectedTag) {
        // A tagged pick is the same selection; the tag becomes the reported category name.
        onHotCategorySelected(category, scroll);
        if (!TextUtils.isEmpty(selectedTag)) {
            hotCategoryName = selectedTag;
        }
    }

    /**
     * Reloads page 1 under the current filters without changing them; it does nothing before the
     * adapter is built.
     */
    public void reloadStores() {
        if (adapter != null) {
            pageIndex = 1;
            adapter.removeNonSticky();
            requestStores();
        }
    }

    /**
     * Stops location and clears the handler before super, so no pending fix reaches
     * handleLocationResult after destruction; it also unregisters from EventBus, which delivers
     * receiveEventMessage.
     */
    @Override
    public void onDestroy() {
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        if (locationHandler != null) {
            locationHandler.removeCallbacksAndMessages(null);
            locationHandler = null;
        }
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the promotion image, anchored to the list, only for data that has a config.
     */
    @Override
    public void onDialogData(BeautyDialogData data) {
        if (data != null) {
            if (data.getConfig() != null) {
                if (storesListView != null) {
                    ((BeautyHomeActivity) activity).showPromotionImageView(data, storesListView);
                }
            }
        }
    }

    /**
     * Cancels each timer in the shared BeautyHelper.countdownTimers map, walking it by index with
     * keyAt, then empties the map; onDestroyView calls it when the view goes away.
     */
    public void cancelCountDowns() {
        if (BeautyHelper.countdownTimers == null) {
            return;
        }
        int size = BeautyHelper.countdownTimers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = BeautyHelper.countdownTimers.get(BeautyHelper.countdownTimers.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
        BeautyHelper.countdownTimers.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelCountDowns();
    }

    /**
     * On each pause, reports the shop-list sensor event with the district filter, sort label, hot
     * category name, the location check, lastShopId, and a route format chosen by whether the host
     * is BeautyHomeActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
        exposeTracker.sensorBeautyShopList(activity, filterDistrict, CategoryHeaderViewHolder.sortTypeLabel(sortType),
                hotCategoryName, isLocationUnchanged(), lastShopId,
                getActivity() instanceof BeautyHomeActivity ?
                        FilterRouterAtivityEnums.beauty.getFormat()
                        : FilterRouterAtivityEnums.beautyList.getFormat());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back on screen: the rows already visible are recorded without waiting for a scroll.
        exposeTracker.logNoScrollData(true);
    }

    /**
     * Location changes posted on EventBus are handled on the main thread and restart location
     * unless the activity is invalid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void receiveEventMessage(ChangeStoreLocation location) {
        if (Util.isActivityInvalid(activity)) {
            return;
        }
        refreshLocation();
    }

    /**
     * Creates the handler on first use, on the calling thread, then starts a new location request;
     * setUpData, pull-to-refresh and the location event all come through here.
     */
    public void refreshLocation() {
        if (locationHandler == null) {
            locationHandler = new BeatuyStoresListFragment.LocationHandler();
        }
        startLocation();
    }

    @Override
    protected void setUpData() {
        refreshLocation();
    }

    /**
     * Shows or hides the loading dialog only when its state differs, so repeated calls have no
     * further effect.
     */
    @Override
    public void showDialog(boolean show) {
        if (loadingDialog != null) {
            if (show) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Builds a clickListing event for a shop with its id, name, jump URL, adapter position and an
     * itemExt JSON string holding location data. The calculated distance ends up under
     * shopDistance because JSONObject.put overwrites the earlier value. Default car details are
     * added when present, and any error is reported and swallowed.
     */
    private void reportShopClick(BeautyStores.ShopsEntity.ShopEntity shop, String area, int position) {
        try {
            JSONObject json = new JSONObject();
            json.put("pageUrl", "/beautyHome");
            json.put("itemIdStr", StringUtil.nullToEmpty("" + shop.getShopId()));
            json.put("itemName", StringUtil.nullToEmpty(shop.getCarparName()));
            JSONObject ext = new JSONObject();
            ext.put("shopDistance", StringUtil.nullToEmpty(shop.getDistance()));
            ext.put("shopLocation", shop.getLatitude() + ":" + shop.getLongitude());
            ext.put("shopDistance", StringUtil.nullToEmpty(DistanceUtil.calcDistance(shop.getLatitude() + "", shop.getLongitude() + "")));
            json.put("itemExt", StringUtil.nullToEmpty(ext.toString()));
            json.put("clickArea", StringUtil.nullToEmpty(area));
            json.put("clickUrl", StringUtil.nullToEmpty(shop.getJumpUrl()));
            json.put("itemIndex", position);
            PriviRaDetailModel historyDetailModel = ModelsManager.getInstance().getDefaultCar();
            if (historyDetailModel != null) {
                ModelsManager.getInstance().putCarInfo(json, historyDetailModel);
                json.put("tid", StringUtil.nullToEmpty(historyDetailModel.getTID()));
                json.put("tireSpec", StringUtil.nullToEmpty(historyDetailModel.getSpecialPeltaVik()));
                json.put("mileage", StringUtil.nullToEmpty(historyDetailModel.getTripDistance()));
            }
            EventTracker.getInstance().trackEvent("clickListing", json);
        } catch (Exception e) {
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Same event for a product: pid and name as the item, an empty click URL, and shop location
     * only when a shop is given.
     */
    private void reportProductClick(BeautyStores.ShopsEntity.ShopEntity shop, StoreBeautify product, String area, int position) {
        try {
            JSONObject json = new JSONObject();
            json.put("pageUrl", "/beautyHome");
            json.put("itemIdStr", StringUtil.nullToEmpty(product.getPid()));
            json.put("itemName", StringUtil.nullToEmpty(product.getProductName()));
            JSONObject ext = new JSONObject();
            if (shop != null) {
                ext.put("shopDistance", StringUtil.nullToEmpty(shop.getDistance()));
                ext.put("shopLocation", StringUtil.nullToEmpty(shop.getLatitude() + ":" + shop.getLongitude()));
                ext.put("shopDistance", StringUtil.nullToEmpty(DistanceUtil.calcDistance(shop.getLatitude() + "", shop.getLongitude() + "")));
            }
            json.put("itemExt", StringUtil.nullToEmpty(ext.toString()));
            json.put("clickArea", StringUtil.nullToEmpty(area));
            json.put("clickUrl", "");
            json.put("itemIndex", position);
            PriviRaDetailModel historyDetailModel = ModelsManager.getInstance().getDefaultCar();
            if (historyDetailModel != null) {
                ModelsManager.getInstance().putCarInfo(json, historyDetailModel);
                json.put("tid", StringUtil.nullToEmpty(historyDetailModel.getTID()));
                json.put("tireSpec", StringUtil.nullToEmpty(historyDetailModel.getSpecialPeltaVik()));
                json.put("mileage", StringUtil.nullToEmpty(historyDetailModel.getTripDistance()));
            }
            EventTracker.getInstance().trackEvent("clickListing", json);
        } catch (Exception e) {
            DTReportAPI.reportError(e,null);
            e.printStackTrace();
        }
    }

    /**
     * On failure the refresh ends and a message is shown, but the list still resets and reloads
     * the area, so the page fills without a fix.
     */
    private void onLocationError() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        NotifyMsgHelper.showMessage(activity, "定位失败!请检查定位开关以获取精确位置！");
        if (presenter != null) {
            resetListState();
            presenter.loadArea();
        }
    }
}
