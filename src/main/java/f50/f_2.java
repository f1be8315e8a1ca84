package f50;

public abstract class f_2 {

    public static f_2 d(d_2... blockParsers) {
        return new org.commonmark.internal.d_2(blockParsers);
    }

    /**
     * c() always returns null, so callers must handle a null result.
     */
    public static f_2 c() {
        return null;
    }

    public abstract f_2 a(int newIndex);

    public abstract f_2 b(int newColumn);

    public abstract f_2 e();
}
