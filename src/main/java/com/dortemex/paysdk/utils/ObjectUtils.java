package com.dortemex.paysdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;

/**
 * Helpers that rely on Java serialization, so the objects passed in must be Serializable.
 */
public class ObjectUtils {

    /**
     * 实现对象的深度复制
     */
    public static Object copy(Object o) throws IOException, ClassNotFoundException {
        if (o == null) {
            return null;
        }
        // 将对象写到流里
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(4096);
        // Writing throws NotSerializableException if any reachable field is not Serializable.
        ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
        objOut.writeObject(o);
        objOut.flush();
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still works afterwards.
        byteOut.close();

        // 从流里读出来
        ByteArrayInputStream byteIn = new ByteArrayInputStream(
                byteOut.toByteArray());
        ObjectInputStream objIn = new ObjectInputStream(byteIn);
        return objIn.readObject();
    }

    /**
     * 从字符串中读取对象
     *
     * @return T
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static <T> T deSerialization(String serialized) throws IOException,
            ClassNotFoundException {
        // A null input gives null.
        T obj = null;

        if (null != serialized) {
            // This reverses serialize: first the URL decoding, then the ISO-8859-1 bytes.
            // ISO-8859-1 maps each byte 0 to 255 to one char, so the stream bytes come back
            // unchanged.
            serialized = URLDecoder.decode(serialized, "UTF-8");

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(serialized.getBytes("ISO-8859-1"));

            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast is unchecked; a wrong T only fails where the result is used.
            obj = (T) objectInputStream.readObject();
            objectInputStream.close();
            byteArrayInputStream.close();
        }
        return obj;
    }

    /**
     * <p>Checks if an Object is empty or null.</p>
     * <p>
     * <p>The following types are supported:
     * <ul>
     * <li>{@code CharSequence}: Considered empty if its length is zero.</li>
     * <li>{@code Array}: Considered empty if its length is zero.</li>
     * <li>{@code Collection}: Considered empty if it has zero elements.</li>
     * <li>{@code Map}: Considered empty if it has zero key-value mappings.</li>
     * </ul>
     * </p>
     * <p>
     * <pre>
     * ObjectUtils.isEmpty(null)             = true
     * ObjectUtils.isEmpty("")               = true
     * ObjectUtils.isEmpty("ab&#039;")             = false
     * ObjectUtils.isEmpty(Collections.EMPTY_LIST) = true
     * ObjectUtils.isEmpty(new ArrayList())        = true
     * ObjectUtils.isEmpty(new HashMap())          = true
     * ObjectUtils.isEmpty(new Object[0])          = true
     * ObjectUtils.isEmpty(new Object[] {null})    = false
     * ObjectUtils.isEmpty("  ")                   = false
     * </pre>
     */
    public static boolean isEmpty(final Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            // Whitespace counts as content, so "  " is not empty.
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection<?>) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map<?, ?>) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        // Any other type, including a boxed 0, is never empty.
        return false;
    }

    /**
     * <p>Checks if an Object is not empty or null.</p>
     *
     * @param object the {@code Object} to check, may be null
     * @return {@code true} if the object is not empty or null
     */
    public static boolean isNotEmpty(final Object object) {
        return !isEmpty(object);
    }


    /**
     * 将对象序列化为URL编码的字符串
     */
    public static <T> String serialize(T obj) throws IOException {
        String serialized = null;
        if (null != obj) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            // The stream is converted before the ObjectOutputStream is flushed or closed, so the
            // output may be incomplete. ISO-8859-1 is used because it maps every byte to one char.
            serialized = byteArrayOutputStream.toString("ISO-8859-1");
            serialized = URLEncoder.encode(serialized, "UTF-8");
            objectOutputStream.close();
            byteArrayOutputStream.close();
        }

        return serialized;
    }

    /**
     * 计算对象的大小(字节数)
     *
     * @param o 对象
     * @return 占用的字节数
     */
    public static int size(Object o) throws IOException {
        // Null counts as 0 bytes.
        if (o == null) {
            return 0;
        }
        // 将对象写到流里
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream(4096);
        ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
        objOut.writeObject(o);
        objOut.flush();
        byteOut.close();
        objOut.close();
        // The size includes the serialization header and class descriptors, so it is the
        // serialized length, not the memory footprint.
        return byteOut.size();
    }
}
