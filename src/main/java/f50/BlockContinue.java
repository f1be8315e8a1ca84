package f50;

/**
 * a and b each set one coordinate and pass -1 for the other; none returns null.
 */
public class BlockContinue {

    public static BlockContinue a(int newIndex) {
        return new org.commonmark.internal.b_2(-1, newIndex, false);
    }

    public static BlockContinue b(int newColumn) {
        return new org.commonmark.internal.b_2(newColumn, -1, false);
    }

    public static BlockContinue finished() {
        return new org.commonmark.internal.b_2(-1, -1, true);
    }

    public static BlockContinue none() {
        return null;
    }
}
