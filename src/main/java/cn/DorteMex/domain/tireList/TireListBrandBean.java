package cn.DorteMex.domain.tireList;

/**
 * 轮胎列表筛选中的一个品牌，名称如 "中文名/English"，带本地选中状态（初始为未选中）
 */
public class TireListBrandBean extends TireFilter {

    public TireListBrandBean(String brandName) {
        super(brandName);
    }

    public String getBrandName() {
        return getFilterContent();
    }

    public void setBrandName(String brandName) {
        setFilterContent(brandName);
    }
}
