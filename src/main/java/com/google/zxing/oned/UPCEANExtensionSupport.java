/*
 * Decodes the supplemental digits that can follow a UPC/EAN barcode. Method a locates the
 * extension's start guard from rowOffset using pattern a, then tries the five-digit decoder c. On
 * any ReaderException it falls back to the two-digit decoder b, whose failure propagates to the
 * caller.
 */
package com.google.zxing.oned;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;

/**
 * 负责解码UPC/EAN条形码的附加码（2位或5位）
 */
final class UPCEANExtensionSupport {

    private static final int[] a = {1, 1, 2};
  
    private final UPCEANExtension2Support b = new UPCEANExtension2Support();
    private final UPCEANExtension5Support c = new UPCEANExtension5Support();

    final Result a(int rowNumber, BitArray row, int rowOffset) throws NotFoundException {
        int[] extensionStartRange = UPCEANReader.findGuardPattern(row, rowOffset, false, a);
        // The five-digit form is tried first, and its exception is swallowed so that the two-digit
        // attempt still runs on the same start range.
        try {
            return c.decodeRow(rowNumber, row, extensionStartRange);
        } catch (ReaderException re) {
            // continue
        }
        return b.decodeRow(rowNumber, row, extensionStartRange);
    }
}
