/*
 * Reads the lexer's character at bp plus both offsets, summed in order.
 */
package app.json.scan;

import com.alibaba.fastjson.parser.JSONLexerBase;

public final class LexerCharReader {

    public static char charAtOffset(int bp, int offset, int offset2, JSONLexerBase lexer) {
        return lexer.charAt((bp + offset) + offset2);
    }
}
