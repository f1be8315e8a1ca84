/*
 * Serves as a Glide ImageHeaderParser that reads image orientation from EXIF metadata with the
 * com.drew metadata reader and never identifies the image type. Both getOrientation overloads end
 * in the stream version. A lazily created shared instance is kept in a static field, alongside an
 * optional Glide reference.
 */
package cn.DorteMex.util;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.util.ByteBufferUtil;
import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;

public class GlideCacheConfig implements ImageHeaderParser {

    public com.bumptech.glide.Glide listener;

    public static GlideCacheConfig instance;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, so later calls
     * return the stored object without synchronizing.
     */
    public static GlideCacheConfig getInstance() {
        if (instance == null) {
            synchronized (GlideCacheConfig.class) {
                if (instance == null) {
                    instance = new GlideCacheConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool arrayPool) throws IOException {
        // The buffer is read as a stream, so both kinds of input go through the same metadata
        // lookup.
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull InputStream stream) throws IOException {
        return ImageType.UNKNOWN;
    }
    @Override
    public int getOrientation(@NonNull InputStream stream, @NonNull ArrayPool arrayPool) throws IOException {
        /*查找exif信息的旋转角度*/
        try {
            Metadata metadata = ImageMetadataReader.readMetadata(stream);
            if (metadata != null) {
                Directory exifOrientationDirectory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
                if (exifOrientationDirectory != null) {
                    // 274: 图片方向标签
                    int orientation = exifOrientationDirectory.getInt(274);
                    // A stored value of 0 is treated like a missing tag; no metadata, a missing
                    // directory or any exception also gives -1.
                    if (orientation == 0) return -1;
                    return orientation;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull ByteBuffer byteBuffer) throws IOException {
        return ImageType.UNKNOWN;
    }

    public boolean hasListener() {
        // True once setListener has stored a non-null Glide.
        return this.listener != null;
    }

    public void setListener(com.bumptech.glide.Glide listener) {
        this.listener = listener;
    }
}
