/*
 * Models JVM type descriptors. A primitive type is one of nine shared constants identified by sort
 * alone. An array or object type points into a char buffer that holds its descriptor text. Types
 * are parsed from text by getType(char[], int), which getArgumentTypes and getReturnType build on,
 * or derived from reflected classes, methods and constructors through appendClassDescriptor.
 * appendTypeDescriptor turns an instance back into text for getDescriptor, toString and
 * getMethodDescriptor. Reference instances keep the caller's buffer rather than a copy, so a later
 * change to that buffer changes the type.
 */
package app.descriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class TypeDescriptor{

    /**
     * The sort of the <tt>void</tt> type. See {@link #getSort getSort}.
     */
    public final static int VOID_SORT = 0;

    /**
     * The sort of the <tt>boolean</tt> type. See {@link #getSort getSort}.
     */
    public final static int BOOLEAN_SORT = 1;

    /**
     * The sort of the <tt>char</tt> type. See {@link #getSort getSort}.
     */
    public final static int CHAR_SORT = 2;

    /**
     * The sort of the <tt>byte</tt> type. See {@link #getSort getSort}.
     */
    public final static int BYTE_SORT = 3;

    /**
     * The sort of the <tt>short</tt> type. See {@link #getSort getSort}.
     */
    public final static int SHORT_SORT = 4;

    /**
     * The sort of the <tt>int</tt> type. See {@link #getSort getSort}.
     */
    public final static int INT_SORT = 5;

    /**
     * The sort of the <tt>float</tt> type. See {@link #getSort getSort}.
     */
    public final static int FLOAT_SORT = 6;

    /**
     * The sort of the <tt>long</tt> type. See {@link #getSort getSort}.
     */
    public final static int LONG_SORT = 7;

    /**
     * The sort of the <tt>double</tt> type. See {@link #getSort getSort}.
     */
    public final static int DOUBLE_SORT = 8;

    /**
     * The sort of array reference types. See {@link #getSort getSort}.
     */
    public final static int ARRAY_SORT = 9;

    /**
     * The sort of object reference types. See {@link #getSort getSort}.
     */
    public final static int OBJECT_SORT = 10;

    /**
     * The void type.
     */
    public final static TypeDescriptor VOID_TYPE = new TypeDescriptor(VOID_SORT);

    /**
     * The boolean type.
     */
    public final static TypeDescriptor BOOLEAN_TYPE = new TypeDescriptor(
            BOOLEAN_SORT);

    /**
     * The char type.
     */
    public final static TypeDescriptor CHAR_TYPE = new TypeDescriptor(CHAR_SORT);

    /**
     * The byte type.
     */
    public final static TypeDescriptor BYTE_TYPE = new TypeDescriptor(BYTE_SORT);

    /**
     * The short type.
     */
    public final static TypeDescriptor SHORT_TYPE = new TypeDescriptor(SHORT_SORT);

    /**
     * The int type.
     */
    public final static TypeDescriptor INT_TYPE = new TypeDescriptor(INT_SORT);

    /**
     * The float type.
     */
    public final static TypeDescriptor FLOAT_TYPE = new TypeDescriptor(FLOAT_SORT);

    /**
     * The long type.
     */
    public final static TypeDescriptor LONG_TYPE = new TypeDescriptor(LONG_SORT);

    /**
     * The double type.
     */
    public final static TypeDescriptor DOUBLE_TYPE = new TypeDescriptor(DOUBLE_SORT);

    // -----------------------------------------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------------------------------------

    /**
     * The sort of this Java type.
     */
    public final int sort;

    /**
     * A buffer containing the internal name of this Java type. This field is
     * only used for reference types.
     */
    public final char[] buf;

    /**
     * The offset of the internal name of this Java type in {@link #buf buf}.
     */
    public final int off;

    /**
     * The length of the internal name of this Java type.
     */
    public final int len;

    /**
     * Used for the primitive constants: there is no buffer, and len is 1 so that getArgumentTypes
     * advances exactly one character past a primitive's code letter.
     */
    public TypeDescriptor(final int sort) {
        this(sort, null, 0, 1);
    }
    /**
     * For OBJECT_SORT the slice off/len is the internal name without the enclosing 'L' and ';', as
     * getType and getObjectType build it. For ARRAY_SORT it is the whole descriptor, including the
     * leading '[' characters.
     */
    public TypeDescriptor(final int sort, final char[] buf, final int off, final int len) {
        this.sort = sort;
        this.buf = buf;
        this.off = off;
        this.len = len;
    }

    /**
     * Reads one field descriptor starting at buf[off] and ignores any text after it. A primitive
     * code letter returns the shared constant. Any first character other than those letters and
     * '[' is treated as the 'L' of an object type.
     */
    public static TypeDescriptor getType(final char[] buf, final int off) {
        char c = buf[off];
        switch (c) {
            case 'V':
                return VOID_TYPE;
            case 'Z':
                return BOOLEAN_TYPE;
            case 'C':
                return CHAR_TYPE;
            case 'B':
                return BYTE_TYPE;
            case 'S':
                return SHORT_TYPE;
            case 'I':
                return INT_TYPE;
            case 'F':
                return FLOAT_TYPE;
            case 'J':
                return LONG_TYPE;
            case 'D':
                return DOUBLE_TYPE;
            // Counts the run of '[' and, for an object element, scans on to its ';'. For "[[Lfoo;"
            // at offset 0 the loops stop with len 6 at the ';', and len + 1 = 7 covers the whole
            // descriptor. For "[I" len stays 1 and the slice has length 2.
            case '[': {
                int len = 1;
                while (buf[off + len] == '[') {
                    ++len;
                }
                if (buf[off + len] == 'L') {
                    ++len;
                    while (buf[off + len] != ';') {
                        ++len;
                    }
                }
                return new TypeDescriptor(ARRAY_SORT, buf, off, len + 1);
            }
            default: {
                // Scans to the terminating ';'. For "Lfoo;" len reaches 4, so the slice starts
                // after the 'L' at off + 1 and has length 3, giving "foo". Without a ';' the scan
                // runs past the end of buf and throws.
                int len = 1;
                while (buf[off + len] != ';') {
                    ++len;
                }
                return new TypeDescriptor(OBJECT_SORT, buf, off + 1, len - 1);
            }
        }
    }

    /**
     * Arrays loop: each level appends '[' and steps to the component type until a primitive or a
     * class ends the descriptor. So int[][] gives "[[I" and String[] gives "[Ljava/lang/String;".
     */
    public static void appendClassDescriptor(
            final StringBuffer buf,
            final Class type) {
        String name;
        Class t = type;
        while (true) {
            if (t.isPrimitive()) {
                char car;
                if (t == Integer.TYPE) {
                    car = 'I';
                } else if (t == Void.TYPE) {
                    car = 'V';
                } else if (t == Boolean.TYPE) {
                    car = 'Z';
                } else if (t == Byte.TYPE) {
                    car = 'B';
                } else if (t == Character.TYPE) {
                    car = 'C';
                } else if (t == Short.TYPE) {
                    car = 'S';
                } else if (t == Double.TYPE) {
                    car = 'D';
                } else if (t == Float.TYPE) {
                    car = 'F';
                } else {
                    // Long is the only primitive not matched by the eight checks above, so it
                    // needs no test of its own.
                    car = 'J';
                }
                buf.append(car);
                return;
            } else if (t.isArray()) {
                buf.append('[');
                t = t.getComponentType();
            } else {
                // Class.getName separates packages with dots, and these become slashes. A '$' in a
                // nested class name is copied unchanged.
                buf.append('L');
                name = t.getName();
                int len = name.length();
                for (int i = 0; i < len; ++i) {
                    char car = name.charAt(i);
                    buf.append(car == '.' ? '/' : car);
                }
                buf.append(';');
                return;
            }
        }
    }

    /**
     * Makes two passes over the same chars. The first only counts parameters so the array can be
     * sized, and the second builds them with getType. Both start at index 1, past the '(', and
     * stop at ')'.
     */
    public static TypeDescriptor[] getArgumentTypes(final String methodDescriptor) {
        char[] buf = methodDescriptor.toCharArray();
        int off = 1;
        int size = 0;
        while (true) {
            char car = buf[off++];
            if (car == ')') {
                break;
            } else if (car == 'L') {
                while (buf[off++] != ';') {
                }
                ++size;
            } else if (car != '[') {
                ++size;
            }
        }
        TypeDescriptor[] args = new TypeDescriptor[size];
        off = 1;
        size = 0;
        while (buf[off] != ')') {
            args[size] = getType(buf, off);
            // len is the full length for primitives (1) and for arrays, but object slices leave
            // out 'L' and ';', so 2 is added for them. Example: "(I[JLfoo;)V" yields int, long[]
            // and foo, with off going 1, 2, 4, 9.
            off += args[size].len + (args[size].sort == OBJECT_SORT ? 2 : 0);
            size += 1;
        }
        return args;
    }

    public static TypeDescriptor[] getMethodArgumentTypes(final Method m) {
        Class[] classes = m.getParameterTypes();
        TypeDescriptor[] types = new TypeDescriptor[classes.length];
        for (int i = classes.length - 1; i >= 0; --i) {
            types[i] = getType(classes[i]);
        }
        return types;
    }

    public static String getConstructorDescriptor(final Constructor c) {
        Class[] parameters = c.getParameterTypes();
        StringBuffer buf = new StringBuffer();
        buf.append('(');
        for (int i = 0; i < parameters.length; ++i) {
            appendClassDescriptor(buf, parameters[i]);
        }
        return buf.append(")V").toString();
    }

    public static String getClassDescriptor(final Class type) {
        StringBuffer buf = new StringBuffer();
        appendClassDescriptor(buf, type);
        return buf.toString();
    }

    /**
     * java.lang.String becomes java/lang/String. For an array class, getName is already in
     * descriptor form, e.g. "[Ljava.lang.String;", and becomes "[Ljava/lang/String;".
     */
    public static String getInternalName(final Class c) {
        return c.getName().replace('.', '/');
    }

    public static String getMethodDescriptor(
            final TypeDescriptor returnType,
            final TypeDescriptor[] argumentTypes) {
        StringBuffer buf = new StringBuffer();
        buf.append('(');
        for (int i = 0; i < argumentTypes.length; ++i) {
            argumentTypes[i].appendTypeDescriptor(buf);
        }
        buf.append(')');
        returnType.appendTypeDescriptor(buf);
        return buf.toString();
    }

    public static String getMethodDescriptorOf(final Method m) {
        Class[] parameters = m.getParameterTypes();
        StringBuffer buf = new StringBuffer();
        buf.append('(');
        for (int i = 0; i < parameters.length; ++i) {
            appendClassDescriptor(buf, parameters[i]);
        }
        buf.append(')');
        appendClassDescriptor(buf, m.getReturnType());
        return buf.toString();
    }

    /**
     * Takes an internal name, not a descriptor. A leading '[' marks an array; anything else is
     * stored whole as an object name, with no 'L' or ';' to strip, which matches the slice getType
     * builds.
     */
    public static TypeDescriptor getObjectType(final String internalName) {
        char[] buf = internalName.toCharArray();
        return new TypeDescriptor(buf[0] == '[' ? ARRAY_SORT : OBJECT_SORT, buf, 0, buf.length);
    }

    /**
     * Parsing starts right after ')'. If the text has no ')', indexOf gives -1 and parsing starts
     * at index 0.
     */
    public static TypeDescriptor getReturnType(final String methodDescriptor) {
        char[] buf = methodDescriptor.toCharArray();
        return getType(buf, methodDescriptor.indexOf(')') + 1);
    }

    public static TypeDescriptor getReturnTypeOf(final Method m) {
        return getType(m.getReturnType());
    }

    /**
     * A reference class is turned into its descriptor text and parsed with getType, so the result
     * owns a fresh buffer.
     */
    public static TypeDescriptor getType(final Class c) {
        if (c.isPrimitive()) {
            if (c == Integer.TYPE) {
                return INT_TYPE;
            } else if (c == Void.TYPE) {
                return VOID_TYPE;
            } else if (c == Boolean.TYPE) {
                return BOOLEAN_TYPE;
            } else if (c == Byte.TYPE) {
                return BYTE_TYPE;
            } else if (c == Character.TYPE) {
                return CHAR_TYPE;
            } else if (c == Short.TYPE) {
                return SHORT_TYPE;
            } else if (c == Double.TYPE) {
                return DOUBLE_TYPE;
            } else if (c == Float.TYPE) {
                return FLOAT_TYPE;
            } else {
                return LONG_TYPE;
            }
        } else {
            return getTypeOfName(getClassDescriptor(c));
        }
    }

    public static TypeDescriptor getTypeOfName(String name) {
        return getType(name.toCharArray(), 0);
    }
    /**
     * Reverses getType. Primitives write their one-letter code, arrays write their stored text,
     * and objects get back the 'L' and ';' that the slice leaves out.
     */
    public final void appendTypeDescriptor(final StringBuffer buf) {
        switch (sort) {
            case VOID_SORT:
                buf.append('V');
                return;
            case BOOLEAN_SORT:
                buf.append('Z');
                return;
            case CHAR_SORT:
                buf.append('C');
                return;
            case BYTE_SORT:
                buf.append('B');
                return;
            case SHORT_SORT:
                buf.append('S');
                return;
            case INT_SORT:
                buf.append('I');
                return;
            case FLOAT_SORT:
                buf.append('F');
                return;
            case LONG_SORT:
                buf.append('J');
                return;
            case DOUBLE_SORT:
                buf.append('D');
                return;
            case ARRAY_SORT:
                buf.append(this.buf, off, len);
                return;
            default:
                buf.append('L');
                buf.append(this.buf, off, len);
                buf.append(';');
                return;
        }
    }

    /**
     * Primitive types are equal by sort alone. Reference types must also match in slice text,
     * compared char by char, because their buffers and offsets usually differ. So a type parsed
     * from a method descriptor can equal one built from a Class.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TypeDescriptor)) {
            return false;
        }
        TypeDescriptor t = (TypeDescriptor) o;
        if (sort != t.sort) {
            return false;
        }
        if (sort == OBJECT_SORT || sort == ARRAY_SORT) {
            if (len != t.len) {
                return false;
            }
            for (int i = off, j = t.off, end = i + len; i < end; i++, j++) {
                if (this.buf[i] != t.buf[j]) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Returns the source-code form. For an array this is the element name plus one "[]" per
     * dimension, so "[[Ljava/lang/String;" becomes "java.lang.String[][]".
     */
    public String getClassName() {
        switch (sort) {
            case VOID_SORT:
                return "void";
            case BOOLEAN_SORT:
                return "boolean";
            case CHAR_SORT:
                return "char";
            case BYTE_SORT:
                return "byte";
            case SHORT_SORT:
                return "short";
            case INT_SORT:
                return "int";
            case FLOAT_SORT:
                return "float";
            case LONG_SORT:
                return "long";
            case DOUBLE_SORT:
                return "double";
            case ARRAY_SORT: {
                StringBuffer buf = new StringBuffer(getElementType().getClassName());
                for (int i = getDimensions(); i > 0; --i) {
                    buf.append("[]");
                }
                return buf.toString();
            }
            default:
                return new String(this.buf, off, len).replace('/', '.');
        }
    }
    public String getDescriptor() {
        StringBuffer buf = new StringBuffer();
        appendTypeDescriptor(buf);
        return buf.toString();
    }

    /**
     * Matches equals: primitives hash on sort alone, and reference types fold in each slice char,
     * so equal text gives equal hashes wherever it is stored. Example: sort 10 with slice "a"
     * gives 17 * (130 + 97) = 3859.
     */
    @Override
    public int hashCode() {
        int hc = 13 * sort;
        if (sort == OBJECT_SORT || sort == ARRAY_SORT) {
            for (int i = off, end = i + len; i < end; i++) {
                hc = 17 * (hc + buf[i]);
            }
        }
        return hc;
    }

    /**
     * Starts at 1 because buf[off] is taken to be '[' already, so it only suits ARRAY_SORT. "[[I"
     * gives 2.
     */
    public int getDimensions() {
        int i = 1;
        while (buf[off + i] == '[') {
            ++i;
        }
        return i;
    }

    public TypeDescriptor getElementType() {
        return getType(buf, off + getDimensions());
    }

    /**
     * Returns the stored slice: for arrays the full descriptor, for objects the internal name
     * without 'L' and ';'. Only reference types carry a buffer.
     */
    public String getDescriptorText() {
        return new String(buf, off, len);
    }

    /**
     * Moves an int-form JVM instruction to this type's variant by adding the offset the
     * instruction set places between typed forms. For array loads and stores the order is int,
     * long, float, double, reference, byte/boolean, char, short, so IALOAD 46 on char gives 52,
     * CALOAD. For other instructions the small integer sorts share the int form, and void adds 5,
     * as from IRETURN to RETURN.
     */
    public int getOpcode(final int opcode) {
        // 46 = IALOAD, 79 = IASTORE
        if (opcode == 46 || opcode == 79) {
            switch (sort) {
                case BOOLEAN_SORT:
                case BYTE_SORT:
                    return opcode + 5;
                case CHAR_SORT:
                    return opcode + 6;
                case SHORT_SORT:
                    return opcode + 7;
                case INT_SORT:
                    return opcode;
                case FLOAT_SORT:
                    return opcode + 2;
                case LONG_SORT:
                    return opcode + 1;
                case DOUBLE_SORT:
                    return opcode + 3;
                default:
                    return opcode + 4;
            }
        } else {
            switch (sort) {
                case VOID_SORT:
                    return opcode + 5;
                case BOOLEAN_SORT:
                case CHAR_SORT:
                case BYTE_SORT:
                case SHORT_SORT:
                case INT_SORT:
                    return opcode;
                case FLOAT_SORT:
                    return opcode + 2;
                case LONG_SORT:
                    return opcode + 1;
                case DOUBLE_SORT:
                    return opcode + 3;
                default:
                    return opcode + 4;
            }
        }
    }

    /**
     * Counts the local-variable or operand-stack slots a value takes: two for long and double, and
     * one for every other sort, void included.
     */
    public int getSize() {
        return sort == LONG_SORT || sort == DOUBLE_SORT ? 2 : 1;
    }

    @Override
    public String toString() {
        return getDescriptor();
    }

    public int getSort() {
        return sort;
    }
}
