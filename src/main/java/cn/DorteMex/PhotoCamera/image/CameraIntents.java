/*
 * Launches the system camera or gallery for a result from either an Activity or a Fragment passed
 * as a plain Object. openCamera and openGallery first resolve a Context through getContext2 and
 * stop when there is none. They then hand the built Intent to startIntentForResult, which calls
 * the matching startActivityForResult, so the outcome arrives in the caller's own onActivityResult
 * under the given request code.
 */
package cn.DorteMex.PhotoCamera.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.core.support.AppContextHolder;

import java.io.File;

public class CameraIntents {

    public static void openCamera(Object object, File tempFile, final int requestCode) {
        if (null == getContext2(object) || null == tempFile) return;

        try {
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // With no installed app able to handle the capture intent, the method does nothing and
            // reports nothing.
            if (intent.resolveActivity(getContext2(object).getPackageManager()) != null) {

                Uri imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // FileProvider requires tempFile to lie under a path configured for the
                    // authority formed by the package name plus .fileprovider; otherwise
                    // getUriForFile throws, and the catch below only prints it.
                    imageUri = FileProvider.getUriForFile(AppContextHolder.getContext(),
                            AppContextHolder.getContext().getPackageName() + ".fileprovider", tempFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageUri = Uri.fromFile(tempFile);
                }

                // The camera app writes the photo into tempFile, so the caller reads the result
                // from that file rather than from the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                intent.putExtra("return-data", true);

                startIntentForResult(object, intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openGallery(Object object, int requestCode) {
        if (null == getContext2(object)) return;

        final Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startIntentForResult(object, intent, requestCode);
    }

    private static void startIntentForResult(Object object, Intent intent, int requestCode) {
        if (object == null) return;
        if (object instanceof Activity) {
            ((Activity) object).startActivityForResult(intent, requestCode);
        }
        if (object instanceof Fragment) {
            ((Fragment) object).startActivityForResult(intent, requestCode);
        }
    }

    public static Context getContext2(@NonNull Object object) {
        if (null == object) return null;
        if (object instanceof Activity) return (Activity) object;
        if (object instanceof Fragment) return ((Fragment) object).getContext();
        return null;
    }
}
