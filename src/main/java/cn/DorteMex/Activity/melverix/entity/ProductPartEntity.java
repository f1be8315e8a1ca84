package cn.DorteMex.Activity.melverix.entity;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the glass part list (MelveRixService.getProductParts): the parts and how many of them
 * the page shows. Key names are not in the tree: they are the callers' getter names.
 */
public class ProductPartEntity extends BaseBean {

    @SerializedName("productPartList")
    private List<ProductPart> productPartList;

    @SerializedName("showCount")
    private int showCount;

    public List<ProductPart> getProductPartList() {
        return productPartList;
    }

    public void setProductPartList(List<ProductPart> productPartList) {
        this.productPartList = productPartList;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
