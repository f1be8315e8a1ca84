package cn.DorteMex.widget.store.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.widget.store.FilterMenuListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu pages for a store list with two tabs: page 0 lists the areas, page 1 the sorts.
 * Picks are passed to the FilterMenuListener (sorts as their request tag plus label).
 */
public class FilterMenuAdapter implements FiltrationPageSource {

    private final Context context;
    private final String[] titles;
    private final FilterMenuListener listener;

    private List<StoreListAreaBean> areaList = new ArrayList<>();
    private List<String> sortList = new ArrayList<>();
    private String selectedDistrict;

    private StoreAreaAdapter areaAdapter;
    private SortAdapter sortAdapter;

    public FilterMenuAdapter(Context context, String[] titles, FilterMenuListener listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public String getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount2() {
        return titles.length;
    }

    @Override
    public View createPage(int position, FrameLayout parent) {
        if (position == 0) {
            return createAreaView();
        }
        if (position == 1) {
            return createSortView();
        }
        return parent.getChildAt(position);
    }

    public void setAreaList(List<StoreListAreaBean> areaList) {
        this.areaList = areaList == null ? new ArrayList<>() : areaList;
        if (areaAdapter != null) {
            areaAdapter.setData(this.areaList);
            areaAdapter.notifyDataSetChanged();
        }
    }

    public void setSortList(List<String> sortList) {
        this.sortList = sortList == null ? new ArrayList<>() : sortList;
        if (sortAdapter != null) {
            sortAdapter.setCurSelectPosition(0);
            sortAdapter.setSortList(this.sortList);
        }
    }

    /**
     * Marks the district as the selected area in the area page.
     */
    public void setSelectedDistrict(String district) {
        this.selectedDistrict = district;
        if (areaAdapter != null) {
            areaAdapter.setSelectedRegion(district);
            areaAdapter.notifyDataSetChanged();
        }
    }

    private View createAreaView() {
        RecyclerView areaRecycler = new RecyclerView(context);
        areaRecycler.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        areaRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        areaAdapter = new StoreAreaAdapter(context, 0);
        areaAdapter.setHideCount(true);
        areaAdapter.setSelectedRegion(selectedDistrict);
        areaAdapter.setData(areaList);
        areaAdapter.setOnAreaClickListener((area, position) -> {
            if (listener != null) {
                listener.onFilterArea(area);
            }
        });
        areaRecycler.setAdapter(areaAdapter);
        return areaRecycler;
    }

    private View createSortView() {
        ListView sortListView = new ListView(context);
        sortListView.setDivider(null);
        sortListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        sortAdapter = new SortAdapter(context, sortList);
        sortAdapter.setListener(position -> {
            sortAdapter.setCurSelectPosition(position);
            sortAdapter.notifyDataSetChanged();
            if (listener != null) {
                String label = sortList.get(position);
                listener.onItemSelected(sortTypeToParam(label), label);
            }
        });
        sortListView.setAdapter(sortAdapter);
        return sortListView;
    }

    /**
     * Maps a sort label to the request value, as DropDownMenuAdapter does ("距离最近" is the
     * nearby sort, sent as the empty string).
     */
    private static String sortTypeToParam(String sortType) {
        if (TextUtils.isEmpty(sortType)) return "HuShi";
        switch (sortType) {
            case "附近优先":
            case "距离最近":
                return "";
            case "等级优先（5级最高）":
                return "TuhuLevel";
            case "评分最高":
                return "Grade";
            case "累计安装":
                return "Install";
            default:
                return "HuShi";
        }
    }
}
