/*
 * Supplies the two pages of a store-list drop-down menu: page 0 is a sort list backed by
 * SortAdapter, and page 1 is a filter panel of tappable store-type and service chips. Callers set
 * the sort titles, chip lists and initial store types before the host asks for pages, because
 * createPage reads those fields when it builds each view. A chip tap flips the chip's tag between
 * selected and unselected and keeps selectedStoreTypes or selectedServes in step with it. Reset
 * and confirm then pass the joined store types and the service list to the FiltrationListener, and
 * a sort pick is mapped from its display title to a request parameter before it is reported.
 */
package cn.DorteMex.widget.store.tabStoreListFilter;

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
import android.widget.ScrollView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.store.FiltrationListener;
import cn.DorteMex.widget.store.adapter.SortAdapter;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class StoreFilterMenuAdapter implements TabPager {

    /**
     * Page index that createPage builds as the sort list.
     */
    public static final int TYPE_SORT = 0;

    /**
     * Page index that createPage builds as the filter panel.
     */
    public static final int TYPE_FILTRATION = 1;

    private final Context context;

    /**
     * The page count reported by getCount2 is the number of entries here, and each entry is the
     * title for the same position.
     */
    private String[] tabTitles;

    private FiltrationListener filterListener;

    /**
     * Labels read when the filter page is built. A null or empty serveItems hides the service
     * section, and a null or empty storeTypeItems adds no store-type chips.
     */
    private List<String> storeTypeItems;
    private List<String> serveItems;
    //初始可能已经选的
    private List<String> initialStoreTypes;
    //已选择
    private List<String> selectedStoreTypes = new ArrayList<>();
    /**
     * The list itself, not a copy, is passed to onFilterAddress by reset and confirm.
     */
    private ArrayList<String> selectedServes = new ArrayList<>();

    /**
     * Tag values that mark a chip's state. Click handlers compare them with equals, so every
     * chip's tag must hold one of these two Integers.
     */
    private static final Integer TAG_SELECTED = 1;
    private static final Integer TAG_UNSELECTED = 2;

    private LayoutInflater inflater;

    /**
     * Created by createSortView and null until the sort page is built; setSortList and
     * setSortPosition check it for null before use.
     */
    private SortAdapter sortAdapter;
    private List<String> sortTitles;

    public StoreFilterMenuAdapter(Context context, String[] titles, FiltrationListener filtrationListener) {
        this.context = context;
        this.tabTitles = titles;
        this.filterListener = filtrationListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates the filter panel and fills it from serveItems, storeTypeItems and
     * initialStoreTypes, so those must be set first. Chip clicks write straight into the shared
     * selection lists, and the reset and confirm handlers read them back.
     */
    private View createFiltrationView(FrameLayout containerView) {
        View view = inflater.inflate(R.layout.layout_store_list_filtration_view, containerView, false);
        ScrollView scrollView = view.findViewById(R.id.sv_store_list_filtration);
        // Makes the scroll view wrap its content, so the panel is only as tall as its chips.
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        scrollView.setLayoutParams(params);

        LinearLayout proprietaryRepairsLayout = view.findViewById(R.id.ll_activity_store_filtration_brand_certified);
        TextView reset = view.findViewById(R.id.tv_activity_store_filtration_reset);
        TextView confirm = view.findViewById(R.id.tv_activity_store_filtration_confirm);
        FlowLayout storeFlowLayout = view.findViewById(R.id.flow_activity_store_filtration_store_type);
        FlowLayout brandFlowLayout = view.findViewById(R.id.flow_activity_store_filtration_brand_certified);
        //品牌认证暂不展示
        proprietaryRepairsLayout.setVisibility(View.GONE);
        brandFlowLayout.setVisibility(View.GONE);

        FlowLayout serviceFlowLayout = view.findViewById(R.id.ll_store_serve_filtration_container);
        LinearLayout vLive = view.findViewById(R.id.ll_activity_store_filtration_live);

        // 7 dp and 5 dp converted to pixels, used as the horizontal and vertical margins of every
        // chip.
        int offset = DensityUtil2.dpToPx(context, 7.0f);
        int verticalOffset = DensityUtil2.dpToPx(context, 5.0f);
        if (serveItems != null && !serveItems.isEmpty()) {
            vLive.setVisibility(View.VISIBLE);
            for (String serve : serveItems) {
                TuhuBoldTextView textView = new TuhuBoldTextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(offset, verticalOffset, offset, verticalOffset);
                textView.setLayoutParams(layoutParams);
                // Each service chip starts unselected. The handler below changes the tag, the
                // colours and the selectedServes entry together, so they cannot drift apart.
                textView.setTag(TAG_UNSELECTED);
                textView.setText(serve);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setOnClickListener(v -> {
                    if (TAG_UNSELECTED.equals(textView.getTag())) {
                        textView.setTag(TAG_SELECTED);
                        selectedServes.add(serve);
                        textView.setTextColor(Color.WHITE);
                        textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
                    } else {
                        textView.setTag(TAG_UNSELECTED);
                        // remove(Object) drops only the first equal entry from the list.
                        selectedServes.remove(serve);
                        textView.setTextColor(Color.parseColor("#666666"));
                        textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                serviceFlowLayout.addView(textView);
            }
        } else
            vLive.setVisibility(View.GONE);


        // Reset acts only when a listener exists. It returns every chip to the grey unselected
        // look, empties both selection lists, then reports an empty store-type string and the
        // empty service list.
        reset.setOnClickListener(v -> {
            if (filterListener != null) {

                for (int i = 0; i < serviceFlowLayout.getChildCount(); i++) {
                    if (serviceFlowLayout.getChildAt(i) instanceof TuhuBoldTextView) {
                        TuhuBoldTextView tv = (TuhuBoldTextView) serviceFlowLayout.getChildAt(i);
                        tv.setTag(TAG_UNSELECTED);
                        tv.setTextColor(Color.parseColor("#666666"));
                        tv.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                    }
                }
                selectedServes.clear();
                //重置店铺类型数据
                if (!selectedStoreTypes.isEmpty())
                    selectedStoreTypes.clear();

                int childCount = storeFlowLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Each child of the store-type flow is cast to TextView, because this method
                    // adds only TextViews there.
                    TextView tv = (TextView) storeFlowLayout.getChildAt(i);
                    tv.setTextColor(Color.parseColor("#666666"));
                    tv.setTag(TAG_UNSELECTED);
                    tv.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                }

                // Once the list has been cleared above, buildSelectedStoreTypes returns "".
                filterListener.onFilterAddress(buildSelectedStoreTypes(), selectedServes);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // Confirm reports the current selection as it stands and leaves chip state unchanged.
        confirm.setOnClickListener(v -> {
            if (filterListener != null)
                filterListener.onFilterAddress(buildSelectedStoreTypes(), selectedServes);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //获取店铺类型
        if (storeTypeItems != null && !storeTypeItems.isEmpty()) {
            view.findViewById(R.id.ll_activity_store_filtration_store_type).setVisibility(View.VISIBLE);

            for (String item : storeTypeItems) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(offset, verticalOffset, offset, verticalOffset);
                textView.setText(item);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(offset, verticalOffset, offset, verticalOffset);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(Color.parseColor("#666666"));

                // Same toggle as the service chips, but it updates selectedStoreTypes.
                textView.setOnClickListener(v -> {
                    if (TAG_UNSELECTED.equals(textView.getTag())) {
                        textView.setTag(TAG_SELECTED);
                        selectedStoreTypes.add(item);
                        textView.setTextColor(Color.WHITE);
                        textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
                    } else {
                        textView.setTag(TAG_UNSELECTED);
                        selectedStoreTypes.remove(item);
                        textView.setTextColor(Color.parseColor("#666666"));
                        textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // Replaces the dp-based padding set above, so the chip ends with 10 px of padding
                // on the left and right and none on the top and bottom.
                textView.setPadding(10,0,10,0);
                textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                // Chips start unselected unless their label is in initialStoreTypes. A matching
                // chip is shown red and added to selectedStoreTypes, so confirm reports it even if
                // the user taps nothing.
                textView.setTag(TAG_UNSELECTED);

                if (initialStoreTypes != null && !initialStoreTypes.isEmpty()&&initialStoreTypes.contains(item)){
                    textView.setTag(TAG_SELECTED);
                    selectedStoreTypes.add(item);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
                }
                storeFlowLayout.addView(textView, layoutParams);
            }
        }

        return view;

    }

    /**
     * Builds the sort page as a ListView over sortTitles and keeps its SortAdapter in a field, so
     * that later setSortList and setSortPosition calls can update it. A row tap highlights that
     * row and reports the mapped parameter of its title.
     */
    private View createSortView() {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(null);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sortAdapter = new SortAdapter(context, sortTitles);
        sortAdapter.setListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                sortAdapter.setCurSelectPosition(position);
                sortAdapter.notifyDataSetChanged();
                if (filterListener != null) {
                    filterListener.onFilterSortType(sortTypeToParam(sortTitles.get(position)));
                }
            }
        });
        listView.setAdapter(sortAdapter);
        sortAdapter.notifyDataSetChanged();
        return listView;
    }

    /**
     * Joins the selected types with ";" and no trailing separator. For example, ["A","B","C"]
     * gives "A;B;C", ["A"] gives "A", and an empty or null list gives "".
     */
    private String buildSelectedStoreTypes() {
        if (selectedStoreTypes != null && !selectedStoreTypes.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            int size = selectedStoreTypes.size();
            for (int i = 0; i < size; i++) {
                String type = selectedStoreTypes.get(i);
                if (i != size - 1) {
                    builder.append(type)
                            .append(";");
                } else {
                    builder.append(type);
                }
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Maps a displayed sort title to the parameter reported to the listener. The nearby-first
     * title maps to an empty string and the other four known titles map to their keys. An empty,
     * null or unknown title maps to null.
     */
    private String sortTypeToParam(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type) {
            case "附近优先":
                return "";
            case "综合排序":
                return "HuShi";
            case "评分最高":
                return "Grade";
            case "累计安装":
                return "Install";
            case "等级优先（5级最高）":
                return "TuhuLevel";
        }
        return null;
    }

    /**
     * Only stores the lists; they take effect the next time createPage builds the filter page.
     */
    public void setFiltrationItems(List<String> storeTypeData, List<String> serveData) {
        this.storeTypeItems = storeTypeData;
        this.serveItems = serveData;
    }

    /**
     * Read only while store-type chips are built, to pre-select the chips whose labels match.
     */
    public void setInitialStoreTypes(List<String> initialStoreTypes) {
        this.initialStoreTypes = initialStoreTypes;
    }

    /**
     * Stores the titles for the next sort page. If that page already exists, its adapter gets the
     * new list and its selection moves to curSelectedPosition.
     */
    public void setSortList(List<String> sortList, int curSelectedPosition) {
        this.sortTitles = sortList;
        if (sortAdapter != null) {
            sortAdapter.setCurSelectPosition(curSelectedPosition);
            sortAdapter.setSortList(sortList);
        }
    }

    @Override
    public String getPageTitle(int position) {
        // position must lie in 0..length-1, otherwise the array access throws.
        return tabTitles[position];
    }

    @Override
    public int getCount2() {
        return tabTitles.length;
    }

    @Override
    public View createPage(int position, FrameLayout containerView) {
        // Positions 0 and 1 always get a freshly built view. Any other position returns whatever
        // child the container already holds there, which may be null.
        View child = containerView.getChildAt(position);
        switch (position) {
            case TYPE_SORT:
                child = createSortView();
                break;
            case TYPE_FILTRATION:
                child = createFiltrationView(containerView);
                break;
            default:
                break;
        }
        return child;
    }

    @Override
    public void setSortPosition(int sortPosition) {
        // Does nothing until the sort page exists. Otherwise it highlights the row and reports
        // that row's parameter. A position outside sortTitles, such as -1, is reported as the
        // nearby-first title, which sortTypeToParam turns into "".
        if (sortAdapter == null) {
            return;
        }
        sortAdapter.setCurSelectPosition(sortPosition);
        sortAdapter.notifyDataSetChanged();
        if (filterListener != null) {
            if (sortPosition >= 0 && sortPosition < this.sortTitles.size()) {
                filterListener.onFilterSortType(sortTypeToParam(this.sortTitles.get(sortPosition)));
            } else {
                filterListener.onFilterSortType(sortTypeToParam("附近优先"));
            }
        }
    }

}
