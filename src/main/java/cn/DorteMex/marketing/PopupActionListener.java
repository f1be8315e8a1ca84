/*
 * Click and close handler for the image popup built by PopupShowObserver, reading sceneManager,
 * moduleActions and templateBean through that observer and holding the response template
 * separately. onAction takes exactly one of three paths (an anchor action, a scheme refresh, or
 * opening the click URL) and then always reports the click. onDismiss reports the close and, with
 * the refresh switch on, notifies the scheme listener and RN with "close".
 */
package cn.DorteMex.marketing;

import android.text.TextUtils;

import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.dialog.CouponActionListener;
import cn.DorteMex.util.TextUtil;

import com.core.android.R;

import login.LoginChecker;

public class PopupActionListener implements CouponActionListener {

    public final PopupShowObserver observer;
    public final TemplateBean template;

    public PopupActionListener(PopupShowObserver couponShowObserver, TemplateBean template) {
        this.observer = couponShowObserver;
        this.template = template;
    }

    @Override
    public void onAction(String clickUrl) {
        // All four must hold: a scene-action listener is set, extra data exists, its anchor point
        // is not blank, and the response template's click behavior is "ANCHOR_POINT". Because this
        // is tested first, a popup that also has the refresh switch on runs only the anchor
        // action.
        if (SceneMarketingManager.getOnSceneActionListener(observer.sceneManager) != null
                && observer.moduleActions.getExtraData() != null
                && !TextUtil.isBlankText(observer.moduleActions.getExtraData().getAnchorPoint())
                && TextUtils.equals(template.getClickBehavior(), "ANCHOR_POINT")) {
            // 如果设置为点击执行锚点行为，直接将锚点参数作为锚点跳转弹窗行为
            SceneMarketingManager.getOnSceneActionListener(observer.sceneManager).onSceneAction(observer.moduleActions.getExtraData());
        } else if (observer.moduleActions.isRefreshSwitch()) {
            //刷新引擎参数
            if (SceneMarketingManager
                    .getOnRequestSchemeListener(observer.sceneManager) != null) {
                SceneMarketingManager
                        .getOnRequestSchemeListener(observer.sceneManager)
                        .onRequestScheme("click", observer.moduleActions, clickUrl);
            }
            // Both RN calls run even when no scheme listener is registered.
            SceneMarketingManager.invokeSchemeDataToRN(observer.sceneManager, "click", observer.moduleActions, clickUrl, "");
            SceneMarketingManager.invokeMarketingPopupDataToRN(observer.sceneManager, "click", observer.moduleActions, clickUrl, "");
        } else {
            // 跳转
            if (!observer.templateBean.isNotice()) {
                LoginChecker.getInstance().open(SceneMarketingManager.getContext(observer.sceneManager), clickUrl);
            }
        }
        // 神策埋点：弹窗点击上报神策
        SceneMarketingManager.invokeSensorPopupClick(observer.sceneManager, observer.moduleActions,
                SceneMarketingManager.getContext(observer.sceneManager).getString(R.string.popup_click),
                SceneMarketingManager.getContext(observer.sceneManager).getString(R.string.popup_image),
                clickUrl);
    }

    @Override
    public void onDismiss() {
        // 神策埋点：弹窗关闭上报神策
        SceneMarketingManager.invokeSensorPopup(observer.sceneManager, observer.moduleActions,
                SceneMarketingManager.getContext(observer.sceneManager).getString(R.string.popup_close),
                SceneMarketingManager.getContext(observer.sceneManager).getString(R.string.popup_image));
        // Closing has no anchor or navigation path; without the refresh switch only the close
        // event is reported.
        if (observer.moduleActions.isRefreshSwitch()) {
            //刷新引擎参数
            if (SceneMarketingManager
                    .getOnRequestSchemeListener(observer.sceneManager) != null) {
                SceneMarketingManager
                        .getOnRequestSchemeListener(observer.sceneManager)
                        .onRequestScheme("close", observer.moduleActions, "");
            }
            SceneMarketingManager.invokeSchemeDataToRN(observer.sceneManager, "close", observer.moduleActions, "", "");
            SceneMarketingManager.invokeMarketingPopupDataToRN(observer.sceneManager, "close", observer.moduleActions, "", "");
        }
    }
}
