/*
 * Combiner for cacheDynamicEffects that stores a cached image path and both compositions of a
 * LottieCachedData on a TemplateBean, then returns the ModuleActionList.
 */
package cn.DorteMex.marketing.n;

import cn.DorteMex.domain.popup.LottieCachedData;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.TemplateBean;

import io.reactivex.functions.BiFunction;

public final class TemplateCacheCombiner2 implements BiFunction {
    public final TemplateBean template;
    public final ModuleActionList actionList;

    public TemplateCacheCombiner2(TemplateBean template,
                           ModuleActionList actionList) {
        this.template = template;
        this.actionList = actionList;
    }

    /**
     * popupInfoComposition, from the dynamic effect file, becomes lottieCompositionCached and
     * popupActionComposition, from the superpose file, becomes lottieResultCached; either stays
     * unset when its URL was empty.
     */
    @Override
    public final Object apply(Object o, Object o2) throws Exception {

        TemplateBean template = this.template;
        ModuleActionList actionList = this.actionList;
        template.setImgPopupCachedUrl((String) o);
        template.setLottieCompositionCached(((LottieCachedData) o2).getPopupInfoComposition());
        template.setLottieResultCached(((LottieCachedData) o2).getPopupActionComposition());
        return actionList;
    }
}
