package com.android.tuhukefu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import util.RouterSchemeUtil;

/**
 * Voice recording overlay of the chat page. While the press-to-speak button is held, a voice
 * message is recorded (AMR) into the chat storage folder; sliding up out of the button cancels.
 * Releasing hands the file and its length in seconds to the callback.
 */
public class VoiceRecorderView extends LinearLayout {

    public interface RecordCallback {
        void onRecordFinished(String filePath, int timeLength);
    }

    private static final int MIN_SECONDS = 1;
    private static final int MAX_SECONDS = 60;

    private final ImageView micImage;
    private Activity activity;
    private TextView tvPressToSpeak;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#99000000"));
        micImage = new ImageView(context);
        micImage.setImageResource(android.R.drawable.ic_btn_speak_now);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
            getResources().getDisplayMetrics());
        addView(micImage, new LayoutParams(size, size));
        setVisibility(GONE);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setTv_press_to_speak(TextView tvPressToSpeak) {
        this.tvPressToSpeak = tvPressToSpeak;
    }

    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, RecordCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                micImage.setAlpha(event.getY() < 0 ? 0.4f : 1f);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int seconds = stopRecording();
                    if (seconds >= MIN_SECONDS && voiceFile != null && voiceFile.exists()) {
                        if (callback != null) {
                            callback.onRecordFinished(voiceFile.getAbsolutePath(), seconds);
                        }
                    } else {
                        deleteFile();
                    }
                }
                return true;
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        discardRecording();
        voiceFile = new File(RouterSchemeUtil.getInstance().getStorageDir(),
            "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setMaxDuration(MAX_SECONDS * 1000);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
            keepScreenOn(true);
            micImage.setAlpha(1f);
            setVisibility(VISIBLE);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            deleteFile();
        }
    }

    /** Stops the recording; returns its length in seconds (0 when nothing was recorded). */
    private int stopRecording() {
        setVisibility(GONE);
        keepScreenOn(false);
        if (recorder == null) {
            return 0;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop right after start: no valid data was written
            seconds = 0;
        }
        releaseRecorder();
        return Math.min(seconds, MAX_SECONDS);
    }

    private void discardRecording() {
        if (recorder != null) {
            stopRecording();
            deleteFile();
        }
        setVisibility(GONE);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void deleteFile() {
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        voiceFile = null;
    }

    private void keepScreenOn(boolean on) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
