/*
 * Runs a category screen that has a horizontal top strip, a left list of category groups and a
 * right list of category rows. initView first fills all three lists with placeholder preload
 * adapters. It then loads categories through CategoryViewModel when the network is up, or renders
 * a local default body when it is not. On the first render, bindScrollListeners swaps in the real
 * adapters. buildListItems flattens the groups into right-list rows and records two index tables,
 * groupStartIndexes and itemGroupIndexes, so that taps and scrolls on one list move the other. A
 * tag tap on the right list goes through reportPeltaVikSelection, which either navigates directly
 * or resolves a value for the default car, saves it and, for a logged-in user, syncs it before
 * navigating. needsReload marks that fallback data is on screen, so a later connect event or
 * resume loads again.
 */
package cn.DorteMex.Activity.classification;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseTuHuTabFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.PriviRaUtil;
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao;
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback;
import cn.DorteMex.Activity.classification.adapter.CategoriesAdapter;
import cn.DorteMex.Activity.classification.adapter.ListCategoriesAdapter;
import cn.DorteMex.Activity.classification.adapter.SubCategoryAdapter;
import cn.DorteMex.Activity.classification.entity.Categories;
import cn.DorteMex.Activity.classification.entity.HomeCategoryBody;
import cn.DorteMex.Activity.classification.entity.ListCategories;
import cn.DorteMex.Activity.classification.entity.SubCategories;
import cn.DorteMex.Activity.classification.preload.HomeCategoryCache;
import cn.DorteMex.Activity.classification.preload.adapter.HeaderListPreloadAdapter;
import cn.DorteMex.Activity.classification.preload.adapter.ProductsListPreloadAdapter;
import cn.DorteMex.Activity.classification.preload.adapter.ProductsPreloadAdapter;
import cn.DorteMex.Activity.classification.viewutil.ProductsTitleView;
import cn.DorteMex.Activity.TirChoose.api.ExactPeltaVikRequest;
import cn.DorteMex.Activity.viewmodel.CarInfoViewModel;
import cn.DorteMex.Activity.viewmodel.CategoryViewModel;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireList.FifthVehiclePeltaVikData;
import cn.DorteMex.domain.tireList.FifthVehicleTireSizesType;
import cn.DorteMex.domain.tireList.FrontPeltaVik;
import cn.DorteMex.domain.tireList.RearPeltaVik;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.EventBusUtil;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.event.NetStatusEvent;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import app.albedor.PageTracker;
import tracking.tool.ItemExposeOneTimeTracker;

public class HomeCategoryFM extends BaseTuHuTabFragment {

    private final String TAG = "HomeCategoryFM";
    /**
     * Default car, read in initView before initHomeViewModel uses it; every tag tap checks its
     * stored values and may update it.
     */
    PriviRaDetailModel priviRaDetail;
    /**
     * Each of the three trackers is bound to one list in initView and added as a lifecycle
     * observer; it is flushed on pause and restarted on resume and after each render.
     */
    ItemExposeOneTimeTracker headExposeTracker = new ItemExposeOneTimeTracker();
    ItemExposeOneTimeTracker leftExposeTracker = new ItemExposeOneTimeTracker();
    ItemExposeOneTimeTracker rightExposeTracker = new ItemExposeOneTimeTracker();
    private XRecyclerView productsListView;
    private XRecyclerView productsItemView;
    private ProductsTitleView productsTitleView;
    private CategoryViewModel homeViewModel;
    private ViewModelProvider viewModelProvider;
    private ListCategoriesAdapter leftCategoryAdapter;
    private CategoriesAdapter rightProductAdapter;
    private SubCategoryAdapter topCategoryAdapter;
    /**
     * Sends a tag tap to onSizeSelected; it is assigned in initView, after the top adapter's
     * setListener call and before the right adapter's.
     */
    private CategoriesAdapter.OnTagClickListener sizeSelectListener;
    /**
     * Last first-visible row index seen by the right scroll listener; comparing against it skips
     * work when a scroll does not change the top row.
     */
    private int rightFirstVisiblePosition = 0;
    /**
     * Left group index set by a left tap, or -1 when there is none. While it is set, the next
     * change of the right list's top row updates the left selection only if that row belongs to
     * this group; the value is then reset to -1.
     */
    private int selectedLeftIndex = -1;
    /**
     * First visible left row, tracked so the right listener can skip scrolling the left list back
     * to 0 when it is already there.
     */
    private int leftFirstVisiblePosition = 0;
    /**
     * Parallel to the rows returned by buildListItems: for each right-list row, the Categories it
     * belongs to, whether it is a title row or a chunk row.
     */
    private List<Categories> categoryList = new ArrayList<>();
    /**
     * For each left group i, the right-list index of that group's first row; selectLeftCategory
     * scrolls the right list there.
     */
    private List<Integer> groupStartIndexes = new ArrayList<>();
    /**
     * For each right-list row, the index of its left group; the right scroll listener uses it to
     * move and highlight the left list.
     */
    private List<Integer> itemGroupIndexes = new ArrayList<>();
    private RecyclerView headRecyclerView;
    private ProductsListPreloadAdapter productsListAdapter;
    private ProductsPreloadAdapter productsItemAdapter;
    private HeaderListPreloadAdapter headAdapter;
    /**
     * True while default data is shown or the network was down at refresh time; refreshIfNeeded
     * loads again and clears it.
     */
    private boolean needsReload = false;
    /**
     * Uptime when the view was built; reportLoadDuration sets it to -1, so the duration is
     * reported once per view.
     */
    private long pageStartTime;
    /**
     * Makes bindScrollListeners run once per view; initView sets it back to false for each new
     * view.
     */
    private boolean listenersBound = false;

