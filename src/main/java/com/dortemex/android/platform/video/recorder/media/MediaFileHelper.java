/*
 * Starts a video transcode through the f_2 builder chain and produces JPEG thumbnails from local
 * or http videos on a background thread. ThumbnailTask reads a frame with MediaMetadataRetriever,
 * scales it to 480x480 and writes it at JPEG quality 60. The target file comes from
 * createMediaFile, and the task hands that file, or null on failure, to the ThumbnailCallback on
 * the main thread. createMediaFile also records each file it returns in the static
 * lastCreatedFile, which every caller shares.
 */
package com.dortemex.android.platform.video.recorder.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;

import c.f.a.f_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MediaFileHelper {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static File lastCreatedFile;

    /**
     * The duration argument is multiplied by 1000 before it is passed on, so 10 becomes 10000. Any
     * exception from the chain is printed and swallowed, so the caller gets no sign of failure.
     */
    public static void recordVideo(Context context, String inputPath, String outPath, int width, int height, int videoBitRate, int frameRate, int videoDuration) {
        try {
            f_2.c(context)
                    .v(inputPath)
                    .y(outPath)
                    .x(width)
                    .w(height)
                    .p(videoBitRate) // 视频比特率
                    .t(frameRate) // 设置帧率
                    .C(0)
                    .s(videoDuration * 1000) // 设置需要压缩的视频时长,单位毫秒
                    .q(true)
                    .z();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void generateThumbnail(String videoPath, ThumbnailCallback thumbnailCallback) {
        new ThumbnailTask(thumbnailCallback).execute(videoPath);
    }

    public static class ThumbnailTask extends AsyncTask<String, Integer, File> {

        private ThumbnailCallback listener;

        public ThumbnailTask(ThumbnailCallback listener) {
            this.listener = listener;
        }

        @Override
        protected File doInBackground(String... params) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            // This may be null when the picture directory cannot be created. A null file makes new
            // FileOutputStream throw NullPointerException, which the RuntimeException branch turns
            // into a null result.
            File curThumbnailFile = createMediaFile(TYPE_IMAGE);

            try {
                // The prefix test also matches https, and such sources use the network overload
                // with empty headers. A local path is set only if the file exists.
                if (params[0].startsWith("http")) {
                    mmr.setDataSource(params[0], new HashMap<String, String>());
                } else {
                    File file = new File(params[0]);
                    if (file.exists()) {
                        mmr.setDataSource(file.getAbsolutePath());
                    }
                }

                Bitmap bitmap = mmr.getFrameAtTime();
                // Names have one-second resolution, so two thumbnails made in the same second
                // share a name and the later one replaces the earlier.
                if (curThumbnailFile != null && curThumbnailFile.exists()) {
                    curThumbnailFile.delete();
                }
                if (bitmap != null) {
                    // Each axis is stretched on its own, so a 1920x1080 frame scales by 0.25
                    // horizontally and about 0.444 vertically, and the aspect ratio is lost.
                    bitmap = MediaFileHelper.scaleBitmap(480, 480, bitmap);
                    FileOutputStream fileOutputStream = new FileOutputStream(curThumbnailFile);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        fileOutputStream.close();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                curThumbnailFile = null;
            } catch (IOException e) {
                e.printStackTrace();
                curThumbnailFile = null;
            } catch (RuntimeException e) {
                e.printStackTrace();
                curThumbnailFile = null;
            }

            // This runs after the try on success and after every caught exception, so the
            // retriever is released on both paths.
            mmr.release();
            return curThumbnailFile;
        }

        @Override
        protected void onPostExecute(File file) {
            // This runs on the main thread, so the callback may touch views. A null listener just
            // drops the result.
            super.onPostExecute(file);
            if (listener != null) {
                listener.onThumbnailReady(file);
            }
        }
    }


    /**
     * Both types go into an "image" folder under the public Pictures directory, and only the name
     * prefix and extension differ. The method returns null for an unknown type or when mkdirs
     * fails. It only builds the File object and does not create the file on disk.
     */
    public static File createMediaFile(int type) {
        File storageDir;
        String path;
        storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image");
        if (storageDir.exists()) {
            path = storageDir.getPath() + File.separator;
        } else {
            if (!storageDir.mkdirs()) return null;
            path = storageDir.getPath() + File.separator;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File ret = null;
        if (type == TYPE_IMAGE) {
            ret = new File(path + "IMG_" + timeStamp + ".jpg");
        } else if (type == TYPE_VIDEO) {
            ret = new File(path + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        // This is updated only when a File is returned, so a null result leaves the previous value
        // in place.
        lastCreatedFile = ret;
        return ret;
    }

    public interface ThumbnailCallback {
        void onThumbnailReady(File thumbnail);
    }

    /**
     * x and y are target width and height in pixels, not scale factors. For example, a 960x540
     * bitmap with x=480 gives a horizontal factor of 0.5. Filtering is enabled for smoother
     * output.
     */
    public static Bitmap scaleBitmap(float x, float y, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(x / bitmap.getWidth(), y / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
