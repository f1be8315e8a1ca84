/*
 * Turns one scroll gesture into a screen brightness, music volume or seek change. beginGesture
 * must run first: it stores the view width, start volume, start brightness and start progress, and
 * resets the mode. The first onScroll only picks a mode, and each later onScroll applies the
 * change from those stored values and reports it to the listener. The mode then stays fixed until
 * the next beginGesture.
 */
package gesture;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * 支持调整音量、亮度和进度的控制器类
 */

public class BrightnessVolumeController {

  /**
   * The mode is chosen once per gesture and is read by isSeeking; MODE_NONE means the next
   * onScroll will choose one.
   */
  public static final int MODE_NONE = 0;
  public static final int MODE_VOLUME = 1;
  public static final int MODE_BRIGHTNESS = 2;
  public static final int MODE_SEEK = 3;

  public AudioManager audioManager;
  public Window window;
  public WindowManager.LayoutParams layoutParams;
  public ContentResolver contentResolver;
  public int viewWidth;
  /**
   * Not clamped, so it can fall below 0 or rise above 100 when the drag is long.
   */
  public int seekProgress;//经过seek操作后对应的进度数值

  public int mode = MODE_NONE;
  public float brightness = 1.0f;//屏幕亮度
  public int maxVolume = 0;
  public int startVolume = 0;
  public int startProgress;
  /**
   * Pixels of horizontal travel that must be exceeded on the first scroll for the gesture to
   * become a seek.
   */
  public int touchSlop = 20;
  /**
   * 手势调节音量和亮度时的灵敏度系数
   */
  public float sensitivity = 0.3f;

  public BrightnessVolumeController(Context context) {
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    if (context instanceof Activity) {
      window = ((Activity) context).getWindow();
      layoutParams = window.getAttributes();
      // This can be -1, the window value for following the system setting; beginGesture swaps it
      // for the system brightness.
      brightness = layoutParams.screenBrightness;
    }
    contentResolver = context.getContentResolver();
  }

  public void onScroll(int viewHeight, MotionEvent event, MotionEvent event1, float distanceX, float distanceY) {
    switch (mode) {
      case MODE_NONE:
        // Horizontal travel past touchSlop wins over position. Otherwise the starting X picks the
        // side: the left half of the view controls brightness and the right half controls volume.
        if (Math.abs(event.getX() - event1.getX()) > touchSlop) {
          mode = MODE_SEEK;
        } else {
          int rightLeftLine = viewWidth / 2;
          if (event.getX() < rightLeftLine) {
            mode = MODE_BRIGHTNESS;
          } else {
            mode = MODE_VOLUME;
          }
        }
        break;
      case MODE_BRIGHTNESS:
        // An upward drag makes this positive. For example, a height of 1000, a 500 px drag up and
        // a sensitivity of 0.3 give +0.15, so a start brightness of 0.5 becomes 0.65.
        float deltaLight = ((viewHeight == 0) ? 0 : (event.getY() - event1.getY()) / viewHeight)
            * sensitivity;
        deltaLight = brightness + deltaLight;
        if (deltaLight < 0) {
          deltaLight = 0;
        } else if (deltaLight > 1) {
          deltaLight = 1;
        }
        if (layoutParams != null) {
          layoutParams.screenBrightness = deltaLight;
        }
        if (window != null) {
          window.setAttributes(layoutParams);
        }

        if (listener != null) {
          listener.onBrightnessChanged(deltaLight);
        }
        break;
      case MODE_VOLUME:
        // viewHeight / maxVolume is integer division, so it gives pixels per volume step. With a
        // height of 1500 and a maximum of 15 that is 100, and a 500 px drag up gives 5 * 0.3 + 7 =
        // 8.5, which truncates to 8.
        int deltaV = (int) ((event.getY() - event1.getY()) / (viewHeight / maxVolume)
            * sensitivity + startVolume);
        if (deltaV < 0) {
          deltaV = 0;
        } else if (deltaV > maxVolume) {
          deltaV = maxVolume;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, deltaV, AudioManager.FLAG_PLAY_SOUND);
        // The listener gets a percentage of the maximum, for example 8 of 15 gives about 53.3.
        float v = deltaV / Float.valueOf(maxVolume) * 100;
        if (listener != null) {
          listener.onVolumeChanged(v);
        }
        break;

      case MODE_SEEK:
        // A rightward drag adds progress in proportion to the view width, so half of a 1080 px
        // view is +50.
        seekProgress = (int) (startProgress + (event1.getX() - event.getX()) / viewWidth * 100);
        if (listener != null) {
          listener.onSeekChanged(seekProgress);
        }
        break;
    }
  }

  public final int getSystemBrightness() {
    // 255 is returned when there is no resolver or the setting is missing, which means full
    // brightness.
    int systemBrightness = 255;
    if (contentResolver != null) {
      systemBrightness = Settings.System.getInt(contentResolver,
          Settings.System.SCREEN_BRIGHTNESS, 255);
    }
    return systemBrightness;
  }

  public int getSeekProgress() {
    return seekProgress;
  }

  public boolean isSeeking() {
    return mode == MODE_SEEK;
  }

  public void beginGesture(int viewWidth, int currentProgress) {
    seekProgress = 0;
    this.viewWidth = viewWidth;
    mode = MODE_NONE;
    startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    if (layoutParams != null) {
      brightness = layoutParams.screenBrightness;
    }
    if (brightness == -1) {
      int systemBrightness = getSystemBrightness();
      // The system setting is on a 0–255 scale, so 128 becomes about 0.502.
      brightness = systemBrightness / 255f;
    }
    startProgress = currentProgress;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public Listener listener;

  /**
   * Volume is reported as a 0–100 percentage and brightness as a 0–1 fraction.
   */
  public interface Listener {
    void onBrightnessChanged(float currentBrightness);

    void onVolumeChanged(float currentVolume);

    void onSeekChanged(int currentProgress);
  }

}
