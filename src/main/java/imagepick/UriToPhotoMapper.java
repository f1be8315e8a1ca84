/*
 * Serves as the map step in ImagePicker.processUri. apply ignores its argument and calls the
 * picker's copyToPhotoDir with the Uri stored at construction.
 */
package imagepick;

import android.net.Uri;

import io.reactivex.functions.Function;

// 将构造时传入的 Uri 复制到照片目录，返回新的 Uri
public final class UriToPhotoMapper implements Function {

    final android.net.Uri uri;
    final ImagePicker picker;


    @Override
    public final Object apply(Object arg) {
        return picker.copyToPhotoDir(uri);
    }

    public UriToPhotoMapper(ImagePicker picker, Uri uri) {
        this.picker = picker;
        this.uri = uri;
    }
}
