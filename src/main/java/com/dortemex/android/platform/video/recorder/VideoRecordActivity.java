package com.dortemex.android.platform.video.recorder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Records a video for the caller through the device's camera app, limited to the configured
 * maximum time, and hands the camera's result (the video's Uri in the data) back to the caller.
 */
public class VideoRecordActivity extends Activity {

    public static final String EXTRA_CONFIG = "video_config";

    private static final int REQUEST_CAPTURE = 1;

    public static void goVideoRecorder(Activity activity, int requestCode, VideoConfigV2 config) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        VideoConfigV2 config = getIntent().getParcelableExtra(EXTRA_CONFIG);
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (config != null && config.getRecordMaxTime() > 0) {
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.getRecordMaxTime());
        }
        try {
            startActivityForResult(capture, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE) {
            setResult(resultCode, data);
            finish();
        }
    }
}
