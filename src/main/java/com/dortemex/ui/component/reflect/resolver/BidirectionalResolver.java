package com.dortemex.ui.component.reflect.resolver;

import java.util.concurrent.ConcurrentHashMap;

/**
 * {@link IdentityResolver} 的父类
 * 也就是这将是一个提供了反向映射方案的类型解析器
 * @param <Name>        名
 * @param <Type>        类型
 */
public abstract class BidirectionalResolver<Type, Name> implements Resolver<Type, Name> {
    /**
     * 键 类型
     * 值  名
     * */
    protected ConcurrentHashMap<Type, String> namesByType = new ConcurrentHashMap<>(64);
    /**
     * 键 名
     * 值  类型
     * */
    protected ConcurrentHashMap<String, Type> typesByName = new ConcurrentHashMap<>(64);

    @Override
    public boolean contains(String name) {
        return typesByName.containsKey(name);
    }

    @Override
    public String getName(Type type) {
        // Types that were never registered map to UNKNOWN_NAME instead of null.
        return namesByType.containsKey(type) ? namesByType.get(type) : UNKNOWN_NAME;
    }

    /**
     * ConcurrentHashMap rejects nulls, so name and type must be non-null. Re-registering a name
     * replaces its type in typesByName, but namesByType still keeps the earlier type.
     */
    @Override
    public void register(String name, Type type) {
        namesByType.put(type, name);
        typesByName.put(name, type);
    }

    @Override
    public int size() {
        // Counts registered names.
        return typesByName.size();
    }

    /**
     * @return typesByName 的 toString
     * */
    @Override
    public String toString() {
        return typesByName.toString();
    }
}
