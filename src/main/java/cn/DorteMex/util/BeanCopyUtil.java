package cn.DorteMex.util;

import java.lang.reflect.InvocationTargetException;

/**
 * 对象复制：copy/copyBean 复制对象本身一层，字段值与原对象共用；deepCopy 逐层复制全部字段
 */
public class BeanCopyUtil {

    public static Object copy(Object source) throws IllegalAccessException, InstantiationException,
            InvocationTargetException, NoSuchMethodException {
        return DeepCopier.deepCopy(source);
    }

    public static Object copyBean(Object source) throws IllegalAccessException, InstantiationException,
            InvocationTargetException, NoSuchMethodException {
        return DeepCopier.deepCopy(source);
    }

    public static Object deepCopy(Object source) throws IllegalAccessException, InstantiationException,
            InvocationTargetException, NoSuchMethodException {
        return DeepCopier.deepCopyFully(source);
    }
}
