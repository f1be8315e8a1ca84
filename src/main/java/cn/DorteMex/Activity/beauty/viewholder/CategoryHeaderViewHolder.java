/*
 * Drives the three-tab filter header of a beauty store list: tab 0 picks a region, tab 1 a
 * category and tab 2 a sort order. init must run first, because it sets up the DropDownMenu
 * reference, the StoreFiltrationPagerAdapter and the filter list that the other methods use.
 * setMenuStateListener must run before init, since init hands the listener to the menu at that
 * moment. setAreas and setCategories fill the adapter, with setCategories preselecting a group and
 * child from the ids given to init, while user picks arrive through the FiltrationListener built
 * in init. Every accepted change updates the shared regionName, sortType and filterDataList and
 * passes all three to HotCategoryListener.onFilterChanged.
 */
package cn.DorteMex.Activity.beauty.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.Activity.beauty.entity.BeautyArea.RegionsEntity;
import cn.DorteMex.Activity.beauty.entity.BeautyCategories;
import cn.DorteMex.Activity.beauty.entity.BeautyCategories.CategoriesEntity;
import cn.DorteMex.Activity.beauty.entity.BeautyHotCategories.HotBeautyCategoriesEntity;
import cn.DorteMex.Activity.beauty.entity.FilterData;
import cn.DorteMex.Activity.beauty.view.BeautyHotCategoriesListener;
import cn.DorteMex.Activity.beauty.view.BeautyHotCategoryView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.bean.StoreFiltration;
import cn.DorteMex.domain.store.bean.StoreListAreaBean;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.widget.store.DropDownMenu;
import cn.DorteMex.widget.store.FiltrationListener;
import cn.DorteMex.widget.store.adapter.StoreFiltrationPagerAdapter;
import cn.dortemex.baseutility.util.LocationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryHeaderViewHolder extends RecyclerView.ViewHolder implements BeautyHotCategoryView {
    private DropDownMenu dropDownMenu;
    private StoreFiltrationPagerAdapter filterMenuAdapter;
    /**
     * Receives filter changes; while it is null, changes are still tracked but not reported, and
     * default preselection in setCategories is skipped.
     */
    HotCategoryListener filterChangeListener;

    /**
     * Label for tab 1 and for headerView, set by preselection and by leaf category picks.
     */
    String selectedTitle;

    private String groupId;
    private String categoryId;

    /**
     * Preselected group and child indexes handed to setFiltrationData; a childPosition of -1 means
     * no child is selected.
     */
    int groupPosition = 0;
    int childPosition = -1;

    /**
     * Set by showHotCategory just before it routes a synthetic pick through the listener, so that
     * pick does not notify headerView back; cleared after one use.
     */
    boolean fromHotCategory = false;

    /**
     * The same list object is passed to listeners on each change and is later cleared and refilled
     * in place.
     */
    private List<FilterData> filterDataList;
    private String regionName;
    /**
     * init replaces this initial value with an empty string.
     */
    private String sortType = "Default";

    BeautyHotCategoriesListener headerView;

    /**
     * Maps a sort code to its tab label; a null, empty or unknown code falls back to the default
     * label. For example, "Distance" gives the distance label and "Default" gives the default one.
     */
    public static String sortTypeLabel(String sortType) {
        String sortTypeText = "默认排序";
        if (!TextUtils.isEmpty(sortType)) {
            switch (sortType) {
                case "Activity":
                    sortTypeText = "活动排序";
                    break;
                case "InstallQuantity":
                    sortTypeText = "安装数量 ";
                    break;
                case "CommentRate":
                    sortTypeText = "评分排序";
                    break;
                case "Distance":
                    sortTypeText = " 距离排序";
                    break;
            }
        }

        return sortTypeText;
    }

    /**
     * Read only while init runs.
     */
    private DropDownMenu.MenuListener menuStateListener;

    /**
     * Module id of the last regular category pick, used to ignore a repeat of the same pick;
     * cleared by init and by hot category picks.
     */
    private String selectedModuleId;

    public CategoryHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Called for each child while setCategories walks the tree. Without a categoryId from init, a
     * child flagged as default is chosen only when a filterChangeListener is set; otherwise the
     * child whose id, as text, equals categoryId is chosen. Each match appends its own CategoryId
     * entry and overwrites selectedTitle and childPosition, so the last match wins.
     */
    private void selectChildCategory(final CategoriesEntity.ChildModulesEntity childModulesEntity, int position) {
        final int childCategoryId = childModulesEntity.getCategoryId();
        if (TextUtils.isEmpty(categoryId)) {
            if (childModulesEntity.isDefault() && null != filterChangeListener) {
                final FilterData filterData = new FilterData();
                filterData.setFilterType("CategoryId");
                final ArrayList<String> fil = new ArrayList<>();
                fil.add("" + childModulesEntity.getCategoryId());
                selectedTitle = childModulesEntity.getCategoryName();
                filterData.setFilterValue(fil);
                filterDataList.add(filterData);
                childPosition = position;
            }
        } else {
            if (TextUtils.equals(childModulesEntity.getCategoryId() + "", categoryId)) {
                final FilterData filterData = new FilterData();
                filterData.setFilterType("CategoryId");
                final ArrayList<String> fil = new ArrayList<>();
                fil.add(categoryId);
                selectedTitle = childModulesEntity.getCategoryName();
                filterData.setFilterValue(fil);
                filterDataList.add(filterData);
                childPosition = position;
            }
        }
    }

    /**
     * Applies the same rule as selectChildCategory at group level, keyed on module id and
     * recording groupPosition. setCategories calls it before the group's children, so a matching
     * child then overwrites selectedTitle.
     */
    private void selectCategoryGroup(CategoriesEntity categoriesEntity, int index) {
        final String childId = categoriesEntity.getModuleId();

        if (TextUtils.isEmpty(groupId)) {
            if (categoriesEntity.isDefault() && null != filterChangeListener) {
                final FilterData filterData = new FilterData();
                filterData.setFilterType("BeautyCategoryGroupId");
                final ArrayList<String> fil = new ArrayList<>();
                fil.add(categoriesEntity.getModuleId());
                filterData.setFilterValue(fil);
                filterDataList.add(filterData);
                selectedTitle = categoriesEntity.getModuleName();
                groupPosition = index;
            }
        } else {
            if (TextUtils.equals(groupId, categoriesEntity.getModuleId())) {
                final FilterData filterData = new FilterData();
                filterData.setFilterType("BeautyCategoryGroupId");
                final ArrayList<String> fil = new ArrayList<>();
                fil.add(categoriesEntity.getModuleId());
                filterData.setFilterValue(fil);
                filterDataList.add(filterData);

                selectedTitle = categoriesEntity.getModuleName();

                groupPosition = index;
            }
        }
    }

    /**
     * An empty regionName leaves tab 0 and the region list unchanged.
     */
    private void updateRegionIndicator() {
        if (!TextUtils.isEmpty(regionName)) {
            dropDownMenu.setPositionIndicatorText(0, regionName);
            filterMenuAdapter.scrollToRegion(regionName);
        }
    }

    /**
     * Reloads the sort choices from resources; init and every category pick call it.
     */
    private void setSortOptions(Context context) {
        List<String> sortTypeList = Arrays.asList(context.getResources().getStringArray(R.array.mr_px_type2));
        filterMenuAdapter.setSortData(sortTypeList);
    }

    /**
     * A null area or null region list leaves the region list untouched. The first row is the
     * current city name with no cityId, followed by one row per region carrying its city id as
     * text.
     */
    public void setAreas(BeautyArea area) {
        if (null == area || null == area.getRegions()) {
            return;
        }
        final ArrayList<StoreListAreaBean> regionList = new ArrayList<>();

        //地区筛选
        String pc = LocationUtil2.getPc(TuHuApplication.getInstance(), LocationHelper.getCity());
        final StoreListAreaBean firstArea = new StoreListAreaBean();
        firstArea.setRegion(pc);
        firstArea.setCount("");
        regionList.add(firstArea);
        for (RegionsEntity region : area.getRegions()) {
            StoreListAreaBean areaBean = new StoreListAreaBean();
            areaBean.setRegion(region.getRegionName());
            areaBean.setCityId(region.getCityId() + "");
            areaBean.setCount("");
            regionList.add(areaBean);
        }

        filterMenuAdapter.setAreaData(regionList);
    }

    /**
     * Builds the two-level group/child tree with service type 7 on every node and preselects from
     * init's ids. It then sends the initial filters and attaches the adapter to the menu.
     */
    public void setCategories(BeautyCategories categories) {
        if (null == categories || null == categories.getCategories()) {
            return;
        }

        // 品类筛选，二级
        final ArrayList<StoreFiltration> categoryGroupFiltrations = new ArrayList<>();

        if (null != categories.getCategories()) {
            for (int i = 0, size = categories.getCategories().size(); i < size; i++) {
                // 品类 (理发 美容)
                final CategoriesEntity categoriesEntity = categories.getCategories().get(i);
                // A null group entry returns from the whole method, so no filters are sent and the
                // menu is not updated.
                if (null == categoriesEntity) {
                    return;
                }
                final StoreFiltration groupFiltration = new StoreFiltration();
                groupFiltration.setServersName(categoriesEntity.getModuleName());
                groupFiltration.setModuleId(categoriesEntity.getModuleId());
                groupFiltration.setServiceType(7);

                selectCategoryGroup(categoriesEntity, i);

                if (null != categoriesEntity.getChildModules() && !categoriesEntity.getChildModules().isEmpty()) {
                    final ArrayList<StoreFiltration> categoryFiltrations = new ArrayList<>();
                    // 品类标签 （理发：男、女）
                    for (int j = 0, childCount = categoriesEntity.getChildModules().size(); j < childCount; j++) {
                        final CategoriesEntity.ChildModulesEntity modulesEntity = categoriesEntity.getChildModules().get(j);
                        selectChildCategory(modulesEntity, j);

                        final StoreFiltration categoryFiltration = new StoreFiltration();
                        categoryFiltration.setServersName(modulesEntity.getCategoryName());
                        categoryFiltration.setModuleId(modulesEntity.getCategoryId() + "");
                        categoryFiltration.setServiceType(7);
                        // 添加 最后一级  （品类，标签）
                        categoryFiltrations.add(categoryFiltration);
                    }
                    // 添加二级列表
                    groupFiltration.setChildList(categoryFiltrations);
                } else {
                    // A group without children resets childPosition, so a later childless group
                    // clears a child index found earlier. For groups [A with a match at child 2, B
                    // with no children], childPosition ends at -1.
                    childPosition = -1;
                    groupFiltration.setChildList(null);
                }

                // 品类分组 （理发、美容）
                categoryGroupFiltrations.add(groupFiltration);
            }

            regionName = LocationUtil2.getPd(TuHuApplication.getInstance(), LocationHelper.getAddress());

            String pc = LocationUtil2.getPc(TuHuApplication.getInstance(), LocationHelper.getCity());
            //当前市区
            String pd = LocationUtil2.getPd(TuHuApplication.getInstance(), LocationHelper.getAddress());
            //当前省份
            String pp = LocationUtil2.getPp(TuHuApplication.getInstance(), LocationHelper.getProvince());

            // The raw address becomes the region only when the derived city equals the derived
            // district, the derived province equals the raw province and the derived city equals
            // the raw city; otherwise the derived district is used.
            if (TextUtils.equals(pc, pd) && TextUtils.equals(pp, LocationHelper.getProvince()) && TextUtils.equals(pc, LocationHelper.getCity())) {
                regionName = LocationHelper.getAddress();
            } else {
                regionName = LocationUtil2.getPd(TuHuApplication.getInstance(), LocationHelper.getAddress());
            }

            // This first notification carries the preselected filters with an empty sortType,
            // since init cleared it.
            if (null != filterChangeListener) {
                LogUtil2.info("onChange 0:  " + regionName + "    " + sortType + "  " + filterDataList);
                filterChangeListener.onFilterChanged(regionName, sortType, filterDataList);
            }

            // The menu is shown and the adapter attached only after the tree and the preselected
            // indexes are ready.
            dropDownMenu.setVisibility(View.VISIBLE);
            //更新美容分类
            filterMenuAdapter.setFiltrationData(categoryGroupFiltrations, groupPosition, childPosition);
            dropDownMenu.setMenuAdapter(filterMenuAdapter);

            if (!TextUtils.isEmpty(selectedTitle)) {
                dropDownMenu.setPositionIndicatorText(1, selectedTitle);
            }

            // headerView gets a null entity together with the preselected title.
            if (null != headerView && !TextUtils.isEmpty(selectedTitle)) {

                headerView.onHotCategoryChanged(null, true, selectedTitle);
            }

            updateRegionIndicator();
        }
    }

    /**
     * Must run before the other methods. It resets all filter state, so calling it again discards
     * earlier picks. Tab 0 starts with the current city name, or "地区" when that is empty.
     */
    public void init(Context context, String groupId, String categoryId) {
        this.groupId = groupId;
        this.categoryId = categoryId;
        selectedModuleId = "";

        dropDownMenu = itemView.findViewById(R.id.beatuy_store_header_dropmenu);
        //地区筛选
        String pc = LocationUtil2.getPc(TuHuApplication.getInstance(), LocationHelper.getCity());

        final String headerTitles[] = {TextUtils.isEmpty(pc) ? "地区" : pc, "全部", "默认排序"};
        filterDataList = new ArrayList<>();
        regionName = "";
        sortType = "";

        dropDownMenu.setMenuListener(menuStateListener);

        filterMenuAdapter = new StoreFiltrationPagerAdapter(context, headerTitles, new FiltrationListener() {
            @Override
            public void onFilterServiceType(int serviceType, StoreFiltration filtration) {
                String log = "onFilterServiceType " + serviceType + "  " + filtration;
                final FilterData filterData = new FilterData();
                HotBeautyCategoriesEntity hotCategoriesEntity = new HotBeautyCategoriesEntity();
                if (null == filtration) {
                    return;
                }

                // For a regular pick, a repeat of the selected non-empty module id is ignored;
                // otherwise the previous filters are cleared before the new one is built.
                if (!filtration.isHotCategory()) {
                    if (!TextUtils.isEmpty(filtration.getModuleId()) && TextUtils.equals(selectedModuleId, filtration.getModuleId())) {
                        return;
                    }
                    selectedModuleId = filtration.getModuleId();

                    //传二级
                    filterDataList.clear();

                    // Picking a group that has children only records the group filter and returns.
                    // The menu stays open and no listener is told, so the following child pick
                    // sends the change.
                    if (null != filtration.getChildList() && !filtration.getChildList().isEmpty()) {
                        filterData.setFilterType("BeautyCategoryGroupId");
                        final ArrayList<String> fil = new ArrayList<>();
                        fil.add(selectedModuleId);
                        hotCategoriesEntity.setModuleId(selectedModuleId);
                        filterData.setFilterValue(fil);
                        filterDataList.add(filterData);
                        hotCategoriesEntity.setModuleId(filtration.getServersName());
                        return;
                    } else {
                        //传三级
                        selectedTitle = filtration.getServersName();
                        dropDownMenu.setPositionIndicatorText(1, selectedTitle);
                        filterData.setFilterType("CategoryId");
                        final ArrayList<String> fil = new ArrayList<>();
                        fil.add(selectedModuleId);
                        // A non-numeric module id throws inside valueOf, so the entity's id and
                        // module id both stay unset.
                        try {
                            hotCategoriesEntity.setId(Integer.valueOf(selectedModuleId));
                            hotCategoriesEntity.setModuleId(filtration.getServersName());
                        } catch (NumberFormatException e) {
                        }
                        filterData.setFilterValue(fil);
                        // An empty id or "0" adds no CategoryId entry, so the list sent to
                        // listeners is empty.
                        if (!TextUtils.isEmpty(selectedModuleId) && !TextUtils.equals(selectedModuleId, "0")) {
                            filterDataList.add(filterData);
                        }
                    }
                } else {
                    // 添加热门分类
                    filterDataList.clear();
                    // Clearing selectedModuleId lets a later regular pick of any module pass the
                    // repeat check.
                    selectedModuleId = "";
                    //recommendId
                    filterData.setFilterType("BeautyCategoryRecommendId");
                    final ArrayList<String> fil = new ArrayList<>();
                    fil.add(filtration.getServiceId() + "");
                    filterData.setFilterValue(fil);
                    filterDataList.add(filterData);

                    hotCategoriesEntity.setId(filtration.getServiceId());
                    hotCategoriesEntity.setName(filtration.getServersName());
                }

                // Every category change that gets this far closes the menu and resets the sort to
                // the default label with an empty sortType before notifying.
                dropDownMenu.close();
                sortType = "";

                dropDownMenu.setPositionIndicatorText(2, sortTypeLabel("Default"));

                if (null != filterChangeListener) {
                    filterChangeListener.onFilterChanged(regionName, sortType, filterDataList);
                }

                if (null != headerView && !fromHotCategory) {
                    headerView.onHotCategoryChanged(hotCategoriesEntity, true, selectedTitle);
                }

                if (fromHotCategory) {
                    fromHotCategory = false;
                }
                // Sort choices are reloaded after each category change.
                setSortOptions(context);
            }

            @Override
            public void onFilterSortType(String sortType1) {
                // A repeat of the current sort code is ignored. "HuShi" is stored as "Default",
                // and that mapping happens after the repeat check.
                if (TextUtils.equals(sortType, sortType1)) {
                    return;
                }

                if (TextUtils.equals(sortType1, "HuShi")) {
                    sortType1 = "Default";
                }

                dropDownMenu.setPositionIndicatorText(2, sortTypeLabel(sortType1));
                dropDownMenu.close();
                sortType = sortType1;

                if (filterChangeListener != null) {
                    filterChangeListener.onFilterChanged(regionName, sortType, filterDataList);
                }
            }

            @Override
            public void onFilterAddress(String pc, ArrayList<String> data) {
            }

            @Override
            public void onChangeCity() {
                // The menu closes before the city change request is forwarded.
                dropDownMenu.close();
                if (null != filterChangeListener) {
                    filterChangeListener.onChangeCity();
                }

            }

            // Only a region different from the current one updates tab 0, scrolls the list to it,
            // closes the menu and notifies.
            @Override
            public void onFilterArea(StoreListAreaBean area) {
                if (area == null) {
                    return;
                }
                if (!TextUtils.equals(area.getRegion(), regionName)) {
                    regionName = area.getRegion();
                    dropDownMenu.setPositionIndicatorText(0, regionName);
                    filterMenuAdapter.scrollToRegion(regionName);
                    dropDownMenu.close();
                    if (filterChangeListener != null) {
                        filterChangeListener.onFilterChanged(regionName, sortType, filterDataList);
                    }
                }
            }
        });

        setSortOptions(context);
    }

    public DropDownMenu getDropDownMenu() {
        return dropDownMenu;
    }

    public void setFilterChangeListener(HotCategoryListener filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
    }

    public void setHeaderView(BeautyHotCategoriesListener headerView) {
        this.headerView = headerView;
    }

    public void setMenuStateListener(DropDownMenu.MenuListener menuStateListener) {
        this.menuStateListener = menuStateListener;
    }

    /**
     * Returns early unless init has run. Otherwise it replays a hot category as if the user picked
     * it: the synthetic filtration goes through the listener the adapter returns, and then tab 1
     * is set to "全部". Finally row 0 of the left list is clicked and scrolled to. Any exception is
     * logged and dropped.
     */
    @Override
    public void showHotCategory(final HotBeautyCategoriesEntity hotBeautyCategoriesEntity) {
        if (null == hotBeautyCategoriesEntity) {
            return;
        }

        if (null == filterMenuAdapter || null == dropDownMenu) {
            return;
        }

        filterMenuAdapter.clearChildSelections();

        // 标记为 热门分类
        try {
            fromHotCategory = true;
            // 选中左侧 标题
            final StoreFiltration filtration = new StoreFiltration();
            filtration.setServersName(hotBeautyCategoriesEntity.getName());
            filtration.setServiceId(hotBeautyCategoriesEntity.getId());
            filtration.setHotCategory(true);
            filterMenuAdapter.getListener().onFilterServiceType(7, filtration);

            dropDownMenu.setPositionIndicatorText(1, "全部");

            filterMenuAdapter.getServiceListView().onItemClick(filterMenuAdapter.getServiceListView().getLeftListView(), null, 0, 0L);
            filterMenuAdapter.getServiceListView().getLeftListView().smoothScrollToPosition(0);
        } catch (Exception e) {
            LogUtil2.info("storeFiltration: " + e.getMessage());
        }
    }

    /**
     * onFilterChanged receives the region, the sort code (empty after a category pick or at start)
     * and the shared filter list. onChangeCity is called after the menu closes on a city change
     * request.
     */
    public interface HotCategoryListener {
        void onFilterChanged(String regionName, String sortType, List<FilterData> filterDataList);

        void onChangeCity();
    }
}
