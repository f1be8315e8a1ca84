/*
 * Drives a three-tab drop-down filter header for a store list: tab 0 picks a region, tab 1 a
 * category and tab 2 a sort order. The adapter's FiltrationListener callbacks, built in
 * bindViewHolder, update the shared region, sortType and filters fields. They report those fields
 * through OnDropDownMenuDataChange.onFilterChanged. bindCategories turns BeautyCategories into a
 * two-level StoreFiltration list, preselecting the category and child that match the ids given to
 * bindViewHolder, and showAreas fills the region tab. onHotCategoryChanged replays a hot-category
 * pick through the same listener and uses fromHotCategory so that pick is not echoed back to
 * OnHotCategoriesSelectListener.
 */
package cn.DorteMex.Activity.beauty.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.entity.BeautyCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories;
import cn.DorteMex.Activity.beauty.entity.FilterData;
import cn.DorteMex.Activity.beauty.view.OnHotCategoriesSelectListener;
import cn.DorteMex.Activity.beauty.view.OnHotcCategoriesChangeListener;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.widget.store.DropDownMenu;
import cn.DorteMex.widget.store.FiltrationListener;
import cn.DorteMex.widget.store.adapter.StoreFiltrationPagerAdapter;
import cn.dortemex.baseutility.util.LocationModelIF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the filter state between callbacks; every onFilterChanged call passes the same filters
 * list object, which later picks clear and refill in place.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder implements OnHotcCategoriesChangeListener {

    /**
     * Found in bindViewHolder and null before that, which onHotCategoryChanged checks for.
     */
    private DropDownMenu dropDownMenu;
    OnDropDownMenuDataChange dataChangeListener;
    /**
     * Told about category picks made in the menu; skipped while fromHotCategory is set.
     */
    OnHotCategoriesSelectListener selectListener;

    public DropDownMenu getDropDownMenu() {
        return dropDownMenu;
    }

    /**
     * Selected region name; empty means none, so applyRegionIndicator then leaves the tab 0 title
     * alone.
     */
    private String region;
    /**
     * Id of the last category or child picked in the menu; a repeat pick of the same non-empty id
     * is ignored. Empty after bindViewHolder or after a hot-category pick.
     */
    private String categoryId;
    /**
     * Sort key sent to the listener; bindViewHolder clears it, and leaf and hot category picks
     * reset it to empty.
     */
    private String sortType = "Default";
    private List<FilterData> filters;
    /**
     * Label for tab 1 and the tag passed to the select listener; set by the preselect helpers and
     * by leaf picks.
     */
    String selectedItemName;

    /**
     * Index of the preselected top-level category handed to setFiltrationData; stays 0 when
     * nothing matches.
     */
    int selectedCategoryIndex = 0;//大类
    int selectedChildIndex = -1;//小类
    private StoreFiltrationPagerAdapter menuAdapter;
    private DropDownMenu.MenuListener menuListener;

    /**
     * Module and category ids requested by the caller of bindViewHolder; an empty value makes the
     * preselect helpers fall back to entries flagged isDefault.
     */
    private String selectedModuleId;

    private String selectedCategoryId;

    /**
     * Set true by onHotCategoryChanged just before it drives onFilterServiceType, and cleared
     * there after the listener check, so one replayed pick is not reported back to selectListener.
     */
    boolean fromHotCategory = false;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Acts only once a region is known; an empty region keeps whatever tab 0 title is already
     * shown.
     */
    private void applyRegionIndicator() {
        if (!TextUtils.isEmpty(region)) {
            dropDownMenu.setPositionIndicatorText(0, region);
            menuAdapter.scrollToRegion(region);
        }
    }

    public void setSelectListener(OnHotCategoriesSelectListener listener) {
        selectListener = listener;
    }

    public void setDataChangeListener(OnDropDownMenuDataChange listener) {
        this.dataChangeListener = listener;
    }

    public void setMenuListener(DropDownMenu.MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Builds the region list with the current city first, with no cityId set, then each region
     * from area with its numeric cityId turned into text, e.g. 310 becomes "310". Counts are left
     * empty. A null area or region list leaves the adapter untouched.
     */
    public void showAreas(BeautyArea area) {
        if(area!=null&&area.getRegions()!=null){
            List<StoreListAreaBean> areas = new ArrayList<>();
            String current = TuhuLocationSenario.getCity(TuHuApplication.getInstance(), LocationModelIF.getCity());
            StoreListAreaBean mylocation = new StoreListAreaBean();
            mylocation.setRegion(current);
            mylocation.setCount("");
            areas.add(mylocation);
            for (BeautyArea.RegionsEntity entity:area.getRegions()) {
                StoreListAreaBean bean = new StoreListAreaBean();
                bean.setRegion(entity.getRegionName());
                bean.setCityId(entity.getCityId()+"");
                bean.setCount("");
                areas.add(bean);
            }
            menuAdapter.setAreaData(areas);
        }
    }

    /**
     * Must run before bindCategories, showAreas and onHotCategoryChanged. It creates menuAdapter,
     * finds dropDownMenu and resets filters, region and sortType. The listener passed to
     * setMenuListener must already be set, because it is read only here.
     */
    public void bindViewHolder(Context context, String moduleId, String categoryId) {
        this.selectedModuleId = moduleId;
        this.selectedCategoryId = categoryId;
        this.categoryId = "";
        String log = "bindViewHolder "+moduleId+"   "+categoryId;
        dropDownMenu = itemView.findViewById(R.id.beatuy_store_header_dropmenu);
        String current = TuhuLocationSenario.getCity(TuHuApplication.getInstance(), LocationModelIF.getCity());
        // An unknown city falls back to the generic tab title.
        if(TextUtils.isEmpty(current)){
            current = "地区";
        }
        // Array order fixes the indicator positions used below: 0 region, 1 category, 2 sort.
        String[] titles = new String[]{current, "全部", "默认排序"};
        filters = new ArrayList<>();

        // With region and sortType cleared, any non-empty first pick in those tabs differs from
        // the stored value and is not skipped as a repeat.
        region = "";
        sortType = "";

        dropDownMenu.setMenuListener(menuListener);
        menuAdapter = new StoreFiltrationPagerAdapter(context, titles, new FiltrationListener() {

            @Override
            public void onFilterArea(StoreListAreaBean area) {
                // Null areas and a re-pick of the current region are ignored; otherwise the tab
                // title, the adapter scroll and the listener all get the new region with the
                // current sort and filters.
                if (area != null && !TextUtils.equals(area.getRegion(), region)) {
                    region = area.getRegion();
                    dropDownMenu.setPositionIndicatorText(0, region);
                    menuAdapter.scrollToRegion(region);
                    dropDownMenu.close();
                    if (dataChangeListener != null) {
                        dataChangeListener.onFilterChanged(region, sortType, filters);
                    }
                }
            }

            @Override
            public void onChangeCity() { // the area page's city row: this list has no city picker, so it closes the menu
                dropDownMenu.close();
                if (dataChangeListener != null) {
                    dataChangeListener.onMenuClosed();
                }
            }

            @Override
            public void onFilterAddress(String s, ArrayList<String> list) {

            }

            @Override
            public void onFilterSortType(String s) {
                String log ="onFilterSortType "+s ;
                // The repeat check runs on the raw key before the mapping below, so "HuShi" is
                // compared as itself. Example: with sortType empty, picking "CommentRate" shows
                // "评分排序" on tab 2, stores the key and notifies.
                if (TextUtils.equals(sortType, s)) {
                    return;
                }
                // "HuShi" is stored and shown as "Default".
                if(TextUtils.equals(s,"HuShi")){
                    s = "Default";
                }
                dropDownMenu.setPositionIndicatorText(2, sortTypeToText(s));
                dropDownMenu.close();
                sortType = s;
                if (dataChangeListener != null) {
                    dataChangeListener.onFilterChanged(region, sortType, filters);
                }

            }
            @Override
            public void onFilterServiceType(int position, StoreFiltration filtration) {
                String log="onFilterServiceType "+position+"  "+filtration ;

                FilterData filterData = new FilterData();
                BeautyHotCategories.HotBeautyCategoriesEntity entity = new BeautyHotCategories.HotBeautyCategoriesEntity();
                // A null pick changes no state.
                if (filtration == null) {
                    return;
                }
                // Normal category rows land here; hot-category picks, built by
                // onHotCategoryChanged, take the else branch.
                if (!filtration.isHotCategory()) {
                    // Same non-empty id as the last pick: nothing to do. An empty id always
                    // passes.
                    if (!TextUtils.isEmpty(filtration.getModuleId()) && TextUtils.equals(HeaderViewHolder.this.categoryId, filtration.getModuleId())) {
                        return;
                    }
                    HeaderViewHolder.this.categoryId = filtration.getModuleId();
                    filters.clear();

                    // A parent row with children only records a BeautyCategoryGroupId filter and
                    // returns: the menu stays open, the listener is not told and sortType keeps
                    // its value, so a child can be picked next.
                    if (filtration.getChildList() != null && !filtration.getChildList().isEmpty()) {
                        filterData.setFilterType("BeautyCategoryGroupId");
                        List<String> list = new ArrayList<>();
                        list.add(HeaderViewHolder.this.categoryId);
                        entity.setModuleId(HeaderViewHolder.this.categoryId);
                        filterData.setFilterValue(list);
                        filters.add(filterData);
                        entity.setModuleId(filtration.getServersName());
                        return;
                    } else {
                      // Leaf row: tab 1 shows its name straight away.
                      selectedItemName = filtration.getServersName();
                        dropDownMenu.setPositionIndicatorText(1, selectedItemName);
                        filterData.setFilterType("CategoryId");
                        List<String> list = new ArrayList<>();
                        list.add(HeaderViewHolder.this.categoryId);
                        // A non-numeric id leaves entity without an id or module id; the filter
                        // below still uses the raw string.
                        try {
                            entity.setId(Integer.valueOf(HeaderViewHolder.this.categoryId));
                            entity.setModuleId(filtration.getServersName());
                        }catch (NumberFormatException ex){

                        }
                        filterData.setFilterValue(list);
                        // Ids that are empty or "0" mean all categories: no filter is added and
                        // the tag becomes "全部", after tab 1 already shows the row name. Example:
                        // id "12" gives filters [CategoryId: ["12"]], while id "0" gives an empty
                        // list.
                        if (!TextUtils.isEmpty(HeaderViewHolder.this.categoryId) && !TextUtils.equals(HeaderViewHolder.this.categoryId, "0")) {
                            filters.add(filterData);
                        } else {
                            selectedItemName = "全部";
                        }
                    }

                } else {
                    // Hot picks drop every earlier filter and clear categoryId, so the next normal
                    // pick of any id is accepted. The filter value is the service id as text.
                    filters.clear();
                    HeaderViewHolder.this.categoryId = "";
                    filterData.setFilterType("BeautyCategoryRecommendId");
                    List<String> list = new ArrayList<>();
                    list.add(filtration.getServiceId()+"");
                    filterData.setFilterValue(list);
                    filters.add(filterData);
                    entity.setId(filtration.getServiceId());
                    entity.setName(filtration.getServersName());
                }
                // Shared tail for leaf and hot picks: a category change resets the sort to default
                // before notifying, so the listener sees the region, an empty sortType and the new
                // filters together.
                dropDownMenu.close();
                sortType = "";
                dropDownMenu.setPositionIndicatorText(2,"默认排序");
                if (dataChangeListener != null) {
                    dataChangeListener.onFilterChanged(region, sortType, filters);
                }
                // Only menu picks are echoed to selectListener; replayed hot picks just clear the
                // flag.
                if (selectListener != null && !fromHotCategory) {
                    selectListener.onHotCategorySelectedWithTag(entity, true, selectedItemName);
                }
                if(fromHotCategory){
                    fromHotCategory = false;
                }
                // Reloads the sort list, in step with the sortType reset above.
                loadSortItems(context);
            }
        });
        // Sort items are in place before any category data arrives.
        loadSortItems(context);
    }

    private void  loadSortItems(Context context){
        // Sort labels come from a string-array resource.
        String[] stringArray = context.getResources().getStringArray(R.array.mr_px_type2);
        List<String> list = Arrays.asList(stringArray);
        menuAdapter.setSortData(list);
    }

    /**
     * Maps a sort key to its tab label; null, empty or unknown keys give the default label. Labels
     * are returned exactly as written, spaces included.
     */
    public static String sortTypeToText(String sortType) {
        if (!TextUtils.isEmpty(sortType)) {
            switch (sortType) {
                case "Default":
                    return "默认排序";
                case "CommentRate":
                    return "评分排序";
                case "Distance":
                    return " 距离排序";
                case "InstallQuantity":
                    return "安装数量 ";
                case "Activity":
                    return "活动排序";
            }
        }
        return "默认排序";
    }

    /**
     * Converts categories into StoreFiltration rows, each with service type 7, letting the
     * preselect helpers fill filters, selectedItemName and the two indexes along the way. It then
     * sets region, reports the initial filter state once, installs the adapter and refreshes tabs
     * 0 and 1.
     */
    public void bindCategories(BeautyCategories beautyCategories) {
        if (beautyCategories == null || beautyCategories.getCategories() == null) {
            return;
        }
        List<StoreFiltration> categories = new ArrayList<>();
        if (beautyCategories.getCategories() != null) {
            for (int i = 0, size = beautyCategories.getCategories().size(); i < size; i++) {
                BeautyCategories.CategoriesEntity service = beautyCategories.getCategories().get(i);
                // A null entry ends the method at once: nothing after the loop runs, so nothing is
                // reported or shown.
                if (service == null) {
                    return;
                }
                StoreFiltration filtration = new StoreFiltration();
                filtration.setServersName(service.getModuleName());
                filtration.setModuleId(service.getModuleId());
                filtration.setServiceType(7);
                // Runs before the children are walked, so when both a parent and one of its
                // children match, selectedItemName ends as the child's name and filters holds both
                // entries.
                notifyDefaultCategories(service, i);
                if (service.getChildModules() != null && !service.getChildModules().isEmpty()) {
                    ArrayList<StoreFiltration> childServices = new ArrayList<>();
                    for (int j = 0, len = service.getChildModules().size(); j < len; j++) {
                        BeautyCategories.CategoriesEntity.ChildModulesEntity entity = service.getChildModules().get(j);
                        notifySelectService(entity, j);
                        StoreFiltration child = new StoreFiltration();
                        child.setServersName(entity.getCategoryName());
                        // Child ids are ints stored as text, the form onFilterServiceType later
                        // compares and sends.
                        child.setModuleId(entity.getCategoryId() + "");
                        child.setServiceType(7);
                        childServices.add(child);
                    }
                    filtration.setChildList(childServices);
                } else {
                    selectedChildIndex = -1;
                    filtration.setChildList(null);
                }
                categories.add(filtration);
            }

            region = TuhuLocationSenario.getDistrict(TuHuApplication.getInstance(),
                    LocationModelIF.getProvince());

            String city = TuhuLocationSenario.getCity(TuHuApplication.getInstance(), LocationModelIF.getCity());
            String currentCity = TuhuLocationSenario.getDistrict(TuHuApplication.getInstance(), LocationModelIF.getProvince());
            String currentPro = TuhuLocationSenario.getProvince(TuHuApplication.getInstance(), LocationModelIF.getDistrict());
            // region becomes LocationModelIF.getProvince() only when all three comparisons match;
            // otherwise it is the getDistrict result for that same value.
            if (TextUtils.equals(city, currentCity) && TextUtils.equals(currentPro, LocationModelIF.getDistrict()) && TextUtils.equals(city, LocationModelIF.getCity())) {
                region = LocationModelIF.getProvince();
            } else {
                region = TuhuLocationSenario.getDistrict(TuHuApplication.getInstance(),
                        LocationModelIF.getProvince());
            }

            // The first report carries whatever filters preselection built, possibly an empty
            // list.
            if (dataChangeListener != null) {
                LogUtil.log("onChange 0:  " + region + "    " + sortType + "  " + filters);
                dataChangeListener.onFilterChanged(region, sortType, filters);
            }
            dropDownMenu.setVisibility(View.VISIBLE);
            String log = "bindFiltrationData    "+selectedCategoryIndex+"  "+selectedChildIndex;

            menuAdapter.setFiltrationData(categories, selectedCategoryIndex, selectedChildIndex);

            dropDownMenu.setMenuAdapter(menuAdapter);
            if (!TextUtils.isEmpty(selectedItemName)) {
                dropDownMenu.setPositionIndicatorText(1, selectedItemName);
            }
            // A null entity here just passes the preselected label on to the select listener.
            if (selectListener != null && !TextUtils.isEmpty(selectedItemName)) {
                selectListener.onHotCategorySelectedWithTag(null, true, selectedItemName);
            }
            // Runs last so tab 0 shows the region computed above.
            applyRegionIndicator();
        }
    }

    @Override
    public void onHotCategoryChanged(BeautyHotCategories.HotBeautyCategoriesEntity entity) {
        // Does nothing for a null entity, or before bindViewHolder has created the adapter and
        // found the menu.
        if (entity != null) {
            if (menuAdapter != null && dropDownMenu != null) {
                menuAdapter.clearChildSelections();
                try {
                    // Set before the replay so onFilterServiceType skips the select listener; that
                    // method clears the flag itself.
                    fromHotCategory = true;
                    StoreFiltration filtration = new StoreFiltration();
                    filtration.setServersName(entity.getName());
                    filtration.setServiceId(entity.getId());
                    filtration.setHotCategory(true);
                    // Position 7 matches the service type given to every row in bindCategories.
                    // The replay takes the hot branch: it replaces filters with one
                    // BeautyCategoryRecommendId filter, resets the sort and notifies.
                    menuAdapter.getListener().onFilterServiceType(7, filtration);

                    //设置二级指示器
                    dropDownMenu.setPositionIndicatorText(1, "全部");

                    //滑动
                    menuAdapter.getServiceListView().onItemClick(menuAdapter.getServiceListView().getLeftListView(), null, 0, 0L);
                    // After the simulated click on left row 0, the left list scrolls back to its
                    // top.
                    menuAdapter.getServiceListView().getLeftListView().smoothScrollToPosition(0);
                } catch (Exception e) {
                    // Any exception is logged and swallowed, and the steps after the failing call
                    // are skipped.
                    LogUtil.log("storeFiltration: " + e.getMessage());
                }
            }
        }
    }

    //默认选中大类

    private void notifyDefaultCategories(BeautyCategories.CategoriesEntity entity, int position) {
        String log=  "notifyDefaultCategories "+entity.getModuleId()+"   "+ selectedModuleId+"   "+position;
        // With no requested module id, any entry flagged isDefault is selected, but only when a
        // data listener is set; with an id, matching is by moduleId alone. Each match appends a
        // BeautyCategoryGroupId filter, so several matches add several filters, and the last match
        // sets the index and label.
        if (TextUtils.isEmpty(selectedModuleId)) {
            if (entity.isDefault() && dataChangeListener != null) {
                FilterData filterData = new FilterData();
                filterData.setFilterType("BeautyCategoryGroupId");
                List<String> list = new ArrayList<>();
                list.add(entity.getModuleId());
                filterData.setFilterValue(list);
                filters.add(filterData);
                selectedItemName = entity.getModuleName();
                selectedCategoryIndex = position;
            }
        } else {
            if (TextUtils.equals(selectedModuleId, entity.getModuleId())) {
                FilterData filterData = new FilterData();
                filterData.setFilterType("BeautyCategoryGroupId");
                List<String> list = new ArrayList<>();
                list.add(entity.getModuleId());
                filterData.setFilterValue(list);
                filters.add(filterData);
                selectedItemName = entity.getModuleName();
                selectedCategoryIndex = position;
            }
        }
    }

    /**
     * Same rule for children; selectedChildIndex keeps its value when nothing matches.
     */
    private void notifySelectService(BeautyCategories.CategoriesEntity.ChildModulesEntity service, int position) {
        String log = "notfySelectService "+service.getCategoryId()+"   " + selectedCategoryId+"    "+position;
        if (TextUtils.isEmpty(selectedCategoryId)) {
            if (service.isDefault() && dataChangeListener != null) {
                FilterData filterData = new FilterData();
                filterData.setFilterType("CategoryId");
                List<String> list = new ArrayList<>();
                list.add(service.getCategoryId() + "");
                selectedItemName = service.getCategoryName();
                filterData.setFilterValue(list);
                filters.add(filterData);
                selectedChildIndex = position;
            }
        } else {
            // Child ids are ints, so they are turned into text to compare; e.g. id 35 matches
            // "35".
            if (TextUtils.equals(service.getCategoryId() + "", selectedCategoryId)) {
                FilterData filterData = new FilterData();
                filterData.setFilterType("CategoryId");
                List<String> list = new ArrayList<>();
                list.add(selectedCategoryId);
                selectedItemName = service.getCategoryName();
                filterData.setFilterValue(list);
                filters.add(filterData);
                selectedChildIndex = position;
            }
        }
    }


    /**
     * Receiver of filter changes: onFilterChanged gets the region, the sort key and the holder's
     * live filters list, and onMenuClosed fires only from the city row of the area page.
     */
    public interface OnDropDownMenuDataChange {
        void onFilterChanged(String area, String sortType, List<FilterData> list);

        void onMenuClosed();
    }
}
