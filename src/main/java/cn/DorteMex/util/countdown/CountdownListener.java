package cn.DorteMex.util.countdown;

import androidx.annotation.Nullable;

/**
 * Implemented by a page whose list rows show countdowns: hands a row the shared timer for its
 * position, or null when that row has none.
 */
public interface CountdownListener {

    @Nullable
    CountDownTimerHelper getCountDownTimer(int position);
}
