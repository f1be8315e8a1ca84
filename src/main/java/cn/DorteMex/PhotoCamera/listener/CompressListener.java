/*
 * Callbacks from CompressFilePath: a processed file arrives as a File, and copied content arrives
 * as a Uri.
 */
package cn.DorteMex.PhotoCamera.listener;

import android.net.Uri;

import java.io.File;

public interface CompressListener {

    void onStart();

    void onSuccess(Uri originalImageUri,File file);

    void onSuccess(Uri originalUri, Uri resultUri);

    void onError(Throwable e);
}
