/*
 * A tab fragment for a two-pane product category screen: one list shows the top-level categories,
 * the other shows each category's header row followed by its sub-categories grouped three per row.
 * On start both lists show placeholder adapters, then categories load from the network, or from a
 * cached copy when offline. subscribeProducts fills the category list and has buildItems build the
 * rows and the parallel index lists. ProductsBaseObserver then swaps in the real adapters and adds
 * the scroll listeners that link the two lists and push the pinned title. The needsReload flag
 * defers a new request to the next resume or network reconnect, and sub-category clicks go through
 * openCategory.
 */
package cn.DorteMex.Activity.classification;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.TirChoose.entity.ExactPeltaVik;
import cn.DorteMex.Activity.classification.adapter.ProductsItemAdapter;
import cn.DorteMex.Activity.classification.adapter.ProductsListAdapter;
import cn.DorteMex.Activity.classification.entity.ListCategories;
import cn.DorteMex.Activity.classification.entity.Produts;
import cn.DorteMex.Activity.classification.entity.SubCategories;
import cn.DorteMex.Activity.classification.preload.adapter.ProductsItemPreLoadAdapter;
import cn.DorteMex.Activity.classification.preload.adapter.ProductsListPreLoadAdapter;
import cn.DorteMex.Activity.classification.viewholder.ItemTitleViewHolder;
import cn.DorteMex.Activity.classification.viewutil.ProductsTitleView;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.dao.HomeDao;
import cn.DorteMex.Activity.home.util.MyHomeCacheBean;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.tireinfo.MyTireInfoDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.eventdomain.NetEvent;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.baseutility.bean.Response;

import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.ProductsService;
import net.tsz.afinal.http.RetrofitManager;

import tracking.Tracking;

/**
 * 底部导航 产品分类
 */
public class ProductsActivity extends BaseTuHuTabFragment {

