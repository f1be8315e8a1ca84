/*
 * Builds barcode and QR code bitmaps with ZXing and reads codes back from image files. Encoding
 * runs from the encode methods through renderBarcode or renderQrCode, which turn a BitMatrix into
 * black and white pixels and may then pass the bitmap to addTextToBitmap or overlayLogo. Decoding
 * resolves a Uri to a file path with getFilePathFromUri and getDataColumn, then loads a
 * downsampled bitmap with decodeSampledBitmap. It converts that bitmap with
 * bitmapToLuminanceSource and tries a hybrid binarizer before a global histogram one. Most
 * failures inside the render and decode methods are caught, reported or printed, and end as a null
 * return.
 */
package app.qrcode;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import cn.DorteMex.ui.DTReportAPI;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

public class QrCodeUtils {

    /**
     * Throws so that the class, which has only static members, cannot be instantiated.
     */
    public QrCodeUtils() {
        throw new AssertionError();
    }

    // Set of known standard format for scanning
    public static final Set<BarcodeFormat> qrFormats = EnumSet.of(BarcodeFormat.QR_CODE);
    /**
     * decodeQrCode merges these single-format sets into the POSSIBLE_FORMATS hint.
     */
    public static final Set<BarcodeFormat> dataMatrixFormats = EnumSet.of(BarcodeFormat.DATA_MATRIX);
    public static final Set<BarcodeFormat> aztecFormats = EnumSet.of(BarcodeFormat.AZTEC);
    public static final Set<BarcodeFormat> pdf417Formats = EnumSet.of(BarcodeFormat.PDF_417);

