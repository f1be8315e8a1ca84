/*
 * Builds the pages of a store-list filter panel and turns taps on them into FiltrationListener
 * calls. Position 0 is the area page, 1 the service page, 2 the sort page and 3 the store-type and
 * tag page. Data arrives through setters that mostly just store it, so they are meant to run
 * before createPage builds the matching page. setAreaData and setSortData also refresh a page that
 * already exists. Each createPage call builds a fresh view and replaces the adapter, list and
 * text-view fields, so later refreshes and click handlers act on the most recently built page.
 * Selection state is kept in three places: the StoreFiltration items' selected flags, which are
 * edited in place; the two selected-tag lists; and the chip views' tags.
 */
package cn.DorteMex.widget.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.store.DoubleListView;
import cn.DorteMex.widget.store.FiltrationListener;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表筛选页适配器
 * 负责创建和管理4个筛选页面的视图
 */
public class StoreFiltrationPagerAdapter implements FiltrationPageSource {

    private final Context context;
    private LayoutInflater inflater;
    /**
     * May be null; each callback checks it before notifying, and the reset button clears nothing
     * while it is null.
     */
    private FiltrationListener listener;

    // 数据
    private List<StoreListAreaBean>  areaList;
    /**
     * Top-level service entries; the service page's clicks set their selected flags and their
     * children's flags in place, so the caller's list shows the current choice.
     */
    private List<StoreFiltration>            filtrations;
    private List<String>          storeTypes;
    private List<String>          liveTags;
    private List<String> sortList;
    /**
     * Store type names in the order they were tapped; getSelectedTagsText joins them with ';' when
     * the filter page reports.
     */
    private List<String>           selectedStoreTypes = new ArrayList<>();
    /**
     * Live tag texts in tap order; this list object itself is passed to the listener on confirm
     * and on reset.
     */
    private ArrayList<String> selectedLiveTags   = new ArrayList<>();

    // 索引
    private int leftIndex;
    /**
     * Both indices come from setFiltrationData. leftIndex is also updated on every left-column
     * click and then picks the right list, while rightIndex is read only when the service page is
     * built.
     */
    private int rightIndex;

    // Tab 标题
    private String[] titles;

    // 视图
    private DoubleListView<StoreFiltration, StoreFiltration> serviceListView;
    /**
     * Set only when the area page is built, so a non-null value means areaRecyclerView, regionView
     * and countView exist too.
     */
    private StoreAreaAdapter areaAdapter;
    private SortAdapter sortAdapter;

    private RecyclerView areaRecyclerView;
    private TextView countView;
    private TextView regionView;



    /**
     * The number of titles decides getCount2, while createPage builds real pages only for
     * positions 0 to 3.
     */
    public StoreFiltrationPagerAdapter(Context context, String[] titles, FiltrationListener listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 设置筛选数据
     */
    public void setFiltrationData(@NonNull List<StoreFiltration> filtrations, int left, int right) {
        // The list is kept as given. left and right take effect only the next time the service
        // page is built, where left must be a valid index whenever the list is non-empty.
        this.filtrations = filtrations;
        this.leftIndex = left;
        this.rightIndex = right;
    }

    /**
     * An index outside the titles array throws.
     */
    @Override
    public String getPageTitle(int i) {
        return titles[i];
    }

    /**
     * Read only by createFiltrationView, so new tags show up only on a filter page built
     * afterwards.
     */
    public void setFilterTags(List<String> storeTypes, List<String> liveTags) {
        this.storeTypes = storeTypes;
        this.liveTags = liveTags;
    }

    /**
     * Does nothing before the area page has been built.
     */
    public void scrollToRegion(String region) {
        if (areaAdapter == null) {
            return;
        }
        // The adapter is given the region even when no row matches below, so the highlight can
        // change without any scroll.
        areaAdapter.setSelectedRegion(region);
        areaAdapter.notifyDataSetChanged();

        if (areaList == null || areaList.isEmpty()) {
            return;
        }
        // The first entry is dropped so that the copy matches the rows given to areaAdapter,
        // making i an adapter row. Example: areaList [current, A, B, C] with region B gives the
        // copy [A, B, C] and i = 1, so row 1 scrolls to the top. A region that equals only the
        // current entry causes no scroll.
        ArrayList<StoreListAreaBean> arrayList = new ArrayList<>(areaList);
        if (arrayList.size() > 0) {
            arrayList.remove(0);
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            StoreListAreaBean areaBean = arrayList.get(i);
            if (areaBean == null) {
                continue;
            }
            if (TextUtils.equals(region, areaBean.getRegion())) {
                RecyclerView.LayoutManager layoutManager = areaRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // The offset of 0 pins the row to the top edge; scrollToPosition alone only
                    // brings the row into view.
                    areaRecyclerView.scrollToPosition(i);
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                }
                // Only the first matching entry is scrolled to.
                break;
            }
        }
    }

