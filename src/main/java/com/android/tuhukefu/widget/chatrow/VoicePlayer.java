/*
 * Plays chat voice messages one at a time through a single shared MediaPlayer, and switches the
 * sound between loudspeaker and earpiece from the proximity sensor. A play call stops any current
 * clip, stores the message id and the caller's completion listener, turns on the sensor and
 * speaker, then prepares and starts the file. Stopping, natural completion and load failure all
 * reset the player and clear the id and listener, so the next setDataSource starts from the idle
 * state. The sensor listener reads msgId to decide whether to unregister itself, and reports each
 * switch to the optional ProximityListener.
 */
package com.android.tuhukefu.widget.chatrow;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

import com.android.tuhukefu.bean.KeFuMessage;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.IOException;

/**
 * Voice player helper class
 */
public class VoicePlayer {
    private static final String TAG = "KeFuChatRowVoicePlayer";
    private static VoicePlayer instance;
    private Context appContext;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    private String msgId;
    private Sensor proximitySensor;
    private SensorManager sensorManager;
    private MediaPlayer.OnCompletionListener completionListener;
    private ProximityListener callback;

    private VoicePlayer(Context context) {
        // The singleton keeps the application context, so the context of whichever caller creates
        // it is not held afterwards.
        appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static VoicePlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (VoicePlayer.class) {
                if (instance == null) {
                    instance = new VoicePlayer(context);
                }
            }
        }
        return instance;
    }

    /**
     * True routes playback to the loudspeaker in normal mode; false turns the speaker off and uses
     * a call mode with the voice-call stream at its maximum volume, which plays through the
     * earpiece.
     */
    private void routeAudio(boolean speakerOn) {
        if (speakerOn) {
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
        } else {
            audioManager.setSpeakerphoneOn(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setStreamVolume(0,audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),0);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setStreamVolume(0,audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),0);
            }
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Non-voice messages are ignored, so nothing is stopped or changed for them.
     */
    public void play(EMMessage message, MediaPlayer.OnCompletionListener listener) {
        if (!(message.getBody() instanceof EMVoiceMessageBody)) {
            return;
        }
        playFile(message.getMsgId(), ((EMVoiceMessageBody) message.getBody()).getLocalUrl(), listener);
    }

    /** Plays a chat voice message from its local file. */
    public void play(KeFuMessage message, MediaPlayer.OnCompletionListener listener) {
        playFile(message.getMsgId(), message.getLocalUrl(), listener);
    }

    /** Id of the message that is playing, or null. */
    public String getPlayingMessageId() {
        return msgId;
    }

    /**
     * Plays the voice file at filePath as the message msgId.
     */
    public void playFile(String messageId, String filePath, MediaPlayer.OnCompletionListener listener) {
        // Stopping first runs the previous caller's completion listener before its id and listener
        // are overwritten below, so the old row can reset its state.
        if (mediaPlayer.isPlaying()) {
            stop();
        }
        msgId = messageId;
        completionListener = listener;
        try {
            registerSensor();
            // Every new clip starts on the loudspeaker; the sensor switches to the earpiece only
            // once something comes near.
            routeAudio(true);
            mediaPlayer.setDataSource(filePath);
            // Synchronous prepare; a missing or unreadable file lands in the catch below.
            mediaPlayer.prepare();
            // The caller's listener is not given to MediaPlayer directly; it is reached through
            // stop(), which also resets the player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();

                    // With the earpiece active the sensor stays registered: once msgId is cleared,
                    // the next far reading restores the speaker and unregisters it.
                    if (audioManager.isSpeakerphoneOn()) {
                        unregisterSensor();
                    }

                    msgId = null;
                    completionListener = null;
                }
            });
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            unregisterSensor();
            // Reset returns the player to idle so a later setDataSource call is accepted.
            mediaPlayer.reset();
            msgId = null;
            completionListener = null;
        }
    }

    public void registerSensor() {
        if (sensorManager == null || sensorListener == null) {
            return;
        }
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float distance = event.values[0];
            // A reading at or beyond the sensor's maximum range counts as nothing near the screen.
            if (distance >= proximitySensor.getMaximumRange()) {//离开屏幕
                // Null msgId means playback already ended, so the sensor is no longer needed after
                // restoring the speaker.
                if (msgId == null) {
                    routeAudio(true);
                    unregisterSensor();
                } else {
                    routeAudio(true);
                }

                if (callback != null) {
                    // isPlaying is true only while a message id is set.
                    callback.onProximityChanged(true, msgId !=null);
                }
            } else {//靠近屏幕
                routeAudio(false);
                if (callback != null) {
                    callback.onProximityChanged(false, false);
                }
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * A null listener is ignored; only release() clears the callback.
     */
    public void setCallback(ProximityListener listener) {
        if (listener != null) {
            callback = listener;
        }
    }

    /**
     * The caller's completion listener runs after every stop, whether called directly or from
     * natural completion, and receives the already reset player.
     */
    public void stop() {
        mediaPlayer.stop();
        mediaPlayer.reset();
        if (completionListener != null) {
            completionListener.onCompletion(mediaPlayer);
        }
    }

    public void unregisterSensor() {
        if (sensorManager == null || sensorListener == null) {
            return;
        }
        sensorManager.unregisterListener(sensorListener);
    }

    /**
     * Called when the chat page goes away: playback stops, the proximity sensor is released and
     * the page's callback is dropped.
     */
    public void release() {
        // Stop only while playing; after completion the player is already reset.
        if (mediaPlayer.isPlaying()) {
            stop();
        }
        unregisterSensor();
        callback = null;
    }

    public interface ProximityListener{
        void onProximityChanged(boolean speakerOn,boolean isPlaying);
    }
}
