/*
 * Holds one CMS module entity in a final field, exposed both directly and through getModule.
 */
package cms;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;

public class CmsModuleWrapper {

    public final CMSModuleEntity module;

    public CmsModuleWrapper(CMSModuleEntity module) {
        this.module = module;
    }

    public CMSModuleEntity getModule() {
        return module;
    }
}
