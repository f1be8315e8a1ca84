/*
 * Copy helpers that return a new array of the requested length. They copy the overlapping prefix
 * and leave the rest at default values (0, false or null), so copyIntArray({1,2,3}, 5) gives
 * {1,2,3,0,0}, and a length of 2 gives {1,2}.
 */
package app.util4;

import java.lang.reflect.Array;

public final class ArrayUtils {

    public static final char[] copyCharArray(char[] original, int newLength) {
        char[] copy = new char[newLength];
        System.arraycopy(original, 0, copy, 0,
                Math.min(original.length, newLength));
        return copy;
    }

    public static final int[] copyIntArray(int[] original, int newLength) {
        int[] copy = new int[newLength];
        System.arraycopy(original, 0, copy, 0,
                Math.min(original.length, newLength));
        return copy;
    }

    public static final <E> E[] copyObjectArray(E[] original, int newLength) {
        // Creating the array from the original's runtime component type keeps, for example, a
        // String[] a String[] rather than an Object[].
        E[] copy = (E[]) Array.newInstance(original.getClass().getComponentType(), newLength);
        System.arraycopy(original, 0, copy, 0,
                Math.min(original.length, newLength));
        return copy;
    }

    public static final boolean[] copyBooleanArray(boolean[] original, int newLength) {
        boolean[] copy = new boolean[newLength];
        System.arraycopy(original, 0, copy, 0,
                Math.min(original.length, newLength));
        return copy;
    }

    /**
     * from > to throws IllegalArgumentException, and a to past the end pads with nulls: {a,b,c}
     * over 1..5 gives {b,c,null,null}. A from beyond the length makes arraycopy throw.
     */
    public static final <E> E[] copyRange(E[] original, int from, int to) {
        int newLength = to - from;
        if (newLength < 0)
            throw new IllegalArgumentException("From(" + from + ") > To (" + to + ")");
        E[] copy = (E[]) Array.newInstance(original.getClass().getComponentType(), newLength);
        System.arraycopy(original, from, copy, 0,
                Math.min(original.length - from, newLength));
        return copy;
    }
}