    /**
     * Navigates with the tapped value in every case except one. That case is a default car with no
     * special value, no standard value and a non-empty tid, and it queries first. After
     * savePeltaVik stores a value, calling this again hits one of the first two branches and
     * navigates.
     */
    private void reportPeltaVikSelection(String peltaVik) {
        if (priviRaDetail != null) {
            if (!TextUtils.isEmpty(priviRaDetail.getSpecialPeltaVikForSingle())) {
                RouterUtil.navigate(mActivity, peltaVik);
            } else if (!TextUtils.isEmpty(priviRaDetail.getPeltaVikForSingle())) {
                RouterUtil.navigate(mActivity, peltaVik);
            } else {
                String tid = priviRaDetail.getTID();
                if (!TextUtils.isEmpty(tid)) {
                    queryPeltaVik(peltaVik, tid, priviRaDetail);
                } else {
                    RouterUtil.navigate(mActivity, peltaVik);
                }
            }
        } else {
            RouterUtil.navigate(mActivity, peltaVik);
        }
    }

    /**
     * Asks for the car's exact front and rear values using the tid and the car's standard value,
     * which is empty whenever this call comes from reportPeltaVikSelection.
     */
    private void queryPeltaVik(String peltaVikStr, String tid, PriviRaDetailModel priviRaDetailModel) {
        new ExactPeltaVikRequest(mActivity)
                .getExactPeltaVik(tid, priviRaDetailModel.getPeltaVikForSingle(), new CommonMaybeObserver<Response<FifthVehiclePeltaVikData>>() {

                    @Override
                    protected void onResponse(@Nullable Response<FifthVehiclePeltaVikData> response) {
                        // The answer can arrive after the activity is gone, so nothing is done
                        // then.
                        if (Util.isDestroyed(mActivity)) return;
                        FrontPeltaVik frontPeltaVik = null;
                        RearPeltaVik rearPeltaVik = null;
                        // A null response, data or size type each leave front and rear null, which
                        // ends in plain navigation below.
                        FifthVehiclePeltaVikData data = response == null ? null : response.getData();
                        FifthVehicleTireSizesType fifthVehicleTireSizesType =
                                data == null ? null : data.getFifthVehicleTireSizesType();
                        if (fifthVehicleTireSizesType != null) {
                            frontPeltaVik = fifthVehicleTireSizesType.getFrontPeltaVik();
                            rearPeltaVik = fifthVehicleTireSizesType.getRearPeltaVik();
                        }
                        // Only a matching front and rear pair is saved. For example, front "A" and
                        // rear "A" go to savePeltaVik, while front "A" with rear "B", a missing
                        // side or an empty string navigates with the tapped value.
                        if (frontPeltaVik == null || rearPeltaVik == null) {
                            RouterUtil.navigate(mActivity, peltaVikStr);
                        } else {
                            String frontPeltaVikStr = frontPeltaVik.getPeltaVik();
                            boolean frontSpecialTireComp = frontPeltaVik.isSpecialPeltaVik();
                            String rearPeltaVikStr = rearPeltaVik.getPeltaVik();
                            boolean rearSpecialTireComp = rearPeltaVik.isSpecialPeltaVik();
                            if (TextUtils.isEmpty(frontPeltaVikStr)
                                    || TextUtils.isEmpty(rearPeltaVikStr)) {
                                RouterUtil.navigate(mActivity, peltaVikStr);
                            } else if (TextUtils.equals(
                                    frontPeltaVikStr, rearPeltaVikStr)) {
                                // The value is saved as special only when both sides are flagged
                                // special; otherwise it is saved as standard.
                                savePeltaVik(peltaVikStr, priviRaDetailModel, frontPeltaVikStr, frontSpecialTireComp && rearSpecialTireComp);
                            } else {
                                RouterUtil.navigate(mActivity, peltaVikStr);
                            }
                        }
                    }
                });
    }

