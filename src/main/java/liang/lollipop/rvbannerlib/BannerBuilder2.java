/*
 * Wraps a BannerBuilder created by BannerBuilder.FACTORY for the given RecyclerView and forwards
 * each call to it, returning itself so calls can be chained. The wrapper keeps no state of its own
 * beyond that builder, so the order of effects is whatever the wrapped builder does with each
 * call.
 */
package liang.lollipop.rvbannerlib;

import androidx.recyclerview.widget.RecyclerView;

import liang.lollipop.rvbannerlib.banner.OnPageChangeListener;
import liang.lollipop.rvbannerlib.banner.Orientation;

/**
 * 用于构建轮播图的建造者,侧重链式的建造器
 */
public class BannerBuilder2 {

    /**
     * The single builder every method delegates to; it is created once in the constructor and
     * never replaced.
     */
    private BannerBuilder banner;

    private BannerBuilder2(RecyclerView recyclerView) {
        this.banner = BannerBuilder.FACTORY.create(recyclerView);
    }

    public static BannerBuilder2 of(RecyclerView recyclerView) {
        return new BannerBuilder2(recyclerView);
    }


    /**
     * Does the same as setPageChangeListener, since both go through addListener.
     */
    public BannerBuilder2 setCallback(OnPageChangeListener listener) {
        banner.addListener(listener);
        return this;
    }

    public BannerBuilder2 setAdapter(RecyclerView.Adapter<?> adapter) {
        banner.setAdapter(adapter);
        return this;
    }

    /**
     * Only this method calls apply on the wrapped builder.
     */
    public BannerBuilder2 attach() {
        banner.apply();
        return this;
    }


    public BannerBuilder2 setAutoPlay(boolean autoPlay) {
        banner.setAutoPlay(autoPlay);
        return this;
    }

    public BannerBuilder2 start() {
        banner.startAutoPlay();
        return this;
    }

    public BannerBuilder2 stop() {
        banner.stopAutoPlay();
        return this;
    }


    /**
     * Same call as stop; pause and stop differ only in name.
     */
    public BannerBuilder2 pause() {
        banner.stopAutoPlay();
        return this;
    }

    /**
     * Same call as start.
     */
    public BannerBuilder2 resume() {
        banner.startAutoPlay();
        return this;
    }

    public BannerBuilder2 setPageChangeListener(OnPageChangeListener listener) {
        banner.addListener(listener);
        return this;
    }


    /**
     * Unlike setCurrentItem, this jumps with scrollTo instead of animating with smoothScrollTo.
     */
    public BannerBuilder2 setStartPosition(int position) {
        banner.scrollTo(position);
        return this;
    }

    public BannerBuilder2 setInterval(long interval) {
        banner.setAutoPlayInterval(interval);
        return this;
    }

    public BannerBuilder2 setOrientation(Orientation orientation) {
        banner.setOrientation(orientation);
        return this;
    }

    /**
     * The boolean is passed on unchanged as the pager mode.
     */
    public BannerBuilder2 setInfinite(boolean infinite) {
        banner.setPagerMode(infinite);
        return this;
    }

    public BannerBuilder2 setScale(float scale) {
        banner.setItemScale(scale);
        return this;
    }

    /**
     * Takes an int and maps it to the secondary exposed size, while setSpacing takes a float ratio
     * for padding.
     */
    public BannerBuilder2 setPageSpacing(int spacing) {
        banner.setSecondaryExposed(spacing);
        return this;
    }

    public BannerBuilder2 setSpacing(float spacing) {
        banner.setPaddingRatio(spacing);
        return this;
    }

    public BannerBuilder2 setCurrentItem(int index) {
        banner.smoothScrollTo(index);
        return this;
    }

}
