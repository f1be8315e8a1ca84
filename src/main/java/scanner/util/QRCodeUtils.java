/*
 * Static helpers that draw QR codes and other barcodes into ARGB bitmaps with zxing writers, and
 * read codes back from image files. Encoding turns each BitMatrix cell into a black or white
 * pixel, then can overlay a centred logo or add a caption underneath. Decoding downsamples the
 * file, copies its pixels into an RGBLuminanceSource, tries a HybridBinarizer and then a
 * GlobalHistogramBinarizer on the same source, and returns null on any failure. decodeUri first
 * resolves a content, document or file Uri to a path, through the _data column for the content and
 * document cases.
 */
package scanner.util;

import app.shared.util.helper.ApiHelper;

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
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * 二维码相关方法
 */
public class QRCodeUtils {

    /**
     * Single-format sets that decodeAllFormats merges into its POSSIBLE_FORMATS hint.
     */
    public static final Set<BarcodeFormat> QR_CODE_FORMATS;
    public static final Set<BarcodeFormat> DATA_MATRIX_FORMATS;
    public static final Set<BarcodeFormat> AZTEC_FORMATS;
    public static final Set<BarcodeFormat> PDF417_FORMATS;

    static {
        QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);

        DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);
        AZTEC_FORMATS = EnumSet.of(BarcodeFormat.AZTEC);
        PDF417_FORMATS = EnumSet.of(BarcodeFormat.PDF_417);
    }

    private QRCodeUtils() {
        // Throwing here also blocks instantiation through reflection, not only from outside the
        // class.
        throw new AssertionError();
    }

    public static Bitmap createQRCode(String content, int size) {
        // Goes through the logo path with a null logo, so the result is the bare code with UTF-8,
        // level H and a margin of 1.
        return createQRCodeWithLogo(content, size, null);
    }

    public static String decodeQRCode(String path) {
        HashMap hints = new HashMap();
        // QRCodeReader reads QR codes only, so no format hint is needed; UTF-8 sets how byte-mode
        // text is interpreted.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return decodeQRCodeWithHints(path, hints);
    }

    /**
     * 按采样率解码图片
     * @param path 文件路径
     */
    private static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置该属性为true，这样在解析图片时不会真的去解析图片，而是获取图片属性（图片大小等）
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
        // outHeight; a file that cannot be read leaves them at -1, which falls through to
        // sampleSize 1.
        BitmapFactory.decodeFile(path, options);
        // 按宽 800、高 480 的上限计算采样率 inSampleSize
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int sampleSize;
        // Examples: 2000x1000 is landscape and over 800, so 2000/800 = 2.5 truncates to 2;
        // 600x1000 is portrait and over 480, so 1000/480 gives 2; 700x500 keeps 1. A square image
        // of any size also keeps 1, because neither side is strictly larger.
        if (outWidth > outHeight && outWidth > 800.0F) {
            sampleSize = (int) (outWidth / 800.0F);
        } else if (outWidth >= outHeight || !(outHeight > 480.0F)) {
            sampleSize = 1;
        } else {
            sampleSize = (int) (options.outHeight / 480.0F);
        }
        // The guard keeps inSampleSize at least 1; the decoder itself rounds other values down to
        // a power of two.
        options.inSampleSize = sampleSize > 0 ? sampleSize : 1;
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels and returns null for an undecodable file, which then
        // makes toLuminanceSource throw inside its caller's try.
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        HashMap hints = new HashMap();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H keeps the most recovery data, which leaves room for the centred logo that
        // createQRCodeWithHints can draw over the modules.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 1 leaves a one-module quiet zone instead of zxing's default of four.
        hints.put(EncodeHintType.MARGIN, Integer.valueOf(1));
        return createQRCodeWithHints(content, size, logo, hints);
    }

    public static String decodeQRCodeWithHints(String path, Map<DecodeHintType, ?> hints) {
        try {
            QRCodeReader qrCodeReader = new QRCodeReader();
            // Downsampling first bounds the int array that toLuminanceSource allocates for the
            // pixels.
            RGBLuminanceSource bitmapLuminanceSource = toLuminanceSource(decodeSampledBitmap(path));
            BinaryBitmap hybridBitmap = new BinaryBitmap(new HybridBinarizer(bitmapLuminanceSource));
            Result result;
            try {
                result = qrCodeReader.decode(hybridBitmap, hints);
            } catch (Exception e) {
                // Retries the same luminance source with a single global threshold instead of the
                // hybrid binarizer's local blocks.
                BinaryBitmap histogramBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(bitmapLuminanceSource));
                try {
                    result = qrCodeReader.decode(histogramBitmap, hints);
                } catch (Resources.NotFoundException ignored) {
                    result = null;
                }
            } finally {
                // Runs whether or not the first attempt succeeded, so the reader is reset after
                // every call.
                qrCodeReader.reset();
            }
            return result.getText();
        } catch (Exception e) {
            // Any failure, including a second failed decode or a null bitmap, ends here and yields
            // null.
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap createQRCodeWithHints(String content, int size, Bitmap logo, Map<EncodeHintType, ?> hints) {
        try {
            // QRCodeWriter scales the code to the requested size; only WriterException is caught,
            // so an IllegalArgumentException, for example for empty content, reaches the caller.
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            int y = 0;
            while (y < size) {
                int x = 0;
                while (x < size) {
                    // Pixels are stored row by row: cell (x, y) goes to index y * size + x, so
                    // x=3, y=2 with size 100 lands at 203.
                    if (bitMatrix.get(x, y)) {
                        // Set cells are opaque black, the others opaque white.
                        pixels[(y * size + x)] = Color.BLACK;
                    } else {
                        pixels[(y * size + x)] = Color.WHITE;
                    }
                    x += 1;
                }
                y += 1;
            }
            Bitmap qrBitmap;
            qrBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            Bitmap result = qrBitmap;
            // Only a non-null logo is drawn over the code; otherwise the plain QR bitmap is
            // returned.
            if (logo != null) {
                result = overlayLogo(qrBitmap, logo);
            }
            return result;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据Uri解析二维码
     */
    public static String decodeUri(Context context, Uri uri) {
        // A Uri that resolves to no path gives null without any decoding attempt.
        String path = getFilePath(context, uri);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Images from a Uri are checked against QR, Data Matrix, Aztec and PDF417 rather than QR
        // alone.
        return decodeAllFormats(path);
    }

    private static Bitmap overlayLogo(Bitmap qrWithoutLogo, Bitmap logo) {
        if (qrWithoutLogo == null) {
            return null;
        }
        if (logo == null) {
            return qrWithoutLogo;
        }
        int qrWidth = qrWithoutLogo.getWidth();
        int qrHeight = qrWithoutLogo.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-sized code cannot be combined and yields null, while a zero-sized logo leaves the
        // code unchanged.
        if ((qrWidth == 0) || (qrHeight == 0)) {
            return null;
        }
        if ((logoWidth == 0) || (logoHeight == 0)) {
            return qrWithoutLogo;
        }
        // logo 缩放为二维码宽度的六分之一，居中绘制
        float scaleRate = 1.0F * qrWidth / 6.0F / logoWidth;
        Bitmap combined = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(combined);
            // The code is drawn before scale is called, so the scale affects only the logo.
            canvas.drawBitmap(qrWithoutLogo, 0.0F, 0.0F, null);
            // Scaling about the centre keeps the logo centred: its unscaled rectangle, 150 to 450
            // in the example, is centred on 300 and shrinks to 250 to 350.
            canvas.scale(scaleRate, scaleRate, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logo, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
            return combined;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 标准的解码格式
     */
    public static String decodeAllFormats(String path) {
        HashMap hints = new HashMap();
        // The Vector is passed as the POSSIBLE_FORMATS value, which zxing reads as a collection of
        // BarcodeFormat.
        Vector formats = new Vector();
        formats.addAll(QR_CODE_FORMATS);
        formats.addAll(QR_CODE_FORMATS);
        formats.addAll(DATA_MATRIX_FORMATS);
        formats.addAll(AZTEC_FORMATS);
        formats.addAll(PDF417_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        return decodeMultiFormat(path, hints);
    }

    public static String decodeMultiFormat(String path, Map<DecodeHintType, Object> hints) {
        try {
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            // decodeWithState reuses the hints set here, so they must be in place before either
            // decode attempt.
            multiFormatReader.setHints(hints);
            RGBLuminanceSource luminanceSource = toLuminanceSource(decodeSampledBitmap(path));
            BinaryBitmap hybridBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
            Result result;
            try {
                result = multiFormatReader.decodeWithState(hybridBitmap);
            } catch (Exception e) {
                BinaryBitmap histogramBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(luminanceSource));
                try {
                    // Second attempt with the global-threshold binarizer on the same luminance
                    // source.
                    result = multiFormatReader.decodeWithState(histogramBitmap);
                } catch (NotFoundException ignored) {
                    result = null;
                }
            } finally {
                multiFormatReader.reset();
            }
            // A code found by neither binarizer ends in the catch below, so callers get either
            // text or null.
            return result.getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static RGBLuminanceSource toLuminanceSource(@NonNull Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // The stride equals the width, so rows are packed back to back, matching the width and
        // height given to RGBLuminanceSource.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(width, height, pixels);
    }

    public static Bitmap encodeBarcode(String content, BarcodeFormat format, int width, int height) {
        // Null hints leave MultiFormatWriter on its defaults.
        return encodeBarcodeWithHints(content, format, width, height, null);
    }

    public static Bitmap encodeBarcodeWithHints(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        // Draws no caption; the size 40 and black colour only matter when withText is true.
        return encodeBarcodeFull(content, format, width, height, hints, false, 40, Color.BLACK);
    }

    public static Bitmap encodeBarcodeWithText(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints, boolean withText) {
        // Caption defaults: 40 px black text, placed half the text size, 20 px, below the code.
        return encodeBarcodeFull(content, format, width, height, hints, withText, 40, Color.BLACK);
    }

    public static Bitmap encodeBarcodeFull(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints, boolean withText, int textSize, @ColorInt int textColor) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(content, format, width, height, hints);
            // Dimensions come from the matrix rather than the request, because a writer can return
            // a matrix larger than asked for when the content needs more room.
            int matrixWidth = bitMatrix.getWidth();
            int matrixHeight = bitMatrix.getHeight();
            int[] pixels = new int[matrixWidth * matrixHeight];
            int y = 0;
            while (y < matrixHeight)
            {
                // Start of row y in the flat pixel array.
                int offset = y * matrixWidth;
                int x = 0;
                while (x < matrixWidth)
                {
                    if (bitMatrix.get(x, y)) {
                        pixels[(offset + x)] = Color.BLACK;
                    } else {
                        pixels[(offset + x)] = Color.WHITE;
                    }

                    x += 1;
                }
                y += 1;
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            if (withText) {
                // The padding is half the text size, for example 40 gives 20.
                return addCaption(bitmap, content, textSize, textColor, textSize / 2);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码或条形码下方添加标注文字
     *
     * @param bitmap 二维码Bitmap
     * @param captionText 标注文字
     * @param textSize 标注字体大小
     * @param textColor 字体颜色
     * @param paddingTop 与二维码的边距
     */
    private static Bitmap addCaption(Bitmap bitmap, String captionText, int textSize, @ColorInt int textColor, int paddingTop) {
        if (bitmap == null) {
            return null;
        }
        if (TextUtils.isEmpty(captionText)) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Non-positive sizes yield null rather than a caption-only image.
        if ((width <= 0) || (height <= 0)) {
            return null;
        }
        // 创建标注bitmap时，高度为二维码高度加上文字高度，再加上两倍的文字与二维码之间的间距
        Bitmap captioned = Bitmap.createBitmap(width, paddingTop * 2 + (height + textSize), Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(captioned);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            paint.setTextAlign(Paint.Align.CENTER);
            // 在二维码下方水平居中绘制标注文字
            canvas.drawText(captionText, width / 2, height + textSize / 2 + paddingTop, paint);
            canvas.save();
            canvas.restore();
            return captioned;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getFilePath(Context context, Uri uri) {
        String path = null;
        // Document Uris came with API 19, so the DocumentsContract branch is only used there and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Media document ids have the form type:number; the second colon-separated part
                // becomes the _id filter on external images, and an id without a colon throws
                // ArrayIndexOutOfBoundsException to the caller.
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String selection = ApiHelper.concat("_id=", docId.split(":")[1]);
                    path = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    try {
                        // The numeric document id is appended to the public downloads Uri and its
                        // _data column is queried.
                        path = queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId).longValue()), null);
                    } catch (NumberFormatException ignored) {
                        // Non-numeric download ids give no path.
                        path = null;
                    }
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // Plain content Uris are queried as given.
                path = queryDataColumn(context, uri, null);
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                // File Uris carry the path directly.
                path = uri.getPath();
            }
        } else {
            // Below API 19, the _data column is queried directly.
            path = queryDataColumn(context, uri, null);
        }
        // Document Uris from other providers, and any other scheme, leave the path null.
        return path;
    }

    private static String queryDataColumn(Context context, Uri uri, String selection) {
        // A null projection asks for all columns; the path is read from the _data column of the
        // first row.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            String data = null;
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                // An empty cursor or a missing _data column leaves the result null.
                if (index >= 0) {
                    data = cursor.getString(index);
                }
            }
            cursor.close();
            return data;
        }
        return null;
    }
}
