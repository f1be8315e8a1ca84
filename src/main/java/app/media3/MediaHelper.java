/*
 * Static media helpers that open a video player, build timestamped image or video file paths in a
 * public Pictures/image folder, scale bitmaps and grab a video thumbnail off the main thread.
 * extractThumbnail runs a ThumbnailTask. Its doInBackground asks createMediaFile for a target
 * path, reads a frame with MediaMetadataRetriever, scales it to 480x480 and writes it as JPEG.
 * onPostExecute then hands the file, or null, to the callback on the main thread. Each successful
 * createMediaFile call, including the one inside a thumbnail task, replaces the shared static
 * lastFile.
 */
package app.media3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;

import cn.DorteMex.Activity.OrderSubmit.DateUtil;

import app.video.VideoPlayerBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class MediaHelper {
    /**
     * Type codes accepted by createMediaFile; any other value makes it return null.
     */
    public static final int IMAGE_TYPE                  = 1;
    public static final int VIDEO_TYPE                  = 2;

    /**
     * Shared by every caller, including thumbnail tasks that set it from a background thread; it
     * changes only when createMediaFile builds a path.
     */
    public static File lastFile;

    /**
     * 跳转视频播放界面
     * @param url 资源路径
     * @param coverUrl 图片路径
     * @param startX 全屏状态起始点X坐标
     * @param startY 全屏状态起始点Y坐标
     * @param width 全屏状态宽度
     * @param height 全屏状态高度
     * @param costSeconds 播放时长（秒）
     */
    public static void startVideoPlayer(final Context context, String  url, String  coverUrl, int startX,
                                        int startY, int width, int height, int costSeconds) {
        try {
            // costSeconds is turned into milliseconds for setDuration, e.g. 15 seconds becomes
            // 15000; playback starts at position 0 with auto-play on, and any exception is printed
            // and swallowed, so the caller gets no sign that the player did not open.
            VideoPlayerBuilder.with(context)
                    .setVideoUrl(url)
                    .setCoverUrl(coverUrl)
                    .setStartX(startX)
                    .setStartY(startY)
                    .setWidth(width)
                    .setHeight(height)
                    .setStartPosition(0)
                    .setDuration(costSeconds * 1000)
                    .setAutoPlay(true)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提取视频截图
     */
    public static void extractThumbnail(String  videoUrl, ThumbnailCallback callback) {
        // Returns at once; the result arrives later through callback.onThumbnailReady on the main
        // thread, where AsyncTask runs onPostExecute, and only the first execute argument is read.
        new ThumbnailTask(callback).execute(videoUrl);
    }

    /**
     * Builds a File path for a new image or video but does not create the file on disk; the folder
     * is created if needed. Returns null if the folder cannot be made or the type is unknown. The
     * stamp has one-second resolution, so two calls in the same second yield the same path.
     */
    public static File createMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The stamp formatted with this pattern is the only part of the name that varies between
        // calls.
        String timeStamp = DateUtil.formatCurrentTime(dateFormat);
        File mediaFile;
        if(type == IMAGE_TYPE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if(type == VIDEO_TYPE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }

        // lastFile is updated only on this success path; the null returns above leave it
        // unchanged.
        lastFile = mediaFile;
        return mediaFile;
    }

    /**
     * Scales to exactly width x height, ignoring aspect ratio, because each axis gets its own
     * factor. For example, a 1920x1080 frame scaled to 480x480 uses 0.25 horizontally and about
     * 0.444 vertically. Float division keeps fractional factors, filtering is on, and the source
     * bitmap is not recycled here.
     */
    public static Bitmap scaleBitmap(float width,float height, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(width / bitmap.getWidth(), height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
    }

    /**
     * 主线程回调接口
     */
    public interface ThumbnailCallback {
        /**
         * Gets the thumbnail file or null; ThumbnailTask explains when the file may be unwritten.
         */
        void onThumbnailReady(File file);
    }

    /**
     * Returns the thumbnail file, or null when reading or writing the frame threw; when no frame
     * is obtained, the returned file is not written.
     */
    public static class ThumbnailTask extends AsyncTask<String, Integer, File> {
        /**
         * May be null, in which case the result is dropped when the task finishes.
         */
        public ThumbnailCallback callback;

        public ThumbnailTask(ThumbnailCallback callback) {
            this.callback = callback;
        }

        @Override
        public File doInBackground(String... params) {
            // Released in the outer finally on every path, including the early return with the
            // written file.
            MediaMetadataRetriever media = new MediaMetadataRetriever();

            /* 创建用于保存视频截图视图的File */
            File videoThumbnail     = createMediaFile(IMAGE_TYPE);

            // Strings starting with http use the network overload; anything else is treated as a
            // local path and is set only if that file exists.
            try {
                //根据视频地址获取帧
                if(params[0].startsWith("http")) {
                    /* Use one of the overloaded setDataSource() functions
                    to set your data source */
                    Map<String, String> extHeaders  = new HashMap<>();
                    // The empty map sends no extra request headers.
                    media.setDataSource(params[0], extHeaders);
                } else {
                    File dataSource = new File(params[0]);
                    if (dataSource.exists()) {
                        media.setDataSource(dataSource.getAbsolutePath());
                    }
                }

                /* Get the current frame */
                Bitmap bitmap = media.getFrameAtTime();    //可能为空

                // A leftover file with the same timestamped name, e.g. from another call in the
                // same second, is deleted before writing.
                if (videoThumbnail != null && videoThumbnail.exists()) {
                    videoThumbnail.delete();
                }

                if(bitmap != null) {
                    /* 缩放视频截图 */
                    Bitmap scaleBitmap  = scaleBitmap(480f, 480f, bitmap);

                    /* 保存这个视频截图 */
                    FileOutputStream outputStream = new FileOutputStream(videoThumbnail);
                    try {
                        /* 第一个参数表示输出格式（JPEG）
                         * 第二个参数表示输出质量
                         * 第三个参数是OutputStream类型
                         */
                        scaleBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
                        // Flushing before close makes sure buffered bytes are in the file before
                        // the path is returned to the callback.
                        outputStream.flush();
                        outputStream.close();
                        // Returns only after a successful write. Any failure falls through to the
                        // final return with null.
                        return videoThumbnail;
                    } catch (IOException e) {
                        e.printStackTrace();
                        videoThumbnail = null;
                    } finally {
                        // Runs on every exit from the inner try, so the stream is closed even when
                        // compress or flush throws; an IOException from this close reaches the
                        // outer IOException handler.
                        outputStream.close();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                videoThumbnail = null;
            } catch (IOException e) {
                e.printStackTrace();
                videoThumbnail = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
                videoThumbnail = null;
            } finally {
                media.release();
            }

            return videoThumbnail;
        }

        @Override
        public void onPostExecute(File file) {
            super.onPostExecute(file);
            // The field is read at delivery time, so setting callback to null before the task ends
            // suppresses delivery.
            if(null != callback) {
                callback.onThumbnailReady(file);
            }
        }
    }
}
