/*
 * Implements a right-side panel that slides in over a dimmed mask and lists category rows and
 * filter groups from the search filter service, together with a price range. Intent extras set the
 * brand and search word but only schedule a reload, and the fetch runs once the slide-in animation
 * ends. Category, price, reset and selection changes raise filterChanged. When the panel finishes
 * sliding out, the current item selection is compared with the last confirmed one and all values
 * go to FilterCallback.onConfirm, after which the flag is cleared. A requesting flag keeps at most
 * one filter request in flight.
 */
package cn.DorteMex.Activity.AutomotiveProducts.flagship;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.FilterAndCategoryMode;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.FilterListAdapter;
import cn.DorteMex.Activity.search.bean.CategoryIndexItem;
import cn.DorteMex.Activity.search.bean.FilterList;
import cn.DorteMex.Activity.search.bean.ItemModel;
import cn.DorteMex.Activity.search.bean.SearchFilter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.location.LocationHelper2;
import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.DorteMex.util.LogUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.SearchResultService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 右侧筛选浮层
 */
public class ShopFilterFloating extends BaseFloatinglayer implements View.OnClickListener {


    private RecyclerView recyclerView;
    private FilterListAdapter filterAdapter;

    private String categoryName;


    /**
     * maxPrice and minPrice are the bounds reported by the server, and the selected pair is the
     * user's choice. Both pairs start at 0 to 99999 until a response or a price change replaces
     * them.
     */
    private int maxPrice = 99999;
    private int minPrice = 0;
    private int selectedMaxPrice = 99999;
    private int selectedMinPrice = 0;


    private Button okButton;
    private Button resetButton;

    /**
     * Sent as the request's search word; onReceiveIntent may set it to null when the extra is
     * absent.
     */
    private String searchKey = "";
    /**
     * Sent as the BrandName filter; org.json drops a key whose value is null, so a missing extra
     * omits BrandName from the request.
     */
    private String brandName = "";

    // 是否正在请求筛选接口
    private boolean requesting = false;
    // 是否需要在显示时刷新筛选 + 分类列表
    private boolean reloadPending = false;

    // true 表示 选中的 分类、价格 或 选中的 筛选 项 发生了变化
    private boolean filterChanged = false;
    /**
     * Kept across requests so that a fetch with resetCategory false can reuse the category rows
     * from the previous full fetch.
     */
    private List<FilterAndCategoryMode> categoryModes = new ArrayList<>();
    /**
     * Snapshot of the last confirmed item selection, compared with the adapter's selection each
     * time the panel finishes hiding.
     */
    private List<ItemModel> selectedItems = new ArrayList<>();
    private FilterCallback callBack;

    public ShopFilterFloating(Context context) {
        super(context, R.layout.layout_shop_filter_floating);
        setupView();
    }

    public void setFilterCallback(FilterCallback callBack){
        this.callBack = callBack;
    }

    public void setSearchKey(String searchKey){
        this.searchKey =searchKey;
    }

