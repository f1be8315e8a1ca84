/*
 * Adapts a list of JDOM content to ContentIterator by delegating to the list's own iterator. The
 * empty flag is fixed when the object is constructed, and an empty list gets the shared empty
 * iterator. This implementation supplies no text value and reports no trimming.
 */
package xml.writer;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.jdom2.Content;

public class ContentListIterator implements ContentIterator {

    /**
     * One stateless instance is shared by every empty list, so no iterator is allocated when the
     * list is empty.
     */
    public final static Iterator<Content> EMPTY_ITERATOR = new Iterator<Content>() {

        public Content next() {
            throw new NoSuchElementException("Cannot call next() on an empty iterator.");
        }

        public void remove() {
            throw new UnsupportedOperationException("Cannot remove from an empty iterator.");
        }

        public boolean hasNext() {
            return false;
        }
    };

    public final boolean empty;
    public final Iterator<? extends Content> iterator;

    public ContentListIterator(final List<? extends Content> content) {
        // The list is checked only here, so content added to the list later does not change the
        // empty flag.
        if (content.isEmpty()) {
            empty = true;
            iterator = EMPTY_ITERATOR;
        } else {
            iterator = content.iterator();
            empty = false;
        }
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * This returns the same fixed flag as isEmpty; it does not change as next is called.
     */
    public boolean isExhausted() {
        return empty;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    /**
     * Past the end this throws NoSuchElementException, from the shared empty iterator or from the
     * list's own iterator.
     */
    public Content next() {
        return iterator.next();
    }

    public String getTextValue() {
        return null;
    }

    public boolean isTrimmed() {
        return false;
    }
}
