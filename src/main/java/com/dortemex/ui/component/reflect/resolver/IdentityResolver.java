package com.dortemex.ui.component.reflect.resolver;

/**
 * 继承 {@link BidirectionalResolver}
 * 提供了 identity 名类型的转换
 * @param <Name>        名
 */
public abstract class IdentityResolver<Name> extends BidirectionalResolver<Name, Name> {
    /**
     * Returns the registered value itself, or null for an unknown name.
     */
    @Override
    public Name create(String name) {
        return typesByName.get(name);
    }
}
