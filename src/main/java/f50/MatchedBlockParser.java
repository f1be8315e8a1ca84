package f50;

/**
 * BlockParserFactory.tryStart receives this together with the ParserState state argument.
 */
public interface MatchedBlockParser {
    BlockParser getMatchedBlockParser();

    CharSequence getParagraphContent();

}
