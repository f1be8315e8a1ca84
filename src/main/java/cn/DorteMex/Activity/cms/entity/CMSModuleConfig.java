/*
 * Module configuration for CMS modules that carries one CMSModuleEntity on top of the fields of
 * ModuleConfig.
 */
package cn.DorteMex.Activity.cms.entity;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.core.ModuleConfig;

public class CMSModuleConfig extends ModuleConfig {
    private CMSModuleEntity moduleEntity;
    public CMSModuleConfig(String moduleId, String moduleType, String moduleGroup, int moduleOrder) {
        super(moduleId, moduleType, moduleGroup, moduleOrder);
    }

    public CMSModuleConfig(String moduleId, String moduleType, String moduleGroup, int moduleOrder, String templateId) {
        super(moduleId, moduleType, moduleGroup, moduleOrder, templateId);
    }

    @Override
    public void copyModuleConfig(@NonNull ModuleConfig config) {
        super.copyModuleConfig(config);
        // The entity is copied only from another CMSModuleConfig, and by reference, so both
        // configs then share the same object; copying from a plain ModuleConfig keeps this one's
        // current entity.
        if(config instanceof CMSModuleConfig) {
            setModuleEntity(((CMSModuleConfig)config).getModuleEntity());
        }
    }

    public CMSModuleEntity getModuleEntity() {
        return moduleEntity;
    }

    public void setModuleEntity(CMSModuleEntity moduleEntity) {
        this.moduleEntity = moduleEntity;
    }
}