    /**
     * Flattens groups into right-list rows. Each category gives one title row plus one row per
     * chunk of up to three subcategories. Example: group 0 holding one category with five
     * subcategories gives a title row at 0, [s0,s1,s2] at 1 and [s3,s4] at 2. The tables are then
     * groupStartIndexes=[0] and itemGroupIndexes=[0,0,0]. A category with no subcategories gives
     * only its title row.
     */
    private List<Object> buildListItems(List<ListCategories> listCategories) {
        // The three tables must stay index-aligned with the returned rows, so entries from an
        // earlier render are dropped first.
        categoryList.clear();
        groupStartIndexes.clear();
        itemGroupIndexes.clear();
        List<Object> listItems = new ArrayList<>();
        for (int i = 0; i < listCategories.size(); i++) {
            ListCategories left = listCategories.get(i);
            // Tracking prefix "[i]-[id]-[title]"; title rows add "-[j-1]..." and subcategory rows
            // add "-[j_l]...", with j the category and l the subcategory position.
            StringBuilder leftTrackPrefix = new StringBuilder("[");
            leftTrackPrefix.append(i).append("]-[").append(left.getMaintID())
                    .append("]-[").append(left.getMaintitle()).append("]");
            left.setTrackLeftItemInfo(leftTrackPrefix.toString());
            // Recorded before this group's rows are added, so it equals the index of the group's
            // first title row.
            groupStartIndexes.add(listItems.size());
            for (int j = 0; j < left.getCategories().size(); j++) {
                Categories category = left.getCategories().get(j);
                category.setTrackRightTitleItemInfo(
                        leftTrackPrefix + "-[" + j + "-1]-[" + category.getMaintTagID() + "]-[" + category.getMaintitle() + "]-[" + category.getStatistics() + "]");
                listItems.add(category);
                categoryList.add(category);
                itemGroupIndexes.add(i);
                List<SubCategories> subCategoriesList = category.getSubCategories();
                int k = 0;
                List<SubCategories> subCategories = null;
                for (int l = 0; l < subCategoriesList.size(); l++) {
                    SubCategories subCategories1 = subCategoriesList.get(l);
                    subCategories1.setTrackRightItemInfo(
                            leftTrackPrefix + "-[" + j + "_" + l + "]-[" + subCategories1.getTitleID() + "]-[" + subCategories1.getTitle() + "]-[" + subCategories1.getStatistics() + "]");
                    // k counts 0, 1, 2 inside a chunk. A new list starts at k == 0, and the chunk
                    // closes when k reaches 2 or the last subcategory is added. k is then set to
                    // -1 so the increment below brings it back to 0.
                    if (k == 0) {
                        subCategories = new ArrayList<>();
                    }
                    subCategories.add(subCategories1);
                    if (k == 2 || l == subCategoriesList.size() - 1) {
                        categoryList.add(category);
                        // A list created with as many null slots as the chunk lets
                        // Collections.copy succeed, since it needs a destination at least as long
                        // as the source; each row then holds its own list.
                        List<SubCategories> subCopyCategories = new ArrayList<>(Arrays.asList(new SubCategories[subCategories.size()]));
                        Collections.copy(subCopyCategories, subCategories);
                        listItems.add(subCopyCategories);
                        itemGroupIndexes.add(i);
                        k = -1;
                    }
                    k++;
                }
            }
        }
        return listItems;
    }

