/*
 * Receives a module action list and, if every gate passes, builds, stores and shows an image
 * popup. The response's template supplies the cached image URL and the click behavior, while the
 * constructor's templateBean supplies the href, effect file, Lottie data and size flag. Gates run
 * in order: null list, null template, blank image URL, the home-tab check unless in preview, and
 * an already showing dialog. After building, the dialog is stored in the manager with a dismiss
 * listener, then shown only if the context is valid. Dismissal ends the scene and resolves the
 * stay action.
 */
package cn.DorteMex.marketing;

import android.content.DialogInterface;

import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.dialog.SceneImageDialog;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.Util;

import com.core.android.R;

import io.reactivex.annotations.Nullable;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

public class PopupShowObserver extends CommonMaybeObserver<ModuleActionList> {

    public final SceneMarketingManager sceneManager;
    public final TemplateBean templateBean;
    /**
     * This constructor list, not the one in the response, is the one marked shown, given a fatigue
     * record and passed to the dismiss handling.
     */
    public final ModuleActionList moduleActions;

    public PopupShowObserver(SceneMarketingManager sceneManager,
                             TemplateBean bean, ModuleActionList moduleActions) {
        super();
        this.sceneManager = sceneManager;
        this.templateBean = bean;
        this.moduleActions = moduleActions;
    }

    @Override
    public void onResponse(@Nullable ModuleActionList actionList) {
        if (actionList == null) {
            return;
        }
        // A second template, taken from the response; both it and the constructor's templateBean
        // feed the dialog.
        final TemplateBean template = actionList.getTemplate();

        if (template == null) {
            return;
        }

        final String imgPopupCachedUrl = template.getImgPopupCachedUrl();
        if (TextUtil.isBlankText(imgPopupCachedUrl)) {
            return;
        }
        // Preview skips the home-tab check entirely, and pages that are not the home tab are never
        // checked here.
        if (!SceneMarketingManager.isPreView(sceneManager)) {
            if (SceneMarketingManager.isHomeTab(sceneManager)) {
                if (!SceneMarketingManager.invokeHomeTabPageCanShow(sceneManager)) {
                    return;
                }
            }
        }

        // Keeps a second popup from opening while one is already showing.
        if (sceneManager.isDialogShowing()) {
            return;
        }

        SceneImageDialog.SceneImageBuilder sceneImageBuilder =
                new SceneImageDialog.SceneImageBuilder(SceneMarketingManager.getContext(sceneManager),
                        imgPopupCachedUrl, templateBean.getHrefUrl());
        sceneImageBuilder.aeUrl = templateBean.getSuperposeDynamicEffectFile();
        sceneImageBuilder.composition = templateBean.getLottieResultCached();
        sceneImageBuilder.fullScreen = templateBean.isReleaseSizeControl();
        // The listener gets the response template; everything else it reads from this observer.
        sceneImageBuilder.listener = new PopupActionListener(this, template);

        // Stored before the dismiss listener is set and before showing, because both steps fetch
        // the dialog back from the manager.
        SceneMarketingManager.setSceneImageDialog(sceneManager, sceneImageBuilder.build());

        SceneMarketingManager.getSceneImageDialog(sceneManager).setOnDismissListener(dialog ->
                onDialogDismiss(moduleActions, dialog));

        // When the context is invalid the dialog is already built and stored but never shown, so
        // it is not marked shown and gets no fatigue record.
        if (!Util.isContextInvalid(SceneMarketingManager.getContext(sceneManager))) {
            SceneMarketingManager.invokeShowSceneDialog(sceneManager,
                    SceneMarketingManager.getSceneImageDialog(sceneManager), moduleActions);
            // Marked only after the show call, just ahead of the fatigue record.
            moduleActions.setShowed(true);
            SceneMarketingManager.invokeAddFatigueRecord(sceneManager, moduleActions);

            // 神策埋点：弹窗展现上报神策
            SceneMarketingManager.invokeSensorPopup(sceneManager, moduleActions,
                    SceneMarketingManager.getContext(sceneManager).getString(R.string.popup_show),
                    SceneMarketingManager.getContext(sceneManager).getString(R.string.popup_image));
        } else {
            EventTracker.getInstance().trackPopupKeyNode(
                    SceneMarketingManager.getContext(sceneManager).getString(R.string.popup_process_discontinue),
                    templateBean.getSchemeId(),
                    SceneMarketingManager.getQuerySchemeRequestId(sceneManager),
                    SceneMarketingManager.getPageId3(sceneManager),
                    "页面已销毁或用户已不在当前页", "", "");
        }
    }

    /**
     * Runs each time the stored dialog is dismissed: ends the scene for the given action list,
     * then resolves the manager's stay action.
     */
    private void onDialogDismiss(ModuleActionList moduleActionList, DialogInterface dialog) {
        SceneMarketingManager.invokeResolveSceneEnd(sceneManager, moduleActionList);
        sceneManager.resolveProductStayAction();
    }
}
