/*
 * Serializable holder for four counters shown in a live room view: current and maximum audience,
 * likes and products. All are plain ints, so an unset counter reads 0. No rule is enforced between
 * them, for example that the current count stays at or below the maximum.
 */
package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;

public class RoomViewMessage implements Serializable {

    private int currentAudienceCount;
    private int likeCount;
    private int maxAudienceCount;
    /**
     * Independent of any product list; nothing here checks it against one.
     */
    private int productCount;

    public int getCurrentAudienceCount() {
        return currentAudienceCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMaxAudienceCount() {
        return maxAudienceCount;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setCurrentAudienceCount(int currentAudienceCount) {
        this.currentAudienceCount = currentAudienceCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMaxAudienceCount(int maxAudienceCount) {
        this.maxAudienceCount = maxAudienceCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}
