/*
 * Combiner for cacheImageAndLottie that copies a cached image path and one Lottie composition into
 * a TemplateBean and returns its ModuleActionList.
 */
package cn.DorteMex.marketing.n;

import cn.DorteMex.domain.popup.LottieCachedData;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.TemplateBean;

import io.reactivex.functions.BiFunction;

public final class TemplateCacheBinder implements BiFunction {
    public final TemplateBean template;
    public final ModuleActionList actionList;

    public TemplateCacheBinder(TemplateBean template, ModuleActionList actionList) {
        this.template = template;
        this.actionList = actionList;
    }

    /**
     * o must be a String and o2 a non-null LottieCachedData, else ClassCastException or
     * NullPointerException; only popupInfoComposition is read.
     */
    @Override
    public final Object apply(Object o, Object o2) throws Exception {
        TemplateBean template = this.template;
        ModuleActionList actionList = this.actionList;
        template.setImgPopupCachedUrl((String) o);
        template.setLottieCompositionCached(((LottieCachedData) o2).getPopupInfoComposition());
        return actionList;
    }
}
