/*
 * Launches the system camera or gallery for a result, from an Activity or a Fragment passed as a
 * plain Object. toContext resolves the host to a Context and gates both entry points, and
 * startActivityForResult2 then dispatches the intent. The camera path writes its image to a file
 * the caller supplies. On Android 7.0 and later that file is exposed through a FileProvider
 * content Uri.
 */
package cn.DorteMex.PhotoCamera.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.dortemex.sdk.TuHuCoreInit;

import java.io.File;

public class PhotoCameraUtil {

    /**
     * Returns the Activity itself or the Fragment's context, which is null while the Fragment is
     * detached. Any other type yields null, so callers treat null as meaning there is no usable
     * host.
     */
    public static Context toContext(@NonNull Object ctx) {
        if (ctx != null) {
            if (ctx instanceof Activity) {
                return ((Context) ctx);
            }
            if (ctx instanceof Fragment) {
                return ((Fragment) ctx).getContext();
            }
        }
        return null;
    }

    /**
     * 打开相机
     *
     * @param requestCode 请求码
     */
    public static void openCamera(Object o, File tempFile, int requestCode) {
        if (null == toContext(o) || null == tempFile) {
            return;
        }
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The intent is launched only when some installed app handles image capture; otherwise
            // the call does nothing.
            if (intent.resolveActivity(toContext(o).getPackageManager()) != null) {
                Uri uri;
                //XXX android7.0 适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority is the package name plus ".fileprovider", so a provider with
                    // that authority must be declared, or getUriForFile throws and the catch below
                    // swallows the error.
                    uri = FileProvider.getUriForFile(TuHuCoreInit.getContext(),
                            TuHuCoreInit.getContext().getPackageName() + ".fileprovider", tempFile);
                    // Lets the camera app read the content Uri that it is about to write to.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    // Below Android 7.0 a raw file Uri is passed directly.
                    uri = Uri.fromFile(tempFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra("return-data", true);
                // The result comes back through onActivityResult with this requestCode.
                startActivityForResult2(o, intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开相册，选择图片
     *
     * @param requestCode 请求码
     */
    public static void pickImage(Object o, int requestCode) {
        if (null == toContext(o)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult2(o, intent, requestCode);
    }

    private static void startActivityForResult2(Object o, Intent intent, int requestCode) {
        if (null == o) {
            return;
        }
        if (o instanceof Activity) {
            ((Activity) o).startActivityForResult(intent, requestCode);
        }
        // A Fragment launches from its host Activity, so the result is delivered to the Activity's
        // onActivityResult rather than the Fragment's.
        if (o instanceof Fragment) {
            ((Fragment) o).getActivity().startActivityForResult(intent, requestCode);
        }
    }

}
