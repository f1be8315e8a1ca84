package cn.DorteMex.widget.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.stores.order.StoreFilterHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.widget.store.FiltrationListener;
import cn.DorteMex.widget.store.OnFilterDoneListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Four-page drop-down menu of the store list: 0 area, 1 service, 2 sort, 3 filter. The area and
 * sort pages are built here (StoreAreaAdapter, SortAdapter) and kept in public fields the screen
 * fills; the service and filter pages are the ones StoreFiltrationPagerAdapter builds.
 * A sort pick goes to onSortSelected, the filter page's store types and service tags go to
 * onFilter as StoreFilterHelper's filter request (ShopType, ShopShowType). OnFilterDoneListener
 * has no member for an area, city or service pick: those go to the listener when it is also the
 * store menu's FiltrationListener.
 */
public class DropMenuAdapter implements FiltrationPageSource {

    private final Context context;
    private final String[] tabTitles;
    private final OnFilterDoneListener listener;
    /** Builds the service and filter pages; its picks come back through filtrationBridge. */
    private final StoreFiltrationPagerAdapter pages;

    public List<String> sortList;
    public SortAdapter sortView;
    public List<StoreListAreaBean> areaList;
    public StoreAreaAdapter areaAdapter;
    public RecyclerView areaRecyclerView;
    public TextView regionText;
    public TextView countText;
    /** Store types of the filter page. */
    public ArrayList<String> shopClassificationList;
    /** Service tags of the filter page (the bean's shop servers in the in-build twins). */
    public List<String> openLive;

    public DropMenuAdapter(Context context, String[] tabTitles, OnFilterDoneListener listener) {
        this.context = context;
        this.tabTitles = tabTitles;
        this.listener = listener;
        this.pages = new StoreFiltrationPagerAdapter(context, tabTitles, filtrationBridge);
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
    public View createPage(int position, FrameLayout parent) {
        switch (position) {
            case 0:
                return createAreaView(parent);
            case 2:
                return createSortView();
            case 3:
                pages.setFilterTags(shopClassificationList, openLive);
                return pages.createPage(3, parent);
            default:
                return pages.createPage(position, parent);
        }
    }

    /**
     * Services of the service page, with the left and right entries shown selected.
     */
    public void setFiltrationData(@NonNull List<StoreFiltration> filtrations, int left, int right) {
        pages.setFiltrationData(filtrations, left, right);
    }

    /**
     * Marks region in the area list and scrolls the list to it.
     */
    public void setSelectedArea(String region) {
        updateRegion(region);
        if (areaAdapter == null || areaList == null || areaList.size() < 2) {
            return;
        }
        // The list shows the areas after the first one, so adapter position = index - 1.
        for (int i = 1; i < areaList.size(); i++) {
            StoreListAreaBean area = areaList.get(i);
            if (area != null && TextUtils.equals(region, area.getRegion())) {
                RecyclerView.LayoutManager layoutManager = areaRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    areaRecyclerView.scrollToPosition(i - 1);
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i - 1, 0);
                }
                return;
            }
        }
    }

    /**
     * Shows region as the chosen area: red in the list, or in the header row when it is the
     * first ("all") area.
     */
    public void updateRegion(String region) {
        if (areaAdapter == null) {
            return;
        }
        areaAdapter.setSelectedRegion(region);
        areaAdapter.notifyDataSetChanged();
        boolean first = areaList != null && !areaList.isEmpty() && areaList.get(0) != null
                && TextUtils.equals(region, areaList.get(0).getRegion());
        regionText.setTextColor(Color.parseColor(first ? "#df3348" : "#333333"));
    }

    private View createAreaView(FrameLayout parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_store_list_area_view, parent, false);
        areaRecyclerView = view.findViewById(R.id.lv_activity_store_list_area);
        RelativeLayout changeCity = view.findViewById(R.id.ll_activity_store_list_change_city);
        regionText = view.findViewById(R.id.tv_activity_store_list_city);
        countText = view.findViewById(R.id.ll_activity_store_list_change_city_count);
        changeCity.setOnClickListener(v -> {
            filtrationBridge.onChangeCity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The first area is shown in the header row, the list holds the rest.
        ArrayList<StoreListAreaBean> childAreas = new ArrayList<>();
        if (areaList != null && !areaList.isEmpty()) {
            regionText.setText("" + areaList.get(0).getRegion());
            countText.setText("" + areaList.get(0).getCount());
            childAreas.addAll(areaList.subList(1, areaList.size()));
        }
        areaAdapter = new StoreAreaAdapter(context, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        areaRecyclerView.setLayoutManager(layoutManager);
        areaRecyclerView.setHasFixedSize(true);
        areaRecyclerView.setAdapter(areaAdapter);
        areaAdapter.setData(childAreas);
        areaAdapter.notifyDataSetChanged();
        areaAdapter.setOnAreaClickListener((area, position) -> {
            regionText.setTextColor(Color.parseColor("#333333"));
            filtrationBridge.onFilterArea(area);
        });
        regionText.setOnClickListener(v -> {
            if (areaList != null && !areaList.isEmpty()) {
                regionText.setTextColor(Color.parseColor("#df3348"));
                filtrationBridge.onFilterArea(areaList.get(0));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return view;
    }

    private View createSortView() {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(null);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sortView = new SortAdapter(context, sortList);
        sortView.setListener(position -> {
            sortView.setCurSelectPosition(position);
            sortView.notifyDataSetChanged();
            filtrationBridge.onFilterSortType(toSortCode(sortList.get(position)));
        });
        listView.setAdapter(sortView);
        sortView.notifyDataSetChanged();
        return listView;
    }

    /**
     * Sort label (R.array.ltby_px_type / mr_px_type) to the request value the store list sends:
     * HuShi (default), "" (nearest), Grade, Install.
     */
    private static String toSortCode(String label) {
        if (TextUtils.isEmpty(label)) {
            return "HuShi";
        }
        switch (label) {
            case "距离最近":
            case "附近优先":
                return "";
            case "评分最高":
                return "Grade";
            case "销量最高":
            case "累计安装":
                return "Install";
            default:
                return "HuShi";
        }
    }

    /** Turns the menu's picks into calls on the listener. */
    private final FiltrationListener filtrationBridge = new FiltrationListener() {
        @Override
        public void onFilterServiceType(int serviceType, StoreFiltration filtration) {
            if (listener instanceof FiltrationListener) {
                ((FiltrationListener) listener).onFilterServiceType(serviceType, filtration);
            }
        }

        @Override
        public void onFilterSortType(String sortType) {
            if (listener != null) {
                listener.onSortSelected(sortType);
            }
        }

        @Override
        public void onFilterAddress(String selectedText, ArrayList<String> selectedTags) {
            if (listener != null) {
                listener.onFilter(StoreFilterHelper.INSTANCE.buildFilterParams(selectedText, selectedTags, null, null));
            }
        }

        @Override
        public void onChangeCity() {
            if (listener instanceof FiltrationListener) {
                ((FiltrationListener) listener).onChangeCity();
            }
        }

        @Override
        public void onFilterArea(StoreListAreaBean area) {
            if (listener instanceof FiltrationListener) {
                ((FiltrationListener) listener).onFilterArea(area);
            }
        }
    };
}
