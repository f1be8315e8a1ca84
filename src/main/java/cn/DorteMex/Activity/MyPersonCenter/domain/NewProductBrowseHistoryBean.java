/*
 * Wraps the list of NewProductBrowseHistory entries, bound from either "FavoritesList" or "list";
 * the list stays null when neither key is present.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewProductBrowseHistoryBean implements Serializable {

    @SerializedName(value = "FavoritesList", alternate = "list")
    private List<NewProductBrowseHistory> productBrowseHistory;

    public List<NewProductBrowseHistory> getProductBrowseHistory() {
        return productBrowseHistory;
    }

    public void setProductBrowseHistory(
            List<NewProductBrowseHistory> productBrowseHistory) {
        this.productBrowseHistory = productBrowseHistory;
    }
}
