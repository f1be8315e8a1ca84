/*
 * Declares static native methods implemented by the GameVMP library, which is loaded once when the
 * class initializes. The methods in the first group take and return one value; each method in the
 * second group takes an Object array, and they differ only in return type.
 */
package lte;

/**
 * 由 native 库 GameVMP 实现的桥接方法。
 */
public class NCall {

    static {
        // A load failure is only printed, so class initialization still succeeds; a later call to
        // any of these native methods then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("GameVMP");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static native int dI(int value);
    public static native long dL(long value);
    public static native String dS(String value);

    public static native void IV(Object[] _this);
    public static native boolean IZ(Object[] _this);
    public static native byte IB(Object[] _this);
    public static native char IC(Object[] _this);
    public static native short IS(Object[] _this);
    public static native int II(Object[] _this);
    public static native long IJ(Object[] _this);
    public static native float IF(Object[] _this);
    public static native double ID(Object[] _this);
    public static native Object IL(Object[] _this);
}
