/*
 * Combiner for cacheBackgroundAssets that writes three cached image paths and three Lottie
 * compositions into the top, center and bottom slots of a TemplateBean, then returns the
 * ModuleActionList.
 */
package cn.DorteMex.marketing.n;

import cn.DorteMex.domain.popup.LottieCachedData;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.TemplateBean;

import io.reactivex.functions.Function6;

public final class TemplateCacheCombiner6 implements Function6 {
    public final TemplateBean template;
    public final ModuleActionList actionList;

    public TemplateCacheCombiner6(TemplateBean template, ModuleActionList actionList) {
        this.template = template;
        this.actionList = actionList;
    }

    /**
     * Arguments are positional: o to o3 are image paths and o4 to o6 are LottieCachedData, each in
     * top, center, bottom order; a swap in the caller silently puts an asset in the wrong slot, or
     * throws ClassCastException if the types cross.
     */
    @Override
    public final Object apply(Object o, Object o2, Object o3, Object o4, Object o5, Object o6) throws Exception {

        TemplateBean template = this.template;
        ModuleActionList actionList = this.actionList;
        template.setTopCacheImage((String) o);
        template.setCenterCacheImage((String) o2);
        template.setBottomCacheImage((String) o3);
        template.setTopLottieCached(((LottieCachedData) o4).getPopupInfoComposition());
        template.setCenterLottieCached(((LottieCachedData) o5).getPopupInfoComposition());
        template.setBottomLottieCached(((LottieCachedData) o6).getPopupInfoComposition());
        return actionList;
    }
}
