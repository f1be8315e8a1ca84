package superplayer;

import android.os.Bundle;

import com.tencent.rtmp.TXVodPlayer;

/**
 * Listener of the raw player events, set with SuperPlayerView.setSuperPlayerListener: the
 * on-demand player's events (event codes of the LiteAV player, e.g. 2004 playing started,
 * 2006 playing ended), the player's other events and the network statistics.
 */
public interface PlayerEventListener {

    void onEvent(int eventCode, Bundle bundle);

    void onVodPlayEvent(TXVodPlayer player, int event, Bundle bundle);

    /** Network statistics of the live player. */
    void onNetStatus(Bundle bundle);

    /** Network statistics of the on-demand player. */
    void onVodNetStatus(TXVodPlayer player, Bundle bundle);
}
