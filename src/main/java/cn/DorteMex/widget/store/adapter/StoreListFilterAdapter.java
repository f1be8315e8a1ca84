/*
 * Supplies the two drop-down pages of the store list filter bar and reports each choice to a
 * StoreFilterCallback. Page 0 lists areas: the first entry of the area list sits in a clickable
 * header and the rest fill a RecyclerView. Page 1 is a ListView of sort titles, and each click is
 * turned into a sort key. setAreaList has to run before createPage(0), because that page is built
 * from the stored list; once the pages exist, later calls to setAreaList and setSortList refresh
 * the existing adapters in place. The header text is red while the first entry is the active
 * choice and grey once a list row is picked, and selectRegion highlights and scrolls to a region
 * chosen elsewhere.
 */
package cn.DorteMex.widget.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.widget.store.StoreFilterCallback;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class StoreListFilterAdapter implements FiltrationPageSource {

    private final Context context;
    /**
     * Page titles; their length is the page count reported to the indicator, and each index maps
     * to one page in createPage.
     */
    private String[] titles;
    private StoreFilterCallback listener;
    private StoreAreaAdapter areaAdapter;
    private LayoutInflater inflater;
    private SortAdapter sortAdapter;
    /**
     * Full area list as last given to setAreaList; index 0 is the header entry and never appears
     * as a list row.
     */
    private List<StoreListAreaBean> areaBeans;
    private TextView regionView, countView;
    private RecyclerView areaRecyclerView;
    private List<String> sortTitles;
    public StoreListFilterAdapter(Context context, String[] titles,
            StoreFilterCallback listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 按区域筛选
     */
    private View createAreaView(FrameLayout frameLayout) {
        // Builds the area page from areaBeans, which must be non-null here. The city switcher is
        // hidden and the header starts red, so the first entry counts as selected when the page
        // opens.
        View view = inflater.inflate(R.layout.layout_store_list_area_view,
                frameLayout, false);
        areaRecyclerView = view.findViewById(R.id.lv_activity_store_list_area);
        View cityView = view.findViewById(R.id.ll_activity_store_list_change_city);
        regionView = view.findViewById(R.id.tv_activity_store_list_city);
        countView = view.findViewById(R.id.ll_activity_store_list_change_city_count);
        cityView.setVisibility(View.GONE);
        // the first entry is shown in the header, the list holds the rest
        if (areaBeans.size() > 0) {
            regionView.setText(areaBeans.get(0).getRegion() + "");
            countView.setText(areaBeans.get(0).getCount() + "");
        }
        areaAdapter = new StoreAreaAdapter(context, 5);
        // No list row is highlighted until selectRegion passes a real region.
        areaAdapter.setSelectedRegion("无");
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        areaRecyclerView.setLayoutManager(layout);
        areaRecyclerView.setHasFixedSize(true);
        areaRecyclerView.setAdapter(areaAdapter);
        // Works on a copy so that removing index 0 leaves areaBeans whole for onRegionClick and
        // selectRegion.
        List<StoreListAreaBean> data = new ArrayList<>(areaBeans);
        if (data.size() > 0) {
            data.remove(0);
        }
        areaAdapter.setData(data);
        areaAdapter.notifyDataSetChanged();
        areaAdapter.setOnAreaClickListener((bean,
                position) -> onAreaItemClick(bean, position));
        regionView.setOnClickListener(this::onRegionClick);
        regionView.setTextColor(Color.parseColor("#DF3448"));
        return view;
    }

    /**
     * Turns a sort title into the key given to onFilterSortType: "默认排序" maps to a fixed key,
     * "附近优先" to an empty string, and an empty or unknown title to null.
     */
    private String mapSortKey(String key) {
        if (TextUtils.isEmpty(key)) return null;

        switch (key) {
            case "默认排序":
                return "HuShi";
            case "附近优先":
                return "";
            default:
                return null;
        }
    }

    /**
     * 排序筛选
     */
    private View createSortView() {
        // Builds the sort page over sortTitles; a row click reads the title at the same index, so
        // the adapter and this list must stay in step.
        ListView listView = new ListView(context);
        listView.setDivider(null);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sortAdapter = new SortAdapter(context, sortTitles);
        sortAdapter.setListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Moves the highlight before notifying, so the row shows as chosen even when no
                // listener is set.
                sortAdapter.setCurSelectPosition(position);
                sortAdapter.notifyDataSetChanged();
                if (null != listener) {
                    listener.onFilterSortType(mapSortKey(sortTitles.get(position)));
                }
            }
        });
        listView.setAdapter(sortAdapter);
        sortAdapter.notifyDataSetChanged();

        return listView;
    }

    /**
     * A list row becomes the filter, so the header drops its red colour; the row position is not
     * used.
     */
    private void onAreaItemClick(StoreListAreaBean item, int position) {
        regionView.setTextColor(Color.parseColor("#333333"));
        if (listener != null) {
            listener.onFilterArea(item);
        }
    }

    /**
     * Re-selects the first area entry by turning the header red and reporting areaBeans.get(0).
     * Nothing is reported when the list is empty or null.
     */
    @SensorsDataInstrumented
    private void onRegionClick(View view) {
        regionView.setTextColor(Color.parseColor("#DF3448"));
        if (listener != null) {
            if (areaBeans != null && areaBeans.size() > 0) {
                listener.onFilterArea(areaBeans.get(0));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Row handler bound by setAreaList. It greys the header and reports the row, just like
     * onAreaItemClick.
     */
    private void onAreaItemSelected(StoreListAreaBean item, int position) {
        regionView.setTextColor(Color.parseColor("#333333"));
        if (listener != null) {
            listener.onFilterArea(item);
        }
    }

    /**
     * Does nothing before the area page exists. The search skips the header entry so that each
     * index matches an adapter row: for [All, A, B, C] and region "B" the copy is [A, B, C], B is
     * found at 1, and row 1 is scrolled to the top. A region that matches only the header, or no
     * entry, changes the highlight but not the scroll.
     */
    public void selectRegion(String region) {
        if (areaAdapter == null) {
            return;
        }
        areaAdapter.setSelectedRegion(region);
        areaAdapter.notifyDataSetChanged();
        if (areaBeans == null || areaBeans.isEmpty()) {
            return;
        }
        final List<StoreListAreaBean> tempList = new ArrayList<>(areaBeans);
        if (tempList.size() > 0) {
            tempList.remove(0);
        }
        final int size = tempList.size();
        for (int i = 0; i < size; i++) {
            StoreListAreaBean bean = tempList.get(i);
            if (bean != null && TextUtils.equals(region, bean.getRegion())) {
                final RecyclerView.LayoutManager layoutManager = areaRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // scrollToPosition only brings the row into view; scrollToPositionWithOffset
                    // with 0 pins it to the top edge.
                    areaRecyclerView.scrollToPosition(i);
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                }
                break;
            }
        }
    }

    @Override
    public String getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount2() {
        return titles.length;
    }

    /**
     * Keeps the titles for a later createSortView. If the sort page already exists, its selection
     * is reset to the first row and the adapter gets the new list.
     */
    public void setSortList(List<String> sortTitles) {
        this.sortTitles = sortTitles;
        if (sortAdapter != null) {
            sortAdapter.setCurSelectPosition(0);
            sortAdapter.setSortList(sortTitles);
        }
    }

    /**
     * Starts from the child already at that index in parent and replaces it with a new page for 0
     * (areas) or 1 (sort). Any other index returns that existing child, which may be null.
     */
    @Override
    public View createPage(int position, FrameLayout parent) {
        View view = parent.getChildAt(position);
        switch (position) {
            case 0:
                view = createAreaView(parent);
                break;
            case 1:
                view = createSortView();
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * Stores the list for later page creation. Once the area page exists, it also refreshes the
     * header from entry 0, reloads the rows from the rest, rebinds row clicks and scrolls back to
     * the top, while leaving the header colour as it was.
     */
    public void setAreaList(List<StoreListAreaBean> areaList) {
        areaBeans = areaList;
        if (areaAdapter != null) {
            if (areaBeans != null && areaBeans.size() > 0) {
                if (regionView != null) {
                    regionView.setText(areaBeans.get(0).getRegion() + "");
                    countView.setText(areaBeans.get(0).getCount() + "");
                }
            }
            List<StoreListAreaBean> data = new ArrayList<StoreListAreaBean>(areaBeans);
            if (data.size() > 0) {
                data.remove(0);
            }
            areaAdapter.setData(data);
            areaAdapter.notifyDataSetChanged();

            areaAdapter.setOnAreaClickListener((bean, position) -> onAreaItemSelected(bean, position));

            final RecyclerView.LayoutManager layoutManager = areaRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                areaRecyclerView.scrollToPosition(0);
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
            }
        }
    }

}
