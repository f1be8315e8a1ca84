/*
 * CommonWebView implements this interface and forwards each call to a registered delegate. Each
 * update carries an Action kind, a raw params string and a JSActionCallback for follow-up actions.
 */
package cn.DorteMex.bridge;

/**
 *模板生成后外部代理的make('navigationbar')等UI操作的callback
 */


public interface JSMakeUICallback {
    void updateUI(Action type, String params, JSActionCallback actionCallback);
    enum Action{
        TITLE_BAR_UPDATE,
        CAR_UPDATE,
        // 分享信息
        TITLE_BAR_SHARE_INFOR,
        // 设置title字体颜色
        TITLE_BAR_TEXT_COLOR,
        // 自定义右上角按钮
        TITLE_BAR_RIGINT_CONFIG,
        // 邀请分享
        TITLE_BAR_INVITE_SHARE,
        // 显示弹窗
        SCENE_DIALOG_SHOW
        ,
        SCENE_RESTART_HAWEYE,
        // 显示定位提示条
        SHOW_LOCATION_TIP_BAR
    }
}
