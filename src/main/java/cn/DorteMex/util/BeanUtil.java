/*
 * Bean helpers built on Java serialization and reflection. deepCopy round-trips an object through
 * an in-memory byte stream, and splitList cuts a list into equal-size groups. copyNonNullFields
 * copies fields from a class and its superclasses, skipping null and empty-string values;
 * cloneBean applies it to a freshly constructed instance.
 */
package cn.DorteMex.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BeanUtil {

    /**
     * Every object in the graph must be Serializable; any failure, such as
     * NotSerializableException or ClassNotFoundException, is rethrown wrapped in RuntimeException.
     */
    public static <T> T deepCopy(T object) throws RuntimeException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        try {
            oos = new ObjectOutputStream(b);
            oos.writeObject(object);
            oos.flush();
            ois = new ObjectInputStream(new ByteArrayInputStream(b.toByteArray()));
            return (T) ois.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }finally{
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
    /**
     * 分割集合，不足一组的剩余元素不再单独成组
     *
     * <pre>
     *  A B C 拆为每组两个:  A B
     * </pre>
     *
     * @param list     待分割集合
     * @param groupNum 每组数量
     * @return 分组后的集合
     */
    public static <T> List<List<T>> splitList(List<T> list, int groupNum) {
        List<List<T>> splitedList = new ArrayList<List<T>>();
        // A null list or a non-positive group size yields an empty result.
        if (list == null || groupNum <= 0) return splitedList;
        int listSize = list.size();
        // A small list is returned as the single group itself, not as a copy.
        if (listSize <= groupNum) {
            splitedList.add(list);
            return splitedList;
        }

        // Integer division drops the remainder: 5 items in groups of 2 give groups [0,2) and
        // [2,4), and the fifth item is left out. Groups are subList views backed by the input
        // list.
        final int groupCount = listSize / groupNum; //共分组数
        for (int i = 0; i < groupCount; i++) {
            List<T> groupList = list.subList(i * groupNum, i * groupNum + groupNum);
            splitedList.add(groupList);
        }

        return splitedList;
    }

    /**
     * 将source的非Null元素赋值到target，空字符串不赋值
     *
     * @param source 源对象
     * @param target 目标对象
     */
    public static <T> void copyNonNullFields(T source, T target) {
        if (source == null || target == null) return;  //判空
        // Requires the exact same runtime class, so both field arrays below have the same length
        // and order.
        if (!source.getClass().equals(target.getClass())) return; //如果类型不同不用拷贝

        Field[] sFields = getAllFields(source.getClass());
        Field[] tFields = getAllFields(target.getClass());
        Field[] fields;

        int len;
        if (sFields.length < tFields.length) {
            fields = sFields;
            len = sFields.length;
        } else {
            fields = tFields;
            len = tFields.length;
        }

        // Static fields are included too; any field that fails to read or write is skipped
        // silently.
        for (int i = 0; i < len; i++) {
            try {
                fields[i].setAccessible(true); //setAccessible(true)的作用为爆破

                Object sValue = fields[i].get(source);

                if (sValue != null) {
                    if (sValue instanceof String) {
                        // An empty string counts as missing, so the target keeps its own value.
                        if (!TextUtils.isEmpty(((String) sValue))) {
                            fields[i].set(target, sValue);
                        }
                    } else {
                        fields[i].set(target, sValue);
                    }
                }

                fields[i].setAccessible(false);
            } catch (Exception e) {
                // 忽略拷贝失败的字段
            }
        }
    }

    private static Field[] getAllFields(Class<?> clazz) {
        List<Field> all = new ArrayList<Field>();
        // Walks from the class up through its superclasses, stopping before Object, so subclass
        // fields come first.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                all.add(f);
            }
        }
        return all.toArray(new Field[0]);
    }

    /**
     * A new instance of the bean's class (no-arg constructor) carrying the bean's non-null fields,
     * in the form of commons-beanutils' cloneBean (same checked exceptions).
     */
    public static Object cloneBean(Object bean) throws IllegalAccessException, InstantiationException,
            java.lang.reflect.InvocationTargetException, NoSuchMethodException {
        // Needs a no-arg constructor; the clone keeps constructor defaults wherever the source
        // field is null or an empty string.
        Object clone = bean.getClass().getDeclaredConstructor().newInstance();
        copyNonNullFields(bean, clone);
        return clone;
    }
}
