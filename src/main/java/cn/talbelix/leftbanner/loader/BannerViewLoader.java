package cn.talbelix.leftbanner.loader;

import android.content.Context;

import cn.talbelix.leftbanner.viewholder.BannerViewHolder;

/**
 * Page loader whose fill method is named displayView; the banner calls bindView, which hands the
 * item on to displayView.
 */
public interface BannerViewLoader<T> extends BannerViewHolder<T> {

    void displayView(Context context, int position, T data);

    @Override
    default void bindView(Context context, int position, T data) {
        displayView(context, position, data);
    }
}
