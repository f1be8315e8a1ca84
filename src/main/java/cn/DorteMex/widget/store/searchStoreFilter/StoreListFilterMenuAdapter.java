/*
 * Builds and drives the three pages of a store-list filter menu: an area picker, a sort list and a
 * tag-based filtration panel, and reports each choice to a FiltrationListener. The host calls
 * createPage by index, and the pages read data that the setters store beforehand: the area list,
 * sort titles, store types, services and the alternate sort mode. The area page treats the first
 * element of the area list as the city header and lists the remaining elements below it. Tag
 * selections live in two lists that the confirm and reset handlers send out, and tag views track
 * their own selection state through view tags.
 */
package cn.DorteMex.widget.store.searchStoreFilter;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.store.DoubleListView;
import cn.DorteMex.widget.store.FiltrationListener;
import cn.DorteMex.widget.store.adapter.FiltrationPageSource;
import cn.DorteMex.widget.store.adapter.SortAdapter;
import cn.DorteMex.widget.store.adapter.StoreAreaAdapter;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Page source for the filter menu; each page is built lazily by createPage and then kept in sync
 * by the public setters.
 */
public class StoreListFilterMenuAdapter implements FiltrationPageSource {

    private final Context context;
    private String[] tabTitles;
    private FiltrationListener filterListener;

    // 筛选视图所需参数
    private static final Integer SELECTED_TAG = 1; // 已选择状态
    private static final Integer UNSELECTED_TAG = 2; // 未选择状态
    /**
     * Store types in the order the user selected them; joinSelectedStoreTypes turns this list into
     * the string sent to the listener.
     */
    private List<String> selectedStoreTypes = new ArrayList<>();

    /**
     * Selected service names; the confirm and reset handlers pass this list itself to the
     * listener.
     */
    private ArrayList<String> selectedServices = new ArrayList<>();
    // 排序相关
    private List<String> sortTypes;

    // 地区相关
    private List<String> storeTypeList;
    /**
     * The first element is the city-level entry shown in the header, and the rest are the regions
     * listed in the recycler.
     */
    private List<StoreListAreaBean> areaList;
    private List<String> serviceList;

    private SortAdapter sortAdapter;
    private StoreAreaAdapter areaAdapter;


    /**
     * Declared but not read anywhere in the code here.
     */
    private DoubleListView<StoreFiltration, StoreFiltration> doubleListView;

    private TextView cityText, areaCountText;
    private RecyclerView areaRecyclerView;
    private LayoutInflater inflater;

