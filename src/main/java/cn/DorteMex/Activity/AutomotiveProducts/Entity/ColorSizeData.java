package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.Activity.Hub.domain.ColorSizeEntity;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response with the color and size variants a product can be switched to, and whether the
 * specification panel offers a refresh; Code and Message come from BaseBean.
 */
public class ColorSizeData extends BaseBean {

    @SerializedName("ColorSizes")
    private List<ColorSizeEntity> colorSizeList;

    @SerializedName("ShowRefresh")
    private boolean showRefresh;

    public List<ColorSizeEntity> getColorSizeList() {
        return colorSizeList;
    }

    public void setColorSizeList(List<ColorSizeEntity> colorSizeList) {
        this.colorSizeList = colorSizeList;
    }

    public boolean isShowRefresh() {
        return showRefresh;
    }

    public void setShowRefresh(boolean showRefresh) {
        this.showRefresh = showRefresh;
    }
}