    /**
     * 根据Bitmap对象, 创建具有Text信息的Bitmap对象
     *
     * @param bitmap 原始图片Bitmap对象
     * @param text   要添加到QRCode图片中的文本信息
     * @param size   文本size
     * @param color  文本颜色
     * @param margin 上下边距
     * @return QRCode Bitmap对象
     */
    public static Bitmap addTextToBitmap(Bitmap bitmap, String text, int size, @ColorInt int color, int margin) {
        // A null bitmap gives null, empty text gives back the same bitmap object, and a zero-size
        // bitmap gives null.
        if (bitmap == null) {
            return null;
        } else if (TextUtils.isEmpty(text)) {
            return bitmap;
        }

        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        if (srcWidth <= 0 || srcHeight <= 0) {
            return null;
        }

        // 创建画布
        final Bitmap dstBitmap = Bitmap.createBitmap(srcWidth, srcHeight + size + margin * 2, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(dstBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);

            Paint paint = new TextPaint();
            paint.setTextSize(size);
            paint.setColor(color);
            paint.setTextAlign(Paint.Align.CENTER);
            // The output is taller by size + 2 * margin, and the text baseline sits at srcHeight +
            // size / 2 + margin, centred at srcWidth / 2 through Align.CENTER. For example, a
            // 300x300 code with size 40 and margin 20 becomes 300x380, with its baseline at y =
            // 340.
            canvas.drawText(text, srcWidth / 2, srcHeight + size / 2 + margin, paint);

            canvas.save();
            canvas.restore();
            return dstBitmap;
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据Bitmap对象和图标, 创建具有图标+QRCode的Bitmap对象
     *
     * @param qrCode QRCode Bitmap对象
     * @param logo   图标Bitmap对象
     * @return QRCode Bitmap对象
     */
    public static Bitmap overlayLogo(Bitmap qrCode, Bitmap logo) {
        // A null or zero-size QR bitmap gives null, while a null or zero-size logo gives back the
        // QR bitmap itself.
        if (qrCode == null) {
            return null;
        } else if (logo == null) {
            return qrCode;
        }

        int qrCodeWidth = qrCode.getWidth();
        int qrCodeHeight = qrCode.getHeight();

        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        if (qrCodeWidth == 0 || qrCodeHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrCode;
        }
        // Scales the logo to one sixth of the QR width: a 600 px code and a 200 px logo give 600 /
        // 6 / 200 = 0.5, so the logo is drawn 100 px wide.
        float scaleFactor = qrCodeWidth * 1.0F / 6 / logoWidth;

        // RGB_565 keeps no alpha channel, so the composed result is fully opaque.
        Bitmap bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.RGB_565);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrCode, 0, 0, null);
            // The scale pivots on the bitmap centre, and the logo is drawn centred in unscaled
            // coordinates, so its centre lands on the pivot and stays centred after scaling.
            canvas.scale(scaleFactor, scaleFactor, qrCodeWidth / 2, qrCodeHeight / 2);
            canvas.drawBitmap(logo, (qrCodeWidth - logoWidth) / 2, (qrCodeHeight - logoHeight) / 2, null);

            canvas.save();
            canvas.restore();
            return bitmap;
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the file twice: the first pass, with inJustDecodeBounds, reads only the dimensions,
     * and the second decodes the pixels with the chosen inSampleSize. A file that cannot be read
     * falls through to a sample size of 1, and the second decode returns null.
     */
    public static Bitmap decodeSampledBitmap(String pathName) {

        int sampleSize;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // 根据图片大小计算出缩放比例
        if (outWidth > outHeight && outWidth > 800) {
            // The divisor is truncated. A 2000x1000 image gives 2; a 1000x3000 image takes the
            // portrait branch, where 3000 / 480 = 6.25 gives 6. Square images always keep 1.
            sampleSize = (int) (outWidth / (float) 800);
        } else if (outWidth < outHeight && outHeight > 480) {
            sampleSize = (int) (outHeight / (float) 480);
        } else {
            sampleSize = 1;
        }

        if (sampleSize <= 0) {
            sampleSize = 1;
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 根据string字符串生成二维码
     *
     * @param content 二维码包含信息
     * @param width   二维码宽度
     * @param height  二维码高度
     * @return Qrcode Bitmap对象
     */
    public static Bitmap encodeBarcode(String content, BarcodeFormat format, int width, int height) {
        // Passes no hints, so ZXing's defaults apply.
        return encodeBarcodeWithHints(content, format, width, height, null);
    }

    public static Bitmap encodeBarcodeWithHints(String barcode, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        return renderBarcode(barcode, format, width, height, hints, false, 40, Color.BLACK);
    }

    public static Bitmap encodeBarcodeWithText(String barcode, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints, boolean displayText) {
        // With displayText true, the content is written under the barcode in black at text size
        // 40, with a 20 px margin taken from textSize / 2.
        return renderBarcode(barcode, format, width, height, hints, displayText, 40, Color.BLACK);
    }

    public static Bitmap renderBarcode(String barcode, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints, boolean displayText, int textSize,
                                        @ColorInt int color) {
        if (TextUtils.isEmpty(barcode)) {
            return null;
        }
        Bitmap barcodeBitmap = null;
        try {
            MultiFormatWriter writer = new MultiFormatWriter();
            // The bitmap takes the matrix's own width and height rather than the requested ones.
            // Each pixel is black where the matrix bit is set and white elsewhere, stored
            // row-major with stride matrixWidth.
            BitMatrix bitMatrix = writer.encode(barcode, format, width, height, hints);
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            barcodeBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            barcodeBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

            if (displayText) {
                barcodeBitmap = addTextToBitmap(barcodeBitmap, barcode, textSize, color, textSize / 2);
            }
        } catch (WriterException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        return barcodeBitmap;
    }

    public static Bitmap encodeQrCode(String content, int width) {
        return encodeQrCodeWithLogo(content, width, null);
    }

    public static Bitmap encodeQrCodeWithLogo(String content, int width, Bitmap logo) {
        // The hints set UTF-8 content, error correction level H (the highest, giving the most
        // redundancy when overlayLogo covers the centre) and a quiet zone of one module.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        return renderQrCode(content, width, logo, hints);
    }

    public static Bitmap renderQrCode(String content, int width, Bitmap logo, Map<EncodeHintType, ?> hints) {
        Bitmap qrBitmap = null;
        try {
            QRCodeWriter barcodeWriter = new QRCodeWriter();
            // The pixel array is sized and indexed by the requested width, and y * width + x is
            // the row-major index that matches the stride given to setPixels.
            BitMatrix matrix = barcodeWriter.encode(content, BarcodeFormat.QR_CODE, width, width, hints);
            int[] pixels = new int[width * width];
            for (int y = 0; y < width; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            qrBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, width);

            // When a logo is given, overlayLogo scales and centres it; without one, the plain code
            // is returned.
            if (logo != null) {
                qrBitmap = overlayLogo(qrBitmap, logo);
            }
        } catch (WriterException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        return qrBitmap;
    }

    /**
     * Handles three Uri kinds. Media and downloads document Uris are rebuilt as content Uris and
     * queried, other content Uris are queried directly, and file Uris return their path. Any other
     * document provider or scheme gives null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = "";
                // Media document ids take the form type:id, so the part after the colon is the row
                // id appended to the external images Uri; for image:42, the query goes to that Uri
                // with 42 appended.
                id = id + docId.split(":")[1];

                Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.valueOf(id));

                filePath = getDataColumn(context, contentUri, null);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {

                // The downloads document id is parsed whole as a number; Long.valueOf throws
                // NumberFormatException for a non-numeric id, and nothing here catches it.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));

                filePath = getDataColumn(context, contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // MediaStore (and general)
            filePath = getDataColumn(context, uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File
            filePath = uri.getPath();
        }

        return filePath;
    }

    /**
     * Reads the DATA column of the first row. A null cursor or one with no rows gives null, and
     * the cursor is closed whenever it is non-null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection) {
        String filePath = null;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            }
            cursor.close();
        }
        return filePath;
    }

    public static RGBLuminanceSource bitmapToLuminanceSource(@NonNull Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];

        // Copies every ARGB pixel row by row, with the bitmap width as stride, and
        // RGBLuminanceSource then reduces these pixels to luminance.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(width, height, pixels);
    }

    public static String decodeQrCodeFromUri(Context context, Uri uri) {
        String path = getFilePathFromUri(context, uri);

        if (TextUtils.isEmpty(path))
            return null;

        return decodeQrCode(path);
    }

    public static String decodeQrCode(String pathName) {
        Map<DecodeHintType, Object> hints = new HashMap<>();
        Vector<BarcodeFormat> decodeFormats = new Vector<>();

        // POSSIBLE_FORMATS limits MultiFormatReader to QR, Data Matrix, Aztec and PDF417.
        decodeFormats.addAll(qrFormats);
        decodeFormats.addAll(qrFormats);
        decodeFormats.addAll(dataMatrixFormats);
        decodeFormats.addAll(aztecFormats);
        decodeFormats.addAll(pdf417Formats);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        return decodeWithHints(pathName, hints);
    }

    public static String decodeWithHints(String pathName, Map<DecodeHintType, Object> hints) {
        String content = null;
        try {
            MultiFormatReader reader = new MultiFormatReader();
            // setHints fixes the hints once, so decodeWithState reuses them on both attempts
            // below.
            reader.setHints(hints);
            Bitmap bitmap = decodeSampledBitmap(pathName);
            RGBLuminanceSource source = bitmapToLuminanceSource(bitmap);
            Result rawResult = null;
            if (source != null) {
                // HybridBinarizer is tried first. If it throws anything, the same source is
                // retried with GlobalHistogramBinarizer, and reset runs in finally after either
                // path.
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    rawResult = reader.decodeWithState(bitmap1);
                } catch (Exception e) {
                    bitmap1 = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    try {
                        rawResult = reader.decodeWithState(bitmap1);
                    } catch (NotFoundException re) {
                        // continue
                    }
                } finally {
                    reader.reset();
                }
            }
            // When neither pass finds a code, rawResult is still null here, and the outer catch
            // turns the resulting exception into a null return; a null bitmap from
            // decodeSampledBitmap ends the same way.
            content = rawResult.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    public static String decodeQrCodeUtf8(String pathName) {
        Map<DecodeHintType, Object> hints = new HashMap<>();
        // Only a character set hint is given, and QRCodeReader reads QR codes alone.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return decodeWithReader(pathName, hints);
    }

    public static String decodeWithReader(String pathName, Map<DecodeHintType, ?> hints) {
        String content = null;
        try {
            QRCodeReader reader = new QRCodeReader();
            Bitmap bitmap = decodeSampledBitmap(pathName);
            RGBLuminanceSource source = bitmapToLuminanceSource(bitmap);
            Result rawResult = null;
            if (source != null) {
                // The first pass uses the given hints, but the GlobalHistogramBinarizer fallback
                // passes null hints, so the UTF-8 setting applies only to the hybrid attempt.
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    rawResult = reader.decode(bitmap1, hints);
                } catch (Exception e) {
                    BinaryBitmap bitmap2 = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    try {
                        rawResult = reader.decode(bitmap2, null);
                    } catch (Resources.NotFoundException ex) {
                        // continue
                    }
                }
            }

            // As in decodeWithHints, a missing result or bitmap ends in the outer catch, and the
            // method returns null.
            content = rawResult.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }
}
