/*
 * Gson response for a search-history operation: a success flag, a router string and a brand entry,
 * on top of the fields BaseBean provides.
 */
package cn.DorteMex.Activity.search.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class HistorySearchOperateRes extends BaseBean {

    /**
     * Being a primitive, this reads as false when the key is absent.
     */
    @SerializedName("IsSuccess")
    private boolean success;
    @SerializedName("Router")
    private String router;
    @SerializedName("Brand")
    private SearchKey saveBrand;


    public String getRouter() {
        return router;
    }

    public SearchKey getSaveBrand() {
        return saveBrand;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setSaveBrand(SearchKey saveBrand) {
        this.saveBrand = saveBrand;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
