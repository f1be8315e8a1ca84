/*
 * Reads the scanner's character at bp plus both offsets, summed in order.
 */
package app.json.scan;

import com.alibaba.fastjson.parser.JSONScanner;

public final class ScannerCharReader {

    public static char charAtOffset(int bp, int offset, int offset2, JSONScanner scanner) {
        return scanner.charAt((bp + offset) + offset2);
    }
}