    /**
     * Returns null for a null category or for missing or empty subcategories; otherwise it writes
     * tracking text and returns the same subcategory list. The group slot in the prefix is always
     * 0, and subcategory entries add "-[j]..." with no chunk number.
     */
    private List<SubCategories> getSubCategoriesWithTrack(@NotNull Categories topCategories) {
        if (topCategories == null
                || topCategories.getSubCategories() == null
                || topCategories.getSubCategories().isEmpty()) return null;
        topCategories.getSubCategories();
        StringBuilder leftTrackPrefix = new StringBuilder("[");
        leftTrackPrefix.append(0).append("]-[").append(topCategories.getMaintTagID())
                .append("]-[").append(topCategories.getMaintitle()).append("]");
        topCategories.setTrackRightTitleItemInfo(leftTrackPrefix.toString());
        for (int j = 0; j < topCategories.getSubCategories().size(); j++) {
            SubCategories subCategories1 = topCategories.getSubCategories().get(j);
            subCategories1.setTrackRightItemInfo(
                    leftTrackPrefix + "-[" + j + "]-[" + subCategories1.getTitleID() + "]-[" + subCategories1.getTitle() + "]-[" + subCategories1.getStatistics() + "]");
        }
        return topCategories.getSubCategories();
    }

    /**
     * Feeds rolling words for the title view from a car view model loaded with the default car.
     * The observer is tied to this fragment's lifecycle.
     */
    private void initHomeViewModel() {
        CarInfoViewModel viewModel = new CarInfoViewModel();
        viewModel.load(priviRaDetail);
        viewModel.getLiveData().observe(HomeCategoryFM.this, this::updateProductsTitle);
    }

