/*
 * Object helpers: a deep copy through Java serialization, a reflective merge that copies set
 * fields from one object onto another of the same class, and the splitting of a list into
 * fixed-size groups.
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

public abstract class ObjectUtils {
    /**
     * The whole object graph must be Serializable. Any failure, including
     * NotSerializableException, comes back wrapped in a RuntimeException. A null t is written and
     * read back as null.
     */
    public static <T> T deepCopy(T t) throws RuntimeException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = null;
        ObjectInputStream oi = null;

        try {
            oo = new ObjectOutputStream(bo);
            oo.writeObject(t);

            oo.flush();

            oi = new ObjectInputStream(new ByteArrayInputStream(bo.toByteArray()));
            return (T) oi.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // This finally block runs after the return above, so an IOException on close replaces
            // the copied result with a RuntimeException.
            if (oo != null) {
                try {
                    oo.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            if (oi != null) {
                try {
                    oi.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public static <T> void copyNonNullFields(T fromObj, T toObj) {
        if (fromObj == null || toObj == null)
            return;
        // Only objects of exactly the same runtime class are merged; otherwise toObj is left
        // unchanged.
        if (!fromObj.getClass().equals(toObj.getClass()))
            return;

        // getDeclaredFields covers only the fields declared on that class, not inherited ones.
        // Since both classes are equal, the two arrays have the same length, so the else branch
        // below runs and fieldsFrom ends up holding the same fields as fieldsOutput.
        Field[] fieldsFrom = fromObj.getClass().getDeclaredFields(); // 源对象所有属性
        Field[] fieldsOutput = toObj.getClass().getDeclaredFields(); // 目标所有模型属性

        int length;
        if (fieldsFrom.length < fieldsOutput.length) {
            length = fieldsFrom.length;
        } else {
            length = fieldsOutput.length;
            fieldsFrom = fieldsOutput;
        }

        for (int i = 0; i < length; i++) {
            // Each field is handled in its own try, so a field that cannot be read or set, such as
            // a static final one, is skipped and the loop goes on.
            try {
                fieldsFrom[i].setAccessible(true);
                Object tempValue = fieldsFrom[i].get(fromObj);
                // Null values and empty strings are skipped, so they never overwrite toObj.
                // Primitive fields are boxed and never null, so they are always copied, even a 0
                // or false.
                if (tempValue != null) {
                    if (tempValue instanceof String) {
                        if (!TextUtils.isEmpty((String) tempValue)) {
                            fieldsFrom[i].set(toObj, tempValue);
                        }
                    } else {
                        fieldsFrom[i].set(toObj, tempValue);
                    }
                }
                fieldsFrom[i].setAccessible(false);
            } catch (Exception exc) {
                //each setX is independent;
            }
        }
    }

    /**
     * 对list进行分组
     */
    public static <T> List<List<T>> splitList(List<T> data, int devideSize) {
        List<List<T>> result = new ArrayList<>();
        // Null data or a non-positive group size yields an empty list.
        if(data!=null&&devideSize>0){
            int dataSize = data.size();        //总数据数
            if(dataSize<=devideSize){          //如果总数小于广度，就分一组
                // When everything fits in one group, the input list itself becomes the only group.
                result.add(data);
            }else{
                int fenzu = dataSize/devideSize;
                for(int i=0;i<fenzu;i++){
                    // Groups are subList views backed by data, so changes to data show through
                    // them, and a structural change to data makes them invalid. Example: 10 items
                    // with size 3 give three full groups, [0,3), [3,6) and [6,9), plus the
                    // remainder group [9,10).
                    List<T> subList = data.subList(i*devideSize, i*devideSize+devideSize);
                    result.add(subList);
                }
                // 剩余不足一组的数据单独成组
                if(dataSize%devideSize!=0){
                    result.add(data.subList(fenzu*devideSize, dataSize));
                }
            }
        }
        return result;
    }
}
