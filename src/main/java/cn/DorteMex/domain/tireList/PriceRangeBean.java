/*
 * Describes one price range as four strings bound for Gson plus a selected flag that the
 * constructor never sets, so new instances start unselected.
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceRangeBean implements Serializable {
    /**
     * Gson reads either PriceRange or priceRange into this field but writes only PriceRange; the
     * other annotated fields work the same way, and scale accepts Scale or the differently named
     * preferenceRatioTag.
     */
    @SerializedName(alternate = {"priceRange"}, value = "PriceRange")
    private String priceRange;
    @SerializedName(alternate = {"preferenceRatioTag"}, value = "Scale")
    private String scale;
    @SerializedName(alternate = {"minPrice"}, value = "MinPrice")
    private String minPrice;
    @SerializedName(alternate = {"maxPrice"}, value = "MaxPrice")
    private String maxPrice;
    private boolean isSelected;

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getScale() {
        return scale;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The only constructor takes all four strings and stores them as given, with no check that
     * minPrice is below maxPrice.
     */
    public PriceRangeBean(String priceRange, String scale, String minPrice, String maxPrice) {
        this.priceRange = priceRange;
        this.scale = scale;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }
}
