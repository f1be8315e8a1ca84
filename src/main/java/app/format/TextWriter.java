/*
 * Wraps an Appendable and remembers the last character written. The ensure methods use it to add a
 * colon, space or newline only when one isn't already there and something has been written. Any
 * IOException from the target is rethrown unchecked, so callers never handle checked exceptions.
 */
package app.format;

import java.io.IOException;

public class TextWriter {
    public final Appendable out;

    /**
     * Holds '\0' until the first non-empty write. The ensure methods treat that value as "nothing
     * written yet", so output never starts with a separator.
     */
    public char lastChar;

    public TextWriter(Appendable out) {
        this.out = out;
    }

    public final void writeChar(char c) {
        try {
            out.append(c);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        lastChar = c;
    }

    public final void writeString(String s) {
        try {
            out.append(s);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // An empty string leaves lastChar unchanged, so earlier separators are still recognised.
        if (s.length() != 0) {
            lastChar = s.charAt(s.length() - 1);
        }
    }

    public void ensureColon() {
        final char lastChar = this.lastChar;
        if (lastChar != '\0' && lastChar != ':')
            writeChar(':');
    }

    public void ensureNewline() {
        final char lastChar = this.lastChar;
        if (lastChar != '\0' && lastChar != '\n')
            writeChar('\n');
    }

    public void ensureSpace() {
        final char lastChar = this.lastChar;
        if (lastChar != '\0' && lastChar != ' ')
            writeChar(' ');
    }

    public void writeRawChar(char c) {
        writeChar(c);
    }

    public void writeRaw(String s) {
        writeString(s);
    }

    public void writeNormalized(String s) {
        // Every run of whitespace, line breaks included, becomes a single space. For example,
        // "a\n\n  b" is written as "a b".
        writeString(s.replaceAll("[\\r\\n\\s]+", " "));
    }
}