    /**
     * Swaps the placeholder adapters for the real ones and adds the scroll listeners linking both
     * lists. The flag keeps the listeners from being added twice when renderCategories runs again
     * on the same view.
     */
    private void bindScrollListeners() {
        if (listenersBound) {
            return;
        }
        listenersBound = true;
        productsListAdapter.clear();
        productsListAdapter.notifyDataSetChanged();
        productsItemAdapter.clear();
        productsItemAdapter.notifyDataSetChanged();
        productsListView.init(leftCategoryAdapter);
        productsItemView.init(rightProductAdapter);
        headRecyclerView.setAdapter(topCategoryAdapter);

        // Both casts assume the lists use a LinearLayoutManager; any other manager would throw
        // here.
        LinearLayoutManager leftLayManager = (LinearLayoutManager)
                productsListView.getLayoutManager();
        LinearLayoutManager rightLayManager = (LinearLayoutManager)
                productsItemView.getLayoutManager();

        productsListView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView rv, int dx, int dy) {
                        super.onScrolled(rv, dx, dy);
                        if (leftFirstVisiblePosition
                                != leftLayManager.findFirstVisibleItemPosition()) {
                            leftFirstVisiblePosition = leftLayManager.findFirstVisibleItemPosition();
                        }
                    }
                });

        productsItemView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView rv, int dx, int dy) {
                        super.onScrolled(rv, dx, dy);
                        // With fewer than two rows there is nothing to link.
                        if (rightProductAdapter.getItemCount() < 2) return;
                        if (rightFirstVisiblePosition
                                != rightLayManager.findFirstVisibleItemPosition()) {
                            rightFirstVisiblePosition = rightLayManager.findFirstVisibleItemPosition();
                            // Any row other than row 0 whose view type is 0 is passed to
                            // setDisplayMode; otherwise -1 is passed.
                            if (rightFirstVisiblePosition != 0
                                    && rightProductAdapter.getItemViewType(rightFirstVisiblePosition) == 0) {
                                rightProductAdapter.setDisplayMode(rightFirstVisiblePosition);
                            } else {
                                rightProductAdapter.setDisplayMode(-1);
                            }
                            // Rows beyond the built table have no group, so the left list is left
                            // alone for them.
                            if (rightFirstVisiblePosition < itemGroupIndexes.size()) {
                                //左侧列表联动，滚动到对应分组上方4个item的位置
                                if (itemGroupIndexes.get(rightFirstVisiblePosition) - 4 >= 0) {
                                    productsListView.scrollToPosition(
                                            itemGroupIndexes.get(rightFirstVisiblePosition) - 4);
                                } else {
                                    if (leftFirstVisiblePosition != 0) {
                                        productsListView.scrollToPosition(0);
                                        leftFirstVisiblePosition = 0;
                                    }
                                }
                                if (itemGroupIndexes.get(rightFirstVisiblePosition) == selectedLeftIndex
                                        || selectedLeftIndex == -1) {
                                    leftCategoryAdapter.selectPosition(
                                            itemGroupIndexes.get(rightFirstVisiblePosition));
                                }
                                selectedLeftIndex = -1;
                            }
                        }
                    }
                });
    }

    /**
     * Ignores words that arrive when no title view exists.
     */
    private void updateProductsTitle(List rollingWords) {
        if (productsTitleView == null) return;
        productsTitleView.bindRollingWords(rollingWords);
    }

    /**
     * An empty or missing result shows the local default body and sets needsReload, so a later
     * connect event or resume tries the network again.
     */
    private void onCategoryLoaded(HomeCategoryBody body) {
        if (body == null || body.getCategories() == null || body.getCategories().isEmpty()) {
            // No categories loaded, use local data
            needsReload = true;
            renderCategories(HomeCategoryCache.loadDefaultBody());
            return;
        }
        needsReload = false;
        renderCategories(body);
    }

    /**
     * Starts a load and delivers the body to onCategoryLoaded while this fragment's lifecycle is
     * active.
     */
    public void loadCategories() {
        homeViewModel.loadCategories();
        homeViewModel.getLiveData().observe(HomeCategoryFM.this, this::onCategoryLoaded);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Start point for the load duration reported after the first render.
        pageStartTime = SystemClock.uptimeMillis();
        EventBusUtil.register(this);
        viewModelProvider = ViewModelProviders.of(HomeCategoryFM.this, null);
        homeViewModel = viewModelProvider.get(CategoryViewModel.class);
        View tvBack = view.findViewById(R.id.tv_search_back);
        // The back icon shows only when the "showBackIcon" argument is present and true.
        if (getArguments() != null
                && getArguments().containsKey("showBackIcon")
                && getArguments().getBoolean("showBackIcon")) {
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setOnClickListener(this::onBackClicked);
        } else {
            tvBack.setVisibility(View.GONE);
        }
        headRecyclerView = (RecyclerView) view.findViewById(R.id.rv_head_horizontal);
        productsListView = (XRecyclerView) view.findViewById(R.id.products_list);
        productsItemView = (XRecyclerView) view.findViewById(R.id.products_item);
        // Both lists get 52dp of space below their last item only; see BottomSpaceDecoration.
        productsListView.addItemDecoration(new BottomSpaceDecoration(DensityUtil.dp2px(getContext(), 52f)));
        productsItemView.addItemDecoration(new BottomSpaceDecoration(DensityUtil.dp2px(getContext(), 52f)));
        headAdapter = new HeaderListPreloadAdapter(mActivity);
        List<Integer> headData = new ArrayList<>();
        // Seven head, fifteen left and ten right placeholder items show a loading layout until the
        // real adapters are swapped in.
        for (Integer i = 0; i < 7; i++) {
            headData.add(i);
        }
        headAdapter.setData(headData);
        headRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));
        headRecyclerView.setHasFixedSize(true); // 固定大小适配器
        headRecyclerView.setNestedScrollingEnabled(false);
        headRecyclerView.setAdapter(headAdapter);
        productsListAdapter = new ProductsListPreloadAdapter(mActivity);
        List<Integer> listPlaceholder = new ArrayList<>();
        for (Integer i = 0; i < 15; i++) {
            listPlaceholder.add(i);
        }
        productsListAdapter.setData(listPlaceholder);
        productsListView.init(productsListAdapter);
        productsListView.setHasFixedSize(true);
        productsListView.setNestedScrollingEnabled(false);
        productsItemAdapter = new ProductsPreloadAdapter(mActivity);
        List<Integer> itemPlaceholder = new ArrayList<>();
        for (Integer i = 0; i < 10; i++) {
            itemPlaceholder.add(i);
        }
        productsItemAdapter.setData(itemPlaceholder);
        productsItemView.init(productsItemAdapter);
        productsItemView.setHasFixedSize(true);
        productsItemView.setNestedScrollingEnabled(false);
        // Trackers are bound to the lists here, before data arrives, so later data rows are seen
        // by them.
        headExposeTracker.bindRecycleView(headRecyclerView);
        getLifecycle().addObserver(headExposeTracker);
        leftExposeTracker.bindRecycleView(productsListView);
        getLifecycle().addObserver(leftExposeTracker);
        rightExposeTracker.bindRecycleView(productsItemView);
        getLifecycle().addObserver(rightExposeTracker);
        topCategoryAdapter = new SubCategoryAdapter(getActivity());
        topCategoryAdapter.setListener(sizeSelectListener);
        leftCategoryAdapter = new ListCategoriesAdapter(mActivity, this::selectLeftCategory);
        sizeSelectListener = this::onSizeSelected;
        rightProductAdapter = new CategoriesAdapter(mActivity, productsItemView);
        rightProductAdapter.setListener(sizeSelectListener);
        productsTitleView = new ProductsTitleView(mActivity, view.findViewById(R.id.products_layout));
        // Read before initHomeViewModel, which loads the title words with this car.
        priviRaDetail = ModelsManager.getInstance().getDefaultCar();
        initHomeViewModel();
        // A new view has placeholder adapters again, so the next render must swap and bind once
        // more.
        listenersBound = false;

        // Offline start shows the default body right away and marks it for reload.
        if (NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            loadCategories();
        } else {
            needsReload = true;
            renderCategories(HomeCategoryCache.loadDefaultBody());
        }
    }

    /**
     * Records the tapped group so the scroll it causes updates the left selection only for this
     * group, then moves the right list to the group's first row. Positions past the table are
     * ignored.
     */
    private void selectLeftCategory(int position) {
        selectedLeftIndex = position;
        if (position < groupStartIndexes.size()) {
            productsItemView.scrollToPosition(groupStartIndexes.get(position));
        }
    }

    private void onSizeSelected(String peltaVik) {
        reportPeltaVikSelection(peltaVik);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        if (mActivity != null) mActivity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Delivered on the main thread; only connect events trigger a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void netStatusChanged(NetStatusEvent event) {
        if (event != null && event.isConnected()) {
            refreshIfNeeded();
        }
    }

    /**
     * When still offline it keeps the flag set; once online it loads only if fallback data was
     * shown, then clears the flag.
     */
    private void refreshIfNeeded() {
        if (!NetworkUtil.isNetworkAvailable(TuHuApplication.getInstance())) {
            needsReload = true;
            return;
        }
        if (needsReload) {
            loadCategories();
            needsReload = false;
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_products;
    }

    @Override
    public String getUrl() {
        return "/categoryHome";
    }

    /**
     * Setting the adapter to null and back makes each list drop its item views and bind new ones,
     * so rows pick up resources for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (leftCategoryAdapter != null) {
            productsListView.setAdapter(null);
            productsListView.setAdapter(leftCategoryAdapter);
        }
        if (rightProductAdapter != null) {
            productsItemView.setAdapter(null);
            productsItemView.setAdapter(rightProductAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Leaving the tab flushes the exposure for each of the three lists.
     */
    @Override
    public void onPauseFragment() {
        trackHeadExposure(true);
        trackLeftExposure(true);
        trackRightExposure(true);
    }

    @Override
    public void onResumeFragment() {
        trackHeadExposure(false);
        trackLeftExposure(false);
        trackRightExposure(false);
        // Only the first resume of this fragment passes true for the first view; later resumes
        // pass false.
        PageTracker.getInstance().enterPageFirstAppear(getUrl(), getArguments(), isFirstPageView);
        isFirstPageView = false;
        refreshIfNeeded();
    }

    /**
     * Pause sends the collected exposures under the given path; resume calls logNoScrollData(true)
     * to record the items that are visible without scrolling.
     */
    private void trackLeftExposure(boolean isPause) {
        if (leftExposeTracker == null) return;
        if (isPause) {
            leftExposeTracker.exposureCategoryListing("/categoryHome/left");
        } else {
            leftExposeTracker.logNoScrollData(true);
        }
    }

    private void trackRightExposure(boolean isPause) {
        if (rightExposeTracker == null) return;
        if (isPause) {
            rightExposeTracker.exposureCategoryListing("/categoryHome/right");
        } else {
            rightExposeTracker.logNoScrollData(true);
        }
    }

    /**
     * Same pause and resume handling as the left tracker, using the path string passed below.
     */
    private void trackHeadExposure(boolean isPause) {
        if (headExposeTracker == null) return;
        if (isPause) {
            headExposeTracker.exposureCategoryListing("/categoryHome/right");
        } else {
            headExposeTracker.logNoScrollData(true);
        }
    }

    /**
     * Adds a fixed bottom gap under the last adapter item. For example, with 20 items only
     * position 19 gets the offset. It reads the adapter's count, so the list must have an adapter
     * when layout runs.
     */
    public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public BottomSpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(
                Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition()
                    == parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 0, 0, space);
            }
        }
    }

    /**
     * Sends one performance event with the time from initView to the first render. The start time
     * is set to -1 afterwards, so later renders send nothing, and a zero duration is dropped but
     * still ends reporting. A JSON failure is reported and logged instead of thrown.
     */
    private void reportLoadDuration() {
        try {
            if (pageStartTime > 0) {
                long loadDuration = SystemClock.uptimeMillis() - pageStartTime;
                if (loadDuration > 0) {
                    JSONObject properties = new JSONObject();
                    properties.put("pageUrl", "/categoryHome");
                    properties.put("duration", loadDuration);
                    properties.put("category", "加载时间");
                    EventTracker.getInstance().track("performance_monitor", properties);
                }
            }
            pageStartTime = -1;
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            Logger.logException(e);
        }
    }

    /**
     * A null body only ends the load timing. Otherwise the real adapters are bound and the lists
     * are filled. The left and right lists are built from the same group list, so the index tables
     * match both. Exposure tracking restarts after the new data is in place.
     */
    private void renderCategories(HomeCategoryBody body) {
        if (body == null) {
            reportLoadDuration();
            return;
        }
        bindScrollListeners();
        // The top strip is refilled only when top categories with subcategories exist; otherwise
        // it keeps what it had.
        if (body.getTopCategories() != null && body.getTopCategories().getSubCategories() != null) {
            topCategoryAdapter.clear();
            topCategoryAdapter.addData(getSubCategoriesWithTrack(body.getTopCategories()));
            topCategoryAdapter.notifyDataSetChanged();
        }
        List<ListCategories> listCategories = body.getCategories();
        if (listCategories != null) {
            leftCategoryAdapter.clear();
            leftCategoryAdapter.addData(listCategories);
            leftCategoryAdapter.notifyDataSetChanged();
            List<Object> listItems = buildListItems(listCategories);
            rightProductAdapter.clear();
            rightProductAdapter.addData(listItems);
            rightProductAdapter.notifyDataSetChanged();
            trackHeadExposure(false);
            trackLeftExposure(false);
            trackRightExposure(false);
        }
        reportLoadDuration();
    }

    /**
     * Stores the resolved value on the car as special or standard, stamps it and updates the
     * default car locally. Without a login it saves locally and opens the login screen without
     * navigating.
     */
    private void savePeltaVik(String peltaVikStr, final PriviRaDetailModel priviRaDetailModel, String peltaVik, boolean isExclusiveCompletion) {
        if (isExclusiveCompletion) {
            priviRaDetailModel.setSpecialPeltaVikForSingle(peltaVik);
        } else {
            priviRaDetailModel.setPeltaVikForSingle(peltaVik);
            // Choosing a standard size removes any earlier special size. Otherwise the special
            // size would be checked first and would win in reportPeltaVikSelection.
            priviRaDetailModel.setSpecialPeltaVikForSingle(null);
        }
        // The update time is stored as a string of epoch milliseconds.
        priviRaDetailModel.setLastUpDateTime(System.currentTimeMillis() + "");
        ModelsManager.getInstance().updateDefaultCar(priviRaDetailModel);
        // The car's vehicle id is passed along as its id for the local update.
        String mCarVin = priviRaDetailModel.getVehicleID();
        ModelsManager.getInstance().updateCarId(priviRaDetailModel, mCarVin);
        if (UserUtil.getInstance().isLogin(mActivity)) {
            AddOrUpdateCarDao dao = new AddOrUpdateCarDao(mActivity);
            dao.prepare();
            // On a non-null server result the car is saved with flag true and
            // reportPeltaVikSelection runs again; it now finds the stored value and navigates. A
            // null result does nothing, and a failure navigates with the tapped value.
            dao.addOrUpdateCar(priviRaDetailModel, new DataCallback<AddOrUpdateCarBean>() {
                @Override
                public void onSuccess(AddOrUpdateCarBean vehicle) {
                    if (vehicle != null) {
                        PriviRaUtil.savePriviRa(priviRaDetailModel, true);
                        reportPeltaVikSelection(peltaVikStr);
                    }
                }

                @Override
                public void onFailure(String exception) {
                    RouterUtil.navigate(mActivity, peltaVikStr);
                }
            });
        } else {
            PriviRaUtil.savePriviRa(priviRaDetailModel, false);
            startActivity(new Intent(mActivity, LoginActivity.class));
        }
    }
}
