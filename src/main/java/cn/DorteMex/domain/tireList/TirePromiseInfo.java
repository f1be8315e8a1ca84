package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 轮胎商品的服务承诺：标题、副标题、说明、图标和跳转路由
 */
public class TirePromiseInfo implements Serializable {

    private String title;
    private String subTitle;
    private String description;
    private String iconUrl;
    private String router;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
