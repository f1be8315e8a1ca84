/*
 * Extends BaseBean with a list of StoreComment that Gson reads from the "QualityComments" key.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreQualityCommentData extends BaseBean {

    @SerializedName("QualityComments")
    private List<StoreComment> storeCommentList;

    public List<StoreComment> getStoreCommentList() {
        return storeCommentList;
    }

    public void setStoreCommentList(List<StoreComment> storeCommentList) {
        this.storeCommentList = storeCommentList;
    }

    /**
     * Prints the list through its own toString, so the output shows each comment's toString text,
     * or "null" when the list is unset.
     */
    @Override
    public String toString() {
        return "StoreQualityCommentData{" +
                "storeCommentList=" + storeCommentList +
                '}';
    }
}
