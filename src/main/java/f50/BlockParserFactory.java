package f50;

/**
 * AbstractBlockParserFactory implements this without adding members, leaving tryStart abstract.
 */
public interface BlockParserFactory {

    BlockStart tryStart(ParserState state, MatchedBlockParser matchedBlockParser);
}
