/*
 * Captures a WebView's full content into a bitmap and writes it to a timestamped file under the
 * pictures directory. captureAsync admits one capture at a time through the static capturing flag
 * and runs captureAndSave 10 ms later on the calling thread's looper. captureAndSave builds the
 * path, draws the bitmap, and saves it either on BackgroundExecutor, the default, or inline, as
 * chosen by a stored preference. On success the callback receives the path, or a toast is shown
 * when no callback was given; the flag is cleared on the error returns, after the inline save, or
 * in finishCapture on the main thread. A separate method passes video parameters to the X5
 * extension.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.util.StorageUtil;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.dortemex.android.lib.util.BitmapUtils;
import com.dortemex.android.lib.util.MessageDispatcher;

import executor.BackgroundExecutor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  截屏工具类
 *  截取 WebView 的完整内容并保存为图片
 */
public class ScreenshotHelper {

    public interface ResultCallback2 {
        void onResult(String imagePath);
    }
    /**
     * Shared by every caller; it stays true from the moment captureAsync accepts a capture until
     * that capture clears it, and captures requested meanwhile are dropped.
     */
    public static final AtomicBoolean capturing = new AtomicBoolean(false);

    public static ScreenshotHelper getInstance() {
        return SingletonHolder.getInstance();
    }
    /**
     * 异步截取当前页面全屏截图
     *
     * @param scrollY 从图片底部裁掉的高度
     * @param callback 保存成功后的回调，为空时提示截图成功
     */
    public static void captureAsync(final Context context, final WebView webView, final int scrollY, final ResultCallback2 callback) {
        // 判断是否使用 X5 内核
        boolean x5loaded = QbSdk.isX5Core();
        // A call made while another capture is pending returns here with no callback and no
        // message.
        if (!capturing.compareAndSet(false, true)) {
            return;
        }
        // new Handler() binds to the calling thread's looper, so captureAsync must be called from
        // a thread with a looper, such as main, and the capture then runs on that same thread.
        new Handler().postDelayed(() -> captureAndSave(context, webView, scrollY, callback), 10);
    }

    public void enableVideoFullScreen(WebView webView) {
        // Only a WebView running the X5 kernel has this extension; otherwise nothing is set.
        if (webView.getX5WebViewExtension() != null) {
            // X5 内核的视频全屏参数
            Bundle data = new Bundle();

            data.putBoolean("standardFullScreen", false);

            data.putBoolean("supportLiteWnd", true);

            data.putInt("DefaultVideoScreen", 1);

            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * 创建截图目录并返回截图文件路径
     */
    public static String createScreenshotFile(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The name has one-second resolution, so two captures within the same second produce the
        // same path and the later save overwrites the earlier file.
        CharSequence addDateToCurrentTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(currentTimeMillis));
        CharSequence format = String.format("Image%s", addDateToCurrentTime);
        StringBuilder sb = new StringBuilder();
        sb.append(StorageUtil.getPicturesDir(context));
        sb.append(File.separator);
        String fileName = sb.toString();
        File tempFile = new File(fileName, "image");
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(fileName);
        sb2.append(format);
        sb2.append(".jpg");
        return sb2.toString();
    }

    /**
     * 截图并保存，按配置在后台线程或当前线程保存
     */
    public static void captureAndSave(final Context context, final WebView webView, final int scrollY, final ResultCallback2 callback) {
        try {
            final String filePath = createScreenshotFile(context);

            if (TextUtils.isEmpty(filePath)) {
                NotifyMsgHelper.showMessage(context, "截图失败");
                capturing.set(false);
                return;
            }

            final Bitmap bitmap = captureBitmap(webView, scrollY);
            if (bitmap == null) {
                NotifyMsgHelper.showMessage(context, "截图失败");
                capturing.set(false);
                return;
            }
            // The default true means the bitmap is saved on a background thread unless this
            // preference has been switched off.
            boolean screenInThread = PreferenceUtil.getBoolean(context, "screenInThread", true, PreferenceUtil.SP_KEY.TH_LOC);
            if (screenInThread) {
                // From here saveBitmap and finishCapture own the bitmap, recycle it and clear the
                // flag.
                BackgroundExecutor.getInstance().execute(() -> saveBitmap(bitmap, filePath, callback, context));
            } else {
                boolean flag = BitmapUtils.saveBitmapPng(bitmap, filePath);
                // When saving returns false, neither the callback nor a message fires, but the
                // bitmap is still recycled and the flag cleared.
                if (flag) {
                    if(callback!=null){
                        callback.onResult(filePath);
                    }else{
                        NotifyMsgHelper.showMessage(context, "截图成功");
                    }
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                capturing.set(false);
            }}
        catch (OutOfMemoryError | Exception e) {
            // OutOfMemoryError is an Error rather than an Exception, so it is named in the catch;
            // a full-page ARGB_8888 bitmap of 1080 by 20000 pixels needs 1080 times 20000 times 4,
            // or 86,400,000 bytes.
            NotifyMsgHelper.showMessage(context,"截图失败");
            e.printStackTrace();
            capturing.set(false);
        }
    }

    /**
     * 保存图片后回到主线程处理结果
     */
    public static void saveBitmap(final Bitmap bitmap, final String filePath, final ResultCallback2 callback, final Context context) {
        boolean saved = BitmapUtils.saveBitmapPng(bitmap, filePath);
        // The save runs on the executor thread, while the callback, the toast and the flag reset
        // are posted to the main thread.
        MessageDispatcher.MainThreadHandler.getInstance().post(
                () -> finishCapture(saved, callback, filePath, context, bitmap));
    }

    /**
     * 通知结果、回收图片并结束本次截图
     */
    public static void finishCapture(boolean saved, ResultCallback2 callback, String filePath, Context context, Bitmap bitmap) {
        try {
            if (saved) {
                if(callback!=null){
                    callback.onResult(filePath);
                }else{
                    NotifyMsgHelper.showMessage(context,"截图成功");
                }
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Clearing the flag in finally lets the next capture proceed even when the callback
            // throws.
            capturing.set(false);
        }
    }

    public static Bitmap captureBitmap(WebView webView,int scrollY) {
        if(webView==null)return null;
        try {
            // Measuring with UNSPECIFIED lets the WebView report its full content size, and it is
            // laid out at that size before the picture is recorded.
            webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            webView.layout(0, 0, webView.getMeasuredWidth(), webView.getMeasuredHeight());
            webView.setDrawingCacheEnabled(true);
            webView.buildDrawingCache();
            Picture picture = webView.capturePicture();
            int width = picture.getWidth();
            int height = picture.getHeight();
            // The crop drops the bottom scrollY pixels: a 3000-pixel-tall picture with scrollY 200
            // gives a 2800-pixel bitmap, and drawing starts at the top; when scrollY is at least
            // the height, createBitmap throws and null is returned.
            final Bitmap bitmap = Bitmap.createBitmap(width, height - scrollY, Bitmap.Config.ARGB_8888);
            picture.draw(new Canvas(bitmap));
            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static class SingletonHolder {
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call.
         */
        public static final ScreenshotHelper INSTANCE = new ScreenshotHelper();

        public static ScreenshotHelper getInstance() {
            return INSTANCE;
        }
    }
}
