/*
 * Holds one option from Gson-parsed JSON, with its image URL and text value read from the keys
 * "ImageUrl" and "Value", plus a selection flag that has no annotated JSON key.
 */
package cn.DorteMex.domain.automotiveProducts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Properties implements Serializable{

    @SerializedName("ImageUrl")
    private String imageUrl;

    @SerializedName("Value")
    private String value;

    /**
     * Starts false in each new instance until setSelected is called.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
