package cn.DorteMex.domain.store.bean;

import java.util.List;

/**
 * 订单门店列表的筛选条件：标签筛选、外露筛选与排序分组（第一组为排序，第二组为距离）
 */
public class OrderStoreFilterBean implements java.io.Serializable {

    private List<StoreFilterItemList> labelFilterList;
    private StoreOutFilterBean outerFilter;
    private List<StoreSortFilterList> sortFilterList;

    public List<StoreFilterItemList> getLabelFilterList() {
        return labelFilterList;
    }

    public void setLabelFilterList(List<StoreFilterItemList> labelFilterList) {
        this.labelFilterList = labelFilterList;
    }

    public StoreOutFilterBean getOuterFilter() {
        return outerFilter;
    }

    public void setOuterFilter(StoreOutFilterBean outerFilter) {
        this.outerFilter = outerFilter;
    }

    public List<StoreSortFilterList> getSortFilterList() {
        return sortFilterList;
    }

    public void setSortFilterList(List<StoreSortFilterList> sortFilterList) {
        this.sortFilterList = sortFilterList;
    }
}
