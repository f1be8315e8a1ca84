package f50;

/**
 * Default parser: both flags false, canContain rejects every block, parseInlines, addLine and
 * closeBlock do nothing; getBlock and tryContinue stay abstract.
 */
public abstract class AbstractBlockParser implements BlockParser {

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public void parseInlines(e50.a_2 inlineParser) {
    }

    @Override
    public void addLine(CharSequence line) {

    }

    @Override
    public boolean canContain(d50.b_2 block) {
        return false;
    }

    @Override
    public void closeBlock() {

    }
}
