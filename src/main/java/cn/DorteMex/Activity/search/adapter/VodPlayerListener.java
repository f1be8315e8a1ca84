/*
 * Declares three callbacks that each receive a TXVodPlayer: when it starts, when it stops, and
 * when it is bound with a RecyclerView view holder.
 */
package cn.DorteMex.Activity.search.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.rtmp.TXVodPlayer;

public interface VodPlayerListener {
    void onPlayerStarted(@NonNull TXVodPlayer player);

    void onPlayerStopped(@NonNull TXVodPlayer player);

    void onPlayerBound(@NonNull TXVodPlayer player, RecyclerView.ViewHolder holder);
}
