package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

/**
 * Config of the maintenance page's "all categories" entrance and its tip popup: the tip text, the
 * entrance image and the scroll distance (px) at which the tip appears. showIng is page state, not
 * JSON: whether the tip is showing now. MaintenanceSimplePresenterImpl parses it with Gson from the
 * lower-camel page JSON, so the fields are lower-camel too (keys not given in the tree).
 */
public class MaintenanceAllCategoryConfigModel implements Serializable {

    private String allCategoryDesc;
    private String allCategoryImageUrl;
    private int allCategoryAppearPixel;
    private transient boolean showIng;

    public String getAllCategoryDesc() {
        return allCategoryDesc;
    }

    public void setAllCategoryDesc(String allCategoryDesc) {
        this.allCategoryDesc = allCategoryDesc;
    }

    public String getAllCategoryImageUrl() {
        return allCategoryImageUrl;
    }

    public void setAllCategoryImageUrl(String allCategoryImageUrl) {
        this.allCategoryImageUrl = allCategoryImageUrl;
    }

    public int getAllCategoryAppearPixel() {
        return allCategoryAppearPixel;
    }

    public void setAllCategoryAppearPixel(int allCategoryAppearPixel) {
        this.allCategoryAppearPixel = allCategoryAppearPixel;
    }

    public boolean isShowIng() {
        return showIng;
    }

    public void setShowIng(boolean showIng) {
        this.showIng = showIng;
    }
}
