package f50;

public abstract class BlockStart {

    public static BlockStart of(BlockParser... blockParsers) {
        return new org.commonmark.internal.d_2(blockParsers);
    }

    /**
     * none() always returns null, so callers must handle a null result.
     */
    public static BlockStart none() {
        return null;
    }

    public abstract BlockStart a(int newIndex);

    public abstract BlockStart b(int newColumn);

    public abstract BlockStart replaceActiveBlockParser();
}