    @Override
    public int getCount2() {
        return titles.length;
    }

    @Override
    public View createPage(int position, FrameLayout root) {
        // Every call builds a new view and replaces the matching fields. Any position above 3
        // returns the root's existing child at that position, which is null when there is none.
        switch (position) {
            case 0:  // 区域
                return createAreaView(root);
            case 1:  // 服务
                // Returns null when no filtration data has been set or the list is empty.
                return createServiceView();
            case 2:  // 排序
                return createSortView();
            case 3:  // 筛选
                return createFiltrationView(root);
            default:
                return root.getChildAt(position);
        }
    }



    /**
     * 创建区域View
     */
    private View createAreaView(FrameLayout root) {
        // Inflated without attaching; root only supplies layout params.
        View view = inflater.inflate(R.layout.layout_store_list_area_view, root, false);
        areaRecyclerView = view.findViewById(R.id.lv_activity_store_list_area);
        RelativeLayout changeCity = view.findViewById(R.id.ll_activity_store_list_change_city);
        regionView = view.findViewById(R.id.tv_activity_store_list_city);
        countView = view.findViewById(R.id.ll_activity_store_list_change_city_count);

        changeCity.setOnClickListener(v -> {
            if (listener != null) {
                listener.onChangeCity();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The header shows the first entry, the current region, with its count; the list below
        // holds the remaining entries.
        if (areaList != null && areaList.size() > 0) {
            regionView.setText("" + areaList.get(0).getRegion());
            countView.setText("" + areaList.get(0).getCount());
        }

        areaAdapter = new StoreAreaAdapter(context, 0);
        RecyclerView.LayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context);
        ((androidx.recyclerview.widget.LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        areaRecyclerView.setLayoutManager(layoutManager);
        areaRecyclerView.setHasFixedSize(true);
        areaRecyclerView.setAdapter(areaAdapter);
        // Without area data the adapter starts empty, and setAreaData fills it later.
        if (areaList != null) {
            ArrayList<StoreListAreaBean> arrayList = new ArrayList<>(areaList);
            if (arrayList.size() > 0) {
                arrayList.remove(0); // 默认第一个是当前区域，会添加到顶部，所以这里移除掉
            }
            areaAdapter.setData(arrayList);
        }
        areaAdapter.notifyDataSetChanged();
        // A list row tap reports that row's area to the listener.
        areaAdapter.setOnAreaClickListener((areaBean, position) -> {
            onAreaItemSelected(areaBean, position);
        });

        // Tapping the header text instead reports the first, current entry.
        regionView.setOnClickListener(this::onRegionTextClick);
        return view;
    }

    /**
     * 区域项选中
     */
    private void onAreaItemSelected(StoreListAreaBean areaBean, int position) {
        // The header text color records the last choice: #333333 after a list row tap, #df3348
        // after a header tap.
        regionView.setTextColor(Color.parseColor("#333333"));
        if (listener != null) {
            listener.onFilterArea(areaBean);
        }
    }

    /**
     * 创建服务View
     */
    private View createServiceView() {
        if (filtrations == null) {
            return null;
        }

        (serviceListView = new DoubleListView<StoreFiltration, StoreFiltration>(context).leftAdapter(
                new ServiceTypeAdapter<StoreFiltration>(null, context) {
                    // Selected rows get the bar, a white background and the selected text color,
                    // and unselected rows get a gray background. The icon shows in both states
                    // whenever the entry has children; only its color changes.
                    @Override
                    protected void initItemView(StoreFiltration leftValue, RelativeLayout layout, View redBar, TextView title, IconFontTextView icon) {
                        if (leftValue == null) {
                            return;
                        }

                        // 判断是否有子分类
                        ArrayList<StoreFiltration> rightList = leftValue.getChildList();
                        boolean hasChildren = rightList != null && !rightList.isEmpty();

                        if (leftValue.isSelected()) {
                            redBar.setVisibility(View.VISIBLE);
                            if (hasChildren) {
                                icon.setVisibility(View.VISIBLE);
                                icon.setTextColor(Color.parseColor("#DF3348"));
                            } else {
                                icon.setVisibility(View.GONE);
                            }
                            title.setTextColor(Color.parseColor("#df3348"));
                            layout.setBackgroundColor(Color.WHITE);
                        } else {
                            redBar.setVisibility(View.GONE);
                            icon.setVisibility(View.GONE);
                            if (hasChildren) {
                                icon.setVisibility(View.VISIBLE);
                                icon.setTextColor(Color.parseColor("#bfbfbf"));
                            } else {
                                icon.setVisibility(View.GONE);
                            }
                            title.setTextColor(Color.parseColor("#666666"));
                            layout.setBackgroundColor(Color.parseColor("#efefef"));
                        }
                        title.setText(leftValue.getServersName());

                    }
                })
                .rightAdapter(new SimpleTextAdapter<StoreFiltration>(null, context) {
                    // Right rows show the check icon and the selected color only while their
                    // selected flag is set.
                    @Override
                    protected void initItemView(StoreFiltration item, TextView title, IconFontTextView check) {
                        if (item == null) {
                            return;
                        }
                        if (item.isSelected()) {
                            check.setVisibility(View.VISIBLE);
                            title.setTextColor(Color.parseColor("#df3348"));
                        } else {
                            check.setVisibility(View.GONE);
                            title.setTextColor(Color.parseColor("#666666"));
                        }
                        title.setText(item.getServersName());
                    }
                })
                .onLeftItemClickListener((leftItem, leftIdx, fromUser) -> onLeftFiltrationClick(leftItem, leftIdx, fromUser))
                .onRightItemClickListener((leftSelected, rightItem) -> onRightFiltrationClick(leftSelected, rightItem)))
                .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(context, 250.f)));

        // 设置左侧列表并选中默认项
        serviceListView.setLeftList(filtrations);
        // An out-of-range left index is ignored at this point.
        if (leftIndex >= 0 && leftIndex < filtrations.size()) {
            StoreFiltration filtration = filtrations.get(leftIndex);
            filtration.setSelected(true);
        }

        // An empty list returns null, even though the left list has already been set on the new
        // view.
        if (filtrations.isEmpty()) {
            return null;
        }
        StoreFiltration selectLeft = filtrations.get(leftIndex);
        ArrayList<StoreFiltration> rightList = selectLeft.getChildList();
        if (rightList != null && !rightList.isEmpty()) {
            // An out-of-range right index leaves the children's existing flags as they are.
            if (rightIndex >= 0 && rightIndex < rightList.size()) {
                // 只保留选定的右侧项目项为选中
                for (StoreFiltration tc : rightList) {
                    tc.setSelected(false);
                }
                StoreFiltration selectedRight = rightList.get(rightIndex);
                selectedRight.setSelected(true);
            }
        }
        // The right column starts with the children of the entry at leftIndex, which may be null
        // or empty.
        serviceListView.setRightList(rightList);
        // 设置默认选中项
        serviceListView.setLeftLastCheckedPosition(leftIndex);
        serviceListView.getLeftListView().setBackgroundColor(Color.WHITE);

        return serviceListView;
    }

    /**
     * 服务项选中（左）
     */
    private List<StoreFiltration> onLeftFiltrationClick(StoreFiltration leftItem, int leftIdx, boolean fromUser) {
        // Makes the clicked entry the only selected one, redraws both columns and returns that
        // entry's children. A null item returns null and changes nothing.
        if (leftItem == null) {
            return null;
        }
        // Stored so that later right clicks refresh the right column from this entry.
        leftIndex = leftIdx;
        setExclusiveSelected(leftIdx);
        // The left list is set again so that the new selected flags are redrawn.
        serviceListView.setLeftList(filtrations);

        serviceListView.setRightList(filtrations.get(leftIndex).getChildList());

        // ServiceType 为 7 且有子项时，只返回子项列表，不触发选中回调
        if (7 == leftItem.getServiceType() && leftItem.getChildList() != null && !leftItem.getChildList().isEmpty()) {
            return leftItem.getChildList();
        }

        // 其他情况：通知选中（如其他类型或没有子项的项目）
        if (listener != null && fromUser) {
            listener.onFilterServiceType(leftItem.getServiceType(), leftItem);
        }

        // 清空 ServiceType 为 7 的项的子分类选中状态
        clearChildSelections();
        return filtrations.get(leftIdx).getChildList();
    }

    /**
     * 服务项选中（右）
     */
    private void onRightFiltrationClick(StoreFiltration leftItem, StoreFiltration rightItem) {
        // Makes rightItem the only selected child of leftItem, clears every type 7 child first,
        // then reports leftItem's service type with rightItem. Example: with children [a, b] and a
        // tap on b, only b stays flagged and the listener gets leftItem's type and b.
        if (leftItem == null) {
            return;
        }
        ArrayList<StoreFiltration> rightList = leftItem.getChildList();
        if (rightList == null) {
            return;
        }
        clearChildSelections();
        for (StoreFiltration tc : rightList) {
            tc.setSelected(false);
        }
        rightItem.setSelected(true);
        // Refreshed from the entry at leftIndex, the last left click, rather than from leftItem.
        serviceListView.setRightList(filtrations.get(leftIndex).getChildList());
        if (listener != null) {
            listener.onFilterServiceType(leftItem.getServiceType(), rightItem);
        }
    }

    /**
     * 创建排序View
     */
    private View createSortView() {
        // Every call makes a new ListView and a new SortAdapter.
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(null);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Starts from sortList as it is now; setSortData later swaps the list on this adapter.
        sortAdapter = new SortAdapter(context, sortList);
        sortAdapter.setListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selection is set and redrawn before the listener is told.
                sortAdapter.setCurSelectPosition(position);
                sortAdapter.notifyDataSetChanged();
                if (listener != null) {
                    // sortList is read at tap time, so the label follows the latest setSortData; a
                    // label with no mapping reports null.
                    listener.onFilterSortType(mapSortTypeKey(sortList.get(position)));
                }
            }
        });

