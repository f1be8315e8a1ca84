package com.dortemex.ui.component.reflect.resolver;

/**
 *  实现类为 {@link BidirectionalResolver}
 *  它是一个解析器，可以查询、转换、反转等。
 *  可用于映射 cellType <--> Cell Class
 *  @param <Type>       类型
 *  @param <Name>       名称
 * */
public interface Resolver<Type, Name> {
    /**
     * Returned by getName for unregistered types.
     */
    String UNKNOWN_NAME = "unknown";

    /**
     * 根据名称获取对应的对象
     * */
    Name create(String name);

    /**
     * 是否包含这个类型
     * */
    @SuppressWarnings("unused")
    boolean contains(String name);

    /**
     * 根据类型，获取类型名
     * */
    String getName(Type type);

    /**
     * 注册一个类型 键是名，值是类
     * */
    void register(String name, Type type);

    /**
     * 已注册的类型数量
     * */
    @SuppressWarnings("unused")
    int size();
}
