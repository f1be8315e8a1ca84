/*
 * Builds the three pages of a store-list filter drop-down: area, sort order and tag chips. It
 * reports each choice to a StoreFilterCallback. The caller first supplies data through the setters
 * (area list, sort list, filter options, filter mode) and then asks createPage for each index. The
 * page builders read those fields and keep the views and adapters they create, so later
 * setAreaList, setSortList and scrollToRegion calls update pages already on screen. Chip choices
 * live in three lists of selected names, mirrored by an Integer tag on each chip, and are sent
 * together on confirm or reset.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFilterItemList;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.store.StoreFilterCallback;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenuAdapter implements DropDownMenuAdapterBase {

    private final Context context;

    private LayoutInflater inflater;

    /**
     * Kept from createAreaView so setAreaList and scrollToRegion can scroll the list once the page
     * exists.
     */
    private RecyclerView areaRecycler;

    /**
     * Full area list. Entry 0 is shown in the header text, and only the entries after it go to the
     * area adapter, so adapter position i is areaList index i + 1.
     */
    private List<StoreListAreaBean> areaList;

    private StoreAreaAdapter areaAdapter;

    private SortAdapter sortAdapter;
    private List<String> sortList;

    private String[] tabTitles;

    private StoreFilterCallback listener;

    /**
     * 1 shows certified names in the filter page, 2 shows brand names, and any other value hides
     * that section. It is read only while pages are built, so it must be set before createPage.
     */
    private int filterMode;

    private List<String> storeTypes;
    private List<String> brandList;
    private List<String> certifiedList;
    // 击活要求
    private List<String> liveList;

    /**
     * Names of selected store-type chips, kept in step with each chip's tag by toggleStoreType and
     * emptied by resetFilters.
     */
    private List<String> selectedStoreTypes = new ArrayList<>();
    // 品牌
    private List<String> selectedBrands = new ArrayList<>();

    /**
     * Selected live-requirement names. This list object itself is handed to the callback on
     * confirm and reset.
     */
    private ArrayList<String> selectedLive = new ArrayList<>();

    /**
     * Chip states stored as view tags and compared with equals, since getTag returns an Object.
     * Any tag other than TAG_UNSELECTED sends a click down the deselect branch of the toggle
     * methods.
     */
    private static final Integer TAG_SELECTED = 1;

    private static final Integer TAG_UNSELECTED = 2;

    /**
     * Header text for the first area entry. Its colour is #DF3448 after the header was tapped and
     * #333333 after a list item was chosen.
     */
    private TextView cityView;

    private TextView cityCountView;


    /**
     * Only stores its arguments. tabTitles fixes the page count that getCount2 reports and each
     * page's title.
     */
    public DropDownMenuAdapter(Context context, String[] tabTitles, StoreFilterCallback listener) {
        this.context = context;
        this.tabTitles = tabTitles;
        this.listener = listener;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount2() {
        return tabTitles.length;
    }

    @Override
    public void setSortList(List<String> sortList) {
        this.sortList = sortList;
        // Once the sort page exists, the highlight is put back on index 0 before the new list is
        // handed over.
        if (sortAdapter != null) {
            sortAdapter.setCurSelectPosition(0);
            sortAdapter.setSortList(sortList);
        }
    }

    @Override
    public View createPage(int position, FrameLayout container) {
        // Positions outside 0 to 2 return whatever child the container already holds at that
        // index. The three known positions always build a fresh page.
        View view = container.getChildAt(position);
        switch (position) {
            case 0:
                view = createAreaView(container);
                break;
            case 1:
                view = createSortView();
                break;
            case 2:
                view = createFiltrationView(container);
                break;
        }

        return view;
    }

    @Override
    public void setAreaList(List<StoreListAreaBean> areaList) {
        this.areaList = areaList;
        // Only refreshes a page already built by createAreaView. Before that, the list is just
        // stored and used when the page is created.
        if (null != areaAdapter) {
            if (areaList.size() > 0 && cityView != null) {
                cityView.setText("" + this.areaList.get(0).getRegion());
                cityCountView.setText("" + this.areaList.get(0).getCount());
            }
            // 去掉全部集合
            ArrayList<StoreListAreaBean> noteWithoutAll = new ArrayList<>(this.areaList);
            // Only the copy loses entry 0, so this.areaList keeps it for the header and for
            // onAreaTextClick.
            if (areaList.size() > 0) {
                noteWithoutAll.remove(0);
            }
            areaAdapter.setData(noteWithoutAll);
            areaAdapter.notifyDataSetChanged();
            // The click handler is replaced on each refresh. selectAreaFromList acts the same as
            // the handler set in createAreaView.
            areaAdapter.setOnAreaClickListener((c, p) -> selectAreaFromList(c, p));

            // Returns the list to its top after new data. scrollToPositionWithOffset(0, 0) puts
            // item 0 flush with the top edge.
            RecyclerView.LayoutManager layoutManager = areaRecycler.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                areaRecycler.scrollToPosition(0);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
    }

    @Override
    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    @Override
    public void setFilterItems(List<StoreFilterItemList> itemList) {
    }

    /**
     * Sets the header back to grey and forwards the tapped entry. The position argument is not
     * used.
     */
    private void selectAreaFromList(StoreListAreaBean item, int position) {
        cityView.setTextColor(Color.parseColor("#333333"));
        if (null != listener) {
            listener.onFilterArea(item);
        }
    }

    /**
     * Needs areaList set beforehand, because its size is read without a null check. filterMode is
     * read once here when the area adapter is constructed.
     */
    private View createAreaView(FrameLayout container) {
        View areaView = inflater.inflate(R.layout.layout_store_list_area_view, container, false);
        areaRecycler = areaView.findViewById(R.id.lv_activity_store_list_area);
        RelativeLayout cityLayout = areaView.findViewById(R.id.ll_activity_store_list_change_city);
        cityView = areaView.findViewById(R.id.tv_activity_store_list_city);
        cityCountView = areaView.findViewById(R.id.ll_activity_store_list_change_city_count);
        cityLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onChangeCity();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Entry 0's count is written to the header, but the count view is hidden below and the
        // adapter is told to hide counts too.
        if (areaList.size() > 0) {
            cityView.setText(areaList.get(0).getRegion() + "");
            cityCountView.setText(areaList.get(0).getCount() + "");
        }
        areaAdapter = new StoreAreaAdapter(context, filterMode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        areaRecycler.setLayoutManager(layoutManager);
        areaRecycler.setHasFixedSize(true);
        areaRecycler.setAdapter(areaAdapter);
        areaAdapter.setHideCount(true);
        cityCountView.setVisibility(View.GONE);
        // 去掉全部集合
        ArrayList<StoreListAreaBean> noteWithoutAll = new ArrayList<>(this.areaList);
        if (areaList.size() > 0) {
            noteWithoutAll.remove(0);
        }
        areaAdapter.setData(noteWithoutAll);
        areaAdapter.notifyDataSetChanged();
        areaAdapter.setOnAreaClickListener((c, p) -> selectAreaFromAdapter(c, p));
        // Tapping the header text picks entry 0 of the full list.
        cityView.setOnClickListener(v -> onAreaTextClick(v));
        return areaView;
    }

    /**
     * Builds the sort page in code from sortList as it is now. Later lists arrive through
     * setSortList.
     */
    private View createSortView() {
        ListView sortListView = new ListView(context);
        sortListView.setDivider(null);
        sortListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sortAdapter = new SortAdapter(context, sortList);
        sortAdapter.setListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Moves the highlight, then maps the tapped label to its request value. A label
                // outside the known set sends null.
                sortAdapter.setCurSelectPosition(position);
                sortAdapter.notifyDataSetChanged();
                if (null != listener) {
                    listener.onFilterSortType(sortTypeToParam(sortList.get(position)));
                }
            }
        });
        sortListView.setAdapter(sortAdapter);
        this.sortAdapter.notifyDataSetChanged();
        return sortListView;
    }

    /**
     * Builds chips from liveList, storeTypes, and brand or certified names chosen by filterMode,
     * each starting grey and unselected. The selection lists are not cleared here, so a rebuilt
     * page shows every chip grey while earlier names stay selected.
     */
    private View createFiltrationView(FrameLayout container) {
        View filtrationView = inflater.inflate(R.layout.layout_store_list_filtration_view, container, false);
        LinearLayout brandAndCertifiedLayout = filtrationView.findViewById(R.id.ll_activity_store_filtration_brand_certified);
        ScrollView scrollView = filtrationView.findViewById(R.id.sv_store_list_filtration);
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        // The scrollable chip area is fixed at 230dp tall, whatever its content.
        layoutParams.height = DensityUtil2.dpToPx(context, 230.0F);
        scrollView.setLayoutParams(layoutParams);
        TextView tvFiltrationReset = filtrationView.findViewById(R.id.tv_activity_store_filtration_reset);
        TextView tvFiltrationConfirm = filtrationView.findViewById(R.id.tv_activity_store_filtration_confirm);
        FlowLayout storeTypeLayout = filtrationView.findViewById(R.id.flow_activity_store_filtration_store_type);
        FlowLayout brandLayout = filtrationView.findViewById(R.id.flow_activity_store_filtration_brand_certified);
        int leftMargin = DensityUtil2.dpToPx(context, 7.0F);
        int topMargin = DensityUtil2.dpToPx(context, 5.0F);

        FlowLayout param = filtrationView.findViewById(R.id.ll_store_serve_filtration_container);
        LinearLayout liveLayout = filtrationView.findViewById(R.id.ll_activity_store_filtration_live);

        // The live section is hidden when there are no options. Its chips go into the flow layout
        // param, which resetFilters later walks as its first layout.
        if (liveList == null || liveList.isEmpty()) {
            liveLayout.setVisibility(View.GONE);
        } else {
            liveLayout.setVisibility(View.VISIBLE);
            for (String tag : liveList) {
                TuhuBoldTextView burnNeed = new TuhuBoldTextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(leftMargin, topMargin, leftMargin, topMargin);
                burnNeed.setLayoutParams(params);
                burnNeed.setTag(TAG_UNSELECTED);
                burnNeed.setTextColor(Color.parseColor("#666666"));
                burnNeed.setText(tag);
                burnNeed.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                burnNeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // The lambda captures this chip and its text, so each click toggles only that
                // chip's name.
                burnNeed.setOnClickListener(v -> toggleLiveTag(burnNeed, tag, v));
                param.addView(burnNeed);
            }
        }

        // Reset gets all three flow layouts so it can repaint every chip, not only empty the
        // lists.
        tvFiltrationReset.setOnClickListener(v -> resetFilters(param, storeTypeLayout, brandLayout, v));
        tvFiltrationConfirm.setOnClickListener(v -> confirmFilters(v));

        if (storeTypes != null && !storeTypes.isEmpty()) {
            for (String name : storeTypes) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(leftMargin, topMargin, leftMargin, topMargin);
                textView.setText(name);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(leftMargin, topMargin, leftMargin, topMargin);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setOnClickListener(v -> toggleStoreType(textView, name, v));
                textView.setPadding(10, 0, 10, 0);
                textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                textView.setTag(TAG_UNSELECTED);
                storeTypeLayout.addView(textView, layoutParams1);
            }

        }

        ArrayList<String> brands = new ArrayList<>();
        // Mode 1 offers certified names and mode 2 offers brand names. Either kind of chip feeds
        // selectedBrands.
        if (filterMode == 1) {
            if (certifiedList != null) {
                brands.addAll(certifiedList);
            }
        }
        if (filterMode == 2) {
            if (brandList != null) {
                brands.addAll(brandList);
            }
        }
        // Hidden for an empty list or any other mode. For example, filterMode 0 with a non-empty
        // brandList adds nothing to brands, so the section stays hidden.
        if (brands.isEmpty() || (filterMode != 1 && filterMode != 2)) {
            brandAndCertifiedLayout.setVisibility(View.GONE);
            brandLayout.setVisibility(View.GONE);
        } else {
            brandAndCertifiedLayout.setVisibility(View.VISIBLE);
            brandLayout.setVisibility(View.VISIBLE);
            for (String brand : brands) {
                TextView brandTextView = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(leftMargin, topMargin, leftMargin, topMargin);
                brandTextView.setText(brand);
                brandTextView.setGravity(Gravity.CENTER);
                brandTextView.setPadding(leftMargin, topMargin, leftMargin, topMargin);
                brandTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                brandTextView.setTextColor(Color.parseColor("#666666"));
                brandTextView.setOnClickListener(v -> toggleBrand(brandTextView, brand, v));
                brandTextView.setPadding(10, 0, 10, 0);
                brandTextView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                brandTextView.setTag(TAG_UNSELECTED);
                brandLayout.addView(brandTextView, params);
            }
        }
        return filtrationView;
    }

    /**
     * Joins selected brands in the order they were picked. Each item but the last goes through
     * appendTwoStrings with ";", and the last is appended through a plain builder. An empty list
     * gives "".
     */
    private String joinBrands() {
        String brandStr = "";
        if (selectedBrands != null && !selectedBrands.isEmpty()) {
            int size = selectedBrands.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    brandStr = StringUtils.newBuilderString(brandStr).append(selectedBrands.get(i)).toString();
                } else {
                    brandStr = StringUtils.appendTwoStrings(StringUtils.newBuilderString(brandStr), selectedBrands.get(i), ";");
                }
            }
        }
        return brandStr;
    }

    /**
     * Same joining as joinBrands, over the selected store types.
     */
    private String joinStoreTypes() {
        String typeStr = "";
        if (selectedStoreTypes != null && !selectedStoreTypes.isEmpty()) {
            int size = selectedStoreTypes.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    typeStr = StringUtils.newBuilderString(typeStr).append(selectedStoreTypes.get(i)).toString();
                } else {
                    typeStr = StringUtils.appendTwoStrings(StringUtils.newBuilderString(typeStr), selectedStoreTypes.get(i), ";");
                }
            }
        }
        return typeStr;
    }

    /**
     * Maps a sort label shown to the user to the value sent to the callback. The first label maps
     * to an empty string, while an empty or unknown label gives null.
     */
    private String sortTypeToParam(String sortType) {
        if (TextUtils.isEmpty(sortType)) return null;
        switch (sortType) {
            case "附近优先":
                return "";
            case "等级优先（5级最高）":
                return "TuhuLevel";
            case "评分最高":
                return "Grade";
            case "累计安装":
                return "Install";
            case "默认排序":
                return "HuShi";
            default:
                return null;
        }
    }

    @SensorsDataInstrumented
    private void resetFilters(FlowLayout liveLayout, FlowLayout serviceLayout, FlowLayout brandLayout, View v) {
        if (null != listener) {
            int childCount;
            for (int i = 0; i < liveLayout.getChildCount(); i++) {
                // Only bold text views in this layout are reset, and other children are skipped.
                if (liveLayout.getChildAt(i) instanceof TuhuBoldTextView) {
                    TuhuBoldTextView textView = (TuhuBoldTextView) liveLayout.getChildAt(i);
                    textView.setTag(TAG_UNSELECTED);
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                }
            }
            selectedLive.clear();

            if (!selectedStoreTypes.isEmpty()) {
                selectedStoreTypes.clear();
            }

            if (!selectedBrands.isEmpty()) {
                selectedBrands.clear();
            }
            childCount = serviceLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Every child is cast to TextView, so these layouts must hold only the TextViews
                // that createFiltrationView adds.
                TextView childAt = (TextView) serviceLayout.getChildAt(i);
                childAt.setTextColor(Color.parseColor("#666666"));
                childAt.setTag(TAG_UNSELECTED);
                childAt.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
            }
            childCount = brandLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView childAt = (TextView) brandLayout.getChildAt(i);
                childAt.setTextColor(Color.parseColor("#666666"));
                childAt.setTag(TAG_UNSELECTED);
                childAt.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
            }
            listener.onFilterClassificationAndBrands(joinStoreTypes(), joinBrands(), selectedLive);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void confirmFilters(View view) {
        if (null != listener) {
            // Sends the selections as they stand, passing selectedLive itself rather than a copy.
            listener.onFilterClassificationAndBrands(joinStoreTypes(), joinBrands(), selectedLive);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void toggleStoreType(TextView textView, String name, View v) {
        // Unselected chips add their name and turn white on red, and any other chip removes it and
        // turns grey. Add and remove work by value, so two chips with the same text change the
        // same entries.
        if (TAG_UNSELECTED.equals(textView.getTag())) {
            textView.setTag(TAG_SELECTED);
            selectedStoreTypes.add(name);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
        } else {
            textView.setTag(TAG_UNSELECTED);
            selectedStoreTypes.remove(name);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void toggleBrand(TextView textView, String brand, View v) {
        // Same toggle as toggleStoreType, for brand or certified chips.
        if (TAG_UNSELECTED.equals(textView.getTag())) {
            textView.setTag(TAG_SELECTED);
            selectedBrands.add(brand);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
        } else {
            textView.setTag(TAG_UNSELECTED);
            selectedBrands.remove(brand);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void toggleLiveTag(TuhuBoldTextView textView, String tag, View v) {
        // Same toggle, for live-requirement chips and selectedLive.
        if (TAG_UNSELECTED.equals(textView.getTag())) {
            textView.setTag(TAG_SELECTED);
            selectedLive.add(tag);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
        } else {
            textView.setTag(TAG_UNSELECTED);
            selectedLive.remove(tag);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same behaviour as selectAreaFromList, used by the handler set when the page is first built.
     */
    private void selectAreaFromAdapter(StoreListAreaBean item, int position) {
        cityView.setTextColor(Color.parseColor("#333333"));
        if (null != listener) {
            listener.onFilterArea(item);
        }
    }

    @SensorsDataInstrumented
    private void onAreaTextClick(View view) {
        // Highlights the header and picks entry 0 of the full list. With a null or empty list only
        // the colour changes.
        cityView.setTextColor(Color.parseColor("#DF3448"));
        if (null != listener && null != areaList && areaList.size() > 0) {
            listener.onFilterArea(areaList.get(0));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void scrollToRegion(String region) {
        // Does nothing before the area page exists. Otherwise the region is marked in the adapter
        // even when the list is empty.
        if (areaAdapter == null) {
            return;
        }

        areaAdapter.setSelectedRegion(region);
        this.areaAdapter.notifyDataSetChanged();
        if (areaList == null || areaList.isEmpty()) {
            return;
        }

        // Index i in this trimmed copy equals the adapter position. For example, with [first,
        // North, South] and region South, i is 1, and item 1 is scrolled flush to the top.
        List<StoreListAreaBean> areaList = new ArrayList<>(this.areaList);
        if (!areaList.isEmpty()) {
            areaList.remove(0);
        }
        int regionSize = areaList.size();
        for (int i = 0; i < regionSize; i++) {
            StoreListAreaBean storeListAreaBean = areaList.get(i);
            // Stops at the first match. A region that is not found leaves the scroll where it was.
            if (storeListAreaBean != null && TextUtils.equals(region, storeListAreaBean.getRegion())) {
                RecyclerView.LayoutManager layoutManager = areaRecycler.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    areaRecycler.scrollToPosition(i);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                }
                return;
            }
        }
    }

    /**
     * 设置筛选条件
     *
     * @param storeTypeList 门店分类
     * @param brandList     品牌
     * @param certifiedList 资质认证
     * @param liveList      击活要求
     */
    @Override
    public void setFilterOptions(List<String> storeTypeList, List<String> brandList, List<String> certifiedList,
                                 List<String> liveList) {
        // Stores the references only. createFiltrationView reads them, so new options appear only
        // on a filter page built afterwards.
        storeTypes = storeTypeList;
        this.certifiedList = certifiedList;
        this.brandList = brandList;
        this.liveList = liveList;
    }
}
