/*
 * Builds the two pages of a store-list drop-down menu: a sort list and a filter panel of tappable
 * tag chips. It reports the user's choices to a DropMenuListener. A sort choice goes through
 * toSortCode to become a code string. Filter choices live in selectedStoreTypes and
 * selectedLiveTags, which outlive any single panel, and are sent on confirm or reset, with store
 * types joined by semicolons. Each chip's view tag, TAG_SELECTED or TAG_UNSELECTED, mirrors
 * whether its label is in the matching list, and its colours follow that tag. The setters only
 * store data that the page builders read when they run, and setSortPosition does nothing until a
 * sort page has been built.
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
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.widget.store.DropMenuListener;
import cn.DorteMex.widget.store.adapter.SortAdapter;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DropMenuAdapter implements TabPager {

    /**
     * These match the page positions that createPage builds: 0 is the sort list and 1 is the
     * filter panel.
     */
    public static final int TAB_FILTER = 1;
    public static final int TAB_SORT = 0;

    public final Context context;
    public String[] sortNames; // 排序文字
    /**
     * Chip labels set through setStoreAndLiveTags; they are read only when createFilterView builds
     * a panel, so a change needs a new panel to show.
     */
    public List<String> storeTypes;
    public List<String> liveTags;
    /**
     * 筛选标签：选中状态
     */
    public static final Integer TAG_SELECTED = 1;

    /**
     * 筛选标签：未选中状态
     */
    public static final Integer TAG_UNSELECTED = 2;
    /**
     * Current filter choices, kept across panel rebuilds: toggles add and remove labels, reset
     * clears both lists, and confirm passes them to the callback.
     */
    public List<String> selectedStoreTypes = new ArrayList<>();
    /**
     * Reset does not clear this list, so a rebuilt panel selects these types again and adds them
     * back to selectedStoreTypes.
     */
    public List<String> preselectedStoreTypes;
    public ArrayList<String> selectedLiveTags = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Replaced by each createSortListView call and null before the first one, which is why
     * setSortPosition returns early while it is null.
     */
    public SortAdapter sortAdapter;
    public List<String> sortList;

    public DropMenuListener callback;

    /**
     * sortNames gives both the page titles and the page count; the inflater is kept for building
     * filter panels.
     */
    public DropMenuAdapter(Context context, String[] sortNames, DropMenuListener callback) {
        this.context = context;
        this.sortNames = sortNames;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public String getPageTitle(int position) {
        return sortNames[position];
    }

    /**
     * Selects a sort row from code as a click would, then reports that row's code to the callback.
     */
    @Override
    public void setSortPosition(int position) {
        if (sortAdapter == null) {
            return;
        }
        sortAdapter.setCurSelectPosition(position);
        sortAdapter.notifyDataSetChanged();
        if (callback != null) {
            // With three sort names, position 3 or -1 fails this check, so the nearby-first name
            // is sent instead, which toSortCode maps to an empty string.
            if (position >= 0 && position < sortList.size()) {
                callback.onSortTypeSelected(toSortCode(sortList.get(position)));
            } else {
                callback.onSortTypeSelected(toSortCode("附近优先"));
            }
        }
    }

    @Override
    public int getCount2() {
        return sortNames.length;
    }

    /**
     * 第 0 页为排序列表，第 1 页为筛选面板，其余沿用容器中已有的子视图
     */
    @Override
    public View createPage(int position, FrameLayout containerView) {
        // Starts from the child the container already holds, so positions other than 0 and 1
        // return that view, or null when the container has no child there.
        View childAt = containerView.getChildAt(position);
        if (position == 0) {
            childAt = createSortListView();
        } else if (position == 1) {
            childAt = createFilterView(containerView);
        }
        return childAt;
    }

    /**
     * Returns a panel that is not attached; the container is passed to inflate only so it can
     * supply layout params.
     */
    public final View createFilterView(FrameLayout containerView) {
        // Every call inflates a new panel. The tag views are built again. Preselected types and
        // types already in selectedStoreTypes start selected, and each is held in the list once;
        // live tags already in selectedLiveTags start selected too.
        View filterView = inflater.inflate(R.layout.layout_store_list_filtration_view, containerView, false);
        ScrollView scrollView = filterView.findViewById(R.id.sv_store_list_filtration);
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        // The scroll area takes the height of its chips instead of the height set in the layout
        // resource.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        scrollView.setLayoutParams(layoutParams);
        LinearLayout brandCertifiedLayout = filterView.findViewById(R.id.ll_activity_store_filtration_brand_certified);
        TextView resetView = filterView.findViewById(R.id.tv_activity_store_filtration_reset);
        TextView confirmView = filterView.findViewById(R.id.tv_activity_store_filtration_confirm);
        FlowLayout storeTypeLayout = filterView.findViewById(R.id.flow_activity_store_filtration_store_type);
        FlowLayout brandCertifiedFlow = filterView.findViewById(R.id.flow_activity_store_filtration_brand_certified);
        // The brand-certified section is always hidden in this panel.
        brandCertifiedLayout.setVisibility(View.GONE);
        brandCertifiedFlow.setVisibility(View.GONE);
        FlowLayout storeServeFiltration = filterView.findViewById(R.id.ll_store_serve_filtration_container);
        LinearLayout llActivityStoreFiltrationLive = filterView.findViewById(R.id.ll_activity_store_filtration_live);
        // Chip margins of 7dp across and 5dp down, converted to pixels for the screen density.
        int marginH = DisplayUtil.dpToPx(context, 7f);
        int marginV = DisplayUtil.dpToPx(context, 5f);
        if (liveTags != null && !liveTags.isEmpty()) {
            llActivityStoreFiltrationLive.setVisibility(View.VISIBLE);
            for (String serveTag : liveTags) {
                TuhuBoldTextView textView = new TuhuBoldTextView(context);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(marginH, marginV, marginH, marginV);
                textView.setLayoutParams(layoutParams1);
                // Each chip starts gray and unselected; the check below turns it red only when its
                // label is already in selectedLiveTags.
                textView.setTag(TAG_UNSELECTED);
                textView.setText(serveTag);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // The lambda captures this chip and its label, so a click toggles only that chip.
                textView.setOnClickListener(v -> toggleLiveTag(textView, serveTag, v));
                if (selectedLiveTags.contains(serveTag)) {
                    textView.setTag(TAG_SELECTED);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
                }
                storeServeFiltration.addView(textView);
            }
        } else {
            llActivityStoreFiltrationLive.setVisibility(View.GONE);
        }
        // Reset receives both flow layouts of this panel so it can gray every chip in place
        // without rebuilding the panel.
        resetView.setOnClickListener(v -> resetSelection(storeServeFiltration, storeTypeLayout, v));
        confirmView.setOnClickListener(this::confirmSelection);
        // The store-type section is made visible only when types exist; with a null or empty list
        // it keeps the visibility set in the layout resource.
        if(storeTypes != null && !storeTypes.isEmpty()){
            filterView.findViewById(R.id.ll_activity_store_filtration_store_type).setVisibility(View.VISIBLE);
            for (String storeType : storeTypes) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.setMargins(marginH, marginV, marginH, marginV);
                textView.setText(storeType);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(marginH, marginV, marginH, marginV);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setOnClickListener(v -> toggleStoreType(textView, storeType, v));
                textView.setPadding(10, 0, 10, 0);
                textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                textView.setTag(TAG_UNSELECTED);
                // Example: with preselected [A], selected [B] and types [A, B, C], chips A and B
                // turn red, C stays gray, and selectedStoreTypes becomes [B, A].
                if((preselectedStoreTypes != null && !preselectedStoreTypes.isEmpty() && preselectedStoreTypes.contains(storeType)) || selectedStoreTypes.contains(storeType)){
                    textView.setTag(TAG_SELECTED);
                    if (!selectedStoreTypes.contains(storeType)) {
                        selectedStoreTypes.add(storeType);
                    }
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
                }
                // The margins are given here through addView, because this chip never gets its own
                // layout params.
                storeTypeLayout.addView(textView, layoutParams1);
            }
        }
        return filterView;
    }

    /**
     * The view tag decides which way the chip flips, and the list and colours change to match;
     * nothing is sent until confirm or reset.
     */
    @SensorsDataInstrumented
    private void toggleStoreType(TextView textView, String storeType, View view) {
        // equals is used because the tag is an Object; any tag other than TAG_UNSELECTED, null
        // included, is treated as selected.
        if (TAG_UNSELECTED.equals(textView.getTag())) {
            textView.setTag(TAG_SELECTED);
            selectedStoreTypes.add(storeType);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
        } else {
            textView.setTag(TAG_UNSELECTED);
            selectedStoreTypes.remove(storeType);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Passes the adapter's own selectedLiveTags object, so a callback that keeps it will see later
     * toggles and resets.
     */
    @SensorsDataInstrumented
    private void confirmSelection(View view) {
        if (callback != null) {
            callback.onShopFilterSelected(joinSelectedStoreTypes(), selectedLiveTags);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Without a callback only the click tracking runs. Otherwise it grays every chip, empties both
     * lists and reports an empty string with an empty list.
     */
    @SensorsDataInstrumented
    private void resetSelection(FlowLayout storeServeFiltration, FlowLayout storeTypeLayout, View view) {
        if (callback != null) {
            for (int i = 0; i < storeServeFiltration.getChildCount(); i++) {
                View view1 = storeServeFiltration.getChildAt(i);
                // Only TuhuBoldTextView children are reset, which are the kind of chip
                // createFilterView builds for live tags.
                if (view1 instanceof TuhuBoldTextView){
                    TuhuBoldTextView textView = (TuhuBoldTextView) view1;
                    textView.setTag(TAG_UNSELECTED);
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
                }
            }
            selectedLiveTags.clear();
            if (!selectedStoreTypes.isEmpty()) {
                selectedStoreTypes.clear();
            }
            int childCount = storeTypeLayout.getChildCount();
            for(int i = 0; i < childCount; i++){
                TextView textView = (TextView) storeTypeLayout.getChildAt(i);
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setTag(TAG_UNSELECTED);
                textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
            }
            // The lists were cleared above, so joinSelectedStoreTypes returns an empty string
            // here.
            callback.onShopFilterSelected(joinSelectedStoreTypes(), selectedLiveTags);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Works like toggleStoreType but on selectedLiveTags; remove drops the first matching label.
     */
    @SensorsDataInstrumented
    private void toggleLiveTag(TuhuBoldTextView textView, String liveTag, View view) {
        if (TAG_UNSELECTED.equals(textView.getTag())) {
            textView.setTag(TAG_SELECTED);
            selectedLiveTags.add(liveTag);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_red);
        } else {
            textView.setTag(TAG_UNSELECTED);
            selectedLiveTags.remove(liveTag);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setBackgroundResource(R.drawable.bg_store_list_filtration_gray);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the list from the current sortList and replaces sortAdapter, so setSortPosition and
     * setSortList act on the newest list.
     */
    public final View createSortListView() {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(null);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sortAdapter = new SortAdapter(context, sortList);
        sortAdapter.setListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                sortAdapter.setCurSelectPosition(position);
                sortAdapter.notifyDataSetChanged();
                if (callback != null) {
                    // sortList is read when the click happens, so names set later by setSortList
                    // are the ones mapped.
                    callback.onSortTypeSelected(toSortCode(sortList.get(position)));
                }
            }
        });
        listView.setAdapter(sortAdapter);
        sortAdapter.notifyDataSetChanged();
        return listView;
    }

    /**
     * Joins the types with semicolons and no trailing separator: [A, B, C] gives "A;B;C", a single
     * item gives just that item, and null or empty gives "".
     */
    public final String joinSelectedStoreTypes() {
        if (selectedStoreTypes == null || selectedStoreTypes.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int size = selectedStoreTypes.size();
        for (int i = 0; i < size; i++) {
            if (i != size - 1) {
                sb.append(selectedStoreTypes.get(i)).append(";");
            }else {
                sb.append(selectedStoreTypes.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * The nearby-first name maps to an empty string, while an empty, null or unknown name maps to
     * null. For example, "综合排序" gives "HuShi".
     */
    public final String toSortCode(String sortName) {
        if (TextUtils.isEmpty(sortName)) {
            return null;
        }
        switch (sortName) {
            case "等级优先（5级最高）":
                return "TuhuLevel";
            case "附近优先":
                return "";
            case "综合排序":
                return "HuShi";
            case "累计安装":
                return "Install";
            case "评分最高":
                return "Grade";
            default:
                return null;
        }
    }

    /**
     * Only stores the lists; a panel that is already built keeps its chips until createFilterView
     * runs again.
     */
    public void setStoreAndLiveTags(List<String> storeTypes, List<String> liveTags) {
        this.storeTypes = storeTypes;
        this.liveTags = liveTags;
    }

    public void setPreselectedStoreTypes(List<String> preselectedStoreTypes) {
        this.preselectedStoreTypes = preselectedStoreTypes;
    }

    /**
     * 设置排序数据源
     */
    public void setSortList(List<String> sortList, int sortIndex) {
        // If the sort page exists, its adapter takes the new list and the highlight returns to the
        // first row; otherwise the list waits for createSortListView.
        this.sortList = sortList;
        if (sortAdapter != null) {
            this.sortAdapter.setCurSelectPosition(0);
            this.sortAdapter.setSortList(sortList);
        }
    }
}