    /**
     * listRecyclerView holds the categories (listAdapter); itemRecyclerView holds the header and
     * sub-category rows (itemAdapter).
     */
    private XRecyclerView listRecyclerView, itemRecyclerView;
    private ProductsItemAdapter itemAdapter;
    private ProductsTitleView titleView;
    private ProductsListPreLoadAdapter listPreLoadAdapter;
    private ProductsItemPreLoadAdapter itemPreLoadAdapter;
    private ProductsListAdapter listAdapter;
    private LinearLayoutManager itemLayoutManager, listLayoutManager;
    /**
     * Also used as the cache key when saving and reading the category JSON.
     */
    private final String tag = ProductsActivity.class.getSimpleName();
    /**
     * itemPosition is the last seen first-visible row of the item list, pendingCategoryIndex is
     * the category just tapped in the list (-1 for none), listScrollPosition is the category
     * list's first visible row, and secondCategoryPosition is the row index of the second category
     * header.
     */
    private int itemPosition = 0, titleHeight = 0, pendingCategoryIndex = -1, listScrollPosition = 0,
            secondCategoryPosition = 0;
    private ItemTitleViewHolder titleViewHolder;
    private BaseObserver<List<Object>> productsObserver;
    private MyHomeCacheBean<Produts> cacheBean;
    /**
     * Holds one entry per item-list row, naming the category that row belongs to. With category A
     * having 4 sub-categories and B having 2, the rows are A, [a1,a2,a3], [a4], B, [b1,b2], so
     * this holds A, A, A, B, B.
     */
    private List<ListCategories> categories = new ArrayList<>();
    /**
     * Indexed by category, giving the row of its header. For the A/B example this is [0, 3].
     */
    private List<Integer> categoryStartPositions = new ArrayList<>();
    /**
     * Indexed by row, giving the category index. For the A/B example this is [0, 0, 0, 1, 1].
     */
    private List<Integer> rowCategoryIndexes = new ArrayList<>();
    private ProductsItemAdapter.CheckCarModelTidListener carModelTidListener;
    /**
     * hideTitle is computed by buildItems from the first category. scrollListenersAttached makes
     * setupRecyclerViews run only once.
     */
    private boolean hideTitle = false, needsReload = false, scrollListenersAttached = false;
    /**
     * True only for the first tracked page view of this fragment.
     */
    private boolean firstTrack = true;
    private ConstraintLayout titleLayout;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_products;
    }

    @Override
    public String getUrl() {
        return "/categoryHome";
    }

    @Override
    public void onResumeFragment() {
        // Each resume is tracked before any pending retry of a failed load.
        Tracking.trackPage(getUrl(), null, firstTrack);
        firstTrack = false;
        refreshIfNeeded();
    }

    @Override
    public void onPauseFragment() {

    }

    /**
     * 请求置灰数据
     */
    private void loadHeaderTitle() {
        // The returned message becomes the search hint, set only while the title view exists.
        new HomeDao(context).loadDefaultSearchKeyword(new BaseObserver<String>() {
            @Override
            protected void onResponse(boolean success, String message) {
                if (titleView != null) {
                    titleView.setSearchHint(message);
                }
            }

        });
    }

    /**
     * 请求成功后用正式列表替换预加载布局，并绑定滑动联动
     */
    private void setupRecyclerViews() {
        // Later successful loads reuse the real adapters and listeners and only replace the item
        // data.
        if (scrollListenersAttached) {
            return;
        }
        scrollListenersAttached = true;
        // Placeholder rows are emptied before the real adapters take their place in the same
        // views.
        listPreLoadAdapter.clear();
        listPreLoadAdapter.notifyDataSetChanged();
        itemPreLoadAdapter.clear();
        itemPreLoadAdapter.notifyDataSetChanged();
        listRecyclerView.init(listAdapter);
        itemRecyclerView.attachAdapter(itemAdapter);
        // Layout managers are read after the adapters are attached. The casts require both views
        // to use a LinearLayoutManager.
        listLayoutManager = ((LinearLayoutManager) listRecyclerView.getLayoutManager());
        itemLayoutManager = ((LinearLayoutManager) itemRecyclerView.getLayoutManager());
        listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Records the category list's first visible row so the item listener can skip a
                // redundant scroll back to the top.
                if (listScrollPosition != listLayoutManager.findFirstVisibleItemPosition())
                    listScrollPosition = listLayoutManager.findFirstVisibleItemPosition();
            }
        });
        itemRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Re-measures the pinned title on every scroll state change so the push-up offset
                // below uses its current height.
                titleHeight = titleViewHolder.itemView.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The push-up check looks at row itemPosition + 1, so there must be a second row.
                if (itemAdapter.getItemCount() < 2) {
                    return;
                }
                // View type 0 is a header row. When the next header's top enters the pinned
                // title's height, the title is moved up by the overlap. For example, with height
                // 120 and a header top of 80, Y becomes -40; it returns to 0 once the header is
                // below.
                if (itemAdapter.getItemViewType(itemPosition + 1) == 0) {
                    View firstItem = itemRecyclerView.getLayoutManager().findViewByPosition(itemPosition + 1);
                    if (firstItem != null) {
                        if (firstItem.getTop() <= titleHeight) {
                            titleViewHolder.itemView.setY(-(titleHeight - firstItem.getTop()));
                        } else if (titleViewHolder.itemView.getY() != 0) {
                            titleViewHolder.itemView.setY(0);
                        }
                    }
                }
                // The work below runs only when the first visible row changes, not on every pixel
                // of scroll.
                if (itemPosition != itemLayoutManager
                        .findFirstVisibleItemPosition()) {
                    itemPosition = itemLayoutManager
                            .findFirstVisibleItemPosition();
                    // A header that is first visible, other than row 0, is reported to the
                    // adapter; any other case reports -1.
                    if ((itemPosition != 0) && (itemAdapter
                            .getItemViewType(itemPosition) == 0)) {
                        itemAdapter.setTitlePosition(itemPosition);
                    } else {
                        itemAdapter.setTitlePosition(-1);
                    }
                    // A new first row takes over the pinned title, so any push-up offset left from
                    // the previous header is cleared.
                    if (titleViewHolder.itemView.getY() != 0) {
                        titleViewHolder.itemView.setY(0);
                    }
                    // rowCategoryIndexes has one entry per built row, so positions past it are
                    // skipped.
                    if (itemPosition < rowCategoryIndexes.size()) {
                        // Keeps the current category about four entries below the top of the
                        // category list. Row category 7 scrolls the list to 3, while categories 0
                        // to 3 scroll it to the top, and only when it is not already there.
                        if (rowCategoryIndexes.get(itemPosition) - 4 >= 0) {
                            listRecyclerView.scrollToPosition(
                                    rowCategoryIndexes.get(itemPosition) - 4);
                        } else {
                            if (listScrollPosition != 0) {
                                listRecyclerView.scrollToPosition(0);
                                listScrollPosition = 0;
                            }
                        }
                        // While a tap is pending, the highlight moves only if the first visible
                        // row belongs to the tapped category. For example, tapping category 5
                        // whose rows end the list can leave category 3 at the top without moving
                        // the highlight to 3. The pending tap is cleared after this first row
                        // change either way.
                        if (rowCategoryIndexes
                                .get(itemPosition) == pendingCategoryIndex
                                || pendingCategoryIndex == -1)
                            listAdapter.setSelectedPosition(rowCategoryIndexes.get(itemPosition));
                        pendingCategoryIndex = -1;
                        // categories is per-row, so this binds the category owning the first
                        // visible row to the pinned title.
                        if (itemPosition < categories.size()) {
                            titleViewHolder.bindTitle(categories.get(itemPosition),
                                    true, -1, carModelTidListener);
                        }
                    }
                }
            }
        });
    }

    /**
     * 刷新接口数据 默认数据
     */
    private void refreshIfNeeded() {
        if (needsReload) {
            // The request is asynchronous, so the flag is cleared at once; ProductsBaseObserver
            // sets it again if the load fails.
            requestAllCategories();
            needsReload = false;
        }
    }

    public void requestAllCategories() {
        // The service call is subscribed on the io scheduler. The result is passed with refresh
        // true, so it gets written to the cache.
        Observable<Produts> observableResponse = RetrofitManager.getInstance(1)
                .createService(ProductsService.class).GetAllSortCategory()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction(getActivity()))
                .observeOn(Schedulers.io());
        subscribeProducts(observableResponse, true);
    }

    @Override
    public void initView(View rootView) {
        // Until data arrives, both lists show pre-load adapters with dummy entries: 15 in the
        // category list and 10 in the item list.
        super.initView(rootView);
        listRecyclerView = rootView.findViewById(R.id.products_list);
        itemRecyclerView = rootView.findViewById(R.id.products_item);
        listPreLoadAdapter = new ProductsListPreLoadAdapter(context);
        List<Object> listPreDatas = new ArrayList<>();
        for (Integer i = 0; i < 15; i++) {
            listPreDatas.add(i);
        }
        listPreLoadAdapter.setData(listPreDatas);
        listRecyclerView.init(listPreLoadAdapter);
        itemPreLoadAdapter = new ProductsItemPreLoadAdapter(context);
        List<Object> itemPreDatas = new ArrayList<>();
        for (Integer i = 0; i < 10; i++) {
            itemPreDatas.add(i);
        }
        itemPreLoadAdapter.setData(itemPreDatas);
        itemRecyclerView.attachAdapter(itemPreLoadAdapter);
        // A category tap records the index as pending and jumps the item list to that category's
        // header row. The size check covers taps made before buildItems has filled
        // categoryStartPositions.
        listAdapter = new ProductsListAdapter(context, i -> {
            pendingCategoryIndex = i;
            if (i < categoryStartPositions.size()) {
                itemRecyclerView
                        .scrollToPosition(categoryStartPositions.get(i));
            }
        });
        // The same click listener is given to the item adapter and to the pinned title holder, so
        // both route through openCategory.
        carModelTidListener = this::openCategory;
        itemAdapter = new ProductsItemAdapter(context, itemRecyclerView);
        listRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
                TuHuApplication.getInstance())
                .color(Color.parseColor("#eeeeee"))
                .sizeResId(R.dimen.margin_0dot5)
                .marginResId(R.dimen.margin_0, R.dimen.margin_0)
                .build());
        itemAdapter.setCheckCarModelTidListener(carModelTidListener);
        // The title bar starts with the search hint request just below, so it exists before the
        // hint can arrive.
        titleView = new ProductsTitleView(context, rootView.findViewById(R.id.products_layout));
        titleLayout = rootView.findViewById(R.id.productstitle_title);
        titleLayout.setAlpha(0.98f);
        titleLayout.setPadding(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10), 0);
        titleViewHolder = new ItemTitleViewHolder(titleLayout);
        loadHeaderTitle();
        cacheBean = new MyHomeCacheBean<>();
        // When online, the network is used directly. When offline, the cache stored under tag is
        // read, with a file name passed along.
        if (NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            requestAllCategories();
        } else {
            cacheBean.readCache(context, tag, new BaseObserver<String>() {
                @Override
                protected void onResponse(boolean refresh, String cache) {
                    // A cache read reporting no data, or an empty string, falls back to a network
                    // request.
                    if (!refresh || TextUtils.isEmpty(cache)) {
                        needsReload = false;
                        requestAllCategories();
                    } else {
                        // Cached JSON is parsed into a Produts object and fed through the same
                        // pipeline with refresh false, so it is not saved again.
                        Observable<Produts> cacheResponse = Observable.create(
                                subscriber -> {
                                    subscriber.onNext(new Gson()
                                            .fromJson(cache, Produts.class));
                                    subscriber.onComplete();
                                }).observeOn(Schedulers.io());
                        subscribeProducts(cacheResponse, false);
                    }
                }
            }, "products_default.json");
        }
    }

    /**
     * 断网重连
     *
     * @param event 网络变化
     */
    @KeepNotProguard
    public void netStatusChanged(NetEvent event) {
        // Only a connected event triggers anything, and only a load flagged by an earlier failure
        // or a cache load is repeated.
        if (event != null && event.isConnected()) {
            refreshIfNeeded();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Setting the adapter to null and back makes each list drop its existing item views and
        // bind new ones under the new configuration.
        if (listAdapter != null) {
            listRecyclerView.setAdapter(null);
            listRecyclerView.setAdapter(listAdapter);
        }
        if (itemAdapter != null) {
            itemRecyclerView.setAdapter(null);
            itemRecyclerView.setAdapter(itemAdapter);
        }
    }

    @NonNull
    private BaseObserver<List<Object>> createObserver(boolean refresh) {
        // A single observer field holds the latest load's observer; the previous one gets onCancel
        // before it is replaced.
        if (productsObserver != null) {
            productsObserver.onCancel();
        }
        // refresh is passed on so the observer can tell network results from cached ones when
        // deciding on a reload.
        productsObserver = new ProductsBaseObserver(refresh);
        return productsObserver;
    }

    /**
     * Rebuilds the three index lists from scratch and returns the item-list rows: each category
     * object followed by lists of up to three sub-categories.
     */
    private List<Object> buildItems(List<ListCategories> model) {
        categories.clear();
        categoryStartPositions.clear();
        rowCategoryIndexes.clear();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < model.size(); i++) {
            ListCategories category = model.get(i);
            items.add(category);
            if (i == 0) {
                // The pinned title is hidden when the first category has no inner categories
                // object or an empty main title.
                hideTitle = category.getCategories() == null || TextUtils.isEmpty(category.getCategories().getMaintitle());
            }
            if (i == 1) {
                // items.size() - 1 here is the index of the second category's header row, because
                // that header was just added.
                secondCategoryPosition = items.size() - 1;
            }
            // The header was just added, so its index is items.size() - 1.
            categoryStartPositions.add(items.size() - 1);
            categories.add(category);
            rowCategoryIndexes.add(i);
            if (category.getCategories().getSubCategories() != null) {
                List<SubCategories> subCategoryList = null;
                List<SubCategories> sub = new ArrayList<>();
                sub.addAll(category.getCategories().getSubCategories());
                // 子分类按每行三个分组
                int xi = 0;
                for (int j = 0; j < sub.size(); j++) {
                    SubCategories subCategoryItem = sub.get(j);
                    if (xi == 0) {
                        subCategoryList = new ArrayList<>();
                    }
                    subCategoryList.add(subCategoryItem);
                    if (xi == 2 || j == sub.size() - 1) {
                        // Every row adds one entry to categories and to rowCategoryIndexes,
                        // keeping both aligned with the indices of items.
                        categories.add(category);
                        // Collections.copy needs a destination at least as long as the source, so
                        // the row is first sized with null entries and then copied into.
                        List<SubCategories> subCategories = new ArrayList<>(Arrays.asList(new SubCategories[subCategoryList.size()]));
                        Collections.copy(subCategories, subCategoryList);
                        items.add(subCategories);
                        rowCategoryIndexes.add(i);
                        xi = -1;
                    }
                    xi++;
                }
            }
        }
        return items;
    }

    /**
     * 跳转页面
     */
    private void openCategory(String url) {
        // The jump is direct unless there is a default car with neither PeltaVik value set but
        // with a TID; that case looks the values up first.
        PriviRaDetailModel car = ModelsManager.getInstance().getDefaultCar();
        if (car != null) {
            if (!TextUtils.isEmpty(car.getSpecialPeltaVikForSingle())) {
                MyHomeJumpUtil.getInstance().jumpToUri(context, url);
            } else if (!TextUtils.isEmpty(car.getPeltaVikForSingle())) {
                MyHomeJumpUtil.getInstance().jumpToUri(context, url);
            } else {
                String tid = car.getTID();
                if (!TextUtils.isEmpty(tid)) {
                    checkPeltaVikAndJump(url, tid, car);
                } else {
                    MyHomeJumpUtil.getInstance().jumpToUri(context, url);
                }
            }
        } else {
            MyHomeJumpUtil.getInstance().jumpToUri(context, url);
        }
    }

    /**
     * 检测车辆是否有胎号并跳页
     */
    private void checkPeltaVikAndJump(String url, String tid, PriviRaDetailModel car) {
        // Every failure, missing key, empty value or front/rear mismatch jumps to the url
        // unchanged. Only equal, non-empty front and rear values are saved, and the value counts
        // as special only when both sides are special.
        new MyTireInfoDao(context).getFrontAndRearPeltaVik(tid,
                new Iresponse() {
                    @Override
                    public void error() {
                        MyHomeJumpUtil.getInstance().jumpToUri(context, url);
                    }

                    @Override
                    public void getRes(Response response) {
                        if (response != null && response.isSuccessful()) {
                            if (response.containsKey("PeltaVik")) {
                                ExactPeltaVik peltaVik = response.getObject(
                                        "PeltaVik",
                                        new ExactPeltaVik());
                                if (peltaVik != null) {
                                    String frontPeltaVik = peltaVik
                                            .getFrontPeltaVik();
                                    String rearPeltaVik = peltaVik
                                            .getRearPeltaVik();
                                    boolean isSpecialFront = peltaVik
                                            .getIsSpecialFront();
                                    boolean isSpecialRear = peltaVik
                                            .getIsSpecialRear();
                                    if (!TextUtils.isEmpty(frontPeltaVik)
                                            && !TextUtils.isEmpty(rearPeltaVik)) {
                                        if (TextUtils.equals(frontPeltaVik,
                                                rearPeltaVik)) {
                                            savePeltaVikAndJump(url, car,
                                                    frontPeltaVik,
                                                    isSpecialFront
                                                            && isSpecialRear);
                                        } else {
                                            MyHomeJumpUtil.getInstance().jumpToUri(context, url);
                                        }
                                    } else {
                                        MyHomeJumpUtil.getInstance().jumpToUri(context, url);
                                    }
                                } else {
                                    MyHomeJumpUtil.getInstance().jumpToUri(context, url);
                                }
                            } else {
                                MyHomeJumpUtil.getInstance().jumpToUri(context, url);
                            }
                        } else {
                            MyHomeJumpUtil.getInstance().jumpToUri(context, url);
                        }
                    }
                });
    }

    /**
     * 设置有效的胎号并跳页
     */
    private void savePeltaVikAndJump(String url, PriviRaDetailModel model,
                                     String frontPeltaVik, boolean isSpecialPeltaVik) {
        // A special value sets only the special field. A normal value sets the normal field and
        // clears the special one.
        if (isSpecialPeltaVik) {
            model.setSpecialPeltaVikForSingle(frontPeltaVik);
        } else {
            model.setPeltaVikForSingle(frontPeltaVik);
            model.setSpecialPeltaVikForSingle(null);
        }
        // The update time is stored as epoch milliseconds in text form.
        model.setLastUpDateTime(System.currentTimeMillis() + "");
        ModelsManager.getInstance().updateDefaultCar(model);
        // The model is written both as the default car and to the stored record with its vehicle
        // ID.
        PriviRaDetailModel.updateCarByCarId(model,
                model.getVehicleID());
        // When logged out, the car is saved locally and the login screen opens; the url is not
        // opened on this path.
        if (!UserUtil.getInstance().isLogin(context)) {
            JaldaTiaDataUtil.saveCar(model, false);
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
            // Task flags are reset before the vehicle is saved to the server.
            dao.resetTaskFlags();
            dao.saveVehicle(model, new Iresponse() {

                @Override
                public void getRes(Response response) {
                    if (response != null && response.isSuccessful()) {
                        // On a successful server save, the car is saved locally and openCategory
                        // runs again with the updated model already stored as the default car.
                        JaldaTiaDataUtil.saveCar(model, true);
                        openCategory(url);
                    } else {
                        MyHomeJumpUtil.getInstance().jumpToUri(context, url);
                    }
                }

                @Override
                public void error() {
                    MyHomeJumpUtil.getInstance().jumpToUri(context, url);
                }
            });
        }
    }

    /**
     * 订阅分类信息
     *
     * @param refresh            true 不是缓存 false 缓存
     */
    private void subscribeProducts(Observable<Produts> observableResponse, boolean refresh) {
        // On the io scheduler, results with no categories are dropped and network results are
        // cached. The chain then switches to the main thread, fills the category list, builds the
        // item rows there and hands them to a fresh observer.
        observableResponse
                .filter(t -> {
                    boolean isA = t != null;
                    if (isA) {
                        List<ListCategories> listCategories = t.getCategories();
                        isA = listCategories != null
                                && listCategories.size() > 0;
                    }
                    return isA;
                })
                .map(t -> {
                    // Only network data is cached; the cached copy is never written back.
                    if (refresh) {
                        cacheBean.saveCache(context, t, tag);
                    }
                    return t.getCategories();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(t -> {
                    boolean isL = t != null && t.size() > 0;
                    // The left list is filled on the main thread, before the right-list rows are
                    // built.
                    if (isL) {
                        // The category adapter is replaced before buildItems runs, so both lists
                        // come from the same result.
                        listAdapter.clear();
                        listAdapter.addData(t);
                        listAdapter.notifyDataSetChanged();
                    }
                    return isL;
                })
                .map(t -> buildItems(t))
                .filter(t -> t != null && t.size() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver(refresh));
    }

    class ProductsBaseObserver extends BaseObserver<List<Object>> {

        /**
         * True when the data came from the network, false when it came from the cache.
         */
        private boolean refresh;

        public ProductsBaseObserver(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected void onResponse(boolean isSuccess, List<Object> model) {
            if (isSuccess) {//获取到数据成功
                // setupRecyclerViews replaces the placeholders on the first success; the data,
                // hidden-title flag and second-header row are then pushed to the item adapter.
                setupRecyclerViews();
                itemAdapter.clear();
                itemAdapter.addData(model);
                itemAdapter.setHideTitle(hideTitle);
                itemAdapter.setSecondCategoryPosition(secondCategoryPosition);
                itemAdapter.notifyDataSetChanged();
                titleLayout.setVisibility(View.VISIBLE);
                // When row 0 is a header, its category is bound to the pinned title; otherwise the
                // title is bound with null and false.
                if (itemAdapter.getItemViewType(0) == 0) {
                    titleViewHolder.bindTitle((ListCategories) itemAdapter
                                    .getData().get(0), true, -1,
                            carModelTidListener);
                } else {
                    titleViewHolder.bindTitle(null, false, -1,
                            carModelTidListener);
                }
            } else { // 获取到数据失败
                if (refresh) { // 网络请求的数据
                    // A failed network load is retried on the next resume or reconnect.
                    needsReload = true;
                }
                // 标记为true后，在页面再次显示或网络重连时重新请求接口
            }
            if (!refresh) { // 数据有效性之后需要进行更新界面。1，网络重连重新刷新界面。2，还没有数据的时候需要请求加载。
                // Every cache result, success or failure, flags a network reload. While the
                // fragment is visible, that reload starts at once so cached contents are replaced
                // by fresh data.
                needsReload = true;
                if (!isHidden()) {
                    refreshIfNeeded();
                }
            }
        }
    }

}
