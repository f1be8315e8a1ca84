/*
 * Copies object graphs in two ways: by reflection, where a depth argument limits how many levels
 * below the root are duplicated, and by a Java serialization round trip. The reflective path picks
 * a branch by runtime type, in this order: values shared as they are, collections, arrays, maps,
 * then plain objects filled in field by field. Each child is copied at one less depth. Helpers
 * build empty sorted containers that keep the source's comparator, create no-argument instances
 * and decide which types are shared.
 */
package cn.DorteMex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

public class DeepCopier {
    
    /**
     * Instances whose class equals one of these exactly are returned as the same reference; the
     * test uses equals, so a subclass of Object or any other unlisted class goes through the copy
     * branches.
     */
    static Class[] SIMPLE_TYPES = {
        String.class,
        Boolean.class,
        Character.class,
        Byte.class,
        Short.class,
        Integer.class,
        Long.class,
        Float.class,
        Double.class,
        Void.class,
        Class.class,
        Object.class
    };
    
    /**
     * Depth 1 copies only the root: sub is then 0, so every child is returned unchanged; for a
     * list of lists the outer list is new but the inner lists are the same objects.
     */
    public static Object deepCopy(Object dest) throws IllegalAccessException,
    InstantiationException, InvocationTargetException, NoSuchMethodException {
        return deepCopyToDepth(dest, 1);
    }
    
    public static Object deepCopyToDepth(Object dest, int depth)
        throws IllegalAccessException, InstantiationException {
        // Null comes back as null at any depth, and depth 0 shares the value, which is how the
        // recursion stops. A negative depth, as deepCopyFully passes, only moves further from 0
        // when decremented, so it copies without a depth limit.
        if (dest == null) {
            return null;
        } else if (depth == 0) {
            return dest;
        }
        Class classType = dest.getClass();
        int sub = depth - 1;
        // a Immutable Object
        if (isSimpleType(classType)) {
            return dest;
        } else if (dest instanceof Collection) {
            // A sorted set is rebuilt with its comparator so copied items sort the same way; other
            // collections need a no-argument constructor, because newInstance throws otherwise.
            Collection col = (Collection) (dest instanceof SortedSet
                    ? newSortedInstance(classType, ((SortedSet) dest).comparator())
                    : classType.newInstance());
            Collection cast = (Collection) dest;
            for (Object item : cast) {
                col.add(deepCopyToDepth(item, sub));
            }
            return col;
        } else if (classType.isArray()) {
            // Primitive arrays hold no references, so Arrays.copyOf alone is a full copy whatever
            // the remaining depth.
            if (classType.equals(int[].class)) {
                int[] arr = (int[]) dest;
                return Arrays.copyOf(arr, arr.length);
            } else if (classType.equals(short[].class)) {
                short[] arr = (short[]) dest;
                return Arrays.copyOf(arr, arr.length);
            } else if (classType.equals(char[].class)) {
                char[] arr = (char[]) dest;
                return Arrays.copyOf(arr, arr.length);
            } else if (classType.equals(float[].class)) {
                float[] arr = (float[]) dest;
                return Arrays.copyOf(arr, arr.length);
            } else if (classType.equals(double[].class)) {
                double[] arr = (double[]) dest;
                return Arrays.copyOf(arr, arr.length);
            } else if (classType.equals(long[].class)) {
                long[] arr = (long[]) dest;
                return Arrays.copyOf(arr, arr.length);
            } else if (classType.equals(boolean[].class)) {
                boolean[] arr = (boolean[]) dest;
                return Arrays.copyOf(arr, arr.length);
            } else if (classType.equals(byte[].class)) {
                byte[] arr = (byte[]) dest;
                return Arrays.copyOf(arr, arr.length);
            } else {
                Object[] arr = (Object[]) dest;
                // Passing arr.getClass() keeps the runtime array type, so a String[] copy stays
                // String[] rather than Object[]; each slot is then overwritten with its copied
                // element.
                Object[] copy = Arrays.copyOf(arr, arr.length, arr.getClass());
                for (int i = 0; i < copy.length; i++) {
                    copy[i] = deepCopyToDepth(arr[i], sub);
                }
                return copy;
            }
        }
        else if (dest instanceof Map) {
            Map newInstance = (Map) (dest instanceof SortedMap
                    ? newSortedInstance(classType, ((SortedMap) dest).comparator())
                    : classType.newInstance());
            // Keys go into the new map as the same objects; only values are copied to the next
            // depth.
            for (Object key : ((Map) dest).keySet()) {
                newInstance.put(key, deepCopyToDepth(((Map) dest).get(key), sub));
            }
            return newInstance;
        } else {
            Object newInstance = newInstanceOf(dest);
            // When no-argument construction fails, for example for an abstract class or one
            // without such a constructor, the source object itself is returned.
            if (newInstance == null) {
                return dest;
            }
            HashSet<Field> fields = new HashSet();
            Class tmp = classType;
            // Walks up the superclass chain so inherited private fields are copied too; fields
            // declared on Object are left out.
            while (tmp != null && !tmp.equals(Object.class)) {
                for (Field field : tmp.getDeclaredFields()) {
                    fields.add(field);
                }
                tmp = tmp.getSuperclass();
            }
            
            for (Field field : fields) {
                // Final fields are skipped, so in the copy they keep the values set by the
                // constructor. Static fields are skipped too, as they are shared by the class.
                if (!Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(newInstance, deepCopyToDepth(field.get(dest), sub));
                }
            }
            return newInstance;
        }
    }	
    
