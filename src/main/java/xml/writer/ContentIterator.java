/*
 * Steps through JDOM content and also reports emptiness, exhaustion, text value and trimming.
 */
package xml.writer;

import org.jdom2.Content;

public interface ContentIterator {

    boolean isEmpty();

    boolean isExhausted();

    boolean hasNext();

    Content next();

    String getTextValue();

    boolean isTrimmed();
}
