/*
 * Gives Java callers a chainable front for the Kotlin BannerUtil that drives a RecyclerView
 * banner. create binds one BannerUtil to a RecyclerView, and each other method forwards its
 * argument unchanged and returns this, so setup can be written as one chain. The wrapper keeps no
 * state of its own and checks nothing, so any ordering or range rule is whatever BannerUtil
 * enforces.
 */
package liang.lollipop.rvbannerlib;

import androidx.recyclerview.widget.RecyclerView;

import liang.lollipop.rvbannerlib.banner.OnSelectedListener;
import liang.lollipop.rvbannerlib.banner.Orientation;

/**
 * BannerUtil JAVA 层的简单包装
 */
@SuppressWarnings("ALL")
public class BannerUtil4J {

    /**
     * Set once in the constructor and never replaced, so every call reaches the same BannerUtil.
     */
    private BannerUtil bannerUtil;

    private BannerUtil4J(RecyclerView recyclerView) {
        // Companion is how Java reaches a Kotlin companion object, here its with factory.
        bannerUtil = BannerUtil.Companion.with(recyclerView);
    }

    /**
     * The constructor is private, so this is the only way in; each call makes a new wrapper.
     */
    public static BannerUtil4J create(RecyclerView recyclerView) {
        return new BannerUtil4J(recyclerView);
    }

    public BannerUtil4J setCurrentPosition(int position) {
        bannerUtil.setCurrentPosition(position);
        return this;
    }

    public BannerUtil4J start() {
        bannerUtil.start();
        return this;
    }

    public BannerUtil4J stop() {
        bannerUtil.stop();
        return this;
    }

    /**
     * Returns this like the setters, yet the wrapper still holds its BannerUtil afterwards.
     */
    public BannerUtil4J destroy() {
        bannerUtil.destroy();
        return this;
    }

    public BannerUtil4J setOrientation(Orientation orientation) {
        bannerUtil.setOrientation(orientation);
        return this;
    }

    public BannerUtil4J setScale(float scale) {
        bannerUtil.setScale(scale);
        return this;
    }

    public BannerUtil4J setAutoPlayDelay(int delay) {
        bannerUtil.setAutoPlayDelay(delay);
        return this;
    }

    public BannerUtil4J setPageMargin(float pageMargin) {
        bannerUtil.setPageMargin(pageMargin);
        return this;
    }

    public BannerUtil4J setInfinite(boolean infinite) {
        bannerUtil.setInfinite(infinite);
        return this;
    }

    public BannerUtil4J setAdapter(RecyclerView.Adapter adapter) {
        bannerUtil.setAdapter(adapter);
        return this;
    }

    public BannerUtil4J refresh() {
        bannerUtil.refresh();
        return this;
    }

    public BannerUtil4J setDuration(long duration) {
        bannerUtil.setDuration(duration);
        return this;
    }

    public BannerUtil4J removeOnSelectedListener(
            OnSelectedListener onSelectedListener) {
        bannerUtil.removeOnSelectedListener(onSelectedListener);
        return this;
    }

    public BannerUtil4J setAutoPlay(boolean autoPlay) {
        bannerUtil.setAutoPlay(autoPlay);
        return this;
    }

    public BannerUtil4J build() {
        bannerUtil.build();
        return this;
    }

    public BannerUtil4J setItemSpacing(int itemSpacing) {
        bannerUtil.setItemSpacing(itemSpacing);
        return this;
    }

    public BannerUtil4J addOnSelectedListener(
            OnSelectedListener onSelectedListener) {
        bannerUtil.addOnSelectedListener(onSelectedListener);
        return this;
    }
}
