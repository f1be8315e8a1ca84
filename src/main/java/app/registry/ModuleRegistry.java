/*
 * Holds three independent resolvers for module, container-module and cell-module classes, reached
 * through a lazily created shared instance. Container and cell lookups fall back to a settable
 * default class when nothing is registered for a type, while findModuleClass has no fallback.
 */
package app.registry;

import com.dortemex.ui.component.core.BaseModule;

/**
 * 按类型注册和查找模块类
 */
public class ModuleRegistry {
    public static ModuleRegistry instance;
    public final ModuleClassResolver moduleResolver;
    public final ModuleClassResolver containerModuleResolver;
    public final ModuleClassResolver cellModuleResolver;

    public Class<? extends BaseModule> defaultModuleClass;
    public Class<? extends BaseModule> defaultCellModuleClass;

    public static ModuleRegistry getInstance() {
        if (instance == null) {
            instance = new ModuleRegistry();
        }
        return instance;
    }

    public ModuleRegistry() {
        moduleResolver          = new ModuleClassResolver();
        containerModuleResolver = new ModuleClassResolver();
        cellModuleResolver      = new ModuleClassResolver();
    }

    /**
     * Returns null for unregistered types.
     */
    public Class<? extends BaseModule> findModuleClass(String type) {
        return moduleResolver.getModuleClass(type);
    }

    /**
     * Falls back to defaultModuleClass, which stays null until setDefaultModuleClass is called, so
     * the result can still be null.
     */
    public Class<? extends BaseModule> findContainerModuleClass(String type) {
        Class<? extends BaseModule> clz = containerModuleResolver.getModuleClass(type);
        if(clz == null) {
            clz = defaultModuleClass;
        }
        return clz;
    }

    /**
     * Same fallback, using defaultCellModuleClass.
     */
    public Class<? extends BaseModule> findCellModuleClass(String type) {
        Class<? extends BaseModule> clz = cellModuleResolver.getModuleClass(type);
        if(clz == null) {
            clz = defaultCellModuleClass;
        }
        return clz;
    }

    public void setDefaultModuleClass(Class<? extends BaseModule> defaultModuleClass) {
        this.defaultModuleClass = defaultModuleClass;
    }

    public void setDefaultCellModuleClass(Class<? extends BaseModule> defaultCellModuleClass) {
        this.defaultCellModuleClass = defaultCellModuleClass;
    }

    public void registerModule(String type, Class<? extends BaseModule> clz) {
        moduleResolver.register(type, clz);
    }
    
    public void registerContainerModule(String type, Class<? extends BaseModule> clz) {
        containerModuleResolver.register(type, clz);
    }

    public void registerCellModule(String type, Class<? extends BaseModule> clz) {
        cellModuleResolver.register(type, clz);
    }
}
