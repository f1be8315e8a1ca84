/*
 * Looks up module classes by type string in the typesByName map inherited from ClassResolver;
 * hasCoreClass tests for an entry and getCoreClass returns it.
 */
package com.dortemex.ui.component.binding;

import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.reflect.resolver.ClassResolver;

/**
 * 按类型注册和查找 Module 类
 *
 */
public class CoreResolver extends ClassResolver<BaseModule> {
    public boolean hasCoreClass(String moduleType) {
        return typesByName.get(moduleType) != null;
    }

    public Class<? extends BaseModule> getCoreClass(String containerType) {
        return typesByName.get(containerType);
    }
}