    /**
     * Every object in the graph must be Serializable; on IOException or ClassNotFoundException the
     * stack trace is printed and null is returned.
     */
    public static Object serializeCopy(Object source){
        Object dest = null;
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(source);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            dest = in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return dest;
    }
    
    /**
     * Uses a public constructor that takes a Comparator, as TreeSet and TreeMap have, and
     * otherwise, or when there is no comparator, the no-argument one. An exception thrown inside
     * that constructor surfaces as an InstantiationException with the original exception as its
     * cause.
     */
    private static Object newSortedInstance(Class classType, Comparator comparator)
        throws IllegalAccessException, InstantiationException {
        if (comparator == null) {
            return classType.newInstance();
        }
        try {
            return classType.getConstructor(Comparator.class).newInstance(comparator);
        } catch (NoSuchMethodException ex) {
            return classType.newInstance();
        } catch (InvocationTargetException ex) {
            InstantiationException ie = new InstantiationException(classType.getName());
            ie.initCause(ex);
            throw ie;
        }
    }
    
    /**
     * Null here tells deepCopyToDepth to share the original instead of copying it.
     */
    private static Object newInstanceOf(Object dest) throws IllegalAccessException {
        try {
            return dest.getClass().newInstance();
        } catch (InstantiationException ex) {
            return null;
        } catch (IllegalAccessException ex) {
            throw ex;
        }
    }
    
    private static boolean isSimpleType(Class classType) {
        if (classType.isPrimitive()) {
            return true;
        }
        for (Class type : SIMPLE_TYPES) {
            if (classType.equals(type)) {
                return true;
            }
        }
        return false;
    }
    
    public static Object deepCopyFully(Object dest) throws IllegalAccessException,
    InstantiationException, InvocationTargetException, NoSuchMethodException {
        return deepCopyToDepth(dest, -1);
    }
    
    /**
     * Same round trip as serializeCopy, but any exception yields an empty ArrayList instead of
     * null; the cast to List<E> is unchecked.
     */
    public static <E> List<E> copyList(List<E> list){
        List<E> lst = new ArrayList<>();
        try{
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(list);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            lst = (List<E>) in.readObject();
            return lst;
        } catch (Exception e) {
            e.printStackTrace();
            return lst;
        }
    }
}
