package cn.DorteMex.Activity.NewMaintenance.been;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of the replacement-product list of a maintenance item ("Categories" of the reply): the
 * products, the pager, the bottom tips by key (OriginalOilTip / NonOriginalOilTip), the viscosity
 * list and the filter conditions of the drawer.
 * The tree does not give these JSON keys; they follow the PascalCase of the neighbouring beans.
 */
public class ProductCondition implements ListItem {

    private List<NewProduct> Products;
    private Pager Pager;
    private Map<String, BottomNoticeBeen> Tips;
    private List<String> ViscosityList;
    private List<FilterCondition> FilterConditions;

    public List<NewProduct> getProducts() {
        return Products;
    }

    public void setProducts(List<NewProduct> products) {
        Products = products;
    }

    public Pager getPager() {
        return Pager;
    }

    public void setPager(Pager pager) {
        Pager = pager;
    }

    public Map<String, BottomNoticeBeen> getTips() {
        return Tips;
    }

    public void setTips(Map<String, BottomNoticeBeen> tips) {
        Tips = tips;
    }

    public List<String> getViscosityList() {
        return ViscosityList;
    }

    public void setViscosityList(List<String> viscosityList) {
        ViscosityList = viscosityList;
    }

    public List<FilterCondition> getFilterConditions() {
        return FilterConditions;
    }

    public void setFilterConditions(List<FilterCondition> filterConditions) {
        FilterConditions = filterConditions;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setProducts(jsonHelper.getList("Products", new NewProduct()));
        setViscosityList(jsonHelper.getStringList("ViscosityList"));
        setFilterConditions(jsonHelper.getList("FilterConditions", new FilterCondition()));
        // Pager and Tips are plain objects, read with Gson; a value that does not convert leaves
        // the field unset and the rest of the page is still used.
        try {
            setPager(JsonUtil.fromJson(jsonHelper.getString("Pager"), Pager.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            setTips(JsonUtil.fromJson(jsonHelper.getString("Tips"),
                    new TypeToken<Map<String, BottomNoticeBeen>>() {}.getType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ProductCondition newObject() {
        return new ProductCondition();
    }

    /** Paging of the product list. */
    public static class Pager implements Serializable {

        private int TotalPage;

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int totalPage) {
            TotalPage = totalPage;
        }
    }
}
