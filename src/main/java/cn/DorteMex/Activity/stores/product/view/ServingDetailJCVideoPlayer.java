package cn.DorteMex.Activity.stores.product.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.DorteMex.util.DensityUtil;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Video player of the service detail list (ServingDetailFragment): the standard player with a sound
 * switch (silence) in its bottom-right corner. The page sets the switch's icon and click handling;
 * silence tells whether the sound is off, and open/closeVolume apply it to the playing media.
 */
public class ServingDetailJCVideoPlayer extends JCVideoPlayerStandard {

    /** The sound switch; its icon and click listener are set by the page. */
    public ImageView silence;

    private boolean isSilence;

    public ServingDetailJCVideoPlayer(Context context) {
        super(context);
    }

    public ServingDetailJCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        silence = new ImageView(context);
        int size = DensityUtil.dp2px(context, 32.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        int margin = DensityUtil.dp2px(context, 12.0F);
        params.setMargins(margin, margin, margin, DensityUtil.dp2px(context, 48.0F));
        addView(silence, params);
    }

    public boolean isSilence() {
        return isSilence;
    }

    public void setSilence(boolean silence) {
        isSilence = silence;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        applyVolume(isSilence ? 0f : 1f);
    }

    /** Turns the sound of the playing media on. */
    public void openVolume() {
        applyVolume(1f);
    }

    /** Turns the sound of the playing media off. */
    public void closeVolume() {
        applyVolume(0f);
    }

    private void applyVolume(float volume) {
        MediaPlayer mediaPlayer = JCMediaManager.instance().mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }
}
