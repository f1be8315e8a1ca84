package f50;

/**
 * Passed as the state argument to both BlockParser.tryContinue and BlockParserFactory.tryStart.
 */
public interface ParserState {
    boolean isBlank();

    int b();

    int c();

    BlockParser getActiveBlockParser();

    int getColumn();

    int getIndex();

    CharSequence getLine();
}
