/*
 * Exposes the inherited typesByName lookup as getModuleClass, which gives null for unregistered
 * types.
 */
package app.registry;

import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.reflect.resolver.ClassResolver;

/**
 * 解析器
 */
public class ModuleClassResolver extends ClassResolver<BaseModule> {
    public Class<? extends BaseModule> getModuleClass(String typeName) {
        return this.typesByName.get(typeName);
    }
}
