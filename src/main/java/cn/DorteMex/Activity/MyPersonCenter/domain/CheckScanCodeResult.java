package cn.DorteMex.Activity.MyPersonCenter.domain;

/**
 * 扫码结果校验的返回：router 为扫码内容对应的跳转路由，为空时按网页打开
 */
public class CheckScanCodeResult implements java.io.Serializable {

    private String router;

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
