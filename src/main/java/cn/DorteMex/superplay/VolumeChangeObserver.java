package cn.DorteMex.superplay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

/**
 * Watches the media volume through the system's volume-change broadcast and tells the listener
 * the new media volume.
 */
public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int volume);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    private VolumeChangeListener mVolumeChangeListener;
    private VolumeBroadcastReceiver mReceiver;
    private boolean mRegistered;

    public VolumeChangeObserver(Activity activity) {
        mContext = activity.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        mVolumeChangeListener = listener;
    }

    public VolumeChangeListener getVolumeChangeListener() {
        return mVolumeChangeListener;
    }

    /**
     * @return the current media volume, -1 without an audio service
     */
    public int getCurrentMusicVolume() {
        return mAudioManager != null ? mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    public void register() {
        if (mRegistered) {
            return;
        }
        mReceiver = new VolumeBroadcastReceiver(this);
        mContext.registerReceiver(mReceiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        mRegistered = true;
    }

    public void unregister() {
        if (!mRegistered) {
            return;
        }
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        mReceiver = null;
        mRegistered = false;
    }

    private static class VolumeBroadcastReceiver extends BroadcastReceiver {
        private final WeakReference<VolumeChangeObserver> mObserver;

        VolumeBroadcastReceiver(VolumeChangeObserver observer) {
            mObserver = new WeakReference<>(observer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    || intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) {
                return;
            }
            VolumeChangeObserver observer = mObserver.get();
            if (observer == null) {
                return;
            }
            VolumeChangeListener listener = observer.getVolumeChangeListener();
            int volume = observer.getCurrentMusicVolume();
            if (listener != null && volume >= 0) {
                listener.onVolumeChanged(volume);
            }
        }
    }
}
