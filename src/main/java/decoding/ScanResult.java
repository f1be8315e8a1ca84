package decoding;

import com.google.zxing.BarcodeFormat;

/**
 * One decoded code: its text and format.
 */
public final class ScanResult {

    public final String text;
    public final BarcodeFormat format;

    public ScanResult(String text, BarcodeFormat format) {
        this.text = text;
        this.format = format;
    }
}
