package cn.DorteMex.Activity.Found.photosPicker.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：ImageCompressor.with(context).load(file).setLevel(3).setCallback(callback).launch()。
 * 在后台线程按级别缩小并以 JPEG 重新保存到缓存目录，文件名与原图相同；结果通过回调在主线程返回。
 * 级别越高压得越小：1 最长边 2560、质量 90，2 为 1920、80，3 为 1280、70。
 */
public class ImageCompressor {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File source;
    private int level = 3;
    private CompressCallback callback;

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        this.source = file;
        return this;
    }

    public ImageCompressor setLevel(int level) {
        this.level = Math.max(1, Math.min(level, 3));
        return this;
    }

    public ImageCompressor setCallback(CompressCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Compresses on a background thread and reports through the callback on the main thread. */
    public void launch() {
        if (callback != null) {
            callback.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (final Throwable e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }
        }, "ImageCompressor").start();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private File compress() throws IOException {
        if (source == null || !source.exists()) {
            throw new IOException("image file not found: " + source);
        }
        int maxSide = level == 1 ? 2560 : level == 2 ? 1920 : 1280;
        int quality = level == 1 ? 90 : level == 2 ? 80 : 70;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longest / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + source);
        }
        longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSide) {
            float scale = (float) maxSide / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Callers match the result to its source by file name, so the name is kept.
        File target = new File(dir, source.getName());
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
