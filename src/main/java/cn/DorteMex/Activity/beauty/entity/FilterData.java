/*
 * Holds one filter type with its values under two spellings: capitalized FilterType/FilterValues
 * and lowercase filterType/filterValues. Each setter fills one spelling and nulls the other. Since
 * Gson omits null fields by default, toString emits only the pair that was last set.
 */
package cn.DorteMex.Activity.beauty.entity;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.Gson;

import java.util.List;

/**
 * @Description 筛选项接口泛化
 */
public class FilterData extends BaseBean {

    private String filterType;

    private String FilterType;

    private List<String> filterValues;

    private List<String> FilterValues;

    /**
     * Both getters read only the capitalized fields, so values stored through the gateway setters
     * come back as null here.
     */
    public String getFilterType() {
        return FilterType;
    }

    public void setFilterType(String filterType) {
        FilterType = filterType;
        this.filterType = null;
    }

    public List<String> getFilterValues() {
        return FilterValues;
    }

    public void setFilterValue(List<String> filterValue) {
        FilterValues = filterValue;
        this.filterValues = null;
    }

    public void setGateWayFilterType(String filterType) {
        this.filterType = filterType;
        FilterType = null;
    }

    public void setGateWayFilterValues(List<String> filterValues) {
        this.filterValues = filterValues;
        FilterValues = null;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
