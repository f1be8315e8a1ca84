package cn.DorteMex.location;

/**
 * 页面底部提示条（定位/登录/添加车辆）显示或收起的事件：pageUrl 为提示所在页面的路由，
 * style 为提示类型（LocationTipView 的 *_STYLE），show 为是否正在显示。
 */
public class LocationTipEvent {

    private final String pageUrl;
    private final int style;
    private final boolean show;

    public LocationTipEvent(String pageUrl, int style, boolean show) {
        this.pageUrl = pageUrl;
        this.style = style;
        this.show = show;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getStyle() {
        return style;
    }

    public boolean isShow() {
        return show;
    }
}