    /**
     * Keeps the titles array as given, so the tab count and titles follow its length and order.
     */
    public StoreListFilterMenuAdapter(Context context, String[] titles, FiltrationListener listener) {
        this.context = context;
        this.tabTitles = titles;
        this.filterListener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount2() {
        // One page per title, so titles should cover indices 0 to 2, which createPage knows how to
        // build.
        return tabTitles.length;
    }

    @Override
    public String getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public View createPage(int position, FrameLayout container) {
        // For indices 0 to 2 this value is replaced by a freshly built page; any other index
        // returns the container's existing child at that index, or null if there is none.
        View v = container.getChildAt(position);
        switch (position) {
            case 0:
                v = createAreaView(container);
                break;
            case 1:
                v = createSortView();
                break;
            case 2:
                v = createFiltrationView(container);
                break;
        }
        return v;
    }

    /**
     * Picks the mapping table used by mapSortTypeToApi and hides the region counts on the area
     * page; it is read when the area page is built and when a sort item is clicked.
     */
    private boolean alternateSortMode;


    /**
     * Call this before the filtration page is built, because both lists are read only once, when
     * createFiltrationView creates the tags.
     */
    public void setFiltrationLists(List<String> storeTypes, List<String> serviceList) {
        this.storeTypeList = storeTypes;
        this.serviceList = serviceList;

    }

    public void setAlternateSortMode(boolean alternateSortMode) {
        this.alternateSortMode = alternateSortMode;
    }

    /**
     * 创建筛选界面
     */
    private View createFiltrationView(FrameLayout container) {
        // Inflated with the container for layout params but not attached; the caller receives the
        // view from createPage.
        View view = inflater.inflate(R.layout.layout_store_list_filtration_view, container, false);

        ScrollView sv_store_list_filtration = view.findViewById(R.id.sv_store_list_filtration);
        // Forces the scroll view to wrap its content so the panel's height follows the number of
        // tag rows.
        ViewGroup.LayoutParams layoutParams = sv_store_list_filtration.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        sv_store_list_filtration.setLayoutParams(layoutParams);

        // 筛选控件
        LinearLayout ll_activity_store_filtration_brand_certified = view.findViewById(R.id.ll_activity_store_filtration_brand_certified);
        TextView tv_activity_store_filtration_reset = view.findViewById(R.id.tv_activity_store_filtration_reset);
        TextView tv_activity_store_filtration_confirm = view.findViewById(R.id.tv_activity_store_filtration_confirm);
        FlowLayout flow_activity_store_filtration_store_type = view.findViewById(R.id.flow_activity_store_filtration_store_type);

        FlowLayout flow_activity_store_filtration_brand_certified = view.findViewById(R.id.flow_activity_store_filtration_brand_certified);
        // The brand-certified section is always hidden on this page.
        ll_activity_store_filtration_brand_certified.setVisibility(View.GONE);
        flow_activity_store_filtration_brand_certified.setVisibility(View.GONE);

        FlowLayout ll_store_serve_filtration_container = view.findViewById(R.id.ll_store_serve_filtration_container);
        LinearLayout ll_activity_store_filtration_live = view.findViewById(R.id.ll_activity_store_filtration_live);
        // Horizontal and vertical tag spacing in pixels, converted from 7dp and 5dp.
        int padding = DensityUtil2.dpToPx(context, 7);
        int statusPadding = DensityUtil2.dpToPx(context, 5);
        // 设置服务
        if (serviceList != null && !serviceList.isEmpty()) {
            ll_activity_store_filtration_live.setVisibility(View.VISIBLE);
            for (String service : serviceList) {
                TuhuBoldTextView tvTag = new TuhuBoldTextView(context);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(padding, statusPadding, padding, statusPadding);
                tvTag.setLayoutParams(layoutParams1);
                // Every service tag starts unselected, whatever is in selectedServices, so a page
                // built after selections were made shows them all as cleared.
                tvTag.setTag(UNSELECTED_TAG);
                tvTag.setText(service);
                tvTag.setTextColor(Color.parseColor("#666666"));
                tvTag.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // The lambda captures the tag view and its text so the click handler can flip the
                // tag's state and update the list by name.
                tvTag.setOnClickListener(v -> onServiceTagClick(tvTag, service, v));
                ll_store_serve_filtration_container.addView(tvTag);
            }
        } else {
            ll_activity_store_filtration_live.setVisibility(View.GONE);
        }

        // Reset gets both flow containers because it has to repaint every tag as well as clear the
        // lists.
        tv_activity_store_filtration_reset.setOnClickListener(v -> onResetClick(ll_store_serve_filtration_container, flow_activity_store_filtration_store_type, v));
        tv_activity_store_filtration_confirm.setOnClickListener(this::onConfirmClick);


        if (storeTypeList != null && !storeTypeList.isEmpty()) {
            for (String storeType : storeTypeList) {
                TextView tag = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, statusPadding, padding, statusPadding);
                tag.setText(storeType);
                tag.setGravity(Gravity.CENTER);
                tag.setPadding(padding, statusPadding, padding, statusPadding);
                tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tag.setTextColor(Color.parseColor("#666666"));
                tag.setOnClickListener(v -> onStoreTypeTagClick(tag, storeType, v));
                // Padding is set here in raw pixels, replacing the dp-based padding set a few
                // lines above.
                tag.setPadding(10, 0, 10, 0);
                tag.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                // Store-type tags use the same tag markers as service tags, so the reset loops can
                // reset both kinds the same way.
                tag.setTag(UNSELECTED_TAG);
                flow_activity_store_filtration_store_type.addView(tag, params);
            }
        }

        return view;
    }