        listView.setAdapter(sortAdapter);
        sortAdapter.notifyDataSetChanged();

        return listView;
    }

    /**
     * 创建筛选View
     */
    private View createFiltrationView(FrameLayout root) {
        View view = inflater.inflate(R.layout.layout_store_list_filtration_view, root, false);
        ScrollView scrollView = view.findViewById(R.id.sv_store_list_filtration);
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        // The scroll view wraps its content instead of using the height from the layout.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        scrollView.setLayoutParams(params);
        LinearLayout brandCertifiedLayout = view.findViewById(R.id.ll_activity_store_filtration_brand_certified);
        TextView reset = view.findViewById(R.id.tv_activity_store_filtration_reset);
        TextView submit = view.findViewById(R.id.tv_activity_store_filtration_confirm);
        FlowLayout storeTypeLayout = view.findViewById(R.id.flow_activity_store_filtration_store_type);
        FlowLayout brandCertifiedTagLayout = view.findViewById(R.id.flow_activity_store_filtration_brand_certified);
        // The brand certification section is always hidden on this page.
        brandCertifiedLayout.setVisibility(View.GONE);
        brandCertifiedTagLayout.setVisibility(View.GONE);
        // 服务列表标签
        FlowLayout layoutServeFiltration = view.findViewById(R.id.ll_store_serve_filtration_container);
        LinearLayout liveTagLayout = view.findViewById(R.id.ll_activity_store_filtration_live);
        int dp7 = DensityUtil2.dp2px(context, 7f);
        int dp5 = DensityUtil2.dp2px(context, 5f);
        // Live tag chips are added to the service filter flow layout; the live tag section itself
        // is only shown or hidden.
        if (liveTags != null && !liveTags.isEmpty()) {
            liveTagLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params1;
            for (final String liveTag : liveTags) {
                final TuhuBoldTextView textView = new TuhuBoldTextView(context);
                params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.setMargins(dp7, dp5, dp7, dp5);
                textView.setLayoutParams(params1);
                // Every chip starts unselected, so its first tap selects it. The adapter's
                // selection lists are not cleared here and carry over when the page is rebuilt.
                textView.setTag(UNSELECTED_TAG);
                textView.setText(liveTag);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setOnClickListener(v -> {
                    onLiveTagClick(textView, liveTag, v);
                });
                layoutServeFiltration.addView(textView);
            }
        } else {
            liveTagLayout.setVisibility(View.GONE);
        }
        // Reset and confirm both report through onFilterAddress.
        reset.setOnClickListener(v -> {
            onResetClick(layoutServeFiltration, storeTypeLayout, v);
        });
        submit.setOnClickListener(v -> {
            onConfirmClick(v);
        });
        //门店类型
        if (storeTypes != null && !storeTypes.isEmpty()) {
            // Store type chips go into their own flow layout, each with its own margins.
            for (final String storeType : storeTypes) {
                final TextView textView = new TextView(context);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.setMargins(dp7, dp5, dp7, dp5);
                textView.setText(storeType);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(dp7, dp5, dp7, dp5);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setOnClickListener(v -> {
                    onStoreTypeClick(textView, storeType, v);
                });
                // This pixel padding replaces the dp padding set a few lines above.
                textView.setPadding(10, 0, 10, 0);
                textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                textView.setTag(UNSELECTED_TAG);
                storeTypeLayout.addView(textView, params1);
            }
        }
        return view;
    }

    /**
     * 排序类型映射
     */
    private String mapSortTypeKey(String value) {
        // Turns a sort label into the key sent to the listener; empty labels and labels not listed
        // return null. Example: 评分最高 gives Grade.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String key = null;
        switch (value) {
            case "距离排序":
                key = "Distance";
                break;
            case "评分最高":
                key = "Grade";
                break;
            case "等级优先（5级最高）":
                key = "TuhuLevel";
                break;
            case "安装数量":
                key = "InstallQuantity";
                break;
            case "评分排序":
                key = "CommentRate";
                break;
            case "活动排序":
                key = "Activity";
                break;
            case "累计安装":
                key = "Install";
                break;
            case "附近优先":
                key = "";
                break;
            case "默认排序":
                key = "HuShi";
                break;
            default:
                break;
        }
        return key;
    }

    /**
     * Same steps as the change-city lambda in createAreaView.
     */
    @SensorsDataInstrumented
    private void onChangeCityClick(View v) {
        if (listener != null) {
            listener.onChangeCity();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRegionTextClick(View v) {
        // Marks the header as chosen and reports the first, current area; nothing is reported for
        // a missing or empty list.
        regionView.setTextColor(Color.parseColor("#df3348"));
        if (listener != null && areaList != null && !areaList.isEmpty()) {
            listener.onFilterArea(areaList.get(0));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 门店类型点击
     */
    @SensorsDataInstrumented
    private void onStoreTypeClick(TextView textView, String storeTypeName, View view) {
        // Toggles the chip by its view tag. An unselected chip becomes selected and adds its name;
        // any other tag makes it unselected and removes the first equal name from the list.
        if (UNSELECTED_TAG.equals(textView.getTag())) {
            textView.setTag(SELECTED_TAG);
            selectedStoreTypes.add(storeTypeName);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
        } else {
            textView.setTag(UNSELECTED_TAG);
            selectedStoreTypes.remove(storeTypeName);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Boxed values stored as chip view tags and compared with equals, so chip state lasts only as
     * long as the chip view.
     */
    private static final Integer SELECTED_TAG   = 1;
    private static final Integer UNSELECTED_TAG = 2;

    /**
     * 服务标签点击
     */
    @SensorsDataInstrumented
    private void onLiveTagClick(TuhuBoldTextView textView, String text, View view) {
        // Same toggle as for store types, tracked in selectedLiveTags.
        if (UNSELECTED_TAG.equals(textView.getTag())) {
            textView.setTag(SELECTED_TAG);
            selectedLiveTags.add(text);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
        } else {
            textView.setTag(UNSELECTED_TAG);
            selectedLiveTags.remove(text);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 重置按钮点击
     */
    @SensorsDataInstrumented
    private void onResetClick(FlowLayout layoutServeFiltration, FlowLayout storeTypeLayout, View view) {
        // Nothing is reset while no listener is set; otherwise every chip and both lists are
        // cleared before reporting.
        if (listener != null) {
            for (int i = 0; i < layoutServeFiltration.getChildCount(); i++) {
                // Only the bold live tag chips are reset; any other children of that layout are
                // left as they are.
                if (layoutServeFiltration.getChildAt(i) instanceof TuhuBoldTextView) {
                    final TuhuBoldTextView textView = (TuhuBoldTextView) layoutServeFiltration.getChildAt(i);
                    textView.setTag(UNSELECTED_TAG);
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                }
            }
            selectedLiveTags.clear();
            if (!selectedStoreTypes.isEmpty()) {
                selectedStoreTypes.clear();
            }
            for (int i = 0; i < storeTypeLayout.getChildCount(); i++) {
                // The cast expects each child of the store type layout to be a TextView, as
                // createFiltrationView adds.
                final TextView textView = (TextView) storeTypeLayout.getChildAt(i);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setTag(UNSELECTED_TAG);
                textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
            }
            // Reports an empty string together with the now empty live tag list.
            listener.onFilterAddress(getSelectedTagsText(), selectedLiveTags);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 确认按钮点击
     */
    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        // Reports the current selections without changing any chip.
        if (listener != null) {
            listener.onFilterAddress(getSelectedTagsText(), selectedLiveTags);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 获取选中的标签文本
     */
    private String getSelectedTagsText() {
        // Joins the selected store types with ';' in tap order, with no trailing separator.
        // Example: [A, B, C] gives A;B;C, [A] gives A, and an empty list gives an empty string.
        if (selectedStoreTypes == null || selectedStoreTypes.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int size = selectedStoreTypes.size();
        for (int i = 0; i < size; i++) {
            if (i != size - 1) {
                builder.append(selectedStoreTypes.get(i)).append(";");
            } else {
                builder.append(selectedStoreTypes.get(i));
            }
        }
        return builder.toString();
    }

    /**
     * Stores the list and refreshes the area page if it already exists; otherwise createAreaView
     * uses the stored list later.
     */
    public void setAreaData(List<StoreListAreaBean> storeListAreaBeans) {
        areaList = storeListAreaBeans;
        if (areaAdapter != null && storeListAreaBeans != null) {
            if (storeListAreaBeans.size() > 0) {
                // countView is set together with regionView because both come from the same
                // inflated page.
                if (regionView != null) {
                    regionView.setText("" + areaList.get(0).getRegion());
                    countView.setText("" + areaList.get(0).getCount());
                }
            }

            // Copied before trimming so that the caller's list keeps its first entry.
            ArrayList<StoreListAreaBean> arrayList = new ArrayList<>(storeListAreaBeans);
            if (arrayList.size() > 0) {
                arrayList.remove(0); // 默认第一个是当前区域，会添加到顶部，所以这里移除掉
            }
            areaAdapter.setData(arrayList);
            areaAdapter.notifyDataSetChanged();
            // Registers a row handler again that does the same as the one set in createAreaView.
            areaAdapter.setOnAreaClickListener((areaBean, position) -> {
                onAreaListItemSelected(areaBean, position);
            });
            // After new data the list scrolls back to its first row.
            RecyclerView.LayoutManager layoutManager = areaRecyclerView.getLayoutManager();
            if (layoutManager instanceof androidx.recyclerview.widget.LinearLayoutManager) {
                areaRecyclerView.scrollToPosition(0);
                ((androidx.recyclerview.widget.LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
            }
        }
    }

    /**
     * 区域列表项选中
     */
    private void onAreaListItemSelected(StoreListAreaBean areaBean, int position) {
        regionView.setTextColor(Color.parseColor("#333333"));
        if (listener != null) {
            listener.onFilterArea(areaBean);
        }
    }

    /**
     * If the sort page exists, its selection goes back to row 0 before the new list is applied;
     * otherwise the list waits for createSortView.
     */
    public void setSortData(List<String> sortData) {
        this.sortList = sortData;
        if (sortAdapter != null) {
            sortAdapter.setCurSelectPosition(0);
            sortAdapter.setSortList(sortData);
        }
    }

    /**
     * 清空子分类的选中状态
     */
    public void clearChildSelections() {
        // Deselects the children of every type 7 entry; top-level flags and the children of other
        // types are left untouched.
        if (filtrations == null)
            return;

        for (StoreFiltration item : filtrations) {
            if (7 == item.getServiceType()) {
                ArrayList<StoreFiltration> childList = item.getChildList();
                if (childList != null) {
                    for (StoreFiltration child : childList) {
                        child.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Example: index 2 in a list of 4 leaves only entry 2 selected, and an index outside the list
     * deselects all of them. Throws when filtrations is null.
     */
    private void setExclusiveSelected(int index) {
        int size = filtrations.size();
        for (int i = 0; i < size; i++) {
            if (i == index) {
                filtrations.get(i).setSelected(true);
            } else {
                filtrations.get(i).setSelected(false);
            }
        }
    }

    /**
     * Null until the service page is built, and replaced each time it is rebuilt.
     */
    public DoubleListView<StoreFiltration, StoreFiltration> getServiceListView() {
        return serviceListView;
    }

    public FiltrationListener getListener() {
        return listener;
    }

    /**
     * The same list object given to setFiltrationData, carrying the selected flags as clicks have
     * changed them.
     */
    public List<StoreFiltration> getFiltrations() {
        return filtrations;
    }
}
