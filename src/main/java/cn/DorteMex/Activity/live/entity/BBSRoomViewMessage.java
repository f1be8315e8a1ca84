/*
 * Serializable holder of four int counters: current and max audience, likes and products. Every
 * setter stores its int as given, negatives included, with no check.
 */
package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;

/**
 * The fields are primitive, so a counter that was never set reads 0, and a 0 cannot be told apart
 * from a missing value.
 */
public class BBSRoomViewMessage implements Serializable{
    private int current_audience_count;
    private int like_count;
    private int max_audience_count;
    private int product_count;

    public int getCurrent_audience_count() {
        return current_audience_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getMax_audience_count() {
        return max_audience_count;
    }

    public int getProduct_count() {
        return product_count;
    }

    public void setCurrent_audience_count(int current_audience_count) {
        this.current_audience_count = current_audience_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setMax_audience_count(int max_audience_count) {
        this.max_audience_count = max_audience_count;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }
}
