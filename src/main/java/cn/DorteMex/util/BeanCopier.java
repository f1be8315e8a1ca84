/*
 * Copies object graphs either by reflection to a chosen depth or by a Java serialization round
 * trip. copyShallow and copyDeep call copyToDepth with depths 1 and -1. copyToDepth recurses
 * through collections, arrays, maps and the instance fields of plain objects, lowering the depth
 * at each level and stopping at the types isBasicType accepts. copySerialized and copyList write
 * the object to an in-memory stream and read back new objects.
 */
package cn.DorteMex.util;

import cn.DorteMex.ui.DTReportAPI;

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
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class BeanCopier {

	/**
	 * copyToDepth returns instances of these classes, and of primitive types, as they are rather
	 * than copying them.
	 */
	public static Class[] BASIC_TYPES = { String.class, Boolean.class,
			Character.class, Byte.class, Short.class, Integer.class,
			Long.class, Float.class, Double.class, Void.class, Object.class,
			Class.class };

	public static Object copyShallow(Object source) throws IllegalAccessException,
			InstantiationException, InvocationTargetException,
			NoSuchMethodException {
		// Example: a list of beans gives a new list of the same class holding the same bean
		// instances, because each item is copied at depth 0.
		return copyToDepth(source, 1);
	}

	/**
	 * depth counts the levels copied: 0 returns source itself, 1 copies the top object but shares its
	 * children, 2 also copies the children. A negative depth never reaches 0, so copying goes on
	 * down to basic types.
	 */
	public static Object copyToDepth(final Object source, int depth)
			throws IllegalAccessException, InstantiationException {
		if (source == null) {
			return null;
		}

		// Example: copyToDepth(bean, 2) copies bean and copies each field value at depth 1, and
		// those copies share their own field values.
		if (depth == 0) {
			return source;
		}

		final Class type = source.getClass();

		if (isBasicType(type)) {
			return source;
		}

		Object instance = null;

		if (source instanceof Collection) {
			// Needs an accessible no-argument constructor on the runtime class; otherwise the
			// exception from newInstance reaches the caller.
			instance = type.newInstance();
			final Collection collection = (Collection) instance;

			for (Object item : (Collection) source) {
				collection.add(copyToDepth(item, depth - 1));
			}
		} else if (type.isArray()) {
			// Primitive arrays hold no references, so they are copied in full at any non-zero
			// depth.
			if (type.equals(int[].class)) {
				int[] objArray = (int[]) source;
				instance = Arrays.copyOf(objArray, objArray.length);
			} else if (type.equals(short[].class)) {
				short[] objArray = (short[]) source;
				instance = Arrays.copyOf(objArray, objArray.length);
			} else if (type.equals(char[].class)) {
				char[] objArray = (char[]) source;
				instance = Arrays.copyOf(objArray, objArray.length);
			} else if (type.equals(float[].class)) {
				float[] objArray = (float[]) source;
				instance = Arrays.copyOf(objArray, objArray.length);
			} else if (type.equals(double[].class)) {
				double[] objArray = (double[]) source;
				instance = Arrays.copyOf(objArray, objArray.length);
			} else if (type.equals(long[].class)) {
				long[] objArray = (long[]) source;
				instance = Arrays.copyOf(objArray, objArray.length);
			} else if (type.equals(boolean[].class)) {
				boolean[] objArray = (boolean[]) source;
				instance = Arrays.copyOf(objArray, objArray.length);
			} else if (type.equals(byte[].class)) {
				byte[] objArray = (byte[]) source;
				instance = Arrays.copyOf(objArray, objArray.length);
			} else {
				Object[] originArray = (Object[]) source;
				// Passing the source's array class keeps the runtime component type, so a copy of
				// a String[] is still a String[].
				Object[] targetArray = Arrays.copyOf(originArray,
						originArray.length, originArray.getClass());
				instance = targetArray;

				for (int i = 0; i < originArray.length; i++) {
					targetArray[i] = copyToDepth(originArray[i], depth - 1);
				}
			}
		} else if (source instanceof Map) {
			instance = type.newInstance();
			final Map map = (Map) instance;
			final Map objMap = (Map) source;

			// Keys are shared; only the values are copied a level deeper.
			for (Object key : objMap.keySet()) {
				map.put(key, copyToDepth(objMap.get(key), depth - 1));
			}
		} else {
			// If the class can't be instantiated, newInstanceOf yields null and the original
			// object is returned uncopied.
			instance = newInstanceOf(source);

			if (instance == null) {
				return source;
			}

			final HashSet<Field> fields = new HashSet<Field>();
			Class currentClass = type;

			// Walks up the superclasses until Object, so inherited private fields are copied too.
			while (currentClass != null
					&& !currentClass.equals(Object.class)) {
				fields.addAll(Arrays.asList(currentClass.getDeclaredFields()));
				currentClass = currentClass.getSuperclass();
			}

			for (Field field : fields) {
				// Static fields belong to the class and final fields keep what the constructor
				// set, so neither is written.
				if (!Modifier.isFinal(field.getModifiers())
						&& !Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					field.set(instance, copyToDepth(field.get(source), depth - 1));
				}
			}
		}

		return instance;
	}

	/**
	 * Returns null when source is not serializable or the round trip fails.
	 */
	public static Object copySerialized(final Object source) {
		Object result = null;

		try {
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			final ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					byteArrayOutputStream);
			objectOutputStream.writeObject(source);
			final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
					byteArrayOutputStream.toByteArray());
			final ObjectInputStream objectInputStream = new ObjectInputStream(
					byteArrayInputStream);
			result = objectInputStream.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static Object newInstanceOf(Object source)
			throws IllegalAccessException {
		Object copy;

		try {
			// An abstract class or a class without a usable no-argument constructor gives
			// InstantiationException, which is reported and turns into null; an access failure is
			// reported and then rethrown.
			copy = source.getClass().newInstance();
		} catch (InstantiationException e) {
			DTReportAPI.s(e, null);
			return null;
		} catch (IllegalAccessException e) {
			DTReportAPI.s(e, null);
			throw e;
		}

		return copy;
	}

	public static Object copyDeep(Object source) throws IllegalAccessException,
			InstantiationException, InvocationTargetException,
			NoSuchMethodException {
		return copyToDepth(source, -1);
	}

	public static <E> List<E> copyList(List<E> list) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(list);
			ByteArrayInputStream bis = new ByteArrayInputStream(
					bos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bis);
			return (List<E>) ois.readObject();
		} catch (Exception ex) {
			DTReportAPI.s(ex, null);
			ex.printStackTrace();
			// Any failure, such as an element that isn't serializable, returns an empty ArrayList,
			// which is the same result as an empty input.
			return new ArrayList<>();
		}
	}

	public static boolean isBasicType(Class type) {
		if (type.isPrimitive()) {
			return true;
		}

		for (Class clazz : BASIC_TYPES) {
			if (type.equals(clazz)) {
				return true;
			}
		}

		return false;
	}
}