    @Override
    public void hideWithAnimation() {
        // shown is cleared at once, so repeated calls during the slide-out return here.
        if (animating || !shown) return;
        animating = true;
        shown = false;

        // The mask fades from 0.6 to 0 while the content slides right by one screen width, both
        // over 300 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(maskView, View.ALPHA, 0.6f, 0f);
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, 0f, ScreenInfo.screenWidth);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, slideAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Views are hidden only after the slide finishes. Without a callback, nothing is
                // reported and filterChanged keeps its value for the next close.
                contentView.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                animating = false;
                if (callBack != null) {
                    List<ItemModel> selectedItems = filterAdapter.getSelectedItems();

                    //筛选选中的item是否发变化,筛选项发生变化
                    if (!isSameSelection(selectedItems, ShopFilterFloating.this.selectedItems)) {
                        filterChanged = true;
                        ShopFilterFloating.this.selectedItems = selectedItems;
                    }


                    // Prices are passed as decimal strings, such as "50" and "300". filterChanged
                    // is then cleared so that the next close reports only changes made after this
                    // one.
                    callBack.onConfirm(filterChanged, categoryName, String.valueOf(selectedMinPrice), String.valueOf(selectedMaxPrice), ShopFilterFloating.this.selectedItems);
                    filterChanged = false;
                }
            }
        });
    }

    @Override
    public void hideImmediately() {
        // Moves the content off screen without animating and without calling the callback, so no
        // selection is reported.
        contentView.setTranslationX(ScreenInfo.screenWidth);
        contentView.setVisibility(View.GONE);
        maskView.setVisibility(View.GONE);
        animating = false;
        shown = false;
    }

    @Override
    public void showWithAnimation() {
        // shown turns true only when the slide-in ends, so calls made during the animation are
        // blocked by animating instead.
        if (animating || shown) return;
        animating = true;
        contentView.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(maskView, View.ALPHA, 0f, 0.6f);
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_X, ScreenInfo.screenWidth, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, slideAnimator);
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide-in clears animating but leaves shown false and skips the
                // pending reload.
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                shown = true;

                // 需要刷新 + 加载数据
                if (reloadPending) {
                    requestFilterList(true);
                    reloadPending = false;
                }
            }
        });
        animatorSet.start();
    }

    @Override
    public void initViews(ViewGroup contentView) {
        resetButton = contentView.findViewById(R.id.rv_reset);
        okButton = contentView.findViewById(R.id.rv_ok);
        recyclerView = contentView.findViewById(R.id.rv_index);

        filterAdapter = new FilterListAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(filterAdapter);
        // The adapter reports the chosen price bounds as strings.
        filterAdapter.setOnPriceChangeListener((start, end, numberChange) -> {
            applyPriceRange(start, end, numberChange);
        });
        // Category taps go through onCategorySelected, which ignores a repeat of the current name.
        filterAdapter.setOnCategoryChangeListener(name -> onCategorySelected(name));

        resetButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

    }

    /**
     * 价格区间改变的监听
     *
     * @param minPrice     起始价格
     * @param maxPrice     结束价格
     * @param numberChange 价格变化方式的标记
     */
    private void applyPriceRange(String minPrice, String maxPrice, boolean numberChange) {
        // Both strings must be decimal integers, since parseInt throws NumberFormatException
        // otherwise. Example: with 0 and 99999 selected, a report of "50" and "300" sets
        // filterChanged and stores 50 and 300, and a second identical report changes nothing.
        int _minPrice = Integer.parseInt(minPrice);
        int _maxPrice = Integer.parseInt(maxPrice);

        // 价格发生了改变才记录
        if (selectedMaxPrice != _maxPrice || selectedMinPrice != _minPrice) {
            // 执行了筛选价格操作
            filterChanged = true;
            selectedMaxPrice = _maxPrice;
            selectedMinPrice = _minPrice;

        }
    }

    /**
     * 分类项的选择改变
     *
     * @param name 最新选择的分类
     */
    private void onCategorySelected(String name) {
        // TextUtils.equals treats two nulls as equal. A new name marks a change and re-fetches
        // with resetCategory false, so the cached category rows are reused and only the filter
        // rows come from the response.
        if (!TextUtils.equals(categoryName, name)) {
            filterChanged = true;
            categoryName = name;
            requestFilterList(false);
        }
    }

    @SensorsDataInstrumented
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_reset:
                // Reset empties the category and keyword, marks a change and re-fetches at once
                // with the category rows rebuilt; the stored price selection is left unchanged.
                categoryName = "";
                filterAdapter.setSearchKeyword("");
                filterChanged = true;
                filterAdapter.clear();
                filterAdapter.notifyDataSetChanged();

                requestFilterList(true);

                break;
            // Confirm only starts the slide-out, and the selection is reported when that animation
            // ends.
            case R.id.rv_ok:
                //确定按钮

                hideWithAnimation();
                break;
        }
        // Click tracking runs after either branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    public void onReceiveIntent(Intent intent) {

        // A null intent keeps the previous brand and search word and schedules nothing.
        if (intent == null) return;

        String brandName = intent.getStringExtra("brandName");
        String searchKey = intent.getStringExtra("searchKey");
        this.brandName = brandName;
        this.searchKey = searchKey;

        // No request is made here; showWithAnimation sends it when the slide-in ends.
        reloadPending = true;
    }

    /**
     * Receives whether anything changed since the last confirm, the chosen category name, the
     * selected price bounds as strings and the confirmed item selection.
     */
    interface FilterCallback {

        void onConfirm(boolean filterChange, String categoryName, String minPrice, String maxPrice, List<ItemModel> selectedItems);
    }

    //请求筛选项
    private void requestFilterList(final boolean resetCategory) {
        // A call made while a request is in flight is dropped, not queued.
        if (requesting) return;

        JSONObject params = new JSONObject();
        try {
            params.put("searchWord", StringUtil.nonNull(searchKey));


            JSONObject filter = new JSONObject();
            filter.put("Category", "AutoProduct");
            filter.put("BrandName", brandName);


            params.put("filters", filter);

            // The vehicle block is added only when a current car is set.
            PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();

            if (model != null) {
                JSONObject vehicle = new JSONObject();
                vehicle.put("vehicleId", model.getVehicleID());
                vehicle.put("vehicleName", model.getVehicleName());
                vehicle.put("displacement", model.getPaiLiang());
                vehicle.put("productionYear", model.getNian());
                vehicle.put("tid", model.getTID());
                vehicle.put("peltaVik", model.getPeltaVikForSingle());
                vehicle.put("specialPeltaVik", model.getSpecialPeltaVikForSingle());
                vehicle.put("brand", StringUtil.nonNull(model.getBrand()));
                vehicle.put("onRoadTime", StringUtil.nonNull(model.getOnRoadMonth()));
                vehicle.put("carId", StringUtil.nonNull(model.getPKID()));
                vehicle.put("distance", StringUtil.nonNull(model.getTripDistance()));
                // 车辆属性标签组可以为空
                if (!StringUtil.isEmpty(model.getPropertyList())) {
                    vehicle.put("properties", new JSONArray(model.getPropertyList()));
                }
                params.put("vehicle", vehicle);
            }

            //地址信息
            JSONObject locateInfo = new JSONObject();

            String provinceName = LocationHelper2.getProvince(AppContextHolder.getContext(), "");
            String provinceId = LocationHelper2.getProvinceId(AppContextHolder.getContext(), "");
            String cityName = LocationHelper2.getCity(AppContextHolder.getContext(), "");
            String cityId = LocationHelper2.getCityId(AppContextHolder.getContext(), "");
            String districtName = LocationHelper2.getDistrict(AppContextHolder.getContext(), "");
            locateInfo.put("provinceName", provinceName);
            locateInfo.put("provinceId", provinceId);
            locateInfo.put("cityName", cityName);
            locateInfo.put("cityId", cityId);
            locateInfo.put("districtName", districtName);

            locateInfo.put("lat", StringUtil.nonNull(LocationHelper.getLatitude()));
            locateInfo.put("lng", StringUtil.nonNull(LocationHelper.getLongitude()));
            params.put("locateInfo", locateInfo);

            JSONObject sourceContext = new JSONObject();
            sourceContext.put("adChannel", "APP");
            params.put("sourceContext", sourceContext);
        } catch (JSONException e) {
            // Any JSON error is logged and the method returns before requesting is set, so later
            // calls can still fetch.
            LogUtil.error(e.getMessage());
            return;
        }

        requesting = true;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());

        // The call runs on the IO scheduler and its result is delivered on the main thread, where
        // the adapter is updated.
        RetrofitManager.getInstance(13).createService(SearchResultService.class)
                .getFilterList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<Response<SearchFilter>>(null) {
                    @Override
                    protected void onResponse(boolean success, Response<SearchFilter> data) {
                        // Results are ignored once the host context is gone or finishing; the cast
                        // requires the context to be an Activity.
                        if (ShopFilterFloating.this.context == null || ((Activity) ShopFilterFloating.this.context).isFinishing()) return;

                        // Cleared before the payload checks, so an empty response still allows the
                        // next request.
                        requesting = false;

                        if (data == null) return;
                        if (data.getData() != null) {
                            int min = data.getData().getMinPrice();
                            int max = data.getData().getMaxPrice();

                            // Non-positive bounds from the server keep the previous values.
                            if (min > 0) {
                                minPrice = min;
                            }

                            if (max > 0) {
                                maxPrice = max;
                            }

                            // Keeps the range non-empty. Example: a response with min 500 and max
                            // 300 sets minPrice to 500 and maxPrice to 300, then raises maxPrice
                            // to 510.
                            if (minPrice >= maxPrice) {
                                maxPrice = minPrice + 10;
                            }
                            filterAdapter.setPriceRange(minPrice, maxPrice);

                            List<FilterAndCategoryMode> filterModes = new ArrayList<>();
                            List<FilterList> filterList = data.getData().getFilterList();
                            if (filterList != null && !filterList.isEmpty()) {
                                for (FilterList item : filterList) {
                                    // Null entries and the BrandName group are skipped, since the
                                    // brand is already sent as a fixed filter in the request.
                                    if (item == null || item.getParamName().equals("BrandName")) continue;
                                    FilterAndCategoryMode mode = new FilterAndCategoryMode<>(FilterListAdapter.TYPE_FILTER, item);
                                    filterModes.add(mode);
                                }
                            }

                            // Only a full fetch replaces the cached category rows; otherwise the
                            // previous ones are shown again.
                            if (resetCategory) {
                                categoryModes.clear();
                                List<CategoryIndexItem> categoryList = data.getData().getCategoryList();
                                if (categoryList != null && !categoryList.isEmpty()) {
                                    for (CategoryIndexItem item : categoryList) {
                                        FilterAndCategoryMode mode = new FilterAndCategoryMode<>(1, item);
                                        categoryModes.add(mode);
                                    }
                                }
                            }

                            // The list is rebuilt with the category rows first, then the filter
                            // rows.
                            filterAdapter.clear();

                            if (categoryModes != null && !categoryModes.isEmpty()) {
                                filterAdapter.addData(categoryModes);
                            }

                            if (!filterModes.isEmpty()) {
                                filterAdapter.addData(filterModes);
                            }
                        }
                    }
                });
    }

    /**
     * 判断选中的item是否发生变化
     */
    public boolean isSameSelection(List<ItemModel> newItem, List<ItemModel> oldItem) {

        // Compares two selections regardless of order by sorting both lists in place, which
        // reorders the caller's lists, and then matching getValue pairwise. Example: lists of
        // sizes 2 and 3 differ at once, while lists of equal size match only if every position
        // holds equal values after sorting.
        if (newItem.size() != oldItem.size()) {
            return false;
        }
        //两个都为空时无需排序比较
        if (newItem.size() == 0 && oldItem.size() == 0) {
            // The sizes are already equal here, so this check only catches two empty lists.
            return true;
        }

        Collections.sort(newItem);
        Collections.sort(oldItem);

        for (int i = 0; i < newItem.size(); i++) {
            if (!(newItem.get(i).getValue().equals(oldItem.get(i).getValue()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 清空筛选页的选中item
     */
    public void resetFilters() {
        // Works like the reset button but does not fetch; reloadPending defers the request to the
        // next slide-in.
        categoryName = "";
        filterAdapter.setSearchKeyword("");
        filterChanged = true;
        reloadPending = true;
        filterAdapter.clear();
        filterAdapter.notifyDataSetChanged();
    }

    //是否发生了价格的改变
    public boolean isPriceChanged() {
        // Compares the selection with the server bounds, not with the previous selection. For
        // example, bounds of 0 to 99999 with a selection of 50 to 300 give true, and a full-range
        // selection gives false.
        return !(maxPrice == selectedMaxPrice && minPrice == selectedMinPrice);
    }
}
