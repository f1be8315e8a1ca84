package f50;

/**
 * AbstractBlockParser supplies defaults for every method here except getBlock and tryContinue.
 */
public interface BlockParser {
    boolean a();

    boolean b();

    void parseInlines(e50.a_2 inlineParser);

    d50.b_2 getBlock();

    void addLine(CharSequence line);

    boolean canContain(d50.b_2 block);

    BlockContinue tryContinue(ParserState state);

    void closeBlock();
}