    @SensorsDataInstrumented
    private void onStoreTypeTagClick(TextView v, String str, View view) {
        // 去选择，还是反选
        if (UNSELECTED_TAG.equals(v.getTag())) {
            v.setTag(SELECTED_TAG);
            selectedStoreTypes.add(str);
            v.setTextColor(Color.WHITE);
            v.setBackgroundResource(R.drawable.bg_store_list_filtration_red);

        } else {
            v.setTag(UNSELECTED_TAG);
            selectedStoreTypes.remove(str);
            v.setTextColor(Color.parseColor("#666666"));
            v.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        if (filterListener != null) {
            filterListener.onFilterAddress(joinSelectedStoreTypes(), selectedServices);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onResetClick(FlowLayout flow_activity_store_filtration_tag, FlowLayout flow_activity_store_filtration_store_type, View view) {
        if (filterListener != null) {
            for (int i = 0; i < flow_activity_store_filtration_tag.getChildCount(); i++) {
                // Only bold text views are reset, which matches the tags that createFiltrationView
                // adds to the service container.
                if (flow_activity_store_filtration_tag.getChildAt(i) instanceof TuhuBoldTextView) {
                    TuhuBoldTextView tvTag = (TuhuBoldTextView) flow_activity_store_filtration_tag.getChildAt(i);
                    tvTag.setTag(UNSELECTED_TAG);
                    tvTag.setTextColor(Color.parseColor("#666666"));
                    tvTag.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                }
            }
            selectedServices.clear();

            if (!selectedStoreTypes.isEmpty()) {
                selectedStoreTypes.clear();
            }

            int childCount = flow_activity_store_filtration_store_type.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // The cast relies on this container holding only the plain TextView tags added in
                // createFiltrationView.
                TextView child = (TextView) flow_activity_store_filtration_store_type.getChildAt(i);
                child.setTextColor(Color.parseColor("#666666"));
                child.setTag(UNSELECTED_TAG);
                child.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
            }

            // After clearing, the listener receives an empty string and an empty list, which tells
            // it that no filter is set.
            filterListener.onFilterAddress(joinSelectedStoreTypes(), selectedServices);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    @SensorsDataInstrumented
    private void onServiceTagClick(TuhuBoldTextView v, String str, View view) {
        // 如果是未选择状态
        if (UNSELECTED_TAG.equals(v.getTag())) {
            v.setTag(SELECTED_TAG);
            selectedServices.add(str);
            v.setTextColor(Color.WHITE);
            v.setBackgroundResource(R.drawable.bg_store_list_filtration_red);

        } else {
            v.setTag(UNSELECTED_TAG);
            selectedServices.remove(str);
            v.setTextColor(Color.parseColor("#666666"));
            v.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 创建排序界面
     */
    private View createSortView() {
        // Built in code with no divider and a white background; the list's items come from
        // sortTypes as it is when this page is created.
        ListView lv_activity_store_list_sort = new ListView(context);
        lv_activity_store_list_sort.setBackgroundColor(Color.WHITE);
        lv_activity_store_list_sort.setDivider(null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lv_activity_store_list_sort.setLayoutParams(layoutParams);
        sortAdapter = new SortAdapter(context, sortTypes);
        sortAdapter.setListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks the clicked row as current and redraws before reporting, so the highlight
                // moves even if no listener is set.
                sortAdapter.setCurSelectPosition(position);
                sortAdapter.notifyDataSetChanged();
                if (filterListener != null) {
                    // Looks the title up by position in sortTypes, so the adapter and this list
                    // must hold the same titles in the same order.
                    filterListener.onFilterSortType(mapSortTypeToApi(sortTypes.get(position)));
                }
            }
        });
        lv_activity_store_list_sort.setAdapter(sortAdapter);
        sortAdapter.notifyDataSetChanged();
        return lv_activity_store_list_sort;
    }

    /**
     * 创建地区界面
     */
    private View createAreaView(FrameLayout container) {
        // The header row shows the city (element 0 of areaList) and its count, and the recycler
        // below shows the other regions.
        View inflate = inflater.inflate(R.layout.layout_store_list_area_view, container, false);
        areaRecyclerView = inflate.findViewById(R.id.lv_activity_store_list_area);
        RelativeLayout ll_activity_store_list_change_city = inflate.findViewById(R.id.ll_activity_store_list_change_city);
        cityText = inflate.findViewById(R.id.tv_activity_store_list_city);

        areaCountText = inflate.findViewById(R.id.ll_activity_store_list_change_city_count);

        // Changing city is handed to the listener; this class does not reload areas itself.
        ll_activity_store_list_change_city.setOnClickListener(view -> onChangeCityClick(view));

        // For example, areas [City, A, B] put City and its count in the header, and A and B go to
        // the adapter.
        if (areaList != null && areaList.size() > 0) {
            cityText.setText(areaList.get(0).getRegion() + "");
            areaCountText.setText(areaList.get(0).getCount() + "");
            // In alternate sort mode the header count is hidden, just as the adapter hides the
            // per-region counts.
            areaCountText.setVisibility(alternateSortMode ? View.GONE : View.VISIBLE);
        }
        areaAdapter = new StoreAreaAdapter(context, 0);
        areaAdapter.setHideCount(alternateSortMode);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        areaRecyclerView.setLayoutManager(manager);
        areaRecyclerView.setHasFixedSize(true);
        areaRecyclerView.setAdapter(areaAdapter);
        if (areaList != null) {
            // Copies the list before dropping the header element, so areaList keeps the city entry
            // that onCityTextClick reports.
            ArrayList<StoreListAreaBean> beans = new ArrayList<>(areaList);
            if (beans.size() > 0) {
                beans.remove(0);
            }
            areaAdapter.setData(beans);
        }
        areaAdapter.notifyDataSetChanged();
        areaAdapter.setOnAreaClickListener((storeListAreaBean, position) -> {
            onAreaChosen(storeListAreaBean, position);

        });

        // Tapping the city header selects the whole city: the text is highlighted and element 0 is
        // reported.
        cityText.setOnClickListener(view -> onCityTextClick(view));
        return inflate;
    }

    @SensorsDataInstrumented
    private void onCityTextClick(View view) {
        cityText.setTextColor(Color.parseColor("#DF3448"));
        if (filterListener != null) {
            if (areaList != null && !areaList.isEmpty()) {
                filterListener.onFilterArea(areaList.get(0));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    private void onAreaChosen(StoreListAreaBean storeListAreaBean, int position) {
        // Picking a region resets the city header color, so only one level appears highlighted.
        cityText.setTextColor(Color.parseColor("#333333"));
        if (filterListener != null) {
            filterListener.onFilterArea(storeListAreaBean);
        }
    }

    /**
     * Does nothing until the area page exists, because areaAdapter and areaRecyclerView are both
     * set in createAreaView.
     */
    public void scrollToRegion(String searchRegion) {
        if (areaAdapter != null) {
            areaAdapter.setSelectedRegion(searchRegion);
            areaAdapter.notifyDataSetChanged();

            if (areaList == null || areaList.isEmpty()) {
                return;
            }

            // The search runs over the same header-less list the adapter holds, so index j is the
            // adapter position; e.g. areas [City, A, B] with "B" gives position 1.
            ArrayList<StoreListAreaBean> beans = new ArrayList<>(areaList);
            if (beans.size() > 0) {
                beans.remove(0);
            }
            int size = beans.size();
            for (int j = 0; j < size; j++) {
                StoreListAreaBean bean = beans.get(j);
                // TextUtils.equals lets a null searchRegion match only a region that is also null,
                // and the first match wins.
                if (bean != null && TextUtils.equals(searchRegion, bean.getRegion())) {
                    int pos = j;
                    RecyclerView.LayoutManager layoutManager = areaRecyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        areaRecyclerView.scrollToPosition(pos);
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(pos, 0);
                    }
                    break;
                }
            }
        }
    }

    @SensorsDataInstrumented
    private void onChangeCityClick(View view) {
        if (filterListener != null) {
            filterListener.onChangeCity();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Turns a sort title into the value the listener receives; empty or null titles and titles not
     * in the active table give null.
     */
    private String mapSortTypeToApi(String title) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        // The two modes use different tables, so the same title can produce different values
        // depending on alternateSortMode.
        if (alternateSortMode) {
            switch (title) {
                case "累计安装":
                    return "InstallQuantity";
                case "评分最高":
                    return "CommentRate";
                case "附近优先":
                    return "Distance";
                case "默认排序":
                    return "Default";
                default:
                    break;
            }
        } else {
            switch (title) {
                case "默认排序":
                    return "HuShi";
                case "安装数量":
                    return "InstallQuantity";
                case "累计安装":
                    return "Install";

                case "附近优先":
                    // In the default table this title returns an empty string rather than null.
                    return "";
                case "评分最高":
                    return "Grade";
                case "评分排序":
                    return "CommentRate";
                case "距离排序":
                    return "Distance";
                case "等级优先（5级最高）":
                    return "TuhuLevel";
                case "活动排序":
                    return "Activity";
            }
        }

        return null;
    }

    /**
     * Joins the selections with ";" and no trailing separator, e.g. [A, B, C] gives "A;B;C" and a
     * single [A] gives "A".
     */
    private String joinSelectedStoreTypes() {
        if (selectedStoreTypes == null || selectedStoreTypes.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int size = selectedStoreTypes.size();
        for (int i = 0; i < size; i++) {
            if (i != size - 1) {
                builder.append(selectedStoreTypes.get(i));
                builder.append(";");
            } else {
                builder.append(selectedStoreTypes.get(i));
            }
        }
        return builder.toString();
    }

    /**
     * Before the sort page exists this only stores the list for createSortView; afterwards it also
     * moves the highlight back to the first item and replaces the adapter's list.
     */
    public void setSortTypes(List<String> sortTypes) {
        this.sortTypes = sortTypes;
        if (sortAdapter != null) {
            sortAdapter.setCurSelectPosition(0);
            sortAdapter.setSortList(sortTypes);
        }
    }

    /**
     * 设置地区搜索结果，为了刷新特定地区数量
     *
     * @param areaList
     */
    public void setAreaList(List<StoreListAreaBean> areaList) {

        this.areaList = areaList;
        if (this.areaAdapter != null && areaList != null) {
            // The header is updated only for a non-empty list; an empty list keeps the old header
            // text while the adapter is emptied.
            if (areaList.size() > 0 && this.cityText != null) {
                cityText.setText(this.areaList.get(0).getRegion() + "");
                areaCountText.setText(this.areaList.get(0).getCount() + "");
                areaCountText.setVisibility(alternateSortMode ? View.GONE : View.VISIBLE);
            }
            ArrayList<StoreListAreaBean> beans = new ArrayList<>(areaList);
            if (beans.size() > 0) {
                beans.remove(0);
            }
            this.areaAdapter.setData(beans);

            this.areaAdapter.notifyDataSetChanged();
            // Rebinds the click listener each time new data arrives; onAreaSelected acts the same
            // way as onAreaChosen.
            areaAdapter.setOnAreaClickListener((storeListAreaBean, position) -> {
                onAreaSelected(storeListAreaBean, position);
            });

            RecyclerView.LayoutManager layoutManager = areaRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // New results reset the scroll to the first region so the list does not stay at an
                // offset from the old data.
                int targetPosition = 0;
                areaRecyclerView.scrollToPosition(targetPosition);
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(targetPosition, 0);
            }
        }
    }


    /**
     * Resets the city highlight and reports the chosen region, as onAreaChosen does.
     */
    private void onAreaSelected(StoreListAreaBean storeListAreaBean, int position) {
        cityText.setTextColor(Color.parseColor("#333333"));
        if (filterListener != null) {
            filterListener.onFilterArea(storeListAreaBean);
        }
    }

    /**
     * Gives callers the same listener instance passed to the constructor.
     */
    public FiltrationListener getFilterListener() {
        return filterListener;
    }

}
