/*
 * Starts the system camera or image picker from an Activity or an androidx Fragment host, and the
 * result comes back to that host's onActivityResult under the given request code. toContext acts
 * as the gate: both start methods do nothing when it yields null, which happens for null hosts,
 * detached fragments and any other host type.
 */
package app.image2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.DorteMex.ui.DTReportAPI;

import com.core.android.CoreApplication;

import app.core.support.AppContextHolder;

import java.io.File;

public class ImagePickerIntents {

    /**
     * An Activity is its own Context, and a Fragment supplies getContext, which is null while the
     * fragment is not attached.
     */
    public static Context toContext(@NonNull Object host) {
        Context context = null;
        if (host != null) {
            if (host instanceof Activity) {
                context = (Context) host;
            } else if (host instanceof Fragment) {
                context = ((Fragment) host).getContext();
            }
        }
        return context;
    }

    public static void startCamera(Object host, File imageFile, int requestCode) {
        if (toContext(host) == null) {
            return;
        }
        if (imageFile == null) {
            return;
        }
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The intent is only sent when some app can handle image capture; otherwise the call
            // does nothing.
            if (intent.resolveActivity(toContext(host).getPackageManager()) != null) {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(AppContextHolder.getContext(), CoreApplication.getInstance().getPackageName() + ".fileprovider", imageFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(imageFile);
                }
                // EXTRA_OUTPUT makes the camera write the full image into imageFile.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra("return-data", true);
                startIntentForResult(host, intent, requestCode);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void startPickImage(Object host, int requestCode) {
        if (toContext(host) == null) {
            return;
        }
        Intent intent;
        // Android 13 (TIRAMISU) and later use the system photo picker, and earlier versions pick
        // from the external images collection. No resolveActivity check is made on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        startIntentForResult(host, intent, requestCode);
    }

    /**
     * A Fragment host starts the activity for itself, so the result arrives at the fragment's own
     * onActivityResult.
     */
    public static void startIntentForResult(Object host, Intent intent, int requestCode) {
        if (host == null) {
            return;
        }
        // Hosts that are neither an Activity nor a Fragment start nothing and get no result.
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        }
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        }
    }

}
