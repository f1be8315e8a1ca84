/*
 * Receives PhotoPicture results: one Uri with its path, a list of Uris, or a failure message.
 */
package cn.DorteMex.PhotoCamera.listener;

import android.net.Uri;

import java.util.ArrayList;

public interface PhotoPictureListener {

    void onResult(Uri photoUri, String imagePath, int requestCode);

    void onFailure(String mssage);

    void onResults(ArrayList<Uri> imagesPath, int requestCode);
}
