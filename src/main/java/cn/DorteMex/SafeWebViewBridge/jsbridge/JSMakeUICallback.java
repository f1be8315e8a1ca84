package cn.DorteMex.SafeWebViewBridge.jsbridge;

public interface JSMakeUICallback {

    /**
     * The kinds of native UI change a page may request; content carries the matching data.
     */
    enum Action {
        TITLE_BAR_UPDATE,//H5 调用更换标题
        CAR_UPDATE,//H5 车型切换
        TITLE_BAR_SHARE_INFOR, //根据 H5 回传的数据设置分享信息
        TITLE_BAR_TEXT_COLOR, //根据 h5传递的颜色消息确定文字颜色
        TITLE_BAR_RIGINT_CONFIG, // 根据 h5传递的按钮消息确定右边按钮配置
    }

    void updateUI(JSMakeUICallback.Action method, String content, JSActionCallback jsActionCallback);

}
