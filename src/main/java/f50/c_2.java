package f50;

/**
 * a and b each set one coordinate and pass -1 for the other; d returns null.
 */
public class c_2 {

    public static c_2 a(int newIndex) {
        return new org.commonmark.internal.b_2(-1, newIndex, false);
    }

    public static c_2 b(int newColumn) {
        return new org.commonmark.internal.b_2(newColumn, -1, false);
    }

    public static c_2 c() {
        return new org.commonmark.internal.b_2(-1, -1, true);
    }

    public static c_2 d() {
        return null;
    }
}
