/*
 * Fills the inherited CameraRecording options from the launching Intent's extras when createIntent
 * is called. Each outcome (a picture list, an image or a video) is put into a result Intent, set
 * with the caller's "code" extra, and the activity finishes. Image and video bitmaps are handed
 * over through the static BitmapUtils.cachedBitmap, not in the Intent.
 */
package cn.DorteMex.camera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.image2.BitmapUtils;

import cn.DorteMex.camera.base.CameraRecording;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CameraRecordingActivity extends CameraRecording {

    @Override
    public void createIntent() {
        inIntent();
    }

    @Override
    public void onBackCall() {
        finish();
    }

    @Override
    public void pictureList(List<Uri> list) {
        startActivity("pathList", list);
    }

    @Override
    public void imageSuccess(String path, Bitmap bitmap, int width, int height) {
        // The Intent carries only the path and size; the bitmap itself is shared through the
        // static cache.
        BitmapUtils.cachedBitmap = bitmap;
        startActivity("imgUrl", path, width, height);
    }

    @Override
    public void videoSuccess(String path, Bitmap bitmap, int width, int height) {
        BitmapUtils.cachedBitmap = bitmap;
        startActivity("videoUrl", path, width, height);
    }

    private void inIntent() {
        if (getIntent() != null) {
            // A missing extra leaves a default: -1 for code, 259 for features, and false, 0 or
            // null for the rest.
            resultCode = getIntent().getIntExtra("code", -1);
            environmentName = getIntent().getStringExtra("fileName");
            isSwitchFlash = getIntent().getBooleanExtra("flash", false);
            isCameraImage = getIntent().getBooleanExtra("isImage", false);
            maxNum = getIntent().getIntExtra("maxNum", 0);
            sort = getIntent().getBooleanExtra("sort", false);
            // The list is read as a Serializable extra and cast without a type check.
            pathList = (List<Uri>) getIntent().getSerializableExtra("pathList");
            features = getIntent().getIntExtra("features", 259);
            durationMax = getIntent().getIntExtra("durationMax", 0);
        }
    }

    private void startActivity(String type, String path, int width, int height) {
        Intent intent = new Intent();
        final Bundle bundle = new Bundle();
        // A capture not in image mode is returned under the given key. Otherwise the new path is
        // put first in the list, so [a, b] plus c becomes [c, a, b] under "pathList".
        if (!isCameraImage) {
            bundle.putString(type, path);
        } else {
            if (pathList == null || pathList.isEmpty()) {
                pathList = new ArrayList<>();
            }
            pathList.add(0, Uri.parse(path));
            bundle.putParcelableArrayList("pathList", new ArrayList<Uri>(pathList));
        }
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        intent.putExtras(bundle);
        // The result code is the caller's "code" extra, not RESULT_OK.
        setResult(resultCode, intent);
        finish();
    }

    private void startActivity(String type, List<Uri> path) {
        Intent intent = new Intent();
        // The list is copied into an ArrayList and sent as Parcelable Uris.
        intent.putParcelableArrayListExtra(type, path == null ? null : new ArrayList<Uri>(path));
        setResult(resultCode, intent);
        finish();
    }
}
