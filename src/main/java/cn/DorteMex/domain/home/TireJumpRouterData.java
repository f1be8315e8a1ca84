/*
 * Gson bean that adds a single "Router" string to BaseBean; the string stays null when the
 * response lacks that key.
 */
package cn.DorteMex.domain.home;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 轮胎入口判断Router
 */
public class TireJumpRouterData extends BaseBean {
    @SerializedName("Router")
    private String router;

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
