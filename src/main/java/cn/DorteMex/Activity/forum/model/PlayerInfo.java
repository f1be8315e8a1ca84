/*
 * Groups one video item's state: a TXVodPlayer instance, its play URL and cover image, the parent
 * and player views, its list position, a review status and whether playback has begun. It has only
 * getters and setters, so nothing here starts, stops or releases the player.
 */
package cn.DorteMex.Activity.forum.model;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

import java.io.Serializable;

public class PlayerInfo implements Serializable {

    private int id;
    private String imageUrl;
    private TXVodPlayer vodPlayer;
    private View parent;
    private String playURL;
    private View playerView;
    /**
     * Only stored; setBegin and isBegin never touch the player itself.
     */
    private boolean isBegin;
    private int position;
    private int reviewstatus;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public View getParent() {
        return parent;
    }

    public String getPlayURL() {
        return playURL;
    }

    public View getPlayerView() {
        return playerView;
    }

    public int getPosition() {
        return position;
    }

    public int getReviewstatus() {
        return reviewstatus;
    }

    public TXVodPlayer getVodPlayer() {
        return vodPlayer;
    }

    public boolean isBegin() {
        return isBegin;
    }

    public void setBegin(boolean begin) {
        isBegin = begin;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setParent(View parent) {
        this.parent = parent;
    }

    public void setPlayURL(String playURL) {
        this.playURL = playURL;
    }

    public void setPlayerView(View playerView) {
        this.playerView = playerView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReviewstatus(int reviewstatus) {
        this.reviewstatus = reviewstatus;
    }

    public void setVodPlayer(TXVodPlayer vodPlayer) {
        this.vodPlayer = vodPlayer;
    }

}
