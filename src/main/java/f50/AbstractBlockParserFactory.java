package f50;

/**
 * Adds nothing to BlockParserFactory, so subclasses must still implement tryStart.
 */
public abstract class AbstractBlockParserFactory implements BlockParserFactory {
}
